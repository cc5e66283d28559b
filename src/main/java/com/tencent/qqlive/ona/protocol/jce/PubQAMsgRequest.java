/*
 * Carries a question post for publishing as a JCE struct at tags 0 to 8: dataKey, cfrom, seq, the
 * question title and body, images, actor info, star info and a status byte. Three static templates
 * give readFrom the types for the two lists and the star struct. writeTo always sends dataKey,
 * cfrom and status and otherwise leaves out null fields. readFrom requires only dataKey.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PubQAMsgRequest extends JceStruct {

    static ArrayList<CircleUploadImageUrl> cache_imageList;
    static ArrayList<ActorInfo> cache_actorInfoList;
    static STStarInfo cache_userStarInfo;

    static {
        // Both list templates get one default element so that read knows the item types for tags 5
        // and 6. cache_userStarInfo is a bare instance for tag 7.
        cache_imageList = new ArrayList<>();
        CircleUploadImageUrl circleUploadImageUrl = new CircleUploadImageUrl();
        cache_imageList.add(circleUploadImageUrl);

        cache_actorInfoList = new ArrayList<>();
        ActorInfo actorInfo = new ActorInfo();
        cache_actorInfoList.add(actorInfo);

        cache_userStarInfo = new STStarInfo();
    }

    public String dataKey = "";
    public int cfrom = 0;
    public String seq = "";
    public String qaTitle = "";
    public String qaContent = "";
    public ArrayList<CircleUploadImageUrl> imageList = null;
    /**
     * 星光区投稿，携带的艺人信息
     */
    public ArrayList<ActorInfo> actorInfoList = null;
    public STStarInfo userStarInfo = null;
    /**
     * 话题状态，0代表普通状态（不可删，可编辑），1代表置顶状态（不可删，不可编辑）
     */
    public byte status = 0;

    public PubQAMsgRequest() {

    }

    /**
     * Assigns every field directly with no checks. A null object argument other than dataKey just
     * leaves its tag out of writeTo's output.
     */
    public PubQAMsgRequest(String dataKey, int cfrom, String seq, String qaTitle, String qaContent, ArrayList<CircleUploadImageUrl> imageList, ArrayList<ActorInfo> actorInfoList,
                           STStarInfo userStarInfo, byte status) {
        this.dataKey = dataKey;
        this.cfrom = cfrom;
        this.seq = seq;
        this.qaTitle = qaTitle;
        this.qaContent = qaContent;
        this.imageList = imageList;
        this.actorInfoList = actorInfoList;
        this.userStarInfo = userStarInfo;
        this.status = status;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        jceOutputStream.write(this.cfrom, 1);
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 2);
        }
        if (this.qaTitle != null) {
            jceOutputStream.write(this.qaTitle, 3);
        }
        if (this.qaContent != null) {
            jceOutputStream.write(this.qaContent, 4);
        }
        if (this.imageList != null) {
            jceOutputStream.write(this.imageList, 5);
        }
        if (this.actorInfoList != null) {
            jceOutputStream.write(this.actorInfoList, 6);
        }
        if (this.userStarInfo != null) {
            jceOutputStream.write(this.userStarInfo, 7);
        }
        // status is a byte, so it is written and read back through the byte overloads at tag 8.
        jceOutputStream.write(this.status, 8);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        // cfrom is always written but read as optional, so a stream without tag 1 keeps the
        // current value, which is zero for a new instance.
        this.cfrom = jceInputStream.read(this.cfrom, 1, false);
        this.seq = jceInputStream.readString(2, false);
        this.qaTitle = jceInputStream.readString(3, false);
        this.qaContent = jceInputStream.readString(4, false);
        this.imageList = (ArrayList) jceInputStream.read(cache_imageList, 5, false);
        this.actorInfoList = (ArrayList) jceInputStream.read(cache_actorInfoList, 6, false);
        this.userStarInfo = (STStarInfo) jceInputStream.read(cache_userStarInfo, 7, false);
        this.status = jceInputStream.read(this.status, 8, false);
    }
}
