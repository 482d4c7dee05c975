/*
 * Application object that stores itself as a static singleton, then sets up MultiDex, app
 * preferences and the base window dimensions when the process starts, and watches the lifecycle of
 * the whole process. When the process goes to the background while no timer is running, it marks
 * the app as backgrounded through BaseActivity. It also hands out notification ids taken from the
 * clock.
 */
package com.b01t.multigrouptimer.application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.b01t.multigrouptimer.activities.BaseActivity;
import com.common.module.storage.AppPref;
import com.common.module.utils.CommonUtilsKt;

import app.dialog.TimerState;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Random;

public final class BaseApplication extends MultiDexApplication implements LifecycleEventObserver {
    public static final Companion Companion = new Companion();
    /**
     * Starts true, and this class only ever reads it.
     */
    private static boolean firstStart = true;
    public static BaseApplication instance;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Before onCreate has stored the instance, this throws
         * UninitializedPropertyAccessException, so the null return is never reached.
         */
        public final BaseApplication getInstance() {
            if (instance != null) {
                return instance;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            return null;
        }

        public final boolean getFirstStart() {
            return firstStart;
        }

        public final void setInstance(BaseApplication baseApplication) {
            instance = baseApplication;
        }
    }

    /**
     * The form Kotlin callers reach; the Companion's accessor reads the same flag.
     */
    public static boolean isFirstStart() {
        return firstStart;
    }

    public final int createNotificationId() {
        try {
            // Seconds since the epoch, kept inside int range by the modulo. For example,
            // 1,700,000,000,000 ms gives 1,700,000,000 s, which is below Integer.MAX_VALUE and so
            // passes through unchanged. Two calls within the same second return the same id.
            return (int) ((new Date().getTime() / 1000) % Integer.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback id between 10 and 9008, since nextInt(8999) returns 0 to 8998.
            return new Random().nextInt(8999) + 10;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that getInstance does not throw during the setup below.
        Companion.setInstance(this);

        MultiDex.install(this);
        AppPref.Companion.initialize(this);
        CommonUtilsKt.setBaseWindowDimensions(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Flag the app as stopped when it leaves the foreground without a running timer
        if (event == Lifecycle.Event.ON_STOP  && !TimerState.isTimerRunning()) {
            // This class only ever sets the flag to true.
            BaseActivity.Companion.setAppInBackground(true);
        }
    }
}
