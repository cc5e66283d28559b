/*
 * Holds one promotion entry: a condition object read from the JSON key "if" plus promote package
 * and unit ids, filled by Gson and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor form a pair and must keep the same field order:
 * condition, package id, unit id.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class IfPromoteEntity implements Parcelable {
    
    /**
     * Gson reads the JSON key "if" through IfEntity.IfEntityTypeAdapter rather than by default reflection.
     */
    @JsonAdapter(IfEntity.IfEntityTypeAdapter.class)
    @SerializedName("if")
    private IfEntity ifX;
    private String promote_package_id;
    private String promote_unit_id;


    /**
     * Gson and callers use this no-argument constructor; every field starts null.
     */
    public IfPromoteEntity() {
    }

    public String getPromote_package_id() {
        return promote_package_id;
    }

    public void setPromote_package_id(String promote_package_id) {
        this.promote_package_id = promote_package_id;
    }

    public String getPromote_unit_id() {
        return promote_unit_id;
    }

    public void setPromote_unit_id(String promote_unit_id) {
        this.promote_unit_id = promote_unit_id;
    }

    public IfEntity getIfX() {
        return ifX;
    }

    public void setIfX(IfEntity ifX) {
        this.ifX = ifX;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The condition goes through Java serialization, so IfEntity must stay Serializable;
        // changing this order breaks reading in the protected constructor.
        dest.writeSerializable(this.ifX);
        dest.writeString(this.promote_package_id);
        dest.writeString(this.promote_unit_id);
    }

    protected IfPromoteEntity(Parcel in) {
        this.ifX = (IfEntity) in.readSerializable();
        this.promote_package_id = in.readString();
        this.promote_unit_id = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<IfPromoteEntity> CREATOR = new Creator<IfPromoteEntity>() {
        @Override
        public IfPromoteEntity createFromParcel(Parcel source) {
            return new IfPromoteEntity(source);
        }

        @Override
        public IfPromoteEntity[] newArray(int size) {
            return new IfPromoteEntity[size];
        }
    };
}
