/*
 * Carries a comment count, an actor list, a title string, a comment-type byte and an action, and
 * converts them to and from JCE tags 0 to 4. writeTo emits the tags in ascending order and skips
 * the three reference fields when they are null. readFrom reads the same tags, all optional. It
 * uses static prototype objects so the stream knows which element and struct types to build.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CoralSummaryInfo extends JceStruct {
    static ArrayList<ActorInfo> cache_actorList;
    static Action cache_action;
    public Action action;
    public ArrayList<ActorInfo> actorList;
    public byte commentType;
    public int commentCount = 0;
    public String summaryTitle = "";

    static {
        cache_actorList = new ArrayList<>();
        // The single ActorInfo acts only as a type template telling the reader how to decode list
        // elements at tag 1. It is shared by every instance.
        cache_actorList.add(new ActorInfo());
        cache_action = new Action();
    }

    public CoralSummaryInfo() {
        this.commentType = (byte) 0;
        this.action = null;
    }

    /**
     * Defaults are set first and then replaced by every argument, nulls included. So a null
     * actorList, summaryTitle or action stays null, and writeTo simply omits that tag.
     */
    public CoralSummaryInfo(int commentCount, ArrayList<ActorInfo> actorList, String summaryTitle, byte commentType, Action action) {
        this.commentType = (byte) 0;
        this.action = null;
        this.commentCount = commentCount;
        this.actorList = actorList;
        this.summaryTitle = summaryTitle;
        this.commentType = commentType;
        this.action = action;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.commentCount, 0);
        if (this.actorList != null) {
            jceOutputStream.write(this.actorList, 1);
        }
        if (this.summaryTitle != null) {
            jceOutputStream.write(this.summaryTitle, 2);
        }
        jceOutputStream.write(this.commentType, 3);
        if (this.action != null) {
            jceOutputStream.write(this.action, 4);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Each read passes the current value and false. A tag absent from the stream is not an
        // error, and for primitives the passed-in value comes back unchanged.
        this.commentCount = jceInputStream.read(this.commentCount, 0, false);
        this.actorList = (ArrayList) jceInputStream.read(cache_actorList, 1, false);
        this.summaryTitle = jceInputStream.readString(2, false);
        this.commentType = jceInputStream.read(this.commentType, 3, false);
        this.action = (Action) jceInputStream.read(cache_action, 4, false);
    }
}
