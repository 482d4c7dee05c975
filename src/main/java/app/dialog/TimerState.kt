package app.dialog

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
}
