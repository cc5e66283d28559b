/*
 * Gson-mapped search configuration extending MBaseModel with a list of Key entries, parcelled
 * after the base fields.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.qqlivekid.config.model.search.Key;

import java.util.List;

public class MSearchModel extends  MBaseModel {

    private static final long serialVersionUID = -5448697564796864702L;

    /**
     * Expose only matters when Gson is built to exclude fields without it; in that mode this field
     * is still included.
     */
    @Expose
    @SerializedName("key")
    private List<Key> key = null;

    @Override
    public String getId() {
        return id;
    }

    public List<Key> getKey() {
        return key;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setKey(List<Key> key) {
        this.key = key;
    }

    public MSearchModel() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // After the superclass fields, id is written again as a generic value and the key list
        // follows. The constructor reads id with readValue and casts it to String, then reads the
        // list, in this same order.
        dest.writeValue(id);
        dest.writeTypedList(key);
    }

    protected MSearchModel(Parcel in) {
        super(in);
        this.id = (java.lang.String) in.readValue(java.lang.String.class.getClassLoader());
        this.key = in.createTypedArrayList(Key.CREATOR);
    }

    public static final Creator<MSearchModel> CREATOR = new Creator<MSearchModel>() {
        @Override
        public MSearchModel createFromParcel(Parcel source) {
            return new MSearchModel(source);
        }

        @Override
        public MSearchModel[] newArray(int size) {
            return new MSearchModel[size];
        }
    };
}
