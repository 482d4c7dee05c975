/*
 * Tests the settings screen reached from the main screen's settings icon. It covers the
 * notification switches and their permission flow, the store links, the licence and privacy pages,
 * sharing, the ad-free purchase and the consent row. Prefs and online state are set in setUp, or
 * before openSettings, because the screens read them when built. The settings field holds the
 * screen opened last; answerPermission and the result checks use it, so a test must open the
 * screen first.
 */
package com.b01t.multigrouptimer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.b01t.multigrouptimer.R;
import com.b01t.multigrouptimer.TestSupport;
import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.databinding.CommanActivityWebviewAllBinding;
import com.common.module.storage.AppPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.SettingsBinding;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The one permission these tests ask for, used both for granting in the shadow app and for the
     * answer passed to the callback.
     */
    private static final String[] NOTIFICATIONS = {Manifest.permission.POST_NOTIFICATIONS};
    private SettingActivity settings;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        TestSupport.setOnline(true);
        // The store-install flag is on for every test; the consent row needs it.
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", true);
    }

    /** Main screen, then its settings icon. */
    private SettingsBinding openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        main.getBinding().tbMain.ivSettings.performClick();
        settings = TestSupport.next(main, SettingActivity.class);
        return settings.getBinding();
    }

    /**
     * On a grant, the shadow app is granted first so a later permission check agrees with the
     * answer. The result then goes out with the code of the last request.
     */
    private void answerPermission(int granted) {
        if (granted == PackageManager.PERMISSION_GRANTED) {
            shadowOf(TestSupport.app()).grantPermissions(NOTIFICATIONS);
        }
        settings.onRequestPermissionsResult(shadowOf(settings).getLastRequestedPermission().requestCode, NOTIFICATIONS, new int[]{granted});
        TestSupport.idle();
    }

    /**
     * Idling first lets a dialog posted from a callback appear before it is fetched.
     */
    private AlertDialog latestAlert() {
        TestSupport.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theSwitchesAskForTheNotificationPermissionAndStoreTheirSetting() {
        SettingsBinding binding = openSettings();
        binding.swAlert.performClick();
        // The two switches ask with different request codes, 2020 here and 1010 below. Until the
        // answer, the switch stays off and its pref false.
        assertEquals(2020, shadowOf(settings).getLastRequestedPermission().requestCode);
        assertFalse(binding.swAlert.isChecked());
        assertFalse(AppPref.getInstance().getValue("ALERT_PREFERENCE", false));
        answerPermission(PackageManager.PERMISSION_GRANTED);
        assertTrue(binding.swAlert.isChecked());
        assertTrue(AppPref.getInstance().getValue("ALERT_PREFERENCE", false));

        // The permission is revoked first, so the notification switch's request really ends denied
        // and the explanation alert follows.
        shadowOf(TestSupport.app()).denyPermissions(NOTIFICATIONS);
        binding.swNotification.performClick();
        assertEquals(1010, shadowOf(settings).getLastRequestedPermission().requestCode);
        answerPermission(PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = latestAlert();
        assertEquals(settings.getString(R.string.notification_permission_required_information),
                String.valueOf(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText()));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent appSettings = shadowOf(settings).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.getAction());
        // The permission is granted while the user is in app settings. Back on the screen, even
        // with RESULT_CANCELED, the switch turns on and stores true.
        shadowOf(TestSupport.app()).grantPermissions(NOTIFICATIONS);
        shadowOf(settings).receiveResult(appSettings, Activity.RESULT_CANCELED, null);
        TestSupport.idle();
        assertTrue(binding.swNotification.isChecked());
        assertTrue(AppPref.getInstance().getValue("TIMER_NOTIFICATION_PREFERENCE", false));

        // Switching off asks for nothing and clears the pref at once. The true default makes a
        // missing pref fail.
        binding.swNotification.performClick();
        assertFalse(AppPref.getInstance().getValue("TIMER_NOTIFICATION_PREFERENCE", true));
    }

    @Test
    public void updateAndRateOpenTheStorePage() {
        SettingsBinding binding = openSettings();
        binding.tvCheckUpdate.performClick();
        Dialog update = ShadowDialog.getLatestDialog();
        // Update now closes its dialog and opens the store page, the same page the rate dialog
        // opens.
        update.findViewById(R.id.tvUpdateNow).performClick();
        assertFalse(update.isShowing());
        assertEquals("market://details?id=com.b01t.multigrouptimer", shadowOf(settings).getNextStartedActivity().getDataString());

        binding.tvRateApp.performClick();
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.b01t.multigrouptimer", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void theLicenceRowShowsTheBundledLicencePageAndEachBackArrowCloses() {
        openSettings().tvLicenceAndCredits.performClick();
        LicenseDetailActivity licence = TestSupport.next(settings, LicenseDetailActivity.class);
        CommanActivityWebviewAllBinding page = licence.getBinding();
        assertEquals(settings.getString(R.string.license_credits), page.tvToolbarTitle.getText().toString());
        // The licence screen loads a bundled asset page. The back arrow in its toolbar finishes
        // it, and the settings toolbar's back arrow closes settings.
        assertEquals("file:///android_asset/license/licenses.html", shadowOf(page.wvAll).getLastLoadedUrl());
        page.ivSettings.performClick();
        assertTrue(licence.isFinishing());
        settings.getBinding().tbMain.ivSettings.performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void shareSendsTheShareTextAndThePrivacyPolicyNeedsTheInternet() {
        SettingsBinding binding = openSettings();
        binding.tvShareApp.performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // Sharing goes through a chooser whose wrapped ACTION_SEND intent carries text starting
        // with the share message.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(settings.getString(R.string.share_app_message)));

        binding.tvPrivacyPolicy.performClick();
        PrivacyPolicyActivity policy = TestSupport.next(settings, PrivacyPolicyActivity.class);
        String url = policy.getIntent().getStringExtra("url");
        // The policy page loads exactly the URL passed in its url extra.
        assertEquals(url, shadowOf((android.webkit.WebView) policy.findViewById(R.id.wvAll)).getLastLoadedUrl());

        // Offline, the same row shows the no-internet dialog and starts no activity.
        TestSupport.setOnline(false);
        binding.tvPrivacyPolicy.performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvSecondaryText).isShown());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void buyingAdFreeGoesToTheStoreAndStaysUnpaid() {
        SettingsBinding binding = openSettings();
        binding.tvBuyAdFree.performClick();
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        // The true defaults make a missing pref fail. Both stay false after confirming, so the buy
        // row stays visible.
        assertFalse(AppPref.getInstance().getValue("REMOVE_ADS_KEY", true));
        assertFalse(AppPref.getInstance().getValue("IS_PURCHASE_PENDING", true));
        assertEquals(View.VISIBLE, binding.tvBuyAdFree.getVisibility());
    }

    @Test
    public void aPendingPurchaseShowsItsDialogOnceTheAdsAreReady() {
        AppPref.getInstance().setValue("IS_PURCHASE_PENDING", true);
        // Offline with a pending purchase, the main screen shows the pending dialog on setup, and
        // tvBuy closes it.
        TestSupport.setOnline(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog pending = ShadowDialog.getLatestDialog();
        assertTrue(pending.findViewById(R.id.tvDesc).isShown());
        pending.findViewById(R.id.tvBuy).performClick();
        assertFalse(pending.isShowing());

        TestSupport.setOnline(true);
        main.getBinding().tbMain.ivSettings.performClick();
        settings = TestSupport.next(main, SettingActivity.class);
        // Once online again, opening settings shows the pending dialog once more.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvDesc).isShown());
    }

    @Test
    public void theConsentRowShowsOnlyForAStoreInstallInTheEeaWithAds() {
        // The consent row needs a store install, the EEA flag and ads not removed. Removing ads
        // hides both the consent row and the buy row.
        assertEquals(View.GONE, openSettings().tvUserConsent.getVisibility());
        AppPref.getInstance().setValue("EEA_USER", true);
        assertEquals(View.VISIBLE, openSettings().tvUserConsent.getVisibility());
        AppPref.getInstance().setValue("REMOVE_ADS_KEY", true);
        SettingsBinding binding = openSettings();
        assertEquals(View.GONE, binding.tvUserConsent.getVisibility());
        assertEquals(View.GONE, binding.tvBuyAdFree.getVisibility());
    }
}
