/*
 * Tracks a play-round counter for each channel in a serializable map, starting each unseen channel
 * at a random round from 0 to 99.
 */
package com.tencent.tad.data;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * 播放轮数
 */
public class TadPlayRound implements Serializable {
    private static final long serialVersionUID = 1729921082265346339L;

    //频道播放轮数映射关系
    private Hashtable<String, Integer> channelFocusMap = new Hashtable<String, Integer>();

    public int getChannelFocusRound(String channel) {
        int ret = 0;
        // An empty or null channel gets 0 and is never stored, which also keeps null out of the
        // Hashtable, since Hashtable rejects null keys.
        if (TextUtils.isEmpty(channel)) {
            ret = 0;
        } else {
            if (channelFocusMap.containsKey(channel)) {
                ret = channelFocusMap.get(channel);
            } else {
                ret = (int) (Math.random() * 100);  //随机初始轮数
                channelFocusMap.put(channel, ret);
            }
        }
        return ret;
    }

    public void addChannelFocusRound(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            int ret = 0;
            if (channelFocusMap.containsKey(channel)) {
                // Wraps at 10000, so 9999 becomes 0; a channel that was never read gets a random
                // start here without the increment.
                ret = (channelFocusMap.get(channel) + 1) % 10000;
            } else {
                ret = (int) (Math.random() * 100);  //随机初始轮数
            }
            channelFocusMap.put(channel, ret);
        }
    }

    @Override
    public String toString() {
        return "" + channelFocusMap;
    }
}
