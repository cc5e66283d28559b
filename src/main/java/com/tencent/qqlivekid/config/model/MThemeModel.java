/*
 * Gson-mapped configuration model extending MBaseModel that holds a list of ThemeEntity entries
 * and carries them across a Parcel.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MThemeModel extends MBaseModel {

    private List<ThemeEntity> theme;

    public List<ThemeEntity> getTheme() {
        return theme;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setTheme(List<ThemeEntity> theme) {
        this.theme = theme;
    }

    public MThemeModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first, and the constructor calls super(in) before
        // createTypedArrayList, so both sides agree on the layout; a null theme list is written
        // and read back as null.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.theme);
    }

    protected MThemeModel(Parcel in) {
        super(in);
        this.theme = in.createTypedArrayList(ThemeEntity.CREATOR);
    }

    public static final Creator<MThemeModel> CREATOR = new Creator<MThemeModel>() {
        @Override
        public MThemeModel createFromParcel(Parcel source) {
            return new MThemeModel(source);
        }

        @Override
        public MThemeModel[] newArray(int size) {
            return new MThemeModel[size];
        }
    };
}
