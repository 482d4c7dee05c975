/*
 * Tests group timers end to end. Groups and timers are written straight into TimerDao, then
 * screens are built with Robolectric and driven by clicks while TestSupport.advance moves the
 * clock. The helpers share the list field: openGroupTab sets it, and openGroup reads intents
 * started from it, so openGroupTab must run first. Results are read back both from row text and
 * from the dao, including history rows written when a timer ends or is reset.
 * TestSupport.timerService is called before any timer is started, so the service exists to tick
 * it.
 */
package com.b01t.multigrouptimer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.b01t.multigrouptimer.R;
import com.b01t.multigrouptimer.TestSupport;
import com.b01t.multigrouptimer.datalayers.dao.TimerDao;
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase;
import com.b01t.multigrouptimer.datalayers.model.GroupTimerModel;
import com.b01t.multigrouptimer.datalayers.model.TimerHistoryModel;
import com.b01t.multigrouptimer.datalayers.model.TimerModel;
import com.b01t.multigrouptimer.service.TimerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupTimerTest {
    /**
     * Fetched after freshProcess, so each test works on the database of its own fresh process.
     */
    private TimerDao dao;
    /**
     * The MultipleTimerActivity opened by openGroupTab; it is null until that helper runs.
     */
    private MultipleTimerActivity list;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        dao = TimerDatabase.getInstance(TestSupport.app()).timerDao();
    }

    /**
     * Group id 0 holds ungrouped timers; the removal tests below read timers that left a group
     * back from group 0.
     */
    private int addTimer(long time, int type, int groupId) {
        return TestSupport.addTimer(dao, time, type, groupId);
    }

    /**
     * The long the dao returns is cast to the group id. Each duration becomes one timer whose type
     * is its index. For example, ("Morning", 60_000, 30_000) gives timers of type 0 and type 1 in
     * that group.
     */
    private int addGroup(String name, long... times) {
        int groupId = (int) dao.insertTimerSelectedForGroup(new GroupTimerModel(0, name));
        for (int i = 0; i < times.length; i++) {
            addTimer(times[i], i, groupId);
        }
        return groupId;
    }

    /**
     * Page 1 of the pager is the group tab. ViewPager2 tags its fragments "f" plus the item id, so
     * "f1" finds it. The 100 ms advance lets that fragment create and bind its list first.
     */
    private RecyclerView openGroupTab() {
        list = Robolectric.buildActivity(MultipleTimerActivity.class).setup().get();
        list.getBinding().vpTimer.setCurrentItem(1, false);
        TestSupport.advance(100);
        return list.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.rvTimer);
    }

    /**
     * Advancing first lets pending list updates bind. position is an index among the laid-out
     * child views.
     */
    private View row(RecyclerView rows, int position, int id) {
        TestSupport.advance(100);
        return rows.getChildAt(position).findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The row's more icon opens a popup window, and the entry is looked up in the latest one.
     */
    private static View menuEntry(int id) {
        return shadowOf(TestSupport.app()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Shared by the create, rename and add-to-group flows, which all show the same name dialog and
     * confirm button.
     */
    private static void nameGroup(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtGroupName)).setText(name);
        dialog.findViewById(R.id.tvGroupNameSetOkay).performClick();
    }

    /**
     * The row starts GroupWiseTimerActivity for a result. Building it from that intent gives it
     * the same extras.
     */
    private GroupWiseTimerActivity openGroup(RecyclerView rows, int position) {
        rows.getChildAt(position).performClick();
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        GroupWiseTimerActivity group = Robolectric.buildActivity(GroupWiseTimerActivity.class, intent).setup().get();
        TestSupport.advance(100);
        return group;
    }

    @Test
    public void theGroupTabShowsEachGroupWithItsTimerCount() {
        addGroup("Morning", 60_000, 30_000);
        RecyclerView rows = openGroupTab();
        assertEquals("Morning", text(row(rows, 0, R.id.tvGroupName)));
        // The row label is the "timer" string followed by the count: 2 for two timers.
        assertEquals(list.getString(R.string.timer) + 2, text(row(rows, 0, R.id.tvTimerTime)));
    }

    @Test
    public void aGroupRowStartsPausesAndResetsItsTimer() {
        int groupId = addGroup("Morning", 60_000, 30_000);
        TestSupport.timerService();
        RecyclerView rows = openGroupTab();
        // The start icon toggles. The first click starts and the second pauses. After 2 s the 60 s
        // timer reads 00:00:58, and 2 more seconds while paused leave it unchanged.
        row(rows, 0, R.id.ivStartTimer).performClick();
        TestSupport.advance(2_000);
        assertTrue(text(row(rows, 0, R.id.tvTimerTime)).startsWith("00:00:58"));
        row(rows, 0, R.id.ivStartTimer).performClick();
        TestSupport.advance(2_000);
        assertTrue(text(row(rows, 0, R.id.tvTimerTime)).startsWith("00:00:58"));
        // Reset brings back the count label and writes one history row, for the first timer, which
        // had run.
        row(rows, 0, R.id.ivTimerReset).performClick();
        TestSupport.advance(100);
        assertEquals(list.getString(R.string.timer) + 2, text(row(rows, 0, R.id.tvTimerTime)));
        assertEquals(1, dao.getTimerHistorySpecificId(dao.getSpecificGroupTimerData(groupId).get(0).getId()).size());
    }

    @Test
    public void aRowThatShowedARunningGroupShowsTheMenuForAnEmptyGroup() {
        // Binding a holder that last showed the running group, with its more icon hidden, to the
        // idle "Empty" group must make the icon visible again. So binding has to set the
        // visibility in both cases.
        addGroup("Busy", 60_000);
        addGroup("Empty");
        TestSupport.timerService();
        RecyclerView rows = openGroupTab();
        row(rows, 0, R.id.ivStartTimer).performClick();
        TestSupport.advance(1_000);
        RecyclerView.ViewHolder recycled = rows.getChildViewHolder(rows.getChildAt(0));
        assertEquals(View.INVISIBLE, recycled.itemView.findViewById(R.id.ivMore).getVisibility());
        rows.getAdapter().bindViewHolder(recycled, 1);
        assertEquals("Empty", text(recycled.itemView.findViewById(R.id.tvGroupName)));
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.ivMore).getVisibility());
    }

    @Test
    public void createStoresANamedGroupOfTheSelectedTimers() {
        // Group 0 timers are the candidates the create screen lists.
        int first = addTimer(60_000, 0, 0);
        addTimer(30_000, 1, 0);
        openGroupTab();
        list.findViewById(R.id.ivAddNewTimer).performClick();
        CreateGroupActivity create = TestSupport.next(list, CreateGroupActivity.class);
        RecyclerView timers = create.getBinding().rvTimer;
        TestSupport.advance(100);
        assertEquals(2, timers.getAdapter().getItemCount());
        // The confirm icon appears only once a timer is selected.
        assertTrue(!create.getBinding().ivTimerSelectedForGroup.isShown());
        timers.getChildAt(0).performClick();
        assertTrue(create.getBinding().ivTimerSelectedForGroup.isShown());
        create.getBinding().ivTimerSelectedForGroup.performClick();
        // A blank name sets an error on the field and stores no group. Only a real name creates
        // the group and finishes the screen.
        nameGroup(" ");
        assertNotNull(((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtGroupName)).getError());
        assertTrue(dao.getAllGroupData().isEmpty());
        nameGroup("Workout");
        assertTrue(create.isFinishing());
        assertEquals("Workout", dao.getAllGroupData().get(0).getGroupName());
        // Only row 0 was selected, so the group holds just that timer.
        assertEquals(first, dao.getSpecificGroupTimerData(dao.getAllGroupData().get(0).getGroupId()).get(0).getId());
    }

    @Test
    public void backFirstClearsTheSelectionAndNewTimersJoinTheList() {
        addTimer(60_000, 0, 0);
        // The screen is built directly, with an empty running-timer list as its extra.
        Intent intent = new Intent(TestSupport.app(), CreateGroupActivity.class)
                .putExtra("RUNNING_SINGLE_TIMER_LIST", new java.util.ArrayList<Integer>());
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
        TestSupport.advance(100);
        create.getBinding().rvTimer.getChildAt(0).performClick();
        // With a selection, back clears it and keeps the screen. A later back with nothing
        // selected finishes it.
        create.onBackPressed();
        assertTrue(!create.isFinishing());
        assertTrue(!create.getBinding().ivTimerSelectedForGroup.isShown());
        create.getBinding().llCreateNewTimer.performClick();
        assertEquals(AddTimerActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        // Inserting while the screen is open shows that the list picks up dao changes: 100 ms
        // later the count is 2.
        addTimer(30_000, 1, 0);
        TestSupport.advance(100);
        assertEquals(2, create.getBinding().rvTimer.getAdapter().getItemCount());
        create.onBackPressed();
        assertTrue(create.isFinishing());
    }

    @Test
    public void addToGroupMovesTheTimerIntoAPickedOrANewGroup() {
        int timer = addTimer(60_000, 0, 0);
        Intent intent = new Intent(TestSupport.app(), AddToGroupActivity.class).putExtra("TIMER_ID", timer);
        AddToGroupActivity add = Robolectric.buildActivity(AddToGroupActivity.class, intent).setup().get();
        // With no groups yet the add-new-group icon is shown, and naming a group both creates it
        // and moves the timer into it.
        assertTrue(add.getBinding().ivAddNewGroup.isShown());
        add.getBinding().ivAddNewGroup.performClick();
        nameGroup("Evening");
        int evening = dao.getAllGroupData().get(0).getGroupId();
        assertEquals(evening, dao.getTimerDataFromTimerId(timer).getGroupId());
        int other = addGroup("Night");
        // Rebuilt from the same intent, the list holds both groups. Picking child 1 moves the
        // timer into "Night", as the next assertion checks.
        add = Robolectric.buildActivity(AddToGroupActivity.class, intent).setup().get();
        TestSupport.advance(100);
        add.getBinding().rvAddToGroup.getChildAt(1).performClick();
        add.getBinding().ivSelectedGroup.performClick();
        assertEquals(other, dao.getTimerDataFromTimerId(timer).getGroupId());
        assertTrue(add.isFinishing());
    }

    @Test
    public void aGroupRunsItsTimersOneAfterAnotherAndRecordsEach() {
        // The durations are 2 s and 3 s. After 3 s the first timer has ended, writing one history
        // row, and the second has run about 1 s, showing 00:00:02. After 3 more seconds the second
        // has ended too, history lists both in order, and its row shows 00:00:03.
        int groupId = addGroup("Chain", 2_000, 3_000);
        List<TimerModel> timers = dao.getSpecificGroupTimerData(groupId);
        TestSupport.timerService();
        GroupWiseTimerActivity group = openGroup(openGroupTab(), 0);
        RecyclerView rows = group.getBinding().rvGroupWiseTimer;
        assertEquals("Chain", text(group.getBinding().tvGroupName));
        row(rows, 0, R.id.ivStartTimer).performClick();
        TestSupport.advance(3_000);
        assertEquals(1, dao.getTimerHistorySpecificId(timers.get(0).getId()).size());
        assertEquals("00:00:02", text(row(rows, 1, R.id.tvTimerTime)));
        TestSupport.advance(3_000);
        List<TimerHistoryModel> history = dao.getAllTimerHistory();
        assertEquals(timers.get(0).getId(), history.get(0).getTimerId());
        assertEquals(timers.get(1).getId(), history.get(1).getTimerId());
        assertEquals("00:00:03", text(row(rows, 1, R.id.tvTimerTime)));
    }

    @Test
    public void theGroupScreenPausesAndResetsATimerAndOpensItsDetail() {
        int groupId = addGroup("Solo", 60_000, 30_000);
        TestSupport.timerService();
        GroupWiseTimerActivity group = openGroup(openGroupTab(), 0);
        RecyclerView rows = group.getBinding().rvGroupWiseTimer;
        // Start, then pause after 2 s at 00:00:58. The paused 2 s leave it there, and reset
        // restores the full minute.
        row(rows, 0, R.id.ivStartTimer).performClick();
        TestSupport.advance(2_000);
        row(rows, 0, R.id.ivStartTimer).performClick();
        TestSupport.advance(2_000);
        assertEquals("00:00:58", text(row(rows, 0, R.id.tvTimerTime)));
        row(rows, 0, R.id.ivTimerReset).performClick();
        TestSupport.advance(100);
        assertEquals("00:01:00", text(row(rows, 0, R.id.tvTimerTime)));
        // Row 1 is the 30 s timer. In its detail screen ivTimerState starts it, reading 00:00:28
        // after 2 s, and the toolbar's ivInApp brings it back to 00:00:30. Together with the reset
        // above, that gives two history rows.
        rows.getChildAt(1).performClick();
        TimerDetailActivity detail = TestSupport.next(group, TimerDetailActivity.class);
        assertEquals("00:00:30", text(detail.getBinding().tvTimerTime));
        detail.getBinding().ivTimerState.performClick();
        TestSupport.advance(2_000);
        assertEquals("00:00:28", text(detail.getBinding().tvTimerTime));
        detail.getBinding().tbTimerDetail.ivInApp.performClick();
        TestSupport.advance(100);
        assertEquals("00:00:30", text(detail.getBinding().tvTimerTime));
        assertEquals(2, dao.getAllTimerHistory().size());
        // Neither reset takes a timer out of the group.
        assertTrue(dao.getSpecificGroupTimerData(groupId).size() == 2);
    }

    @Test
    public void theGroupScreenMenuRemovesEditsShowsHistoryAndDuplicates() {
        int groupId = addGroup("Pair", 60_000, 30_000);
        List<TimerModel> timers = dao.getSpecificGroupTimerData(groupId);
        GroupWiseTimerActivity group = openGroup(openGroupTab(), 0);
        RecyclerView rows = group.getBinding().rvGroupWiseTimer;
        // Duplicating row 1 adds a third timer to the same group.
        row(rows, 1, R.id.ivMore).performClick();
        menuEntry(R.id.tvDuplicate).performClick();
        assertEquals(3, dao.getSpecificGroupTimerData(groupId).size());
        row(rows, 0, R.id.ivMore).performClick();
        menuEntry(R.id.tvHistory).performClick();
        // The history entry starts a screen whose TIMER_ID extra is the row's timer. The -1
        // default makes a missing extra fail the check.
        assertEquals(timers.get(0).getId(), shadowOf(group).getNextStartedActivity().getIntExtra("TIMER_ID", -1));
        row(rows, 0, R.id.ivMore).performClick();
        menuEntry(R.id.tvEdit).performClick();
        // Edit starts AddTimerActivity for a result. The test writes the new type and time to the
        // dao itself, then delivers RESULT_OK, and the screen reloads the row as 00:00:45.
        Intent edit = shadowOf(group).peekNextStartedActivityForResult().intent;
        assertEquals(AddTimerActivity.class.getName(), edit.getComponent().getClassName());
        dao.updateTimerTypeAndTime(timers.get(0).getId(), 5, 45_000);
        shadowOf(group).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("00:00:45", text(row(rows, 0, R.id.tvTimerTime)));
        // Each pass removes the top timer through its confirmation dialog. Once all three are
        // gone, the group is deleted, the screen finishes, and the three timers sit in group 0.
        for (int left = 3; left > 0; left--) {
            row(rows, 0, R.id.ivMore).performClick();
            menuEntry(R.id.tvDelete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvRemoveTimerFromGroup).performClick();
        }
        assertTrue(group.isFinishing());
        assertTrue(dao.getAllGroupData().isEmpty());
        assertEquals(3, dao.getSpecificGroupTimerData(0).size());
    }

    @Test
    public void theGroupTabMenuRenamesDuplicatesAndDeletesAGroup() {
        int groupId = addGroup("Old", 60_000, 30_000);
        RecyclerView rows = openGroupTab();
        row(rows, 0, R.id.ivMore).performClick();
        menuEntry(R.id.tvRenameGroup).performClick();
        nameGroup("New");
        assertEquals("New", dao.getAllGroupData().get(0).getGroupName());
        row(rows, 0, R.id.ivMore).performClick();
        // The copy becomes a second group whose own timer list has two entries.
        menuEntry(R.id.tvDuplicateGroup).performClick();
        TestSupport.advance(100);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, dao.getAllData(dao.getAllGroupData().get(1).getGroupId()).get(0).getLstTimer().size());
        row(rows, 0, R.id.ivMore).performClick();
        // Confirming deletion removes the group and its row. Its two timers move to group 0 and
        // are not deleted.
        menuEntry(R.id.tvDeleteGroup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDeleteGroup).performClick();
        TestSupport.advance(100);
        assertNull(dao.getGroupDataWithTimers(groupId));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(2, dao.getSpecificGroupTimerData(0).size());
    }

    @Test
    public void aGroupTimersResetLeavesTheServiceRunningWhileTheStopwatchRuns() {
        addGroup("Solo", 60_000);
        TestSupport.timerService();
        StopwatchActivity stopwatch = Robolectric.buildActivity(StopwatchActivity.class).setup().get();
        stopwatch.getBinding().ivStartStopwatch.performClick();
        GroupWiseTimerActivity group = openGroup(openGroupTab(), 0);
        RecyclerView rows = group.getBinding().rvGroupWiseTimer;
        row(rows, 0, R.id.ivStartTimer).performClick();
        TestSupport.advance(1_000);
        row(rows, 0, R.id.ivTimerReset).performClick();
        TestSupport.advance(100);
        assertEquals(0, TestSupport.stops);
        assertTrue(TimerService.instance.isStopwatchRunning());
    }
}
