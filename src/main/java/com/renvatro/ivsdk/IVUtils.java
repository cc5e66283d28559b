package com.renvatro.ivsdk;

import android.content.Context;
import android.os.Build;

/**
 * Checks of the interactive video SDK.
 */
public class IVUtils {

    /** Whether the device runs 64-bit ARM code, so the 64-bit native libraries are needed. */
    public static boolean isSupportArch64() {
        String[] abis = Build.SUPPORTED_64_BIT_ABIS;
        return abis != null && abis.length > 0;
    }

    /**
     * Whether interactive video can be shown. Its engine (IVView) is a stand-in that draws nothing,
     * so it never is.
     */
    public static boolean checkAvailable(Context context) {
        return false;
    }
}
