/*
 * Robolectric tests of the timer history screen over four history rows stored before each test,
 * one per type and spread over today, this week, this month and earlier. The screen is opened
 * either from MainActivity's history entry or with the extras a timer's menu sends. Expected lists
 * are derived from the same rows array through typesWhere, so the filter checks hold whatever the
 * current date. The toolbar's ivInApp opens the filter popup and tvClearAll the delete dialog;
 * shownTypes reads the type label of each laid-out row for comparison.
 */
package com.b01t.multigrouptimer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.b01t.multigrouptimer.R;
import com.b01t.multigrouptimer.TestSupport;
import com.b01t.multigrouptimer.datalayers.dao.TimerDao;
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase;
import com.b01t.multigrouptimer.datalayers.model.TimerHistoryModel;
import com.common.module.storage.AppPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import app.databinding.TimerHistoryBinding;
import app.databinding.TimerHistoryFilterBinding;

@RunWith(RobolectricTestRunner.class)
public class TimerHistoryTest {
    /**
     * Indexed by the stored type code, so type 3 is shown as Break.
     */
    private static final String[] TYPES = {"Meeting", "Exercise", "Eating", "Break"};
    private static final long MINUTE = 60000;
    /**
     * Read once when the test instance is made; row 0 ends exactly here.
     */
    private final long now = System.currentTimeMillis();
    /** Per row: type, timer id, start, stop; today, this week, this month, older. */
    private long[][] rows;
    private TimerDao dao;
    private TimerHistoryActivity screen;
    private TimerHistoryBinding binding;

