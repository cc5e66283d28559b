/*
 * Describes a banner with an on/off flag, text, an int text size and two colour strings, mapped to
 * JCE tags 0 through 4 in field order. Primitive fields are always written, while string fields
 * are written only when non-null. None of the five tags is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdActionBanner extends JceStruct {
    public boolean enable = false;
    public String bannerText = "";
    public int bannerTextSize = 0;
    public String bannerTextColor = "";
    public String bannerBgColor = "";

    public SplashAdActionBanner() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.enable = stream.read(this.enable, 0, false);
        this.bannerText = stream.readString(1, false);
        this.bannerTextSize = stream.read(this.bannerTextSize, 2, false);
        this.bannerTextColor = stream.readString(3, false);
        this.bannerBgColor = stream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // enable and bannerTextSize are primitives, so they are written unconditionally, even
        // while still at their false and 0 defaults.
        stream.write(this.enable, 0);
        if (this.bannerText != null) {
            stream.write(this.bannerText, 1);
        }
        stream.write(this.bannerTextSize, 2);
        if (this.bannerTextColor != null) {
            stream.write(this.bannerTextColor, 3);
        }
        if (this.bannerBgColor != null) {
            stream.write(this.bannerBgColor, 4);
        }
    }

    /**
     * Arguments are copied as given; null strings are accepted here and later omitted by writeTo.
     */
    public SplashAdActionBanner(boolean enable, String bannerText, int bannerTextSize, String bannerTextColor, String bannerBgColor) {
        this.enable = enable;
        this.bannerText = bannerText;
        this.bannerTextSize = bannerTextSize;
        this.bannerTextColor = bannerTextColor;
        this.bannerBgColor = bannerBgColor;
    }
}
