/*
 * Wraps an ordered list of LocalSkin records so the whole list can be stored and restored as one
 * Parcelable. SkinManager reads mSkinList directly to pick the first skin whose window is open.
 */
package com.tencent.qqlivekid.home.skin;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.utils.Utils;

import java.util.ArrayList;

public class LocalSkinList implements Parcelable {
    public ArrayList<LocalSkin> mSkinList;

    public LocalSkinList() {
        mSkinList = new ArrayList<>();
    }

    public void add(LocalSkin localSkin) {
        // Covers a list restored from a Parcel that held a null list, for which
        // createTypedArrayList yields null.
        if (mSkinList == null) {
            mSkinList = new ArrayList<>();
        }
        mSkinList.add(localSkin);
    }

    public void clear() {
        if (!Utils.isEmpty(mSkinList)) {
            mSkinList.clear();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mSkinList);
    }

    protected LocalSkinList(Parcel in) {
        this.mSkinList = in.createTypedArrayList(LocalSkin.CREATOR);
    }

    public static final Creator<LocalSkinList> CREATOR = new Creator<LocalSkinList>() {
        @Override
        public LocalSkinList createFromParcel(Parcel source) {
            return new LocalSkinList(source);
        }

        @Override
        public LocalSkinList[] newArray(int size) {
            return new LocalSkinList[size];
        }
    };
}
