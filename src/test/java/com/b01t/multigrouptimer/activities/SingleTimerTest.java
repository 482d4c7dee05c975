/*
 * Robolectric tests drive the single-timer screens end to end: the timer list, the add and edit
 * screen, the detail screen, the row menu, and the timer service's notifications and alarm. Each
 * test starts from TestSupport.freshProcess() and seeds timers straight through TimerDao. It then
 * opens MultipleTimerActivity with openList() and reaches rows through row(), which first advances
 * simulated time 100 ms so the list has bound. Time moves only through TestSupport.advance, so
 * countdowns are checked as exact second values. Screens the list launches are picked up with
 * TestSupport.next, and service work is flushed with TestSupport.runServices before
 * TestSupport.stops is checked.
 */
package com.b01t.multigrouptimer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.b01t.multigrouptimer.R;
import com.b01t.multigrouptimer.TestSupport;
import com.b01t.multigrouptimer.datalayers.dao.TimerDao;
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase;
import com.b01t.multigrouptimer.datalayers.model.TimerHistoryModel;
import com.b01t.multigrouptimer.datalayers.model.TimerModel;
import com.b01t.multigrouptimer.service.TimerService;
import com.common.module.storage.AppPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.stream.Collectors;

import app.databinding.ActivityAddTimerBinding;

