// Stand-in for the ThumbPlayer download proxy SDK (com.tencent.thumbplayer.core.downloadproxy, an outside native SDK; the tree holds none of it).
package com.tencent.thumbplayer.core.downloadproxy.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** One download: its urls, download type and the "dl_param_*" options. */
public class TPDownloadParam {

    private final ArrayList<String> mUrlList;
    private final int mDlType;
    private final Map<String, Object> mExtInfoMap;

    public TPDownloadParam(ArrayList<String> urlList, int dlType, Map<String, Object> extInfoMap) {
        mUrlList = urlList == null ? new ArrayList<String>() : urlList;
        mDlType = dlType;
        mExtInfoMap = extInfoMap == null ? new HashMap<String, Object>() : extInfoMap;
    }

    public ArrayList<String> getUrlList() {
        return mUrlList;
    }

    public int getDlType() {
        return mDlType;
    }

    public Map<String, Object> getExtInfoMap() {
        return mExtInfoMap;
    }

    /** The file's length in ms ("dl_param_file_duration"), 0 when unknown. */
    public long getTotalDurationMS() {
        Object duration = mExtInfoMap.get("dl_param_file_duration");
        return duration instanceof Number ? ((Number) duration).longValue() : 0;
    }

    /** The clip number ("dl_param_play_clip_no"), 0 for an unclipped download. */
    public int getClipNo() {
        Object clipNo = mExtInfoMap.get("dl_param_play_clip_no");
        return clipNo instanceof Number ? ((Number) clipNo).intValue() : 0;
    }

    /** The clip's key id ("dl_param_play_keyid"), or "". */
    public String getKeyid() {
        Object keyId = mExtInfoMap.get("dl_param_play_keyid");
        return keyId == null ? "" : keyId.toString();
    }
}
