/*
 * Formatting, navigation and notification helpers shared by the app's screens and home-screen
 * widget. Timer types are plain ints from 0 to 9, and the four type helpers each map them on their
 * own, so all four must change together. The three clock formatters differ in how they treat
 * hours: one lets them exceed 24, one wraps a day, and one drops whole days. The rest are
 * independent wrappers over Android system services and intents, with no shared state; they only
 * need a Context or an Activity.
 */
@file:JvmName("AppUtilsKt")

package app.dialog

import android.app.Activity
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.b01t.multigrouptimer.R
import com.b01t.multigrouptimer.activities.SplashActivity
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessaging

import java.util.concurrent.TimeUnit

/** Intent extra: the splash screen was opened again from a notification. */
const val appRestarted = "appRestarted"

/**
 * NEW_TASK with CLEAR_TASK removes whatever task the app already has, so the splash screen starts
 * as the root of a fresh task, and the extra tells it that it was reopened.
 */
fun Context.createSplashIntent(): Intent {
    return Intent(this, SplashActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        putExtra(appRestarted, true)
    }
}


/**
 * Reads the ads-removed flag from the shared preferences held by AppPref and, only when it is
 * true, deletes the device's messaging token; the deletion runs in the background and its result
 * is not awaited.
 */
fun resetTokenIfAdsRemoved() {
    if (AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
        FirebaseMessaging.getInstance().deleteToken()
    }
}

/**
 * Hours are not wrapped at 24: 90061000 ms gives hh=25, mm=1501%60=1, ss=90061%60=1, so
 * "25:01:01".
 */
fun formatMillisAsClock(millis: Long): String {
    val hh = millis / 3600000
    val mm = (millis / 60000) % 60
    val ss = (millis / 1000) % 60

    return String.format("%02d:%02d:%02d", hh, mm, ss)
}

/**
 * The input is in seconds and is folded into one day first: 90061 % 86400 = 3661, which gives
 * 01:01:01.
 */
fun formatSecondsOfDay(seconds: Long): String {
    val secondsOfDay = seconds.toInt() % (24 * 3600)
    val hh = secondsOfDay / 3600
    val mm = (secondsOfDay % 3600) / 60
    val ss = secondsOfDay % 60

    return String.format("%02d:%02d:%02d", hh, mm, ss)
}

/**
 * Each field is taken modulo its own range, so whole days vanish: 90061000 ms gives ss=90061%60=1,
 * mm=1501%60=1, hh=25%24=1, so "01:01:01".
 */
fun formatMillisOfDay(millis: Long): String {
    val ss = (millis / 1000).toInt() % 60
    val mm = (millis / 60000) % 60
    val hh = (millis / 3600000) % 24

    return String.format("%02d:%02d:%02d", hh, mm, ss)
}

/**
 * Peels off days, hours, minutes and seconds in turn from the remaining milliseconds, but only
 * hours, minutes and seconds are printed: 90061000 ms gives days=1, then 1 h, 1 min, 1 s, so
 * "01:01:01".
 */
fun formatDuration(durationMillis: Long): String {
    val days = TimeUnit.MILLISECONDS.toDays(durationMillis)
    val daysInMillis = TimeUnit.DAYS.toMillis(days)

    val hours = TimeUnit.MILLISECONDS.toHours(durationMillis - daysInMillis)
    val hoursInMillis = TimeUnit.HOURS.toMillis(hours)

    val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis - daysInMillis - hoursInMillis)
    val minutesInMillis = TimeUnit.MINUTES.toMillis(minutes)

    val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis - daysInMillis - hoursInMillis - minutesInMillis)
    val secondsInMillis = TimeUnit.SECONDS.toMillis(seconds)

    // Format the duration
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}



/**
 * Sets the widget's type icon and label for types 0 to 9; any other value leaves both views as
 * they were, because the when has no else branch.
 */
