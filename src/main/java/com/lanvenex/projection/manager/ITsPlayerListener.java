package com.lanvenex.projection.manager;

import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.Volume;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;

import org.json.JSONObject;

/**
 * Playback changes come through one of two overloads: SingleUrlVideo in url mode, TsVideoInfo
 * otherwise.
 */
public interface ITsPlayerListener {

    /**
     * PlayerManager播放停止状态
     *
     * @param state 状态
     * @param info 视频信息
     */
    void onPlayChange(String state, TsVideoInfo info);

    /**
     * PlayerManager播放停止状态
     *
     * @param state 状态
     * @param video 视频信息
     */
    void onPlayChange(String state, SingleUrlVideo video);

    /**
     * 视频设置信息
     *
     * @param state 状态
     * @param data 包含视频设置信息
     */
    void onSettingChange(String state, JSONObject data);

    /**
     * 当前的音量信息
     *
     * @param volume 音量
     */
    void onVolumeChanged(Volume volume);
}
