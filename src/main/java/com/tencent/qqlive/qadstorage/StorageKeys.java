/*
 * Key strings for stored values: device identifiers, the ad open ID and its conversion result.
 */
package com.tencent.qqlive.qadstorage;

/**
 * 存储使用的字段key。
 */
public class StorageKeys {
    public static final String ANDROID_ID = "androidId";
    public static final String MAC_ADDRESS = "macAddress";
    public static final String AD_OPEN_ID = "adOpenId";
    public static final String CONVERT_AD_OPEN_ID_RESULT = "convertResult";
}
