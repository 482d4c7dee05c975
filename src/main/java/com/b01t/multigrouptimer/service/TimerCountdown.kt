/*
 * Runs one timer's countdown in one-second steps and mirrors it into the service's shared widget
 * views and notifications. Each tick sends the remaining time to the service callback, redraws the
 * home-screen widget when this timer is the widget's timer, and posts a low-priority running
 * notification if that preference is on. The tick then stores the remaining time in the model. On
 * finish the timer is cancelled through the service, and when alerts are on it is dropped from the
 * service's collections, an ongoing full-screen finish notification is posted and START_ALARM is
 * broadcast. A history row is then written, the widget is reset to the full duration and the alert
 * preference is read again.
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

@Suppress("DEPRECATION")
class TimerCountdown(
    private val model: TimerModel,
    private val service: TimerService,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // The model id fills both the first and the third argument of the callback.
        service.timerCallback?.onSingleTimerTick(
            model.id,
            millisUntilFinished,
            model.id,
            model.timerState,
            model.timerSelectedType
        )

        val timeTypeName = getTimerTypeName(model.timerSelectedType)
        // Hours are not wrapped, so past 99 hours the widget shows more than two digits. For
        // example, 3_725_000 ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds.
        val seconds = (millisUntilFinished / 1000) % 60
        val minutes = (millisUntilFinished / (60 * 1000)) % 60
        val hours = millisUntilFinished / (60 * 60 * 1000)

        //SHOW TIMER FROM APP WIDGET
        if (model.id == service.widgetTimerId) {

            //CHECK IF START OR STOP PRESSED FROM APP WIDGET
            val timerPausePendingIntent: PendingIntent?
            var intentFromWidget = Intent(service, TimerService::class.java)
            // PendingIntents for the same component are told apart by request code and not by
            // extras. Codes 10 and 20 keep the start/pause and reset intents separate.
            intentFromWidget.putExtra("IS_COME_FROM_APP_WIDGET", true)
            timerPausePendingIntent = PendingIntent.getService(
                service,
                10,
                intentFromWidget,
                PendingIntent.FLAG_IMMUTABLE
            )

            //RESET PRESSED FROM APP WIDGET
            val resetTimerOpenAppPendingIntent: PendingIntent?
            intentFromWidget = Intent(service, TimerService::class.java)
            intentFromWidget.putExtra(
                "IS_RESET_WIDGET", true
            )
            resetTimerOpenAppPendingIntent = PendingIntent.getService(
                service,
                20,
                intentFromWidget,
                PendingIntent.FLAG_IMMUTABLE
            )

            //SET INTENTS, TIME AND VISIBILITY FOR WIDGET
            service.widgetViews?.setOnClickPendingIntent(
                R.id.ivTimerStartFromWidget,
                timerPausePendingIntent
            )
            // While the timer runs the reset button is shown and wired up; onFinish hides it again
            // and clears its click handler.
            service.widgetViews?.setViewVisibility(R.id.ivTimerResetFromWidget, View.VISIBLE)
            service.widgetViews?.setOnClickPendingIntent(R.id.ivTimerResetFromWidget, resetTimerOpenAppPendingIntent)
            service.widgetViews?.let { views ->
                setWidgetTimerIcon(service, views, model.timerSelectedType)
            }
            service.widgetViews?.setTextViewText(
                R.id.tvTimerWidgetHour,
                String.format("%02d", hours)
            )
            service.widgetViews?.setTextViewText(
                R.id.tvTimerWidgetMinute,
                String.format("%02d", minutes)
            )
            service.widgetViews?.setTextViewText(
                R.id.tvTimerWidgetSecond,
                String.format("%02d", seconds)
            )
            // While the timer runs the start button shows the pause icon; onFinish restores the
            // start icon.
            service.widgetViews?.setImageViewResource(R.id.ivTimerStartFromWidget, R.drawable.ic_pause)

            //UPDATE WIDGET
            service.widgetId?.let { widgetId ->
                service.appWidgetManager?.updateAppWidget(widgetId, service.widgetViews)
            }
        }

        //SHOW RUNNING TIMER NOTIFICATION ON NOTIFICATION BAR
        if (service.notificationPref == true) {
            // Tapping the running notification opens SplashActivity. Every timer shares this
            // PendingIntent, because the request code 4747 is fixed.
            val contentIntent = Intent(service, SplashActivity::class.java)
            contentIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            val resultPendingIntent = PendingIntent.getActivity(
                service, 4747,
                contentIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // A new builder is made on every tick. Because each notify uses model.id as its id,
            // every timer keeps a single notification that is replaced in place each second.
            service.notificationBuilder = NotificationCompat.Builder(
                service,
                service.runningChannelId
            )
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(timeTypeName)
                .setContentText(
                    String.format("%02d", hours) + ":" +
                            String.format("%02d", minutes) + ":" +
                            String.format("%02d", seconds)
                )
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
            service.notificationHelper = NotificationManagerCompat.from(service)
            service.notificationBuilder?.build()?.let { notification ->
                service.notificationHelper?.notify(model.id, notification)
            }
        }
        //UPDATE LEFT TIME IN MODEL
        model.timerLeftTime = millisUntilFinished
    }

    /**
     * Anything other than true in alertPref, null included, skips the removal, the finish
     * notification and the alarm broadcast.
     */
    override fun onFinish() {

        //CANCEL COUNTDOWN
        service.cancelTimer(model, model.id)

        var stopAlarmPendingIntent: PendingIntent
        if (service.alertPref == true) {
            service.timerCountdowns.remove(model.id)
            service.activeTimers.remove(model)
            val broadcastIntent = Intent().setAction("STOP_ALARM")
            broadcastIntent.putExtra("TIMER_MODEL_ID", model.id)
            // With FLAG_ONE_SHOT the stop action can fire only once. The request code is the
            // timer's id, so each timer has its own.
            stopAlarmPendingIntent = PendingIntent.getBroadcast(
                service,
                model.id,
                broadcastIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            // This notification uses the same id, model.id, so it replaces the timer's running
            // notification. Being ongoing, it cannot be swiped away until it is cancelled.
            service.notificationBuilder = NotificationCompat.Builder(
                service,
                service.finishChannelId
            )
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("MULTI TIMER")
                .setContentText("FINISH TIMER")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(true)
                .setFullScreenIntent(service.alarmScreenIntent(model.id), true)
                .addAction(
                    R.mipmap.ic_launcher, "STOP ALARM", stopAlarmPendingIntent
                )
            service.notificationHelper = NotificationManagerCompat.from(service)
            service.notificationBuilder?.build()?.let { notification ->
                service.notificationHelper?.notify(model.id, notification)
            }
            // START_ALARM carries no extras, unlike STOP_ALARM, which carries the timer id.
            service.sendBroadcast(Intent().setAction("START_ALARM"))
        }

        // The start time is worked back from the time that has run. With timerTime 60_000 and a
        // last stored timerLeftTime of 1_000, the row starts 59_000 ms before now and ends 1_000
        // ms after now. The row is not written when the database is null.
        service.database?.timerDao()?.insertTimerHistory(
            TimerHistoryModel(
                0,
                model.id,
                model.timerSelectedType,
                System.currentTimeMillis() - (model.timerTime - model.timerLeftTime),
                System.currentTimeMillis() + 1_000
            )
        )

        //UI CHANGES FOR APP WIDGET
        val hour = model.timerTime / (1000 * 60 * 60)
        // The widget shows the full configured duration again, not the time left. For example,
        // 5_400_000 ms shows as 01:30:00.
        val minute = (model.timerTime / (1000 * 60)) % 60
        val second = (model.timerTime / 1000) % 60
        if (model.id == service.widgetTimerId) {
            //RUN START FROM APP WIDGET
            var intent = Intent(service, TimerService::class.java)
            intent.putExtra("IS_COME_FROM_APP_WIDGET", true)
            // This uses the same request code 10 and extra as the tick's start/pause intent, so
            // the widget button keeps sending the same request after the timer finishes.
            val timerPausePendingIntent: PendingIntent = PendingIntent.getService(
                service,
                10,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            service.widgetViews?.setOnClickPendingIntent(
                R.id.ivTimerStartFromWidget,
                timerPausePendingIntent
            )
            //RUN RESET FROM APP WIDGET
            service.widgetViews?.setViewVisibility(R.id.ivTimerResetFromWidget, View.INVISIBLE)
            // A null intent removes the reset click handler while the button is hidden.
            service.widgetViews?.setOnClickPendingIntent(R.id.ivTimerResetFromWidget, null)
            service.widgetViews?.let { views ->
                setWidgetTimerIcon(service, views, model.timerSelectedType)
            }
            service.widgetViews?.setTextViewText(
                R.id.tvTimerWidgetHour,
                String.format("%02d", hour)
            )
            service.widgetViews?.setTextViewText(
                R.id.tvTimerWidgetMinute,
                String.format("%02d", minute)
            )
            service.widgetViews?.setTextViewText(
                R.id.tvTimerWidgetSecond,
                String.format("%02d", second)
            )
            service.widgetViews?.setImageViewResource(R.id.ivTimerStartFromWidget, R.drawable.ic_start_timer)

            // The widget views are refreshed only when the service holds a widget id.
            service.widgetId?.let { widgetId ->
                AppWidgetManager.getInstance(service.applicationContext)
                    .notifyAppWidgetViewDataChanged(widgetId, R.id.rlMainTimerWidgetLayout)
            }

            //BROADCAST WIDGET UPDATE
            intent = Intent(service.applicationContext, TimerWidget::class.java)
            // The broadcast gives TimerWidget the finished timer's id, state, type and full
            // duration.
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra("TIMER_ID_FOR_WIDGET", model.id)
            intent.putExtra("TIMER_STATE_FOR_WIDGET", model.timerState)
            intent.putExtra("TIMER_SELECTED_TYPE_FOR_WIDGET", model.timerSelectedType)
            intent.putExtra("TIMER_TIME_FOR_WIDGET", model.timerTime)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, service.widgetId)
            // The widget id is saved to preferences before the broadcast is sent.
            service.widgetId?.let { widgetId ->
                AppPref.getInstance()
                    .setValue("TIMER_WIDGET_ID", widgetId)
            }
            service.sendBroadcast(intent)

            //UPDATE WIDGET
            service.widgetId?.let { widgetId ->
                service.appWidgetManager?.updateAppWidget(widgetId, service.widgetViews)
            }
        }

        //GET PREFERENCES
        service.alertPref = AppPref.getInstance().getValue("ALERT_PREFERENCE", false)
    }
}
