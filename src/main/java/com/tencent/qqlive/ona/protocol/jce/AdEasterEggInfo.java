/*
 * Holds settings for an easter-egg page: an enable flag, a vid, mute and volumn values, and an
 * action button's visibility, text, color and background color. Fields map to JCE tags 0 to 7 in
 * declaration order, with writeTo and readFrom walking the same tag sequence.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdEasterEggInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdEasterEggInfo extends JceStruct {
    public boolean enableEasterEggPage = false;
    public String vid = "";
    public boolean muted = false;
    public int volumn = 0;
    public boolean showActionButton = false;
    public String actionButtonText = "";
    public String actionButtonColor = "";
    public String actionButtonBackgroundColor = "";

    public AdEasterEggInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The booleans and the int at tags 0, 2, 3 and 4 are written every time; the four strings
        // are written only when non-null.
        _os.write(this.enableEasterEggPage, 0);
        if (this.vid != null) {
            _os.write(this.vid, 1);
        }
        _os.write(this.muted, 2);
        _os.write(this.volumn, 3);
        _os.write(this.showActionButton, 4);
        if (this.actionButtonText != null) {
            _os.write(this.actionButtonText, 5);
        }
        if (this.actionButtonColor != null) {
            _os.write(this.actionButtonColor, 6);
        }
        if (this.actionButtonBackgroundColor != null) {
            _os.write(this.actionButtonBackgroundColor, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Primitive reads pass the field's current value as the fallback, so a missing tag leaves
        // the constructor default in place.
        this.enableEasterEggPage = _is.read(this.enableEasterEggPage, 0, false);
        this.vid = _is.readString(1, false);
        this.muted = _is.read(this.muted, 2, false);
        this.volumn = _is.read(this.volumn, 3, false);
        this.showActionButton = _is.read(this.showActionButton, 4, false);
        this.actionButtonText = _is.readString(5, false);
        this.actionButtonColor = _is.readString(6, false);
        this.actionButtonBackgroundColor = _is.readString(7, false);
    }
}
