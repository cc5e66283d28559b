package com.tencent.qqlivekid.offline.common;

import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.player.VideoInfo;

/**
 * Checks shared by the player and the offline service.
 */
public class OfflineCommonUtil {

    /**
     * A finished download plays until its offline limit runs out.
     */
    public static boolean checkCacheVideoPlayLimit(DownloadRichRecord record) {
        return record != null && !record.isExpired();
    }

    /**
     * A download in progress plays from its downloaded part only through the P2P proxy.
     */
    public static boolean checkDownloadingVideoPlayLimit() {
        return P2PSwitchUtil.isUseP2P();
    }

    /**
     * The video has an unfinished download that can go on while it plays.
     */
    public static boolean canDownloadAndPlay(VideoInfo videoInfo) {
        if (videoInfo == null || videoInfo.getDownloadRichRecord() == null) {
            return false;
        }
        DownloadRichRecord record = videoInfo.getDownloadRichRecord();
        return record.downloadStatus != 3 && record.canPlay() && checkDownloadingVideoPlayLimit();
    }

    /**
     * The network is up but is not wifi, so downloads wait.
     */
    public static boolean isMobileNetException() {
        return NetworkUtil.isNetworkActive() && !NetworkUtil.isWifi();
    }
}
