package com.tencent.ads.view;

/**
 * What an ad asks the media (getvmind) server about its videos: the vids ("a|b"), the format, the
 * definition, and whether they are for offline play (1).
 */
public class VideoInfoRequest {
    private final String vid;
    private final String fmt;
    private final int offline;
    private String defn;

    public VideoInfoRequest(String vid, String fmt, int offline) {
        this.vid = vid;
        this.fmt = fmt;
        this.offline = offline;
    }

    public String getVid() {
        return vid;
    }

    public String getFmt() {
        return fmt;
    }

    public int getOffline() {
        return offline;
    }

    public String getDefn() {
        return defn;
    }

    public void setDefn(String defn) {
        this.defn = defn;
    }
}
