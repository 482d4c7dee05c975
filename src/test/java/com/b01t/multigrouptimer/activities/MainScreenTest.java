/*
 * Tests the path from launch to the main screen and the main screen's own actions. Online state
 * and stored prefs are set before each screen is built. StartApp.start runs the launch sequence
 * and returns the screen it reaches, so a test can check whether it lands on MainActivity or
 * DemoActivity. The promotion test runs a MockWebServer on the port named by the ad server URL,
 * with one queued response per launch. The other tests click entries and read the started intents
 * and latest dialogs from Robolectric shadows.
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
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.b01t.multigrouptimer.R;
import com.b01t.multigrouptimer.StartApp;
import com.b01t.multigrouptimer.TestSupport;
import com.common.module.storage.AppPref;
import com.module.activities.ExitActivity;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ActivityMainBinding;
import app.dialog.AdDataPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Set by openMain; the intent and dialog checks read from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        TestSupport.setOnline(true);
    }

    private ActivityMainBinding openMain() {
        // Stored before the activity is built, so the screen sees it from its first setup.
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs main-looper work posted during setup, such as dialogs or ad callbacks, before the
        // test goes on.
        TestSupport.idle();
        return main.getBinding();
    }

    private String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theStartReachesTheMainScreenOnline() {
        Activity screen = StartApp.start();
        assertTrue(screen instanceof MainActivity);
        assertTrue(TestSupport.visibleTexts(screen.getWindow().getDecorView()).contains("Multiple Timer"));
        // Granted only by answering the splash's request.
        assertEquals(PackageManager.PERMISSION_GRANTED, screen.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS));
    }

    @Test
    public void aUserWhoBlockedTheRequestGoesOnOnceBackFromTheAppSettings() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing 16 s lets the splash reach its permission request. The denial is then
        // delivered with the request code the splash used.
        TestSupport.advance(16_000);
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        TestSupport.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent appSettings = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.getAction());
        shadowOf(splash).receiveResult(appSettings, Activity.RESULT_CANCELED, null);
        TestSupport.next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theStartReachesTheDemoScreenOfflineOnceTheStatusChanged() {
        // Offline, a stored changed status still leads to the demo screen, so this choice rests on
        // stored prefs, not on a fetch.
        TestSupport.setOnline(false);
        AppPref.getInstance().setValue("isStatusChanged", true);
        AdDataPrefs.setAdData(TestSupport.app(), "{\"changeStatus\":{\"description\":\"Try it\",\"buttonText\":\"Other App##Install\"}}");
        assertTrue(StartApp.start() instanceof DemoActivity);
    }

    @Test
    public void onlineTheMainScreenFetchesThePromotionAndOpensTheDemoScreenWhenItHoldsAChange() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The first launch gets a changeStatus body, and the second gets an empty object.
            server.enqueue(new MockResponse().setBody("{\"changeStatus\":{\"description\":\"Try it\",\"buttonText\":\"Install\"}}"));
            server.enqueue(new MockResponse().setBody("{}"));
            // The server listens on the port in ad_server_url, so the app's request reaches it.
            server.start(InetAddress.getByName("127.0.0.1"), Uri.parse(TestSupport.app().getString(R.string.ad_server_url)).getPort());

            MainActivity first = (MainActivity) StartApp.start();
            assertEquals("/app/getAds?appKey=" + first.getString(R.string.ad_app_key), server.takeRequest(5, TimeUnit.SECONDS).getPath());
            // The fetch completes later, so the test waits for the main screen to finish. It then
            // checks the stored flag, the stored body, and the demo screen opened with that
            // description.
            TestSupport.await(first::isFinishing);
            assertTrue(AppPref.getInstance().getValue("isStatusChanged", false));
            assertTrue(AdDataPrefs.getAdData(first).contains("Try it"));
            assertEquals("Try it", TestSupport.next(first, DemoActivity.class).getBinding().tvDescription.getText().toString());

            MainActivity second = (MainActivity) StartApp.start();
            server.takeRequest(5, TimeUnit.SECONDS);
            TestSupport.await(() -> "{}".equals(AdDataPrefs.getAdData(second)));
            TestSupport.idle();
            // With an empty body the flag is cleared and the main screen stays. The true default
            // makes a missing pref fail this check.
            assertFalse(AppPref.getInstance().getValue("isStatusChanged", true));
            assertFalse(second.isFinishing());
        }
    }

    @Test
    public void eachEntryOpensItsScreen() {
        ActivityMainBinding binding = openMain();
        // Parallel arrays: clicking entries[i] must start screens[i]. Each started intent is
        // popped except the last, which TestSupport.next then builds.
        View[] entries = {binding.ivMultipleTimer, binding.ivStopwatch, binding.tvTimerHistory, binding.tvAddWidget,
                binding.tbMain.ivSettings, binding.tvAppNameMainScreen};
        Class<?>[] screens = {MultipleTimerActivity.class, StopwatchActivity.class, TimerHistoryActivity.class,
                TimerWidgetInfoActivity.class, SettingActivity.class, TimerWidgetActivity.class};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
            if (i < entries.length - 1) {
                shadowOf(main).getNextStartedActivity();
            }
        }
        // Without a widget id the widget settings close at once.
        assertTrue(TestSupport.next(main, TimerWidgetActivity.class).isFinishing());
    }

    @Test
    public void theRateIconShowsTheRateDialogWhoseButtonOpensTheStore() {
        openMain().tbMain.ivRateHome.performClick();
        TestSupport.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.rate_app_message), dialogText(dialog, android.R.id.message));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.b01t.multigrouptimer", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void theRemoveAdsIconShowsTheBuyDialogOnlineAndTheNoInternetDialogOffline() {
        ActivityMainBinding binding = openMain();
        // Online, the icon opens the buy dialog. Offline, the same click shows the no-internet
        // dialog, whose secondary text is visible.
        assertEquals(View.VISIBLE, binding.tbMain.ivInApp.getVisibility());
        binding.tbMain.ivInApp.performClick();
        TestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.buy_ad_free_message), dialogText(dialog, android.R.id.message));
        dialog.dismiss();
        TestSupport.setOnline(false);
        binding.tbMain.ivInApp.performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvSecondaryText).isShown());
    }

    @Test
    public void backAsksToExitAndStayingReturnsOkToTheMainScreen() {
        openMain();
        // adShown is forced true through reflection, so the test can see it cleared once the exit
        // screen returns OK.
        TestSupport.setStatic(BaseActivity.class, "adShown", true);
        main.onBackPressed();
        Intent exit = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        ExitActivity exitActivity = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertTrue(exitActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exitActivity).getResultCode());
        shadowOf(main).receiveResult(exit, shadowOf(exitActivity).getResultCode(), null);
        TestSupport.idle();
        assertFalse((Boolean) readStatic("adShown"));
    }

    /**
     * Reads a private static field of BaseActivity. A reflection failure becomes an
     * AssertionError, so the test fails instead of throwing a checked exception.
     */
    private static Object readStatic(String name) {
        try {
            java.lang.reflect.Field field = BaseActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
