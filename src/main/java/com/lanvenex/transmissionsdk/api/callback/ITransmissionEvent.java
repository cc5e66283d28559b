package com.lanvenex.transmissionsdk.api.callback;

import com.lanvenex.transmissionsdk.api.ServerManager.OnMessageListener;

import java.util.List;

/**
 * Subclasses list the cmd values they handle; messages arrive through OnMessageListener.
 */
public abstract class ITransmissionEvent implements OnMessageListener {

    /**
     * 支持的cmd列表
     */
    public abstract List<String> cmdList();

    /**
     * The business this event belongs to; null when it serves every business.
     */
    public Business getBusiness() {
        return null;
    }

    /**
     * The link (connection kind) the event listens on; 0 for the default websocket link.
     */
    public int getLink() {
        return 0;
    }

}
