/*
 * Models a recommendation list of DataItem entries keyed by recommend_id. It is parceled as base
 * fields, then recommend_id, then the list, and read back in that order. getProjectId returns
 * recommend_id, so PromoteBaseEntity code uses it as the id.
 */
package com.tencent.qqlivekid.config.model.home;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.tencent.qqlivekid.config.model.PromoteBaseEntity;

import java.util.List;

public class RecommendModel extends PromoteBaseEntity {
    /**
     * Gson accepts recommend_id or any of its three alternate keys for this field, so separately
     * named feeds share one model. If several of these keys appear, the last one read wins.
     */
    @SerializedName(value = "recommend_id", alternate = {"cartoon_recommend_id", "education_recommend_id", "music_recommend_id"})
    private String recommend_id;
    private List<DataItem> dataItemList;

    public List<DataItem> getDataItemList() {
        return dataItemList;
    }

    @Override
    public String getProjectId() {
        return recommend_id;
    }

    public String getRecommend_id() {
        return recommend_id;
    }

    public void setDataItemList(List<DataItem> dataItemList) {
        this.dataItemList = dataItemList;
    }

    public void setRecommend_id(String recommend_id) {
        this.recommend_id = recommend_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.recommend_id);
        // A null list round-trips as null through the -1 length marker that writeTypedList writes.
        dest.writeTypedList(this.dataItemList);
    }

    public RecommendModel() {}

    protected RecommendModel(Parcel in) {
        super(in);
        this.recommend_id = in.readString();
        this.dataItemList = in.createTypedArrayList(DataItem.CREATOR);
    }

    public static final Creator<RecommendModel> CREATOR = new Creator<RecommendModel>() {
        @Override
        public RecommendModel createFromParcel(Parcel source) {
            return new RecommendModel(source);
        }

        @Override
        public RecommendModel[] newArray(int size) {
            return new RecommendModel[size];
        }
    };
}
