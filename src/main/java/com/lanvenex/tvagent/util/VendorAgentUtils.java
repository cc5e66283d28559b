package com.lanvenex.tvagent.util;

import android.content.Context;

/**
 * Vendor rules for running voice commands. This build has no vendor that forbids running key
 * commands while the agent is in the background, so nothing is prevented.
 */
public class VendorAgentUtils {

    /** True when a key command must not run now because of the vendor's background rule. */
    public static boolean preventExecuteOnBackground(Context context) {
        return false;
    }
}
