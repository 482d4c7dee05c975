/*
 * Runs one standalone timer as a CountDownTimer with one-second ticks. Each tick reports the
 * remaining time to the service callback. If this is the timer shown on the home screen widget,
 * the tick also redraws the widget digits with a pause icon and a working reset button, and with
 * notifications on it refreshes a running notification. On finish it cancels the timer in
 * TimerService, optionally raises the full-screen alarm and saves a history row. It then puts the
 * widget back to the full duration and reloads the alert preference. The widget views, the widget
 * id and the notification objects are held by TimerService and shared with other countdowns.
 */
package com.b01t.multigrouptimer.service

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.CountDownTimer
import android.view.View

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.b01t.multigrouptimer.R
import com.b01t.multigrouptimer.activities.SplashActivity
import com.b01t.multigrouptimer.appwidget.TimerWidget
import com.b01t.multigrouptimer.datalayers.model.TimerHistoryModel
import com.b01t.multigrouptimer.datalayers.model.TimerModel
import com.common.module.storage.AppPref

import app.dialog.getTimerTypeName
import app.dialog.setWidgetTimerIcon

/**
 * timerModel supplies the id, type and remaining time read and written here. durationModel
 * supplies the full timerTime shown after finish, the id matched against the widget in onTick and
 * the type sent with each tick.
 */
