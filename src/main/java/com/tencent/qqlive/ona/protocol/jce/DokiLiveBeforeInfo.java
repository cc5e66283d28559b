/*
 * Holds an optional VideoAttentItem, two long counters, a text string and an optional
 * ActionBarInfo, bound to tags 0 to 4 in that order. Every tag is optional on read, so an empty
 * stream still decodes. writeTo mirrors the same tags and omits the object and string fields that
 * are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiLiveBeforeInfo extends JceStruct {
    /**
     * Shared prototypes naming the struct types for tags 0 and 4; both are static, so every
     * instance uses the same two objects.
     */
    static VideoAttentItem cache_attentItem = new VideoAttentItem();
    static ActionBarInfo cache_attentButton = new ActionBarInfo();

    public long curAttentCount = 0;
    public long totalCommentCount = 0;
    public String textContent = "";
    public DokiLiveBeforeInfo()
    {
        this.attentItem = null;
        this.attentButton = null;
    }

    public DokiLiveBeforeInfo(VideoAttentItem videoAttentItem, long curAttentCount, long totalCommentCount, String textContent, ActionBarInfo actionBarInfo)
    {
        this.attentItem = videoAttentItem;
        this.curAttentCount = curAttentCount;
        this.totalCommentCount = totalCommentCount;
        this.textContent = textContent;
        this.attentButton = actionBarInfo;
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 0, false);
        // The current field value is passed as the fallback, so a missing tag 1 keeps whatever
        // curAttentCount held before reading, which is 0 on a fresh object.
        this.curAttentCount =  jceInputStream.read(this.curAttentCount, 1, false);
        this.totalCommentCount =  jceInputStream.read(this.totalCommentCount, 2, false);
        this.textContent =  jceInputStream.readString(3, false);
        this.attentButton = (ActionBarInfo) jceInputStream.read(cache_attentButton, 4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        if(null != this.attentItem)
        {
            jceOutputStream.write(this.attentItem, 0);
        }

        jceOutputStream.write(this.curAttentCount, 1);
        jceOutputStream.write(this.totalCommentCount, 2);
        if(null != this.textContent)
        {
            jceOutputStream.write(this.textContent, 3);
        }

        if(null != this.attentButton)
        {
            jceOutputStream.write(this.attentButton, 4);
        }

    }

    public VideoAttentItem attentItem;
    public ActionBarInfo attentButton;
}
