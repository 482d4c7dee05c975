/*
 * Holds one timer group's id and name plus a mutable selection flag, and lets the group pass
 * between Android components as a Parcelable. Only the id and name go into the parcel, and CREATOR
 * rebuilds the object through the Parcel constructor.
 */
package com.b01t.multigrouptimer.datalayers.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class GroupTimerModel implements Parcelable {
    private final int groupId;
    private final String groupName;

    /**
     * This is UI selection state only; it is not written to the parcel, so a rebuilt copy always
     * starts unselected.
     */
    private boolean isSelected;

    public GroupTimerModel(
            int groupId,
            String groupName
    ) {
        this(groupId, groupName, false);
    }

    public GroupTimerModel(
            int groupId,
            String groupName,
            boolean isSelected
    ) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.isSelected = isSelected;
    }

    public final int getGroupId() {
        return groupId;
    }

    public final String getGroupName() {
        return groupName;
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.groupId);
        parcel.writeString(this.groupName);
    }

    /**
     * The reads must keep the order used by writeToParcel (int, then string). Java evaluates the
     * arguments left to right, so reordering either side would swap data between fields.
     */
    public GroupTimerModel(Parcel parcel) {
        this(parcel.readInt(), parcel.readString());
    }

    public static final CREATOR CREATOR = new CREATOR();

    public static final class CREATOR implements Parcelable.Creator<GroupTimerModel> {
        private CREATOR() {
        }

        @Override
        public GroupTimerModel createFromParcel(Parcel parcel) {
            return new GroupTimerModel(parcel);
        }

        @Override
        public GroupTimerModel[] newArray(int size) {
            return new GroupTimerModel[size];
        }
    }
}
