/*
 * Reads one launch setting from JSON: the local package it targets, two tip texts and two
 * durations given in seconds.
 */
package com.tencent.qqlivekid.theme.protocol;

import com.tencent.qqlivekid.theme.utils.ThemeUtils;

import org.json.JSONObject;

public class LaunchSetting {
    public long mDuration;
    public String mLocalPackage;
    public String mLaunchTip;
    public String mLaunchTipLongTime;
    public long mWaitTime;

    public void setData(JSONObject obj) {
        // A null object leaves every field at its default.
        if (obj == null) {
            return;
        }
        mLocalPackage = obj.optString("local-package");
        // Seconds become milliseconds, so "3" gives 3000; ThemeUtils.getLong decides what a
        // non-numeric string yields.
        mDuration = ThemeUtils.getLong(obj.optString("duration")) * 1000;
        mLaunchTip = obj.optString("launch-tip-text");
        mLaunchTipLongTime = obj.optString("launch-tip-longtime-text");
        mWaitTime = ThemeUtils.getLong(obj.optString("waiting-longtime")) * 1000;
    }
}