    /** Today's midnight moved by days, at the given hour. */
    private static long day(int days, int hour) {
        // Uses the default time zone, so midnight is local.
        Calendar calendar = Calendar.getInstance();
        // For example days -3 and hour 10 give 10:00 three days ago; minutes and smaller fields
        // are cleared.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Before
    public void storeHistory() {
        TestSupport.freshProcess();
        // 1 minus today's day of month moves back to the 1st (on the 15th, -14 days); 02:00 keeps
        // the row inside that first day.
        long monthStart = day(1 - Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 2);
        // Row 0 lasts 65 min ending now; row 1 runs 10:00-10:30 three days ago; row 2 runs
        // 02:00-02:30 on the month's first day; row 3 runs 10:00-11:05 forty days ago. Timer ids
        // alternate 1, 2, 1, 2.
        rows = new long[][]{{0, 1, now - 65 * MINUTE, now}, {1, 2, day(-3, 10), day(-3, 10) + 30 * MINUTE},
                {2, 1, monthStart, monthStart + 30 * MINUTE}, {3, 2, day(-40, 10), day(-40, 10) + 65 * MINUTE}};
        dao = TimerDatabase.getInstance(TestSupport.app()).timerDao();
        for (long[] row : rows) {
            // After the leading 0 the arguments go timer id, then type, then start and stop,
            // swapped relative to the row array.
            dao.insertTimerHistory(new TimerHistoryModel(0, (int) row[1], (int) row[0], row[2], row[3]));
        }
    }

    private void openFromMain() {
        TestSupport.setOnline(true);
        // With these settings the first test expects the ads container to stay hidden.
        AppPref.getInstance().setValue("IS_FROM_PLAY_STORE", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().tvTimerHistory.performClick();
        screen = TestSupport.next(main, TimerHistoryActivity.class);
        binding = screen.getBinding();
    }

    /** As a timer's menu opens it (MultipleTimerActivity.openTimerHistory). */
    private void openForTimer(int timerId) {
        Intent intent = new Intent(TestSupport.app(), TimerHistoryActivity.class)
                .putExtra("IS_COME_FOR_TIMER_HISTORY_WITH_TIMER_ID", true).putExtra("TIMER_ID", timerId);
        screen = Robolectric.buildActivity(TimerHistoryActivity.class, intent).setup().get();
        // Idle so the rows load before the binding is read.
        TestSupport.idle();
        binding = screen.getBinding();
    }

    /** The type label of each row on the screen. */
    private List<String> shownTypes() {
        List<String> types = new ArrayList<>();
        // Counts laid-out children only, so the list reflects what is on screen.
        for (int i = 0; i < binding.rvTimerHistory.getChildCount(); i++) {
            types.add(((TextView) binding.rvTimerHistory.getChildAt(i).findViewById(R.id.tvTimerType)).getText().toString());
        }
        return types;
    }

    private List<String> typesWhere(Predicate<long[]> rule) {
        List<String> types = new ArrayList<>();
        for (long[] row : rows) {
            // Keeps array order, which is the order these tests expect the screen to list them in.
            if (rule.test(row)) {
                types.add(TYPES[(int) row[0]]);
            }
        }
        return types;
    }

    private TimerHistoryFilterBinding openFilter() {
        binding.tbTimerHistory.ivInApp.performClick();
        PopupWindow popup = shadowOf(TestSupport.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Binds the popup's content so its choices can be clicked.
        return TimerHistoryFilterBinding.bind(popup.getContentView());
    }

    private void confirmDelete() {
        binding.tbTimerHistory.tvClearAll.performClick();
        // Nothing is deleted until the dialog's tvDeleteAllTimerHistory is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDeleteAllTimerHistory).performClick();
        TestSupport.idle();
    }

    @Test
    public void theHistoryEntryListsEveryRowWithTimesDurationAndType() {
        openFromMain();
        // All four rows are shown in stored order.
        assertEquals(Arrays.asList(TYPES), shownTypes());
        // Row 3 started 40 days ago at 10:00 and ran 65 min: 10:00:00 To 11:05:00, with duration
        // 01:05:00.
        assertEquals(Arrays.asList("Break", "10:00:00 To 11:05:00", "01:05:00"),
                TestSupport.visibleTexts(binding.rvTimerHistory.getChildAt(3)));
        assertEquals(View.VISIBLE, binding.tbTimerHistory.tvClearAll.getVisibility());
        assertEquals(View.GONE, binding.incHistoryAds.container.getVisibility());
        // The toolbar's ivSettings closes the screen.
        binding.tbTimerHistory.ivSettings.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTimersMenuShowsAndDeletesOnlyThatTimersRows() {
        openForTimer(1);
        // Timer 1 owns rows 0 and 2.
        assertEquals(Arrays.asList("Meeting", "Eating"), shownTypes());
        // Choosing all history still keeps only this timer's rows.
        openFilter().tvAllHistoryDropDown.performClick();
        TestSupport.idle();
        assertEquals(Arrays.asList("Meeting", "Eating"), shownTypes());
        confirmDelete();
        assertEquals(0, dao.getTimerHistorySpecificId(1).size());
        // Timer 2's two rows survive the delete.
        assertEquals(2, dao.getAllTimerHistory().size());
        assertEquals(0, binding.rvTimerHistory.getChildCount());
    }

    @Test
    public void theFilterShowsTodayWeekMonthAndAllAndHighlightsTheChoice() {
        openFromMain();
        // The week covers the last seven days, today included, counted from midnight six days ago.
        long weekStart = day(-6, 0);
        long monthStart = day(1 - Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 0);
        TimerHistoryFilterBinding filter = openFilter();
        filter.tvToday.performClick();
        TestSupport.idle();
        // Today is tested on the stop time, from midnight to the next midnight; row 0's start can
        // fall on yesterday when the test runs just after midnight, but its stop never does.
        assertEquals(typesWhere(row -> row[3] >= day(0, 0) && row[3] < day(1, 0)), shownTypes());
        // The chosen entry gets a background and the others have none.
        assertNotNull(filter.tvToday.getBackground());
        assertNull(filter.tvAllHistoryDropDown.getBackground());
        openFilter().tvWeekWise.performClick();
        TestSupport.idle();
        // Row 1, three days back, falls inside the week; row 2 from the 1st counts only when the
        // 1st is within six days.
        assertEquals(typesWhere(row -> row[2] >= weekStart), shownTypes());
        openFilter().tvMonthWise.performClick();
        TestSupport.idle();
        // Row 2 from the 1st at 02:00 always falls inside the month, as do rows 0 and 1 once they
        // are within this month.
        assertEquals(typesWhere(row -> row[2] >= monthStart), shownTypes());
        // Checked on the first popup's binding: choosing Month leaves Today without a background.
        assertNull(filter.tvToday.getBackground());
        openFilter().tvAllHistoryDropDown.performClick();
        TestSupport.idle();
        assertEquals(Arrays.asList(TYPES), shownTypes());
    }

    @Test
    public void deletingAfterTheConfirmEmptiesTheListAndHidesTheIcons() {
        openFromMain();
        confirmDelete();
        assertEquals(0, dao.getAllTimerHistory().size());
        assertEquals(0, binding.rvTimerHistory.getChildCount());
        // The empty text is searched among all visible texts of the window.
        assertTrue(TestSupport.visibleTexts(screen.getWindow().getDecorView()).contains("No Timer History Found"));
        assertEquals(View.GONE, binding.tbTimerHistory.tvClearAll.getVisibility());
        // With no rows, both the clear and the filter icons are hidden.
        assertEquals(View.GONE, binding.tbTimerHistory.ivInApp.getVisibility());
    }
}
