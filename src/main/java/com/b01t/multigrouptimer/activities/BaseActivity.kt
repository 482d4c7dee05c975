/*
 * Each screen subclasses this and passes its binding's inflate function. onCreate inflates and
 * sets the layout, then tries to start the ads SDK. Flags in the companion, shared by the whole
 * process, decide when returning from the background shows an interstitial, and adsRequested keeps
 * the SDK from starting twice. Purchase and server-ad results are written to preferences. The
 * screen's CompletionListener runs after the SDK starts and after a purchase flow.
 */
package com.b01t.multigrouptimer.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import androidx.core.content.ContextCompat
import app.dialog.ActivityHelper
import app.dialog.AdDataPrefs
import app.dialog.PermissionHelper
import app.dialog.hasInternetAccess
import billing.Billing
import com.b01t.multigrouptimer.R
import com.b01t.multigrouptimer.datalayers.retrofit.ApiInterface
import com.b01t.multigrouptimer.datalayers.serverad.OnAdLoaded
import com.common.module.model.AdDataResponse
import com.common.module.storage.AppPref
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import listeners.CompletionListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Every screen's base: inflates its binding, starts the ads once per process, and runs the
 * purchase calls. A screen hears through its CompletionListener when the ads are ready or a
 * purchase flow has ended.
 */
abstract class BaseActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) : AppCompatActivity() {

    /**
     * The JVM getter and setter are named binding, so they do not clash with the explicit
     * getBinding and setBinding below.
     */
    @get:JvmName("binding")
    @set:JvmName("binding")
    lateinit var binding: VB

    /** True while a purchase flow is open, so coming back from it shows no ad. */
    var loadingState = false

    fun getBinding(): VB = binding

    fun setBinding(binding: VB) {
        this.binding = binding
    }

    protected abstract fun getCompletionListener(): CompletionListener?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setContentView so the root exists. A subclass that reads binding in its
        // own onCreate must call super first, as StopwatchActivity does.
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        loadAds()
    }

    /**
     * Back from the background with no timer running, the app shows an interstitial, unless an
     * ad or a purchase flow is what it comes back from.
     */
    override fun onResume() {
        super.onResume()
        // Each flag holds the ad back: loading and adShown come from the companion setters, and
        // loadingState from an open purchase flow. appInBackground is cleared only here, and only
        // when an ad is attempted. showInterstitialAd returns quietly when none is loaded.
        if (appInBackground && !loading && !loadingState && !adShown) {
            appInBackground = false
            ActivityHelper.showInterstitialAd(this)
        }
    }

    fun launchActivity(intent: Intent) {
        startActivity(intent)
    }

    fun launchWithAd(intent: Intent) {
        // The ad is shown before the next screen starts; with no ad loaded, the screen simply
        // starts.
        ActivityHelper.showInterstitialAd(this)
        launchActivity(intent)
    }

    fun showToast(message: String, isLong: Boolean) {
        Toast.makeText(this, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /**
     * Below API 33 the array is empty, and PermissionHelper.isGranted treats an empty array as
     * granted.
     */
    fun requiredPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.POST_NOTIFICATIONS) else emptyArray()

    /**
     * The permission result must be matched against this same code when it comes back.
     */
    fun permissionRequestCode(): Int = 3030

    fun requestRuntimePermissions() {
        PermissionHelper.requestPermissions(this, requiredPermissions(), permissionRequestCode())
    }

    /**
     * Starts the ads SDK once per process, online and with ads not removed. The screen that
     * started it is told when it is ready.
     */
    fun initAds(activity: Activity) {
        // adsRequested is set before initialize finishes, so calls from other screens meanwhile
        // return at once. With ads removed or no internet it stays false, so a later screen can
        // try again.
        if (adsRequested || AppPref.getInstance().getValue("REMOVE_ADS_KEY", false) || !activity.hasInternetAccess()) return
        adsRequested = true
        MobileAds.initialize(activity) {
            ActivityHelper.adsInitialized = true
            // adsInitialized is set first, so the listener's ad loads pass shouldShowAds. The
            // listener is this activity's own, not that of the activity passed in.
            getCompletionListener()?.onComplete()
        }
    }

    /**
     * Asks the app's server for its own promotion and keeps it for DemoActivity. A screen that is
     * an OnAdLoaded hears on the main thread whether it came.
     */
    fun loadServerAd(activity: Activity) {
        Retrofit.Builder().baseUrl(activity.getString(R.string.ad_server_url))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(activity)).build()
            .create(ApiInterface::class.java)
            .getServerAdsUsingAppKey(activity.getString(R.string.ad_app_key))
            .enqueue(object : Callback<AdDataResponse> {
                override fun onResponse(call: Call<AdDataResponse>, response: Response<AdDataResponse>) {
                    // Retrofit returns a null body for an unsuccessful response. That case reports
                    // false and keeps the stored data unchanged.
                    val adData = response.body()
                    if (adData != null) {
                        AdDataPrefs.setAdData(activity, Gson().toJson(adData))
                        // Records whether the response carried a changeStatus at all, not what its
                        // value was.
                        AppPref.getInstance().setValue("isStatusChanged", adData.changeStatus != null)
                    }
                    (activity as? OnAdLoaded)?.adLoad(adData != null)
                }

                override fun onFailure(call: Call<AdDataResponse>, t: Throwable) {
                    (activity as? OnAdLoaded)?.adLoad(false)
                }
            })
    }

    fun loadAds() {
        initAds(this)
    }

    fun setAdShown(shown: Boolean) {
        adShown = shown
    }

    fun getStatusBarHeight(activity: Activity): Int = systemDimension(activity, "status_bar_height")

    fun getNavigationBarHeight(activity: Activity): Int = systemDimension(activity, "navigation_bar_height")

    private fun systemDimension(activity: Activity, name: String): Int {
        val id = activity.resources.getIdentifier(name, "dimen", "android")
        // getIdentifier returns 0 for an unknown name, which gives 0 pixels.
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Asks the store what this user has bought and keeps the answer.
     */
    fun restorePurchases() {
        Billing.queryPurchases { purchased, pending -> keepPurchaseState(purchased, pending) }
    }

    fun purchaseRemoveAds() {
        loadingState = true
        Billing.launchPurchase { purchased, pending ->
            loadingState = false
            keepPurchaseState(purchased, pending)
            // Runs after the state is saved. A listener that reloads its banner then sees
            // REMOVE_ADS_KEY, so ActivityHelper keeps the container hidden.
            getCompletionListener()?.onComplete()
        }
    }

    private fun keepPurchaseState(purchased: Boolean, pending: Boolean) {
        // ActivityHelper.shouldShowAds and initAds both read REMOVE_ADS_KEY.
        AppPref.getInstance().setValue("REMOVE_ADS_KEY", purchased)
        AppPref.getInstance().setValue("IS_PURCHASE_PENDING", pending)
    }

    /**
     * Shared by every screen in the process, so a flag set on one screen still holds on the next.
     */
    companion object {
        /** Set when the app leaves the foreground with no timer running. */
        var appInBackground = false
        /**
         * Set through setLoading; while it is true, onResume shows no interstitial.
         */
        private var loading = false
        private var adShown = false
        /**
         * Set once an SDK start is under way and never cleared, which limits the start to one per
         * process.
         */
        private var adsRequested = false

        fun setLoading(isLoading: Boolean) {
            loading = isLoading
        }
    }
}
