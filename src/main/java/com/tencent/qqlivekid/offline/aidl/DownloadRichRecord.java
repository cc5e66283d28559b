/*
 * Describes one downloaded video: its identifiers, names, sizes, status, error, DRM and playback
 * limits, plus a JCE ExtensionData blob. Callers refresh the download state from the downloader
 * with merge, copy another record with updateValue, and send records between processes through the
 * Parcel constructor and writeToParcel, which must keep the same field order. The derived helpers
 * turn these fields into a percent, titles, a watch deadline, expiry, playability and VIP-charge
 * checks.
 */
package com.tencent.qqlivekid.offline.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.offline.common.StorageUtils;
import com.tencent.qqlivekid.offline.service.util.OfflineServiceUtil;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.TimeFormatUtils;
import com.tencent.qqlivekid.utils.TimeUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.io.Serializable;
import java.util.regex.Pattern;

public class DownloadRichRecord implements Parcelable, Serializable {
    public String vid;
    public String cid;
    public String lid;
    public String videoName;
    public String coverName;
    public String groupId;
    public String format;
    public String imageUrl;
    public long totalFileSize;
    public long curFileSize;
    public int chargeFlag;
    public int watchFlag;
    public int downloadStatus;
    public int errorCode;
    public String copyRight;
    public int index;
    public String globalId;
    public boolean drmFlag;
    public int mNormalSpeed;
    public int mAccelerateSpeed;
    public String mPreTime;
    public long curPlayDuration;
    public int downloadType;
    public ExtensionData extensionData;
    public long offlineLimitTime;
    public String preKey;
    public long downloadFinishTime;
    public long downloadStartTime;
    public String coverUrl;
    public int payStatus;
    public String channel;
    public boolean isFinger = false;
    public boolean isQiaohuVIP = false;
    /**
     * Changing this value makes previously serialized records fail to deserialize.
     */
    private static final long serialVersionUID = -237938050168800695L;

    /**
     * downloadStatus starts at -1, matching none of the statuses the helpers check (3, 4, 1009,
     * 1010), so a new record is neither finished, failed nor pre-download until merge or
     * updateValue sets it.
     */
    public DownloadRichRecord() {
        payStatus = 8;
        mNormalSpeed = -1;
        mAccelerateSpeed = -1;
        downloadStatus = -1;
        downloadType = 0;
        isFinger = false;
        isQiaohuVIP = false;
        mPreTime = "";
    }

    /**
     * A finished download can always play; an unfinished one plays only when it is neither DRM nor
     * MP4 type and curPlayDuration is at least 580.
     */
    public boolean canPlay() {
        // status 3: download finished
        return downloadStatus == 3 || (!isDrm() && !isMp4Type() && isEnoughToPlay());
    }

    /**
     * Prefers the server clock and falls back to the local estimate only when getServerTime
     * reports 0.
     */
    private static long getAccurateNowTime() {
        long ret = TimeUtils.getServerTime();
        if (ret == 0) {
            return getLocalTime();
        }
        return ret;
    }

    /**
     * Returns the larger of the stored last_server_time preference and the system clock, so a
     * device clock set back cannot report a time before the last one saved.
     */
    private static long getLocalTime() {
        long lastServerTime = AppUtils.getValueFromPreferences("last_server_time", 0);
        long local = System.currentTimeMillis();
        return lastServerTime > local ? lastServerTime : local;
    }

    /**
     * Treats mPreTime as a decimal count and multiplies it by 1000, e.g. "90" gives 90000;
     * Long.parseLong throws NumberFormatException for anything that is not a decimal integer, so
     * callers need a numeric mPreTime.
     */
    public long calculatePreTime() {
        return Long.parseLong(mPreTime) * 1000L;
    }

    public String getDetailActionString() {
        return ActionManager.getDetailActionUrl(lid, cid, vid);
    }
    
    public String getExpireInfo() {
        return TimeFormatUtils.getSecondsToStringInfo(offlineLimitTime);
    }

    public String getGroupTitle() {
        String title = TextUtils.isEmpty(coverName) ? videoName : coverName;

        return title;
    }

    public String getNotifyTitle() {
        String title = Utils.isEmpty(coverName) ? videoName : coverName;

        return title;
    }

