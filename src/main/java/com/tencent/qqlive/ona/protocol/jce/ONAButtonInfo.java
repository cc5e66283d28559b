/*
 * Carries a button's title, two colour strings and an optional Action, encoded under JCE tags 0 to
 * 3, with title as the one required tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAButtonInfo extends JceStruct {
    /**
     * Shared Action sample used only to decode tag 3; it is not part of any instance's data.
     */
    static Action cache_action = new Action();
    public String title = "";
    public String titleColor = "";
    public String bgColor = "";
    public Action action = null;

    public ONAButtonInfo() {
    }

    public ONAButtonInfo(String title, String titleColor, String bgColor, Action action) {
        this.title = title;
        this.titleColor = titleColor;
        this.bgColor = bgColor;
        this.action = action;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Title is written unconditionally at tag 0 and read back as required, so it must be
        // non-null; a default object holds "" here, which meets that.
        jceOutputStream.write(this.title, 0);
        if (this.titleColor != null) {
            jceOutputStream.write(this.titleColor, 1);
        }
        if (this.bgColor != null) {
            jceOutputStream.write(this.bgColor, 2);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.titleColor = jceInputStream.readString(1, false);
        this.bgColor = jceInputStream.readString(2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
    }
}
