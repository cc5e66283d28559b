/*
 * Abstract Parcelable base for config models holding an id and a build number, where a model
 * counts as available only when its id is non-empty.
 */
package com.tencent.qqlivekid.config.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * No CREATOR is declared in this abstract class, which the suppressed lint check would otherwise
 * flag.
 */
@SuppressLint("ParcelCreator")
public abstract class MBaseModel implements Parcelable {
    protected String id;
    protected int build = 0;

    public MBaseModel() {
    }

    public boolean isAvailable() {
        return !TextUtils.isEmpty(id);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBuild() {
        return build;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id then build; the Parcel constructor reads them in this same order, so
        // subclasses must keep both in step.
        dest.writeString(this.id);
        dest.writeInt(this.build);
    }

    protected MBaseModel(Parcel in) {
        this.id = in.readString();
        this.build = in.readInt();
    }
}