    /**
     * curFileSize is multiplied by 100 in long arithmetic before dividing, so 250 of 1000 gives 25
     * and large sizes do not overflow int; a zero total yields 0 instead of a division by zero.
     */
    public int getPercent() {
        if (totalFileSize == 0) {
            return 0;
        }

        return (int) (curFileSize * 100 / totalFileSize);
    }

    public String getPlayerExpiredPromptInfo() {
        return Utils.getString(R.string.offline_expired_prompt, getExpireInfo());
    }

    public String getTotalSizeText() {
        return StorageUtils.storageSizeLongToString(totalFileSize);
    }

    public int getVerticalRatioFlag() {
        if (extensionData == null) {
            return 0;
        } else {
            return AppUtils.getVerticalRatioFlag(extensionData.streamRatio);
        }
    }

    public byte getVideoFlag() {
        if (extensionData == null) {
            return 0;
        } else {
            return extensionData.videoFlag;
        }
    }

    /**
     * With a coverName, the title is that name, and videoName is added between "(" and ")" only
     * when it is non-empty and different, so identical cover and video names are not repeated;
     * with no coverName, videoName is returned unchanged, even if null.
     */
    public String getVideoTitle() {
        String title;
        if (!TextUtils.isEmpty(coverName)) {
            title = LogStringUtil.newBuilderWithString("")
                    .append(coverName)
                    .toString();
            if (!TextUtils.isEmpty(videoName) && !title.equals(videoName)) {
                title = LogStringUtil.appendTwoStringsToString(LogStringUtil.newBuilderPair(title, "("), videoName, ")");
            }
        } else {
            title = videoName;
        }

        return title;
    }

    /**
     * offlineLimitTime is scaled by 1000 before being added to downloadFinishTime: a finish time
     * of 5000000 and a limit of 3600 give 8600000.
     */
    public long getWatchDeadlineTime() {
        return (long) (downloadFinishTime + offlineLimitTime * 1000L);
    }

    public boolean isDrm() {
        return drmFlag;
    }

    public boolean isEnoughToPlay() {
        return curPlayDuration >= 580L;
    }

    /**
     * A limit of zero or less means the record never expires. Otherwise the deadline from
     * getWatchDeadlineTime is compared with server time, or, when that is 0, with the fallback
     * from getAccurateNowTime.
     */
    public boolean isExpired() {
        if (offlineLimitTime <= 0) {
            return false;
        }
        long nowTime = TimeUtils.getServerTime();
        if (nowTime == 0) {
            nowTime = getAccurateNowTime();
        }
        return getWatchDeadlineTime() < nowTime;
    }

