/*
 * Describes a home-page module as nested Parcelable models. ModuleModel holds an id, a title and
 * one ModData; ModData holds display strings, a DataItem list and a ModId; ModId holds id, type
 * and number strings plus an ExtInfo map. Each writeToParcel writes its fields in a fixed order,
 * and the matching Parcel constructor reads them back in that order. Nested objects are rebuilt
 * through their own CREATOR. The module id is also returned from getProjectId, so generic
 * PromoteBaseEntity code keys on it.
 */
package com.tencent.qqlivekid.config.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.qqlivekid.config.model.PromoteBaseEntity;

import java.util.List;

public class ModuleModel extends PromoteBaseEntity {

    /**
     * Gson fills this field from the key module_id or from any of the four alternate keys, so
     * differently named feeds map onto one field. When one JSON object carries several of these
     * keys, the value read last is kept.
     */
    @SerializedName(value = "module_id", alternate = {"home1", "cartoon_module_id", "education_module_id", "music_module_id"})
    private String module_id;
    private String title;
    private ModData modData;

    public ModData getModData() {
        return modData;
    }

    public String getModule_id() {
        return module_id;
    }

    @Override
    public String getProjectId() {
        return module_id;
    }

    public void setModData(ModData modData) {
        this.modData = modData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is base fields, module_id, title, modData. It must match the Parcel
        // constructor exactly, or every later field is read from the wrong bytes.
        super.writeToParcel(dest, flags);
        dest.writeString(this.module_id);
        dest.writeString(this.title);
        dest.writeParcelable(this.modData, flags);
    }

    public ModuleModel() {}

    protected ModuleModel(Parcel in) {
        super(in);
        this.module_id = in.readString();
        this.title = in.readString();
        // A null modData is written as a null class name and read back as null.
        this.modData = in.readParcelable(ModData.class.getClassLoader());
    }

    public static final Creator<ModuleModel> CREATOR = new Creator<ModuleModel>() {
        @Override
        public ModuleModel createFromParcel(Parcel source) {
            return new ModuleModel(source);
        }

        @Override
        public ModuleModel[] newArray(int size) {
            return new ModuleModel[size];
        }
    };

    /**
     * Module content: display strings, the entry list and a ModId. It does not extend
     * PromoteBaseEntity, so its parcel layout starts directly with title.
     */
    public static class ModData implements Parcelable {
        private String action;
        private String moreTitle;
        private String title;
        private List<DataItem> dataItemList;
        private ModId modId;

        public String getAction() {
            return action;
        }

        public List<DataItem> getDataItemList() {
            return dataItemList;
        }

        public ModId getModId() {
            return modId;
        }

        public String getMoreTitle() {
            return moreTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setDataItemList(List<DataItem> dataItemList) {
            this.dataItemList = dataItemList;
        }

        public void setModId(ModId modId) {
            this.modId = modId;
        }

        public void setMoreTitle(String moreTitle) {
            this.moreTitle = moreTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Title is written first even though it is declared last; the constructor follows this
            // write order, not the declaration order.
            dest.writeString(this.title);
            dest.writeString(this.action);
            dest.writeString(this.moreTitle);
            // A null list survives the round trip as a -1 length that createTypedArrayList turns
            // back into null.
            dest.writeTypedList(this.dataItemList);
            dest.writeParcelable(this.modId, flags);
        }

        public ModData() {}

        protected ModData(Parcel in) {
            this.title = in.readString();
            this.action = in.readString();
            this.moreTitle = in.readString();
            this.dataItemList = in.createTypedArrayList(DataItem.CREATOR);
            this.modId = in.readParcelable(ModId.class.getClassLoader());
        }

        public static final Creator<ModData> CREATOR = new Creator<ModData>() {
            @Override
            public ModData createFromParcel(Parcel source) {
                return new ModData(source);
            }

            @Override
            public ModData[] newArray(int size) {
                return new ModData[size];
            }
        };
    }

    /**
     * Identifies a module with public string fields that default to "". An instance made by the
     * no-arg constructor, including one Gson fills from JSON with missing keys, yields "" rather
     * than null for id, modType and number.
     */
    public static class ModId implements Parcelable {
        public String id = "";
        public String modType = "";
        public String number = "";
        public ExtInfo extInfo;

        public ExtInfo getExtInfo() {
            return extInfo;
        }

        public String getId() {
            return id;
        }

        public String getModType() {
            return modType;
        }

        public String getNumber() {
            return number;
        }

        public void setExtInfo(ExtInfo extInfo) {
            this.extInfo = extInfo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setModType(String modType) {
            this.modType = modType;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.modType);
            dest.writeString(this.number);
            // ExtInfo goes through Java serialization, which works because it is a HashMap; a null
            // map is written as null and read back as null.
            dest.writeSerializable(this.extInfo);
        }

        public ModId() {}

        protected ModId(Parcel in) {
            // Values read from a parcel replace the "" defaults, so a null that was written for
            // any string comes back as null.
            this.id = in.readString();
            this.modType = in.readString();
            this.number = in.readString();
            this.extInfo = (ExtInfo) in.readSerializable();
        }

        public static final Creator<ModId> CREATOR = new Creator<ModId>() {
            @Override
            public ModId createFromParcel(Parcel source) {
                return new ModId(source);
            }

            @Override
            public ModId[] newArray(int size) {
                return new ModId[size];
            }
        };
    }
}
