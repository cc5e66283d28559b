/*
 * Carries a colour and slide-image configuration with a start and end time as a JCE struct, with
 * tags 0 to 4 in the order bgColor, startTime, endTime, slideImgUrl, slideBoardColor. Every tag is
 * optional on read, so a partly filled message still decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelNameColorConfig extends JceStruct {
    /**
     * Field declaration order does not follow tag order; the tag numbers in writeTo and readFrom
     * define the wire layout.
     */
    public long endTime = 0;
    public long startTime = 0;
    public String slideBoardColor = "";
    public String slideImgUrl = "";
    public String bgColor = "";
    public ChannelNameColorConfig() {
    }

    public ChannelNameColorConfig(String bgColor, long startTime, long endTime, String slideImgUrl, String slideBoardColor) {
        this.bgColor = bgColor;
        this.startTime = startTime;
        this.endTime = endTime;
        this.slideImgUrl = slideImgUrl;
        this.slideBoardColor = slideBoardColor;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The three strings are written only when non-null, while the two times are always
        // written.
        if (this.bgColor != null) {
            jceOutputStream.write(this.bgColor, 0);
        }
        jceOutputStream.write(this.startTime, 1);
        jceOutputStream.write(this.endTime, 2);
        if (this.slideImgUrl != null) {
            jceOutputStream.write(this.slideImgUrl, 3);
        }
        if (this.slideBoardColor != null) {
            jceOutputStream.write(this.slideBoardColor, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.bgColor = jceInputStream.readString(0, false);
        this.startTime = jceInputStream.read(this.startTime, 1, false);
        this.endTime = jceInputStream.read(this.endTime, 2, false);
        this.slideImgUrl = jceInputStream.readString(3, false);
        this.slideBoardColor = jceInputStream.readString(4, false);
    }
}
