package com.tencent.qqlive.qadcore.canvasad.legonative;

/**
 * What a canvas page asks of its host: its title's close and more buttons, and a jump to a url
 * (true when the host opened it).
 */
public interface LNServiceHandler {
    void handlerTitleCloseClicked();

    void handlerTitleMoreClicked();

    boolean handleJumpUrl(String url);
}
