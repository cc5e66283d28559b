/*
 * Login requirement model filled by Gson from the required and vip_type keys, and passable between
 * components both as Parcelable and as Serializable.
 */
package com.tencent.qqlivekid.config.model.member;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Login implements Serializable, Parcelable
{

    private final static long serialVersionUID = -5779108259031759322L;
    @SerializedName("required")
    @Expose
    private String required;
    @SerializedName("vip_type")
    @Expose
    private String vipType;

    public Login() {
    }

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }


    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value, so null fields survive the round trip; the
        // Parcel constructor must read them in this same order.
        dest.writeValue(required);
        dest.writeValue(vipType);
    }

    protected Login(Parcel in) {
        this.required = (String) in.readValue(String.class.getClassLoader());
        this.vipType = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Rebuilds each Login through the Parcel constructor when it is unparceled, and sizes arrays
     * for parcelled Login lists.
     */
    public static final Creator<Login> CREATOR = new Creator<Login>() {
        public Login createFromParcel(Parcel source) {
            return new Login(source);
        }

        public Login[] newArray(int size) {
            return new Login[size];
        }
    };

}
