/*
 * Stand-in for the TVK player SDK's IP stack query base (com.tencent.qqlive.tvkplayer.vinfo.common,
 * which the tree does not hold); its subclasses only name their log tag.
 */
package com.tencent.qqlive.tvkplayer.vinfo.common;

public class IpStackQuery {
    protected final String mTag;

    protected IpStackQuery(String tag) {
        mTag = tag;
    }
}
