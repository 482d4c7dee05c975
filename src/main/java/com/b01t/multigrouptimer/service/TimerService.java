/*
 * A foreground Android service that runs single countdown timers, sequential group timers and a
 * stopwatch, and rings a looping alarm when a timer finishes. Each start command carries one flag
 * that picks which toggle runs. Bound screens receive ticks through TimerCallback and
 * GroupActionListener. Static lists and per-id maps hold the live timer objects, and the countdown
 * classes read them through the getters and report back through cancelTimer and
 * finishIndividualTimer. stopIfIdle ends the service once no timer, stopwatch time or alarm is
 * left.
 */
package com.b01t.multigrouptimer.service;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.b01t.multigrouptimer.R;
import com.b01t.multigrouptimer.activities.MainActivity;
import com.b01t.multigrouptimer.appwidget.TimerWidget;
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase;
import com.b01t.multigrouptimer.datalayers.model.GroupWithMultipleTimer;
import com.b01t.multigrouptimer.datalayers.model.TimerModel;
import com.common.module.storage.AppPref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.TimerState;
import listener.GroupActionListener;
import listeners.TimerCallback;

/**
 * Runs the single timers, the groups' timers one after another, and the stopwatch, in the
 * foreground, and rings the alarm when a timer finishes. Screens start it with one command per
 * click and bind to it to hear the ticks.
 */
public class TimerService extends Service {
    /** The timers of the group opened in GroupWiseTimerActivity. */
    public static ArrayList<TimerModel> timerQueue = new ArrayList<>();
    /** The groups of the group list, by position. */
    public static List<GroupWithMultipleTimer> groupTimerList = new ArrayList<>();
    /** The single timers of the timer list, by position. */
    public static List<TimerModel> savedTimers = new ArrayList<>();
    /**
     * Stopwatch milliseconds, kept while paused. stopIfIdle stops the service only when this is
     * zero, so a paused stopwatch keeps the service alive.
     */
    public static long stopwatchElapsedTime;
    /** The running service, or null. */
    public static TimerService instance;

    /** Timer ids are row ids from 1 up, so the service's own notification never meets one. */
    private static final int FOREGROUND_ID = Integer.MAX_VALUE;

    /**
     * Gives bound clients this same instance through TimerBinder.getService.
     */
    private final IBinder binder = new TimerBinder();
    /**
     * The single bound screen's listener, or null. Every report checks for null, and deferred
     * reports capture it first.
     */
    private TimerCallback timerCallback;
    private GroupActionListener stopwatchListener;
    private TimerDatabase database;
    /**
     * Stays null until the first widget command. Until then resetWidgetTimer reads the id from the
     * preferences instead.
     */
    private Integer widgetTimerId;
    private Integer widgetId;
    private RemoteViews widgetViews;
    private AppWidgetManager appWidgetManager;
    /**
     * Both preferences are re-read on every start command and default to false. They are null
     * before the first command, which Boolean.TRUE.equals treats as false.
     */
    private Boolean notificationPref;
    private Boolean alertPref;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManagerCompat notificationHelper;
    private String runningChannelId;
    private String finishChannelId;
    /**
     * Single timer id to its countdown. An entry exists only while that timer runs, because
     * pausing removes it.
     */
    private final Map<Integer, CountDownTimer> timerCountdowns = new HashMap<>();
    /**
     * Single timers that have been started and not stopped, paused ones included. These are the
     * objects that countdowns and reports change.
     */
    private final List<TimerModel> activeTimers = new ArrayList<>();
    private TimerModel currentTimer;
    /**
     * Group timer id to its countdown. Unlike single timers, a paused entry stays here, so its
     * presence tells toggleGroupTimer to resume rather than restart.
     */
    private final Map<Integer, GroupTimerCountdown> groupCountdowns = new HashMap<>();
    /**
     * Same keys as groupCountdowns: every path that puts or removes a timer id in one does the
     * same in the other.
     */
    private final Map<Integer, GroupWithMultipleTimer> groupsByTimerId = new HashMap<>();
    private GroupWithMultipleTimer currentGroup;
    private boolean widgetReset;
    /**
     * One-shot flag read and cleared by toggleGroupTimerOf.
     */
    private boolean groupTimerPaused;
    /**
     * Created on the first alarm and reused after that.
     */
    private MediaPlayer alarmPlayer;
    /**
     * Main-looper handler: stopwatch ticks and deferred reports run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A clock base chosen so that elapsedRealtime minus this value equals the stopwatch time.
     */
    private long stopwatchStart;
    private boolean stopwatchRunning;