fun setWidgetTimerIcon(context: Context, remoteViews: RemoteViews, timerType: Int) {
    when (timerType) {
        0 -> {
            remoteViews.setImageViewResource(R.id.ivWidgetTimerSelectedIcon, R.drawable.ic_meeting)
            remoteViews.setTextViewText(R.id.tvWidgetTimerSelectedType, context.getString(com.module.R.string.meeting))
        }
        1 -> {
            remoteViews.setImageViewResource(R.id.ivWidgetTimerSelectedIcon, R.drawable.ic_exercise)
            remoteViews.setTextViewText(R.id.tvWidgetTimerSelectedType, context.getString(com.module.R.string.exercise))
        }
        2 -> {
            remoteViews.setImageViewResource(R.id.ivWidgetTimerSelectedIcon, R.drawable.ic_eating)
            remoteViews.setTextViewText(R.id.tvWidgetTimerSelectedType, context.getString(com.module.R.string.eating))
        }
        3 -> {
            remoteViews.setImageViewResource(R.id.ivWidgetTimerSelectedIcon, R.drawable.ic_break)
            remoteViews.setTextViewText(R.id.tvWidgetTimerSelectedType, context.getString(com.module.R.string.break_))
        }
        4 -> {
            remoteViews.setImageViewResource(R.id.ivWidgetTimerSelectedIcon, R.drawable.ic_cooking)
            remoteViews.setTextViewText(R.id.tvWidgetTimerSelectedType, context.getString(com.module.R.string.cooking))
        }
        5 -> {
            remoteViews.setImageViewResource(R.id.ivWidgetTimerSelectedIcon, R.drawable.ic_cleaning)
            remoteViews.setTextViewText(R.id.tvWidgetTimerSelectedType, context.getString(com.module.R.string.cleaning))
        }
        6 -> {
            remoteViews.setImageViewResource(R.id.ivWidgetTimerSelectedIcon, R.drawable.ic_reading)
            remoteViews.setTextViewText(R.id.tvWidgetTimerSelectedType, context.getString(com.module.R.string.reading))
        }
        7 -> {
            remoteViews.setImageViewResource(R.id.ivWidgetTimerSelectedIcon, R.drawable.ic_rest)
            remoteViews.setTextViewText(R.id.tvWidgetTimerSelectedType, context.getString(com.module.R.string.rest))
        }
        8 -> {
            remoteViews.setImageViewResource(R.id.ivWidgetTimerSelectedIcon, R.drawable.ic_sleeping)
            remoteViews.setTextViewText(R.id.tvWidgetTimerSelectedType, context.getString(com.module.R.string.sleeping))
        }
        9 -> {
            remoteViews.setImageViewResource(R.id.ivWidgetTimerSelectedIcon, R.drawable.ic_other)
            remoteViews.setTextViewText(R.id.tvWidgetTimerSelectedType, context.getString(com.module.R.string.other))
        }
    }
}

/**
 * Returns fixed English names, not localized strings, and falls back to "Timer" for any value
 * outside 0 to 9.
 */
fun getTimerTypeName(type: Int): String {
    return when (type) {
        0 -> "Meeting"
        1 -> "Exercise"
        2 -> "Eating"
        3 -> "Break"
        4 -> "Cooking"
        5 -> "Cleaning"
        6 -> "Reading"
        7 -> "Rest"
        8 -> "Sleeping"
        9 -> "Other"
        else -> "Timer"
    }
}

/**
 * Counts as online only when the active network carries NET_CAPABILITY_VALIDATED, which means the
 * system has confirmed that the network really reaches the internet. When no network is active,
 * the capabilities are null and the result is false. Any exception, such as a missing permission,
 * also yields false.
 */
fun Context.hasInternetAccess(): Boolean {
    return try {
        val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(activeNetwork)
        networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Matches on the service's fully qualified class name and stops at the first match. Int.MAX_VALUE
 * asks for the whole list, and on recent Android versions that list holds only this app's own
 * services.
 */
fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if (serviceClass.name == service.service.className) {
            return true
        }
    }
    return false
}

/**
 * A requestCode above zero launches the settings page for a result, so the caller's
 * onActivityResult runs when the user comes back; zero or a negative code starts it without a
 * result.
 */
fun Activity.openAppSettings(requestCode: Int) {
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
    }
    if (requestCode > 0) {
        startActivityForResult(intent, requestCode)
    } else {
        startActivity(intent)
    }
}

/**
 * Tries the market: scheme first, which only a store app can handle. NO_HISTORY keeps the store
 * page out of the back stack, and NEW_TASK allows launching from a non-Activity context. When no
 * app handles the scheme, ActivityNotFoundException switches to the store's web page.
 */
fun Context.openStorePage() {
    val uri: Uri = Uri.parse("market://details?id=${this.packageName}")
    val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
        addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
    }
    try {
        startActivity((goToMarket))
    } catch (e: ActivityNotFoundException) {
        // If GP is not installed, open play store in browser
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=${this.packageName}")
            )
        )
    }
}

/**
 * The shared text is the caller's message, then a blank line, then this app's store link. The
 * chooser lets the user pick the target app every time.
 */
fun Context.shareApp(shareText: String) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, "$shareText\n\nhttps://play.google.com/store/apps/details?id=${this@shareApp.packageName}")
        type = "text/plain"
    }
    val shareIntent = Intent.createChooser(sendIntent, "Share")
    startActivity(shareIntent)
}

/**
 * Builds and posts one notification that opens the given intent when tapped and dismisses itself.
 * Reusing a notificationId replaces the notification already showing under that id.
 */
