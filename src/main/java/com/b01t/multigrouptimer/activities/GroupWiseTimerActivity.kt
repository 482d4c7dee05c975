/*
 * Shows the timers of one group as a list and lets the user start, stop, remove, edit, duplicate
 * or view the history of each one. The group is chosen by an id and a list position taken from the
 * launching intent. The position indexes the static TimerService.groupTimerList, and that entry's
 * lstTimer becomes the shared static TimerService.timerQueue, which the adapter displays and every
 * handler here indexes by row position. Each change is written through timerDao, the group is read
 * back, timerQueue is replaced and the adapter is refreshed. While bound to TimerService, this
 * activity is its timerCallback, so row updates arrive through onGroupTimerTick.
 */
package com.b01t.multigrouptimer.activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import app.ui.adapter.GroupWiseTimerAdapter
import com.b01t.multigrouptimer.R
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase
import com.b01t.multigrouptimer.datalayers.model.TimerHistoryModel
import com.b01t.multigrouptimer.datalayers.model.TimerModel
import com.b01t.multigrouptimer.service.TimerService
import app.databinding.ActivityGroupWiseTimerBinding
import app.databinding.LayoutPopUpMenuItemBinding
import listeners.CompletionListener
import app.listener.OnTimerClickListener
import listeners.TimerCallback
import app.dialog.ActivityHelper
import app.dialog.TimerState
import app.dialog.isServiceRunning
import app.dialog.DialogsKt.showConfirmDeleteDialog

