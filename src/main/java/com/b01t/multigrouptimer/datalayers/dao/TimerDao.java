/*
 * Declares the data access operations on the three Room tables in TimerDatabase: timers, groups
 * and timer history. A timer belongs to a group through its groupId column, so adding a timer to a
 * group, removing it or creating a group changes that column rather than a link table. Methods
 * that return LiveData give observable results that the database's invalidation tracker refreshes.
 * The others run synchronously on the calling thread, which the database allows even on the main
 * thread.
 */
package com.b01t.multigrouptimer.datalayers.dao;

import androidx.lifecycle.LiveData;

import com.b01t.multigrouptimer.datalayers.model.GroupTimerModel;
import com.b01t.multigrouptimer.datalayers.model.GroupWithMultipleTimer;
import com.b01t.multigrouptimer.datalayers.model.TimerHistoryModel;
import com.b01t.multigrouptimer.datalayers.model.TimerModel;

import java.util.List;

public interface TimerDao {

    LiveData<List<GroupWithMultipleTimer>> getData();

    List<GroupWithMultipleTimer> getAllData(int id);

    List<GroupTimerModel> getAllGroupData();

    LiveData<List<GroupTimerModel>> getAllGroupDataWithLive();

    LiveData<List<TimerModel>> getAllTimerWithLiveData();

    LiveData<List<GroupWithMultipleTimer>> getSpecificGroupWiseTimer(int groupId);

    LiveData<List<GroupWithMultipleTimer>> getSpecificGroupWiseTimersss(int groupId);

    GroupWithMultipleTimer getGroupDataWithTimers(int groupId);

    GroupWithMultipleTimer getGroupDataWithTimerId(int timerId);

    List<TimerModel> getSpecificGroupTimerData(int groupId);

    TimerModel checkNextTimerAvailableOrNot(int timerId, int groupId);

    GroupWithMultipleTimer checkNextTimerAvailableOrNotForGroup(int timerId, int groupId);

    LiveData<List<TimerModel>> getAllTimerDataWithLive();

    List<TimerModel> getGroupTimersData(int groupId);

    TimerModel getDataOfTimerSelectedForWidget(int widgetTimerId);

    TimerModel getModelFromIdForWidget(int id);

    TimerModel getTimerDataFromTimerId(int id);

    List<TimerModel> getAllTimer();

    long insertTimerSelectedForGroup(GroupTimerModel group);

    void insertTimer(TimerModel timer);

    void updateTimer(TimerModel timer);

    void updateGroupName(int groupId, String name);

    void createGroupWithTimerId(int timerId, int groupId);

    void updateGroupIdForAddTimerInGroup(int timerId, int groupId);

    void updateTimerGroupIdForRemoveFromGroup(int timerId);

    /**
     * The schema declares no foreign key on TimerModel.groupId, so the database itself does not
     * change any timers when a group row is deleted.
     */
    void deleteGroupByGroupId(int groupId);

    int updateTimerTypeAndTime(int timerId, int timerSelectedType, long timerTime);

    void deleteById(int id);

    void insertTimerHistory(TimerHistoryModel history);

    List<TimerHistoryModel> getAllTimerHistory();

    void deleteAllTimerHistory();

    List<TimerHistoryModel> getTimerHistorySpecificId(int timerId);

    /**
     * TimerHistoryModel has no foreign key to TimerModel, so a timer's history rows stay until
     * they are removed here or by deleteAllTimerHistory.
     */
    void deleteSpecificTimerHistory(int timerId);

}
