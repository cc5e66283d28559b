/*
 * Holds five strings, an int, a boolean and a float at tags 0 to 7 and converts them to and from
 * JCE tagged binary. writeTo skips null strings but always writes the last three fields. readFrom
 * reads every tag as optional, in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdLinkInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdLinkInfo extends JceStruct {
    public String title = "";
    public String subTitle = "";
    public String fullScreenSubTitle = "";
    public String imageUrl = "";
    public String buttonTitle = "";
    public int bannerShowTime = 0;
    public boolean isValid = false;
    public float startCount = 0.0f;

    public AdLinkInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        if (this.subTitle != null) {
            _os.write(this.subTitle, 1);
        }
        if (this.fullScreenSubTitle != null) {
            _os.write(this.fullScreenSubTitle, 2);
        }
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 3);
        }
        if (this.buttonTitle != null) {
            _os.write(this.buttonTitle, 4);
        }
        // The int, boolean and float are written unconditionally, so tags 5 to 7 appear in every
        // encoding this class produces.
        _os.write(this.bannerShowTime, 5);
        _os.write(this.isValid, 6);
        _os.write(this.startCount, 7);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, false);
        this.subTitle = _is.readString(1, false);
        this.fullScreenSubTitle = _is.readString(2, false);
        this.imageUrl = _is.readString(3, false);
        this.buttonTitle = _is.readString(4, false);
        // Non-string reads pass the current value as their fallback, so an absent tag leaves 0,
        // false or 0.0f from the field initializers.
        this.bannerShowTime = _is.read(this.bannerShowTime, 5, false);
        this.isValid = _is.read(this.isValid, 6, false);
        this.startCount = _is.read(this.startCount, 7, false);
    }
}
