package com.tencent.qqlive.tvkplayer.qqliveasset.function.regular;

/**
 * The regular player's SelectAudioTrack function. Its matchers read sMatcherGuard before they match; the
 * function's body runs in the asset player, which this tree does not hold.
 */
public class TVKRegularSelectAudioTrackFunction {
    public static int sMatcherGuard;
}
