package com.tencent.qqlive.playerinterface;

/**
 * What the video player's decoders can do, as the ad SDK asks it.
 */
public interface IQAdPlayerCapability {
    boolean isSupportHEVC(int width, int height);
}
