/*
 * Pairs a main text with an optional color, a nested Action, a secondary text and a secondary
 * color, encoded as JCE tags 0 to 4. Only the main text at tag 0 is written unconditionally and
 * read as required. The other four fields are skipped on write when null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TextAction extends JceStruct {
    /**
     * Shared prototype that tells the reader to decode tag 2 as an Action.
     */
    static Action cache_action = new Action();
    public Action action = null;
    public String subText = "";
    public String subTextColor = "";
    public String text = "";
    public String textColor = "";

    public TextAction() {
    }

    public TextAction(String text, String textColor, Action action, String subText, String subTextColor) {
        this.text = text;
        this.textColor = textColor;
        this.action = action;
        this.subText = subText;
        this.subTextColor = subTextColor;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.text, 0);
        if (this.textColor != null) {
            jceOutputStream.write(this.textColor, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.subText != null) {
            jceOutputStream.write(this.subText, 3);
        }
        if (this.subTextColor != null) {
            jceOutputStream.write(this.subTextColor, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.text = jceInputStream.readString(0, true);
        this.textColor = jceInputStream.readString(1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.subText = jceInputStream.readString(3, false);
        this.subTextColor = jceInputStream.readString(4, false);
    }
}
