// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api.vinfo;

import java.io.Serializable;

/** A logo the player draws over the video. */
public class TVKLogoInfo implements Serializable {
    private int mId;
    private String mLogoUrl = "";
    private String mLogoHttpsUrl = "";
    private String mMd5 = "";
    private int mX;
    private int mY;
    private int mWidth;
    private int mHeight;
    private int mAlpha;
    private boolean mShow;

    public int getId() {
        return mId;
    }

    public void setId(int value) {
        mId = value;
    }

    public String getLogoUrl() {
        return mLogoUrl;
    }

    public void setLogoUrl(String value) {
        mLogoUrl = value;
    }

    public String getLogoHttpsUrl() {
        return mLogoHttpsUrl;
    }

    public void setLogoHttpsUrl(String value) {
        mLogoHttpsUrl = value;
    }

    public String getMd5() {
        return mMd5;
    }

    public void setMd5(String value) {
        mMd5 = value;
    }

    public int getX() {
        return mX;
    }

    public void setX(int value) {
        mX = value;
    }

    public int getY() {
        return mY;
    }

    public void setY(int value) {
        mY = value;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int value) {
        mWidth = value;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int value) {
        mHeight = value;
    }

    public int getAlpha() {
        return mAlpha;
    }

    public void setAlpha(int value) {
        mAlpha = value;
    }

    public boolean getShow() {
        return mShow;
    }

    public void setShow(boolean value) {
        mShow = value;
    }


}
