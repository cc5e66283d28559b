/*
 * Records one unpacked skin by its file name and the window, in epoch milliseconds, during which
 * it may be shown. It can travel through a Parcel so that the list holding it can be persisted.
 */
package com.tencent.qqlivekid.home.skin;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalSkin implements Parcelable {
    private String mFileName;
    private long mStartTime;
    private long mEndTime;

    public LocalSkin(String fileName, long startTime, long endTime) {
        this.mFileName = fileName;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }

    public String getFileName() {
        return mFileName;
    }

    public boolean isAvailable() {
        return isTimeAvailable();
    }

    public boolean isTimeAvailable() {
        long current = System.currentTimeMillis();
        // The window is half open: a skin with start 1000 and end 2000 shows at 1000 and at 1999
        // but not at 2000, and an end of 0 never matches a real clock.
        if (mStartTime <= current && current < mEndTime) {
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mFileName);
        dest.writeLong(this.mStartTime);
        dest.writeLong(this.mEndTime);
    }

    protected LocalSkin(Parcel in) {
        this.mFileName = in.readString();
        this.mStartTime = in.readLong();
        this.mEndTime = in.readLong();
    }

    public static final Parcelable.Creator<LocalSkin> CREATOR = new Parcelable.Creator<LocalSkin>() {
        @Override
        public LocalSkin createFromParcel(Parcel source) {
            return new LocalSkin(source);
        }

        @Override
        public LocalSkin[] newArray(int size) {
            return new LocalSkin[size];
        }
    };
}
