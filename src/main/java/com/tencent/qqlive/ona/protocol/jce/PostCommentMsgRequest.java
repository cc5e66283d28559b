/*
 * Request to post a comment message, carrying a parent id, content, a sequence string, a data key,
 * an int cfrom, a list of CircleUploadImageUrl and an STStarInfo under JCE tags 0 to 6. parentId
 * and content are written without null checks and read as required. The rest are optional, and
 * static prototypes drive the decoding of the image list and the star info.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PostCommentMsgRequest extends JceStruct {
    /**
     * Holds one placeholder CircleUploadImageUrl, added in the static block, which serves as the
     * element template for reading tag 5.
     */
    static ArrayList<CircleUploadImageUrl> cache_imageList = new ArrayList();
    static STStarInfo cache_userStarInfo;
    public int cfrom;
    public String content;
    public String dataKey;
    public ArrayList<CircleUploadImageUrl> imageList;
    public String parentId;
    public String seq;
    public STStarInfo userStarInfo;

    static {
        cache_imageList.add(new CircleUploadImageUrl());
        cache_userStarInfo = new STStarInfo();
    }

    public PostCommentMsgRequest() {
        this.parentId = "";
        this.content = "";
        this.seq = "";
        this.dataKey = "";
        this.cfrom = 0;
        this.imageList = null;
        this.userStarInfo = null;
    }

    public PostCommentMsgRequest(String parentId, String content, String seq, String dataKey, int cfrom, ArrayList<CircleUploadImageUrl> imageList, STStarInfo userStarInfo) {
        this.parentId = "";
        this.content = "";
        this.seq = "";
        this.dataKey = "";
        this.cfrom = 0;
        this.imageList = null;
        this.userStarInfo = null;
        this.parentId = parentId;
        this.content = content;
        this.seq = seq;
        this.dataKey = dataKey;
        this.cfrom = cfrom;
        this.imageList = imageList;
        this.userStarInfo = userStarInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.parentId, 0);
        jceOutputStream.write(this.content, 1);
        if (this.seq != null) {
            jceOutputStream.write(this.seq, 2);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 3);
        }
        // cfrom is a primitive, so it is always written. On read, its current value is the
        // fallback when tag 4 is absent.
        jceOutputStream.write(this.cfrom, 4);
        if (this.imageList != null) {
            jceOutputStream.write(this.imageList, 5);
        }
        if (this.userStarInfo != null) {
            jceOutputStream.write(this.userStarInfo, 6);
        }
    }

    /**
     * Only tags 0 and 1 are read as required. imageList and userStarInfo come back as values
     * decoded against the static prototypes.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.parentId = jceInputStream.readString(0, true);
        this.content = jceInputStream.readString(1, true);
        this.seq = jceInputStream.readString(2, false);
        this.dataKey = jceInputStream.readString(3, false);
        this.cfrom = jceInputStream.read(this.cfrom, 4, false);
        this.imageList = (ArrayList) jceInputStream.read(cache_imageList, 5, false);
        this.userStarInfo = (STStarInfo) jceInputStream.read(cache_userStarInfo, 6, false);
    }
}
