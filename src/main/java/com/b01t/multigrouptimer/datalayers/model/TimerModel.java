/*
 * Holds one timer's length, selected type, owning group, remaining time, state and selection flag,
 * and is Parcelable. The four-argument constructor builds a fresh, stopped timer. Only the id,
 * lengths, type and group id survive parcelling, and CREATOR rebuilds the rest with defaults.
 */
package com.b01t.multigrouptimer.datalayers.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.dialog.TimerState;

public final class TimerModel implements Parcelable {
    private final int id;
    private long timerTime;
    private int timerSelectedType;
    private int groupId;
    private long timerLeftTime;

    private int timerState;

    private boolean isSelected;

    /**
     * Starts a new timer with no time left, the state given by TimerState.getStopped(), and no
     * selection.
     */
    public TimerModel(
            int id,
            long timerTime,
            int timerSelectedType,
            int groupId
    ) {
        this(id, timerTime, timerSelectedType, groupId, 0, TimerState.getStopped(), false);
    }

    public TimerModel(
            int id,
            long timerTime,
            int timerSelectedType,
            int groupId,
            long timerLeftTime,
            int timerState,
            boolean isSelected
    ) {
        this.id = id;
        this.timerTime = timerTime;
        this.timerSelectedType = timerSelectedType;
        this.groupId = groupId;
        this.timerLeftTime = timerLeftTime;
        this.timerState = timerState;
        this.isSelected = isSelected;
    }

    public final int getGroupId() {
        return groupId;
    }

    public final int getId() {
        return id;
    }

    public final long getTimerLeftTime() {
        return timerLeftTime;
    }

    public final int getTimerSelectedType() {
        return timerSelectedType;
    }

    public final int getTimerState() {
        return timerState;
    }

    public final long getTimerTime() {
        return timerTime;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setTimerLeftTime(long timerLeftTime) {
        this.timerLeftTime = timerLeftTime;
    }

    public final void setTimerSelectedType(int timerSelectedType) {
        this.timerSelectedType = timerSelectedType;
    }

    public final void setTimerState(int timerState) {
        this.timerState = timerState;
    }

    public final void setTimerTime(long timerTime) {
        this.timerTime = timerTime;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract with the Parcel constructor: int id, long timerTime, int
     * type, int groupId, long timerLeftTime. A new field has to be added at the same position on
     * both sides.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeLong(this.timerTime);
        parcel.writeInt(this.timerSelectedType);
        parcel.writeInt(this.groupId);
        parcel.writeLong(this.timerLeftTime);
    }

    // The timer state is not parcelled; it falls back to the default state.
    public TimerModel(Parcel parcel) {
        // The arguments are evaluated left to right, so each read takes the value written at the
        // same position. isSelected is not parcelled either and comes back false.
        this(parcel.readInt(), parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readLong(), TimerState.getStopped(), false);
    }

    /**
     * Android finds this public static field named CREATOR by reflection when it unparcels, so the
     * field must keep its name.
     */
    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<TimerModel> {
        private CREATOR() {
        }

        public TimerModel createFromParcel(Parcel parcel) {
            return new TimerModel(parcel);
        }

        public TimerModel[] newArray(int size) {
            return new TimerModel[size];
        }
    }
}
