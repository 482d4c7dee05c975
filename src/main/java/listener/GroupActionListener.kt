/*
 * Declares stopwatch events by group: updates, ticks with elapsed time split into hours down to
 * milliseconds, pauses, and whether the service is running.
 */
package listener

/**
 * TimerService's stopwatch callback, registered through TimerService.registerListener.
 */
interface GroupActionListener {
    fun onTimerUpdated(groupIndex: Long, hours: Int, minutes: Int, seconds: Int, milliseconds: Int)

    fun onTimerTick(groupIndex: Int, elapsedTime: Long, hours: Int, minutes: Int, seconds: Int, milliseconds: Int)

    fun onTimerPaused(groupIndex: Int, elapsedTime: Long, hours: Int, minutes: Int, seconds: Int)

    fun onServiceStateChanged(isRunning: Boolean)
}
