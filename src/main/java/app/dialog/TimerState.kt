/*
 * Integer state codes for timers, plus a check of TimerService's live countdown collections.
 */
package app.dialog

import com.b01t.multigrouptimer.service.TimerService

/**
 * The states a timer is in. A timer loaded from the database, or reset, is stopped.
 */
object TimerState {
    @JvmStatic
    val stopped = 0

    @JvmStatic
    val running = 1

    @JvmStatic
    val paused = 2

    /**
     * Whether TimerService holds a single or group timer, running or paused.
     */
    @JvmStatic
    fun isTimerRunning(): Boolean =
        TimerService.instance?.let { it.timerCountdowns.isNotEmpty() || it.groupCountdowns.isNotEmpty() } == true
}
