/*
 * Robolectric tests of the stopwatch screen, reached from MainActivity's stopwatch icon, with
 * counting done by TimerService, whose static stopwatchElapsedTime and instance are read directly.
 * Before each test the process is reset, the screen opened and the service set up through
 * TestSupport. reopen() can open the screen again from the same main activity, which is how the
 * last test shows that counting goes on while the screen is closed.
 */
package com.b01t.multigrouptimer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.b01t.multigrouptimer.TestSupport;
import com.b01t.multigrouptimer.service.TimerService;
import com.common.module.storage.AppPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.databinding.StopwatchBinding;

@RunWith(RobolectricTestRunner.class)
public class StopwatchTest {
    /**
     * Kept so reopen() can launch a new stopwatch screen from the same main screen.
     */
    private MainActivity main;
    private StopwatchActivity screen;
    private StopwatchBinding binding;

    /** From the main screen's stopwatch icon, with the service the screen binds to. */
    @Before
    public void openStopwatch() {
        TestSupport.freshProcess();
        // Stored before MainActivity is built, so the screen starts with it.
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        reopen();
        TestSupport.timerService();
    }

    private void reopen() {
        main.getBinding().ivStopwatch.performClick();
        screen = TestSupport.next(main, StopwatchActivity.class);
        binding = screen.getBinding();
    }

    /** The shown time to the whole second; the host's clock drifts by a few milliseconds. */
    private String time() {
        // The first eight characters are hh:mm:ss and anything after them is cut off, so a 1.5 s
        // reading compares as 00:00:01.
        return binding.tvStopwatch.getText().toString().substring(0, 8);
    }

    @Test
    public void startCountsUpAndShowsTheTime() {
        binding.ivStartStopwatch.performClick();
        TestSupport.advance(1500);
        assertEquals("00:00:01", time());
        // The static elapsed time is checked within 100 ms of the 1,500 ms advanced.
        assertEquals(1500, TimerService.stopwatchElapsedTime, 100);
        assertTrue(TimerService.instance.isStopwatchRunning());
    }

    @Test
    public void pauseHoldsTheTimeAndStartResumesIt() {
        binding.ivStartStopwatch.performClick();
        TestSupport.advance(1500);
        binding.ivStartStopwatch.performClick();
        // The full text, fraction included, is kept so the check below proves nothing moved while
        // paused.
        String paused = binding.tvStopwatch.getText().toString();
        TestSupport.advance(3000);
        assertEquals(paused, binding.tvStopwatch.getText().toString());
        assertEquals("00:00:01", time());
        binding.ivStartStopwatch.performClick();
        TestSupport.advance(1000);
        // 1.5 s before the pause plus 1 s after it is 2.5 s, shown as 00:00:02.
        assertEquals("00:00:02", time());
    }

    @Test
    public void aLapAddsARowWithItsNumberTimeAndDifference() {
        binding.ivStartStopwatch.performClick();
        TestSupport.advance(2500);
        binding.ivStopwatchLap.performClick();
        TestSupport.advance(3000);
        binding.ivStopwatchLap.performClick();
        TestSupport.idle();
        // Laps are listed newest first as number, lap time and difference: lap 1 at 2.5 s
        // (00:00:02, difference 00:00:02), then lap 2 at 5.5 s (00:00:05, 3 s after lap 1).
        assertEquals(Arrays.asList("2", "00:00:05", "00:00:03", "1", "00:00:02", "00:00:02"),
                TestSupport.visibleTexts(binding.rvStopwatch));
    }

    @Test
    public void resetClearsTheTimeAndTheLapsAndTheServiceLeaves() {
        binding.ivStartStopwatch.performClick();
        TestSupport.advance(2000);
        binding.ivStopwatchLap.performClick();
        binding.ivStopwatchReset.performClick();
        TestSupport.advance(100);
        assertEquals("00:00:00", time());
        assertEquals(0, binding.rvStopwatch.getAdapter().getItemCount());
        assertEquals(0, TimerService.stopwatchElapsedTime);
        // Reset also stops the service once.
        assertEquals(1, TestSupport.stops);
    }

    @Test
    public void backLeavesAndTheStopwatchRunsOnUntilTheScreenIsOpenedAgain() {
        binding.ivStartStopwatch.performClick();
        TestSupport.advance(1500);
        // The toolbar's ivSettings closes the screen.
        binding.tbStopwatch.ivSettings.performClick();
        assertTrue(screen.isFinishing());
        TestSupport.advance(1000);
        reopen();
        // 1.5 s before leaving plus 1 s away is 2.5 s, so the stopwatch kept counting while
        // closed.
        assertEquals("00:00:02", time());
    }
}
