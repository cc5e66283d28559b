/*
 * Holds a status byte, two tip strings and an Action at tags 0 to 3 for JCE encoding. writeTo
 * omits any null string or null action, and readFrom treats every tag as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VerifyInfo extends JceStruct {
    static Action cache_action = new Action();
    public Action action = null;
    public String clickTipText = "";
    public byte status = 0;
    public String tipText = "";

    public VerifyInfo() {
    }

    public VerifyInfo(byte status, String tipText, String clickTipText, Action action) {
        this.status = status;
        this.tipText = tipText;
        this.clickTipText = clickTipText;
        this.action = action;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.status, 0);
        if (this.tipText != null) {
            jceOutputStream.write(this.tipText, 1);
        }
        if (this.clickTipText != null) {
            jceOutputStream.write(this.clickTipText, 2);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as optional even though writeTo emits it with no condition. With no tag 0
        // the current status is kept, which is 0 on a new instance.
        this.status = jceInputStream.read(this.status, 0, false);
        this.tipText = jceInputStream.readString(1, false);
        this.clickTipText = jceInputStream.readString(2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
    }
}
