/*
 * main runs the single test as a plain program. start resets the process through TestSupport,
 * builds the splash screen, and lets time pass. It then answers any permission request and follows
 * the activity the splash opened. run prints that screen's texts and draws its decor view into a
 * PNG.
 */
package com.b01t.multigrouptimer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.b01t.multigrouptimer.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app with Robolectric as its host: the real Application from the manifest, the
 * manifest's providers installed, SplashActivity launched, its permission request answered as a
 * user who allows it, and its delay run out. Prints the screen it reaches with its visible texts
 * and saves it as target/start-&lt;Screen&gt;.png. -Doffline=true starts it with no network.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    public static void main(String[] args) {
        // JUnitCore lets the class run outside a test task; failures print their traces, and the
        // exit code is 0 only when the test passed.
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Launches the launcher activity and returns the screen the app reaches. */
    public static Activity start() {
        // Statics and providers are reset before the activity is built, so the splash meets a new
        // process.
        TestSupport.freshProcess();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.advance(16_000);
        // When no permission was requested, asked stays null and the grant below is skipped.
        String[] asked = shadowOf(splash).getLastRequestedPermission() == null ? null
                : shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        if (asked != null) {
            // The app-wide grant makes later permission checks pass. The callback then gets one
            // PERMISSION_GRANTED per requested permission, under the request's own code.
            shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            int[] granted = new int[asked.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, granted);
        }
        // next fails unless the started activity is the class peeked here.
        return TestSupport.next(splash, startedClass(splash));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> startedClass(Activity from) {
        try {
            // peek leaves the intent queued for next to consume. With no activity started, peek
            // gives null, and the NullPointerException becomes the AssertionError.
            return (Class<? extends Activity>) Class.forName(shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException | NullPointerException e) {
            throw new AssertionError("the splash screen opened no screen", e);
        }
    }

    @Test
    public void run() throws IOException {
        // Boolean.getBoolean is false when the offline property is unset, so the default run is
        // online.
        TestSupport.setOnline(!Boolean.getBoolean("offline"));
        Activity screen = start();
        View root = screen.getWindow().getDecorView();
        System.out.println("Reached " + screen.getClass().getSimpleName() + ": " + TestSupport.visibleTexts(root));
        // The bitmap takes the laid-out size of the decor view; a zero size would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        File png = new File("target/start-" + screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getPath());
    }
}
