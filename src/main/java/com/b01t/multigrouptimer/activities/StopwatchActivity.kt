/*
 * Binds to TimerService to start, pause and reset the stopwatch, and registers as its listener to
 * draw the time and the play or pause icon. On the first start there is no service yet. The screen
 * sets startWhenBound, then binds and starts the service in the foreground, and the connection
 * starts the stopwatch once bound. Laps live only on this screen, newest first. The banner reloads
 * when BaseActivity reports the ads ready.
 */
package com.b01t.multigrouptimer.activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.StopwatchBinding
import app.dialog.ActivityHelper
import app.ui.adapter.StopwatchAdapter
import com.b01t.multigrouptimer.R
import com.b01t.multigrouptimer.datalayers.model.StopwatchModel
import com.b01t.multigrouptimer.service.TimerService
import listener.GroupActionListener
import listeners.CompletionListener

/**
 * The stopwatch: TimerService counts, this screen shows the time and keeps the laps.
 */
class StopwatchActivity : BaseActivity<StopwatchBinding>(StopwatchBinding::inflate),
    View.OnClickListener, GroupActionListener, CompletionListener {

    private var service: TimerService? = null
    private var isServiceBound = false
    /**
     * Carries a start request across the bind. It is set when there is no service and used once in
     * onServiceConnected.
     */
    private var startWhenBound = false
    /**
     * The newest lap sits at index 0, matching the adapter's insert at position 0.
     */
    private val laps = ArrayList<StopwatchModel>()
    private var adapter: StopwatchAdapter? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = (binder as TimerService.TimerBinder).service
            // Registering only here means ticks arrive once the bind has completed.
            service?.registerListener(this@StopwatchActivity)
            if (startWhenBound) {
                startWhenBound = false
                service?.startStopwatch()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Cleared so that a later onResume can bind again.
            isServiceBound = false
            service = null
        }
    }

    private fun init() {
        ActivityHelper.loadBannerAd(this, binding.incStopwatchAds.container)
        // The toolbar's settings icon is reused as a back button, and onClick routes it to
        // onBackPressed.
        binding.tbStopwatch.ivSettings.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back))
        binding.tbStopwatch.tvToolbarTitle.text = getString(R.string.stopwatch)
        adapter = StopwatchAdapter(this, laps)
        binding.rvStopwatch.adapter = adapter
        binding.tbStopwatch.ivSettings.setOnClickListener(this)
        binding.ivStartStopwatch.setOnClickListener(this)
        binding.ivStopwatchLap.setOnClickListener(this)
        binding.ivStopwatchReset.setOnClickListener(this)
    }

    private fun bindTimerService() {
        if (!isServiceBound) {
            // Set before bindService, so repeated onResume calls do not bind twice while the
            // connection is pending.
            isServiceBound = true
            bindService(Intent(this, TimerService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    private fun toggleStopwatch() {
        val timerService = service
        if (timerService == null) {
            startWhenBound = true
            bindTimerService()
            // Both bound and started. The foreground start keeps the service running after this
            // screen unbinds.
            ContextCompat.startForegroundService(this, Intent(this, TimerService::class.java))
        } else if (timerService.isStopwatchRunning) {
            timerService.pauseStopwatch()
        } else {
            timerService.startStopwatch()
        }
    }

    /**
     * A lap keeps the elapsed seconds and the seconds since the lap before.
     */
    private fun addLap() {
        // Lap taps while paused or unbound do nothing.
        if (service?.isStopwatchRunning != true) return
        val seconds = TimerService.stopwatchElapsedTime / 1000
        // laps[0] is the latest lap. With laps at 30 and 75 seconds, the second lap's split is 75
        // - 30 = 45.
        val previous = laps.firstOrNull()?.stopwatchTime ?: 0L
        laps.add(0, StopwatchModel(laps.size + 1, seconds, seconds - previous))
        adapter?.notifyItemInserted(0)
    }

    private fun showTime(hours: Int, minutes: Int, seconds: Int, milliseconds: Int) {
        // milliseconds / 10 gives hundredths, so 1 h 2 min 3 s 456 ms shows as 01:02:03.45.
        binding.tvStopwatch.text = String.format("%02d:%02d:%02d.%02d", hours, minutes, seconds, milliseconds / 10)
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.tbStopwatch.ivSettings -> onBackPressed()
            binding.ivStartStopwatch -> toggleStopwatch()
            binding.ivStopwatchLap -> addLap()
            binding.ivStopwatchReset -> {
                // The laps are cleared even when there is no service to reset.
                service?.resetStopwatch()
                laps.clear()
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onTimerUpdated(groupIndex: Long, hours: Int, minutes: Int, seconds: Int, milliseconds: Int) {
        showTime(hours, minutes, seconds, milliseconds)
        // The icon follows the service's running flag rather than assuming every update means the
        // stopwatch is running.
        val running = service?.isStopwatchRunning == true
        binding.ivStartStopwatch.setImageResource(if (running) R.drawable.ic_pause else R.drawable.ic_start_timer)
    }

    override fun onTimerTick(groupIndex: Int, elapsedTime: Long, hours: Int, minutes: Int, seconds: Int, milliseconds: Int) {
        showTime(hours, minutes, seconds, milliseconds)
        binding.ivStartStopwatch.setImageResource(R.drawable.ic_pause)
    }

    override fun onTimerPaused(groupIndex: Int, elapsedTime: Long, hours: Int, minutes: Int, seconds: Int) {
        // elapsedTime % 1000 takes the millisecond part, so 75,456 ms shows as .45.
        showTime(hours, minutes, seconds, (elapsedTime % 1000).toInt())
        binding.ivStartStopwatch.setImageResource(R.drawable.ic_start_timer)
    }

    override fun onServiceStateChanged(isRunning: Boolean) {
        // A running-state report while bound unbinds and drops the service reference. The next
        // onResume binds again if the service still exists.
        if (isRunning && isServiceBound) {
            isServiceBound = false
            unbindService(serviceConnection)
            service = null
        }
    }

    override fun getCompletionListener(): CompletionListener = this

    override fun onComplete() {
        // Runs after the ads SDK starts or a purchase ends. The banner then loads, or stays hidden
        // once ads are removed.
        ActivityHelper.loadBannerAd(this, binding.incStopwatchAds.container)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The interstitial is requested after the back navigation has begun.
        ActivityHelper.showInterstitialAd(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
        // Binds only when TimerService.instance shows an existing service, so visiting this screen
        // does not create one.
        if (TimerService.instance != null) {
            bindTimerService()
        }
    }

    override fun onDestroy() {
        // Unbinds only while a bind is recorded, since unbinding a connection that is not bound
        // throws IllegalArgumentException.
        if (isServiceBound) {
            isServiceBound = false
            unbindService(serviceConnection)
        }
        super.onDestroy()
    }
}
