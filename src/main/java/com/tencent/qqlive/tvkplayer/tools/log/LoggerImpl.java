/*
 * Builds a tag from an optional context and a name, rebuilds it when a player message is set, and
 * passes each call with that tag to the tools.utils Logger2 method of the same level.
 */
package com.tencent.qqlive.tvkplayer.tools.log;

import com.tencent.qqlive.tvkplayer.common.PlayerMessage;

/**
 * A log whose lines carry the tag "TVKPlayer[tag]" (and the context's name when there is one).
 */
public class LoggerImpl implements Logger2 {

    private final String name;
    /**
     * Not final because setPlayerMessage rebuilds it; name keeps the bare tag so a rebuild never
     * nests an earlier prefix.
     */
    private String tag;

    public LoggerImpl(Object context, String tag) {
        name = tag == null ? "" : tag;
        // For context "P1" and tag "Ad" this gives TVKPlayer[P1|Ad], using the context's toString;
        // a null context gives TVKPlayer[Ad], and a null tag becomes empty.
        this.tag = "TVKPlayer[" + (context == null ? name : context + "|" + name) + "]";
    }

    @Override
    public void setPlayerMessage(PlayerMessage message) {
        // Replaces whatever context the constructor used; a null message brings the tag back to
        // TVKPlayer[name].
        tag = "TVKPlayer[" + (message == null ? name : message + "|" + name) + "]";
    }

    @Override
    public void d(String msg) {
        com.tencent.qqlive.tvkplayer.tools.utils.Logger2.d(tag, msg);
    }

    @Override
    public void info(String msg) {
        com.tencent.qqlive.tvkplayer.tools.utils.Logger2.i(tag, msg);
    }

    @Override
    public void warn(String msg) {
        com.tencent.qqlive.tvkplayer.tools.utils.Logger2.w(tag, msg);
    }

    @Override
    public void error(String msg) {
        com.tencent.qqlive.tvkplayer.tools.utils.Logger2.e(tag, msg);
    }

    @Override
    public void printException(Throwable throwable) {
        com.tencent.qqlive.tvkplayer.tools.utils.Logger2.printException(tag, throwable);
    }
}
