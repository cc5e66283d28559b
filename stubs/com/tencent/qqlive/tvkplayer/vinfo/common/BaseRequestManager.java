/*
 * Stand-in for the TVK player SDK's video-info request manager base (com.tencent.qqlive.tvkplayer.vinfo.common,
 * which the tree does not hold); its subclasses only name their log tag.
 */
package com.tencent.qqlive.tvkplayer.vinfo.common;

public class BaseRequestManager {
    protected final String mTag;

    protected BaseRequestManager(String tag) {
        mTag = tag;
    }
}
