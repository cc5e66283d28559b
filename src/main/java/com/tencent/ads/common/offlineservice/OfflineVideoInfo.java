/*
 * Holds a video's vid and cid for offline ad requests. Both getters return an empty string instead
 * of null, but toString appends the raw fields, so an unset cid logs as "null".
 */
package com.tencent.ads.common.offlineservice;

import app.util.LogStringUtil;

public class OfflineVideoInfo {
    private String vid;
    private String cid;

    public OfflineVideoInfo(String vid) {
        this.vid = vid;
    }

    public String getCid() {
        return cid == null ? "" : cid;
    }

    public String getVid() {
        return vid == null ? "" : vid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }


    @Override
    public String toString() {
        return LogStringUtil.newBuilderWithString("vid=")
                        .append(vid)
                        .append(", cid=")
                        .append(cid)
                        .toString();
    }
}
