package com.tencent.qqlive.tvkplayer.vinfo.livecache;

import com.tencent.qqlive.tvkplayer.vinfo.common.IpStackQuery;

/**
 * 直播IP探测单例类
 */

public class LiveIpStackQuery extends IpStackQuery {

    /**
     * Created eagerly when the class loads, with a log tag just for live use.
     */
    private static final LiveIpStackQuery instance = new LiveIpStackQuery();

    /**
     * Private so that getInstance is the only way to reach the object.
     */
    private LiveIpStackQuery() {
        super("TVKPlayer[TVKLiveIPStackQuery]");
    }

    public static LiveIpStackQuery getInstance() {
        return instance;
    }
}
