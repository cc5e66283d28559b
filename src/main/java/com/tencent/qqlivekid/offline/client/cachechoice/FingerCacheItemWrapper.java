/*
 * Adapts an item described by FingerItemXVidInfo and FingerXCidInfo, with optional VideoItemData
 * and an optional DownloadRichRecord, to the IVBDownloadRecord interface used by the offline
 * download layer. Most getters read the xvid or xcid info first, then fall back to the video item
 * data, then to an empty string or a fixed default. Resource paths and URLs come from the first
 * entry in the item's resource list whose type code matches (0, 2 or 3). The download progress and
 * state methods return constants. The object crosses process boundaries as a Parcel, so
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.tencent.qqlivekid.offline.client.cachechoice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlivekid.model.ResListEntity;
import com.tencent.qqlivekid.model.finger.FingerBaseItem;
import com.tencent.qqlivekid.model.finger.FingerItemXVidInfo;
import com.tencent.qqlivekid.model.finger.FingerPackageModel;
import com.tencent.qqlivekid.model.finger.FingerXCidInfo;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.FingerDownloadRichRecord;
import com.tencent.qqlivekid.offline.service.manager.DownloadStorageManager;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.raft.log.LogService;

import java.io.File;
import java.util.List;

public class FingerCacheItemWrapper extends BaseCacheItemWrapper implements IVBDownloadRecord {
    private static final String TAG = "FingerCacheItemWrapper";
    private static final long serialVersionUID = 68478766914860343L;
    private FingerItemXVidInfo itemXVidInfo;
    private FingerXCidInfo xCidInfo;
    /**
     * Set to "" before the list info is read; the list info may still put null here, which
     * getXListId turns back into "".
     */
    private String xlistid;
    private boolean isUnzip;
    private String page;
    private long checkStartTime = 0;
    private boolean useDefaultBaseScript = false;
    /**
     * Starts at -1 and only travels through the parcel; isGame() does not read it.
     */
    private int isGame = -1;
    private int mNeedStartPage = 0;

    public static final String DEFAULT_BASE_SCRIPT_FILE_NAME = "jsb_boot.zip";
    public static final String DEFAULT_BASE_SCRIPT_FOLDER_NAME = "jsb_boot";
    /**
     * Written last to the parcel and read back last; nothing else in this class assigns it.
     */
    private ResListEntity baseResListEntity = null;

    /**
     * xCidInfo and xlistid stay unset (null and "") when dataEntity is null. When the record is a
     * FingerDownloadRichRecord, its resList is replaced with the item's resource list, so the
     * record and this wrapper describe the same resources.
     */
    public FingerCacheItemWrapper(FingerPackageModel.DataEntity dataEntity, FingerItemXVidInfo itemInfo, DownloadRichRecord record) {
        xlistid = "";

        if (dataEntity != null) {
            xCidInfo = dataEntity.getXcid_info();

            if (dataEntity.getXlist_info() != null) {
                xlistid = dataEntity.getXlist_info().getXlistid();
            }
        }

        itemXVidInfo = itemInfo;
        mDownloadRichRecord = record;

        if (record != null && itemInfo != null && record instanceof FingerDownloadRichRecord) {
            ((FingerDownloadRichRecord)record).resList = itemInfo.getResList();
        }
    }

    /**
     * Runs the three-argument constructor first, then attaches the video data, which title, cid,
     * pay status and image lookups fall back to.
     */
    public FingerCacheItemWrapper(FingerPackageModel.DataEntity dataEntity,FingerItemXVidInfo itemInfo, VideoItemData videoItemData, DownloadRichRecord record) {
        this(dataEntity, itemInfo, record);
        mVideoItemData = videoItemData;
    }

    /**
     * Uses the first type-3 entry, joining its download dir and file name with the platform
     * separator. It returns "" when there is no list or no such entry.
     */
    public String getVideoFilePath(){
        if(getResList() != null){
            for(ResListEntity resListEntity : getResList()){
                if(resListEntity.getType() == 3){
                    return resListEntity.getFingerResDownloadDir() + File.separator + resListEntity.getFingerResDownloadFileName();
                }
            }
        }
        return "";
    }

    public List<ResListEntity> getResList(){
        if(itemXVidInfo != null){
            return itemXVidInfo.getResList();
        }
        return null;
    }

    @Override
    public String getVideoTitle() {
        // Title fallback order: the video title, then the watch-record poster's second line, then
        // the poster's first line, then "".
        if (mVideoItemData == null) {
            return null;
        }
        if (!TextUtils.isEmpty(mVideoItemData.getTitle())) {
            return mVideoItemData.getTitle();
        } else if (mVideoItemData.watchRecordPoster != null && !TextUtils.isEmpty(mVideoItemData.watchRecordPoster.secondLine)) {
            return mVideoItemData.watchRecordPoster.secondLine;
        } else if (mVideoItemData.poster != null && !TextUtils.isEmpty(mVideoItemData.poster.firstLine)) {
            return mVideoItemData.poster.firstLine;
        }
        return "";
    }

    @Override
    public String getVid() {
        // 优先使用xvid中的字段
        if (itemXVidInfo != null) {
            // When the xvid info exists, its vid is returned even if it is null or empty; the
            // video data is consulted only when the info is absent.
            return itemXVidInfo.getVid();
        }

        if (mVideoItemData != null && mVideoItemData.getVid() != null) {
            return mVideoItemData.getVid();
        }

        return "";
    }

    @Override
    public String getXItemId() {
        if (itemXVidInfo != null) {
            return itemXVidInfo.getXitemid();
        }
        return "";
    }

    @Override
    public String getCid() {
        // Each link in the cid chain is null-checked so that a partly filled xcid info falls
        // through to the video data's cid.
        if (xCidInfo != null && xCidInfo.getCid_info() != null && xCidInfo.getCid_info().getCid() != null) {
            return xCidInfo.getCid_info().getCid();
        }

        if (mVideoItemData != null) {
            return mVideoItemData.getCid();
        }

        return "";
    }

    @Override
    public String getXVid() {
        if (itemXVidInfo != null) {
            return itemXVidInfo.getXVid();
        }

        if (mVideoItemData != null) {
            return mVideoItemData.getVid();
        }

        return "";
    }

    @Override
    public String getXCid() {
        if (xCidInfo != null && xCidInfo.getXcid() != null) {
            return xCidInfo.getXcid();
        }
        return "";
    }

    @Override
    public String getXListId() {
        return xlistid == null ? "" : xlistid;
    }

    @Override
    public String getAttentTitle() {
        if (xCidInfo != null) {
            return xCidInfo.getTitle();
        }
        return null;
    }

    @Override
    public String getAttentImage() {
        if (xCidInfo != null) {
            FingerXCidInfo.ImagesEntity imagesentity = xCidInfo.getImages();
            if (imagesentity != null) {
                return imagesentity.getCharacter();
            }
        }

        // Falls back to the cover image whenever the xcid info or its images entity is missing.
        return getImageUrl();
    }

    @Override
    public int getXitem_type() {
        if (itemXVidInfo != null) {
            return itemXVidInfo.xitem_type;
        }

        // Without xvid info this reports type 1, while isFinger() reports false for the same
        // wrapper because it requires the info to exist.
        return 1;
    }

    /**
     * This method and the other progress, size and state getters below return fixed values; they
     * never read the download record.
     */
    @Override
    public int getErrorCode() {
        return 0;
    }

    @Override
    public int getExtendErrorCode() {
        return 0;
    }

    @Override
    public long getPlayDuration() {
        return 0;
    }

    @Override
    public int getState() {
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
    public int getDuration() {
        return 0;
    }

    /**
     * Sums the declared sizes from the game config's resource list, which is read along a
     * different path from getResList(). Any exception, such as a null link or a non-numeric size,
     * is logged, and the sum gathered so far is returned. For example, sizes "100" then "abc" give
     * 100.
     */
    public int getFingerDownloadSize() {
        int totalSize = 0;
        try {
            List<ResListEntity> resListEntities = getItemXVidInfo().getXvid_info().getGame_config().getRes_list();
            for (ResListEntity resListEntity : resListEntities) {
                totalSize += Integer.parseInt(resListEntity.getSize());
            }
        } catch (Exception e) {
            LogService.e("FingerCacheItemWrapper", e);
        }
        return totalSize;
    }

    /**
     * Adds the on-disk length of each resource file that exists; files not yet present count as 0.
     * The long lengths are narrowed into the int total by the compound assignment.
     */
    public int getDownloadedSize() {
        int downloadSize = 0;
        File file;
        try {
            if (getResList() != null) {
                for (ResListEntity resListEntity : getResList()) {
                    file = new File(resListEntity.getFingerResDownloadDir() + File.separator + resListEntity.getFingerResDownloadFileName());
                    if (file.exists()) {
                        downloadSize += file.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadSize;
    }

    @Override
    public boolean isDrm() {
        return false;
    }

    @Override
    public String getFormat() {
        return null;
    }

    @Override
    public int getAccelerateSpeed() {
        return 0;
    }

    @Override
    public int getDownloadType() {
        return 0;
    }

    public String getGroupId() {
        return null;
    }

    @Override
    public String getRecordId() {
        return null;
    }

    @Override
    public void updateDownloadState(int state) {

    }

    /**
     * Compares dot-separated versions segment by segment, first by segment length and then
     * lexicographically, so digit strings without leading zeros order numerically. For example,
     * "1.10" vs "1.9" gives segment lengths 2 vs 1, which is positive. When all shared segments
     * are equal, the one with more segments wins: "1.2" vs "1.2.0" gives 2-3 = -1. A null argument
     * throws.
     */
    public static int compareVersion(String v1, String v2) throws Exception {
        if (v1 != null && v2 != null) {
            String[] a1 = v1.split("\\.");
            String[] a2 = v2.split("\\.");

            int lenA1 = a1.length;
            int lenA2 = a2.length;
            int result = 0;
            int minLen = Math.min(lenA1, lenA2);
            for (int i = 0; i < minLen; i++) {
                // Only the sign of result is meaningful; its magnitude is a length or character
                // difference.
                result = a1[i].length() - a2[i].length();
                if (result != 0) {
                    break;
                }
                result = a1[i].compareTo(a2[i]);
                if (result != 0) {
                    break;
                }
            }
            return result == 0 ? lenA1 - lenA2 : result;
        } else {
            throw new Exception("compareVersion error:illegal params.");
        }
    }

    /**
     * Uses the first type-0 entry's file path. Without one, it returns the cache root with a
     * trailing separator, so callers always get a non-null string.
     */
    public String getUserGeneratedResSavePath() {
        if (getResList() != null) {
            for (ResListEntity resListEntity : getResList()) {
                if (resListEntity.getType() == 0) {
                    return resListEntity.getFingerResDownloadDir() + File.separator + resListEntity.getFingerResDownloadFileName();
                }
            }
        }

        return DownloadStorageManager.FINGER_CACHE_PATH + File.separator;
    }

    /**
     * Unlike the file paths above, this points at the unzip folder of the first type-2 entry, and
     * it gives null when none exists.
     */
    public String getLittleFingerResPath() {
        if (getResList() != null) {
            for (ResListEntity resListEntity : getResList()) {
                if (resListEntity.getType() == 2) {
                    return resListEntity.getFingerResDownloadDir() + File.separator + resListEntity.getFingerResDownloadFileUnzipFolderName();
                }
            }
        }
        return null;
    }

    /**
     * Points at the animation_data subfolder inside the first type-0 entry's unzip folder.
     */
    public String getInteractionResPath() {
        if (getResList() == null) {
            return null;
        }

        for (ResListEntity resListEntity : getResList()) {
            if (resListEntity.getType() == 0) {
                return resListEntity.getFingerResDownloadDir() + File.separator
                        + resListEntity.getFingerResDownloadFileUnzipFolderName() + "/animation_data/";
            }
        }
        return null;
    }

    /**
     * Returns null when there is no list at all and "" when the list has no type-3 entry, so
     * callers can tell the two cases apart.
     */
    public String getMp4Url() {
        if (getResList() == null) {
            return null;
        }

        for (ResListEntity resListEntity : getResList()) {
            if (resListEntity.getType() == 3) {
                return resListEntity.getUrl();
            }
        }
        return "";
    }

    public boolean isUnzip() {
        return isUnzip;
    }

    @Override
    public DownloadRichRecord getDownloadRichRecord() {
        // Built lazily from this wrapper's own getters and cached in the field, so later calls
        // return the same record.
        if (mDownloadRichRecord == null) {
            mDownloadRichRecord = CacheChoiceUtil.convertToFingerRichRecord(this);
        }

        return mDownloadRichRecord;
    }

    @Override
    public int getPayStatus() {
        // Pay status prefers the video data, then the xvid info, and defaults to 8 when neither is
        // present.
        if(mVideoItemData!=null){
            return mVideoItemData.payStatus;
        }
        if(itemXVidInfo!=null){
            return itemXVidInfo.pay_status;
        }
        return 8;
    }

    @Override
    public boolean isGame() {
        // Delegates to isFinger(); the int field named isGame plays no part here.
        return isFinger();
    }

    public boolean isFinger() {
        return itemXVidInfo != null && itemXVidInfo.getXitem_type() == 1;
    }

    /**
     * True only when every link down to the main JS script info is non-null.
     */
    public boolean isJS() {
        if (itemXVidInfo != null && itemXVidInfo.xvid_info != null
                && itemXVidInfo.xvid_info.getGame_config() != null
                && itemXVidInfo.xvid_info.getGame_config().getMain_js_script_info() != null) {
            return true;
        }

        return false;
    }

    /**
     * True only when the xcid playing mode exists and its game_skip flag equals 1.
     */
    public boolean gameSkip(){
        if (xCidInfo != null && xCidInfo.getPlaying_mode() != null
                && xCidInfo.getPlaying_mode().getGame_skip() == 1) {
            return true;
        }
        return false;
    }

    public boolean isQuiz() {
        if (itemXVidInfo != null) {
            return TextUtils.equals(itemXVidInfo.app_name, "quiz");
        }
        return false;
    }

    public FingerItemXVidInfo getItemXVidInfo() {
        return itemXVidInfo;
    }

    public FingerXCidInfo getXCidInfo() {
        return xCidInfo;
    }

    @Override
    public String getImageUrl() {
        if (itemXVidInfo != null) {
            return itemXVidInfo.getCoverImageUrl();
        }

        if (mVideoItemData != null && mVideoItemData.poster != null) {
            return mVideoItemData.poster.imageUrl;
        }

        return "";
    }

    /**
     * Prefers the big cover and falls back to the normal cover when the big one is empty; it
     * returns "" only when there is no xvid info.
     */
    public String getCoverBigImageUrl() {
        if (itemXVidInfo != null) {
            String memberImg = itemXVidInfo.getCoverBigImageUrl();
            if (!TextUtils.isEmpty(memberImg)) {
                return itemXVidInfo.getCoverBigImageUrl();
            }

            memberImg = itemXVidInfo.getCoverImageUrl();
            return memberImg;
        }

        return "";
    }

    public String getGameLaunchUrl() {
        if (itemXVidInfo != null) {
            return itemXVidInfo.getLaunchUrl();
        }

        return "";
    }

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(itemXVidInfo, flags);
        dest.writeParcelable(xCidInfo, flags);
        dest.writeString(xlistid);
        dest.writeByte(isUnzip ? (byte) 1 : (byte) 0);
        dest.writeLong(checkStartTime);
        dest.writeByte(useDefaultBaseScript ? (byte) 1 : (byte) 0);
        dest.writeInt(isGame);
        dest.writeInt(mNeedStartPage);
        dest.writeParcelable(baseResListEntity, flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes, using each type's own class loader for the
     * nested parcelables.
     */
    protected FingerCacheItemWrapper(Parcel in) {
        super(in);
        itemXVidInfo = in.readParcelable(FingerItemXVidInfo.class.getClassLoader());
        xCidInfo = in.readParcelable(FingerXCidInfo.class.getClassLoader());
        xlistid = in.readString();
        isUnzip = in.readByte() != 0;
        checkStartTime = in.readLong();
        useDefaultBaseScript = in.readByte() != 0;
        isGame = in.readInt();
        mNeedStartPage = in.readInt();
        baseResListEntity = in.readParcelable(ResListEntity.class.getClassLoader());
    }

    /**
     * Required by Parcelable; it rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<FingerCacheItemWrapper> CREATOR = new Parcelable.Creator<FingerCacheItemWrapper>() {
        @Override
        public FingerCacheItemWrapper createFromParcel(Parcel in) {
            return new FingerCacheItemWrapper(in);
        }

        @Override
        public FingerCacheItemWrapper[] newArray(int size) {
            return new FingerCacheItemWrapper[size];
        }
    };

    public void setNeedStartPage(int needStartPage) {
        this.mNeedStartPage = needStartPage;
    }

    public int getNeedStartPage() {
        return this.mNeedStartPage;
    }

    public static String getDefaultBaseScriptDir() {
        return DownloadStorageManager.FINGER_CACHE_PATH;
    }

    /**
     * Joins the shared cache root with the jsb_boot folder name and does not depend on any item
     * data.
     */
    public String getDefaultBaseScriptUnzipPath() {
        return getDefaultBaseScriptDir() + File.separator + DEFAULT_BASE_SCRIPT_FOLDER_NAME;
    }


    /**
     * Uses the xitem id as the focus key, and the vid when the item id is empty.
     */
    @Override
    public String getFocusKey() {
        String itemId = getXItemId();
        if (TextUtils.isEmpty(itemId)) {
            return getVid();
        } else {
            return itemId;
        }
    }

    /**
     * Tries the base class first line first, then the video title, then the xvid title, then "".
     */
    @Override
    public String getTitle() {
        String title = super.getFirstLine();
        if (!TextUtils.isEmpty(title)) {
            return title;
        }

        if (mVideoItemData != null && !TextUtils.isEmpty(mVideoItemData.title)) {
            return mVideoItemData.title;
        }

        if (itemXVidInfo != null && !TextUtils.isEmpty(itemXVidInfo.title)) {
            return itemXVidInfo.title;
        }

        return "";
    }

    /**
     * Reads the res_list field directly instead of going through getResList().
     */
    public List<ResListEntity> getResList2() {
        if (itemXVidInfo != null) {
            return itemXVidInfo.res_list;
        }

        return null;
    }

    /**
     * A FingerDownloadRichRecord supplies its own global id; otherwise the id is built from the
     * xcid, the xitem id and the vid.
     */
    @Override
    public String getGlobalId() {
        if (mDownloadRichRecord != null && mDownloadRichRecord instanceof FingerDownloadRichRecord) {
            return ((FingerDownloadRichRecord) mDownloadRichRecord).getGlobalId();
        }

        return CacheChoiceUtil.makeGlobalId(getXCid(), getXItemId(), getVid());
    }

    /**
     * Routes to getTitle(), which calls super.getFirstLine() rather than this override, so the two
     * methods do not recurse into each other.
     */
    @Override
    public String getFirstLine() {
        return getTitle();
    }

    /**
     * Always reports the item as not charged, whatever its pay status is.
     */
    @Override
    public boolean isCharge() {
        return false;
    }
}