    public final class TimerBinder extends Binder {
        public TimerService getService() {
            return TimerService.this;
        }
    }

    /**
     * START_ALARM rings the alarm. The only other registered action, STOP_ALARM, silences the
     * alarm, removes that timer's notification and lets the service stop.
     */
    private final BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("START_ALARM".equals(intent.getAction())) {
                startAlarm();
            } else {
                if (alarmPlayer != null && alarmPlayer.isPlaying()) {
                    alarmPlayer.stop();
                    // startAlarm prepares only a newly made player, so a stopped player is
                    // prepared again here before it can be reused.
                    alarmPlayer.prepareAsync();
                }
                // The default of -1 matches no notification, since timer ids start at 1.
                notificationHelper.cancel(intent.getIntExtra("TIMER_MODEL_ID", -1));
                stopIfIdle(false);
            }
        }
    };

    /**
     * Reposts itself every 10 ms until removed. Each tick recomputes the time from the clock, so
     * late ticks add no drift. For example, 3,723,456 ms gives 1 h, 2 min, 3 s and 456 ms.
     */
    private final Runnable stopwatchTick = new Runnable() {
        @Override
        public void run() {
            stopwatchElapsedTime = SystemClock.elapsedRealtime() - stopwatchStart;
            if (stopwatchListener != null) {
                long t = stopwatchElapsedTime;
                stopwatchListener.onTimerTick(0, t, (int) (t / 3600000), (int) (t / 60000 % 60), (int) (t / 1000 % 60), (int) (t % 1000));
            }
            handler.postDelayed(this, 10);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Cleared in onDestroy, so a non-null value means the service is alive.
        instance = this;
        database = TimerDatabase.getInstance(this);
        notificationHelper = NotificationManagerCompat.from(this);
        runningChannelId = getPackageName() + "RUNNING";
        finishChannelId = getPackageName() + "FINISH";
        // Channels exist only from API 26: low importance for running timers, high for finished
        // ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(runningChannelId, "Running timers", NotificationManager.IMPORTANCE_LOW));
            manager.createNotificationChannel(new NotificationChannel(finishChannelId, "Finished timers", NotificationManager.IMPORTANCE_HIGH));
        }
        IntentFilter filter = new IntentFilter("START_ALARM");
        filter.addAction("STOP_ALARM");
        // This flag exists from API 33, and RECEIVER_NOT_EXPORTED keeps other apps' broadcasts
        // out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(alarmReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(alarmReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationPref = AppPref.getInstance().getValue("TIMER_NOTIFICATION_PREFERENCE", false);
        alertPref = AppPref.getInstance().getValue("ALERT_PREFERENCE", false);
        // Every command re-enters the foreground with a fixed notification under FOREGROUND_ID, so
        // timer notifications posted under their own ids never replace it.
        startForeground(FOREGROUND_ID, new NotificationCompat.Builder(this, runningChannelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build());
        // The first flag that is true wins. A command with no flag only refreshes the preferences
        // and the foreground notification.
        if (intent != null) {
            if (intent.getBooleanExtra("IS_COME_FROM_TIMER_FRAGMENT", false)) {
                TimerModel model = intent.getParcelableExtra("INDIVIDUAL_TIMER_MODEL");
                if (model != null) {
                    toggleSingleTimer(model);
                }
            } else if (intent.getBooleanExtra("IS_COME_FROM_GROUP_WISE_TIMER_ACTIVITY", false)) {
                // With the default of -1, indexOf finds no timer and the toggle returns.
                toggleGroupTimer(intent.getIntExtra("TIMER_ID_FROM_GROUP_WISE_ACTIVITY", -1));
            } else if (intent.getBooleanExtra("IS_COME_FROM_APP_WIDGET", false)) {
                toggleWidgetTimer();
            } else if (intent.getBooleanExtra("IS_RESET_WIDGET", false)) {
                resetWidgetTimer();
            }
        }
        // Not sticky: if the service is killed it is not recreated, and its in-memory countdowns
        // are lost.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Cancels every countdown so none ticks into a destroyed service. Paused group countdowns
        // are cancelled again, which is harmless.
        for (CountDownTimer countdown : timerCountdowns.values()) {
            countdown.cancel();
        }
        for (GroupTimerCountdown countdown : groupCountdowns.values()) {
            countdown.cancel();
        }
        handler.removeCallbacks(stopwatchTick);
        unregisterReceiver(alarmReceiver);
        if (alarmPlayer != null) {
            alarmPlayer.release();
        }
        instance = null;
        super.onDestroy();
    }

    /**
     * Linear search by id; returns null when the timer is not active.
     */
    private TimerModel findActive(int id) {
        for (TimerModel model : activeTimers) {
            if (model.getId() == id) {
                return model;
            }
        }
        return null;
    }

    /**
     * Starts a stopped single timer, pauses a running one and resumes a paused one.
     */
    private void toggleSingleTimer(TimerModel timer) {
        // When the timer is already active, the held object is used instead of the passed one, so
        // its time left and state win.
        TimerModel model = findActive(timer.getId());
        if (model == null) {
            model = timer;
            // The first start of a timer begins from its full time.
            model.setTimerLeftTime(model.getTimerTime());
            activeTimers.add(model);
        }
        currentTimer = model;
        // Running means pause; stopped or paused means start or resume. For example, a 60,000 ms
        // timer paused at 42,000 resumes with a 42,000 ms countdown.
        if (model.getTimerState() == TimerState.getRunning()) {
            CountDownTimer countdown = timerCountdowns.remove(model.getId());
            if (countdown != null) {
                countdown.cancel();
            }
            model.setTimerState(TimerState.getPaused());
            if (timerCallback != null) {
                timerCallback.onSingleTimerTick(model.getId(), model.getTimerLeftTime(), model.getId(), model.getTimerState(), model.getTimerSelectedType());
            }
            // The Integer is unboxed for the comparison, and the null check before it prevents an
            // exception.
            if (widgetTimerId != null && widgetTimerId == model.getId()) {
                updateWidget(model, model.getTimerLeftTime());
            }
        } else {
            model.setTimerState(TimerState.getRunning());
            SingleTimerCountdown countdown = new SingleTimerCountdown(model, model, this, model.getTimerLeftTime());
            timerCountdowns.put(model.getId(), countdown);
            countdown.start();
        }
    }

    /**
     * The widget toggles the timer chosen for it in TimerWidgetActivity.
     */
    private void toggleWidgetTimer() {
        // The defaults are -1 and 0 when no widget timer is set. The views and manager are kept
        // for the getters.
        widgetTimerId = AppPref.getInstance().getValue("TIMER_ID_FOR_GET_TIMER_WIDGET_INFO", -1);
        widgetId = AppPref.getInstance().getValue("TIMER_WIDGET_ID", 0);
        widgetViews = new RemoteViews(getPackageName(), R.layout.timer_widget);
        appWidgetManager = AppWidgetManager.getInstance(this);
        // The active copy is preferred over the database row, so a paused widget timer resumes
        // from its time left.
        TimerModel model = findActive(widgetTimerId);
        if (model == null) {
            model = database.timerDao().getModelFromIdForWidget(widgetTimerId);
        }
        if (model != null) {
            toggleSingleTimer(model);
        }
    }

    private void resetWidgetTimer() {
        // Falls back to the preference when no widget command has run since the service started.
        int id = widgetTimerId != null ? widgetTimerId : AppPref.getInstance().getValue("TIMER_ID_FOR_GET_TIMER_WIDGET_INFO", -1);
        TimerModel model = findActive(id);
        if (model != null) {
            stopSingleTimer(model);
            if (timerCallback != null) {
                // Reports the full time, because a reset shows the timer as new.
                timerCallback.onSingleTimerTick(id, model.getTimerTime(), id, model.getTimerState(), model.getTimerSelectedType());
            }
        } else {
            model = database.timerDao().getModelFromIdForWidget(id);
        }
        if (model != null) {
            updateWidget(model, model.getTimerTime());
        }
        // The reset may have removed the last running timer.
        stopIfIdle(false);
    }

    /**
     * TimerWidget draws the timer with its stored colours.
     */
    private void updateWidget(TimerModel model, long time) {
        // The intent names TimerWidget explicitly, so only that receiver gets the update.
        Intent intent = new Intent(this, TimerWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra("TIMER_ID_FOR_WIDGET", model.getId());
        intent.putExtra("TIMER_STATE_FOR_WIDGET", model.getTimerState());
        intent.putExtra("TIMER_SELECTED_TYPE_FOR_WIDGET", model.getTimerSelectedType());
        intent.putExtra("TIMER_TIME_FOR_WIDGET", time);
        sendBroadcast(intent);
    }

    /**
     * The single timer stops and is no longer active.
     */
    private void stopSingleTimer(TimerModel model) {
        // Cancels the countdown if it runs, then drops every trace of the timer: its state, its
        // active entry and its notification.
        CountDownTimer countdown = timerCountdowns.remove(model.getId());
        if (countdown != null) {
            countdown.cancel();
        }
        model.setTimerState(TimerState.getStopped());
        activeTimers.remove(model);
        notificationHelper.cancel(model.getId());
    }

    /**
     * A single timer finished: it stops and is no longer active.
     */
    public void cancelTimer(TimerModel model, int id) {
        stopSingleTimer(model);
        // Reported once the countdown's finish has recorded the history from the last time left.
        TimerCallback callback = timerCallback;
        if (callback != null) {
            handler.post(() -> callback.onSingleTimerTick(id, model.getTimerTime(), id, model.getTimerState(), model.getTimerSelectedType()));
        }
        // When alerts are on, the service stays until STOP_ALARM, because the alarm receiver lives
        // in it.
        stopIfIdle(Boolean.TRUE.equals(alertPref));
    }

    /**
     * The group a timer belongs to: the listed one, whose timers the screens show, else the stored.
     */
    private GroupWithMultipleTimer groupOf(int timerId) {
        // The running map comes first, so an active timer resolves to the object its countdown is
        // updating.
        GroupWithMultipleTimer group = groupsByTimerId.get(timerId);
        if (group != null) {
            return group;
        }
        for (GroupWithMultipleTimer listed : groupTimerList) {
            if (listed.getLstTimer() != null && indexOf(listed, timerId) >= 0) {
                return listed;
            }
        }
        return database.timerDao().getGroupDataWithTimerId(timerId);
    }

    /**
     * Position of the timer in the group's list, or -1.
     */
    private static int indexOf(GroupWithMultipleTimer group, int timerId) {
        for (int i = 0; i < group.getLstTimer().size(); i++) {
            if (group.getLstTimer().get(i).getId() == timerId) {
                return i;
            }
        }
        return -1;
    }

    private void toggleGroupTimer(int timerId) {
        GroupWithMultipleTimer group = groupOf(timerId);
        if (group == null) {
            return;
        }
        int index = indexOf(group, timerId);
        if (index < 0) {
            return;
        }
        TimerModel model = group.getLstTimer().get(index);
        GroupTimerCountdown countdown = groupCountdowns.get(timerId);
        // No countdown means a new start from full time. A countdown with a running timer means
        // pause. Otherwise the timer is paused and resumes from its time left.
        if (countdown == null) {
            startGroupTimerOf(group, index);
        } else if (model.getTimerState() == TimerState.getRunning()) {
            // The countdown is cancelled but kept in the map, which marks the timer as paused.
            countdown.cancel();
            model.setTimerState(TimerState.getPaused());
            reportGroupTimer(timerCallback, model, index, model.getTimerLeftTime());
        } else {
            startGroupCountdown(group, index, model.getTimerLeftTime());
        }
    }

    private void startGroupCountdown(GroupWithMultipleTimer group, int position, long millis) {
        TimerModel model = group.getLstTimer().get(position);
        model.setTimerState(TimerState.getRunning());
        // Records which position of the group is running.
        group.setRunningTimerIndex(position);
        GroupTimerCountdown countdown = new GroupTimerCountdown(model, group, this, position, millis);
        // Replaces any earlier countdown under this id, such as the one cancelled at pause.
        groupCountdowns.put(model.getId(), countdown);
        groupsByTimerId.put(model.getId(), group);
        currentGroup = group;
        countdown.start();
    }

    /**
     * Static, with the listener passed in, so deferred posts use the one captured earlier. The
     * tick is sent first, then the progress.
     */
    private static void reportGroupTimer(TimerCallback callback, TimerModel model, int position, long time) {
        if (callback != null) {
            callback.onGroupTimerTick(model.getId(), time, model.getGroupId(), model.getTimerState(), position, model.getTimerSelectedType());
            callback.onGroupTimerProgress(time, model.getId(), model.getGroupId(), model.getTimerState(), model.getTimerSelectedType());
        }
    }

    /**
     * Starts the group's timer at position from its full time.
     */
    public void startGroupTimerOf(GroupWithMultipleTimer group, int position) {
        TimerModel model = group.getLstTimer().get(position);
        // Resets the time left so that later pauses and resumes count from the full duration.
        model.setTimerLeftTime(model.getTimerTime());
        startGroupCountdown(group, position, model.getTimerTime());
    }

    /**
     * Resumes the group's paused timer when the chain asked for it, else pauses its running one.
     */
    public void toggleGroupTimerOf(GroupWithMultipleTimer group) {
        // Only timers with a live countdown are considered. The state is read from the held
        // group's copy, which is the object the countdown updates.
        for (TimerModel timer : group.getLstTimer()) {
            int id = timer.getId();
            GroupWithMultipleTimer held = groupsByTimerId.get(id);
            if (groupCountdowns.containsKey(id) && held != null) {
                int state = held.getLstTimer().get(indexOf(held, id)).getTimerState();
                // With the flag set, the first paused timer resumes. With it clear, the first
                // timer that is not paused, meaning the running one, gets paused.
                if ((state == TimerState.getPaused()) == groupTimerPaused) {
                    toggleGroupTimer(id);
                    break;
                }
            }
        }
        // Cleared on every call, so the flag applies to one toggle only.
        groupTimerPaused = false;
    }

    public void setGroupTimerPaused(boolean groupTimerPaused) {
        this.groupTimerPaused = groupTimerPaused;
    }

    /**
     * A group's timer finished or was reset: it stops and shows its full time again.
     */
    public void finishIndividualTimer(TimerModel timer, int position) {
        // The entries are removed without calling cancel, so the caller must already have finished
        // or stopped this countdown.
        groupCountdowns.remove(timer.getId());
        groupsByTimerId.remove(timer.getId());
        timer.setTimerState(TimerState.getStopped());
        notificationHelper.cancel(timer.getId());
        // Reported once the countdown's finish has recorded the history from the last time left.
        TimerCallback callback = timerCallback;
        // Reports the full time, because the timer now shows as new.
        handler.post(() -> reportGroupTimer(callback, timer, position, timer.getTimerTime()));
        stopIfIdle(Boolean.TRUE.equals(alertPref));
    }

    /**
     * Stops every timer of the group, for a reset from the detail screen.
     */
    public void finishGroupTimer(GroupWithMultipleTimer group, TimerModel timer, int position) {
        // Only timers that have a countdown, running or paused, are cancelled and reported. The
        // rest of the group is left as it is.
        for (int i = 0; i < group.getLstTimer().size(); i++) {
            TimerModel model = group.getLstTimer().get(i);
            GroupTimerCountdown countdown = groupCountdowns.remove(model.getId());
            if (countdown != null) {
                countdown.cancel();
                groupsByTimerId.remove(model.getId());
                model.setTimerState(TimerState.getStopped());
                notificationHelper.cancel(model.getId());
                reportGroupTimer(timerCallback, model, i, model.getTimerTime());
            }
        }
        widgetReset = false;
    }

    private void startAlarm() {
        try {
            // Built once with alarm usage and the default alarm ringtone, looping, and prepared
            // synchronously before the first start.
            if (alarmPlayer == null) {
                alarmPlayer = new MediaPlayer();
                alarmPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
                alarmPlayer.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                alarmPlayer.setLooping(true);
                alarmPlayer.prepare();
            }
            alarmPlayer.start();
            new AlarmSoundTimer(this).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * With nothing left to run the service leaves. A finish alert keeps it until the alarm is
     * stopped, since its receiver rings the alarm.
     */
    private void stopIfIdle(boolean alarmComing) {
        // Counts an alert that is about to ring as well as one already playing.
        boolean alarmDue = alarmComing || (alarmPlayer != null && alarmPlayer.isPlaying());
        // For example, a stopwatch paused at 5,000 ms keeps the service even with no timers left.
        if (activeTimers.isEmpty() && groupCountdowns.isEmpty() && !stopwatchRunning && stopwatchElapsedTime == 0 && !alarmDue) {
            if (timerCallback != null) {
                timerCallback.onStopRequested(true);
            }
            if (stopwatchListener != null) {
                stopwatchListener.onServiceStateChanged(true);
            }
            // Listeners are told before stopping. stopForeground(true) also removes the foreground
            // notification.
            stopForeground(true);
            stopSelf();
        }
    }

    public void registerListener(GroupActionListener listener) {
        stopwatchListener = listener;
        long t = stopwatchElapsedTime;
        // Sends the current value at once, so a new screen shows a paused stopwatch without
        // waiting for a tick.
        listener.onTimerUpdated(t, (int) (t / 3600000), (int) (t / 60000 % 60), (int) (t / 1000 % 60), (int) (t % 1000));
    }

    public void startStopwatch() {
        if (stopwatchRunning) {
            return;
        }
        stopwatchRunning = true;
        // Shifts the base back by the time already counted. For example, with 5,000 ms stored and
        // the clock at 100,000, the base becomes 95,000, and a tick at 100,250 shows 5,250.
        stopwatchStart = SystemClock.elapsedRealtime() - stopwatchElapsedTime;
        handler.post(stopwatchTick);
    }

    public void pauseStopwatch() {
        if (!stopwatchRunning) {
            return;
        }
        stopwatchRunning = false;
        // Ticks stop first; the final value is then taken at the moment of the pause.
        handler.removeCallbacks(stopwatchTick);
        stopwatchElapsedTime = SystemClock.elapsedRealtime() - stopwatchStart;
        if (stopwatchListener != null) {
            long t = stopwatchElapsedTime;
            stopwatchListener.onTimerPaused(0, t, (int) (t / 3600000), (int) (t / 60000 % 60), (int) (t / 1000 % 60));
        }
    }

    public void resetStopwatch() {
        stopwatchRunning = false;
        handler.removeCallbacks(stopwatchTick);
        stopwatchElapsedTime = 0;
        if (stopwatchListener != null) {
            stopwatchListener.onTimerUpdated(0, 0, 0, 0, 0);
        }
        // A reset stopwatch no longer keeps the service alive.
        stopIfIdle(false);
    }

    public boolean isStopwatchRunning() {
        return stopwatchRunning;
    }

    public TimerCallback getTimerCallback() {
        return timerCallback;
    }

    public void setTimerCallback(TimerCallback timerCallback) {
        this.timerCallback = timerCallback;
    }

    public TimerDatabase getDatabase() {
        return database;
    }

    public Integer getWidgetTimerId() {
        return widgetTimerId;
    }

    public Integer getWidgetId() {
        return widgetId;
    }

    public RemoteViews getWidgetViews() {
        return widgetViews;
    }

    public AppWidgetManager getAppWidgetManager() {
        return appWidgetManager;
    }

    public Boolean getNotificationPref() {
        return notificationPref;
    }

    public Boolean getAlertPref() {
        return alertPref;
    }

    public void setAlertPref(Boolean alertPref) {
        // Holds only until the next start command re-reads the preference.
        this.alertPref = alertPref;
    }

    public NotificationCompat.Builder getNotificationBuilder() {
        return notificationBuilder;
    }

    public void setNotificationBuilder(NotificationCompat.Builder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
    }

    public NotificationManagerCompat getNotificationHelper() {
        return notificationHelper;
    }

    public void setNotificationHelper(NotificationManagerCompat notificationHelper) {
        this.notificationHelper = notificationHelper;
    }

    public String getRunningChannelId() {
        return runningChannelId;
    }

    public String getFinishChannelId() {
        return finishChannelId;
    }

    /**
     * A finished timer's full-screen intent: it opens the app, and only the notification's action
     * stops the alarm.
     */
    public PendingIntent alarmScreenIntent(int timerId) {
        // Using the timer id as the request code keeps each timer's PendingIntent separate.
        return PendingIntent.getActivity(this, timerId,
                new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Returns the live map, not a copy, so callers change the service's own state.
     */
    public Map<Integer, CountDownTimer> getTimerCountdowns() {
        return timerCountdowns;
    }

    public List<TimerModel> getActiveTimers() {
        return activeTimers;
    }

    public TimerModel getCurrentTimer() {
        return currentTimer;
    }

    public Map<Integer, GroupTimerCountdown> getGroupCountdowns() {
        return groupCountdowns;
    }

    public Map<Integer, GroupWithMultipleTimer> getGroupsByTimerId() {
        return groupsByTimerId;
    }

    public GroupWithMultipleTimer getCurrentGroup() {
        return currentGroup;
    }

    public boolean isWidgetReset() {
        return widgetReset;
    }

    public void setWidgetReset(boolean widgetReset) {
        this.widgetReset = widgetReset;
    }

    public MediaPlayer getAlarmPlayer() {
        return alarmPlayer;
    }
}
