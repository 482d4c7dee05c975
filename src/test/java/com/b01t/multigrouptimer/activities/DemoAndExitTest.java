/*
 * Robolectric tests for the promotion (demo) screen and the exit prompt. Each test starts from a
 * fresh process that is online. The demo test stores a promotion, builds DemoActivity, and follows
 * its install and skip buttons. The exit test follows the main screen's back press into
 * ExitActivity and confirms leaving.
 */
package com.b01t.multigrouptimer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.b01t.multigrouptimer.TestSupport;
import com.common.module.storage.AppPref;
import com.module.activities.ExitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.databinding.ActivityDemoBinding;
import app.dialog.AdDataPrefs;

@RunWith(RobolectricTestRunner.class)
public class DemoAndExitTest {
    @Before
    public void setUp() {
        TestSupport.freshProcess();
        TestSupport.setOnline(true);
    }

    @Test
    public void theDemoScreenShowsTheStoredAdAndLeadsToTheStoreOrTheMainScreen() throws Exception {
        // The logo is a local file URI, so the image can load without a network.
        String logo = new File("src/main/res/mipmap/ic_launcher.png").toURI().toString();
        AppPref.getInstance().setValue("isStatusChanged", true);
        // buttonText holds two parts split by "##": "Other App" becomes the name label and
        // "Install" the button label, as the assertions below show.
        AdDataPrefs.setAdData(TestSupport.app(), "{\"changeStatus\":{\"appLogo\":\""
                + logo + "\",\"description\":\"Try it\",\"buttonText\":\"Other App##Install\",\"playStoreUrl\":\"https://store.example/other\"}}");
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        ActivityDemoBinding binding = demo.getBinding();
        // The image loads asynchronously, so the test polls for the drawable before checking the
        // labels that are set beside it.
        TestSupport.await(() -> binding.ivLogo.getDrawable() != null);
        assertEquals("Try it", binding.tvDescription.getText().toString());
        assertEquals("Other App", binding.tvName.getText().toString());
        assertEquals("Install", binding.tvNavigate.getText().toString());

        binding.tvNavigate.performClick();
        Intent store = shadowOf(demo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/other", store.getDataString());
        binding.tvSkip.performClick();
        assertTrue(demo.isFinishing());
        // Skip finishes the demo and starts MainActivity with the comeFromDemo flag set.
        MainActivity main = TestSupport.next(demo, MainActivity.class);
        assertTrue(main.getIntent().getBooleanExtra("comeFromDemo", false));

        // A second instance shows that back simply finishes the demo screen.
        DemoActivity again = Robolectric.buildActivity(DemoActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void exitingFromTheMainScreenLeavesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        // peek leaves the intent in the queue, and the exit screen is built from that same intent
        // so it gets the extras the main screen set.
        Intent exit = shadowOf(main).peekNextStartedActivityForResult().intent;
        ExitActivity exitActivity = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(exitActivity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exitActivity).getResultCode());
    }
}
