/*
 * Drives a single home-screen timer widget, whose id is kept in shared preferences under
 * TIMER_WIDGET_ID. Update broadcasts carry the timer's selected type, remaining time and state,
 * and onReceive redraws the widget from them. Colors and transparency come from preferences, the
 * main button shows pause or start by state, and a settings button opens TimerWidgetActivity. A
 * tap on the main button comes back to this same receiver as TIMER_START_FROM_WIDGET_ACTION, which
 * starts TimerService flagged as coming from the widget. onUpdate draws nothing itself; it only
 * re-broadcasts an update to this class.
 */
package com.b01t.multigrouptimer.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.dialog.TimerState
import app.dialog.formatDuration
import app.dialog.setWidgetTimerIcon
import com.b01t.multigrouptimer.R
import com.b01t.multigrouptimer.activities.TimerWidgetActivity
import com.b01t.multigrouptimer.service.TimerService
import com.common.module.storage.AppPref

class TimerWidget : AppWidgetProvider() {

    /**
     * Sends one extra-less update broadcast to this class per id. The ids are not put in the
     * intent, so the redraw in onReceive uses the -1 defaults and targets the stored id.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            val i = Intent(context, TimerWidget::class.java)
            i.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            context.sendBroadcast(i)
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        try {
            if (appWidgetIds != null) {
                for (appWidgetId in appWidgetIds) {
                    // The stored id is reset to 0 only when the deleted widget is the tracked one.
                    // Any exception from preferences is swallowed.
                    val appWidgetIdFromPrefs = AppPref.getInstance().sharedPreferences.getInt("TIMER_WIDGET_ID", 0)
                    if (appWidgetId == appWidgetIdFromPrefs)
                        AppPref.getInstance().setValue("TIMER_WIDGET_ID", 0)
                }
            }
        } catch (e:Exception){}
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive dispatches the standard widget callbacks, such as onDeleted, before the
        // custom handling below runs.
        super.onReceive(context, intent)
        val views = RemoteViews(context?.packageName, R.layout.timer_widget)
        // Every redraw targets this one stored id. 0 is both the read default and the value
        // onDeleted writes back.
        val appWidgetId = AppPref.getInstance().sharedPreferences.getInt("TIMER_WIDGET_ID", 0)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        if (intent != null && intent.action != null) {
            if (intent.action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
                // Any missing extra falls back to -1.
                val selectedType = intent.getIntExtra("TIMER_SELECTED_TYPE_FOR_WIDGET", -1)
                val time = intent.getLongExtra("TIMER_TIME_FOR_WIDGET", -1)
                val state = intent.getIntExtra("TIMER_STATE_FOR_WIDGET", -1)

                val goToAddTimerIntent = Intent(context, TimerWidgetActivity::class.java)
                goToAddTimerIntent.putExtra("IS_SETTING_CLICK", true)
                goToAddTimerIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                goToAddTimerIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                goToAddTimerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes
                // its extras on each redraw. FLAG_IMMUTABLE is added on Android 12 and later,
                // which require a mutability flag.
                val goToAddTimerPendingIntent =
                    PendingIntent.getActivity(context, 0, goToAddTimerIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)


                val startFromWidgetIntent = Intent(context, TimerWidget::class.java)
                startFromWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                startFromWidgetIntent.action = "TIMER_START_FROM_WIDGET_ACTION"
                // Request code 1111 keeps this broadcast separate from the settings intent.
                // Tapping it lands in the else branch of this method.
                val startFromWidgetPendingIntent = PendingIntent.getBroadcast(context, 1111, startFromWidgetIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT)


                val textColor = AppPref.getInstance()
                    .getValue("LAYOUT_TEXT_SELECTED_COLOR", Color.parseColor("#F9FCFF"))
                val backgroundColor = AppPref.getInstance()
                    .getValue("LAYOUT_BACKGROUND_SELECTED_COLOR", Color.parseColor("#FF8845"))
                val backgroundTransparency = AppPref.getInstance()
                    .getValue("TIMER_WIDGET_LAYOUT_BACKGROUND_TRANSPARENCY", 100)

                // Any other state, such as the -1 default, leaves the icon as the layout or the
                // previous update set it.
                if (state == TimerState.running) {
                    views.setImageViewResource(R.id.ivTimerStartFromWidget, R.drawable.ic_pause)
                } else if (state == TimerState.paused || state == TimerState.stopped) {
                    views.setImageViewResource(R.id.ivTimerStartFromWidget, R.drawable.ic_start_timer)
                }

                views.setOnClickPendingIntent(R.id.ivTimerStartFromWidget, startFromWidgetPendingIntent)
                views.setOnClickPendingIntent(R.id.ivWidgetSetting, goToAddTimerPendingIntent)
                // The reset button is hidden and its click handler cleared on every redraw.
                views.setViewVisibility(R.id.ivTimerResetFromWidget, View.INVISIBLE)
                views.setOnClickPendingIntent(R.id.ivTimerResetFromWidget, null)
                views.setInt(R.id.ivTimerWidgetTop, "setColorFilter", backgroundColor)
                // The transparency preference is passed straight to ImageView.setImageAlpha, which
                // uses a 0 to 255 scale. The default of 100 therefore draws the background partly
                // see-through.
                views.setInt(R.id.ivTimerWidgetTop, "setImageAlpha", backgroundTransparency)
                views.setTextColor(R.id.tvWidgetTimerSelectedType, textColor)
                views.setInt(R.id.ivWidgetTimerSelectedIcon, "setColorFilter", textColor)
                // The formatted text is sliced at fixed positions 0–2, 3–5 and 6–8, so it must be
                // at least eight characters in an HH:MM:SS shape. For example, "01:02:03" yields
                // "01", "02" and "03".
                views.setTextViewText(R.id.tvTimerWidgetHour, formatDuration(time).subSequence(0, 2))
                views.setTextColor(R.id.tvTimerWidgetHour, textColor)
                views.setTextViewText(R.id.tvTimerWidgetMinute, formatDuration(time).subSequence(3, 5))
                views.setTextColor(R.id.tvTimerWidgetMinute, textColor)
                views.setTextViewText(R.id.tvTimerWidgetSecond, formatDuration(time).subSequence(6, 8))
                views.setTextColor(R.id.tvTimerWidgetSecond, textColor)
                // With a null context the type icon is left unchanged.
                if (context != null)
                    setWidgetTimerIcon(context, views, selectedType)

                appWidgetManager.updateAppWidget(appWidgetId, views)
            } else if (intent.action.equals("TIMER_START_FROM_WIDGET_ACTION")) {
                val startTimerService = Intent(context, TimerService::class.java)
                startTimerService.putExtra("IS_COME_FROM_APP_WIDGET", true)

                // From Android O, startForegroundService is used so the service can be launched
                // from this receiver. The service must then call startForeground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context?.let { ContextCompat.startForegroundService(it, startTimerService) }
                } else {
                    context?.startService(startTimerService)
                }
            }
        }
    }
}
