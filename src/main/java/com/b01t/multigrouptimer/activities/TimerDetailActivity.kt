/*
 * Shows one timer's remaining time, start/pause icon and activity type, and lets the user start,
 * pause or reset it. The timer is either a single timer at an index in TimerService.savedTimers or
 * a group member looked up by id in TimerService.timerQueue, depending on boolean intent extras
 * read once at creation. The screen binds to TimerService, either when toggling or on resume if
 * the service already runs, and makes itself the service's timerCallback. From then on, tick and
 * progress callbacks redraw the views and write the latest state back into the service's static
 * lists. Those mode flags must be set before any callback arrives, because each callback ignores
 * events for the other mode.
 */
package com.b01t.multigrouptimer.activities

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View

import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat

import com.b01t.multigrouptimer.R
import app.databinding.TimerDetailBinding
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase
import com.b01t.multigrouptimer.datalayers.model.TimerModel
import com.b01t.multigrouptimer.service.TimerService

import listeners.CompletionListener
import listeners.TimerCallback

import app.dialog.ActivityHelper
import app.dialog.TimerState
import app.dialog.formatMillisAsClock
import app.dialog.isServiceRunning

/**
 * Acts as the click listener for its three buttons, as the TimerCallback the service reports to,
 * and as the CompletionListener handed out by getCompletionListener; every field below is filled
 * by readIntentExtras or by the service connection.
 */
