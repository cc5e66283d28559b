/*
 * Describes an actor portrait with name, id, face image URL, a list of KVItem details, a VoteData
 * and an Action, moved over JCE under tags 0 to 5. Only actorName is written unconditionally and
 * read as required. The rest are written when non-null and read as optional. The three static
 * caches are the prototypes the stream uses to decode tags 3, 4 and 5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PortraitInfo extends JceStruct {
    /**
     * The static block fills this list with one KVItem so decoding tag 3 knows the element type.
     * The same block creates the Action and VoteData prototypes when the class initializes.
     */
    static ArrayList<KVItem> cache_detailInfo = new ArrayList();
    static Action cache_action;
    static VoteData cache_voteData;
    public Action action;
    public String actorId;
    public String actorName;
    public ArrayList<KVItem> detailInfo;
    public String faceImageUrl;
    public VoteData voteData;

    static {
        cache_detailInfo.add(new KVItem());
        cache_action = new Action();
        cache_voteData = new VoteData();
    }

    public PortraitInfo() {
        this.actorName = "";
        this.actorId = "";
        this.faceImageUrl = "";
        this.detailInfo = null;
        this.voteData = null;
        this.action = null;
    }

    /**
     * Arguments replace the defaults by plain assignment, so the list and nested objects are held
     * by reference rather than copied.
     */
    public PortraitInfo(String actorName, String actorId, String faceImageUrl, ArrayList<KVItem> detailInfo, VoteData voteData, Action action) {
        this.actorName = "";
        this.actorId = "";
        this.faceImageUrl = "";
        this.detailInfo = null;
        this.voteData = null;
        this.action = null;
        this.actorName = actorName;
        this.actorId = actorId;
        this.faceImageUrl = faceImageUrl;
        this.detailInfo = detailInfo;
        this.voteData = voteData;
        this.action = action;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.actorName, 0);
        if (this.actorId != null) {
            jceOutputStream.write(this.actorId, 1);
        }
        if (this.faceImageUrl != null) {
            jceOutputStream.write(this.faceImageUrl, 2);
        }
        if (this.detailInfo != null) {
            jceOutputStream.write(this.detailInfo, 3);
        }
        if (this.voteData != null) {
            jceOutputStream.write(this.voteData, 4);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 5);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.actorName = jceInputStream.readString(0, true);
        this.actorId = jceInputStream.readString(1, false);
        this.faceImageUrl = jceInputStream.readString(2, false);
        this.detailInfo = (ArrayList) jceInputStream.read(cache_detailInfo, 3, false);
        this.voteData = (VoteData) jceInputStream.read(cache_voteData, 4, false);
        this.action = (Action) jceInputStream.read(cache_action, 5, false);
    }
}
