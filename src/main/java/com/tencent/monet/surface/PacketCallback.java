package com.tencent.monet.surface;

import com.tencent.monet.api.data.MonetPacket;

/**
 * @brief    packet callback interface
 */
public interface PacketCallback {
    /**
     * @brief     packet callback function
     * @param id  packet ID
     * @param packet the packet content
     */
    void onPacket(String id, MonetPacket packet);

    /**
     * @brief finish callback
     */
    void onFinish();
}
