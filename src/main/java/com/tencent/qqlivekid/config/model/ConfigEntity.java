/*
 * Data model for one config entry: an id, a file, a build number and three multi-value conditions
 * (app_ver, channel_id, dev_type). Gson reads the conditions through MultiValueTypeAdapter. The
 * entry can move through a Parcel or Java serialization, and the Parcel constructor must read
 * fields in the same order writeToParcel writes them.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;

public class ConfigEntity implements Parcelable, Serializable {
    /**
     * Fixed version id; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -3041225610097907828L;
    private String config_id;
    private String file;
    private int build;
    /**
     * Gson parses and writes app_ver, channel_id and dev_type with MultiValueTypeAdapter instead
     * of its default reflection.
     */
    @JsonAdapter(MultiValueTypeAdapter.class)
    private MultiValueModel app_ver;
    @JsonAdapter(MultiValueTypeAdapter.class)
    private MultiValueModel channel_id;
    @JsonAdapter(MultiValueTypeAdapter.class)
    private MultiValueModel dev_type;

    public MultiValueModel getApp_ver() {
        return app_ver;
    }

    public int getBuild() {
        return build;
    }

    public MultiValueModel getChannel_id() {
        return channel_id;
    }

    public String getConfig_id() {
        return config_id;
    }

    public MultiValueModel getDev_type() {
        return dev_type;
    }

    public String getFile() {
        return file;
    }

    public void setApp_ver(MultiValueModel app_ver) {
        this.app_ver = app_ver;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public void setChannel_id(MultiValueModel channel_id) {
        this.channel_id = channel_id;
    }

    public void setConfig_id(String config_id) {
        this.config_id = config_id;
    }

    public void setDev_type(MultiValueModel dev_type) {
        this.dev_type = dev_type;
    }

    public void setFile(String file) {
        this.file = file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is config_id, file, build, then the three conditions; ConfigEntity(Parcel)
        // reads in exactly this order, so a new field must be added at the same position in both.
        dest.writeString(this.config_id);
        dest.writeString(this.file);
        dest.writeInt(this.build);
        dest.writeParcelable(this.app_ver, flags);
        dest.writeParcelable(this.channel_id, flags);
        dest.writeParcelable(this.dev_type, flags);
    }

    public ConfigEntity() {
    }

    protected ConfigEntity(Parcel in) {
        this.config_id = in.readString();
        this.file = in.readString();
        this.build = in.readInt();
        // MultiValueModel's class loader lets readParcelable find that class when unmarshalling
        // the three conditions.
        this.app_ver = in.readParcelable(MultiValueModel.class.getClassLoader());
        this.channel_id = in.readParcelable(MultiValueModel.class.getClassLoader());
        this.dev_type = in.readParcelable(MultiValueModel.class.getClassLoader());
    }

    /**
     * Required by Parcelable; rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ConfigEntity> CREATOR = new Parcelable.Creator<ConfigEntity>() {
        @Override
        public ConfigEntity createFromParcel(Parcel source) {
            return new ConfigEntity(source);
        }

        @Override
        public ConfigEntity[] newArray(int size) {
            return new ConfigEntity[size];
        }
    };
}
