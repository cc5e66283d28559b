/*
 * Converts download-list item wrappers into the offline download record types, and turns a saved
 * record back into a displayable VideoItemData. convertToRichRecord fills a DownloadRichRecord
 * from a wrapper's VideoItemData. It falls back across several name and image sources, then stores
 * the record on the wrapper. convertToVideoItem runs the other way, so a saved download can be
 * shown like a normal item. convertToFingerRichRecord copies identifiers from a finger wrapper.
 * getGroupId and makeGlobalId derive grouping and identity keys, and all methods are static with
 * no shared state.
 */
package com.tencent.qqlivekid.offline.client.cachechoice;

import android.text.TextUtils;

import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.ExtensionData;
import com.tencent.qqlivekid.offline.aidl.FingerDownloadRichRecord;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.ChannelUtil;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.manager.VideoDownloadHelper;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;

public class CacheChoiceUtil {
    /**
     * Returns null when the wrapper, its item or its vid is missing. Otherwise it also stores the
     * new record on the wrapper, so the caller and the wrapper hold the same object.
     */
    public static DownloadRichRecord convertToRichRecord(BaseCacheItemWrapper vbItemWrapper, DetailBridge bridge) {
        if (vbItemWrapper == null || vbItemWrapper.getVideoItemData() == null || TextUtils.isEmpty(vbItemWrapper.getVideoItemData().vid)) {
            return null;
        }
        VideoItemData videoItem = vbItemWrapper.getVideoItemData();
        DownloadRichRecord richRecord = new DownloadRichRecord();
        richRecord.vid = videoItem.vid;
        richRecord.cid = videoItem.cid;
        richRecord.lid = "";
        richRecord.chargeFlag = 0;
        richRecord.payStatus = videoItem.getPayStatus();
        richRecord.format = VideoDownloadHelper.sFormat;
        richRecord.copyRight = "" + videoItem.getPlayCopyRight();
        richRecord.totalFileSize = 1l;
        if (videoItem.poster != null) {
            try {
                // thirdLine is taken as the episode index. A null or non-numeric value throws,
                // which is logged, and index keeps its default.
                richRecord.index = Integer.parseInt(videoItem.poster.thirdLine);
            } catch (Exception e) {
                LogService.e("CacheChoiceutil", e);
            }
            richRecord.videoName = videoItem.poster.firstLine;
            richRecord.imageUrl = videoItem.poster.imageUrl;
        }
        richRecord.drmFlag = false;
        ExtensionData data = new ExtensionData();
        data.needCheckVipFlag = vbItemWrapper.getNeedCheckCacheVip() ? 1 : 0;
        data.streamRatio = videoItem.streamRatio;
        data.videoFlag = 0;
        richRecord.extensionData = data;
        // Names are filled in priority order, and each later source only fills a value still
        // empty. coverName comes from the bridge title, then watchRecordPoster.firstLine, then the
        // item title. videoName comes from poster.firstLine, then watchRecordPoster secondLine,
        // then its firstLine.
        if (bridge != null) {
            richRecord.coverName = bridge.title;
        }
        if (videoItem.watchRecordPoster != null) {
            if (TextUtils.isEmpty(richRecord.coverName)) {
                richRecord.coverName = videoItem.watchRecordPoster.firstLine;
            }
            if (TextUtils.isEmpty(richRecord.videoName)) {
                richRecord.videoName = videoItem.watchRecordPoster.secondLine;
            }
            if (TextUtils.isEmpty(richRecord.videoName)) {
                richRecord.videoName = videoItem.watchRecordPoster.firstLine;
            }
            if (TextUtils.isEmpty(richRecord.imageUrl)) {
                richRecord.imageUrl = videoItem.watchRecordPoster.imageUrl;
            }
        }
        if (TextUtils.isEmpty(richRecord.coverName)) {
            richRecord.coverName = videoItem.title;
        }
        richRecord.groupId = getGroupId(videoItem.parentId, videoItem.cid, videoItem.vid);
        richRecord.offlineLimitTime = 1000000000L;
        // Pre-cache items get a different initial status and an empty mPreTime. CacheItemWrapper
        // always reports false here, so it always takes the else branch.
        if (vbItemWrapper.isPreCache()) {
            richRecord.mPreTime = "";
            richRecord.downloadStatus = 1009;
        } else {
            richRecord.downloadStatus = 1001;
        }
        richRecord.downloadStartTime = System.currentTimeMillis();
        richRecord.coverUrl = videoItem.horizontalPosterImgUrl;
        richRecord.isQiaohuVIP = videoItem.isQiaohuVIP;
        richRecord.channel = ChannelUtil.getInstance().getCurrantChannel();
        vbItemWrapper.setDownloadRichRecord(richRecord);
        return richRecord;
    }

