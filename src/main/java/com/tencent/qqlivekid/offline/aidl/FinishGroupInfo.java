package com.tencent.qqlivekid.offline.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.offline.client.group.BaseDownloadGroupInfo;

public class FinishGroupInfo extends BaseDownloadGroupInfo implements Parcelable {

    public int payStatus;
    /**
     * Kept as an int so it can be parcelled with writeInt; the record constructor maps true to 1
     * and false to 0.
     */
    public int isQiaohuVIP;
    public String mGroupId;
    public String mTitle;
    public String mImageUrl;
    public long mTotalSize;
    public String mCopyright;
    /**
     * Set to 1 when the group id equals the video id, which marks a single video rather than a
     * group of episodes.
     */
    public int mSingleFlag;
    public String cid;
    public String channel;



    public FinishGroupInfo(){

    }


    public String getId() {
        return mGroupId;
    }

    /**
     * 是否是单集
     */
    public boolean isSingleChild() {
        // Only the exact value 1 counts as single. Any other value, including the 0 left by the
        // no-argument constructor, is treated as a group.
        return mSingleFlag == 1;
    }

    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("mGroupId = ").append(mGroupId);
        sb.append(" & ").append("mTitle = ").append(mTitle);
        sb.append(" & ").append("mImageUrl = ").append(mImageUrl);

        sb.append(" & ").append("mCount = ").append(mCount);
        sb.append(" & ").append("mTotalSize = ").append(mTotalSize);
        sb.append(" & ").append("mCopyright = ").append(mCopyright);
        sb.append(" & ").append("mSingleFlag = ").append(mSingleFlag);
        return  sb.toString();

    }



    /**
     * A single video takes the record's video title; a group takes the record's group title. The
     * result depends on mSingleFlag, so the flag must be set before this is called.
     */
    public void updateTitle(DownloadRichRecord record) {
        if (isSingleChild()) {
            mTitle = record.getVideoTitle();
        } else {
            mTitle = record.getGroupTitle();
        }
    }

    public static final Creator<FinishGroupInfo> CREATOR = new Creator<FinishGroupInfo>() {
        public FinishGroupInfo createFromParcel(Parcel source) {
            return new FinishGroupInfo(source);
        }

        public FinishGroupInfo[] newArray(int size) {
            return new FinishGroupInfo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field. A field added in only one
     * place, or at a different position, shifts every later read.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCount);
        dest.writeString(mGroupId);
        dest.writeString(mTitle);
        dest.writeString(mImageUrl);
        dest.writeLong(mTotalSize);
        dest.writeString(mCopyright);
        dest.writeInt(mSingleFlag);
        dest.writeString(channel);
        dest.writeInt(isQiaohuVIP);
        dest.writeInt(payStatus);
        dest.writeString(cid);

    }

    public FinishGroupInfo(DownloadRichRecord record) {
        mGroupId = record.groupId;
        mCount = 1;
        mTotalSize = record.totalFileSize;
        mCopyright = record.copyRight;
        mImageUrl = record.imageUrl;
        // For example, groupId "g1" with vid "g1" gives 1, while vid "v7" gives 0.
        // TextUtils.equals also treats two nulls as equal, so a record with both values null
        // counts as single.
        mSingleFlag = TextUtils.equals(mGroupId, record.vid) ? 1 : 0;
        isQiaohuVIP = record.isQiaohuVIP ? 1 : 0;
        payStatus = record.payStatus;
        cid = record.cid;
        updateTitle(record);
    }

    public FinishGroupInfo(Parcel source) {
        mCount = source.readInt();
        mGroupId = source.readString();
        mTitle = source.readString();
        mImageUrl = source.readString();
        mTotalSize = source.readLong();
        mCopyright = source.readString();
        mSingleFlag = source.readInt();
        channel = source.readString();
        isQiaohuVIP = source.readInt();
        payStatus = source.readInt();
        cid = source.readString();
      }


}
