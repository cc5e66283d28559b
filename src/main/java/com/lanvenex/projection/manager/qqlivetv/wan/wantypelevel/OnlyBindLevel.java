/*
 * Decides whether phone and TV are near-field by comparing the Wi-Fi SSIDs in their tags, and
 * reports the only-bind level.
 */
package com.lanvenex.projection.manager.qqlivetv.wan.wantypelevel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.projection.manager.qqlivetv.wan.SSIDTag;

/**
 * Near-field when phone and TV carry the same bound Wi-Fi SSID.
 */
public class OnlyBindLevel extends BaseLevel {

    @Override
    public boolean isNearWan(@NonNull SSIDTag phoneTag, @NonNull SSIDTag tvTag) {
        // An empty phone SSID never matches, so two tags that both lack an SSID do not count as
        // near.
        return !TextUtils.isEmpty(phoneTag.wifissid) && TextUtils.equals(phoneTag.wifissid, tvTag.wifissid);
    }

    @Override
    public int level() {
        return NEAR_WAN_LEVEL_ONLY_BIND;
    }
}