class TimerDetailActivity : BaseActivity<TimerDetailBinding>(TimerDetailBinding::inflate),
    View.OnClickListener, TimerCallback, CompletionListener {

    /**
     * Assigned only in onServiceConnected, so it stays null until the first bind completes, and
     * every use goes through a safe call.
     */
    private var service: TimerService? = null
    /**
     * Guards both bind sites (toggleTimer, onResume) against a second bindService and guards every
     * unbindService call; it is cleared by onServiceDisconnected, onStopRequested and onDestroy.
     */
    private var isServiceBound: Boolean = false
    private var groupId: Int? = null
    /**
     * The mode flags are nullable and always tested with == true, so null and false both mean "not
     * this mode".
     */
    private var isFromSingleTimerFragment: Boolean? = null
    private var isFromGroupWiseActivity: Boolean? = null
    private var database: TimerDatabase? = null
    private var currentTimer: TimerModel? = null
    /**
     * The -1 defaults mean "not supplied"; in the matching mode these positions are used directly
     * as list indices, so the opener must pass real in-range positions.
     */
    private var groupPosition = -1
    private var timerIdInGroup = -1
    /**
     * Key used by the group reset to find the countdown in groupCountdowns; it starts as
     * timerIdInGroup and the group callbacks rewrite it with the matching id.
     */
    private var timerId = -1
    private var timerPositionInGroup = -1
    private var singleTimerPosition = -1

    /**
     * Binding is asynchronous, so this object is the only place where the service reference and
     * the callback registration appear.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, serviceBinder: IBinder?) {
            // A binder of any other class throws ClassCastException here, so this connection works
            // only with TimerService's own binder.
            val binder = serviceBinder as TimerService.TimerBinder
            service = binder.service
            isServiceBound = true
            // Registering here, rather than in toggleTimer, means ticks reach this screen only
            // after the connection is delivered.
            service?.timerCallback = this@TimerDetailActivity
        }

        // Android calls this when the bound service's process is lost, not on unbindService, so
        // this path runs only on an unexpected disconnect.
        override fun onServiceDisconnected(name: ComponentName?) {
            isServiceBound = false
            service?.also {
                // DETACH keeps the notification when the service leaves the foreground
                ServiceCompat.stopForeground(it, ServiceCompat.STOP_FOREGROUND_DETACH)
            }
            service?.stopSelf()
        }
    }

    /**
     * Intent extras are read before the toolbar and listeners are set up, and readIntentExtras
     * already draws the timer through updateTimerViews, so the binding must be set before init
     * runs.
     */
    private fun init() {
        ActivityHelper.showNativeAd(this, getBinding().ffNativeAd, true)
        database = TimerDatabase.getInstance(this@TimerDetailActivity)
        readIntentExtras()
        setupToolbar()
        setClickListeners()
    }

    /**
     * If both flags were true, both blocks would run and the group block, being second, would
     * leave its id in timerId.
     */
    private fun readIntentExtras() {
        if (intent != null) {
            isFromSingleTimerFragment = intent.getBooleanExtra("IS_COME_FROM_SINGLE_TIMER_FRAGMENT", false)
            isFromGroupWiseActivity =
                intent.getBooleanExtra("IS_COME_FROM_GROUP_WISE_TIMER_ACTIVITY_FOR_DETAIL_SCREEN", false)

            if (isFromSingleTimerFragment == true) {
                singleTimerPosition = intent.getIntExtra("SINGLE_TIMER_POSITION", -1)
                // singleTimerPosition must index the shared TimerService.savedTimers list,
                // and the id is taken from it as it stands when the screen opens.
                timerId = TimerService.savedTimers[singleTimerPosition].id
                updateTimerViews(timerId)
            }

            // In group mode the timer id from the intent doubles as timerId, and updateTimerViews
            // then searches timerQueue for it.
            if (isFromGroupWiseActivity == true) {
                groupId =
                    intent.getIntExtra("TIMER_GROUP_ID_FOR_TIMER_DETAIL_SCREEN", -1)
                groupPosition =
                    intent.getIntExtra("GROUP_POSITION", -1)
                timerIdInGroup =
                    intent.getIntExtra("TIMER_ID_FOR_SHOWING_IN_DETAIL_SCREEN_FROM_GROUP_WISE_ACTIVITY", -1)
                timerPositionInGroup =
                    intent.getIntExtra("TIMER_POSITION_FOR_SHOWING_IN_DETAIL_SCREEN", -1)
                timerId = timerIdInGroup
                updateTimerViews(timerId)
            }
        }
    }

    private fun setClickListeners() {
        getBinding().tbTimerDetail.ivSettings.setOnClickListener(this)
        getBinding().ivTimerState.setOnClickListener(this)
        getBinding().tbTimerDetail.ivInApp.setOnClickListener(this)
    }

    private fun setupToolbar() {
        getBinding().tbTimerDetail.ivSettings.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back))
        getBinding().tbTimerDetail.tvToolbarTitle.text = getString(R.string.group_of_timer)
        getBinding().tbTimerDetail.ivInApp.visibility = View.VISIBLE
        getBinding().tbTimerDetail.ivInApp.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_reset))

    }

    /**
     * bindService returns before the connection exists, so the start intent below is sent at once,
     * without waiting for the callback to be registered.
     */
    private fun toggleTimer() {
        if (!isServiceBound) {
            val bindIntent: Intent = Intent(this, TimerService::class.java)
            bindService(
                bindIntent, serviceConnection,
                BIND_AUTO_CREATE
            )
        }

        // One intent per tap carries the mode-specific payload; the service decides from it
        // whether this is a start or a pause, since this screen sends no action.
        val serviceIntent: Intent = Intent(this, TimerService::class.java)
        if (isFromSingleTimerFragment == true) {
            serviceIntent.putExtra("IS_COME_FROM_TIMER_FRAGMENT", true)
            // Single mode sends the whole model, while group mode sends only an id and a position.
            serviceIntent.putExtra(
                "INDIVIDUAL_TIMER_MODEL",
                TimerService.savedTimers[singleTimerPosition]
            )
        } else {
            // This branch runs whenever the single flag is not true, including when neither flag
            // was set.
            serviceIntent.putExtra("IS_COME_FROM_GROUP_WISE_TIMER_ACTIVITY", true)
            serviceIntent.putExtra("TIMER_ID_FROM_GROUP_WISE_ACTIVITY", timerIdInGroup)
            serviceIntent.putExtra("GROUP_WISE_TIMER_POSITION", timerPositionInGroup)
        }

        // On Android O and later, a service started with startForegroundService must call
        // startForeground soon after, or the system stops it with an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, serviceIntent)
        } else {
            startService(serviceIntent)
        }
    }

    /**
     * Reads the model for the current mode and draws it. A stopped timer shows its full timerTime,
     * while running and paused timers show timerLeftTime; any other state value leaves the time
     * text and icon as they were.
     */
    private fun updateTimerViews(timerId: Int) {
        currentTimer = if (isFromSingleTimerFragment == true) {
            TimerService.savedTimers[singleTimerPosition]
        } else {
            // filter(...)[0] needs at least one queue entry with this id; with none it throws
            // IndexOutOfBoundsException, and with several only the first is shown.
            TimerService.timerQueue.filter { it.id == timerId }[0]
        }

        // Paused and stopped share the start icon and running shows pause, so the icon always
        // offers the next action the toggle button will trigger.
        if (currentTimer?.timerState == TimerState.stopped) {
            getBinding().ivTimerState.setImageResource(R.drawable.ic_start_timer)
            getBinding().tvTimerTime.text = currentTimer?.timerTime?.let { formatMillisAsClock(it) }
        } else if (currentTimer?.timerState == TimerState.running) {
            getBinding().ivTimerState.setImageResource(R.drawable.ic_pause)
            getBinding().tvTimerTime.text = currentTimer?.timerLeftTime?.let { formatMillisAsClock(it) }
        } else if (currentTimer?.timerState == TimerState.paused) {
            getBinding().ivTimerState.setImageResource(R.drawable.ic_start_timer)
            getBinding().tvTimerTime.text = currentTimer?.timerLeftTime?.let { formatMillisAsClock(it) }
        }

        // Maps timerSelectedType 0 to 9 onto an icon and label. Any other value leaves the
        // previous ones in place, and the same table is repeated in the three tick callbacks, so a
        // new type must be added to all four.
        when (currentTimer?.timerSelectedType) {
            0 -> {
                getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_meeting_for_detail_screen))
                getBinding().tvDetailTimerSelectedType.text = getString(R.string.meeting)
            }

            1 -> {
                getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_exercise_for_detail_screen))
                getBinding().tvDetailTimerSelectedType.text = getString(R.string.exercise)
            }

            2 -> {
                getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_eating_for_detail_screen))
                getBinding().tvDetailTimerSelectedType.text = getString(R.string.eating)
            }

            3 -> {
                getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_break_for_detail_screen))
                getBinding().tvDetailTimerSelectedType.text = getString(R.string.break_)
            }

            4 -> {
                getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cooking_for_detail_screen))
                getBinding().tvDetailTimerSelectedType.text = getString(R.string.cooking)
            }

            5 -> {
                getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cleaning_for_detail_screen))
                getBinding().tvDetailTimerSelectedType.text = getString(R.string.cleaning)
            }

            6 -> {
                getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_reading_for_detail_screen))
                getBinding().tvDetailTimerSelectedType.text = getString(R.string.reading)
            }

            7 -> {
                getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_rest_for_detail_screen))
                getBinding().tvDetailTimerSelectedType.text = getString(R.string.rest)
            }

            8 -> {
                getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sleeping_for_detail_screen))
                getBinding().tvDetailTimerSelectedType.text = getString(R.string.sleeping)
            }

            9 -> {
                getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_other_for_detail_screen))
                getBinding().tvDetailTimerSelectedType.text = getString(R.string.other)
            }
        }
    }

    /**
     * Returning this screen routes completion events from the service to onComplete below.
     */
    override fun getCompletionListener(): CompletionListener? {
        return this
    }

    /**
     * Handles group ticks only in group mode and only for the timer shown here. It keeps the left
     * time in groupTimerList but, unlike onGroupTimerProgress, does not write to timerQueue or
     * change any stored state.
     */
    override fun onGroupTimerTick(
        timerId: Int,
        millisUntilFinished: Long,
        groupId: Int,
        timerState: Int,
        positionInTheGroup: Int,
        timerSelectedType: Int
    ) {
        if (isFromGroupWiseActivity == true) {
            if (timerId == timerIdInGroup) {
                // Keeps the reset key equal to the timer that is actually ticking.
                this.timerId = timerId

                getBinding().tvTimerTime.text = formatMillisAsClock(millisUntilFinished)
                // Uses positionInTheGroup from the tick, whereas onGroupTimerProgress uses
                // timerPositionInGroup from the intent. groupPosition must index groupTimerList.
                TimerService.groupTimerList[groupPosition].lstTimer?.get(positionInTheGroup)?.timerLeftTime =
                    millisUntilFinished

                // Only the icon follows the tick's state here; the stored state is updated by
                // onGroupTimerProgress instead.
                if (timerState == TimerState.stopped) {
                    getBinding().ivTimerState.setImageResource(R.drawable.ic_start_timer)
                } else if (timerState == TimerState.running) {
                    getBinding().ivTimerState.setImageResource(R.drawable.ic_pause)
                } else if (timerState == TimerState.paused) {
                    getBinding().ivTimerState.setImageResource(R.drawable.ic_start_timer)
                }

                when (timerSelectedType) {
                    0 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_meeting_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.meeting)
                    }

                    1 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_exercise_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.exercise)
                    }

                    2 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_eating_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.eating)
                    }

                    3 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_break_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.break_)
                    }

                    4 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cooking_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.cooking)
                    }

                    5 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cleaning_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.cleaning)
                    }

                    6 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_reading_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.reading)
                    }

                    7 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_rest_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.rest)
                    }

                    8 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sleeping_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.sleeping)
                    }

                    9 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_other_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.other)
                    }
                }
            }
        }


    }

    /**
     * Group progress updates both shared copies of the timer, the element in groupTimerList and
     * the entry in timerQueue, so that either list gives the same state afterwards.
     */
    override fun onGroupTimerProgress(
        timeLeft: Long,
        timerId: Int,
        groupId: Int,
        timerState: Int,
        timerSelectedType: Int
    ) {
        if (isFromGroupWiseActivity == true) {
            if (timerIdInGroup == timerId) {
                this.timerId = timerId
                getBinding().tvTimerTime.text = formatMillisAsClock(timeLeft)

                // A stop writes timeLeft into timerTime, the field a stopped timer displays. For
                // example, a stop reported with timeLeft 60000 makes updateTimerViews later show
                // formatMillisAsClock(60000).
                if (timerState == TimerState.stopped) {
                    getBinding().ivTimerState.setImageResource(R.drawable.ic_start_timer)

                    TimerService.groupTimerList[groupPosition].lstTimer?.get(timerPositionInGroup)?.timerState =
                        TimerState.stopped
                    // timerQueue is indexed with the in-group position, so this entry is the same
                    // timer only while the queue order matches the group's list order.
                    TimerService.timerQueue[timerPositionInGroup].timerState = TimerState.stopped
                    TimerService.groupTimerList[groupPosition].lstTimer?.get(timerPositionInGroup)?.timerTime =
                        timeLeft
                    TimerService.timerQueue[timerPositionInGroup].timerTime = timeLeft

                } else if (timerState == TimerState.running) {
                    getBinding().ivTimerState.setImageResource(R.drawable.ic_pause)

                    TimerService.groupTimerList[groupPosition].lstTimer?.get(timerPositionInGroup)?.timerState =
                        TimerState.running
                    TimerService.timerQueue[timerPositionInGroup].timerState =
                        TimerState.running
                    TimerService.groupTimerList[groupPosition].lstTimer?.get(timerPositionInGroup)?.timerLeftTime =
                        timeLeft
                    TimerService.timerQueue[timerPositionInGroup].timerLeftTime =
                        timeLeft

                } else if (timerState == TimerState.paused) {
                    getBinding().ivTimerState.setImageResource(R.drawable.ic_start_timer)

                    TimerService.groupTimerList[groupPosition].lstTimer?.get(timerPositionInGroup)?.timerState =
                        TimerState.paused
                    TimerService.timerQueue[timerPositionInGroup].timerState =
                        TimerState.paused
                    TimerService.groupTimerList[groupPosition].lstTimer?.get(timerPositionInGroup)?.timerLeftTime =
                        timeLeft
                    TimerService.timerQueue[timerPositionInGroup].timerLeftTime =
                        timeLeft
                }

                when (timerSelectedType) {
                    0 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_meeting_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.meeting)
                    }

                    1 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_exercise_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.exercise)
                    }

                    2 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_eating_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.eating)
                    }

                    3 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_break_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.break_)
                    }

                    4 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cooking_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.cooking)
                    }

                    5 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cleaning_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.cleaning)
                    }

                    6 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_reading_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.reading)
                    }

                    7 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_rest_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.rest)
                    }

                    8 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sleeping_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.sleeping)
                    }

                    9 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_other_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.other)
                    }
                }
            }
        }
    }

    /**
     * Handles single-timer ticks only in single mode. It matches the id of the savedTimers entry
     * at singleTimerPosition and copies the left time and state back into it, so the list reflects
     * the latest tick when the screen is reopened.
     */
    override fun onSingleTimerTick(
        timerId: Int,
        millisUntilFinished: Long,
        groupId: Int,
        timerState: Int,
        timerSelectedType: Int
    ) {
        // The reset button also calls this method directly with timerTime as millisUntilFinished.
        // That both redraws the full duration and rewrites the saved left time; for example,
        // timerTime 300000 sets timerLeftTime back to 300000.
        if (isFromSingleTimerFragment == true) {
            if (timerId == TimerService.savedTimers[singleTimerPosition].id) {
                getBinding().tvTimerTime.text = formatMillisAsClock(millisUntilFinished)
                TimerService.savedTimers[singleTimerPosition].timerLeftTime = millisUntilFinished

                if (timerState == TimerState.stopped) {
                    getBinding().ivTimerState.setImageResource(R.drawable.ic_start_timer)
                    TimerService.savedTimers[singleTimerPosition].timerState = TimerState.stopped
                } else if (timerState == TimerState.running) {
                    getBinding().ivTimerState.setImageResource(R.drawable.ic_pause)
                    TimerService.savedTimers[singleTimerPosition].timerState = TimerState.running
                } else if (timerState == TimerState.paused) {
                    getBinding().ivTimerState.setImageResource(R.drawable.ic_start_timer)
                    TimerService.savedTimers[singleTimerPosition].timerState = TimerState.paused
                }

                when (timerSelectedType) {
                    0 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_meeting_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.meeting)
                    }

                    1 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_exercise_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.exercise)
                    }

                    2 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_eating_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.eating)
                    }

                    3 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_break_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.break_)
                    }

                    4 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cooking_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.cooking)
                    }

                    5 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cleaning_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.cleaning)
                    }

                    6 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_reading_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.reading)
                    }

                    7 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_rest_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.rest)
                    }

                    8 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_sleeping_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.sleeping)
                    }

                    9 -> {
                        getBinding().ivTimerSelectedType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_other_for_detail_screen))
                        getBinding().tvDetailTimerSelectedType.text = getString(R.string.other)
                    }
                }
            }
        }
    }

    /**
     * The service calls this once it has nothing left to run. stopService alone does not destroy a
     * service that still has a BIND_AUTO_CREATE binding, so a bound screen unbinds first and then
     * stops it.
     */
    override fun onStopRequested(serviceNeedToStop: Boolean) {
        if (serviceNeedToStop) {
            if (isServiceBound) {
                unbindService(serviceConnection)
                stopService(Intent(this@TimerDetailActivity, TimerService::class.java))
                isServiceBound = false
            } else {
                stopService(Intent(this@TimerDetailActivity, TimerService::class.java))
            }
        }
    }

    /**
     * Buttons are told apart by view identity, comparing against the same binding instances that
     * received the listener in setClickListeners.
     */
    override fun onClick(v: View?) {
        when {
            v == getBinding().tbTimerDetail.ivSettings -> {
                onBackPressed()
            }

            // Each tap sends a new start intent; binding, if needed, happens in the same call.
            v == getBinding().ivTimerState -> {
                toggleTimer()
            }

            // The toolbar's second icon is the reset button; its behaviour depends on the mode,
            // and in group mode it needs a bound service to have any effect.
            v == getBinding().tbTimerDetail.ivInApp -> {
                if (isFromSingleTimerFragment == true) {
                    // Reset in single mode does nothing unless the service is bound and this
                    // timer is among its active timers.
                    if (service?.activeTimers?.isNotEmpty() == true) {
                        // The id comes from savedTimers, but the object changed below is the
                        // service's own entry in activeTimers, found by that id.
                        val savedTimerId = TimerService.savedTimers[singleTimerPosition].id
                        val timerList = service?.activeTimers?.filter { it.id == savedTimerId }

                        // A running timer has a live countdown, so it is cancelled and dropped
                        // from timerCountdowns first; no further tick can then overwrite the
                        // stopped state pushed next.
                        if (timerList?.firstOrNull()?.timerState == TimerState.running) {
                            service?.timerCountdowns?.get(timerList[0].id)?.cancel()
                            service?.timerCountdowns?.remove(timerList[0].id)
                            timerList[0].timerState = TimerState.stopped
                            // Called by hand to redraw the start icon and full duration and to
                            // store the stopped state in savedTimers, before the timer leaves
                            // activeTimers.
                            onSingleTimerTick(
                                timerId = timerList[0].id,
                                millisUntilFinished = timerList[0].timerTime,
                                groupId = timerList[0].groupId,
                                timerState = timerList[0].timerState,
                                timerSelectedType = timerList[0].timerSelectedType
                            )
                            // Removed only after the callback, because the callback reads fields
                            // from this same instance.
                            service?.activeTimers?.remove(timerList[0])
                            service?.notificationHelper?.cancel(timerList[0].id)
                            service?.notificationHelper?.cancelAll()
                        } else if (timerList?.firstOrNull()?.timerState == TimerState.paused) {
                            timerList[0].timerState = TimerState.stopped
                            onSingleTimerTick(
                                timerId = timerList[0].id,
                                millisUntilFinished = timerList[0].timerTime,
                                groupId = timerList[0].groupId,
                                timerState = timerList[0].timerState,
                                timerSelectedType = timerList[0].timerSelectedType
                            )
                            service?.activeTimers?.remove(timerList[0])
                            service?.notificationHelper?.cancel(timerList[0].id)
                            service?.notificationHelper?.cancelAll()
                        }
                        // When neither single nor group timers remain, the current timerCallback
                        // (this screen, once bound) is asked to unbind and stop, and the service
                        // also stops itself.
                        if (service?.activeTimers?.isEmpty() == true) {
                            if (service?.groupsByTimerId?.isEmpty() == true) {
                                service?.timerCallback?.onStopRequested(true)
                                service?.stopSelf()
                            }
                        }
                    }
                } else {
                    // trigger reset when from group screen
                    service?.isWidgetReset = true
                    // isWidgetReset is set before onFinish is called by hand, so the finish logic
                    // already sees the flag when it runs. The key is this.timerId, which starts
                    // equal to timerIdInGroup and is kept so by the group callbacks.
                    service?.groupCountdowns?.get(this.timerId)?.cancel()
                    service?.groupCountdowns?.get(this.timerId)?.onFinish()
                    // Redraws from timerQueue, so the screen shows whatever state the finish logic
                    // left on the queue entry.
                    updateTimerViews(timerIdInGroup)
                }
            }
        }
    }

    /**
     * Each completion reloads the native ad in the same container used at start-up.
     */
    override fun onComplete() {
        ActivityHelper.showNativeAd(this, getBinding().ffNativeAd, true)
    }

    /**
     * init runs after setContentView so that every view it touches already belongs to the shown
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBinding(TimerDetailBinding.inflate(layoutInflater))
        setContentView(getBinding().root)

        init()
    }

    /**
     * Unbinding only when bound avoids the IllegalArgumentException thrown for a connection that
     * is not registered. The service lets go of this screen as its callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isServiceBound) {
            isServiceBound = false
            unbindService(serviceConnection)

        }
        // The callback is cleared only if it still points at this screen, so another screen that
        // has since registered keeps receiving events.
        if (service?.timerCallback == this) {
            service?.timerCallback = null
        }
    }

    /**
     * Rebinding only when the service already runs avoids creating it just by opening the screen.
     * There is no matching unbind on pause, so the binding lasts until onDestroy or
     * onStopRequested.
     */
    override fun onResume() {
        if (isServiceRunning(TimerService::class.java)) {
            if (!isServiceBound) {
                val bindIntent = Intent(this, TimerService::class.java)
                bindService(
                    bindIntent, serviceConnection,
                    BIND_AUTO_CREATE
                )
            }
        }
        super.onResume()
    }
}
