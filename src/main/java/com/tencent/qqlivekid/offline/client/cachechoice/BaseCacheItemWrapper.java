/*
 * Base cached-video record implementing IVBDownloadRecord, with defaults (false, 0, null or empty
 * string) that subclasses can override. It holds a DownloadRichRecord for status and index, byte
 * counters for progress, and a VideoItemData whose poster supplies the first line, the image and a
 * fallback index. It is both Parcelable and Serializable; the Parcel constructor and writeToParcel
 * must keep the same field order.
 */
package com.tencent.qqlivekid.offline.client.cachechoice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;

import java.io.Serializable;

public class BaseCacheItemWrapper implements IVBDownloadRecord, Parcelable, Serializable {
    private static final long serialVersionUID = -6099531235933284000L;

    /**
     * May be null; getDownloadStatus, getIndex and setDownloadStatus each check it before use.
     */
    protected DownloadRichRecord mDownloadRichRecord;

    /**
     * Bytes downloaded so far; getPercent divides it by totalFileSize.
     */
    public long curFileSize;

    public long totalFileSize;

    protected VideoItemData mVideoItemData;

    public BaseCacheItemWrapper() {
    }

    public boolean isDrm() {
        return false;
    }

    public boolean isCharge() {
        return false;
    }

    public boolean isPreCache() {
        return false;
    }

    public int getErrorCode() {
        return 0;
    }

    public int getExtendErrorCode() {
        return 0;
    }

    public boolean isGame() {
        return false;
    }


    public int getXitem_type() {
        return 2;
    }

    public String getXItemId() {
        return "";
    }

    public String getXListId() {
        return "";
    }

    public String getXCid() {
        return "";
    }

    public String getXVid() {
        return "";
    }

    public VideoItemData getVideoItemData() {
        return mVideoItemData;
    }

    public String getAttentTitle() {
        return null;
    }

    public String getAttentImage() {
        // Falls back to getImageUrl, so the result is empty rather than null when there is no
        // poster.
        return getImageUrl();
    }

    public String getFocusKey() {
        return null;
    }

    public String getCoverHorImage() {
        // Same fallback as getAttentImage.
        return getImageUrl();
    }

    public String getVideoTitle() {
        return null;
    }

    public String getCid() {
        return null;
    }

    public String getVid() {
        return null;
    }

    public long getPlayDuration() {
        return 0;
    }

    public long getCreateTimestamp() {
        return 0;
    }

    public int getState() {
        return 0;
    }

    public int getEncrypt() {
        return 0;
    }

    public int getIsP2p() {
        return 0;
    }

    public int getCanPlayTsCount() {
        return 0;
    }

    public String getFormat() {
        return null;
    }

    public String getActualFormat() {
        return null;
    }

    public int getBitrate() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public int getAccelerateSpeed() {
        return 0;
    }

    public int getDownloadType() {
        return 0;
    }

    public String getVideoPath() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public long getCurrentSize() {
        return 0;
    }

    public long getFileSize() {
        return 0;
    }

    public String getFormatId() {
        return null;
    }

    public int getPostfix() {
        return 0;
    }

    public int getFsType() {
        return 0;
    }

    public String getVideoName() {
        return null;
    }

    public String getImageUr() {
        return null;
    }

    public String getKeyId() {
        return null;
    }

    public String getRecordId() {
        return null;
    }

    public String getGlobalId() {
        return "";
    }

    public String getCoverId() {
        return null;
    }

    public String getStorage() {
        return null;
    }

    public int getPayStatus() {
        return 0;
    }

    public String getEpisodeUrl() {
        return null;
    }

    public String getEpisodeName() {
        return null;
    }

    public int getRecordType() {
        return 0;
    }

    public String getModuleId() {
        return null;
    }

    public DownloadRichRecord getDownloadRichRecord() {
        return mDownloadRichRecord;
    }

    public void setDownloadRichRecord(DownloadRichRecord downloadRichRecord) {
        this.mDownloadRichRecord = downloadRichRecord;
    }

    public int getPercent() {
        if (totalFileSize > 0) {
            // Multiplies before dividing so integer division keeps precision: 30 of 120 bytes
            // gives 3000 / 120 = 25. A zero or negative total returns 0 instead of dividing by
            // zero.
            return (int) (curFileSize * 100 / totalFileSize);
        }
        return 0;
    }

    public int getDownloadStatus() {
        if (mDownloadRichRecord == null) {
            // -1 stands for no attached record; CacheAddChecker treats -1 as a status that may
            // still be added.
            return -1;

        }
        return mDownloadRichRecord.downloadStatus;
    }

    public String getFirstLine() {
        // Returns an empty string, never null, when the data, the poster or the line is missing or
        // empty.
        if (mVideoItemData != null && mVideoItemData.poster != null && !TextUtils.isEmpty(mVideoItemData.poster.firstLine)) {
            return mVideoItemData.poster.firstLine;
        }
        return "";
    }

    public String getImageUrl() {
        if (mVideoItemData != null && mVideoItemData.poster != null) {
            // Unlike getFirstLine, once a poster exists this returns imageUrl as it is, which may
            // be null or empty.
            return mVideoItemData.poster.imageUrl;
        }
        return "";
    }

    protected BaseCacheItemWrapper(Parcel in) {
        // Reads the fields in the order writeToParcel writes them: record, current size, total
        // size, video data. Changing one side requires the same change on the other.
        mDownloadRichRecord = in.readParcelable(DownloadRichRecord.class.getClassLoader());
        curFileSize = in.readLong();
        totalFileSize = in.readLong();
        mVideoItemData = in.readParcelable(VideoItemData.class.getClassLoader());
    }

    /**
     * Always builds a BaseCacheItemWrapper, so an object read back through this CREATOR has the
     * base type even if a subclass was written.
     */
    public static final Creator<BaseCacheItemWrapper> CREATOR = new Creator<BaseCacheItemWrapper>() {
        @Override
        public BaseCacheItemWrapper createFromParcel(Parcel in) {
            return new BaseCacheItemWrapper(in);
        }

        @Override
        public BaseCacheItemWrapper[] newArray(int size) {
            return new BaseCacheItemWrapper[size];
        }
    };

    public boolean getNeedCheckCacheVip() {
        return false;
    }


    public int describeContents() {
        return 0;
    }

    public void updateDownloadState(int i) {

    }

    public int getIndex() {
        // Prefers the record's index. Otherwise it parses the poster's third line, so "12" gives
        // 12. A null or non-numeric line throws, the exception is printed, and the result is 0.
        if (mDownloadRichRecord != null) {
           return mDownloadRichRecord.index;
        } else {
            if (mVideoItemData != null && mVideoItemData.poster != null) {
                try {
                    return Integer.parseInt(mVideoItemData.poster.thirdLine);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public void setDownloadStatus(int i) {
        // Ignored when no record is attached, so getDownloadStatus keeps returning -1.
        if (mDownloadRichRecord != null) {
            mDownloadRichRecord.downloadStatus = i;
        }
    }

    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is passed on to both nested parcelables.
        parcel.writeParcelable(mDownloadRichRecord, i);
        parcel.writeLong(curFileSize);
        parcel.writeLong(totalFileSize);
        parcel.writeParcelable(mVideoItemData, i);
    }
}
