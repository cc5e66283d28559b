/*
 * Shared constants for the detail screen: three screen-state codes, one URL string, and two key
 * names for stored eye-protection and posture switches.
 */
package com.tencent.qqlivekid.videodetail.utils;

public interface DetailConstants {
    int SCREEN_STATE_FULL = 0;
    int SCREEN_STATE_NORMAL = 1;
    int SCREEN_STATE_MINI = 2;
    String UNICOMEFREE_URL = "https://txwk.10010.com/t/jwy5f";

    String KVKEY_EYE_PROTECT_OPEN = "KVKEY_EYE_OPEN";
    String KVKEY_POSTURE_OPEN = "KVKEY_POSTURE_OPEN";
}
