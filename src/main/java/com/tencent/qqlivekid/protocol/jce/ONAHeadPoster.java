/*
 * Wraps a required Poster with an optional ActorInfo and VRSSItem for the JCE tagged format.
 * poster is tag 0: it is written unconditionally and required on read. actor (tag 1) and rssItem
 * (tag 2) are written only when non-null and read as optional. There is one static cache_ instance
 * per nested type, shared across all instances and passed to the reader so it knows which struct
 * each tag holds. display and displaySimple print the fields in the same tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONAHeadPoster extends JceStruct implements Cloneable {
    /**
     * These shared prototypes are passed to readFrom only; the decoded results are assigned to the
     * instance fields, not to these.
     */
    static ActorInfo cache_actor = new ActorInfo();
    static Poster cache_poster = new Poster();
    static VRSSItem cache_rssItem = new VRSSItem();
    public ActorInfo actor = null;
    public Poster poster = null;
    public VRSSItem rssItem = null;

    public ONAHeadPoster() {
    }

    /**
     * Parameters are in tag order, poster 0, actor 1, rssItem 2, which differs from the field
     * declaration order above.
     */
    public ONAHeadPoster(Poster poster, ActorInfo actor, VRSSItem rssItem) {
        this.poster = poster;
        this.actor = actor;
        this.rssItem = rssItem;
    }

    public Poster getPoster() {
        return this.poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public ActorInfo getActor() {
        return this.actor;
    }

    public void setActor(ActorInfo actor) {
        this.actor = actor;
    }

    public VRSSItem getRssItem() {
        return this.rssItem;
    }

    public void setRssItem(VRSSItem rssItem) {
        this.rssItem = rssItem;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONAHeadPoster other = (ONAHeadPoster) o;
        if (JceUtil.equals(this.poster, other.poster) && JceUtil.equals(this.actor, other.actor) && JceUtil.equals(this.rssItem, other.rssItem)) {
            return true;
        }
        return false;
    }

    /**
     * Prints a stack trace and returns 0 on every call.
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
     * The null return is taken only if the superclass refuses cloning; the nested Poster,
     * ActorInfo and VRSSItem are whatever super.clone provides.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, matching the required read of tag 0.
        jceOutputStream.write(this.poster, 0);
        // Optional members are written only when non-null, so a head poster without an actor just
        // omits tag 1.
        ActorInfo actorInfo = this.actor;
        if (actorInfo != null) {
            jceOutputStream.write(actorInfo, 1);
        }
        VRSSItem item = this.rssItem;
        if (item != null) {
            jceOutputStream.write(item, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The prototype tells the reader to decode tag 0 as a Poster; the cast follows the generic
        // read's Object return.
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        // Tags 1 and 2 are optional, matching writeTo's conditional writes.
        this.actor = (ActorInfo) jceInputStream.read(cache_actor, 1, false);
        this.rssItem = (VRSSItem) jceInputStream.read(cache_rssItem, 2, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.poster, "poster");
        jceDisplayer.display(this.actor, "actor");
        jceDisplayer.display(this.rssItem, "rssItem");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.poster, true);
        jceDisplayer.displaySimple(this.actor, true);
        // false marks rssItem as the last field printed; the earlier fields pass true.
        jceDisplayer.displaySimple(this.rssItem, false);
    }

    public String className() {
        return "jce.ONAHeadPoster";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONAHeadPoster";
    }
}
