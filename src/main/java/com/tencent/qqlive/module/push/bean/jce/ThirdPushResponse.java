/*
 * Carries a third-party push payload as a JCE struct of nine string fields, serialized under tags
 * 0 through 8 by writeTo and restored from the same tags by readFrom. The two methods must keep
 * the same tag for each field, because the tag, not the order of fields in the class, pairs a
 * written value with the field it fills.
 */
package com.tencent.qqlive.module.push.bean.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ThirdPushResponse extends JceStruct {
    public String appIcon = "";
    public String actionUrl = "";
    public String bundleId = "";
    public String content = "";
    public String flag = "";
    public String guid = "";
    public String msg = "";
    public String msgid = "";
    public String title = "";

    public ThirdPushResponse() {
    }

    public ThirdPushResponse(String bundleId, String guid, String msgid, String title, String content, String appIcon, String actionUrl, String msg, String flag) {
        this.bundleId = bundleId;
        this.guid = guid;
        this.msgid = msgid;
        this.title = title;
        this.content = content;
        this.appIcon = appIcon;
        this.actionUrl = actionUrl;
        this.msg = msg;
        this.flag = flag;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.bundleId, 0);
        jceOutputStream.write(this.guid, 1);
        jceOutputStream.write(this.msgid, 2);
        jceOutputStream.write(this.title, 3);
        jceOutputStream.write(this.content, 4);
        jceOutputStream.write(this.appIcon, 5);
        jceOutputStream.write(this.actionUrl, 6);
        jceOutputStream.write(this.msg, 7);
        jceOutputStream.write(this.flag, 8);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is read with the required flag set to true, so a message missing any of the
        // nine fields fails to decode instead of leaving that field at its empty-string default.
        this.bundleId = jceInputStream.readString(0, true);
        this.guid = jceInputStream.readString(1, true);
        this.msgid = jceInputStream.readString(2, true);
        this.title = jceInputStream.readString(3, true);
        this.content = jceInputStream.readString(4, true);
        this.appIcon = jceInputStream.readString(5, true);
        this.actionUrl = jceInputStream.readString(6, true);
        this.msg = jceInputStream.readString(7, true);
        this.flag = jceInputStream.readString(8, true);
    }
}
