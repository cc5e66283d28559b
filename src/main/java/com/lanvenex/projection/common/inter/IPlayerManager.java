/*
 * Contract for driving playback on one connected device: register message, connection and player
 * listeners, connect or disconnect a DeviceWrapper, start and control a TsVideoInfo, change
 * clarity and adjust volume.
 */
package com.lanvenex.projection.common.inter;

import androidx.annotation.NonNull;

import com.lanvenex.projection.common.entity.ClarityInfo;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.manager.ITsPlayerListener;
import com.lanvenex.transmissionsdk.api.model.TmMessage;

public interface IPlayerManager {

    void setOnMessageListener(OnMessageListener listener);

    void setConnectListener(IConnectListener listener);

    void setPlayerListener(ITsPlayerListener listener);

    void sendCommand(TmMessage tmMessage);

    boolean isConnected();

    void connect(@NonNull DeviceWrapper device);

    boolean disConnect(@NonNull DeviceWrapper device);

    /**
     * ProjectionUtil.isUrlModel treats an info with a non-empty playUrls list as URL mode.
     */
    void start(@NonNull TsVideoInfo info);

    void stop();

    void pause();

    void resume();

    void retryStart();

    TsVideoInfo getCurrentVideoInfo();

    void setNextVideo(TsVideoInfo videoInfo);

    // 快退
    void rewind();

    void seek();

    void seekTo(int position);

    void setClarity(ClarityInfo info);

    Volume getVolume();

    void setVolume(int value);

    void volumeUp();

    void volumeDown();

    DeviceWrapper getConnectDeviceWrapper();
}
