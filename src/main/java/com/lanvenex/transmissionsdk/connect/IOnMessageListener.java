package com.lanvenex.transmissionsdk.connect;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;

/**
 * 收到消息的回调接口
 */
public interface IOnMessageListener
{
    /**
     * 消息回调
     * @param device 设备信息
     * @param msg 回复消息
     * @param err 错误信息，为null时表示没有错误
     */
    void onMessage(DeviceInfo device, TmReplyMessage msg, TransmissionException err);
}