class SingleTimerCountdown(
    private val timerModel: TimerModel,
    private val durationModel: TimerModel,
    private val timerService: TimerService,
    milliseconds: Long
) : CountDownTimer(milliseconds, 1000) {

    override fun onFinish() {
        // Cancellation comes first, so the service has dropped this timer before any alarm or
        // widget work.
        timerService.cancelTimer(timerModel, timerModel.id)

        // A null preference counts as off, so no alarm is raised.
        if (timerService.getAlertPref() == true) {
            val intent = Intent()
            intent.action = "STOP_ALARM"
            intent.putExtra("TIMER_MODEL_ID", timerModel.id)
            // One stop action per timer: the request code is the timer's id.
            val stopAlarmIntent = PendingIntent.getBroadcast(
                timerService,
                timerModel.id,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            // This is built like the group alarm but with a fixed title. Its id, timerModel.id,
            // replaces this timer's running notification.
            timerService.setNotificationBuilder(
                NotificationCompat.Builder(
                    timerService,
                    timerService.getFinishChannelId()
                )
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("MULTI TIMER")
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
            // START_ALARM has no extras or target and is sent only after the alarm notification is
            // posted.
            timerService.sendBroadcast(Intent().setAction("START_ALARM"))
        }

        // timerLeftTime holds the last tick's value. For example, timerTime 300000 and
        // timerLeftTime 1000 give a start of now minus 299000.
        timerService.getDatabase()?.timerDao()?.insertTimerHistory(
            TimerHistoryModel(
                0,
                timerModel.id,
                timerModel.timerSelectedType,
                System.currentTimeMillis() - (timerModel.timerTime - timerModel.timerLeftTime),
                System.currentTimeMillis() + 1000
            ))

        // These use the full duration, not the remaining time, so the widget shows the timer ready
        // to run again. For example, 90000 ms shows as 00:01:30.
        val hours = durationModel.timerTime / 3600000
        val minutes = durationModel.timerTime / 60000 % 60
        val seconds = durationModel.timerTime / 1000 % 60

        // Reset the home screen widget to the full duration of the finished timer
        if (timerModel.id == timerService.getWidgetTimerId()) {
            // Request code 10 and an intent equal to the one onTick builds mean getService returns
            // the same start PendingIntent. Extras are ignored when PendingIntents are matched.
            val intent = Intent(timerService, TimerService::class.java)
            intent.putExtra("IS_COME_FROM_APP_WIDGET", true)
            val mPendingIntent =
                PendingIntent.getService(timerService, 10, intent, PendingIntent.FLAG_IMMUTABLE)
            timerService.getWidgetViews()
                ?.setOnClickPendingIntent(R.id.ivTimerStartFromWidget, mPendingIntent)
            // Hiding the reset button and clearing its click handler leaves start as the only
            // active control.
            timerService.getWidgetViews()
                ?.setViewVisibility(R.id.ivTimerResetFromWidget, View.INVISIBLE)
            timerService.getWidgetViews()
                ?.setOnClickPendingIntent(R.id.ivTimerResetFromWidget, null)
            timerService.getWidgetViews()?.let {
                setWidgetTimerIcon(
                    timerService,
                    it,
                    timerModel.timerSelectedType
                )
            }
            timerService.getWidgetViews()
                ?.setTextViewText(R.id.tvTimerWidgetHour, String.format("%02d", hours))
            timerService.getWidgetViews()
                ?.setTextViewText(R.id.tvTimerWidgetMinute, String.format("%02d", minutes))
            timerService.getWidgetViews()
                ?.setTextViewText(R.id.tvTimerWidgetSecond, String.format("%02d", seconds))
            // The start icon replaces the pause icon that was set while ticking.
            timerService.getWidgetViews()
                ?.setImageViewResource(R.id.ivTimerStartFromWidget, R.drawable.ic_start_timer)
            // This step and the later update steps run only when the service has a widget id.
            timerService.getWidgetId()
                ?.let {
                    timerService.applicationContext.run {
                        AppWidgetManager.getInstance(this)
                            .notifyAppWidgetViewDataChanged(it, R.id.rlMainTimerWidgetLayout)
                    }
                }

            // An explicit ACTION_APPWIDGET_UPDATE broadcast to TimerWidget carries this timer's
            // id, state, type and full time, so the provider can redraw from them.
            val widgetUpdateIntent = Intent(
                timerService.applicationContext,
                TimerWidget::class.java
            )
            widgetUpdateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            widgetUpdateIntent.putExtra("TIMER_ID_FOR_WIDGET", timerModel.id)
            widgetUpdateIntent.putExtra("TIMER_STATE_FOR_WIDGET", timerModel.timerState)
            widgetUpdateIntent.putExtra(
                "TIMER_SELECTED_TYPE_FOR_WIDGET",
                timerModel.timerSelectedType
            )
            widgetUpdateIntent.putExtra("TIMER_TIME_FOR_WIDGET", timerModel.timerTime)
            widgetUpdateIntent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                timerService.getWidgetId()
            )
            // The widget id is saved under TIMER_WIDGET_ID before the broadcast goes out.
            timerService.getWidgetId()?.let { AppPref.getInstance().setValue("TIMER_WIDGET_ID", it) }
            timerService.sendBroadcast(widgetUpdateIntent)

            // The service's own RemoteViews, with the changes above, are also pushed directly
            // alongside the broadcast.
            timerService.getWidgetId()?.let {
                timerService.getAppWidgetManager()?.updateAppWidget(
                    it,
                    timerService.getWidgetViews()
                )
            }
        }

        // Reload the stored alert preference
        timerService.run {
            // ALERT_PREFERENCE is read back from shared preferences and defaults to false when
            // unset.
            setAlertPref(AppPref.getInstance().sharedPreferences.getBoolean("ALERT_PREFERENCE", false))
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // timerModel.id fills both id arguments, while the type comes from durationModel.
        timerService.getTimerCallback()
            ?.onSingleTimerTick(
                timerModel.id,
                millisUntilFinished,
                timerModel.id, timerModel.timerState,
                durationModel.timerSelectedType
            )

        val timerTypeAsString = getTimerTypeName(timerModel.timerSelectedType)

        // For example, 59000 ms gives 0, 0 and 59, shown as 00:00:59.
        val hours = millisUntilFinished / 3600000
        val minutes = millisUntilFinished / 60000 % 60
        val seconds = millisUntilFinished / 1000 % 60

        // The widget is touched only when durationModel's id matches the service's widget timer
        // id.
        if (durationModel.id == timerService.getWidgetTimerId()) {
            val intentStart = Intent(timerService, TimerService::class.java)
            intentStart.putExtra("IS_COME_FROM_APP_WIDGET", true)
            // Start and reset both target TimerService and differ only in extras. The distinct
            // request codes 10 and 20 keep them as separate PendingIntents.
            val mPendingIntentStart =
                PendingIntent.getService(
                    timerService, 10, intentStart,
                    PendingIntent.FLAG_IMMUTABLE
                )
            val intentReset = Intent(timerService, TimerService::class.java)
            intentReset.putExtra("IS_RESET_WIDGET", true)
            val mPendingIntentReset =
                PendingIntent.getService(
                    timerService, 20, intentReset,
                    PendingIntent.FLAG_IMMUTABLE
                )
            // While the timer runs, the start button toggles through the service and shows a pause
            // icon, and reset is shown and wired to IS_RESET_WIDGET.
            timerService.getWidgetViews()
                ?.setOnClickPendingIntent(R.id.ivTimerStartFromWidget, mPendingIntentStart)
            timerService.getWidgetViews()
                ?.setViewVisibility(R.id.ivTimerResetFromWidget, View.VISIBLE)
            timerService.getWidgetViews()
                ?.setOnClickPendingIntent(R.id.ivTimerResetFromWidget, mPendingIntentReset)
            timerService.getWidgetViews()?.let {
                setWidgetTimerIcon(
                    timerService,
                    it,
                    timerModel.timerSelectedType
                )
            }
            timerService.getWidgetViews()
                ?.setTextViewText(R.id.tvTimerWidgetHour, String.format("%02d", hours))
            timerService.getWidgetViews()
                ?.setTextViewText(R.id.tvTimerWidgetMinute, String.format("%02d", minutes))
            timerService.getWidgetViews()
                ?.setTextViewText(R.id.tvTimerWidgetSecond, String.format("%02d", seconds))
            timerService.getWidgetViews()
                ?.setImageViewResource(R.id.ivTimerStartFromWidget, R.drawable.ic_pause)

            // The views are pushed to the widget on every tick.
            timerService.getWidgetId()?.let {
                timerService.getAppWidgetManager()?.updateAppWidget(
                    it,
                    timerService.getWidgetViews()
                )
            }
        }

        if (timerService.getNotificationPref() == true) {
            val intent = Intent(timerService, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Request code 4444 differs from the group countdown's 4545, so the two kinds of
            // running notification keep separate PendingIntents.
            val mPendingIntent =
                PendingIntent.getActivity(
                    timerService, 4444, intent,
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

            // Using timerModel.id as the notification id makes each tick replace the last
            // notification instead of adding another.
            timerService.getNotificationBuilder()?.build()?.let {
                timerService.getNotificationHelper()?.notify(timerModel.id, it)
            }
        }
        // This is written after the widget and notification work, and onFinish reads it for the
        // history start time.
        timerModel.timerLeftTime = millisUntilFinished
    }
}
