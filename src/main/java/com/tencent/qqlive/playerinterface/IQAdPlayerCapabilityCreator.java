package com.tencent.qqlive.playerinterface;

/**
 * Makes the player capability the ad SDK asks; the video player registers one.
 */
public interface IQAdPlayerCapabilityCreator {
    IQAdPlayerCapability createPlayerCapability();
}
