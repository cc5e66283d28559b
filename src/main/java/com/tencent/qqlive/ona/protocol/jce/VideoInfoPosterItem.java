/*
 * Bundles a video item, an attention item, an action, a names string, a poster and an auto-play
 * flag as a JCE struct under tags 0 to 5. Every field is optional on read. writeTo skips null
 * object fields but always writes the boolean flag. The static sample structs tell readFrom which
 * struct types to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoInfoPosterItem extends JceStruct {
    static Action cache_actions;
    static VideoAttentItem cache_attentItem;
    static Poster cache_poster;
    static VideoItemData cache_videoItem;
    public Action actions = null;
    public VideoItemData videoItem = null;
    public VideoAttentItem attentItem = null;
    public String names = "";
    public Poster poster = null;
    /**
     * Defaults to true, unlike the other fields. readFrom passes this value as the fallback, so a
     * new object decoded from bytes that lack tag 5 keeps true.
     */
    public boolean isAutoPlay = true;

    static {
        cache_videoItem = new VideoItemData();
        cache_attentItem = new VideoAttentItem();
        cache_actions = new Action();
        cache_poster = new Poster();
    }

    public VideoInfoPosterItem() {
    }

    /**
     * Parameters follow tag order (videoItem 0, attentItem 1, actions 2) rather than field
     * declaration order, which lists actions first.
     */
    public VideoInfoPosterItem(VideoItemData videoItem, VideoAttentItem attentItem, Action actions, String names, Poster poster, boolean isAutoPlay) {
        this.videoItem = videoItem;
        this.attentItem = attentItem;
        this.actions = actions;
        this.names = names;
        this.poster = poster;
        this.isAutoPlay = isAutoPlay;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // All four struct fields may be null, in which case their tags are simply left out.
        if (this.videoItem != null) {
            jceOutputStream.write(this.videoItem, 0);
        }
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 1);
        }
        if (this.actions != null) {
            jceOutputStream.write(this.actions, 2);
        }
        if (this.names != null) {
            jceOutputStream.write(this.names, 3);
        }
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 4);
        }
        jceOutputStream.write(this.isAutoPlay, 5);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read is optional. The sample objects only tell the decoder which struct type
        // belongs to each tag.
        this.videoItem = (VideoItemData) jceInputStream.read(cache_videoItem, 0, false);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 1, false);
        this.actions = (Action) jceInputStream.read(cache_actions, 2, false);
        this.names = jceInputStream.readString(3, false);
        this.poster = (Poster) jceInputStream.read(cache_poster, 4, false);
        this.isAutoPlay = jceInputStream.read(this.isAutoPlay, 5, false);
    }
}
