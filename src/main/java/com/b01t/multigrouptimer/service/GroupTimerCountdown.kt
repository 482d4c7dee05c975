/*
 * Runs one timer inside a group as a CountDownTimer with one-second ticks. Each tick sends the
 * remaining time to the service callbacks and, when notifications are on, refreshes a notification
 * keyed by the timer's id. On finish it either hands the group to finishGroupTimer, when a widget
 * reset is reported, or asks the DAO for the group's next timer and starts or resumes it. It then
 * finishes this timer, saves a history row and, if alerts are on, raises the alarm. The
 * notification objects, the countdown map and the preferences all live in TimerService.
 */
package com.b01t.multigrouptimer.service

import android.app.PendingIntent
import android.content.Intent
import android.os.CountDownTimer

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.b01t.multigrouptimer.R
import com.b01t.multigrouptimer.activities.SplashActivity
import com.b01t.multigrouptimer.datalayers.model.GroupWithMultipleTimer
import com.b01t.multigrouptimer.datalayers.model.TimerHistoryModel
import com.b01t.multigrouptimer.datalayers.model.TimerModel

import app.dialog.TimerState
import app.dialog.getTimerTypeName

/**
 * position is this timer's index in its group, and the next timer is looked up at position + 1.
 */
class GroupTimerCountdown(
    private val timerModel: TimerModel,
    private val groupWithTimer: GroupWithMultipleTimer,
    private val timerService: TimerService,
    private val position: Int,
    milliseconds: Long
) : CountDownTimer(milliseconds, 1000) {

    override fun onFinish() {
        // On a widget reset the chain stops: the current group, if any, is finished instead of
        // advancing.
        if (timerService.isWidgetReset()) {
            timerService.getCurrentGroup()?.let { mCurrentGroup ->
                timerService.finishGroupTimer(mCurrentGroup, timerModel, position)
            }
        } else {
            // Move on to the next timer of the same group, if there is one
            if (timerModel.id != -1) {
                val nextPosition = position + 1
                // When the DAO returns null, no next timer is started. For example, finishing
                // position 2 reads index 3 of the returned group's lstTimer.
                timerService.getDatabase()?.timerDao()
                    ?.checkNextTimerAvailableOrNotForGroup(timerModel.id, timerModel.groupId)?.let { mNextGroupTimer ->

                        timerService.setGroupTimerPaused(true)
                        // A map entry under the next timer's id means it was started earlier, so
                        // it is toggled rather than restarted. A null id makes containsKey false.
                        val isNextTimerAlreadyStarted =
                            timerService.getGroupCountdowns().containsKey(mNextGroupTimer.lstTimer?.get(nextPosition)?.id)
                        if (isNextTimerAlreadyStarted) {
                            timerService.toggleGroupTimerOf(mNextGroupTimer)
                        } else {
                            timerService.startGroupTimerOf(mNextGroupTimer, nextPosition)
                        }
                    }
            }
        }

        // This runs on both branches, after any next timer has been started.
        timerService.finishIndividualTimer(timerModel, position)

        // timerLeftTime still holds the final tick's value, so the elapsed time is timerTime minus
        // it. For example, 60000 and 1000 give a start of now minus 59000, and the end is stamped
        // now + 1000.
        timerService.getDatabase()?.timerDao()?.insertTimerHistory(
            TimerHistoryModel(
                0,
                timerModel.id,
                timerModel.timerSelectedType,
                System.currentTimeMillis() - (timerModel.timerTime - timerModel.timerLeftTime),
                System.currentTimeMillis() + 1000
            ))

        // Comparing with true makes a null preference count as off.
        if (timerService.getAlertPref() == true) {
            val intent = Intent()
            intent.action = "STOP_ALARM"
            intent.putExtra("TIMER_MODEL_ID", timerModel.id)

            // FLAG_ONE_SHOT allows one send. After that, a later finish builds a fresh
            // PendingIntent. The request code is the timer's id, so each timer has its own.
            val stopAlarmIntent = PendingIntent.getBroadcast(
                timerService,
                timerModel.id,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
            )

            // Posting under timerModel.id replaces this timer's running notification with the
            // ongoing, full-screen alarm.
            timerService.setNotificationBuilder(
                NotificationCompat.Builder(
                    timerService,
                    timerService.getFinishChannelId()
                )
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(timerService.getString(R.string.multiple_timer))
                    .setContentText("FINISH TIMER")
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setFullScreenIntent(timerService.alarmScreenIntent(timerModel.id), true)
                    .addAction(R.mipmap.ic_launcher, timerService.getString(R.string.stop_alarm), stopAlarmIntent)
            )
            timerService.setNotificationHelper(NotificationManagerCompat.from(timerService))

            timerService.getNotificationBuilder()?.build()?.let { notification ->
                timerService.getNotificationHelper()?.notify(timerModel.id, notification)
            }
            timerService.sendBroadcast(Intent().setAction("START_ALARM"))
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // The state is forced to running on every tick.
        timerModel.timerState = TimerState.running
        // The tick callback needs a non-null group model and groupId, but the progress callback
        // below has no such check.
        groupWithTimer.groupTimerModel?.groupId?.let { groupId ->
            timerService.getTimerCallback()?.onGroupTimerTick(
                    timerModel.id,
                    millisUntilFinished, groupId,
                    timerModel.timerState, position, timerModel.timerSelectedType
                )
        }
        timerService.getTimerCallback()
            ?.onGroupTimerProgress(
                millisUntilFinished,
                timerModel.id,
                timerModel.groupId,
                timerModel.timerState,
                timerModel.timerSelectedType
            )

        val timerTypeAsString = getTimerTypeName(timerModel.timerSelectedType)

        // For example, 3725000 ms gives 1, 62 % 60 = 2 and 3725 % 60 = 5, shown as 01:02:05. Hours
        // are not wrapped.
        val hours = millisUntilFinished / 3600000
        val minutes = millisUntilFinished / 60000 % 60
        val seconds = millisUntilFinished / 1000 % 60

        if (timerService.getNotificationPref() == true) {
            val intent = Intent(timerService, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The fixed request code 4545 with FLAG_UPDATE_CURRENT reuses one PendingIntent on
            // every tick.
            val mPendingIntent =
                PendingIntent.getActivity(
                    timerService, 4545, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            timerService.setNotificationBuilder(
                NotificationCompat.Builder(
                    timerService,
                    timerService.getRunningChannelId()
                )
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(timerTypeAsString)
                    .setContentIntent(mPendingIntent)
                    .setContentText(String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds))
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setAutoCancel(true)
            )
            timerService.setNotificationHelper(NotificationManagerCompat.from(timerService))

            timerService.getNotificationBuilder()?.build()?.let {
                timerService.getNotificationHelper()?.notify(timerModel.id, it)
            }
        }
        // It is stored last, and onFinish reads it for the history start time.
        timerModel.timerLeftTime = millisUntilFinished
    }
}
