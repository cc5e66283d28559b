/*
 * Holds one eagerly created VodRequestManager, built by passing an empty string to the base
 * request manager, and hands it out through getInstance.
 */
package com.tencent.qqlive.tvkplayer.vinfo.vod;

public class VodRequestManager extends com.tencent.qqlive.tvkplayer.vinfo.common.BaseRequestManager {
    private static final VodRequestManager INSTANCE = new VodRequestManager();

    private VodRequestManager()
    {
        super("");
    }
    
    public static VodRequestManager getInstance() {
        return INSTANCE;
    }
}
