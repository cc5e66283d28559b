/*
 * Holds the monitoring state for one ad, namely the click position, the fullscreen state and
 * on/off report flags, and turns that state into a map of string report parameters. Callers set
 * the state through the setters before they request the map or check a flag.
 */
package com.tencent.ads.service;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.AdCoreSystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 即时投放广告相关监测数据
 */

public class InstantAdMonitor {

    /**
     * 重要节点(需要打开)上报标识
     */
    public enum PingFlag {
        /**
         * 相对播放器控件坐标
         */
        CLICK_COORDINATE
    }

    private int mClickX;
    private int mClickY;
    private String mIsFullscreen;

    /**
     * Keyed by the PingFlag ordinal; a flag that was never set reads as 0 and so counts as off.
     */
    private SparseIntArray mFlagArray = new SparseIntArray();

    public InstantAdMonitor() {
    }

    public Map<String, String> getInstantPingMap(int bid) {
        Map<String, String> ping = new HashMap<>();
        ping.put("bid", String.valueOf(bid));
        ping.put("pf", AdCoreSystemUtil.getPf());
        ping.put("chid", String.valueOf(AdCoreSetting.getChid()));
        // 点击上报时附带点击坐标和全屏状态
        if (bid == 10021007) {
            ping.put("clickX", String.valueOf(mClickX));
            ping.put("clickY", String.valueOf(mClickY));
            ping.put("fullscreen", mIsFullscreen);
        }
        return ping;
    }

    public boolean isNeedPing(@NonNull PingFlag flag) {
        return mFlagArray != null && mFlagArray.get(flag.ordinal()) == 1;
    }

    public void setClickCoordinate(int x, int y) {
        mClickX = x;
        mClickY = y;
    }

    public void setIsFullscreen(boolean isFullscreen) {
        mIsFullscreen = isFullscreen ? "1" : "0";
    }

    public void setPingFlag(@NonNull PingFlag flag, boolean enable) {
        // Disabling stores 0 rather than removing the key, which gives isNeedPing the same false
        // result as a flag that was never set.
        mFlagArray.put(flag.ordinal(), enable ? 1 : 0);

    }

}
