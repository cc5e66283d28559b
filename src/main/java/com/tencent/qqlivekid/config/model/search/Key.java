/*
 * Gson reads a keyword from the search config, with keyTitle parsed through MultiValueTypeAdapter;
 * the keyword can also travel between components as a Parcelable.
 */
package com.tencent.qqlivekid.config.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.tencent.qqlivekid.config.model.MultiValueModel;
import com.tencent.qqlivekid.config.model.MultiValueTypeAdapter;

import java.util.List;

/**
 * A search keyword of the search config: the titles it matches and the entries shown for it.
 */
public class Key implements Parcelable {

    @SerializedName("keyTitle")
    @Expose
    @JsonAdapter(MultiValueTypeAdapter.class)
    private MultiValueModel keyTitle;
    @SerializedName("collection")
    @Expose
    private List<Collection> collection;

    public Key() {
    }

    public MultiValueModel getKeyTitle() {
        return keyTitle;
    }

    public List<Collection> getCollection() {
        return collection;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, keyTitle then collection, must match the read order in Key(Parcel);
        // changing either side alone misreads the parcel.
        dest.writeParcelable(this.keyTitle, flags);
        dest.writeTypedList(this.collection);
    }

    protected Key(Parcel in) {
        this.keyTitle = in.readParcelable(MultiValueModel.class.getClassLoader());
        // Builds a new list with Collection.CREATOR, so Collection must stay Parcelable to read
        // back what writeTypedList wrote.
        this.collection = in.createTypedArrayList(Collection.CREATOR);
    }

    public static final Creator<Key> CREATOR = new Creator<Key>() {
        @Override
        public Key createFromParcel(Parcel source) {
            return new Key(source);
        }

        @Override
        public Key[] newArray(int size) {
            return new Key[size];
        }
    };
}
