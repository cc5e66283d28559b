/*
 * Describes an actor portrait: name, id, face image URL, a list of key-value details, vote data
 * and an action. It serialises this data in the JCE tagged format. writeTo and readFrom share tags
 * 0 to 5, with actorName at tag 0 required and every other field optional, so a null optional
 * field is left out of the stream. The static cache_ objects are built once at class load and
 * shared by all instances. Only readFrom uses them, passing them to JceInputStream as templates
 * for the list element type and the nested struct types.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PortraitInfo extends JceStruct implements Cloneable {
    /**
     * Holds one sample KVItem so the reader knows which element type to build for the tag 3 list;
     * since it is static, any change to it affects decoding for every instance.
     */
    static ArrayList<KVItem> cache_detailInfo = new ArrayList<>();
    static Action cache_action;
    static VoteData cache_voteData;
    public String actorId = "";
    public String actorName = "";
    public Action action = null;
    public ArrayList<KVItem> detailInfo = null;
    public String faceImageUrl = "";
    public VoteData voteData = null;

    static {
        // Filled once at class load, before any instance can call readFrom.
        cache_detailInfo.add(new KVItem());
        cache_voteData = new VoteData();
        cache_action = new Action();
    }

    /**
     * Parameters follow tag order, with actorName at 0 and actorId at 1, not the order in which
     * the fields are declared.
     */
    public PortraitInfo(String actorName, String actorId, String faceImageUrl, ArrayList<KVItem> detailInfo, VoteData voteData, Action action) {
        this.actorName = actorName;
        this.actorId = actorId;
        this.faceImageUrl = faceImageUrl;
        this.detailInfo = detailInfo;
        this.voteData = voteData;
        this.action = action;
    }

    public String getActorName() {
        return this.actorName;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public PortraitInfo() {
    }

    /**
     * Returns null instead of throwing if cloning is refused; this method itself makes no copies
     * of the detail list or the nested structs.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String getActorId() {
        return this.actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getFaceImageUrl() {
        return this.faceImageUrl;
    }

    public void setFaceImageUrl(String faceImageUrl) {
        this.faceImageUrl = faceImageUrl;
    }

    public ArrayList<KVItem> getDetailInfo() {
        return this.detailInfo;
    }

    public void setDetailInfo(ArrayList<KVItem> detailInfo) {
        this.detailInfo = detailInfo;
    }

    public VoteData getVoteData() {
        return this.voteData;
    }

    public void setVoteData(VoteData voteData) {
        this.voteData = voteData;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String className() {
        return "jce.PortraitInfo";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.PortraitInfo";
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // actorName is written even when null because readFrom requires tag 0; each later field is
        // written only if non-null, so its tag may be missing from the stream.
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

    @Override
    public void display(StringBuilder sb, int level) {
        // Prints each field with its name in tag order at the given indent level.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.actorName, "actorName");
        jceDisplayer.display(this.actorId, "actorId");
        jceDisplayer.display(this.faceImageUrl, "faceImageUrl");
        jceDisplayer.display(this.detailInfo, "detailInfo");
        jceDisplayer.display(this.voteData, "voteData");
        jceDisplayer.display(this.action, "action");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Every field passes true except action, the last one, which passes false.
        jceDisplayer.displaySimple(this.actorName, true);
        jceDisplayer.displaySimple(this.actorId, true);
        jceDisplayer.displaySimple(this.faceImageUrl, true);
        jceDisplayer.displaySimple(this.detailInfo, true);
        jceDisplayer.displaySimple(this.voteData, true);
        jceDisplayer.displaySimple(this.action, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Compares all six fields pairwise with JceUtil.equals, stopping at the first mismatch.
        PortraitInfo portraitInfo = (PortraitInfo) o;
        return JceUtil.equals(this.actorName, portraitInfo.actorName)
                && JceUtil.equals(this.actorId, portraitInfo.actorId)
                && JceUtil.equals(this.faceImageUrl, portraitInfo.faceImageUrl)
                && JceUtil.equals(this.detailInfo, portraitInfo.detailInfo)
                && JceUtil.equals(this.voteData, portraitInfo.voteData)
                && JceUtil.equals(this.action, portraitInfo.action);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exc) {
            exc.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads in tag order; a missing tag 0 makes the read fail, while tags 1 to 5 may be
        // absent.
        this.actorName = jceInputStream.readString(0, true);
        this.actorId = jceInputStream.readString(1, false);
        this.faceImageUrl = jceInputStream.readString(2, false);
        // The unchecked cast relies on cache_detailInfo only telling the stream which element type
        // to decode.
        this.detailInfo = (ArrayList) jceInputStream.read(cache_detailInfo, 3, false);
        this.voteData = (VoteData) jceInputStream.read(cache_voteData, 4, false);
        // Nested structs at tags 4 and 5 are decoded using the shared cache objects as type
        // templates.
        this.action = (Action) jceInputStream.read(cache_action, 5, false);
    }
}
