/*
 * Lists the stored timers so the user can pick one for a widget, then returns the picked timer's
 * id to the caller as an activity result. onCreate sets the layout and calls init, which gets the
 * database, shows a back arrow and title in the toolbar, and starts observing the timer table.
 * Each emission refills the shared timers list and pushes it to the adapter, and the adapter's
 * selection callback indexes into that same list. The tick, pause and update callbacks do nothing
 * here.
 */
package com.b01t.multigrouptimer.activities

import app.ui.adapter.WidgetTimerAdapter
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.b01t.multigrouptimer.R
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase
import com.b01t.multigrouptimer.datalayers.model.TimerModel
import com.b01t.multigrouptimer.service.TimerService
import app.databinding.SelectTimerForWidgetBinding
import listeners.CompletionListener
import listener.GroupActionListener
import app.listener.OnTimerSelectListener
import app.dialog.isServiceRunning

class SelectTimerForWidgetActivity : BaseActivity<SelectTimerForWidgetBinding>(SelectTimerForWidgetBinding::inflate),
    OnTimerSelectListener, GroupActionListener, View.OnClickListener {

    private var adapter: WidgetTimerAdapter? = null
    private var database: TimerDatabase? = null
    /**
     * The adapter gets this list, and onTimerSelected indexes into it. It is cleared and refilled
     * in place so both always see the same contents.
     */
    private val timers = ArrayList<TimerModel>()
    /**
     * Set true only in onServiceConnected. It tells onServiceStateChanged whether to unbind before
     * stopping the service.
     */
    private var serviceBound = false
    private var service: TimerService? = null

    private fun init() {
        // This must run before setupTimerList, because the observer is attached through the
        // database. If it were null, the safe calls would skip observing and the list would stay
        // empty.
        database = TimerDatabase.getInstance(this)
        setupToolbar()
        setupClickListeners()
        setupTimerList()
    }

    private fun setupClickListeners() {
        binding.tbSelectTimerForWidget.ivSettings.setOnClickListener(this)
        binding.tbSelectTimerForWidget.tvToolbarTitle.setOnClickListener(this)
    }

    private fun setupTimerList() {
        adapter = WidgetTimerAdapter(this, timers, this)
        binding.rvSelectTimerForWidget.adapter = adapter

        // Observe timer list when it changes
        database?.timerDao()?.allTimerWithLiveData?.observe(this) { loadedTimers ->
            timers.clear()
            timers.addAll(loadedTimers)
            // Each database change replaces the whole list, so three stored timers always show as
            // exactly three rows.
            adapter?.updateTimers(timers)
        }
    }

    override fun getCompletionListener(): CompletionListener? {
        return null
    }

    private fun setupToolbar() {
        // Back Arrow ImageView
        binding.tbSelectTimerForWidget.ivSettings.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back))
        // Title TextView
        binding.tbSelectTimerForWidget.tvToolbarTitle.text = getString(R.string.select_timer_for_widget)
    }

    override fun onTimerUpdated(
        groupIndex: Long,
        hours: Int,
        minutes: Int,
        seconds: Int,
        milliseconds: Int
    ) {
    }

    override fun onTimerTick(
        groupIndex: Int,
        elapsedTime: Long,
        hours: Int,
        minutes: Int,
        seconds: Int,
        milliseconds: Int
    ) {
    }

    override fun onTimerPaused(groupIndex: Int, elapsedTime: Long, hours: Int, minutes: Int, seconds: Int) {
    }

    override fun onTimerSelected(index: Int) {
        // let a running service reset its widget
        if (isServiceRunning(TimerService::class.java)) {
            // This is sent only when the service is already running, so that startService does not
            // launch a new service just to reset the widget.
            val serviceIntent = Intent(this, TimerService::class.java)
            serviceIntent.putExtra("IS_RESET_WIDGET", true)
            startService(serviceIntent)
        }
        val resultIntent = Intent()
        // The index is the adapter position. For example, index 2 with three timers returns the
        // third timer's id, and an index outside the list throws.
        resultIntent.putExtra("TIMER_ID_FOR_TIMER_WIDGET_SELECT", timers[index].id)
        setResult(RESULT_OK, resultIntent)
        finish()
    }


    override fun onServiceStateChanged(isRunning: Boolean) {
        // Only a running report acts. If the service is bound, it is unbound first, it is stopped
        // in both branches, and the flag is cleared afterwards.
        if (isRunning) {
            if (serviceBound) {
                unbindService(serviceConnection)
                stopService(Intent(this, TimerService::class.java))
            } else {
                stopService(Intent(this, TimerService::class.java))
            }
            serviceBound = false
        }
    }

    override fun onClick(view: View?) {
        if (view == binding.tbSelectTimerForWidget.ivSettings) {
            // setupToolbar gives ivSettings the back icon, so tapping it goes back. Title clicks
            // are ignored.
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before init so that the toolbar and list views are attached when they
        // are configured.
        setContentView(binding.root)
        init()
    }

    // Service Connection
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The cast throws if the binder is not a TimerBinder.
            val timerBinder = binder as TimerService.TimerBinder
            service = timerBinder.service
            serviceBound = true
            // Registers this activity so the service can deliver onServiceStateChanged and the
            // other listener callbacks.
            service?.registerListener(this@SelectTimerForWidgetActivity)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            serviceBound = false
            if (service != null) {
                service?.let {
                   // DETACH ends the foreground state but leaves the notification showing, and
                   // stopSelf then stops the service.
                   ServiceCompat.stopForeground(it, ServiceCompat.STOP_FOREGROUND_DETACH)

                }
                service?.stopSelf()
            }

        }
    }
}
