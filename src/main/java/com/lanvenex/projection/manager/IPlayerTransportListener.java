package com.lanvenex.projection.manager;

import androidx.annotation.NonNull;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.inter.IPlayerManager;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;

/**
 * Events of the player transport that the projection API acts on.
 */
public interface IPlayerTransportListener {
    /**
     * A reply asks for the message to be sent again.
     */
    void needResendMessage(@NonNull TmReplyMessage tmReplyMessage);

    /**
     * The transport now plays through another player manager.
     */
    void onPlayerSwitch(@NonNull IPlayerManager playerManager, @NonNull DeviceWrapper currentDevice);
}
