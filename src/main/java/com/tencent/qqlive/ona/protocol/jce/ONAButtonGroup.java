/*
 * Wraps a required list of ActionBarInfo buttons plus two optional report strings, written to and
 * read from JCE tags 0 to 2. The single-element cache_buttons list is the shared sample the reader
 * uses to build button elements.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAButtonGroup extends JceStruct {
    static ArrayList<ActionBarInfo> cache_buttons = new ArrayList<>();

    static {
        ActionBarInfo actionBarInfo = new ActionBarInfo();
        cache_buttons.add(actionBarInfo);
    }

    /**
     * Required: writeTo writes tag 0 without a null check and readFrom reads it with require set,
     * so it must be set before serialising.
     */
    public ArrayList<ActionBarInfo> buttons = null;
    public String reportKey = "";
    public String reportParams = "";

    public ONAButtonGroup() {
    }

    public ONAButtonGroup(ArrayList<ActionBarInfo> buttons, String reportKey, String reportParams) {
        this.buttons = buttons;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.buttons, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.buttons = (ArrayList) jceInputStream.read(cache_buttons, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }
}
