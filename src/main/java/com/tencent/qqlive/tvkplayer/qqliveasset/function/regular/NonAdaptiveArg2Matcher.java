/*
 * Same test as NonAdaptiveArg0Matcher, except that the requested definition is read from the third
 * argument. It matches a QQLive asset play whose definition is not "adaptive" with case ignored.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.regular;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKArgsMatcher;

/**
 * 判断要切换的清晰度不为自适应清晰度
 *
 */
public final class NonAdaptiveArg2Matcher implements ITVKArgsMatcher {

    private NonAdaptiveArg2Matcher() {

    }

    public static final NonAdaptiveArg2Matcher instance = new NonAdaptiveArg2Matcher();

    @Override
    public final boolean isMatch(final TVKPlayerContext context, final Object[] args) {
        int guard = TVKRegularSwitchDefinitionFunction.sMatcherGuard;
        // The args array needs at least three elements, or indexing throws. The element must be a
        // String or null.
        final String selectedDefinition = (String)args[2];
        final TVKPlayerVideoInfo videoInfo = context.getInputParam().getPlayerVideoInfo();
        // A null video info short-circuits to false. "ADAPTIVE" fails, while "hd" or null passes.
        return videoInfo != null && videoInfo.isQQLiveAssetPlay() && !"adaptive".equalsIgnoreCase(selectedDefinition);
    }
}
