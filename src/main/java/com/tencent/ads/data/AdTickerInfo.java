/*
 * Describes one scheduled ad slot on the playback timeline: its type, the play time it is tied to,
 * and a window around that time. The four-argument constructor derives the window from AdConfig
 * head and tail durations. isConflicted tests two windows for overlap, and compareTo sorts items
 * by start, with type 9 first. Equality is identity only.
 */
package com.tencent.ads.data;

import app.util.LogStringUtil;

import com.tencent.ads.service.AdConfig;
import com.tencent.ads.utility.Utils;

import java.io.Serializable;

/**
 * 广告信息类
 * 
 *
 */
public class AdTickerInfo implements Serializable, Comparable<AdTickerInfo> {
    private int startingTime = 0;
    private int time;
    private int adType;
    private int subType;
    private int index;
    private String key = "";
    private int playMode = 0;
    private int endingTime = 0;

    public AdTickerInfo(int adType, int subType, int time, int index) {
        this.adType = adType;
        this.subType = subType;
        this.time = time;
        this.index = index;
        // The window runs from time minus this type's head duration to time plus its tail
        // duration; with time 600, head 5 and tail 10 it is [595, 610].
        this.startingTime = time
                - AdConfig.getInstance().getAdHeadDuration(
                        Utils.getAdType(adType));
        this.endingTime = time
                + AdConfig.getInstance()
                        .getAdTailDuration(Utils.getAdType(adType));
    }

    /**
     * Leaves endingTime, subType and index at 0 and key empty, so isConflicted sees a window that
     * ends at 0.
     */
    public AdTickerInfo(int adType, int startingTime, int time) {
        this.adType = adType;
        this.startingTime = startingTime;
        this.time = time;
    }

    public int getAdType() {
        return adType;
    }

    public int getIndex() {
        return index;
    }

    public int getInterval() {
        return time;
    }

    public String getKey() {
        return key;
    }

    public int getPlaymode() {
        return playMode;
    }

    /**
     * Type 4 gets 100, type 8 gets 60, types 5 and 6 get 50; any other type gets -1.
     */
    public int getPriority() {
        int priority = -1;
        switch (adType) {
            case 8:
                priority = 60;
                break;
            case 5:
            case 6:
                priority = 50;
                break;
            case 4:
                priority = 100;
                break;
        }
        return priority;
    }

    public int getStartTime() {
        return startingTime;
    }

    public int getSubType() {
        return subType;
    }

    public int getTime() {
        return time;
    }

    /**
     * Only checks whether an endpoint of info lies inside this inclusive window, so the result can
     * depend on call order: this [10, 20] against info [5, 30] gives false, the reverse call gives
     * true.
     */
    public boolean isConflicted(AdTickerInfo info) {
        if (startingTime <= info.startingTime && endingTime >= info.startingTime) {
            return true;
        }

        if (startingTime <= info.endingTime && endingTime >= info.endingTime) {
            return true;
        }

        return false;
    }

    @Override
    public boolean equals(Object object) {
        return this == object;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPlaymode(int playMode) {
        this.playMode = playMode;
    }

    @Override
    public String toString() {
        return LogStringUtil
                .newBuilderWithString("adType:")
                .append(adType)
                .append("-subType:")
                .append(subType)
                .append("-index:")
                .append(index)
                .append("-time:")
                .append(time)
                .append("[")
                .append(startingTime)
                .append(":")
                .append(endingTime).append("]")
                .toString();
    }

    /**
     * Items of adType 9 order before all other items. Otherwise items order by startingTime,
     * ascending.
     */
    @Override
    public int compareTo(AdTickerInfo info) {
        if ((adType == 9) != (info.adType == 9)) {
            return adType == 9 ? -1 : 1;
        }
        // Returns 0 for equal starts even though equals is identity, so a sorted set keeps only
        // one of two items with the same start; the subtraction can overflow when the starts lie
        // more than Integer.MAX_VALUE apart.
        return startingTime - info.startingTime;
    }
}
