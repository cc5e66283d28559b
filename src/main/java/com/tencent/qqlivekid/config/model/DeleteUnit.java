/*
 * Holds a list of UnitEntity objects, filled either by appending batches through addAll or by
 * replacing it through the setter, and carries that list across a Parcel. The list starts null and
 * stays null until one of those calls, and a null list is written and read back as null.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DeleteUnit implements Parcelable {

    private ArrayList<UnitEntity> unitEntityArrayList;

    public DeleteUnit() {
    }

    /**
     * Creates the backing list on first use and then appends to it; unitEntities must be non-null,
     * since ArrayList.addAll rejects null.
     */
    public void addAll(List<UnitEntity> unitEntities){
        if(unitEntityArrayList == null){
            unitEntityArrayList = new ArrayList<>();
        }
        unitEntityArrayList.addAll(unitEntities);
    }

    public ArrayList<UnitEntity> getUnitEntityArrayList() {
        return unitEntityArrayList;
    }

    public void setUnitEntityArrayList(ArrayList<UnitEntity> unitEntityArrayList) {
        this.unitEntityArrayList = unitEntityArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.unitEntityArrayList);
    }

    protected DeleteUnit(Parcel in) {
        this.unitEntityArrayList = in.createTypedArrayList(UnitEntity.CREATOR);
    }

    public static final Creator<DeleteUnit> CREATOR = new Creator<DeleteUnit>() {
        @Override
        public DeleteUnit createFromParcel(Parcel source) {
            return new DeleteUnit(source);
        }

        @Override
        public DeleteUnit[] newArray(int size) {
            return new DeleteUnit[size];
        }
    };
}
