/*
 * Holds one fixed value that Java reads through a static call.
 */
package app.dialog

object NotificationConfig {
    /**
     * Minutes from the main screen's start to the first scheduled notification.
     */
    @JvmStatic
    fun delayMinutes(): Long = 15
}
