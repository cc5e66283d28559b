/*
 * Promotion model extending MBaseModel with a list of units, begin and end time strings, and a
 * concurrent map from string to UnitEntity. Parcels carry the MBaseModel fields first, then the
 * times, then the unit list. unitEntityMap is not parcelled, so an instance rebuilt from a Parcel
 * starts with the empty map its initializer creates.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 推广为提的实体模型
 */
public class MPromoteModel extends MBaseModel {
    private List<UnitEntity> unit;
    private String begin_time;
    private String end_time;
    /**
     * ConcurrentHashMap rejects null keys and values; setUnitEntityMap can swap in any Map
     * implementation.
     */
    private Map<String, UnitEntity> unitEntityMap = new ConcurrentHashMap<>();


    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<UnitEntity> getUnit() {
        return unit;
    }

    public Map<String, UnitEntity> getUnitEntityMap() {
        return unitEntityMap;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setUnit(List<UnitEntity> unit) {
        this.unit = unit;
    }

    public void setUnitEntityMap(Map<String, UnitEntity> unitEntityMap) {
        this.unitEntityMap = unitEntityMap;
    }

    /**
     * Shows only the unit list; times and the map are left out.
     */
    @Override
    public String toString() {
        return "MPromoteModel{" +
                "unit=" + unit +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first because MPromoteModel(Parcel) calls super(in) before reading
        // its own fields in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.begin_time);
        dest.writeString(this.end_time);
        dest.writeTypedList(this.unit);
    }

    public MPromoteModel() {
    }

    protected MPromoteModel(Parcel in) {
        super(in);
        this.begin_time = in.readString();
        this.end_time = in.readString();
        // Rebuilds units with UnitEntity.CREATOR; a null list written by writeTypedList comes back
        // as null.
        this.unit = in.createTypedArrayList(UnitEntity.CREATOR);
    }

    public static final Parcelable.Creator<MPromoteModel> CREATOR = new Parcelable.Creator<MPromoteModel>() {
        @Override
        public MPromoteModel createFromParcel(Parcel source) {
            return new MPromoteModel(source);
        }

        @Override
        public MPromoteModel[] newArray(int size) {
            return new MPromoteModel[size];
        }
    };
}
