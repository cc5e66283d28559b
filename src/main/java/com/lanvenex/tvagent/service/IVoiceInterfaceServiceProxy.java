package com.lanvenex.tvagent.service;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

/**
 * The calls of the voice interface service: events of the transmission server and its devices,
 * and the control of a voice session by a remote device.
 */
public interface IVoiceInterfaceServiceProxy {
    void onServerStarted(String address, int port);

    void onDeviceConnected(DeviceInfo deviceInfo);

    void onDeviceDisconnected(DeviceInfo deviceInfo);

    void onServerStopped();

    void connectVoice();

    void startVoice();

    void stopVoice();

    void cancelVoice();

    void commandVoice(String command, String utterance);

    void writeVoiceData(byte[] data);

    int getVoiceState();
}
