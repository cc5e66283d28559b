/*
 * Carries four colour strings for a live view (global background, undone background, floating
 * background and text colour) and serialises them with Jce tags 0 to 3 in that order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveColorMatching extends JceStruct {
    public String floatBg;
    public String globalBg;
    public String textColor;
    public String unDoneBg;

    public LiveColorMatching() {
        this.globalBg = "";
        this.unDoneBg = "";
        this.floatBg = "";
        this.textColor = "";
    }

    public LiveColorMatching(String globalBg, String unDoneBg, String floatBg, String textColor) {
        this.globalBg = "";
        this.unDoneBg = "";
        this.floatBg = "";
        this.textColor = "";
        this.globalBg = globalBg;
        this.unDoneBg = unDoneBg;
        this.floatBg = floatBg;
        this.textColor = textColor;
    }

    /**
     * There are no null checks: all four strings are written every time. readFrom requires every
     * tag, so both methods agree that each field is always present.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.globalBg, 0);
        _os.write(this.unDoneBg, 1);
        _os.write(this.floatBg, 2);
        _os.write(this.textColor, 3);
    }

    /**
     * Any missing tag among 0 to 3 makes the read fail rather than leaving a default in place.
     */
    public void readFrom(JceInputStream _is) {
        this.globalBg = _is.readString(0, true);
        this.unDoneBg = _is.readString(1, true);
        this.floatBg = _is.readString(2, true);
        this.textColor = _is.readString(3, true);
    }
}
