/*
 * Describes one portrait choice from configuration: an id, texts, three logo images by sex, an
 * avatar image, and the avatar's sex and age. It is a PromoteBaseEntity whose project id is the
 * portrait id, and it picks a logo from the current kid's sex. It compares by value and crosses a
 * Parcel after its base fields. It also copies its fields into a ViewData under keys built from a
 * prefix.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.theme.protocol.Kid;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class PortraitBean extends PromoteBaseEntity {
    private String portrait_id;
    private String title;
    private String subtitle;
    private String desc;
    private String logo_sqr_img;
    private String logo_boy_sqr_img;
    private String logo_girl_sqr_img;
    private String avatar_sqr_img;
    private String avatar_sex;
    private String avatar_age;

    public PortraitBean() {
    }

    public String getAvatar_age() {
        return avatar_age;
    }

    public String getAvatar_sex() {
        return avatar_sex;
    }

    public String getAvatar_sqr_img() {
        return avatar_sqr_img;
    }

    public String getDesc() {
        return desc;
    }

    public String getLogoImg() {
        // The sex is read from the Kid singleton on every call, so the chosen logo follows the
        // current setting rather than one fixed when the bean was built.
        int sex = Kid.getInstance().getSex();
        // 1: boy, 2: girl, anything else: default logo
        switch (sex) {
            case 1:
                return getLogo_boy_sqr_img();
            case 2:
                return getLogo_girl_sqr_img();
            default:
                return getLogo_sqr_img();
        }
    }

    public String getLogo_boy_sqr_img() {
        return logo_boy_sqr_img;
    }

    public String getLogo_girl_sqr_img() {
        return logo_girl_sqr_img;
    }

    public String getLogo_sqr_img() {
        return logo_sqr_img;
    }

    public String getPortrait_id() {
        return portrait_id;
    }

    @Override
    public String getProjectId() {
        // Returns the portrait id itself as the project id, with no conversion, so it is null when
        // the id is.
        return portrait_id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        // Only an object of exactly this class can be equal, so a subclass instance never equals a
        // PortraitBean. All ten string fields must match, and superclass fields are not compared.
        // portrait_id is compared with a direct equals call, so it is expected to be non-null
        // here.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PortraitBean that = (PortraitBean) o;

        if (!portrait_id.equals(that.portrait_id)) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (desc != null ? !desc.equals(that.desc) : that.desc != null) return false;
        if (logo_sqr_img != null ? !logo_sqr_img.equals(that.logo_sqr_img) : that.logo_sqr_img != null)
            return false;
        if (logo_boy_sqr_img != null ? !logo_boy_sqr_img.equals(that.logo_boy_sqr_img) : that.logo_boy_sqr_img != null)
            return false;
        if (logo_girl_sqr_img != null ? !logo_girl_sqr_img.equals(that.logo_girl_sqr_img) : that.logo_girl_sqr_img != null)
            return false;
        if (avatar_sex != null ? !avatar_sex.equals(that.avatar_sex) : that.avatar_sex != null)
            return false;
        if (avatar_age != null ? !avatar_age.equals(that.avatar_age) : that.avatar_age != null)
            return false;
        return avatar_sqr_img != null ? avatar_sqr_img.equals(that.avatar_sqr_img) : that.avatar_sqr_img == null;
    }

    @Override
    public int hashCode() {
        // Uses the same ten fields as equals, so equal beans give equal hashes. Each step
        // multiplies by 31 and adds the next field's hash, or 0 for null; with only portrait_id
        // set, the result is its hash times 31 to the ninth, wrapping on int overflow.
        int result = portrait_id.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        result = 31 * result + (logo_sqr_img != null ? logo_sqr_img.hashCode() : 0);
        result = 31 * result + (logo_boy_sqr_img != null ? logo_boy_sqr_img.hashCode() : 0);
        result = 31 * result + (logo_girl_sqr_img != null ? logo_girl_sqr_img.hashCode() : 0);
        result = 31 * result + (avatar_sqr_img != null ? avatar_sqr_img.hashCode() : 0);
        result = 31 * result + (avatar_sex != null ? avatar_sex.hashCode() : 0);
        result = 31 * result + (avatar_age != null ? avatar_age.hashCode() : 0);
        return result;
    }

    public void setAvatar_age(String avatar_age) {
        this.avatar_age = avatar_age;
    }

    public void setAvatar_sex(String avatar_sex) {
        this.avatar_sex = avatar_sex;
    }

    public void setAvatar_sqr_img(String avatar_sqr_img) {
        this.avatar_sqr_img = avatar_sqr_img;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLogo_boy_sqr_img(String logo_boy_sqr_img) {
        this.logo_boy_sqr_img = logo_boy_sqr_img;
    }

    public void setLogo_girl_sqr_img(String logo_girl_sqr_img) {
        this.logo_girl_sqr_img = logo_girl_sqr_img;
    }

    public void setLogo_sqr_img(String logo_sqr_img) {
        this.logo_sqr_img = logo_sqr_img;
    }

    public void setPortrait_id(String portrait_id) {
        this.portrait_id = portrait_id;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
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
        // Base fields are written first, then the ten strings in declaration order. The parcel
        // constructor reads them back in exactly this order, so a new field must be added at the
        // same position in both.
        super.writeToParcel(dest, flags);
        dest.writeString(this.portrait_id);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.desc);
        dest.writeString(this.logo_sqr_img);
        dest.writeString(this.logo_boy_sqr_img);
        dest.writeString(this.logo_girl_sqr_img);
        dest.writeString(this.avatar_sqr_img);
        dest.writeString(this.avatar_sex);
        dest.writeString(this.avatar_age);
    }

    protected PortraitBean(Parcel in) {
        super(in);
        this.portrait_id = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.desc = in.readString();
        this.logo_sqr_img = in.readString();
        this.logo_boy_sqr_img = in.readString();
        this.logo_girl_sqr_img = in.readString();
        this.avatar_sqr_img = in.readString();
        this.avatar_sex = in.readString();
        this.avatar_age = in.readString();
    }

    public static final Creator<PortraitBean> CREATOR = new Creator<PortraitBean>() {
        @Override
        public PortraitBean createFromParcel(Parcel source) {
            return new PortraitBean(source);
        }

        @Override
        public PortraitBean[] newArray(int size) {
            return new PortraitBean[size];
        }
    };

    /**
     * Shortcut for an empty prefix, giving keys such as ModDataItem.dataValueMap.title.
     */
    public void addData(ViewData viewData) {
        addData("", viewData);
    }

    public void addData(String prefix, ViewData viewData) {
        // Each key is the prefix, then ModDataItem.dataValueMap., then the field name; for
        // example, prefix item. gives item.ModDataItem.dataValueMap.avatar_age. All ten fields are
        // passed, whether null or not.
        String preString = prefix + "ModDataItem.dataValueMap.";
        viewData.addData(preString + "portrait_id", portrait_id);
        viewData.addData(preString + "title", title);
        viewData.addData(preString + "subtitle", subtitle);
        viewData.addData(preString + "desc", desc);
        viewData.addData(preString + "logo_sqr_img", logo_sqr_img);
        viewData.addData(preString + "logo_boy_sqr_img", logo_boy_sqr_img);
        viewData.addData(preString + "logo_girl_sqr_img", logo_girl_sqr_img);
        viewData.addData(preString + "avatar_sqr_img", avatar_sqr_img);
        viewData.addData(preString + "avatar_sex", avatar_sex);
        viewData.addData(preString + "avatar_age", avatar_age);
    }

}
