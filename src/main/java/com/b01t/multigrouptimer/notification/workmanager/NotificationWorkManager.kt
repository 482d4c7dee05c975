/*
 * Runs as a background WorkManager task that posts one reminder notification, which opens the
 * splash screen, unless the ads-removed preference is set.
 */
package com.b01t.multigrouptimer.notification.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.b01t.multigrouptimer.R
import com.b01t.multigrouptimer.application.BaseApplication
import com.common.module.storage.AppPref
import app.dialog.createSplashIntent
import app.dialog.showNotification

class NotificationWorkManager(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        // With this package the channel id is "com.b01t.multigrouptimerANDROID".
        val channelId = context.packageName + "ANDROID"
        val mainIntent = context.createSplashIntent()
        val title = context.resources.getString(R.string.app_name)
        val message = context.resources.getString(R.string.notification_description)

        // No reminder notification once ads have been removed
        val removeAds = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (!removeAds) {
            // The cast needs the application to be a BaseApplication, which supplies a new id for
            // each notification.
            context.showNotification(
                channelId,
                (applicationContext as BaseApplication).createNotificationId(),
                title, message,
                mainIntent
            )
        }
        // Reports success even when the notification is skipped, so WorkManager never retries this
        // run.
        return Result.success()
    }
}
