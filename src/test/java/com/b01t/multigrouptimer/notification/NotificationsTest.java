package com.b01t.multigrouptimer.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.b01t.multigrouptimer.R;
import com.b01t.multigrouptimer.TestSupport;
import com.b01t.multigrouptimer.activities.MainActivity;
import com.b01t.multigrouptimer.activities.SplashActivity;
import com.b01t.multigrouptimer.notification.push.service.FCMIntentService;
import com.b01t.multigrouptimer.notification.workmanager.NotificationWorkManager;
import com.b01t.multigrouptimer.notification.workmanager.NotificationWorkStart;
import com.common.module.storage.AppPref;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.dialog.AppUtilsKt;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    @Before
    public void setUp() {
        TestSupport.freshProcess();
        TestSupport.setOnline(true);
    }

    private static List<Notification> posted() {
        return shadowOf(TestSupport.app().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static Intent opensSplash(Notification notification) {
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        return tap;
    }

    private static WorkInfo only(Class<?> worker) {
        try {
            List<WorkInfo> infos = WorkManager.getInstance(TestSupport.app()).getWorkInfosByTag(worker.getName()).get(10, TimeUnit.SECONDS);
            return infos.size() == 1 ? infos.get(0) : null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The job WorkManager handed to the host's job scheduler for a worker's work. */
    private static JobInfo job(Class<?> worker) {
        WorkInfo work = only(worker);
        for (JobInfo job : TestSupport.app().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (work != null && work.getId().toString().equals(job.getExtras().getString("EXTRA_WORK_SPEC_ID"))) {
                return job;
            }
        }
        return null;
    }

    @Test
    public void theMainScreenSchedulesTheNotificationEveryTwelveHoursUnlessAdsAreRemoved() throws Exception {
        // As on a device, WorkManager's database is used off the main thread.
        ArchTaskExecutor.getInstance().setDelegate(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.await(() -> job(NotificationWorkStart.class) != null);
        assertEquals(TimeUnit.MINUTES.toMillis(15), job(NotificationWorkStart.class).getMinLatencyMillis(), 5_000);
        assertEquals(WorkInfo.State.ENQUEUED, only(NotificationWorkStart.class).getState());
        assertTrue(posted().isEmpty());

        // The delay over, the host's job scheduler hands the job to WorkManager, as SystemJobService does.
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(TestSupport.app());
        workManager.startWork(only(NotificationWorkStart.class).getId().toString());
        TestSupport.await(() -> posted().size() == 1);
        assertEquals(WorkInfo.State.SUCCEEDED, only(NotificationWorkStart.class).getState());
        Notification notification = posted().get(0);
        assertEquals("com.b01t.multigrouptimerANDROID", notification.getChannelId());
        assertEquals(TestSupport.app().getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(TestSupport.app().getString(R.string.notification_description), notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(opensSplash(notification).getBooleanExtra(AppUtilsKt.appRestarted, false));

        // The periodic work ran at once (network up) and waits 12 hours for its next run.
        TestSupport.await(() -> job(NotificationWorkManager.class) != null && job(NotificationWorkManager.class).getMinLatencyMillis() > 0);
        assertEquals(TimeUnit.HOURS.toMillis(12), job(NotificationWorkManager.class).getMinLatencyMillis(), 5_000);
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job(NotificationWorkManager.class).getNetworkType());

        // Twelve hours on, ads removed. WorkManager 2.7 times periods by the JVM's wall clock, which the host's
        // clock does not move, so the run is made as WorkManager makes it: its worker factory, on its executor.
        AppPref.getInstance().setValue("REMOVE_ADS_KEY", true);
        WorkerParameters parameters = new WorkerParameters(only(NotificationWorkManager.class).getId(), Data.EMPTY,
                only(NotificationWorkManager.class).getTags(), new WorkerParameters.RuntimeExtras(), 0,
                workManager.getConfiguration().getExecutor(), workManager.getWorkTaskExecutor(),
                workManager.getConfiguration().getWorkerFactory(), null, null);
        ListenableWorker worker = workManager.getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(TestSupport.app(), NotificationWorkManager.class.getName(), parameters);
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get(10, TimeUnit.SECONDS));
        assertEquals(1, posted().size());
    }

    private static RemoteMessage message(boolean withNotification) {
        Bundle data = new Bundle();
        data.putString("timer", "done");
        if (withNotification) {
            data.putString("gcm.n.e", "1");
            data.putString("gcm.n.title", "New timers");
            data.putString("gcm.n.body", "Try the group timer");
        }
        return new RemoteMessage(data);
    }

    @Test
    public void aPushWithANotificationIsPostedUnlessDataOnlyOrAdsRemoved() {
        FCMIntentService service = Robolectric.buildService(FCMIntentService.class).create().get();
        service.onMessageReceived(message(false));
        assertTrue(posted().isEmpty());
        service.onMessageReceived(message(true));
        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("com.b01t.multigrouptimerPUSH", notification.getChannelId());
        assertEquals("New timers", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try the group timer", notification.extras.getString(Notification.EXTRA_TEXT));
        opensSplash(notification);

        AppPref.getInstance().setValue("REMOVE_ADS_KEY", true);
        TestSupport.app().getSystemService(NotificationManager.class).cancelAll();
        service.onMessageReceived(message(true));
        assertTrue(posted().isEmpty());
    }

    @Test
    public void removingAdsDeletesTheMessagingToken() throws Exception {
        FirebaseApp.clearInstancesForTest();
        TestSupport.setStatic(FirebaseMessaging.class, "store", null);
        FirebaseApp.initializeApp(TestSupport.app(), new FirebaseOptions.Builder()
                .setApplicationId("1:123456789012:android:0123456789abcdef").setProjectId("multi-group-timer")
                .setApiKey("AIzaSyA-fake-key-0000000000000000000000").build());
        // The token the device got from the messaging service, kept where firebase-messaging keeps it.
        String key = "|T|123456789012|*";
        android.content.SharedPreferences tokens = TestSupport.app().getSharedPreferences("com.google.android.gms.appid", 0);
        tokens.edit().putString(key, "{\"token\":\"device-token\",\"appVersion\":\"1\",\"timestamp\":1}").commit();

        AppUtilsKt.resetTokenIfAdsRemoved();
        assertTrue(tokens.contains(key));

        AppPref.getInstance().setValue("REMOVE_ADS_KEY", true);
        AppUtilsKt.resetTokenIfAdsRemoved();
        TestSupport.await(() -> !tokens.contains(key));
    }
}
