/*
 * Holds one device's connection state; ClientManager and MyTmClientCallBack both read and change
 * it.
 */
package com.lanvenex.transmissionsdk.api;

import com.lanvenex.transmissionsdk.websocket.client.TmWebSocketClient;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import java.util.HashMap;

/**
 * 每个受控设备一个实例  TmClient也是一个websocket
 */
class ConnectedObject {
    final ClientManager clientManager;

    public ConnectedObject(ClientManager manager, DeviceInfo deviceInfo) {
        this.clientManager = manager;
        onConnectedListenerMap = new HashMap<>();
        SendObjectMap = new HashMap<>();
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfo deviceInfo;
    public TmWebSocketClient tmClient;
    /**
     * Used as a set: each listener maps to itself.
     */
    public HashMap<ClientManager.OnConnectedListener, ClientManager.OnConnectedListener> onConnectedListenerMap;
    /**
     * Pending replies, keyed by message head.id.
     */
    public HashMap<String, SendObject> SendObjectMap;
    /**
     * Zero until the connect reply supplies port.
     */
    public int httpPort = 0;
    public int tryCount = 0;
}
