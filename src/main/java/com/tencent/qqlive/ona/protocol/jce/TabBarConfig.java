/*
 * Holds tab bar styling, namely a background image and color, normal and selected VIP icons, text
 * and icon colors, and a start and end time, encoded as JCE tags 0 to 7. Every tag is optional on
 * read. The six strings are skipped on write when null, while the two long times are always
 * written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TabBarConfig extends JceStruct {

    public String bgUrl;

    /**
     * 底部背景颜色
     */
    public String bgColor;

    /**
     * 底部VIP图标（未选中状态）
     */
    public String vipIconNormal;

    /**
     * 底部VIP图标（选中状态）
     */
    public String vipIconSelected;

    /**
     * 角标文字颜色值
     */
    public String textColor;

    /**
     * 角标背景颜色值
     */
    public String iconColor;

    /**
     * 生效开始时间戳
     */
    public long startTime;

    /**
     * 生效结束时间戳
     */
    public long endTime;

    /**
     * Strings default to empty and both times to 0L, so a default instance writes all eight tags.
     */
    public TabBarConfig() {
        this.bgUrl = "";
        this.bgColor = "";
        this.vipIconNormal = "";
        this.vipIconSelected = "";
        this.textColor = "";
        this.iconColor = "";
        this.startTime = 0L;
        this.endTime = 0L;
    }

    public TabBarConfig(String bgUrl, String bgColor, String vipIconNormal, String vipIconSelected, String textColor, String iconColor, long startTime, long endTime) {
        this.bgUrl = bgUrl;
        this.bgColor = bgColor;
        this.vipIconNormal = vipIconNormal;
        this.vipIconSelected = vipIconSelected;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (null != this.bgUrl) {
            os.write(this.bgUrl, 0);
        }
        if (null != this.bgColor) {
            os.write(this.bgColor, 1);
        }
        if (null != this.vipIconNormal) {
            os.write(this.vipIconNormal, 2);
        }
        if (null != this.vipIconSelected) {
            os.write(this.vipIconSelected, 3);
        }
        if (null != this.textColor) {
            os.write(this.textColor, 4);
        }
        if (null != this.iconColor) {
            os.write(this.iconColor, 5);
        }
        // Because the fields are long, Java picks the long overloads of write here and of read in
        // readFrom, so both sides encode and decode the times as longs.
        os.write(this.startTime, 6);
        os.write(this.endTime, 7);
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.bgUrl = is.readString(0, false);
        this.bgColor = is.readString(1, false);
        this.vipIconNormal = is.readString(2, false);
        this.vipIconSelected = is.readString(3, false);
        this.textColor = is.readString(4, false);
        this.iconColor = is.readString(5, false);
        // A missing tag 6 or 7 keeps the field's current value, 0L on a freshly built instance.
        this.startTime = is.read(this.startTime, 6, false);
        this.endTime = is.read(this.endTime, 7, false);
    }
}
