/*
 * Describes a topic entry through an ActionBarInfo, an int entry type, a report key and params and
 * a user image URL, written and read as JCE tags 0 to 4. All five tags are optional on read, and
 * writeTo omits any object field that is null, so a struct whose four object fields are null
 * encodes just tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 创建话题入口
 */
public final class StarTopicInfo extends JceStruct {

    /**
     * 入口action
     */
    public ActionBarInfo topic;

    /**
     * 入口类型 0创建话题入口，1要加入话题入口
     */
    public int type;

    /**
     * 入口重要字段
     */
    public String reportKey = "";

    public String reportParams = "";

    /**
     * 用户头像url
     */
    public String userImageUrl = "";

    public StarTopicInfo() {
    }

    public StarTopicInfo(ActionBarInfo topic, int type, String reportKey, String reportParams, String userImageUrl) {
        this.topic = topic;
        this.type = type;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.userImageUrl = userImageUrl;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (null != this.topic) {
            os.write(topic, 0);
        }
        os.write(type, 1);
        if (null != this.reportKey) {
            os.write(reportKey, 2);
        }
        if (null != this.reportParams) {
            os.write(reportParams, 3);
        }
        if (null != this.userImageUrl) {
            os.write(userImageUrl, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.topic = (ActionBarInfo) is.read(cache_topic, 0, false);
        // Passing the current type means an absent tag 1 keeps it, which is 0 on a freshly built
        // instance.
        this.type = is.read(type, 1, false);
        this.reportKey = is.readString(2, false);
        this.reportParams = is.readString(3, false);
        this.userImageUrl = is.readString(4, false);
    }

    /**
     * Prototype instance the stream uses to decode the tag 0 struct.
     */
    static ActionBarInfo cache_topic = new ActionBarInfo();
}
