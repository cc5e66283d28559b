package com.lanvenex.transmissionsdk.api.callback;

import com.lanvenex.icsdk.common.TransmissionException;
import com.lanvenex.transmissionsdk.api.ServerManager;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.ServerInfo;

/**
 * State of the transmission server and of the devices connected to it.
 */
public interface IServerChangeListener {

    /**
     * @param exception null when the server started, else why it failed
     */
    void onStarted(TransmissionException exception);

    void onServerStartBefore(ServerManager serverManager, ServerInfo serverInfo);

    void onStopped(int code);

    void onConnected(DeviceInfo deviceInfo);

    void onDisconnected(DeviceInfo deviceInfo);

    void onDiscoveryServicesStarted();
}
