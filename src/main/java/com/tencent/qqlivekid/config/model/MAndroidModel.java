/*
 * Gson-mapped configuration model extending MBaseModel with two lists: function entries, each a
 * PromoteBaseEntity carrying a multi-valued id and an off flag, and entries read from the JSON key
 * 3rd_pull_up, each a group of six strings. The model and both nested types cross a Parcel by
 * writing the superclass fields first and then their own fields. Each parcel constructor reads
 * fields back in exactly the order they were written. Serialized names map JSON keys that begin
 * with a digit onto legal Java field names.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MAndroidModel extends MBaseModel {

    private List<FunctionEntity> function;

    /**
     * A Java identifier cannot start with a digit, so SerializedName binds the 3rd_pull_up key to
     * this field.
     */
    @SerializedName("3rd_pull_up")
    private List<_$3rdPullUpEntity> _$3rd_pull_up;

    public List<FunctionEntity> getFunction() {
        return function;
    }

    @Override
    public String getId() {
        return id;
    }

    public List<_$3rdPullUpEntity> get_$3rd_pull_up() {
        return _$3rd_pull_up;
    }

    public void setFunction(List<FunctionEntity> function) {
        this.function = function;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void set_$3rd_pull_up(List<_$3rdPullUpEntity> _$3rd_pull_up) {
        this._$3rd_pull_up = _$3rd_pull_up;
    }

    public MAndroidModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base fields first, then function, then the 3rd-pull-up list. The parcel
     * constructor must read them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // function goes through writeList, which writes each element as a generic value, unlike
        // the typed list on the next line, which is rebuilt through a known CREATOR.
        dest.writeList(this.function);
        dest.writeTypedList(this._$3rd_pull_up);
    }

    protected MAndroidModel(Parcel in) {
        super(in);
        // readList appends into an existing list, so one is created first; function is therefore a
        // list after unparcelling, empty when a null list was written. The class loader lets the
        // element classes be resolved.
        this.function = new ArrayList<FunctionEntity>();
        in.readList(this.function, FunctionEntity.class.getClassLoader());
        // A null list written by writeTypedList is read back as null here.
        this._$3rd_pull_up = in.createTypedArrayList(_$3rdPullUpEntity.CREATOR);
    }

    public static final Creator<MAndroidModel> CREATOR = new Creator<MAndroidModel>() {
        @Override
        public MAndroidModel createFromParcel(Parcel source) {
            return new MAndroidModel(source);
        }

        @Override
        public MAndroidModel[] newArray(int size) {
            return new MAndroidModel[size];
        }
    };

    /**
     * One entry of the 3rd_pull_up list: five plain string fields plus a target mapped from the
     * JSON key 3rd_pull_up_target.
     */
    public static class _$3rdPullUpEntity implements Parcelable {
        private String action;
        private String app_name;
        private String process_name;
        private String black_brand;
        private String class_name;

        public String getAction() {
            return action;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getBlack_brand() {
            return black_brand;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getProcess_name() {
            return process_name;
        }

        public String get_$3rd_pull_up_target() {
            return _$3rd_pull_up_target;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setBlack_brand(String black_brand) {
            this.black_brand = black_brand;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setProcess_name(String process_name) {
            this.process_name = process_name;
        }

        public void set_$3rd_pull_up_target(String _$3rd_pull_up_target) {
            this._$3rd_pull_up_target = _$3rd_pull_up_target;
        }

        /**
         * Declared below the accessors but parcelled first; its place in the file has no effect on
         * the parcel layout.
         */
        @SerializedName("3rd_pull_up_target")
        private String _$3rd_pull_up_target;

        public _$3rdPullUpEntity(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is target, action, app_name, process_name, black_brand, class_name; the parcel
            // constructor reads strings in this same order, so a new field must be added at the
            // same position in both.
            dest.writeString(this._$3rd_pull_up_target);
            dest.writeString(this.action);
            dest.writeString(this.app_name);
            dest.writeString(this.process_name);
            dest.writeString(this.black_brand);
            dest.writeString(this.class_name);
        }

        protected _$3rdPullUpEntity(Parcel in) {
            this._$3rd_pull_up_target = in.readString();
            this.action = in.readString();
            this.app_name = in.readString();
            this.process_name = in.readString();
            this.black_brand = in.readString();
            this.class_name = in.readString();
        }

        public static final Creator<_$3rdPullUpEntity> CREATOR = new Creator<_$3rdPullUpEntity>() {
            @Override
            public _$3rdPullUpEntity createFromParcel(Parcel source) {
                return new _$3rdPullUpEntity(source);
            }

            @Override
            public _$3rdPullUpEntity[] newArray(int size) {
                return new _$3rdPullUpEntity[size];
            }
        };
    }

    /**
     * A function entry; the base PromoteBaseEntity data is parcelled before the fields added here.
     */
    public static class FunctionEntity extends PromoteBaseEntity {

        /**
         * Gson parses and writes this field through MultiValueTypeAdapter instead of its default
         * reflection.
         */
        @JsonAdapter(MultiValueTypeAdapter.class)
        private MultiValueModel function_id;

        private String off;

        public MultiValueModel getFunction_id() {
            return function_id;
        }

        public String getOff() {
            return off;
        }

        @Override
        public String getProjectId() {
            // The project id is the MultiValueModel's toString; a missing id gives an empty
            // string, not null.
            if (function_id != null) {
                return function_id.toString();
            }
            return "";
        }

        public void setFunction_id(MultiValueModel function_id) {
            this.function_id = function_id;
        }

        public void setOff(String off) {
            this.off = off;
        }

        public FunctionEntity() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // writeParcelable records the class name, so readParcelable needs MultiValueModel's
            // class loader; a null id is written and read back as null.
            dest.writeParcelable(this.function_id, flags);
            dest.writeString(this.off);
        }

        protected FunctionEntity(Parcel in) {
            super(in);
            this.function_id = in.readParcelable(MultiValueModel.class.getClassLoader());
            this.off = in.readString();
        }

        public static final Creator<FunctionEntity> CREATOR = new Creator<FunctionEntity>() {
            @Override
            public FunctionEntity createFromParcel(Parcel source) {
                return new FunctionEntity(source);
            }

            @Override
            public FunctionEntity[] newArray(int size) {
                return new FunctionEntity[size];
            }
        };
    }
}
