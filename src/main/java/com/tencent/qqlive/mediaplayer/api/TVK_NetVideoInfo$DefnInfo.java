package com.tencent.qqlive.mediaplayer.api;

import java.io.Serializable;

/**
 * One definition entry. Unset fields stay null or 0, and md5, fps, bitrate and drmType have only
 * setters here. It shares the fixed serialVersionUID rule of its outer class.
 */
public class TVK_NetVideoInfo$DefnInfo implements Serializable {
    private static final long serialVersionUID = -1;
    private String url;
    private String defnName;
    private String description;
    private int height;
    private int width;
    private int fps;
    /**
     * A long, so sizes above the int range are held without overflow.
     */
    private long size;
    private int bitrate;
    private String md5;
    private int drmType;

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getDefnName() {
        return this.defnName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    public void setDefnName(String definfo) {
        this.defnName = definfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return this.size;
    }

    public void setDrmType(int type) {
        this.drmType = type;
    }
}
