/*
 * Base for strategies that decide whether phone and TV count as near-field from their SSIDTag bind
 * marks. Each subclass reports which of the four level constants it implements through level().
 */
package com.lanvenex.projection.manager.qqlivetv.wan.wantypelevel;

import androidx.annotation.NonNull;

import com.lanvenex.projection.manager.qqlivetv.wan.SSIDTag;

public abstract class BaseLevel {

    /***不进行ssid绑定标记，仅使用网关绑定信息判断*/
    public static final int NEAR_WAN_LEVEL_CLOSE = 0;
    /***只进行ssid绑定标记，成功绑定就认为是近场*/
    public static final int NEAR_WAN_LEVEL_ONLY_BIND = 1;
    /***只进行网关绑定标记，手机与工装地址一致就认为是近场*/
    public static final int NEAR_WAN_LEVEL_BIND_GATEWAY = 2;
    /***进行网关与ssid绑定标记，手机与工装地址一致，且ssid不同的情况下认为是近场*/
    public static final int NEAR_WAN_LEVEL_BIND_WIFISSID_GATEWAY = 3;

    public abstract boolean isNearWan(@NonNull SSIDTag phoneTag, @NonNull SSIDTag tvTag);

    public abstract int level();

}
