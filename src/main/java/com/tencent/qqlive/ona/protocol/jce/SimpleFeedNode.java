/*
 * Describes a feed entry as a JCE struct under tags 0 to 4: author info, text, a photo list, an
 * optional Action and a media type. The static prototypes tell the reader which element and struct
 * types to decode. userInfo under tag 0 is the only required field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SimpleFeedNode extends JceStruct {
    static ActorInfo cache_userInfo = new ActorInfo();
    static ArrayList<CircleMsgImageUrl> cache_photos = new ArrayList();
    static Action cache_action;
    public Action action = null;
    public String content = "";
    public int mediaType = 0;
    public ArrayList<CircleMsgImageUrl> photos = null;
    public ActorInfo userInfo = null;

    static {
        // The single placeholder element tells the reader which type each list entry under tag 2
        // decodes to.
        cache_photos.add(new CircleMsgImageUrl());
        cache_action = new Action();
    }

    public SimpleFeedNode(ActorInfo actorInfo, String content, ArrayList<CircleMsgImageUrl> photos, Action action, int mediaType) {
        this.userInfo = actorInfo;
        this.content = content;
        this.photos = photos;
        this.action = action;
        this.mediaType = mediaType;
    }

    public SimpleFeedNode() {}

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // This is written unguarded because tag 0 is required on read, so userInfo must be set
        // before encoding.
        jceOutputStream.write(this.userInfo, 0);
        if (this.content != null) {
            jceOutputStream.write(this.content, 1);
        }
        if (this.photos != null) {
            jceOutputStream.write(this.photos, 2);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 3);
        }
        jceOutputStream.write(this.mediaType, 4);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 0, true);
        this.content = jceInputStream.readString(1, false);
        this.photos = (ArrayList) jceInputStream.read(cache_photos, 2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
        // The current mediaType serves as the fallback when tag 4 is missing.
        this.mediaType = jceInputStream.read(this.mediaType, 4, false);
    }
}
