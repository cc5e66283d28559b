/*
 * Describes a button with a title, an Action, an int type, background and text colors, and a
 * target page frame, under JCE tags 0 to 5. Every tag is optional on read. writeTo omits null
 * fields but always writes type. The static prototypes cache_action and cache_targetPageFrame give
 * the decoder the nested types for tags 1 and 5. AccountPlayPermissionResponse decodes lists of
 * this struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActionButton extends JceStruct {
    static Action cache_action = new Action();
    static FrameRect cache_targetPageFrame = new FrameRect();
    public Action action = null;
    public String buttonBackgroundColor = "";
    public String buttonTextColor = "";
    public FrameRect targetPageFrame = null;
    public String title = "";
    public int type = 0;

    public ActionButton() {
    }

    /**
     * Parameter order matches tags 0 to 5.
     */
    public ActionButton(String title, Action action, int type, String buttonBackgroundColor, String buttonTextColor, FrameRect targetPageFrame) {
        this.title = title;
        this.action = action;
        this.type = type;
        this.buttonBackgroundColor = buttonBackgroundColor;
        this.buttonTextColor = buttonTextColor;
        this.targetPageFrame = targetPageFrame;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Even the title is optional here, so a button with a null title is written without tag 0.
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 1);
        }
        // type is a primitive, so it is written every time, as 0 when it was never set.
        jceOutputStream.write(this.type, 2);
        if (this.buttonBackgroundColor != null) {
            jceOutputStream.write(this.buttonBackgroundColor, 3);
        }
        if (this.buttonTextColor != null) {
            jceOutputStream.write(this.buttonTextColor, 4);
        }
        if (this.targetPageFrame != null) {
            jceOutputStream.write(this.targetPageFrame, 5);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.action = (Action) jceInputStream.read(cache_action, 1, false);
        // Tag 2 is optional, and the current type value is passed as the fallback when the tag is
        // missing.
        this.type = jceInputStream.read(this.type, 2, false);
        this.buttonBackgroundColor = jceInputStream.readString(3, false);
        this.buttonTextColor = jceInputStream.readString(4, false);
        this.targetPageFrame = (FrameRect) jceInputStream.read(cache_targetPageFrame, 5, false);
    }
}
