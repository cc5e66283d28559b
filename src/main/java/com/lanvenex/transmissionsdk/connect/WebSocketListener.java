package com.lanvenex.transmissionsdk.connect;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import java.nio.ByteBuffer;

import org.java_websocket.framing.Framedata;

/**
 * Events of a server: its start (errcode 0) or failure, and what each device sends.
 */
public interface WebSocketListener {

    void onConnected(DeviceInfo deviceInfo, int errcode, String msg);

    void onMessage(DeviceInfo deviceInfo, String message);

    void onFragment(DeviceInfo deviceInfo, Framedata framedata);

    void onMessage(DeviceInfo deviceInfo, ByteBuffer buffer);

    /**
     * A device's connection closed.
     */
    default void onDisconnected(DeviceInfo deviceInfo) {
    }
}
