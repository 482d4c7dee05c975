/*
 * Mutable holder that pairs one group with its list of timers and the index of the running timer.
 * Nothing is set at construction, so the group and list stay null and the index stays 0 until the
 * setters run. The list is kept as the given reference.
 */
package com.b01t.multigrouptimer.datalayers.model;

import java.util.List;

public final class GroupWithMultipleTimer {
    private GroupTimerModel groupTimerModel;
    private List<TimerModel> lstTimer;
    private int runningTimerIndex;


    public final GroupTimerModel getGroupTimerModel() {
        return groupTimerModel;
    }

    public final List<TimerModel> getLstTimer() {
        return lstTimer;
    }

    public final int getRunningTimerIndex() {
        return runningTimerIndex;
    }

    public final void setGroupTimerModel(GroupTimerModel groupTimerModel) {
        this.groupTimerModel = groupTimerModel;
    }

    public final void setLstTimer(List<TimerModel> lstTimer) {
        this.lstTimer = lstTimer;
    }

    public final void setRunningTimerIndex(int runningTimerIndex) {
        this.runningTimerIndex = runningTimerIndex;
    }
}
