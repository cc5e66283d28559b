/*
 * One recommendation group: an ActorInfo under tag 0, which is required, and an optional list of
 * RelatedRecommenVideoData under tag 1. LiveRecommendResponse holds a list of these, so this class
 * decodes each entry of that list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveRlativeRecommendVideoItem extends JceStruct {
    static ActorInfo cache_actor;
    /**
     * The one-element list names the element type for tag 1 and is shared by all instances.
     */
    static ArrayList<RelatedRecommenVideoData> cache_videoInfos;
    public ActorInfo actor;
    public ArrayList<RelatedRecommenVideoData> videoInfos;

    static {
        RelatedRecommenVideoData relatedRecommenVideoData = new RelatedRecommenVideoData();
        cache_actor = new ActorInfo();
        cache_videoInfos = new ArrayList<>();
        cache_videoInfos.add(relatedRecommenVideoData);
    }

    public LiveRlativeRecommendVideoItem() {
        this.actor = null;
        this.videoInfos = null;
    }

    public LiveRlativeRecommendVideoItem(ActorInfo actorInfo, ArrayList<RelatedRecommenVideoData> videoInfos) {
        this.actor = null;
        this.videoInfos = null;
        this.actor = actorInfo;
        this.videoInfos = videoInfos;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.actor, 0);
        if (this.videoInfos != null) {
            jceOutputStream.write(this.videoInfos, 1);
        }
    }

    /**
     * Tag 0 is required, so data without an actor fails to decode. An absent list leaves
     * videoInfos null.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.actor = (ActorInfo) jceInputStream.read(cache_actor, 0, true);
        this.videoInfos = (ArrayList) jceInputStream.read(cache_videoInfos, 1, false);
    }
}
