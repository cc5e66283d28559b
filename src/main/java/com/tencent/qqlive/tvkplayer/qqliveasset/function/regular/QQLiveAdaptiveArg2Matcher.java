/*
 * Same test as QQLiveAdaptiveArg0Matcher, except that the definition is read from the third
 * argument. It is the counterpart of NonAdaptiveArg2Matcher, so for a QQLive asset play exactly
 * one of the two matches.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.regular;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKArgsMatcher;

/**
 * 判断用户选择的播放模式是否为自适应播放模式
 *
 */
public final class QQLiveAdaptiveArg2Matcher implements ITVKArgsMatcher {

    private QQLiveAdaptiveArg2Matcher() {

    }

    public static final QQLiveAdaptiveArg2Matcher instance = new QQLiveAdaptiveArg2Matcher();

    @Override
    public final boolean isMatch(final TVKPlayerContext context, final Object[] args) {
        int guard = TVKRegularAdaptiveDefinitionFunction.sMatcherGuard;
        // The args array must hold at least three elements, and index 2 must be a String or null,
        // or the cast throws.
        final String selectedDefinition = (String) args[2];
        final TVKPlayerVideoInfo videoInfo = context.getInputParam().getPlayerVideoInfo();
        return videoInfo != null && videoInfo.isQQLiveAssetPlay() && "adaptive".equalsIgnoreCase(selectedDefinition);
    }
}
