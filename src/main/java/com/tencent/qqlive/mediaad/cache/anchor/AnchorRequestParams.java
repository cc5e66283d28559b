package com.tencent.qqlive.mediaad.cache.anchor;

/**
 * The video and album an anchor response was requested for; kept (as json) with the cached
 * response.
 */
public class AnchorRequestParams {
    private String vid;
    private String cid;

    public AnchorRequestParams(String vid, String cid) {
        this.vid = vid;
        this.cid = cid;
    }

    public String getVid() {
        return vid;
    }

    public String getCid() {
        return cid;
    }
}
