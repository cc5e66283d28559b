/*
 * Holds a UI configuration as a list of UiEntity items and carries it across Android Parcels. Each
 * UiEntity adds a UI id, a duration, a close flag and an Android update URL to the fields of
 * ResThemeEntity. It reports its UI id as the project id that PromoteBaseEntity.getKey puts into
 * its keys. Parceling runs down the inheritance chain: each level writes its superclass fields
 * first and then its own, and the Parcel constructors read them back in the same order.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * UI协议
 */
public class MUIModel extends MBaseModel {

    /**
     * Null until setUi or the Parcel constructor assigns it.
     */
    private List<UiEntity> ui;

    public MUIModel() { }

    public static class UiEntity extends ResThemeEntity {

        public static final Creator<UiEntity> CREATOR = new Creator<UiEntity>() {
            @Override
            public UiEntity createFromParcel(Parcel source) {
                return new UiEntity(source);
            }

            @Override
            public UiEntity[] newArray(int size) {
                return new UiEntity[size];
            }
        };
        private String ui_id;
        private int duration;
        private int close_off;
        private String android_update_url;

        public UiEntity() { }

        public String getAndroid_update_url() {
            return android_update_url;
        }

        public int getClose_off() {
            return close_off;
        }

        public int getDuration() {
            return duration;
        }

        /**
         * Overrides the empty project id of ResThemeEntity, so keys from
         * PromoteBaseEntity.getKey(projectId, autoid) carry this entity's ui_id; e.g. ui_id "u1",
         * projectId "p" and autoid "7" give a key starting "p_7_u1_".
         */
        @Override
        public String getProjectId() {
            return ui_id;
        }

        public String getUi_id() {
            return ui_id;
        }

        public void setAndroid_update_url(String android_update_url) {
            this.android_update_url = android_update_url;
        }

        public void setClose_off(int close_off) {
            this.close_off = close_off;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setUi_id(String ui_id) {
            this.ui_id = ui_id;
        }

        @Override
        public String toString() {
            return "UiEntity{" +
                    "ui_id='" + ui_id + '\'' +
                    ", duration=" + duration +
                    ", close_off=" + close_off +
                    ", android_update_url='" + android_update_url + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Superclass fields go first; the four reads in the Parcel constructor below must
            // follow this exact order and these types, or every later field is read from the wrong
            // bytes.
            super.writeToParcel(dest, flags);
            dest.writeString(this.ui_id);
            dest.writeInt(this.duration);
            dest.writeInt(this.close_off);
            dest.writeString(this.android_update_url);
        }

        protected UiEntity(Parcel in) {
            super(in);
            this.ui_id = in.readString();
            this.duration = in.readInt();
            this.close_off = in.readInt();
            this.android_update_url = in.readString();
        }
    }

    @Override
    public String getId() {
        return id;
    }

    public List<UiEntity> getUi() {
        return ui;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setUi(List<UiEntity> ui) {
        this.ui = ui;
    }

    @Override
    public String toString() {
        return "MUIModel{" +
                "ui=" + ui +
                ", id='" + id + '\'' +
                ", build=" + build +
                '}';
    }

    public static final Creator<MUIModel> CREATOR = new Creator<MUIModel>() {
        @Override
        public MUIModel createFromParcel(Parcel source) {
            return new MUIModel(source);
        }

        @Override
        public MUIModel[] newArray(int size) {
            return new MUIModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the MBaseModel fields, so it must be read last as well.
        dest.writeTypedList(this.ui);
     }

    protected MUIModel(Parcel in) {
        super(in);
        // Uses UiEntity.CREATOR to rebuild each element, matching writeTypedList in writeToParcel.
        this.ui = in.createTypedArrayList(UiEntity.CREATOR);
     }
}
