/*
 * Argument check that matches a QQLive asset play whose requested definition, in the first
 * argument, equals "adaptive" with case ignored. When the video info test passes, exactly one of
 * this matcher and NonAdaptiveArg0Matcher matches the same arguments.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.regular;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKArgsMatcher;

/**
 * 判断用户选择的播放模式是否为自适应模式
 *
 */
public final class QQLiveAdaptiveArg0Matcher implements ITVKArgsMatcher {

    private QQLiveAdaptiveArg0Matcher() {

    }

    public static final QQLiveAdaptiveArg0Matcher instance = new QQLiveAdaptiveArg0Matcher();

    @Override
    public final boolean isMatch(final TVKPlayerContext context, final Object[] args) {
        int guard = TVKRegularAdaptiveDefinitionFunction.sMatcherGuard;
        final String selectedDefinition = (String) args[0];
        final TVKPlayerVideoInfo videoInfo = context.getInputParam().getPlayerVideoInfo();
        // A null video info returns false before isQQLiveAssetPlay is called. A null definition
        // never matches here, and "Adaptive" does.
        return videoInfo != null && videoInfo.isQQLiveAssetPlay() && "adaptive".equalsIgnoreCase(selectedDefinition);
    }
}
