/*
 * Bundles the cover entries and banner view data of one load with the time it was built, and
 * carries them between components as a Parcel.
 */
package com.tencent.qqlivekid.finger.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.ArrayList;

public class GameCoverData implements Parcelable {

    public ArrayList<CurrentItemModel> mDataItems;
    public ArrayList<ViewData> mBanners;
    public long mLastUpdateTime;

    public GameCoverData(ArrayList<CurrentItemModel> dataItems, ArrayList<ViewData> banners) {
        mDataItems = dataItems;
        mBanners = banners;
        mLastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Returns true only when both lists are null; two empty lists give false.
     */
    public boolean isEmpty() {
        return mDataItems == null && mBanners == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written as items, then banners, then time, the order the Parcel constructor reads
     * them. A null list comes back as null, so isEmpty gives the same result after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mDataItems);
        dest.writeTypedList(mBanners);
        dest.writeLong(mLastUpdateTime);
    }

    /**
     * The stored time is restored as written rather than taken from the clock, so it still marks
     * when the data was first built.
     */
    protected GameCoverData(Parcel in) {
        mDataItems = in.createTypedArrayList(CurrentItemModel.CREATOR);
        mBanners = in.createTypedArrayList(ViewData.CREATOR);
        mLastUpdateTime = in.readLong();
    }

    public static final Creator<GameCoverData> CREATOR = new Creator<GameCoverData>() {
        @Override
        public GameCoverData createFromParcel(Parcel source) {
            return new GameCoverData(source);
        }

        @Override
        public GameCoverData[] newArray(int size) {
            return new GameCoverData[size];
        }
    };
}
