/*
 * Callback contract for a device to signal readable audio, end of data, or recognition text.
 */
package com.lanvenex.aiagent.device.impl;

public interface IDeviceAudioEvent {

    /** 有可读的数据 */
    int EVENT_DATA_READABLE = 1;
    /** 数据已经读取完毕 */
    int EVENT_DATA_END = 2;
    /** 支持实时返文本 */
    int EVENT_ASR_TEXT_RESULT = 3;

    void onAudioEvent(int id, String param);
}
