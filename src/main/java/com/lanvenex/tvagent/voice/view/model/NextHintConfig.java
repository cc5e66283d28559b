/*
 * Configuration loaded through ConfigDataSource under the key voice_next_hint_config, mapping
 * scene names such as the alarm SCENE_ constants to the NextHint to use for that scene.
 */
package com.lanvenex.tvagent.voice.view.model;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

import java.util.HashMap;
import java.util.Map;

/**
 * 下一步引导响应配置协议
 */
@ConfigData(loadMode = 1
        , key = "voice_next_hint_config")
public class NextHintConfig {

    /**
     * 未定义或默认场景
     */
    public static final String SCENE_ALARM_DEFAULT = "alarm_default";
    public static final String SCENE_ALARM_DELETE_SUCCESS = "alarm_delete_success";
    public static final String SCENE_ALARM_DELETE = "alarm_delete";
    /**
     * A scene missing from this map makes NextHintProvider.getNextHintByScene return null.
     */
    @SerializedName(value = "hints")
    public Map<String, NextHint> hints = new HashMap<>();

    public static NextHintConfig getData() {
        return ConfigDataSource
                .getDataWithCache(NextHintConfig.class);
    }
}
