/*
 * Describes one activity as a JCE struct: an id, a title, a short introduction, a description and
 * a type flag at tags 0 to 4. It is the element type of the activity lists in both
 * PubActicityListResponse and PubMsgRequest.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PubActivityInfo extends JceStruct {

    /**
     * 活动id
     */
    public String id = "";
    /**
     * 活动标题
     */
    public String title = "";
    /**
     * 活动简介
     */
    public String introduction = "";
    /**
     * 活动描述
     */
    public String description = "";
    /**
     * 活动类型标识
     */
    public int activityType = 0;

    public PubActivityInfo() {

    }

    public PubActivityInfo(String id, String title, String introduction, String description, int activityType) {
        this.id = id;
        this.title = title;
        this.introduction = introduction;
        this.description = description;
        this.activityType = activityType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // id is written with no null check and is the only tag readFrom requires. The three text
        // fields after it are skipped when null.
        jceOutputStream.write(this.id, 0);
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.introduction != null) {
            jceOutputStream.write(this.introduction, 2);
        }
        if (this.description != null) {
            jceOutputStream.write(this.description, 3);
        }
        jceOutputStream.write(this.activityType, 4);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.id = jceInputStream.readString(0, true);
        this.title = jceInputStream.readString(1, false);
        this.introduction = jceInputStream.readString(2, false);
        this.description = jceInputStream.readString(3, false);
        // activityType falls back to its current value when tag 4 is absent, so a new instance
        // keeps 0.
        this.activityType = jceInputStream.read(this.activityType, 4, false);
    }
}
