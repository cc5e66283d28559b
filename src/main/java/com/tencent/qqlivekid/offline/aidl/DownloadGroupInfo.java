/*
 * Tracks a group of videos being downloaded: the vid list gives the total, mFinishedCount counts
 * completed ones and mProgress holds the progress of the one in flight. updateStatus records each
 * new status and, on status 3, advances the finished count through addFinishCount, which
 * getTotalProgress and getDownloadDesc then report. Parceling appends the finished count and the
 * vid list after the FinishGroupInfo fields.
 */
package com.tencent.qqlivekid.offline.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.LogStringUtil;

import java.util.List;

public class DownloadGroupInfo extends FinishGroupInfo {
    public List<String> mVidList;
    public int mProgress;
    public int mFinishedCount;
    public boolean mUpdate = false;
    private int mDownloadStatus;

    public DownloadGroupInfo() {

    }

    /**
     * Caps the count at the list size so repeated status 3 reports cannot push it past the total,
     * and clears mProgress because the next video starts from zero.
     */
    private void addFinishCount() {
        if (mVidList == null) {
            return;
        }
        if (mFinishedCount >= mVidList.size()) {
            return;
        }
        mFinishedCount = mFinishedCount + 1;
        mProgress = 0;
    }

    public String getDownloadCount() {
        if (mVidList == null) {
            return "0";
        }

        return mVidList.size() + "";
    }

    /**
     * Gives finished over total, e.g. 2 of 5 yields "2/5"; it returns empty text when there is no
     * list, whereas getDownloadCount returns "0".
     */
    public String getDownloadDesc() {
        if (mVidList == null) {
            return "";
        }

        return mFinishedCount + "/" + mVidList.size();
    }

    public int getDownloadStatus() {
        return mDownloadStatus;
    }

    public String getFinishCount() {
        return LogStringUtil.appendIntStringToString(new StringBuilder(), mFinishedCount, "");
    }

    /**
     * Each video weighs 100/count percent, with integer division: 4 videos, 1 finished and
     * mProgress 50 give 50/4 + 100/4 = 12 + 25 = 37. Returns -1 with no videos, and clamps
     * mProgress to 100 in the field itself.
     */
    public int getTotalProgress() {
        if (mVidList == null || mVidList.size() == 0) {
            return -1;
        }
        int count = mVidList.size();
        if (count == mFinishedCount) {
            return 100;
        }

        if (mProgress > 100) {
            mProgress = 100;
        }

        return mProgress / count + mFinishedCount * 100 / count;
    }

    public void updateStatus(int status) {
        mDownloadStatus = status;
        // status 3: download finished
        if (status == 3) {
            addFinishCount();
        }
    }

    public static final Parcelable.Creator<DownloadGroupInfo> CREATOR = new Parcelable.Creator<DownloadGroupInfo>() {
        @Override
        public DownloadGroupInfo createFromParcel(Parcel in) {
            return new DownloadGroupInfo(in);
        }

        @Override
        public DownloadGroupInfo[] newArray(int size) {
            return new DownloadGroupInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mFinishedCount);
        dest.writeStringList(mVidList);
    }

    /**
     * Reads the two extra fields in the same order writeToParcel writes them, after the superclass
     * fields.
     */
    protected DownloadGroupInfo(Parcel in) {
        super(in);
        mFinishedCount = in.readInt();
        mVidList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
