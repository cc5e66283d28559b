/*
 * Holds the danmu feature flags parsed from TV sync data. Both flags default to false, and
 * toString serialises the object to JSON with Gson for logging.
 */
package com.lanvenex.projection.synctv.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.utils.JSON;

@Keep
public class FeatureCap {
    /**
     * 所有弹幕相关能力
     */
    public boolean isSupportDanmu = false;
    /**
     * 电视端录屏的弹幕
     */
    public boolean isDanmuTvRecord = false;


    @Override
    @NonNull
    public String toString(){
        return JSON.GSON().toJson(this);
    }

}
