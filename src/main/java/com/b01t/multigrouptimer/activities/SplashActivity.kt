/*
 * Shows a splash screen that waits for a countdown, an interstitial ad load, or both, then asks
 * for runtime permissions if any are still needed and moves to the next screen. onCreate restores
 * purchases, stores whether the app came from the store, and may call init right away; otherwise
 * init waits for onComplete. init starts the ad load and a timer, and whichever finishes first
 * calls proceedIfReady. That method either requests permissions once or calls navigateNext.
 * navigateNext runs at most once and sets exitAllowed, which decides whether onStop and back press
 * kill the process.
 */
package com.b01t.multigrouptimer.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.View
import com.b01t.multigrouptimer.R
import app.databinding.SplashBinding
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import listeners.CompletionListener
import app.dialog.ActivityHelper
import app.dialog.PermissionHelper
import app.dialog.hasInternetAccess
import app.dialog.isInstalledFromStore
import app.dialog.openAppSettings
import kotlin.system.exitProcess

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<SplashBinding>(SplashBinding::inflate),
    CompletionListener{

    /**
     * Cancelled and nulled by the ad callbacks so a late finish cannot run the flow a second time.
     */
    private var timer: CountDownTimer? = null
    /**
     * Set only by a successful load; navigateNext shows it only when it is non-null and the store
     * flag is set.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * The timer, ad callbacks, permission results, settings return and dialog cancel can all reach
     * navigateNext, so this keeps it to one run.
     */
    private var isNavigating = false
    private var delayMillis: Int = 0
    /**
     * While false, leaving the screen kills the process; it turns true on navigation or when the
     * settings screen is opened.
     */
    private var exitAllowed = false
    /**
     * Set before the request so a later timer or ad callback does not ask again.
     */
    private var permissionRequested = false

    private fun showPermissionRationale(requestCode: Int, message: String, title: String) {
        // On OK, the request is retried or settings open; on cancel, the splash moves on without
        // the permission.
        PermissionHelper.resetPermissionState()
        PermissionHelper.showPermissionDialog(
            this,
            message = message,
            title = title,
            onOk = { requestPermissionFromRationale(this, requestCode, it) },
            onCancel = { proceedWithoutPermission(this, it) }
        )
    }

    private fun init() {
        BaseActivity.setLoading(false)
        showVersion()
        loadInterstitialAd()
        // This must run before the timer is built, because the timer reads delayMillis when it is
        // constructed.
        loadDelayConfig()

        // Moves on once the delay runs out, unless the ad callback does it first
        timer = object : CountDownTimer(delayMillis.toLong(), 1000) {
            // Only the finish matters, so ticks are ignored.
            override fun onTick(millisUntilFinished: Long) = Unit
            override fun onFinish() = proceedIfReady()
        }.start()
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    private fun proceedIfReady() {
        if (permissionRequested) return
        if (requiredPermissions().isNotEmpty() && PermissionHelper.needsPermissionRequest(
                this, requiredPermissions()
            )
        ) {
            permissionRequested = true
            PermissionHelper.resetPermissionState()
            requestRuntimePermissions()
        } else navigateNext()
    }

    private fun exitApp() {
        // Finishes the task and then kills its own process, so nothing after this call runs.
        moveTaskToBack(true)
        finish()
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    private fun loadInterstitialAd() {
        // When no ads are shown, only the timer moves the splash on.
        if (ActivityHelper.shouldShowAds()) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    cancelTimer()
                    proceedIfReady()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // On failure the rest of the countdown is dropped and a fixed 3000 ms wait
                    // replaces it.
                    interstitialAd = null
                    cancelTimer()
                    Handler(Looper.getMainLooper()).postDelayed({
                        cancelTimer()
                        proceedIfReady()
                    }, 3000)
                }
            })
        }
    }

    private fun navigateNext() {
        if (isNavigating) return
        isNavigating = true
        val hasInternet = hasInternetAccess()
        // Offline with isStatusChanged true goes to DemoActivity; offline with it false, or
        // online, goes to MainActivity.
        when {
            !hasInternet -> {
                val isStatusChanged = AppPref.getInstance().getValue("isStatusChanged", false)
                if (isStatusChanged) {
                    startActivity(Intent(this, DemoActivity::class.java))
                    finish()
                } else {
                    launchActivity(Intent(this, MainActivity::class.java))
                }
            }
            else -> {
                launchActivity(Intent(this, MainActivity::class.java))
            }
        }
        // The ad shows on top of the screen just launched, and only for store installs.
        val isFromPlayStore = AppPref.getInstance().getValue("IS_FROM_PLAY_STORE", false)
        if (isFromPlayStore) {
            interstitialAd?.show(this)
        }
        exitAllowed = true
        finish()
    }

    /**
     * Example: no purchase, online and a store install gives 15000 ms; a purchase, no connection
     * or a non-store install gives 3000 ms.
     */
    private fun loadDelayConfig() {
        val proPurchased = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)
        delayMillis = if (proPurchased) 3000 else 15000
        if (!hasInternetAccess()) {
            delayMillis = 3000
        }
        val isFromPlayStore = AppPref.getInstance().getValue("IS_FROM_PLAY_STORE", false)
        if (!isFromPlayStore) {
            delayMillis = 3000
        }
    }

    private fun showVersion() = with(binding) {
        tvAppVersion.text = getString(R.string.version) + "1.0.1"
    }

    override fun getCompletionListener(): CompletionListener = this

    override fun onComplete() {
        init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Purchases are restored when the ad-free purchase is owned or a purchase is pending.
        val proPurchased = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)
        if (!proPurchased) {
            val isPurchasePending = AppPref.getInstance().getValue("IS_PURCHASE_PENDING", false)
            if (isPurchasePending) {
                restorePurchases()
            }
        } else restorePurchases()
        // Written before init so loadDelayConfig and navigateNext read this launch's value.
        AppPref.getInstance().setValue(
            "IS_FROM_PLAY_STORE", isInstalledFromStore()
        )
        // Otherwise init is left to onComplete.
        if (!hasInternetAccess() || ActivityHelper.shouldShowAds()
            || AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)
        ) init()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode()) {
            val grantPermissions: MutableList<String?> = ArrayList()
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantPermissions.add(permissions[i])
                }
            }
            // Example: two permissions with one granted gives 1 ≠ 2, so the rationale shows; an
            // empty result does nothing.
            if (grantPermissions.size == grantResults.size) {
                if (grantResults.isNotEmpty()) {
                    navigateNext()
                }
            } else {
                val message = getString(R.string.permission_msg)
                showPermissionRationale(requestCode, message, "")
            }
        }
    }

    /**
     * Back from the app's settings that the rationale opened, the splash moves on as it does when
     * the rationale is cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == permissionRequestCode()) navigateNext()
    }

    override fun onStop() {
        // While exitAllowed is false, exitApp ends the process before super.onStop is reached.
        if (!exitAllowed) exitApp()
        super.onStop()
    }

    override fun onBackPressed() {
        if (!exitAllowed) exitApp()
        super.onBackPressed()
    }

    companion object {
        private fun requestPermissionFromRationale(
            activity: SplashActivity,
            requestCode: Int,
            dialog: View,
        ) {
            // If asking again is not allowed, settings open with the same request code that
            // onActivityResult matches, and exitAllowed keeps that switch from killing the
            // process.
            val notAllowed = !PermissionHelper.isPermissionRequestAllowed(
                activity, activity.requiredPermissions()
            )
            if (notAllowed) {
                activity.openAppSettings(requestCode)
                activity.exitAllowed = true
            } else {
                PermissionHelper.requestPermissions(
                    activity, activity.requiredPermissions(), requestCode
                )
            }
        }

        /**
         * The dialog view is not used; the splash moves on as if the permissions had been settled.
         */
        private fun proceedWithoutPermission(activity: SplashActivity, dialog: View) {
            activity.navigateNext()
        }
    }
}
