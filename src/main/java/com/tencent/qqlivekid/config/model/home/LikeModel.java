/*
 * Models a list of DataItem entries keyed by like_id that round-trips through a Parcel. Parceling
 * writes base fields, then like_id, then the list, and the Parcel constructor reads them in the
 * same order.
 */
package com.tencent.qqlivekid.config.model.home;

import android.os.Parcel;

import com.tencent.qqlivekid.config.model.PromoteBaseEntity;

import java.util.List;

public class LikeModel extends PromoteBaseEntity {
    private String like_id;
    private List<DataItem> dataItemList;

    public List<DataItem> getDataItemList() {
        return dataItemList;
    }

    /**
     * Code that handles this as a PromoteBaseEntity gets like_id as the project id.
     */
    @Override
    public String getProjectId() {
        return like_id;
    }

    public String getlike_id() {
        return like_id;
    }

    public void setDataItemList(List<DataItem> dataItemList) {
        this.dataItemList = dataItemList;
    }

    public void setlike_id(String like_id) {
        this.like_id = like_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.like_id);
        // A null list is written as a -1 length, and createTypedArrayList returns null for that
        // length, so null survives the round trip.
        dest.writeTypedList(this.dataItemList);
    }

    public LikeModel() {}

    protected LikeModel(Parcel in) {
        super(in);
        this.like_id = in.readString();
        this.dataItemList = in.createTypedArrayList(DataItem.CREATOR);
    }

    public static final Creator<LikeModel> CREATOR = new Creator<LikeModel>() {
        @Override
        public LikeModel createFromParcel(Parcel source) {
            return new LikeModel(source);
        }

        @Override
        public LikeModel[] newArray(int size) {
            return new LikeModel[size];
        }
    };
}
