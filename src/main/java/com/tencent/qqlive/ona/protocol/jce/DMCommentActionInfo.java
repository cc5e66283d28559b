/*
 * Pairs two nested structs under tags 0 and 1. Tag 0 is required when decoding, so readFrom fails
 * without it, while tag 1 is optional and writeTo omits it when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMCommentActionInfo extends JceStruct
{
    static KVActionBarItem cache_actionItem;
    static VideoAttentItem cache_attentItem;
    public KVActionBarItem actionItem = null;
    public VideoAttentItem attentItem = null;
    
    public DMCommentActionInfo() {
    }
    
    public DMCommentActionInfo(final KVActionBarItem kvActionBarItem, final VideoAttentItem attentItem) {
        this.actionItem = kvActionBarItem;
        this.attentItem = attentItem;
    }
    
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Written without a null check because the receiving readFrom requires tag 0; actionItem
        // must be set before encoding.
        jceOutputStream.write(this.actionItem, 0);
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 1);
        }
    }
    
    public void readFrom(final JceInputStream jceInputStream) {
        this.actionItem = (KVActionBarItem)jceInputStream.read((JceStruct)DMCommentActionInfo.cache_actionItem, 0, true);
        this.attentItem = (VideoAttentItem)jceInputStream.read((JceStruct)DMCommentActionInfo.cache_attentItem, 1, false);
    }
    
    static {
        // Templates that tell the reader which struct type to construct for tags 0 and 1; shared
        // by all instances.
        DMCommentActionInfo.cache_actionItem = new KVActionBarItem();
        DMCommentActionInfo.cache_attentItem = new VideoAttentItem();
    }
}
