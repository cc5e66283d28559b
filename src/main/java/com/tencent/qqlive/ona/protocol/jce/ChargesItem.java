/*
 * Describes one charge entry as a JCE struct: property type, amount, icon, unit and description
 * under tags 0 to 4. Only propertyType and num are required on read; the three strings are
 * optional and are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChargesItem extends JceStruct {
    public String unit = "";
    public String icon = "";
    public String desc = "";
    public long num = 0;
    public int propertyType = 0;
    public ChargesItem() {
    }

    public ChargesItem(int propertyType, long num, String icon, String unit, String desc) {
        this.propertyType = propertyType;
        this.num = num;
        this.icon = icon;
        this.unit = unit;
        this.desc = desc;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.propertyType, 0);
        jceOutputStream.write(this.num, 1);
        if (this.icon != null) {
            jceOutputStream.write(this.icon, 2);
        }
        if (this.unit != null) {
            jceOutputStream.write(this.unit, 3);
        }
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Decoding fails on a message without tag 0 or 1, so writers must always emit both, which
        // writeTo does without any condition.
        this.propertyType = jceInputStream.read(this.propertyType, 0, true);
        this.num = jceInputStream.read(this.num, 1, true);
        this.icon = jceInputStream.readString(2, false);
        this.unit = jceInputStream.readString(3, false);
        this.desc = jceInputStream.readString(4, false);
    }
}