    /**
     * Both arguments must be non-empty, so a query with an empty vid or format never matches, even
     * a record whose own fields are also empty.
     */
    public boolean isMatch(String vid, String format) {
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(format)) {
            return false;
        }
        return vid.equals(this.vid) && format.equals(this.format);
    }

    public boolean isMp4Type() {
        return downloadType == 1;
    }

    public boolean isNeedCheckVip() {
        return extensionData != null && extensionData.needCheckVipFlag == 1;
    }

    /**
     * Reports whether the record carries a pre-download key, which is independent of the status
     * check in isPreDownload.
     */
    public boolean fromPreDownload() {
        return !TextUtils.isEmpty(preKey);
    }

    public boolean isPreDownload() {
        return downloadStatus == 1009 || downloadStatus == 1010;
    }

    /**
     * Trims videoName in the field itself, then tests whether it starts with an optional 第, one or
     * more digits and one of 集, 话 or 画, e.g. "第3集 ..." or "12话 ...". Both patterns are compiled on
     * every call.
     */
    public boolean isSeries() {
        if (TextUtils.isEmpty(videoName)) {
            return false;
        }
        videoName = videoName.trim();
        final Pattern seriesEpisodePattern1 = Pattern.compile("^第\\d+(集|话|画)");
        final Pattern seriesEpisodePattern2 = Pattern.compile("^\\d+(集|话|画)");
        return seriesEpisodePattern1.matcher(videoName).find() || seriesEpisodePattern2.matcher(videoName).find();
    }

    /**
     * The status is checked first, so a record that has moved to another status is no longer
     * flagged even if errorCode still holds one of the two listed codes.
     */
    public boolean isVipCharge() {
        // status 4: download error
        if (downloadStatus != 4) {
            return false;
        }
        return errorCode == 1300083 || errorCode == 1300091;
    }

    /**
     * Refreshes the download state from the downloader record and leaves names, ids, extension
     * data and timing fields as they were; a null record is ignored.
     */
    public void merge(final IVBDownloadRecord record) {
        if (record == null) {
            return;
        }
        this.downloadStatus = record.getState();
        this.curFileSize = record.getCurrentSize();
        // A non-positive size from the downloader does not overwrite a size that is already known.
        if (record.getFileSize() > 0) {
            this.totalFileSize = record.getFileSize();
        }
        this.errorCode = record.getErrorCode();
        this.format = record.getFormat();
        this.vid = record.getVid();
        this.chargeFlag = (record.isCharge() ? 1 : 0);
        // Runs after downloadStatus and the raw error code are set, because handleErrorCode takes
        // both of them.
        this.errorCode = OfflineServiceUtil.handleErrorCode(downloadStatus, errorCode);
        this.drmFlag = record.isDrm();
        this.curPlayDuration = record.getPlayDuration();
        this.downloadType = record.getDownloadType();
    }

    /**
     * Builds a log line of labeled fields; every field has a label except the two speeds,
     * curPlayDuration, extensionData, downloadStartTime, coverUrl, channel, isFinger and
     * isQiaohuVIP.
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append(LogStringUtil.appendIntoTwoBuilders(LogStringUtil.appendIntoTwoBuilders(LogStringUtil.appendIntoTwoBuilders(LogStringUtil.appendIntoTwoBuilders(LogStringUtil.appendIntoTwoBuilders(LogStringUtil.appendIntoTwoBuilders(LogStringUtil.appendIntoTwoBuilders(LogStringUtil.appendIntoTwoBuilders(LogStringUtil.newBuilderWithString(
                "vid = ")
                , vid, str, " & cid = ")
                , cid, str, " & lid = ")
                , lid, str, " & videoName = ")
                , videoName, str, " & coverName = ")
                , coverName, str, " & groupId = ")
                , groupId, str, " & format = ")
                , format, str, " & imageUrl = ")
                , imageUrl, str, " & totalFileSize = ").append(totalFileSize).toString());
        str.append(" & " + "curFileSize = " + curFileSize);
        str.append(" & " + "chargeFlag = " + chargeFlag);
        str.append(" & " + "watchFlag = " + watchFlag);
        str.append(" & " + "downloadStatus = " + downloadStatus);
        str.append(" & " + "errorCode = " + errorCode);
        str.append(LogStringUtil.appendIntoTwoBuilders(new StringBuilder().append(" & " + "copyRight = ")
                , copyRight, str, " & index = ").append(index).toString());
        str.append(LogStringUtil.appendIntoTwoBuilders(new StringBuilder().append(" & " + "globalId = ")
                , globalId, str, " & drmFlag = ").append(drmFlag).toString());
        str.append(LogStringUtil.appendIntoTwoBuilders(new StringBuilder().append(" & " + " mPreTime = ")
                , mPreTime, str, " & downloadType = ").append(downloadType).toString());
        str.append(" & offlineLimitTime = " + offlineLimitTime);
        str.append(LogStringUtil.appendIntoTwoBuilders(new StringBuilder().append(" & preKey = ")
                , preKey, str, " & downloadFinishTime = ").append(downloadFinishTime).toString());
        str.append(" & payStatus = " + payStatus);
        return str.toString();
    }

    /**
     * Copies every field except channel, isFinger and isQiaohuVIP, and shares rather than copies
     * the extensionData object; fields added by subclasses such as FingerDownloadRichRecord are
     * not copied, and a null argument throws NullPointerException.
     */
    public void updateValue(final DownloadRichRecord antoher) {
        vid = antoher.vid;
        cid = antoher.cid;
        lid = antoher.lid;
        videoName = antoher.videoName;
        coverName = antoher.coverName;
        groupId = antoher.groupId;
        format = antoher.format;
        imageUrl = antoher.imageUrl;
        totalFileSize = antoher.totalFileSize;
        curFileSize = antoher.curFileSize;
        chargeFlag = antoher.chargeFlag;
        watchFlag = antoher.watchFlag;
        downloadStatus = antoher.downloadStatus;
        errorCode = antoher.errorCode;
        copyRight = antoher.copyRight;
        index = antoher.index;
        globalId = antoher.globalId;
        drmFlag = antoher.drmFlag;
        mNormalSpeed = antoher.mNormalSpeed;
        mAccelerateSpeed = antoher.mAccelerateSpeed;
        mPreTime = antoher.mPreTime;
        curPlayDuration = antoher.curPlayDuration;
        downloadType = antoher.downloadType;
        extensionData = antoher.extensionData;
        offlineLimitTime = antoher.offlineLimitTime;
        preKey = antoher.preKey;
        downloadFinishTime = antoher.downloadFinishTime;
        downloadStartTime = antoher.downloadStartTime;
        coverUrl = antoher.coverUrl;
        payStatus = antoher.payStatus;
    }

    public static final Creator<DownloadRichRecord> CREATOR = new Creator<DownloadRichRecord>() {
        @Override
        public DownloadRichRecord createFromParcel(Parcel in) {
            return new DownloadRichRecord(in);
        }

        @Override
        public DownloadRichRecord[] newArray(int size) {
            return new DownloadRichRecord[size];
        }
    };

    /**
     * Field order here is the wire format: the Parcel constructor reads in exactly this sequence,
     * booleans travel as single bytes, and a new field must be appended in both places, before any
     * fields a subclass writes after calling super.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vid);
        dest.writeString(cid);
        dest.writeString(lid);
        dest.writeString(videoName);
        dest.writeString(coverName);
        dest.writeString(groupId);
        dest.writeString(format);
        dest.writeString(imageUrl);
        dest.writeLong(totalFileSize);
        dest.writeLong(curFileSize);
        dest.writeInt(chargeFlag);
        dest.writeInt(watchFlag);
        dest.writeInt(downloadStatus);
        dest.writeInt(errorCode);
        dest.writeString(copyRight);
        dest.writeInt(index);
        dest.writeString(globalId);
        dest.writeByte((byte) (drmFlag ? 1 : 0));
        dest.writeInt(mNormalSpeed);
        dest.writeInt(mAccelerateSpeed);
        dest.writeString(mPreTime);
        dest.writeLong(curPlayDuration);
        dest.writeInt(downloadType);
        dest.writeSerializable(extensionData);
        dest.writeLong(offlineLimitTime);
        dest.writeString(preKey);
        dest.writeLong(downloadFinishTime);
        dest.writeLong(downloadStartTime);
        dest.writeString(coverUrl);
        dest.writeByte((byte) (isFinger ? 1 : 0));
        dest.writeByte((byte) (isQiaohuVIP ? 1 : 0));
        dest.writeInt(payStatus);
        dest.writeString(channel);
    }

    protected DownloadRichRecord(Parcel in) {
        vid = in.readString();
        cid = in.readString();
        lid = in.readString();
        videoName = in.readString();
        coverName = in.readString();
        groupId = in.readString();
        format = in.readString();
        imageUrl = in.readString();
        totalFileSize = in.readLong();
        curFileSize = in.readLong();
        chargeFlag = in.readInt();
        watchFlag = in.readInt();
        downloadStatus = in.readInt();
        errorCode = in.readInt();
        copyRight = in.readString();
        index = in.readInt();
        globalId = in.readString();
        drmFlag = in.readByte() != 0;
        mNormalSpeed = in.readInt();
        mAccelerateSpeed = in.readInt();
        mPreTime = in.readString();
        curPlayDuration = in.readLong();
        downloadType = in.readInt();
        // readSerializable returns whatever writeSerializable stored, null included, and the
        // ExtensionData getters above handle null by returning 0 or false.
        extensionData = (ExtensionData) in.readSerializable();
        offlineLimitTime = in.readLong();
        preKey = in.readString();
        downloadFinishTime = in.readLong();
        downloadStartTime = in.readLong();
        coverUrl = in.readString();
        isFinger = in.readByte() != 0;
        isQiaohuVIP = in.readByte() != 0;
        payStatus = in.readInt();
        channel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
