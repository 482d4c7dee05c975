/*
 * Worker that, when it runs, schedules NotificationWorkManager as a unique periodic job every 12
 * hours. The job runs only while a network is connected.
 */
package com.b01t.multigrouptimer.notification.workmanager;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

public final class NotificationWorkStart extends Worker {

    public NotificationWorkStart(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(NotificationWorkManager.class, 12, TimeUnit.HOURS)
                .addTag(NotificationWorkManager.class.getName())
                .setConstraints(constraints)
                .build();

        // With KEEP, a job already queued under the same unique name is left as it is. Running
        // this worker again therefore neither resets the 12-hour period nor adds a duplicate.
        WorkManager.getInstance(getApplicationContext()).enqueueUniquePeriodicWork(
                NotificationWorkManager.class.getName(),
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest);


        // Reports success as soon as the request is queued; the returned Operation is not awaited.
        return Result.success();
    }
}
