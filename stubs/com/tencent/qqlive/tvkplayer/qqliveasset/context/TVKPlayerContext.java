/*
 * Stand-in for the TVK player SDK's player context (com.tencent.qqlive.tvkplayer.qqliveasset.context,
 * which the tree does not hold): what the asset player was opened with and what it learned while
 * playing, as its functions, matchers and parameter builders read them.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.context;

public class TVKPlayerContext {
    private final TVKPlayerInputParam mInputParam = new TVKPlayerInputParam();
    private final TVKPlayerRuntimeParam mRuntimeParam = new TVKPlayerRuntimeParam();

    public TVKPlayerInputParam getInputParam() {
        return mInputParam;
    }

    public TVKPlayerRuntimeParam getRuntimeParam() {
        return mRuntimeParam;
    }
}
