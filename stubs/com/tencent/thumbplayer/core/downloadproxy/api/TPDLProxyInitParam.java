// Stand-in for the ThumbPlayer download proxy SDK (com.tencent.thumbplayer.core.downloadproxy, an outside native SDK; the tree holds none of it).
package com.tencent.thumbplayer.core.downloadproxy.api;

/** The proxy's init settings. */
public class TPDLProxyInitParam {

    private final int mPlatform;
    private final String mAppVer;
    private final String mGuid;
    private final String mCacheDir;
    private final String mDataDir;
    private final String mConfig;

    public TPDLProxyInitParam(int platform, String appVer, String guid, String cacheDir, String dataDir,
            String config) {
        mPlatform = platform;
        mAppVer = appVer;
        mGuid = guid;
        mCacheDir = cacheDir;
        mDataDir = dataDir;
        mConfig = config;
    }

    public int getPlatform() {
        return mPlatform;
    }

    public String getAppVer() {
        return mAppVer;
    }

    public String getGuid() {
        return mGuid;
    }

    public String getCacheDir() {
        return mCacheDir;
    }

    public String getDataDir() {
        return mDataDir;
    }

    public String getConfig() {
        return mConfig;
    }
}
