// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api;

/** A failure of the native player's library. */
public class TPNativeException extends Exception {
    public TPNativeException(String message) {
        super(message);
    }
}
