/*
 * Holds a plain mutable description of one corner ad's material: its source as a path, video file
 * or bitmap, its placement and size, a time range, type codes, playback values to report back, and
 * display switches. isRealTime is the only member that computes anything; the rest are direct
 * getters and setters. QAdCornerBaseView reads enableClick on each touch and recycles the bitmap
 * when it closes.
 */
package com.tencent.qqlive.mediaad.view.anchor.data;

import android.graphics.Bitmap;

import com.tencent.qqlive.ona.protocol.jce.AdActionBtnControlInfo;

import java.io.File;

public class QAdCornerPlayerInfo {
    private String path;
    private long interval;
    private long duration;
    private File video;
    /**
     * Recycled by QAdCornerBaseView.close, so it must not be drawn after the corner ad has closed.
     */
    private Bitmap bitmap;
    private float posW;
    private float posH;
    private float posX;
    private float posY;
    private float width;
    private float height;
    private long rangeBegin;
    private long rangeEnd;
    /**
     * The value 1 marks the range as real-time in isRealTime; any other value, including the
     * default 0, does not.
     */
    private int rangeType;
    private int type;
    private int cornerAdType; //角标类型

    /**
     * An int, unlike the long time fields, so any value passed in must fit in an int.
     */
    private int seekBeginPos; // 视频播放开始位置
    private long playTime; // 素材回传播放时间
    private int playStatus; // 素材回传播放状态
    /**
     * Like the other booleans, it stays false until set, so a new object shows no ad mark, no
     * close button and accepts no clicks.
     */
    private boolean showAdMark;
    private boolean showCloseBtn; // 是否有关闭按钮
    /**
     * QAdCornerBaseView checks this on every ACTION_DOWN before reporting a corner click.
     */
    private boolean enableClick;
    private float ratio;
    private boolean isWhole = false;
    private AdActionBtnControlInfo actionBtnInfo;


     /**
      * A rangeType of 1 returns true, while any other value, for example 0 or 2, returns false.
      */
     public boolean isRealTime() {
         return rangeType == 1;
     }

    public boolean isShowAdMark() {
        return showAdMark;
    }

    public boolean isEnableClick() {
        return enableClick;
    }

    public void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }

    public void setSeekBeginPos(int seekBeginPos) {
        this.seekBeginPos = seekBeginPos;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setShowCloseBtn(boolean showCloseBtn) {
        this.showCloseBtn = showCloseBtn;
    }

    public void setWhole(boolean whole) {
        isWhole = whole;
    }

    public long getInterval() {
        return interval;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getPosW() {
        return posW;
    }

    public void setPosW(float posW) {
        this.posW = posW;
    }

    public float getPosH() {
        return posH;
    }

    public void setPosH(float posH) {
        this.posH = posH;
    }

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public void setShowAdMark(boolean showAdMark) {
        this.showAdMark = showAdMark;
    }

    public File getVideo() {
        return video;
    }

    public void setVideo(File video) {
        this.video = video;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }


    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The object keeps the reference it is given; when the corner view closes it recycles the
     * bitmap, and any other holder of the same bitmap is affected.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getRangeBegin() {
        return rangeBegin;
    }

    public void setRangeBegin(long rangeBegin) {
        this.rangeBegin = rangeBegin;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCornerAdType() {
        return cornerAdType;
    }

    public void setCornerAdType(int cornerAdType) {
        this.cornerAdType = cornerAdType;
    }

    public int getSeekBeginPos() {
        return seekBeginPos;
    }

    public long getPlayTime() {
        return playTime;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public float getRatio() {
        return ratio;
    }

    public boolean isShowCloseBtn() {
        return showCloseBtn;
    }

    public boolean isWhole() {
        return isWhole;
    }

    public AdActionBtnControlInfo getActionBtnInfo() {
        return actionBtnInfo;
    }

    public void setActionBtnInfo(AdActionBtnControlInfo actionBtnInfo) {
        this.actionBtnInfo = actionBtnInfo;
    }
}
