package com.tencent.qqlive.multimedia.tvkeditor.record.common;

/**
 * Told by the observable it registered with when a message it listens for is sent.
 */
public interface Observer {
    void notify(Object source, int what, Object... args);
}
