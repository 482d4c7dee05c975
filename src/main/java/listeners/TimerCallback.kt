/*
 * TimerListFragment implements this and becomes the service's timerCallback when bound. It finds
 * rows by timer or group id, ignores onGroupTimerProgress, and unbinds and stops the service when
 * onStopRequested passes true.
 */
package listeners

/**
 * TimerService's callback to the screen bound to it: the countdowns report every tick here.
 */
interface TimerCallback {
    fun onSingleTimerTick(timerId: Int, millisUntilFinished: Long, groupId: Int, timerState: Int, timerSelectedType: Int)

    fun onGroupTimerTick(
        timerId: Int,
        millisUntilFinished: Long,
        groupId: Int,
        timerState: Int,
        positionInTheGroup: Int,
        timerSelectedType: Int
    )

    fun onGroupTimerProgress(timeLeft: Long, timerId: Int, groupId: Int, timerState: Int, timerSelectedType: Int)

    fun onStopRequested(serviceNeedToStop: Boolean)
}
