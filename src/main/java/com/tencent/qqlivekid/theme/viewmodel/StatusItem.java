package com.tencent.qqlivekid.theme.viewmodel;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.tencent.qqlivekid.config.model.IfBaseEntity;

/**
 * One entry of a theme's "statuses" list: the status to take, guarded by the if condition of
 * IfBaseEntity. Gson fills it from JSON such as {"status": "selected", "if": {...}}.
 */
public class StatusItem extends IfBaseEntity {
    @SerializedName("status")
    public String mStatus;

    public StatusItem() {
    }

    protected StatusItem(Parcel in) {
        super(in);
        mStatus = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mStatus);
    }

    public static final Creator<StatusItem> CREATOR = new Creator<StatusItem>() {
        @Override
        public StatusItem createFromParcel(Parcel in) {
            return new StatusItem(in);
        }

        @Override
        public StatusItem[] newArray(int size) {
            return new StatusItem[size];
        }
    };
}
