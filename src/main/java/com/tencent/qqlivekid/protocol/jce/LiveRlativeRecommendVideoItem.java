/*
 * Pairs one ActorInfo with a list of RelatedRecommenVideoData entries as a JCE struct, and serves
 * as the element type of the list in LiveRecommendResponse. actor at tag 0 is always written and
 * is read as required. videoInfos at tag 1 is written only when non-null and is read as optional.
 * The static cache_ prototypes give readFrom the struct type and the list element type.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class LiveRlativeRecommendVideoItem extends JceStruct implements Cloneable {
    public ActorInfo actor = null;
    public ArrayList<RelatedRecommenVideoData> videoInfos = null;

    public LiveRlativeRecommendVideoItem() {
    }

    /**
     * Stores both references as given, without copying them.
     */
    public LiveRlativeRecommendVideoItem(ActorInfo actor, ArrayList<RelatedRecommenVideoData> videoInfos) {
        this.actor = actor;
        this.videoInfos = videoInfos;
    }

    public String className() {
        return "jce.LiveRlativeRecommendVideoItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LiveRlativeRecommendVideoItem";
    }

    public ActorInfo getActor() {
        return this.actor;
    }

    public void setActor(ActorInfo actor) {
        this.actor = actor;
    }

    public ArrayList<RelatedRecommenVideoData> getVideoInfos() {
        return this.videoInfos;
    }

    public void setVideoInfos(ArrayList<RelatedRecommenVideoData> videoInfos) {
        this.videoInfos = videoInfos;
    }

    /**
     * Two items are equal when actor and videoInfos both match under JceUtil.equals; a null
     * argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        LiveRlativeRecommendVideoItem other = (LiveRlativeRecommendVideoItem) o;
        return JceUtil.equals(this.actor, other.actor) && JceUtil.equals(this.videoInfos, other.videoInfos);
    }

    /**
     * Returns 0 for every instance after printing a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns super.clone(), or null if the empty catch swallowed a failure.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.actor, 0);
        if (this.videoInfos != null) {
            _os.write(this.videoInfos, 1);
        }
    }

    /**
     * Shared prototypes, built once when the class loads; readFrom passes them so the stream knows
     * what to decode.
     */
    static ActorInfo cache_actor = new ActorInfo();
    static ArrayList<RelatedRecommenVideoData> cache_videoInfos = new ArrayList<>();

    static {
        // The single element tells the list decoder which element type tag 1 holds.
        cache_videoInfos.add(new RelatedRecommenVideoData());
    }

    /**
     * Uses the same tag order as writeTo; a missing tag 1 is allowed, but tag 0 is read as
     * required.
     */
    public void readFrom(JceInputStream _is) {
        this.actor = (ActorInfo) _is.read(cache_actor, 0, true);
        this.videoInfos = (ArrayList) _is.read(cache_videoInfos, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.actor, "actor");
        _ds.display(this.videoInfos, "videoInfos");
    }

    /**
     * videoInfos comes last and gets false, so the output has no trailing separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.actor, true);
        _ds.displaySimple(this.videoInfos, false);
    }
}
