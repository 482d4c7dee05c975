package com.b01t.multigrouptimer.datalayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import androidx.lifecycle.LiveData;

import com.b01t.multigrouptimer.TestSupport;
import com.b01t.multigrouptimer.datalayers.dao.TimerDao;
import com.b01t.multigrouptimer.datalayers.database.TimerDatabase;
import com.b01t.multigrouptimer.datalayers.model.GroupTimerModel;
import com.b01t.multigrouptimer.datalayers.model.GroupWithMultipleTimer;
import com.b01t.multigrouptimer.datalayers.model.TimerHistoryModel;
import com.b01t.multigrouptimer.datalayers.model.TimerModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimerDaoTest {
    private TimerDao dao;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        dao = TimerDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).timerDao();
    }

    private int addTimer(long time, int type) {
        return TestSupport.addTimer(dao, time, type, 0);
    }

    private int groupOf(String name, int... timerIds) {
        int groupId = (int) dao.insertTimerSelectedForGroup(new GroupTimerModel(0, name));
        for (int id : timerIds) {
            dao.createGroupWithTimerId(id, groupId);
        }
        return groupId;
    }

    @Test
    public void timersAreAddedAndEdited() {
        int id = addTimer(60_000, 2);
        assertEquals(1, dao.updateTimerTypeAndTime(id, 7, 90_000));
        TimerModel edited = dao.getTimerDataFromTimerId(id);
        assertEquals(7, edited.getTimerSelectedType());
        assertEquals(90_000, edited.getTimerTime());
        assertTrue(dao.getAllTimer() instanceof ArrayList);
        dao.deleteById(id);
        assertNull(dao.getDataOfTimerSelectedForWidget(id));
    }

    @Test
    public void groupsHoldTheirTimersInOrder() {
        int a = addTimer(1000, 0), b = addTimer(2000, 1), single = addTimer(3000, 2);
        int groupId = groupOf("Morning", b, a);
        groupOf("Empty");
        List<GroupWithMultipleTimer> groups = dao.getAllData(groupId);
        assertEquals(1, groups.size());
        assertEquals("Morning", groups.get(0).getGroupTimerModel().getGroupName());
        assertEquals(a, groups.get(0).getLstTimer().get(0).getId());
        assertEquals(b, groups.get(0).getLstTimer().get(1).getId());
        assertEquals(2, dao.getSpecificGroupTimerData(groupId).size());
        assertEquals(2, dao.getAllGroupData().size());
        assertEquals(groupId, dao.getGroupDataWithTimerId(b).getGroupTimerModel().getGroupId());
        assertTrue(dao.getGroupDataWithTimers(groupId + 1).getLstTimer().isEmpty());
        dao.updateGroupIdForAddTimerInGroup(single, groupId + 1);
        assertEquals(groupId + 1, dao.getTimerDataFromTimerId(single).getGroupId());
    }

    @Test
    public void theNextTimerOfAGroupIsFoundUntilTheLast() {
        int a = addTimer(1000, 0), b = addTimer(2000, 1);
        int groupId = groupOf("Chain", a, b);
        assertEquals(b, dao.checkNextTimerAvailableOrNot(a, groupId).getId());
        assertNull(dao.checkNextTimerAvailableOrNot(b, groupId));
        assertEquals(2, dao.checkNextTimerAvailableOrNotForGroup(a, groupId).getLstTimer().size());
        assertNull(dao.checkNextTimerAvailableOrNotForGroup(b, groupId));
    }

    @Test
    public void aTimerLeavesItsGroupAndTheGroupIsDeleted() {
        int a = addTimer(1000, 0);
        int groupId = groupOf("Solo", a);
        dao.updateTimerGroupIdForRemoveFromGroup(a);
        assertTrue(dao.getSpecificGroupTimerData(groupId).isEmpty());
        assertEquals(0, dao.getTimerDataFromTimerId(a).getGroupId());
        dao.updateGroupName(groupId, "Renamed");
        assertEquals("Renamed", dao.getAllGroupData().get(0).getGroupName());
        dao.deleteGroupByGroupId(groupId);
        assertTrue(dao.getAllGroupData().isEmpty());
    }

    @Test
    public void historyIsRecordedListedAndDeleted() {
        dao.insertTimerHistory(new TimerHistoryModel(0, 5, 1, 100, 200));
        dao.insertTimerHistory(new TimerHistoryModel(0, 5, 1, 300, 400));
        dao.insertTimerHistory(new TimerHistoryModel(0, 6, 2, 500, 600));
        assertEquals(3, dao.getAllTimerHistory().size());
        assertEquals(2, dao.getTimerHistorySpecificId(5).size());
        assertEquals(300, dao.getTimerHistorySpecificId(5).get(1).getStartTimer());
        dao.deleteSpecificTimerHistory(5);
        assertTrue(dao.getTimerHistorySpecificId(5).isEmpty());
        assertEquals(1, dao.getAllTimerHistory().size());
        dao.deleteAllTimerHistory();
        assertTrue(dao.getAllTimerHistory().isEmpty());
    }

    @Test
    public void liveListsSeeInserts() {
        List<List<TimerModel>> singles = new ArrayList<>();
        List<List<GroupWithMultipleTimer>> groups = new ArrayList<>();
        LiveData<List<TimerModel>> live = dao.getAllTimerDataWithLive();
        live.observeForever(singles::add);
        dao.getData().observeForever(groups::add);
        TestSupport.idle();
        int a = addTimer(1000, 0);
        TestSupport.idle();
        assertEquals(1, singles.get(singles.size() - 1).size());
        groupOf("Live", a);
        TestSupport.idle();
        assertTrue(singles.get(singles.size() - 1).isEmpty());
        assertEquals(1, groups.get(groups.size() - 1).get(0).getLstTimer().size());
    }
}
