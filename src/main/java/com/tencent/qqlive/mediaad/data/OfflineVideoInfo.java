/*
 * Holds a video's vid and an optional cid; the getters return an empty string in place of null.
 */
package com.tencent.qqlive.mediaad.data;

public class OfflineVideoInfo {

    private String vid, cid;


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
        // Reads the raw fields, so a missing value prints as null rather than as an empty string.
        return new StringBuilder("vid=")
                .append(vid).append(", cid=").append(cid).toString();
    }
}
