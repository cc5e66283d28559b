/*
 * Holds one theme's configuration strings and carries them across Android parcels: id, resource
 * name, UI frame, version, release build, title, description, two image references and subtitle.
 * writeToParcel and the Parcel constructor both hand off to PromoteBaseEntity first. They then
 * move the ten strings in one fixed order, so the two lists must change together. The theme id is
 * exposed both directly and through the inherited getProjectId hook. Gson fills the fields by
 * name, with one field renamed from its JSON key.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ThemeEntity extends PromoteBaseEntity {

    public static final int VERSION = 2;
    private String theme_id;
    private String res_name;
    private String uiframe;
    private String ver;

    /**
     * Gson reads this field from the JSON key "release_build", so renaming the Java field does not
     * change the expected JSON.
     */
    @SerializedName("release_build")
    private String releasebuild;
    private String title;
    private String desc;
    private String card_ver_img;
    private String launch_hor_img;
    private String subtitle;

    public ThemeEntity(){
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state goes first because the Parcel constructor calls super(in) before its own
        // reads, and the two sides must stay in step.
        super.writeToParcel(dest, flags);
        // The write order here must match the reads in the Parcel constructor exactly. Every field
        // is a String, so a swap would load values into the wrong fields without any error.
        dest.writeString(this.theme_id);
        dest.writeString(this.res_name);
        dest.writeString(this.uiframe);
        dest.writeString(this.ver);
        dest.writeString(this.releasebuild);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.card_ver_img);
        dest.writeString(this.launch_hor_img);
        dest.writeString(this.subtitle);
    }

    protected ThemeEntity(Parcel in) {
        // The reads mirror writeToParcel, so any field added there needs a read at the same
        // position here.
        super(in);
        this.theme_id = in.readString();
        this.res_name = in.readString();
        this.uiframe = in.readString();
        this.ver = in.readString();
        this.releasebuild = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.card_ver_img = in.readString();
        this.launch_hor_img = in.readString();
        this.subtitle = in.readString();
    }

    public static final Parcelable.Creator<ThemeEntity> CREATOR = new Parcelable.Creator<ThemeEntity>() {
        @Override
        public ThemeEntity createFromParcel(Parcel source) {
            return new ThemeEntity(source);
        }

        @Override
        public ThemeEntity[] newArray(int size) {
            return new ThemeEntity[size];
        }
    };

    public String getCard_ver_img() {
        return card_ver_img;
    }

    public String getDesc() {
        return desc;
    }

    public String getLaunch_hor_img() {
        return launch_hor_img;
    }

    /**
     * Reports theme_id as the project id, so getProjectId and getTheme_id always return the same
     * value.
     */
    @Override
    public String getProjectId() {
        return theme_id;
    }

    public String getReleasebuild() {
        return releasebuild;
    }

    public String getRes_name() {
        return res_name;
    }

    public String getSubTitle() {
        return subtitle;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUiframe() {
        return uiframe;
    }

    public String getVer() {
        return ver;
    }

    public void setCard_ver_img(String card_ver_img) {
        this.card_ver_img = card_ver_img;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLaunch_hor_img(String launch_hor_img) {
        this.launch_hor_img = launch_hor_img;
    }

    public void setReleasebuild(String releasebuild) {
        this.releasebuild = releasebuild;
    }

    public void setRes_name(String res_name) {
        this.res_name = res_name;
    }

    public void setSubTitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUiframe(String uiframe) {
        this.uiframe = uiframe;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
