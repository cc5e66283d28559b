/*
 * Concrete promotion entry that adds a resource name and a JSON file name to PromoteBaseEntity and
 * can be sent through a Parcel. Its project id is the empty string, so PromoteBaseEntity.getKey
 * leaves an empty segment, e.g. "p_7__pk_un". Subclasses such as MUIModel.UiEntity override it.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 含有适配条件的一个小项目。
 */

public class ResThemeEntity extends PromoteBaseEntity {
    private String res_name; //自定义id
    private String json_file_name;

    @Override
    public String getProjectId() {
        return "";
    }

    public ResThemeEntity() { }


    public String getJson_file_name() {
        return json_file_name;
    }

    public String getRes_name() {
        return res_name;
    }

    public void setJson_file_name(String json_file_name) {
        this.json_file_name = json_file_name;
    }

    public void setRes_name(String res_name) {
        this.res_name = res_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first, then the two names in the order the Parcel constructor reads
        // them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.res_name);
        dest.writeString(this.json_file_name);
    }

    protected ResThemeEntity(Parcel in) {
        super(in);
        this.res_name = in.readString();
        this.json_file_name = in.readString();
    }

    public static final Creator<ResThemeEntity> CREATOR = new Creator<ResThemeEntity>() {
        @Override
        public ResThemeEntity createFromParcel(Parcel source) {
            return new ResThemeEntity(source);
        }

        @Override
        public ResThemeEntity[] newArray(int size) {
            return new ResThemeEntity[size];
        }
    };
}
