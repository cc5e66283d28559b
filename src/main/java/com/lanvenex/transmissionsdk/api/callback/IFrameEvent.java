package com.lanvenex.transmissionsdk.api.callback;

import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.TmFrame;

import java.util.List;

/**
 * Receives the binary frames whose command is in cmdList, for one business.
 */
public abstract class IFrameEvent {

    public abstract Business getBusiness();

    public abstract List<Integer> cmdList();

    public abstract void onReceive(TmFrame tmFrame, DeviceInfo deviceInfo);
}
