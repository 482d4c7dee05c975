/*
 * Loads ads into container views and holds at most one ready interstitial. Every load is gated on
 * shouldShowAds: the SDK flag that BaseActivity.initAds sets, and the REMOVE_ADS_KEY preference
 * that a purchase writes. Banner and native ads share loadAdView, which keeps the container hidden
 * until an ad arrives. An interstitial is taken out of the held slot when shown, and the next one
 * is requested straight after.
 */
package app.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * The screens' ads: a banner or native ad in a container, and one interstitial at a time. Nothing
 * loads until the ads SDK is initialised (BaseActivity.initAds) or once ads are removed.
 */
object ActivityHelper {
    private const val AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

    /**
     * Set to true only from the initialize callback in BaseActivity.initAds. While it is false,
     * every load call returns early.
     */
    var adsInitialized = false
    /**
     * Null until a load succeeds, and null again once the ad is handed out to be shown.
     */
    private var interstitialAd: InterstitialAd? = null

    @JvmStatic
    fun shouldShowAds(): Boolean =
        adsInitialized && !AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)

    @JvmStatic
    fun isBannerAvailable(): Boolean = shouldShowAds()

    /**
     * The container shows only once an ad has loaded into it.
     */
    @JvmStatic
    fun loadBannerAd(activity: Activity, container: ViewGroup) = loadAdView(activity, container, AdSize.BANNER)

    @JvmStatic
    @JvmOverloads
    fun showNativeAd(activity: Activity, container: ViewGroup, large: Boolean = true) =
        loadAdView(activity, container, if (large) AdSize.MEDIUM_RECTANGLE else AdSize.BANNER)

    private fun loadAdView(activity: Activity, container: ViewGroup, size: AdSize) {
        // Hidden first, so a skipped or failed load leaves no empty space on the screen.
        container.visibility = View.GONE
        if (!shouldShowAds()) return
        val adView = AdView(activity)
        adView.setAdSize(size)
        adView.setAdUnitId(AD_UNIT_ID)
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                container.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // Only the failed view is dropped; the container stays GONE.
                container.removeView(adView)
            }
        })
        // Drops the ad view of an earlier call, so repeated calls keep one ad view per container.
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    @JvmStatic
    fun hideBanner(activity: Activity, container: ViewGroup) {
        container.visibility = View.GONE
    }

    @JvmStatic
    fun loadInterstitialAd(activity: Activity) {
        // An ad already held is kept rather than replaced. A failed load leaves the slot null, so
        // the next call tries again.
        if (!shouldShowAds() || interstitialAd != null) return
        InterstitialAd.load(activity, AD_UNIT_ID, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
            }
        })
    }

    /**
     * Shows a loaded interstitial once; the next one is loaded after it.
     */
    @JvmStatic
    fun showInterstitialAd(activity: Activity) {
        val ad = interstitialAd ?: return
        // Cleared before show, so the same ad object is never shown twice.
        interstitialAd = null
        ad.show(activity)
        loadInterstitialAd(activity)
    }
}
