/*
 * Callbacks for playback, setting and volume updates, with onPlayChange overloaded for structured
 * VideoInfo and for URL-based SingleUrlVideo payloads.
 */
package com.lanvenex.projection.common.inter;

import com.lanvenex.projection.common.entity.VideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;

import org.json.JSONObject;

public interface IPlayerListener {
    void onPlayChange(String destDeviceId, VideoInfo videoInfo);

    void onPlayChange(String destDeviceId, SingleUrlVideo singUrlVideo);

    void onSettingChange(String destDeviceId, JSONObject jsonObject);

    void onVolumeChanged(Volume volume);
}
