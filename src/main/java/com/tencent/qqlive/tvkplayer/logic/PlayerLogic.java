/*
 * Contract for player logic that takes a state-keeper listener and optional parameters, and
 * exposes long and string properties by id as well as the ad state.
 */
package com.tencent.qqlive.tvkplayer.logic;

import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.thumbplayer.api.TPOptionalParam;

public interface PlayerLogic {

    void setStateKeeperListener(StateKeeperListener listener);

    /**
     * 设置播放选项参数
     *
     * @param optionalParam {@link TPOptionalParam}复杂类型
     */
    void setPlayerOptionalParam(TPOptionalParam optionalParam);

    long getPropertyLong(int id);

    String getPropertyString(int id);

    int getAdState();

    /**
     * Receives keep-state begin, end, event and update callbacks on top of the video-prepared
     * callback it inherits.
     */
    interface StateKeeperListener extends ITVKMediaPlayer.OnVideoPreparedListener {

        void onKeepStateEvent(int event, Object obj);

        void onKeepStateUpdate(int id, Object value);

        void onKeepStateBegin();

        void onKeepStateEnd();
    }
}
