// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api.vinfo;

/** Where a video info came from. */
public class TVKPlayerFromType {
    public static final int FROM_TYPE_SERVER = 0;
    public static final int FROM_TYPE_CACHE = 1;
    public static final int FROM_TYPE_DL_PROXY = 2;
}
