/*
 * Wraps a VideoItemData, and optionally its DownloadRichRecord, so it can serve as an
 * IVBDownloadRecord and be passed in a Parcel. Identity, title, pay status and group values are
 * read from mVideoItemData, while most other interface getters return fixed defaults.
 * updateDownloadState replaces or clears the attached record after download state changes.
 * Parcelling writes the base class fields first, then one byte for the VIP-check flag.
 */
package com.tencent.qqlivekid.offline.client.cachechoice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.videodetail.manager.VideoDownloadHelper;

public class CacheItemWrapper extends BaseCacheItemWrapper implements IVBDownloadRecord {
    private static final long serialVersionUID = -5917047878230177107L;
    /**
     * Only set from a Parcel in this class, otherwise false. convertToRichRecord turns it into
     * needCheckVipFlag.
     */
    private boolean mNeedCheckCacheVip = false;//是否需要检查vip

    public CacheItemWrapper(VideoItemData videoItemData) {
        mVideoItemData = videoItemData;
    }

    /**
     * Rebuilds the item from the stored record and keeps the record itself. A null record leaves
     * both null, so the getters fall back to their empty values.
     */
    public CacheItemWrapper(DownloadRichRecord recordData) {
        mVideoItemData = CacheChoiceUtil.convertToVideoItem(recordData);
        mDownloadRichRecord = recordData;
    }
    @Override
    public int getExtendErrorCode() {
        return 0;
    }

    @Override
    public int getXitem_type() {
        return 2;
    }

    @Override
    public String getVideoTitle() {
        return getTitle();
    }

    @Override
    public String getRecordId() {
        return null;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getErrorCode() {
        return 0;
    }

    @Override
    public long getCurrentSize() {
        return 0;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public boolean isPreCache() {
        return false;
    }

    @Override
    public String getFormat() {
        return null;
    }

    @Override
    public boolean isDrm() {
        return false;
    }

    @Override
    public int getDownloadType() {
        return 0;
    }

    @Override
    public int getAccelerateSpeed() {
        return 0;
    }

    @Override
    public String getAttentTitle() {
        return "";
    }

    @Override
    public boolean isCharge() {
        return false;
    }

    @Override
    public boolean isGame() {
        return false;
    }

    @Override
    public long getPlayDuration() {
        return 0;
    }


    /**
     * State -1 drops the record. Any other state re-reads it from the offline cache by vid and the
     * shared format, but only when an item exists.
     */
    @Override
    public void updateDownloadState(int newState) {
        if (newState == -1) {
            mDownloadRichRecord = null;
        } else {
            if (mVideoItemData != null) {
                mDownloadRichRecord = OfflineCacheManager.queryDownload(mVideoItemData.getVid(), VideoDownloadHelper.sFormat);
            }
        }
    }

    @Override
    public String getFocusKey() {
        if (mVideoItemData != null) {
            return mVideoItemData.getVid();
        }
        return null;
    }

    @Override
    public String getVid() {
        return mVideoItemData == null ? "" : mVideoItemData.getVid();
    }

    @Override
    public String getCid() {
        return mVideoItemData != null ? mVideoItemData.getCid() : "";
    }

    /**
     * Returns null only when there is no item, otherwise "" at worst. Items rebuilt from a record
     * usually resolve at the first step, because convertToVideoItem sets title to the cover name.
     */
    @Override
    public String getTitle() {
        if (mVideoItemData == null) {
            return null;
        }
        if (!TextUtils.isEmpty(mVideoItemData.getTitle())) {
            return mVideoItemData.getTitle();
        }
        if (mVideoItemData.watchRecordPoster != null && !TextUtils.isEmpty(mVideoItemData.watchRecordPoster.secondLine)){
            return mVideoItemData.watchRecordPoster.secondLine;
        }
        if (mVideoItemData.poster != null && !TextUtils.isEmpty(mVideoItemData.poster.firstLine)) {
            return mVideoItemData .poster.firstLine;
        }

        return "";
    }

    @Override
    public int getPayStatus() {
        // Falls back to 8 when no item is held.
        return mVideoItemData != null ? mVideoItemData.payStatus : 8;
    }

    /**
     * The order here is parentId, cid, vid, and "0" is not skipped. This differs from
     * CacheChoiceUtil.getGroupId, e.g. parentId "0" with cid "c1" returns "0" here but "c1" there.
     */
    public String getGroupId() {
        if (mVideoItemData == null) {
            return null;
        } else if (!TextUtils.isEmpty(mVideoItemData.getParentId())) {
            return mVideoItemData.getParentId();
        } else if (!TextUtils.isEmpty(mVideoItemData.getCid())) {
            return mVideoItemData.getCid();
        } else if (!TextUtils.isEmpty(mVideoItemData.getVid())) {
            return mVideoItemData.getVid();
        }
        return null;
    }

    @Override
    public boolean getNeedCheckCacheVip() {
        return mNeedCheckCacheVip;
    }


    /**
     * Reads the base fields and then the flag byte. This must stay in the same order as
     * writeToParcel.
     */
    protected CacheItemWrapper(Parcel in) {
        super(in);
        mNeedCheckCacheVip = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (mNeedCheckCacheVip ? 1 : 0));
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<CacheItemWrapper> CREATOR = new Parcelable.Creator<CacheItemWrapper>() {
        @Override
        public CacheItemWrapper createFromParcel(Parcel in) {
            return new CacheItemWrapper(in);
        }

        @Override
        public CacheItemWrapper[] newArray(int size) {
            return new CacheItemWrapper[size];
        }
    };
}
