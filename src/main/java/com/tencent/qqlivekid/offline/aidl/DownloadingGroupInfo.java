/*
 * Wraps the record currently downloading, together with a count, as a group with the fixed id
 * DOWNLOADING_ID. State, title, status and error code are read from and written to that one
 * record, while mPercent is a snapshot taken from it when the group is built or unparcelled.
 */
package com.tencent.qqlivekid.offline.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.offline.client.group.BaseDownloadGroupInfo;

public class DownloadingGroupInfo extends BaseDownloadGroupInfo implements Parcelable {

    /**
     * The record must be non-null, since its percent is read at once; later setStatus calls do not
     * refresh mPercent.
     */
    public DownloadingGroupInfo(int count, final DownloadRichRecord record) {
        super();
        mCount = count;
        mDownloadingRecord = record;
        mPercent = mDownloadingRecord.getPercent();
    }

    public DownloadRichRecord mDownloadingRecord;
    public int mPercent;
    public int mNormalSpeed;
    public int mAccelerateSpeed;

    public int getState() {
        return mDownloadingRecord.downloadStatus;
    }

    public String getTitle() {
        return mDownloadingRecord.getVideoTitle();
    }

    public boolean isMatch(String vid, String format) {
        return mDownloadingRecord != null && mDownloadingRecord.isMatch(vid, format);
    }

    @Override
    public String getId() {
        return DOWNLOADING_ID;
    }

    public void setErrorCode(int code) {
        mDownloadingRecord.errorCode = code;
    }

    public void setStatus(int status) {
        mDownloadingRecord.downloadStatus = status;
    }

    public static final String DOWNLOADING_ID = "downloading_id";

    public static final Creator<DownloadingGroupInfo> CREATOR = new Creator<DownloadingGroupInfo>() {
        @Override
        public DownloadingGroupInfo createFromParcel(Parcel in) {
            return new DownloadingGroupInfo(in);
        }

        @Override
        public DownloadingGroupInfo[] newArray(int size) {
            return new DownloadingGroupInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the count and the record are written; the reading constructor recomputes mPercent, and
     * mNormalSpeed and mAccelerateSpeed come back as 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCount);
        dest.writeValue(mDownloadingRecord);
    }

    public DownloadingGroupInfo(Parcel in) {
        mCount = in.readInt();
        // readValue uses the record's stored class name, so a FingerDownloadRichRecord comes back
        // as one.
        mDownloadingRecord = (DownloadRichRecord) in.readValue(DownloadRichRecord.class.getClassLoader());
        mPercent = mDownloadingRecord.getPercent();
    }
}
