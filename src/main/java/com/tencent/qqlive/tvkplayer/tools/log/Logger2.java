package com.tencent.qqlive.tvkplayer.tools.log;

import com.tencent.qqlive.tvkplayer.common.PlayerMessage;

/**
 * A log with its own tag, made by LoggerImpl.
 */
public interface Logger2 {
    void d(String msg);

    void info(String msg);

    void warn(String msg);

    void error(String msg);

    void printException(Throwable throwable);

    /** Names the player the log speaks for, beside its tag. */
    void setPlayerMessage(PlayerMessage message);
}
