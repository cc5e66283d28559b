package com.lanvenex.remotedevicehelp.sdk.model.alios;

/**
 * Sent by ordinal, so order fixes the wire values: ACTIVITY 0, SERVICE 1, ACTIVITY_NEW 2.
 */
public enum AliCmdPacket$AliCmdPacketType {
    ACTIVITY("activity", 0),
    SERVICE("service", 1),
    ACTIVITY_NEW("activity_new", 2);
    AliCmdPacket$AliCmdPacketType(String label, int code) {
    }
}
