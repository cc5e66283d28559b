package com.lanvenex.tvagent.vendor.device;

import com.lanvenex.tvagent.config.IntentFilterConfig;
import com.lanvenex.tvagent.voice.model.v1.VoiceV1;

/**
 * 自定义意图过滤接口。
 *
 * 在不同设备上，定制化的意图过滤规则，可实现此接口来进行自定义扩展。
 */
public interface IDeviceStateIntentFilter {
    /**
     * 所有定制化的意图过滤都通过此方法回调。
     *
     * @param query   语音识别的原始文字
     * @param voice   语音的 V1 实例
     * @param rule    意图的过滤规则
     * @return true：需要被过滤 false：不需要过滤
     */
    boolean onFilter(String query, VoiceV1 voice,
                     IntentFilterConfig.FilterRule rule);
}
