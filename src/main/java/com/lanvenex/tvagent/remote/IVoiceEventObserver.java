/*
 * Declares callbacks for voice-related events: device connect and disconnect, server start and
 * stop, speech and feedback strings, raw voice data, errors, state changes, and start, stop,
 * connect and cancel signals. Every method returns void.
 */
package com.lanvenex.tvagent.remote;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

/**
 * 语音事件监听器接口：设备连接状态、服务启停、语音数据与语音状态变化。
 */
public interface IVoiceEventObserver {

    void onDeviceConnected(DeviceInfo deviceInfo);

    void onDeviceDisconnected(DeviceInfo deviceInfo);

    void onVoiceSpeech(String speech, String engine, boolean isFinal);

    void onVoiceFeedback(String feedback, String engine);

    void onServerStarted(String address, int port);

    void onServerStopped();

    void onWriteVoiceData(byte[] data);

    void onVoiceError(String errorCode,int repeatTime,String reason);

    void onVoiceStateChanged( String reason,int state,int oldState);

    void onCommandVoice(String subCommand,String data);

    void onStartVoice();

    void onStopVoice();

    void onConnectVoice();

    void onCancelVoice();
}
