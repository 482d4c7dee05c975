/*
 * freshProcess must run first. It makes arch components run their work inline, clears the
 * database, service and startup singletons, and installs the startup providers again. After that,
 * advance and runServices step the main looper and hand TimerService the intents the app started,
 * rebuilding the service after it stops. next, visibleTexts and addTimer follow screens, read them
 * and seed the database.
 */
package com.b01t.multigrouptimer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.b01t.multigrouptimer.activities.BaseActivity;
import com.b01t.multigrouptimer.datalayers.dao.TimerDao;
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase;
import com.b01t.multigrouptimer.datalayers.model.TimerModel;
import com.b01t.multigrouptimer.service.TimerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dialog.ActivityHelper;

/**
 * What a fresh process and its host give the app: no database open, no service running, static
 * state as a new process has it, the manifest's providers installed, and TimerService run as
 * Android runs a service.
 */
public final class TestSupport {
    /**
     * Null until timerService builds one; freshProcess and a stop in runServices set it back to
     * null.
     */
    private static ServiceController<TimerService> service;
    /**
     * Grows by one for each delivered start intent and is not reset by freshProcess, so ids keep
     * rising across tests.
     */
    private static int startId;
    /** How often TimerService stopped since the process started. */
    public static int stops;

    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void freshProcess() {
        // Every task runs inline on the calling thread, and that thread counts as main. So
        // arch-component work, such as LiveData's postValue, finishes before the call that started
        // it returns.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
        // The cached database reference is cleared, as a new process would hold none.
        setStatic(TimerDatabase.class, "instance", null);
        TimerService.instance = null;
        TimerService.timerQueue = new ArrayList<>();
        TimerService.groupTimerList = new ArrayList<>();
        TimerService.savedTimers = new ArrayList<>();
        TimerService.stopwatchElapsedTime = 0;
        service = null;
        stops = 0;
        ActivityHelper.INSTANCE.setAdsInitialized(false);
        setStatic(BaseActivity.class, "adsRequested", false);
        setStatic(BaseActivity.class, "appInBackground", false);
        // WorkManager and AppInitializer keep static singletons. They are cleared first so the
        // providers below initialize them again instead of finding the last test's.
        setStatic(WorkManagerImpl.class, "sDefaultInstance", null);
        setStatic(WorkManagerImpl.class, "sDelegatedInstance", null);
        setStatic(AppInitializer.class, "sInstance", null);
        // Setting up a provider runs its onCreate, as the host does for manifest providers at
        // start. InitializationProvider runs the app's startup initializers.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    /** The network is up (validated) or down, as the device reports it. */
    public static void setOnline(boolean online) {
        ConnectivityManager manager = app().getSystemService(ConnectivityManager.class);
        // A capability set without NET_CAPABILITY_VALIDATED reports the active network as not
        // validated, which is how offline is shown.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    public static void idle() {
        // Runs everything already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits while other threads (WorkManager, Glide, OkHttp) run, idling the main looper, until done holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds with a 25 ms sleep each, about 10 s, then the assertion fails if done
        // still does not hold.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lets the clock run, with everything due on the main thread. */
    public static void advance(long millis) {
        // Services started before the call are handled first. The clock then moves in steps of at
        // most 100 ms, e.g. 250 ms as 100, 100 and 50. Started and stopped services are handled
        // after each step, so a service started by a callback runs within that step.
        runServices();
        long end = SystemClock.uptimeMillis() + millis;
        for (long now = SystemClock.uptimeMillis(); now < end; now = SystemClock.uptimeMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, end - now)));
            runServices();
        }
    }

    /**
     * TimerService as the host holds it: created before a screen binds, so a bind reaches it.
     */
    public static TimerService timerService() {
        if (service == null) {
            // create runs onCreate; registering its binder makes a bindService to TimerService
            // connect to this same instance.
            service = Robolectric.buildService(TimerService.class).create();
            shadowOf(app()).setComponentNameAndServiceForBindService(
                    new ComponentName(app(), TimerService.class), service.get().onBind(null));
        }
        return service.get();
    }

    /**
     * Hands every started-service intent to TimerService. Once it stopped it is destroyed, and a
     * new one waits for the next bind, as BIND_AUTO_CREATE would make it.
     */
    public static void runServices() {
        idle();
        Intent intent;
        // Each intent is taken off the queue, and intents for other services are dropped
        // unhandled.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (intent.getComponent() != null && TimerService.class.getName().equals(intent.getComponent().getClassName())) {
                timerService().onStartCommand(intent, 0, ++startId);
                idle();
            }
        }
        boolean stopped = false;
        // The whole stopped queue is drained, noting whether any entry names TimerService.
        while ((intent = shadowOf(app()).getNextStoppedService()) != null) {
            stopped |= intent.getComponent() != null && TimerService.class.getName().equals(intent.getComponent().getClassName());
        }
        // Both stopService and stopSelf count as a stop. The instance is destroyed, the count
        // grows, and a replacement is built right away.
        if (service != null && (stopped || shadowOf(service.get()).isStoppedBySelf())) {
            service.destroy();
            service = null;
            stops++;
            timerService();
        }
    }

    /** The activity the screen started last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent, so each started activity can be followed only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
        // setup takes the activity through create, start and resume until it is visible; idle then
        // runs what those steps posted.
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** The texts a user sees on a view tree. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is hidden, so a hidden group drops its
        // whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped; any TextView subclass, such as a button or an edit field,
        // counts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Stores a timer as the add screen does and returns its id. */
    public static int addTimer(TimerDao dao, long time, int type, int groupId) {
        // The id read back is that of the last row getAllTimer lists, so the result is right only
        // while the newest timer comes last.
        dao.insertTimer(new TimerModel(0, time, type, groupId));
        List<TimerModel> all = dao.getAllTimer();
        return all.get(all.size() - 1).getId();
    }

    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            // getDeclaredField sees only fields declared on that class itself, and set with a null
            // target works only on static fields. Any reflective failure becomes an
            // AssertionError.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
