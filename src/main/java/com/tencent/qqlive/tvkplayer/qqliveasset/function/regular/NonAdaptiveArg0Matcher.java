/*
 * Argument check for definition switching. It matches a QQLive asset play whose requested
 * definition, taken from the first argument, is anything but "adaptive" with case ignored. Its
 * definition test is the opposite of QQLiveAdaptiveArg0Matcher's.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.regular;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKArgsMatcher;

/**
 * 判断要切换的清晰度不为自适应清晰度
 *
 */
public final class NonAdaptiveArg0Matcher implements ITVKArgsMatcher {

    private NonAdaptiveArg0Matcher() {

    }

    public static final NonAdaptiveArg0Matcher instance = new NonAdaptiveArg0Matcher();

    @Override
    public final boolean isMatch(final TVKPlayerContext context, final Object[] args) {
        int guard = TVKRegularSwitchDefinitionFunction.sMatcherGuard;
        final String selectedDefinition = (String)args[0];
        final TVKPlayerVideoInfo videoInfo = context.getInputParam().getPlayerVideoInfo();
        // A null definition counts as non-adaptive, because equalsIgnoreCase returns false for
        // null. It therefore matches whenever the video info test passes, and "hd" passes in the
        // same way.
        return videoInfo != null && videoInfo.isQQLiveAssetPlay() && !"adaptive".equalsIgnoreCase(selectedDefinition);
    }
}
