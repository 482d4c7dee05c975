/*
 * Runs the app's main screen. On creation it enlarges part of the title, wires the clicks,
 * schedules a delayed notification worker, starts ad loading and checks for a pending purchase. Ad
 * results come back through onComplete and adLoad. onComplete and onResume show or hide the banner
 * and the remove-ads button based on stored preference flags. Screens opened from here go through
 * launchWithAd. Back opens ExitActivity for a result, and RESULT_OK calls setAdShown(false).
 */
package com.b01t.multigrouptimer.activities

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.b01t.multigrouptimer.R
import app.databinding.ActivityMainBinding
import com.b01t.multigrouptimer.datalayers.serverad.OnAdLoaded
import com.b01t.multigrouptimer.notification.workmanager.NotificationWorkStart
import com.common.module.storage.AppPref
import com.common.module.utils.SCREEN_HEIGHT
import com.module.activities.ExitActivity
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog
import listeners.CompletionListener
import app.dialog.NotificationConfig
import app.dialog.ActivityHelper
import app.dialog.hasInternetAccess
import app.dialog.openStorePage
import app.dialog.DialogsKt.showDismissDialog
import app.dialog.DialogsKt.showInfoDialog
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate),
	CompletionListener,
	OnAdLoaded,
	View.OnClickListener {

	// whether we came here from the demo screen.
	private var cameFromDemo: Boolean = false

	/**
	 * Only RESULT_OK is handled; any other result code from ExitActivity leaves the ad state as it
	 * is.
	 */
	private val exitLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		when (it.resultCode) {
			RESULT_OK -> setAdShown(false)
		}
	}


	/**
	 * initialize the ads
	 */
	private fun initAdManager() {
		initAds(this)
		loadServerAd(this)
	}

	/**
	 *check pending purchases
	 */
	private fun checkPendingPurchase() {
		// A missing key reads as false. The dialog appears on every call while the flag is true,
		// and both init and onComplete make that call.
		val isPurchasePending = AppPref.getInstance().sharedPreferences
			.getBoolean("IS_PURCHASE_PENDING", false)
		if (isPurchasePending){
			showDismissDialog(this)
		}

	}

	/**
	 *starting worker
	 */
	private fun startWorker(){
		// work manager

		val delayMinutes = NotificationConfig.delayMinutes()
		// WorkManager.enqueue does not replace earlier requests, so each onCreate, including a
		// recreation, schedules one more delayed NotificationWorkStart run.
		val workManager = WorkManager.getInstance(this.applicationContext)
		val request = OneTimeWorkRequest
			.Builder(NotificationWorkStart::class.java)
			.setInitialDelay(delayMinutes, TimeUnit.MINUTES)
			.build()

		workManager.enqueue(request)
	}


	/**
	 * initialize methods
	 */
	private fun init() {
		// Only the presence of the extra matters; its value is never read.
		cameFromDemo = intent.hasExtra("comeFromDemo")
		val spannableString = SpannableString(binding.tvAppNameMainScreen.text.toString())
		// Characters 6 up to 21 (end exclusive) are drawn 1.5 times larger, so the title text must
		// be at least 21 characters long or setSpan throws.
		spannableString.setSpan(RelativeSizeSpan(1.5f), 6, 21, 0)
		binding.tvAppNameMainScreen.text = spannableString
		setUpClickListeners()
		setUpToolbar()
		// The worker is scheduled before ads start, and the pending-purchase check runs last.
		startWorker()
		setUpAds()
		checkPendingPurchase()
	}

	private fun setUpAds(){
		initAdManager()
	}

	private fun setUpToolbar(){
		binding.tbMain.ivSettings.visibility = View.VISIBLE
		binding.tbMain.ivInApp.visibility = View.VISIBLE
		binding.tbMain.ivRateHome.visibility = View.VISIBLE
	}

	private fun setUpBannerAd(){
		// on global layout listener to work with layout
		binding.rlMainLayout.viewTreeObserver
			.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
				override fun onGlobalLayout() {
					// Removing the listener first makes the height check run once per
					// setUpBannerAd call, after layout has given the views real heights.
					binding.rlMainLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
					val contentHeight = binding.tbMain.toolbarLayout.height + binding.rlMain.height
					val usedHeight = contentHeight + getStatusBarHeight(this@MainActivity)
					// Suppose SCREEN_HEIGHT is 2000, the toolbar is 150, rlMain is 1300, the
					// status bar is 60 and the navigation bar is 120. That leaves 370 pixels, so
					// the banner loads if rectangleBannerHeight is under 370. A space exactly
					// equal to the banner height hides it.
					if (SCREEN_HEIGHT - (usedHeight + getNavigationBarHeight(this@MainActivity))
						> resources.getDimensionPixelSize(R.dimen.rectangleBannerHeight)
					) {
						ActivityHelper.loadBannerAd(this@MainActivity, binding.rlAds.container)

					} else {

						// hide the ad view when the available height is not enough.
						ActivityHelper.hideBanner(this@MainActivity, binding.rlAds.container)
					}

				}
			})
	}

	private fun openSettings(){
		launchWithAd(Intent(this, SettingActivity::class.java))
	}


	/**
	 * set up the click listeners on views
	 */
	private fun setUpClickListeners() {
		binding.tbMain.ivRateHome.setOnClickListener(this)
		binding.tbMain.ivSettings.setOnClickListener(this)
		binding.tbMain.ivInApp.setOnClickListener(this)
		binding.tvAppNameMainScreen.setOnClickListener(this)
		binding.ivMultipleTimer.setOnClickListener(this)
		binding.ivStopwatch.setOnClickListener(this)
		binding.tvTimerHistory.setOnClickListener(this)
		binding.tvAddWidget.setOnClickListener(this)
	}


	private fun onRemoveAdsClicked() {
		// Without internet access an info dialog is shown instead of the purchase offer.
		if (hasInternetAccess()) {
			showDialogBuyAdFree(this) {
				purchaseRemoveAds()
			}
		} else showInfoDialog(this@MainActivity)
	}

	private fun showRateDialog() {
		showRateAppDialog(this) {
				openStorePage()
		}
	}

	override fun getCompletionListener(): CompletionListener {
		return this
	}

	override fun adLoad(isLoaded: Boolean) {
		// isLoaded is ignored. When this screen was not opened from the demo and isStatusChanged
		// is true, it replaces itself with DemoActivity.
		if (!cameFromDemo) {
			val isStatusChanged = AppPref.getInstance().sharedPreferences.getBoolean("isStatusChanged", false)

			if (isStatusChanged) {
				startActivity(Intent(this, DemoActivity::class.java))
				finish()
			}
		}
	}

	/**
	 * super.onBackPressed is not called, so leaving the app goes through ExitActivity.
	 */
	override fun onBackPressed() {
		val intent = Intent(this, ExitActivity::class.java)
		exitLauncher.launch(intent)
	}

	override fun onClick(view: View?) {
		// A null view matches no branch and does nothing.
		when (view?.id) {
			R.id.ivInApp -> onRemoveAdsClicked()
			R.id.ivRateHome -> showRateDialog()
			R.id.ivSettings -> openSettings()
			R.id.tvAppNameMainScreen -> launchWithAd(Intent(this, TimerWidgetActivity::class.java))
			R.id.ivMultipleTimer -> launchWithAd(Intent(this, MultipleTimerActivity::class.java))
			R.id.ivStopwatch -> launchWithAd(Intent(this, StopwatchActivity::class.java))
			R.id.tvTimerHistory -> launchWithAd(Intent(this, TimerHistoryActivity::class.java))
			R.id.tvAddWidget -> launchWithAd(Intent(this, TimerWidgetInfoActivity::class.java))
		}
	}

	override fun onComplete() {
		// Unlike onResume, this loads the banner without the free-height check.
		if (ActivityHelper.isBannerAvailable()){
			ActivityHelper.loadBannerAd(this, binding.rlAds.container)
		}else{
			binding.rlAds.container.visibility = View.GONE
		}
		val isRemoveAds = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)

		// user is a Premium customer so hide the
		// remove-ads button
		if (isRemoveAds){
			// This only hides the button and never makes it visible again.
			binding.tbMain.ivInApp.visibility = View.GONE
		}
		// check the pending purchases.
		checkPendingPurchase()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		init()
	}

	override fun onResume() {
		if (ActivityHelper.isBannerAvailable()){
			setUpBannerAd()
		}else{
			binding.rlAds.container.visibility = View.GONE
		}
		val isRemoveAds = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)

		// user is a Premium customer so hide the
		// remove-ads button
		if (isRemoveAds){
			binding.tbMain.ivInApp.visibility = View.GONE
		}

		// The remove-ads button stays visible only if REMOVE_ADS_KEY is false and
		// IS_FROM_PLAY_STORE is true; either flag alone hides it.
		val isFromPlayStore = AppPref.getInstance()
			.sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)

		// not installed from the Play Store
		if (!isFromPlayStore) {
			// hide the remove-ads button
			binding.tbMain.ivInApp.visibility = View.GONE
		}
		// super.onResume runs after the banner and button states are set.
		super.onResume()
	}

}
