package com.tencent.qqlivekid.offline.client.util;

import android.text.TextUtils;

import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.Poster;

/**
 * Client-side helpers over the offline service's records.
 */
public class OfflineClientUtil {

    /**
     * A poster made from the downloaded record of the video (title, image and detail action), or
     * null when the video has no download.
     */
    public static Poster getDownloadRecordPoster(String vid) {
        if (TextUtils.isEmpty(vid)) {
            return null;
        }
        DownloadRichRecord record = OfflineCacheManager.queryDownload(vid, "");
        if (record == null) {
            return null;
        }
        Poster poster = new Poster();
        poster.firstLine = record.getVideoTitle();
        poster.imageUrl = record.imageUrl;
        Action action = new Action();
        action.url = record.getDetailActionString();
        poster.action = action;
        return poster;
    }
}
