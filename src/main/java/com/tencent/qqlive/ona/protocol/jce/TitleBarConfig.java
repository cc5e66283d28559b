/*
 * Configures a title bar as JCE tags 0 to 7: background image and color, title text, open-VIP text
 * and its background color, search icon color, and a start and end time. The six strings are
 * written only when non-null, and the two long times are written unconditionally. readFrom marks
 * every tag optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TitleBarConfig extends JceStruct {
    public String bgColor = "";
    public String bgUrl = "";
    public long endTime = 0;
    public String openVipBgColor = "";
    public String openVipText = "";
    public String searchIconColor = "";
    public long startTime = 0;
    public String title = "";

    public TitleBarConfig() {
    }

    public TitleBarConfig(String bgUrl, String bgColor, String title, String openVipText, String openVipBgColor, String searchIconColor, long startTime, long endTime) {
        this.bgUrl = bgUrl;
        this.bgColor = bgColor;
        this.title = title;
        this.openVipText = openVipText;
        this.openVipBgColor = openVipBgColor;
        this.searchIconColor = searchIconColor;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.bgUrl != null) {
            jceOutputStream.write(this.bgUrl, 0);
        }
        if (this.bgColor != null) {
            jceOutputStream.write(this.bgColor, 1);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        if (this.openVipText != null) {
            jceOutputStream.write(this.openVipText, 3);
        }
        if (this.openVipBgColor != null) {
            jceOutputStream.write(this.openVipBgColor, 4);
        }
        if (this.searchIconColor != null) {
            jceOutputStream.write(this.searchIconColor, 5);
        }
        // The code applies no check that startTime precedes endTime. On read, an absent tag 6 or 7
        // keeps the field's current value, 0 for a new object.
        jceOutputStream.write(this.startTime, 6);
        jceOutputStream.write(this.endTime, 7);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.bgUrl = jceInputStream.readString(0, false);
        this.bgColor = jceInputStream.readString(1, false);
        this.title = jceInputStream.readString(2, false);
        this.openVipText = jceInputStream.readString(3, false);
        this.openVipBgColor = jceInputStream.readString(4, false);
        this.searchIconColor = jceInputStream.readString(5, false);
        this.startTime = jceInputStream.read(this.startTime, 6, false);
        this.endTime = jceInputStream.read(this.endTime, 7, false);
    }
}