class GroupWiseTimerActivity : BaseActivity<ActivityGroupWiseTimerBinding>(ActivityGroupWiseTimerBinding::inflate),
    TimerCallback,
    View.OnClickListener,
    OnTimerClickListener,
    CompletionListener {

    /**
     * Inflated once in onCreate and reused as the content view of the single popupWindow each time
     * a row menu opens. The item click listeners are reassigned on every open so that they capture
     * that row's position.
     */
    private lateinit var layoutPopUpMenuBinding: LayoutPopUpMenuItemBinding

    private var timerDatabase: TimerDatabase? = null

    /**
     * Set to true right before bindService is called, not only in onServiceConnected, so repeated
     * start requests or resumes never bind twice. It is cleared before each unbindService call.
     */
    private var isServiceBound = false
    private var timerService: TimerService? = null
    private var adapter: GroupWiseTimerAdapter? = null
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Both stay -1 when the extras are missing. groupPosition is used directly as an index into
     * TimerService.groupTimerList, and groupId is used for database lookups.
     */
    private var groupId = -1
    private var groupPosition = -1

    /**
     * On connect, it keeps the service from the binder and registers this activity as its
     * timerCallback, which is how ticks reach onGroupTimerTick. On an unexpected disconnect, it
     * clears the flag, drops foreground status while leaving the notification shown
     * (STOP_FOREGROUND_DETACH), and stops the service.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            val binder = service as TimerService.TimerBinder
            timerService = binder.service
            isServiceBound = true
            timerService?.timerCallback = this@GroupWiseTimerActivity
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            isServiceBound = false
            timerService?.let { ServiceCompat.stopForeground(it, ServiceCompat.STOP_FOREGROUND_DETACH) }
            timerService?.stopSelf()
        }
    }


    /**
     * Removal only happens inside the confirm-dialog callback. The popup is dismissed at once,
     * whatever the user answers.
     */
    private fun onRemoveFromGroupClick(activity: GroupWiseTimerActivity, timerPosition: Int, view: View) {
        showConfirmDeleteDialog(activity) { dialog ->
            removeTimerFromGroup(activity, timerPosition, dialog)
        }
        popupWindow?.dismiss()
    }

    /**
     * Moves the timer at timerPosition out of the group through the DAO, then reads the group
     * back. With one timer left to remove, the read comes back empty, so the group row is deleted,
     * the queue is cleared and the screen closes. With three timers, the two that remain replace
     * both the group's lstTimer and timerQueue.
     */
    private fun removeTimerFromGroup(activity: GroupWiseTimerActivity, timerPosition: Int, dialog: View) {
        timerDatabase?.timerDao()?.updateTimerGroupIdForRemoveFromGroup(
            TimerService.timerQueue[timerPosition].id
        )
        val newTimerList =
            timerDatabase?.timerDao()?.getSpecificGroupTimerData(activity.groupId)
        if (newTimerList.isNullOrEmpty()) {
            timerDatabase?.timerDao()?.deleteGroupByGroupId(activity.groupId)
            // timerQueue is the same list object that setUpRecyclerView or onResume took from
            // groupTimerList, so clearing it also empties that group entry's lstTimer.
            TimerService.timerQueue.clear()
            activity.adapter?.setTimers(TimerService.timerQueue)
            activity.finish()
        } else {
            TimerService.groupTimerList[activity.groupPosition].lstTimer = newTimerList
            TimerService.timerQueue.clear()
            TimerService.timerQueue = newTimerList as ArrayList<TimerModel>
            activity.adapter?.setTimers(TimerService.timerQueue)
        }
    }

    /**
     * Sends the timer's id, time and type to AddTimerActivity through the result launcher. This
     * way, onActivityResultReceived reloads the group when the editor returns.
     */
    private fun openEditTimer(activity: GroupWiseTimerActivity, position: Int, view: View) {
        val intent = Intent(activity, AddTimerActivity::class.java)
        intent.putExtra("IS_COME_FOR_EDIT", true)
        intent.putExtra("TIMER_TIME", TimerService.timerQueue[position].timerTime)
        intent.putExtra("TIMER_ID", TimerService.timerQueue[position].id)
        intent.putExtra(
            "TIMER_SELECTED_TYPE",
            TimerService.timerQueue[position].timerSelectedType
        )
        activity.activityResultLauncher?.launch(intent)
        popupWindow?.dismiss()
    }

    /**
     * Launched without a result, because viewing history does not change the group's timers.
     */
    private fun openTimerHistory(activity: GroupWiseTimerActivity, position: Int, view: View) {
        val intent = Intent(activity, TimerHistoryActivity::class.java)
        intent.putExtra("IS_COME_FOR_TIMER_HISTORY_WITH_TIMER_ID", true)
        intent.putExtra("TIMER_ID", TimerService.timerQueue[position].id)
        activity.launchActivity(intent)
        popupWindow?.dismiss()
    }

    private fun readIntentExtras() {
        if (intent != null) {
            groupId = intent.getIntExtra("TIMER_GROUP_ID", -1)
            groupPosition = intent.getIntExtra("GROUP_POSITION", -1)
            val groupName = intent.getStringExtra("TIMER_GROUP_NAME")
            binding.tvGroupName.text = groupName
        }
    }

    private fun setUpClickListeners() {
        binding.tbGroupWiseTimer.ivBack.setOnClickListener(this)
    }

    /**
     * The assignment makes timerQueue refer to the group's own lstTimer object; it is not a copy,
     * so changes made through either name affect the other. A change duration of 0 stops the item
     * animator from cross-fading a row on every updateTimer call made by the ticks.
     */
    private fun setUpRecyclerView() {
        TimerService.timerQueue =
            TimerService.groupTimerList[groupPosition].lstTimer as ArrayList<TimerModel>
        adapter = GroupWiseTimerAdapter(this, TimerService.timerQueue, this)
        binding.rvGroupWiseTimer.adapter = adapter
        binding.rvGroupWiseTimer.itemAnimator?.changeDuration = 0L
        adapter?.setTimers(TimerService.timerQueue)
    }

    /**
     * The order matters here. readIntentExtras must run before setUpRecyclerView, because
     * groupPosition selects the list. The result launcher is registered during onCreate, since
     * registerForActivityResult has to be called before the activity is started.
     */
    private fun init() {
        initAds(this)
        ActivityHelper.loadBannerAd(this, binding.incGroupWiseTimerAds.container)
        timerDatabase = TimerDatabase.getInstance(this)
        popupWindow = PopupWindow(this)
        readIntentExtras()
        setUpToolbar()
        setUpClickListeners()
        setUpRecyclerView()
        registerActivityResultLauncher()
    }

    private fun setUpToolbar() {
        binding.tbGroupWiseTimer.ivBack.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_back
            )
        )
    }

    private fun registerActivityResultLauncher() {
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onActivityResultReceived(this, result)
        }
    }

    /**
     * The result code and data are ignored. The group is always reread from the database, whether
     * the editor saved or was cancelled.
     */
    private fun onActivityResultReceived(
        activity: GroupWiseTimerActivity,
        result: ActivityResult
    ) {
        TimerService.groupTimerList[activity.groupPosition].lstTimer =
            timerDatabase?.timerDao()?.getSpecificGroupTimerData(activity.groupId)
        // Clears the previous queue object before timerQueue is pointed at the freshly read list.
        TimerService.timerQueue.clear()
        TimerService.timerQueue =
            TimerService.groupTimerList[activity.groupPosition].lstTimer as ArrayList<TimerModel>
        activity.adapter?.setTimers(TimerService.timerQueue)
    }

    /**
     * Inserts a new TimerModel with id 0 and the source timer's time, type and group id. The group
     * is then reloaded, so the copy shows up in the list.
     */
    private fun duplicateTimer(activity: GroupWiseTimerActivity, position: Int, view: View) {
        timerDatabase?.timerDao()?.insertTimer(
            TimerModel(
                0,
                TimerService.timerQueue[position].timerTime,
                TimerService.timerQueue[position].timerSelectedType,
                TimerService.timerQueue[position].groupId
            )
        )
        TimerService.groupTimerList[activity.groupPosition].lstTimer =
            timerDatabase?.timerDao()?.getSpecificGroupTimerData(activity.groupId)
        TimerService.timerQueue.clear()
        TimerService.timerQueue =
            TimerService.groupTimerList[activity.groupPosition].lstTimer as ArrayList<TimerModel>
        activity.adapter?.setTimers(TimerService.timerQueue)
        popupWindow?.dismiss()
    }

    override fun getCompletionListener(): CompletionListener {
        return this
    }

    override fun onGroupTimerProgress(
        timeLeft: Long, timerId: Int, groupId: Int, timerState: Int, timerSelectedType: Int
    ) {
    }

    /**
     * Only applies a tick when timerPosition is inside the queue and the timer at that position
     * belongs to groupId. For example, a tick for position 3 while the queue holds 2 timers is
     * ignored.
     */
    override fun onGroupTimerTick(
        id: Int,
        timeLeft: Long,
        groupId: Int,
        timerState: Int,
        timerPosition: Int,
        timerType: Int
    ) {
        if (TimerService.timerQueue.size > timerPosition &&
            TimerService.timerQueue[timerPosition].groupId == groupId
        ) {
            // This checks that the id exists anywhere in the queue, not specifically at
            // timerPosition.
            val matchingTimers = TimerService.timerQueue.filter { it.id == id }

            if (matchingTimers.isNotEmpty()) {
                // After the row is redrawn, timeLeft and the state are mirrored into the model. A
                // state value other than stopped, running or paused leaves the model's timerState
                // unchanged.
                adapter?.updateTimer(timerPosition, timeLeft, timerState)
                TimerService.timerQueue[timerPosition].timerLeftTime = timeLeft
                if (timerState == TimerState.stopped) {
                    TimerService.timerQueue[timerPosition].timerState = TimerState.stopped
                } else if (timerState == TimerState.running) {
                    TimerService.timerQueue[timerPosition].timerState = TimerState.running
                } else if (timerState == TimerState.paused) {
                    TimerService.timerQueue[timerPosition].timerState = TimerState.paused
                }
            }
            // menuHidden is only ever set here while it is false; once it becomes true it stays
            // true until onStopRequested resets it from isServiceBound.
            if (adapter != null && !adapter!!.isMenuHidden) {
                adapter?.isMenuHidden = isServiceBound
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onSingleTimerTick(
        id: Int,
        timeLeft: Long,
        groupId: Int,
        timerState: Int,
        timerSelectedType: Int
    ) {
    }

    fun onTimerFinishedUi(id: Int) {
    }

    fun onItemViewClick(position: Int, view: View, clickType: Int) {
    }

    /**
     * Does nothing when isStop is false. Otherwise it unbinds if bound and stops the service in
     * both cases. Since isServiceBound is now false, the adapter's isMenuHidden is reset to false
     * before the full redraw.
     */
    override fun onStopRequested(isStop: Boolean) {
        if (isStop) {
            if (isServiceBound) {
                isServiceBound = false
                unbindService(serviceConnection)
                stopService(Intent(this, TimerService::class.java))
            } else {
                stopService(Intent(this, TimerService::class.java))
            }
            if (adapter != null) {
                adapter?.isMenuHidden = isServiceBound
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Binds only once, then sends a start command that identifies the timer by id and by its
     * position in timerQueue. From Android O onward, startForegroundService is used.
     */
    override fun onTimerStartRequested(position: Int) {
        if (!isServiceBound) {
            isServiceBound = true
            val intent = Intent(this, TimerService::class.java)
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
        val intent = Intent(this, TimerService::class.java)
        intent.putExtra("IS_COME_FROM_GROUP_WISE_TIMER_ACTIVITY", true)
        intent.putExtra(
            "TIMER_ID_FROM_GROUP_WISE_ACTIVITY",
            TimerService.timerQueue[position].id
        )
        intent.putExtra("GROUP_WISE_TIMER_POSITION", position)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, intent)
        } else {
            startService(intent)
        }
    }

    /**
     * Acts only on running or paused timers. If the service holds a countdown for this id, the
     * countdown is cancelled, removed from both maps, its notifications are cancelled, the timer
     * is marked stopped and a history row is stored. The history start time is now minus
     * (timerTime − timerLeftTime). For example, with timerTime 60000, timerLeftTime 15000 and now
     * T, the row spans T−45000 to T.
     */
    override fun onTimerStopRequested(position: Int) {
        val timerId = TimerService.timerQueue[position].id
        if (TimerService.timerQueue[position].timerState == TimerState.running || TimerService.timerQueue[position].timerState == TimerState.paused) {
            if (timerService?.groupCountdowns?.containsKey(timerId) == true) {
                timerService?.groupCountdowns?.get(timerId)?.cancel()
                timerService?.groupsByTimerId?.remove(timerId)
                timerService?.groupCountdowns?.remove(timerId)
                timerService?.notificationHelper?.cancel(timerId)
                timerService?.notificationHelper?.cancelAll()
                TimerService.timerQueue[position].timerState = TimerState.stopped
                timerDatabase?.timerDao()?.insertTimerHistory(
                    TimerHistoryModel(
                        0,
                        TimerService.timerQueue[position].id,
                        TimerService.timerQueue[position].timerSelectedType,
                        System.currentTimeMillis() - (TimerService.timerQueue[position].timerTime - TimerService.timerQueue[position].timerLeftTime),
                        System.currentTimeMillis()
                    )
                )
            }
            // Passes timerTime as the time left, so the row shows the full duration again. If no
            // countdown was found above, the state passed here is still running or paused.
            onGroupTimerTick(
                TimerService.timerQueue[position].id,
                TimerService.timerQueue[position].timerTime,
                TimerService.timerQueue[position].groupId,
                TimerService.timerQueue[position].timerState,
                position,
                TimerService.timerQueue[position].timerSelectedType
            )
            // Because of the == true comparisons, a null timerService counts as not empty, so the
            // shutdown below is skipped.
            val noGroupCountdowns = timerService?.groupCountdowns?.isEmpty() == true
            val noSingleCountdowns = timerService?.timerCountdowns?.isEmpty() == true
            val stopwatchAtZero = TimerService.stopwatchElapsedTime == 0L
            // The service is stopped only when no group or single countdown remains and the
            // stopwatch elapsed time is exactly 0.
            if (noGroupCountdowns && noSingleCountdowns && stopwatchAtZero) {
                onStopRequested(true)
                timerService?.stopSelf()
            }
        }
    }

    /**
     * Opens the detail screen with the group id, the timer id, and both the row position and the
     * group position, so that screen can locate the same entries in the shared lists.
     */
    override fun onGroupOpenRequested(position: Int) {
        val intent = Intent(this, TimerDetailActivity::class.java)
        intent.putExtra("IS_COME_FROM_GROUP_WISE_TIMER_ACTIVITY_FOR_DETAIL_SCREEN", true)
        intent.putExtra("TIMER_GROUP_ID_FOR_TIMER_DETAIL_SCREEN", groupId)
        intent.putExtra(
            "TIMER_ID_FOR_SHOWING_IN_DETAIL_SCREEN_FROM_GROUP_WISE_ACTIVITY",
            TimerService.timerQueue[position].id
        )
        intent.putExtra("TIMER_POSITION_FOR_SHOWING_IN_DETAIL_SCREEN", position)
        intent.putExtra("GROUP_POSITION", groupPosition)
        launchActivity(intent)
    }

    fun onTimerStateChanged(isGroupTimer: Boolean, position: Int) {
    }

    /**
     * Hides the add-to-group and group-level items and relabels delete as remove, since every row
     * here already belongs to a group.
     */
    override fun onGroupPopupMenu(position: Int, view: View, width: Int) {
        popupWindow?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.drawable_popup_background
            )
        )
        popupWindow?.width = width
        popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT


        popupWindow?.contentView = layoutPopUpMenuBinding.root

        // Measuring with UNSPECIFIED gives the content view a measured size before it is shown,
        // which the position calculation below relies on.
        popupWindow?.contentView?.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        //MENU VISIBILITIES
        layoutPopUpMenuBinding.tvAddToGroup.visibility = View.GONE
        layoutPopUpMenuBinding.ivDividerOne.visibility = View.GONE
        layoutPopUpMenuBinding.tvDelete.visibility = View.VISIBLE
        layoutPopUpMenuBinding.tvDelete.text = getString(R.string.remove)
        layoutPopUpMenuBinding.ivDividerTwo.visibility = View.VISIBLE
        layoutPopUpMenuBinding.tvEdit.visibility = View.VISIBLE
        layoutPopUpMenuBinding.ivDividerThree.visibility = View.VISIBLE
        layoutPopUpMenuBinding.tvHistory.visibility = View.VISIBLE
        layoutPopUpMenuBinding.ivDividerFour.visibility = View.VISIBLE
        layoutPopUpMenuBinding.tvDuplicate.visibility = View.VISIBLE
        layoutPopUpMenuBinding.tvDuplicateGroup.visibility = View.GONE
        layoutPopUpMenuBinding.ivDividerFive.visibility = View.GONE
        layoutPopUpMenuBinding.tvDeleteGroup.visibility = View.GONE

        popupWindow?.isOutsideTouchable = true
        popupWindow?.isFocusable = true
        // The x value centres the popup over the row view. For example, a view at x 100 with width
        // 200 and a popup 300 wide gives 100 − (300 − 200) / 2 = 50. The y value is the view's top
        // minus (popup height − 300).
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val popupSize =
            if (popupWindow?.contentView != null) Size(
                popupWindow!!.contentView.measuredWidth,
                popupWindow!!.contentView.measuredHeight
            ) else null
        popupSize?.let {
            popupWindow?.showAtLocation(
                view,
                Gravity.TOP or Gravity.START,
                location[0] - (it.width - view.width) / 2,
                location[1] - (it.height - 300)
            )
        }
        // Handle menu item click events
        layoutPopUpMenuBinding.tvDelete.setOnClickListener { v ->
            onRemoveFromGroupClick(this, position, v)
        }
        layoutPopUpMenuBinding.tvEdit.setOnClickListener { v ->
            openEditTimer(this, position, v)
        }
        layoutPopUpMenuBinding.tvHistory.setOnClickListener { v ->
            openTimerHistory(this, position, v)
        }
        layoutPopUpMenuBinding.tvDuplicate.setOnClickListener { v ->
            duplicateTimer(this, position, v)
        }
        popupWindow?.showAsDropDown(view, -250, 0)
    }

    /**
     * The interstitial is requested after the default back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityHelper.showInterstitialAd(this)
    }

    override fun onClick(v: View?) {
        if (v == binding.tbGroupWiseTimer.ivBack) {
            onBackPressed()
        }
    }

    /**
     * Reinitialises ads and reloads the banner when the completion callback fires.
     */
    override fun onComplete() {
        initAds(this)
        ActivityHelper.loadBannerAd(this, binding.incGroupWiseTimerAds.container)
    }

    /**
     * layoutPopUpMenuBinding has to be inflated before anything can open the popup, and init needs
     * binding to be set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupWiseTimerBinding.inflate(layoutInflater)
        layoutPopUpMenuBinding = LayoutPopUpMenuItemBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        init()
    }

    /**
     * Clears timerCallback only if it still points to this activity, so a callback registered by
     * another screen is left alone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isServiceBound) {
            isServiceBound = false
            unbindService(serviceConnection)
        }
        if (timerService?.timerCallback == this) {
            timerService?.timerCallback = null
        }
    }

    /**
     * While paused, the activity unbinds and stops receiving ticks. onResume binds again.
     */
    override fun onPause() {
        if (isServiceBound) {
            isServiceBound = false
            unbindService(serviceConnection)
        }
        super.onPause()
    }

    /**
     * Rebinds only when the service is already running, so showing the screen never creates the
     * service through BIND_AUTO_CREATE. timerQueue is then re-pointed at the group's lstTimer, so
     * changes other screens made to that entry are displayed.
     */
    override fun onResume() {
        if (isServiceRunning(TimerService::class.java) && !isServiceBound) {
            isServiceBound = true
            val intent = Intent(this, TimerService::class.java)
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
        TimerService.timerQueue =
            TimerService.groupTimerList[groupPosition].lstTimer as ArrayList<TimerModel>
        adapter?.setTimers(TimerService.timerQueue)
        super.onResume()
    }
}