fun Context.showNotification(
    channelId: String,
    notificationId: Int,
    title: String,
    message: String,
    intent: Intent){
    val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // FLAG_IMMUTABLE is required on recent Android versions, where every PendingIntent must state
    // its mutability. FLAG_ONE_SHOT lets the tap fire only once.
    val pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
    val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val color = ContextCompat.getColor(this, com.module.R.color.colorPrimary)
    // Channels exist only from Android O on. Creating a channel whose id already exists does not
    // reset the user's importance, sound or vibration choices.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            channelId,
            this.getString(com.module.R.string.scheduled_notification),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = this.getString(com.module.R.string.scheduled_notification)
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
        channel.enableVibration(true)
        channel.setShowBadge(true)
        notificationManager.createNotificationChannel(channel)
    }
    val builder = NotificationCompat.Builder(this, channelId)
    builder.setSmallIcon(com.b01t.multigrouptimer.R.mipmap.ic_launcher_round)
        .setContentTitle(title)
        .setContentText(message)
    // Sound, defaults and colour on the builder only take effect before Android O; from O on, the
    // channel's settings govern them. BigTextStyle lets a long message expand instead of being cut
    // to one line.
    builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setAutoCancel(true)
        .setSound(defaultSoundUri)
        .setDefaults(Notification.DEFAULT_ALL)
        .setColor(color)
        .setContentIntent(pendingIntent)
    notificationManager.notify(notificationId, builder.build())
}
/**
 * Does the same type mapping as the widget helper, but on ordinary views. Values outside 0 to 9
 * change neither view.
 */
fun setTimerTypeView(context: Context, timerType: Int, imageView: ImageView, textView: TextView) {
    when (timerType) {
        0 -> {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_meeting))
            textView.setText(context.getString(com.module.R.string.meeting))
        }
        1 -> {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_exercise))
            textView.setText(context.getString(com.module.R.string.exercise))
        }
        2 -> {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eating))
            textView.setText(context.getString(com.module.R.string.eating))
        }
        3 -> {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_break))
            textView.setText(context.getString(com.module.R.string.break_))
        }
        4 -> {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cooking))
            textView.setText(context.getString(com.module.R.string.cooking))
        }
        5 -> {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cleaning))
            textView.setText(context.getString(com.module.R.string.cleaning))
        }
        6 -> {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_reading))
            textView.setText(context.getString(com.module.R.string.reading))
        }
        7 -> {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rest))
            textView.setText(context.getString(com.module.R.string.rest))
        }
        8 -> {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sleeping))
            textView.setText(context.getString(com.module.R.string.sleeping))
        }
        9 -> {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_other))
            textView.setText(context.getString(com.module.R.string.other))
        }
    }
}

/**
 * Unlike the other mappings, any value other than 0 to 8, including 9 and out-of-range values,
 * returns the "other" label.
 */
fun getTimerTypeLabel(context: Context, timerType: Int): String {
    return when (timerType) {
        0 -> context.getString(com.module.R.string.meeting)
        1 -> context.getString(com.module.R.string.exercise)
        2 -> context.getString(com.module.R.string.eating)
        3 -> context.getString(com.module.R.string.break_)
        4 -> context.getString(com.module.R.string.cooking)
        5 -> context.getString(com.module.R.string.cleaning)
        6 -> context.getString(com.module.R.string.reading)
        7 -> context.getString(com.module.R.string.rest)
        8 -> context.getString(com.module.R.string.sleeping)
        else -> context.getString(com.module.R.string.other)
    }
}



/**
 * Checks whether the installing package is on a list of known store package prefixes.
 */
fun Context.isInstalledFromStore(): Boolean {
    val officialStores = listOf(
        "com.android.vending",
        "com.google.android.feedback",
        "com.sec.android.app.samsungapps",
        "com.realmestore.app",
        "com.amazon.venezia",
        "vivo",
        "xiaomi",
        "com.heytap.market"
    )
    try {
        // From Android R on, the initiating package is the app that started the install; older
        // versions fall back to the deprecated installer-name call.
        val installerPackageName = if (Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.R) {
            this.packageManager?.getInstallSourceInfo(
                this.packageName
            )?.initiatingPackageName
        } else {
            @Suppress("DEPRECATION")
            this.packageManager?.getInstallerPackageName(
                this.packageName
            )
        }
        // Matching is by prefix, so the short entries accept any installer whose name starts with
        // them. A null installer, as with installs from a file or over a debug connection, returns
        // false.
        installerPackageName?.let { pkg ->
            return officialStores.any { pkg.startsWith(it) }
        }
    } catch (e: PackageManager.NameNotFoundException) {
    }
    // Reached when there is no installer, when the name matches no entry, or when the package
    // lookup fails.
    return false
}
