/*
 * Keeps a playback state for each item (0 not played, 1 playing, 2 already played) in a map
 * guarded by its own lock, and reads missing entries as not played.
 */
package com.tencent.qqlive.mediaad.impl.hls;

import com.tencent.qqlive.playerinterface.QAdHLSItem;

import java.util.HashMap;
import java.util.Map;

/**
 * HLS 广告播放状态维护者
 *
 */
class QAdHLSAdStateMaintainer {

    // 未播过
    private static final int DEFAULT_STATE = 0;

    //正在播
    public static final int STATE_PLAYING = 1;

    //已播完
    public static final int STATE_ALREADY_PLAYED = 2;
    //未播放
    public static final int STATE_NOT_PLAYED = DEFAULT_STATE;


    /**
     * Keys rely on QAdHLSItem's equals and hashCode; clear returns every item to the default
     * state.
     */
    private final Map<QAdHLSItem, Integer> stateMap = new HashMap<>();

    /**
     * 重置状态，清空所有之前的状态
     */
    void clear() {
        synchronized (stateMap) {
            stateMap.clear();
        }
    }

    /**
     * 根据 QAdHLSItem，获取当前的播放状态
     *
     * @param item QAdHLSItem
     * @return 返回广告的状态，此方法保证线程安全
     */
    int getAdState(QAdHLSItem item) {
        Integer state;
        synchronized (stateMap) {
            state = stateMap.get(item);
        }
        // An unknown item, or null, reads as 0.
        return state != null ? state : DEFAULT_STATE;
    }

    /**
     * 根据 QAdHLSItem，并更新对应的状态
     *
     * @param item  QAdHLSItem
     * @param state 将要更新的状态，此处不会检查状态更新的顺序，如果传入非法的状态，外部需要进行控制
     */
    void updateAdState(QAdHLSItem item, int state) {
        // A null item is ignored rather than stored.
        if (item != null) {
            synchronized (stateMap) {
                stateMap.put(item, state);
            }
        }

    }
}