@RunWith(RobolectricTestRunner.class)
public class SingleTimerTest {
    /**
     * Shared DAO for the fresh database, used both to seed timers and to check what the screens
     * saved.
     */
    private TimerDao dao;
    /**
     * Set by openList(); later helpers and assertions read strings, views and started intents from
     * it, so openList must run first.
     */
    private MultipleTimerActivity list;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        // Looked up only after freshProcess() has run, so every test fetches its DAO anew.
        dao = TimerDatabase.getInstance(TestSupport.app()).timerDao();
    }

    private int addTimer(long time, int type) {
        // Always passes 0 as the last argument; the returned id is what tests later match against
        // DAO lookups, intent extras and notification ids.
        return TestSupport.addTimer(dao, time, type, 0);
    }

    private RecyclerView openList() {
        // setup() takes the activity through create, start and resume, so the list is attached
        // before the short advance lets it load rows.
        list = Robolectric.buildActivity(MultipleTimerActivity.class).setup().get();
        TestSupport.advance(100);
        return list.findViewById(R.id.rvTimer);
    }

    private View row(RecyclerView rows, int position, int id) {
        // Advances 100 ms before every lookup so a click or clock step just made has been rebound
        // into the rows; position is a child index of the laid-out views, not an adapter position.
        TestSupport.advance(100);
        return rows.getChildAt(position).findViewById(id);
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void theListShowsTheTimersInNoGroupOrItsEmptyText() {
        RecyclerView rows = openList();
        // Before any timer exists the empty title is visible.
        assertTrue(list.findViewById(R.id.tvEmptyTitle).isShown());
        addTimer(90_000, 3);
        // Inserted directly with 7 as its last field; only the timer from addTimer is counted
        // below, so this one stays out of the list.
        dao.insertTimer(new TimerModel(0, 60_000, 1, 7));
        // The rows arrive while the screen is already open, without rebuilding it.
        TestSupport.advance(100);
        assertEquals(1, rows.getAdapter().getItemCount());
        // 90,000 ms is 1 min 30 s, shown as 00:01:30; type 3 is shown with the break_ string.
        assertEquals("00:01:30", text(row(rows, 0, R.id.tvTimerTime)));
        assertEquals(list.getString(R.string.break_), text(row(rows, 0, R.id.tvTimerType)));
        assertTrue(!list.findViewById(R.id.tvEmptyTitle).isShown());
    }

    @Test
    public void addStoresTheTimerWithItsTimeAndType() {
        openList();
        list.findViewById(R.id.ivAddNewTimer).performClick();
        AddTimerActivity add = TestSupport.next(list, AddTimerActivity.class);
        ActivityAddTimerBinding binding = add.getBinding();
        // 01:02:03 is 3,600,000 + 120,000 + 3,000 = 3,723,000 ms, the value checked below.
        binding.timePicker.setTime("01", "02", "03");
        TestSupport.advance(100);
        // The type list's fifth child is chosen and type 4 is stored, so the child position is the
        // stored type.
        binding.rvTimerType.getChildAt(4).performClick();
        binding.ivTimeSelected.performClick();
        assertTrue(add.isFinishing());
        TimerModel saved = dao.getAllTimer().get(0);
        assertEquals(3_723_000, saved.getTimerTime());
        assertEquals(4, saved.getTimerSelectedType());
    }

    @Test
    public void underOneSecondNothingIsStored() {
        AddTimerActivity add = Robolectric.buildActivity(AddTimerActivity.class).setup().get();
        // An all-zero time is refused with a toast instead of being saved.
        add.getBinding().timePicker.setTime("00", "00", "00");
        add.getBinding().ivTimeSelected.performClick();
        assertEquals(add.getString(R.string.please_select_proper_time), ShadowToast.getTextOfLatestToast());
        assertTrue(dao.getAllTimer().isEmpty());
    }

    @Test
    public void editPresetsTheTimerAndSavesItsChanges() {
        int id = addTimer(90_000, 3);
        RecyclerView rows = openList();
        // The row's ivTimerReset view is what opens the editor for that timer, prefilled with its
        // time.
        row(rows, 0, R.id.ivTimerReset).performClick();
        AddTimerActivity edit = TestSupport.next(list, AddTimerActivity.class);
        assertEquals("00:01:30", edit.getBinding().timePicker.getTime());
        edit.getBinding().timePicker.setTime("00", "02", "00");
        edit.getBinding().ivTimeSelected.performClick();
        // Only the time changes, to 2 min = 120,000 ms; no type was picked, so type 3 is kept.
        assertEquals(120_000, dao.getTimerDataFromTimerId(id).getTimerTime());
        assertEquals(3, dao.getTimerDataFromTimerId(id).getTimerSelectedType());
    }

    @Test
    public void aRowStartsPausesAndResumesItsTimer() {
        addTimer(90_000, 3);
        // Called before the list opens, as in every test here that runs a timer.
        TestSupport.timerService();
        RecyclerView rows = openList();
        row(rows, 0, R.id.ivStartTimer).performClick();
        TestSupport.advance(3_000);
        // Started: 90 s less 3 s gives 00:01:27.
        assertEquals("00:01:27", text(row(rows, 0, R.id.tvTimerTime)));
        row(rows, 0, R.id.ivStartTimer).performClick();
        TestSupport.advance(3_000);
        // Paused: another 3 s passes but the shown time holds at 00:01:27.
        assertEquals("00:01:27", text(row(rows, 0, R.id.tvTimerTime)));
        row(rows, 0, R.id.ivStartTimer).performClick();
        TestSupport.advance(2_000);
        // Resumed: 2 s more leaves 85 s, 00:01:25, so the pause neither lost nor counted time.
        assertEquals("00:01:25", text(row(rows, 0, R.id.tvTimerTime)));
    }

    @Test
    public void theDetailScreenStartsAndResetsItsTimerAndTheServiceStops() {
        addTimer(90_000, 3);
        TestSupport.timerService();
        RecyclerView rows = openList();
        // Tapping the row itself, not one of its icons, opens the detail screen.
        rows.getChildAt(0).performClick();
        TimerDetailActivity detail = TestSupport.next(list, TimerDetailActivity.class);
        detail.getBinding().ivTimerState.performClick();
        TestSupport.advance(2_000);
        assertEquals("00:01:28", text(detail.getBinding().tvTimerTime));
        // The detail toolbar's ivInApp acts as reset here.
        detail.getBinding().tbTimerDetail.ivInApp.performClick();
        TestSupport.runServices();
        assertEquals("00:01:30", text(detail.getBinding().tvTimerTime));
        // With its only timer reset, the service has stopped once.
        assertEquals(1, TestSupport.stops);
    }

    @Test
    public void theDetailScreenResetsOnlyItsOwnTimer() {
        addTimer(90_000, 3);
        int second = addTimer(60_000, 1);
        TestSupport.timerService();
        RecyclerView rows = openList();
        // Row 0 is started and at once paused, then row 1 started, leaving one paused timer and
        // one running current timer.
        row(rows, 0, R.id.ivStartTimer).performClick();
        row(rows, 0, R.id.ivStartTimer).performClick();
        row(rows, 1, R.id.ivStartTimer).performClick();
        TestSupport.runServices();
        // The host lists the started service as running, so the detail screen binds to it.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(TestSupport.app(), TimerService.class);
        shadowOf(TestSupport.app().getSystemService(ActivityManager.class)).setServices(List.of(running));
        rows.getChildAt(0).performClick();
        TimerDetailActivity detail = TestSupport.next(list, TimerDetailActivity.class);
        // First the paused timer while the other is the service's current one, then a timer no
        // longer active.
        for (int reset = 0; reset < 2; reset++) {
            detail.getBinding().tbTimerDetail.ivInApp.performClick();
            TestSupport.advance(1_000);
            // Each pass must leave exactly the second timer active; resetting the first again must
            // not touch it or the service.
            assertEquals(List.of(second), TimerService.instance.getActiveTimers().stream().map(TimerModel::getId).collect(Collectors.toList()));
            assertEquals("00:01:30", text(detail.getBinding().tvTimerTime));
        }
    }

    @Test
    public void aRunningTimerShowsItsTimeLeftInANotificationWhenTheSettingIsOn() {
        int id = addTimer(90_000, 3);
        // The running notification appears only with this preference on.
        AppPref.getInstance().setValue("TIMER_NOTIFICATION_PREFERENCE", true);
        TestSupport.timerService();
        RecyclerView rows = openList();
        row(rows, 0, R.id.ivStartTimer).performClick();
        TestSupport.advance(1_000);
        // Notifications are looked up by timer id, so each timer has its own.
        Notification running = notification(id);
        // After 1 s of 90 s the text reads 00:01:29; the title is the type name.
        assertEquals("00:01:29", running.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Break", running.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    private Notification notification(int id) {
        NotificationManager manager = TestSupport.app().getSystemService(NotificationManager.class);
        return shadowOf(manager).getNotification(id);
    }

    /** Starts the listed timer with the alert setting on; the device has an alarm sound. */
    private RecyclerView startWithAlert() {
        AppPref.getInstance().setValue("ALERT_PREFERENCE", true);
        // Registers the default alarm sound with ShadowMediaPlayer as 60,000 ms long and ready
        // with no delay, so the service's player can actually play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestSupport.app(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        TestSupport.timerService();
        RecyclerView rows = openList();
        row(rows, 0, R.id.ivStartTimer).performClick();
        return rows;
    }

    @Test
    public void aFinishedTimerIsRecordedAndRingsUntilItsAlarmIsStopped() throws Exception {
        int id = addTimer(3_000, 0);
        RecyclerView rows = startWithAlert();
        // 4 s passes for a 3 s timer, so it has finished and its history row is written.
        TestSupport.advance(4_000);
        TimerHistoryModel history = dao.getTimerHistorySpecificId(id).get(0);
        // Stop minus start is compared with the 4,000 ms advanced, allowing 1,000 ms either way.
        assertEquals(4_000, history.getStopTimer() - history.getStartTimer(), 1_000);
        // A finished row shows its full time again, not 00:00:00.
        assertEquals("00:00:03", text(row(rows, 0, R.id.tvTimerTime)));
        Notification finish = notification(id);
        assertEquals(list.getString(R.string.stop_alarm), finish.actions[0].title.toString());
        // The finish notification also carries a full-screen intent that opens an activity.
        assertTrue(shadowOf(finish.fullScreenIntent).isActivityIntent());
        MediaPlayer alarm = TimerService.instance.getAlarmPlayer();
        assertTrue(alarm.isPlaying());
        // Firing the notification's first action is how the alarm is stopped; runServices lets the
        // service handle it.
        finish.actions[0].actionIntent.send();
        TestSupport.runServices();
        assertTrue(!alarm.isPlaying());
        // Stopping the alarm also cancels that timer's notification and stops the service once.
        assertNull(notification(id));
        assertEquals(1, TestSupport.stops);
    }

    @Test
    public void eachFinishedTimersStopActionStopsItsOwnAlarm() throws Exception {
        int first = addTimer(2_000, 0);
        int second = addTimer(3_000, 0);
        RecyclerView rows = startWithAlert();
        // Both timers run, 2 s and 3 s, so after 4 s both have finished and each has its own
        // finish notification.
        row(rows, 1, R.id.ivStartTimer).performClick();
        TestSupport.advance(4_000);
        notification(second).actions[0].actionIntent.send();
        TestSupport.runServices();
        assertNull(notification(second));
        // The first timer's notification remains, so a stop action affects only the timer whose id
        // it was sent for.
        assertTrue(notification(first) != null);
    }

    @Test
    public void theAlarmStopsItselfAfterFiveSeconds() {
        addTimer(1_000, 0);
        startWithAlert();
        // The 1 s timer has finished and is ringing after 2 s.
        TestSupport.advance(2_000);
        MediaPlayer alarm = TimerService.instance.getAlarmPlayer();
        assertTrue(alarm.isPlaying());
        TestSupport.advance(5_000);
        // 5 s later it has stopped with no stop action sent.
        assertTrue(!alarm.isPlaying());
    }

    @Test
    public void theRowMenuOpensItsScreensDuplicatesAndDeletes() {
        int id = addTimer(90_000, 3);
        RecyclerView rows = openList();
        // Menu entries are found by resource name and paired by index with the screen each one
        // opens.
        String[] entries = {"tvAddToGroup", "tvEdit", "tvHistory"};
        Class<?>[] screens = {AddToGroupActivity.class, AddTimerActivity.class, TimerHistoryActivity.class};
        for (int i = 0; i < entries.length; i++) {
            row(rows, 0, R.id.ivMore).performClick();
            menuEntry(entries[i]).performClick();
            // Add to group is started for a result and the other two plainly, so each is read from
            // its own shadow queue.
            Intent opened = i == 0 ? shadowOf(list).getNextStartedActivityForResult().intent : shadowOf(list).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Every screen receives the row's timer id under TIMER_ID; -1 would mean the extra was
            // absent.
            assertEquals(id, opened.getIntExtra("TIMER_ID", -1));
        }
        row(rows, 0, R.id.ivMore).performClick();
        menuEntry("tvDuplicate").performClick();
        TestSupport.advance(100);
        assertEquals(2, dao.getAllTimer().size());
        row(rows, 0, R.id.ivMore).performClick();
        menuEntry("tvDelete").performClick();
        // Delete waits for the confirm dialog's tvTimerDelete before removing anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTimerDelete).performClick();
        TestSupport.advance(100);
        assertNull(dao.getTimerDataFromTimerId(id));
        // The duplicate remains as the only row.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    private View menuEntry(String name) {
        View menu = shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView();
        // getIdentifier turns the entry's name into its id in the app package; an unknown name
        // gives 0, and findViewById then returns null.
        return menu.findViewById(TestSupport.app().getResources().getIdentifier(name, "id", TestSupport.app().getPackageName()));
    }

    @Test
    public void theRunningTimersReachGroupCreation() {
        int id = addTimer(90_000, 3);
        TestSupport.timerService();
        RecyclerView rows = openList();
        row(rows, 0, R.id.ivStartTimer).performClick();
        TestSupport.advance(1_000);
        // After 1 s the list reports the started timer as running.
        assertEquals(List.of(id), list.getRunningTimerIds());
        // On page 1 of vpTimer the same add button opens group creation instead of a new timer.
        list.getBinding().vpTimer.setCurrentItem(1, false);
        list.findViewById(R.id.ivAddNewTimer).performClick();
        TestSupport.advance(1_000);
        Intent create = shadowOf(list).getNextStartedActivity();
        assertEquals(CreateGroupActivity.class.getName(), create.getComponent().getClassName());
        // The running ids travel to CreateGroupActivity as an integer list extra.
        assertEquals(List.of(id), create.getIntegerArrayListExtra("RUNNING_SINGLE_TIMER_LIST"));
    }
}
