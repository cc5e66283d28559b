/*
 * Static factories that build VideoInfo objects for playback from different sources: a bare vid, a
 * detail-page VideoItemData, a cached item with a local file path, a DetailBridge together with
 * its watch record, or explicit history and seek values. Most overloads delegate to
 * VideoInfo.makeVideoInfo; the integer definition is first turned into a name through
 * getMatchDefinition.
 */
package com.tencent.qqlivekid.player;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

public class VideoInfoBuilder {
    /**
     * Looks the index up in Definition and returns its matched name, or null when no Definition
     * has that index.
     */
    public static String getMatchDefinition(int value) {
        return Definition.valueofMatchIndex(value) != null ? Definition.valueofMatchIndex(value).getMatchedName() : null;
    }

    public static VideoInfo makeVideoInfo(String vid) {
        return VideoInfo.makeVideoInfo(vid);
    }

    /**
     * Delegates with no next item and nextIndex -1, so the next-video fields stay unset.
     */
    public static VideoInfo makeVideoInfo(String vid, VideoItemData videoItemData, String lid, boolean v, long pos, int definition,boolean isQiaohuVIP) {
        return makeVideoInfo(vid, videoItemData, lid, null, -1, v, pos, definition,isQiaohuVIP);
    }

    /**
     * videoItemData must be non-null because its poster, pay status and watch-record poster are
     * read directly; the next vid, index and cid are copied only when a next item is given.
     */
    private static VideoInfo makeVideoInfo(String vid, @NonNull VideoItemData videoItemData, String lid, @Nullable VideoItemData nextVideoItemData, int nextIndex, boolean v, long pos, int definition, boolean isQiaohuVIP) {
        VideoInfo videoInfo = VideoInfo.makeVideoInfo(vid, videoItemData, lid, v, pos, getMatchDefinition(definition),videoItemData.horizontalPosterImgUrl, videoItemData.payStatus, videoItemData.watchRecordPoster, isQiaohuVIP);
        if(nextVideoItemData != null){
            videoInfo.setNextVid(nextVideoItemData.vid);
            videoInfo.setNextIndex(nextIndex);
            videoInfo.setNextCid(nextVideoItemData.cid);
        }
        return videoInfo;
    }

    /**
     * Builds from the cache item alone, with play type 3, its file path, cid and big cover image;
     * no vid is set here.
     */
    public static VideoInfo makeVideoInfo(FingerCacheItemWrapper fingerCacheItemWrapper) {
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setGameWrapper(fingerCacheItemWrapper);
        videoInfo.setFilePath(fingerCacheItemWrapper.getVideoFilePath());
        videoInfo.setPlayType(3);
        videoInfo.setCid(fingerCacheItemWrapper.getCid());
        videoInfo.setHorizontalPosterImgUrl(fingerCacheItemWrapper.getCoverBigImageUrl());
        return videoInfo;
    }

    public static VideoInfo makeVideoInfo(DetailBridge detailBridge) {
        VideoInfo videoInfo = VideoInfo.makeVideoInfo(detailBridge.inVid, detailBridge.inCid, true, detailBridge.skipStart,detailBridge.title, detailBridge.payState,
                DetailDataManager.getInstance().isQiaohuVip());

        // The poster, VIP flag and study mode from the watch record are applied only when a record
        // exists with a non-empty poster image URL; otherwise the values from the bridge and
        // DetailDataManager stay.
        WatchRecord watchRecord = WatchRecordModel.getInstance().getWatchRecord(detailBridge.inLid, detailBridge.inCid, detailBridge.inVid, "");
        if (watchRecord != null && watchRecord.getPoster()!=null && !TextUtils.isEmpty(watchRecord.getPoster().imageUrl)) {
            videoInfo.setHorizontalPosterImgUrl(watchRecord.getPoster().imageUrl);
            videoInfo.setQiaohuVIP(watchRecord.isQiaohuVIP);
            videoInfo.studyMode = watchRecord.study_mode;
        }
        return videoInfo;
    }

    public static VideoInfo makeVideoInfo(String vid,String lid,boolean history,long seekTime,String specifyDefinition,int payState,boolean isQIaohuVip) {
        return VideoInfo.makeVideoInfo( vid,lid,history,seekTime,specifyDefinition,payState,isQIaohuVip);
    }

}
