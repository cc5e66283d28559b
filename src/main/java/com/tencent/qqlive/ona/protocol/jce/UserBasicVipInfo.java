/*
 * Holds a user's VIP flag, annual-VIP flag, numeric level and icon string, and converts them to
 * and from a JCE tagged stream. writeTo and readFrom both use tags 0 to 3 in the same order, so
 * each field keeps the tag a peer expects.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserBasicVipInfo extends JceStruct {
    public boolean isVip;
    public boolean isAnnualVip;
    public int level;
    public String vipIcon;

    /**
     * Defaults are false, false, 0 and an empty icon string, which are the values writeTo sends if
     * the caller sets nothing.
     */
    public UserBasicVipInfo() {
        this.isVip = false;
        this.isAnnualVip = false;
        this.level = 0;
        this.vipIcon = "";
    }

    public UserBasicVipInfo(boolean isVip, boolean isAnnualVip, int level, String vipIcon) {
        this.isVip = false;
        this.isAnnualVip = false;
        this.level = 0;
        this.vipIcon = "";
        this.isVip = isVip;
        this.isAnnualVip = isAnnualVip;
        this.level = level;
        this.vipIcon = vipIcon;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.isVip, 0);
        jceOutputStream.write(this.isAnnualVip, 1);
        jceOutputStream.write(this.level, 2);
        // A null icon is left out of the stream, while the three primitive fields at tags 0 to 2
        // are always written.
        if (this.vipIcon != null) {
            jceOutputStream.write(this.vipIcon, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is read as optional, and each primitive read passes the current field value as
        // its default.
        this.isVip = jceInputStream.read(this.isVip, 0, false);
        this.isAnnualVip = jceInputStream.read(this.isAnnualVip, 1, false);
        this.level = jceInputStream.read(this.level, 2, false);
        this.vipIcon = jceInputStream.readString(3, false);
    }
}
