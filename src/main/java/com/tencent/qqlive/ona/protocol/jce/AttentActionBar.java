/*
 * Pairs a required ActionBarInfo on tag 0 with an optional VideoAttentItem on tag 1 for JCE
 * serialization. writeTo emits the action bar unconditionally and the attention item only when it
 * is non-null, and readFrom mirrors this with one required read and one optional read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AttentActionBar extends JceStruct {
    /**
     * Static prototypes passed to read so the stream knows which struct type to decode; all
     * instances share them.
     */
    static ActionBarInfo cache_actionBar = new ActionBarInfo();
    static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public ActionBarInfo actionBar = null;
    public VideoAttentItem attentItem = null;

    public AttentActionBar() {
    }

    public AttentActionBar(ActionBarInfo actionBarInfo, VideoAttentItem videoAttentItem) {
        this.actionBar = actionBarInfo;
        this.attentItem = videoAttentItem;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.actionBar, 0);
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.actionBar = (ActionBarInfo) jceInputStream.read(cache_actionBar, 0, true);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 1, false);
    }
}
