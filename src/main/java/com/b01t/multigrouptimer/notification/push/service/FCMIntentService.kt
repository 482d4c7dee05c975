/*
 * Receives Firebase push messages and shows them as local notifications. onMessageReceived stores
 * the channel id and a time-based notification id in fields, then calls sendOtherNotification,
 * which reads those fields, so they must be set first. The notification opens SplashActivity when
 * the application reports a first start, and an empty intent otherwise. It is shown only while the
 * REMOVE_ADS_KEY preference is false.
 */
package com.b01t.multigrouptimer.notification.push.service

import android.content.Intent
import com.b01t.multigrouptimer.activities.SplashActivity
import com.b01t.multigrouptimer.application.BaseApplication
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.dialog.showNotification
import java.util.Date
import java.util.Random

class FCMIntentService : FirebaseMessagingService() {
    private var channelId: String? = null
    private var notificationId = 0

    private fun sendOtherNotification(remoteMessage: RemoteMessage) {
        // Data-only messages carry no notification block and are dropped here.
        if (remoteMessage.notification == null) return

        val title = remoteMessage.notification?.title
        val content = remoteMessage.notification?.body
        // Opens the splash screen unless the application reports otherwise; defaults to opening it
        var isFirstStart = true
        try {
            isFirstStart = BaseApplication.isFirstStart()
        } catch (e: ExceptionInInitializerError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        }
        val intent = if (isFirstStart) Intent(applicationContext, SplashActivity::class.java) else Intent()
        val appPref = AppPref.getInstance()
        if (appPref.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false).not()) {
            // Copied to a local val so the null check smart-casts the mutable field.
            val channelId = this.channelId
            if (channelId != null && title != null && content != null) showNotification(channelId, notificationId, title, content, intent)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        channelId = packageName + "PUSH"
        // Epoch seconds modulo Integer.MAX_VALUE fit an Int; if this throws, a random id from 10
        // to 9008 is used instead.
        notificationId = try {
            (Date().time / 1000L % Integer.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            Random().nextInt(8999) + 10
        }
        sendOtherNotification(message)
    }
}
