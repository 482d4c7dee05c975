/*
 * Five seconds after it starts, with ticks ignored, stops the service's alarm player if it is
 * playing and prepares it again asynchronously.
 */
package com.b01t.multigrouptimer.service

import android.media.MediaPlayer
import android.os.CountDownTimer

@Suppress("DEPRECATION")
class AlarmSoundTimer(private val service: TimerService) : CountDownTimer(5000, 1000) {

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        if (service.alarmPlayer?.isPlaying == true) {
            service.alarmPlayer?.stop()
            service.alarmPlayer?.prepareAsync()
        }
    }

}
