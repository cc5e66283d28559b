/*
 * Static holder for the app's version and platform details, read through a provider installed with
 * setVersionInfoImpl. Every getter is null-tolerant: before a provider is set, numeric getters
 * return 0 and string getters return the empty string, and a provider that returns null for a
 * string is also mapped to the empty string, so callers never get null.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

class VBPBVersionInfo {

    /**
     * Null until setVersionInfoImpl is called; a later call replaces it and all getters follow the
     * new provider.
     */
    private static IVBPBVersionInfo sVersionInfo;

    /*package*/ static int getAppId() {
        if (sVersionInfo == null) {
            return 0;
        }
        return sVersionInfo.getAppId();
    }

    /*package*/ static int getChannelId() {
        if (sVersionInfo == null) {
            return 0;
        }
        return sVersionInfo.getChannelId();
    }

    /*package*/ static int getPlatformId() {
        if (sVersionInfo == null) {
            return 0;
        }
        return sVersionInfo.getPlatformId();
    }

    /*package*/ static String getPlatformVersion() {
        if (sVersionInfo == null) {
            return "";
        }
        String version = sVersionInfo.getPlatformVersion();
        if (version != null) {
            return version;
        } else {
            return "";
        }
    }

    /*package*/ static int getVersionCode() {
        if (sVersionInfo == null) {
            return 0;
        }
        return sVersionInfo.getVersionCode();
    }

    /*package*/ static String getVersionName() {
        if (sVersionInfo == null) {
            return "";
        }
        String name = sVersionInfo.getVersionName();
        if (name != null) {
            return name;
        } else {
            return "";
        }
    }

    /*package*/ static void setVersionInfoImpl(IVBPBVersionInfo versionInfo) {
        sVersionInfo = versionInfo;
    }
}
