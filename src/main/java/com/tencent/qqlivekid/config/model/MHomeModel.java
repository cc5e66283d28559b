/*
 * Holds the home-screen configuration: recommend, module and like lists on top of MBaseModel's
 * fields, plus a cap, like_number_max. Parcelling writes the base state, then the three typed
 * lists, then the int. The Parcel constructor reads them back in that order, using each element
 * type's CREATOR.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.config.model.home.LikeModel;
import com.tencent.qqlivekid.config.model.home.ModuleModel;
import com.tencent.qqlivekid.config.model.home.RecommendModel;

import java.util.List;

public class MHomeModel extends MBaseModel{
    private List<RecommendModel> recommend;
    private List<ModuleModel> module;
    private List<LikeModel> like;
    /**
     * The default of 4 holds only until a setter or unparcelling replaces it.
     */
    private int like_number_max = 4;

    public List<LikeModel> getLike() {
        return like;
    }

    public int getLike_number_max() {
        return like_number_max;
    }

    public List<ModuleModel> getModule() {
        return module;
    }

    public List<RecommendModel> getRecommend() {
        return recommend;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setLike(List<LikeModel> like) {
        this.like = like;
    }

    public void setLike_number_max(int like_number_max) {
        this.like_number_max = like_number_max;
    }

    public void setModule(List<ModuleModel> module) {
        this.module = module;
    }

    public void setRecommend(List<RecommendModel> recommend) {
        this.recommend = recommend;
    }
    @Override
    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unlike writeList, writeTypedList stores no class names, so the reader must already know each
     * element type. A null list is written as a marker, and createTypedArrayList then returns null
     * for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.recommend);
        dest.writeTypedList(this.module);
        dest.writeTypedList(this.like);
        dest.writeInt(this.like_number_max);
    }

    public MHomeModel() {
    }

    protected MHomeModel(Parcel in) {
        super(in);
        this.recommend = in.createTypedArrayList(RecommendModel.CREATOR);
        this.module = in.createTypedArrayList(ModuleModel.CREATOR);
        this.like = in.createTypedArrayList(LikeModel.CREATOR);
        this.like_number_max = in.readInt();
    }

    public static final Parcelable.Creator<MHomeModel> CREATOR = new Parcelable.Creator<MHomeModel>() {
        @Override
        public MHomeModel createFromParcel(Parcel source) {
            return new MHomeModel(source);
        }

        @Override
        public MHomeModel[] newArray(int size) {
            return new MHomeModel[size];
        }
    };
}