    /**
     * Inverse of convertToRichRecord, returning null for a null record. When the record has no
     * cid, groupId is used instead, which per getGroupId may be a parentId or a vid.
     */
    public static VideoItemData convertToVideoItem(DownloadRichRecord record) {
        if (record == null) {
            return null;
        }
        VideoItemData videoItem = new VideoItemData();
        videoItem.vid = record.vid;
        if (TextUtils.isEmpty(record.cid)){
            videoItem.cid = record.groupId;
        }else{
            videoItem.cid = record.cid;
        }
        if (record.extensionData != null) {
            videoItem.streamRatio = record.extensionData.streamRatio;
        }
        videoItem.title = record.coverName;
        videoItem.watchRecordPoster = new Poster();
        videoItem.watchRecordPoster.firstLine = record.coverName;
        videoItem.watchRecordPoster.secondLine = record.videoName;
        videoItem.watchRecordPoster.imageUrl = record.imageUrl;
        videoItem.poster = new Poster();
        videoItem.poster.imageUrl = record.imageUrl;
        videoItem.poster.action = new Action();
        // The detail action is built from the cid chosen above, with the cover name appended as a
        // plain title query parameter.
        videoItem.poster.action.url = "txvideo://v.qq.com/VideoDetailActivity?"+ ActionManager.getDetailActionUrl(null, videoItem.cid, null)
                + "&" + "title" + "=" + videoItem.title;
        // poster.firstLine prefers the episode name and falls back to the cover name, mirroring
        // the order convertToRichRecord reads them.
        if (TextUtils.isEmpty(record.videoName)) {
            videoItem.poster.firstLine = record.coverName;
        } else {
            videoItem.poster.firstLine = record.videoName;
        }
        videoItem.payStatus = record.payStatus;
        // The index is written back as text so convertToRichRecord can parse it again, e.g. index
        // 3 becomes "3".
        videoItem.poster.thirdLine = "" + record.index;
        videoItem.horizontalPosterImgUrl = record.coverUrl;
        videoItem.isQiaohuVIP = record.isQiaohuVIP;
        return videoItem;
    }

    public static FingerDownloadRichRecord convertToFingerRichRecord(FingerCacheItemWrapper wrapper) {
        // Returns null when the wrapper or its XVid info is missing. Otherwise it copies the
        // wrapper's identifiers and resources, and attaches the record to the wrapper before
        // returning it.
        if (wrapper == null || wrapper.getItemXVidInfo() == null) {
            return null;
        }

        FingerDownloadRichRecord  richRecord = new FingerDownloadRichRecord();
        richRecord.xitemid = wrapper.getXItemId();
        richRecord.vid = wrapper.getVid();
        richRecord.cid = wrapper.getCid();
        richRecord.xcid = wrapper.getXCid();
        richRecord.xvid = wrapper.getXVid();
        richRecord.globalId = wrapper.getGlobalId();
        richRecord.imageUrl = wrapper.getImageUrl();
        richRecord.resList = wrapper.getResList();
        richRecord.resList2 = wrapper.getResList2();
        richRecord.videoName = wrapper.getTitle();
        richRecord.downloadStatus = -1;
        wrapper.setDownloadRichRecord(richRecord);
        return richRecord;
    }

    /**
     * A cid equal to the vid is treated as no cover, and a parentId of "0" as no parent. For
     * example cid "c1", vid "v1" gives "c1". cid "v1", vid "v1", parentId "p1" gives "p1". With
     * parentId "0" it gives "v1".
     */
    public static String getGroupId(String parentId, String cid, String vid) {
        String groupId;
        if (!TextUtils.isEmpty(cid) && !cid.equals(vid)) {
            groupId = cid;
        } else if (!TextUtils.isEmpty(parentId) && !TextUtils.equals("0", parentId)) {
            groupId = parentId;
        } else {
            groupId = vid;
        }
        return groupId;
    }

    /**
     * Nulls become empty strings, so ("a", null, "b") hashes "a__b". The result is that 32-bit
     * hash in decimal, which can be negative, and different triples can map to the same id.
     */
    public static String makeGlobalId(String xItemId, String xCid, String xVid) {
        if (xItemId == null) {
            xItemId = "";
        }
        if (xCid == null) {
            xCid = "";
        }
        if (xVid == null) {
            xVid = "";
        }
        String globalId = "" + (xItemId + "_" + xCid + "_" + xVid).hashCode();
        return globalId;
    }
}
