/*
 * Bundles a Poster, a VideoAttentItem and an ActorInfo as JCE tags 0 to 2; each is written only
 * when non-null and each is optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarMeetInfo extends JceStruct {
    /**
     * These three static instances are passed to the decoder in readFrom as type templates for the
     * matching tags.
     */
    static Poster cache_posterInfo = new Poster();
    static VideoAttentItem cache_attentItem = new VideoAttentItem();
    static ActorInfo cache_actorInfo = new ActorInfo();
    public ActorInfo actorInfo;
    public VideoAttentItem attentItem;
    public Poster posterInfo;

    /**
     * Every field is null by default, so writeTo on a fresh object writes no tags.
     */
    public StarMeetInfo() {
        this.posterInfo = null;
        this.attentItem = null;
        this.actorInfo = null;
    }

    public StarMeetInfo(Poster poster, VideoAttentItem videoAttentItem, ActorInfo actorInfo) {
        this.posterInfo = null;
        this.attentItem = null;
        this.actorInfo = null;
        this.posterInfo = poster;
        this.attentItem = videoAttentItem;
        this.actorInfo = actorInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.posterInfo != null) {
            jceOutputStream.write(this.posterInfo, 0);
        }
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 1);
        }
        if (this.actorInfo != null) {
            jceOutputStream.write(this.actorInfo, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // No tag is required, so empty input decodes without error and sets all three fields to
        // null.
        this.posterInfo = (Poster) jceInputStream.read(cache_posterInfo, 0, false);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 1, false);
        this.actorInfo = (ActorInfo) jceInputStream.read(cache_actorInfo, 2, false);
    }
}
