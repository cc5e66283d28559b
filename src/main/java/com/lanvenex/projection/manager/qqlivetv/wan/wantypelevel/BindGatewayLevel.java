/*
 * Decides whether phone and TV are near-field by comparing the gateway addresses in their SSID
 * tags, and reports the gateway-bind level.
 */
package com.lanvenex.projection.manager.qqlivetv.wan.wantypelevel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.projection.manager.qqlivetv.wan.SSIDTag;

/**
 * Near-field when phone and TV are behind the same gateway address.
 */
public class BindGatewayLevel extends BaseLevel {

    @Override
    public boolean isNearWan(@NonNull SSIDTag phoneTag, @NonNull SSIDTag tvTag) {
        // An empty phone gateway never matches, so two tags that both lack a gateway do not count
        // as near.
        return !TextUtils.isEmpty(phoneTag.gateway) && TextUtils.equals(phoneTag.gateway, tvTag.gateway);
    }

    @Override
    public int level() {
        return NEAR_WAN_LEVEL_BIND_GATEWAY;
    }
}
