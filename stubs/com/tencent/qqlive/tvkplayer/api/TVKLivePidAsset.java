// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api;

/** A live stream given by its program id and channel id. */
public class TVKLivePidAsset {

    private final String mPid;
    private final String mChid;

    public TVKLivePidAsset(String pid, String chid) {
        mPid = pid;
        mChid = chid;
    }

    public String getPid() {
        return mPid;
    }

    public String getChid() {
        return mChid;
    }
}
