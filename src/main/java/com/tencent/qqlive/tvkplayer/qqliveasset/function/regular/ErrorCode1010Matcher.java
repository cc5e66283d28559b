/*
 * Argument check that matches when the first argument, an error code, equals 1010. The context is
 * not consulted.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.function.regular;

import com.tencent.qqlive.tvkplayer.qqliveasset.context.TVKPlayerContext;
import com.tencent.qqlive.tvkplayer.qqliveasset.trigger.ITVKArgsMatcher;

/**
 * 判断错误码是否为[1010]
 *
 */
public final class ErrorCode1010Matcher implements ITVKArgsMatcher {

    private ErrorCode1010Matcher() {

    }

    public static final ErrorCode1010Matcher instance = new ErrorCode1010Matcher();

    @Override
    public final boolean isMatch(final TVKPlayerContext context, final Object[] args) {
        int guard = TVKRegularAdaptiveDefinitionFunction.sMatcherGuard;
        // The argument must be a boxed Integer. A null, a Long or a String throws rather than
        // giving false.
        final int error = (int) args[0];
        return error == 1010;
    }
}
