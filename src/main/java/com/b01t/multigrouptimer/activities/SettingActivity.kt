/*
 * Drives the settings screen. It shows or hides the ad, consent and purchase rows based on stored
 * flags, and keeps the timer-notification and alert switches in step with both AppPref and the
 * POST_NOTIFICATIONS runtime permission. Switch changes go through onCheckedChanged. A missing
 * permission is requested with code 1010 (timer) or 2020 (alert), and onRequestPermissionsResult
 * routes the answer back by that code. When the system dialog will no longer appear, the app
 * details settings page is opened instead, and its result comes back through the launchers
 * registered in init.
 */
package com.b01t.multigrouptimer.activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.b01t.multigrouptimer.R
import app.databinding.SettingsBinding
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog
import listeners.CompletionListener
import app.dialog.PermissionHelper
import app.dialog.ActivityHelper
import app.dialog.hasInternetAccess
import app.dialog.openStorePage
import app.dialog.shareApp
import app.dialog.DialogsKt.showDismissDialog
import app.dialog.DialogsKt.showInfoDialog
import app.dialog.DialogsKt.showUpdateDialog

class SettingActivity : BaseActivity<SettingsBinding>(SettingsBinding::inflate),
    CompletionListener,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * One permission is shared by both switches, so granting it for one switch also lets the other
     * be enabled without asking again.
     */
    private val notificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * These stay null until registerPermissionLaunchers runs from onCreate. The safe-call launch
     * is skipped if they are still unset.
     */
    private var timerPermissionLauncher: ActivityResultLauncher<Intent>? = null
    private var alertPermissionLauncher: ActivityResultLauncher<Intent>? = null

    private fun onUserConsentClick() {
        // When online and ads are not removed, ads are loaded again. If ads were removed, the
        // consent row is hidden instead.
        if (hasInternetAccess()) {
            val isAdRemoved = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)
            if (!isAdRemoved) {
                loadAds()
            } else {
                binding.tvUserConsent.visibility = View.GONE
            }
        } else {
            showInfoDialog(this)
        }
    }

    private fun onBuyAdFreeClick() {
        if (hasInternetAccess()) {
            showDialogBuyAdFree(this) {
                launchPurchase(it)
            }
        } else {
            showInfoDialog(this)
        }
    }

    /**
     * The view from the dialog callback is ignored; only purchaseRemoveAds is called.
     */
    private fun launchPurchase(view: View?) {
        purchaseRemoveAds()
    }

    private fun onPrivacyPolicyClick() {
        if (hasInternetAccess()) {
            openPrivacyPolicy()
        } else {
            showInfoDialog(this)
        }
    }

    private fun requestTimerNotificationPermission(view: View?) {
        // If the helper reports that a rationale applies, the system permission dialog is
        // requested again. Otherwise the app details settings page is opened so the user can grant
        // it there.
        if (PermissionHelper.shouldShowRationale(this, notificationPermissions)) {
            requestPermissions(notificationPermissions, 1010)
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.setData(Uri.fromParts("package", packageName, null))
            timerPermissionLauncher?.launch(intent)
        }
    }

    /**
     * Negative action of the denial dialog. It does nothing, so the switch stays off and the
     * preference is not changed.
     */
    private fun ignoreTimerPermissionDenied(view: View?) = Unit

    private fun requestAlertNotificationPermission(view: View?) {
        if (PermissionHelper.shouldShowRationale(this, notificationPermissions)) {
            requestPermissions(notificationPermissions, 2020)
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.setData(Uri.fromParts("package", packageName, null))
            alertPermissionLauncher?.launch(intent)
        }
    }

    private fun ignoreAlertPermissionDenied(view: View?) = Unit

    private fun registerPermissionLaunchers() {
        // registerForActivityResult must run before the activity is started, which is why this is
        // reached from onCreate through init.
        timerPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onTimerPermissionResult(it)
        }

        alertPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onAlertPermissionResult(it)
        }
    }

    private fun onTimerPermissionResult(result: ActivityResult?) {
        // The permission is checked again on return from settings, since the ActivityResult itself
        // carries nothing useful here.
        loadingState = false

        if (PermissionHelper.isGranted(this, notificationPermissions)) {
            AppPref.getInstance().setValue("TIMER_NOTIFICATION_PREFERENCE", true)
            // Checking the switch fires onCheckedChanged. The permission is now granted, so that
            // pass simply stores true again.
            binding.swNotification.isChecked = true
        }
    }

    private fun onAlertPermissionResult(result: ActivityResult?) {
        loadingState = false

        if (PermissionHelper.isGranted(this, notificationPermissions)) {
            AppPref.getInstance().setValue("ALERT_PREFERENCE", true)
            binding.swAlert.isChecked = true
        }
    }

    private fun init() {
        initAds(this@SettingActivity)
        binding.tbMain.ivSettings.visibility = View.VISIBLE
        binding.tbMain.tvToolbarTitle.text = getString(R.string.settings)

        // Back Button
        binding.tbMain.ivSettings.setImageResource(R.drawable.ic_back)

        // Visibility example: ads removed hides both consent and buy rows. Ads kept but
        // IS_FROM_PLAY_STORE false also hides both. Otherwise both remain, and the EEA check below
        // may still hide consent.
        val isAdRemoved = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)
        if (isAdRemoved) {
            binding.tvUserConsent.visibility = View.GONE
            binding.tvBuyAdFree.visibility = View.GONE
        } else {
            val isFromPlayStore = AppPref.getInstance().getValue("IS_FROM_PLAY_STORE", false)
            if (!isFromPlayStore) {
                binding.tvUserConsent.visibility = View.GONE
                binding.tvBuyAdFree.visibility = View.GONE
            }
        }

        val isEEAUser = AppPref.getInstance().getValue("EEA_USER", false)
        if (!isEEAUser) {
            binding.tvUserConsent.visibility = View.GONE
        }

        // Switch states are restored before the listeners are attached in setClickListeners. This
        // keeps the restore from triggering preference writes or permission requests.
        binding.swNotification.isChecked = AppPref.getInstance().getValue("TIMER_NOTIFICATION_PREFERENCE", false)
        binding.swAlert.isChecked = AppPref.getInstance().getValue("ALERT_PREFERENCE", false)

        // Loaded here whatever the remove-ads flag is. onComplete hides the container once ads are
        // known to be removed.
        ActivityHelper.loadBannerAd(this@SettingActivity, binding.rlAds.container)

        setClickListeners()

        registerPermissionLaunchers()
    }

    private fun setClickListeners() {
        // ivSettings shows the back icon on this screen, so its click is handled as back
        // navigation in onClick.
        binding.tbMain.ivSettings.setOnClickListener(this)
        binding.tvCheckUpdate.setOnClickListener(this)
        binding.tvLicenceAndCredits.setOnClickListener(this)
        binding.tvPrivacyPolicy.setOnClickListener(this)
        binding.tvUserConsent.setOnClickListener(this)
        binding.tvRateApp.setOnClickListener(this)
        binding.tvShareApp.setOnClickListener(this)
        binding.tvBuyAdFree.setOnClickListener(this)
        binding.swNotification.setOnCheckedChangeListener(this)
        binding.swAlert.setOnCheckedChangeListener(this)
    }

    private fun openLicenseDetails() {
        launchWithAd(Intent(this, LicenseDetailActivity::class.java))
    }

    private fun openPrivacyPolicy() {
        val intent = Intent(this, PrivacyPolicyActivity::class.java)
        intent.putExtra("url", "http://policy.example:8081/consent/policy/SampleApps")
        startActivity(intent)
    }

    private fun openRateAppPage(view: View?) {
        openStorePage()
    }

    /**
     * Hands this activity to the base class as the listener whose onComplete refreshes ad and
     * purchase UI.
     */
    override fun getCompletionListener(): CompletionListener = this

    override fun onBackPressed() {
        // The interstitial is requested after the default back handling has run.
        super.onBackPressed()
        ActivityHelper.showInterstitialAd(this)
    }

    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        if (view == binding.swNotification) {
            val key = "TIMER_NOTIFICATION_PREFERENCE"
            // The change is accepted when turning off, below API 33 (no runtime notification
            // permission), or when already granted. Example: on API 34 without the grant, turning
            // on fails all three, so code 1010 is requested and the switch is reset.
            val isEnabled = !isChecked || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || PermissionHelper.isGranted(this, notificationPermissions)

            if (isEnabled) {
                AppPref.getInstance().setValue(key, isChecked)
            } else {
                requestPermissions(notificationPermissions, 1010)
                // Resetting the switch re-enters this method with isChecked false. That makes
                // isEnabled true and stores false, so the preference never holds true without the
                // permission.
                binding.swNotification.isChecked = false
            }
        } else if (view == binding.swAlert) {
            val key = "ALERT_PREFERENCE"
            // Same rule as the timer switch, but stored under ALERT_PREFERENCE and requested with
            // code 2020.
            val isEnabled = !isChecked || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || PermissionHelper.isGranted(this, notificationPermissions)

            if (isEnabled) {
                AppPref.getInstance().setValue(key, isChecked)
            } else {
                requestPermissions(notificationPermissions, 2020)
                binding.swAlert.isChecked = false
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Each row id maps to one action. Ids not listed are ignored.
            R.id.ivSettings -> onBackPressed()

            R.id.tvCheckUpdate -> showUpdateDialog(this)

            R.id.tvLicenceAndCredits -> openLicenseDetails()

            R.id.tvShareApp -> {
                shareApp(getString(R.string.share_app_message))
            }

            R.id.tvPrivacyPolicy -> onPrivacyPolicyClick()

            R.id.tvUserConsent -> onUserConsentClick()

            R.id.tvRateApp -> showRateAppDialog(this) {
                openRateAppPage(it)
            }

            R.id.tvBuyAdFree -> onBuyAdFreeClick()
        }
    }

    override fun onComplete() {
        // Re-read here because the purchase state can change while the screen is open.
        val isAdRemoved = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)
        if (isAdRemoved) {
            binding.rlAds.container.visibility = View.GONE
            binding.tvUserConsent.visibility = View.GONE
        } else {
            initAds(this)
            ActivityHelper.loadBannerAd(this, binding.rlAds.container)
        }

        val isAdRemoved2 = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)
        if (isAdRemoved2) {
            binding.tvBuyAdFree.visibility = View.GONE
        }

        // A pending purchase only triggers the dismiss dialog; the ad UI above is left as it was.
        val isPurchasePending = AppPref.getInstance().getValue("IS_PURCHASE_PENDING", false)
        if (isPurchasePending) {
            showDismissDialog(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The code matches the switch that made the request. Both cases check the shared
        // permission, not grantResults.
        when (requestCode) {
            2020 -> {
                if (PermissionHelper.isGranted(this, notificationPermissions)) {
                    AppPref.getInstance().setValue("ALERT_PREFERENCE", true)
                    binding.swAlert.isChecked = true
                } else {
                    // On denial, the positive action retries through
                    // requestAlertNotificationPermission, which falls back to the settings page
                    // when no rationale applies. The negative action leaves the switch off.
                    PermissionHelper.showPermissionDialog(
                        this,
                        getString(R.string.notification_permission),
                        getString(R.string.notification_permission_required_information),
                        { requestAlertNotificationPermission(it) },
                        { ignoreAlertPermissionDenied(it) }
                    )
                }
            }

            1010 -> {
                if (PermissionHelper.isGranted(this, notificationPermissions)) {
                    AppPref.getInstance().setValue("TIMER_NOTIFICATION_PREFERENCE", true)
                    binding.swNotification.isChecked = true
                } else {
                    PermissionHelper.showPermissionDialog(
                        this,
                        getString(R.string.notification_permission),
                        getString(R.string.notification_permission_required_information),
                        { requestTimerNotificationPermission(it) },
                        { ignoreTimerPermissionDenied(it) }
                    )
                }
            }
        }
    }

    override fun onResume() {
        // loadingState is cleared before the base onResume runs.
        loadingState = false
        super.onResume()
    }
}
