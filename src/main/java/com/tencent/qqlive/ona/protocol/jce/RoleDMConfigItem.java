/*
 * Describes one role entry (id, head images, name, VIP level threshold, hint and type) as a JCE
 * struct with tags 0 to 7. Tags 0 to 2 are required when read and written unconditionally; the
 * rest are optional, with strings skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RoleDMConfigItem extends JceStruct {
    public String roleConfigId = "";//角色ID
    public String strHeadUrl = "";
    public String strSelectedHeadUrl = "";
    public String strName = "";
    public int lowVipDegree = 0;
    public String lowVipDegreePic = "";
    public String strHint = "";
    public int type = 0;

    public RoleDMConfigItem() {
    }

    public RoleDMConfigItem(String roleConfigId, String strHeadUrl, String strSelectedHeadUrl, String strName, int lowVipDegree, String lowVipDegreePic, String strHint, int type) {
        this.roleConfigId = roleConfigId;
        this.strHeadUrl = strHeadUrl;
        this.strSelectedHeadUrl = strSelectedHeadUrl;
        this.strName = strName;
        this.lowVipDegree = lowVipDegree;
        this.lowVipDegreePic = lowVipDegreePic;
        this.strHint = strHint;
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // roleConfigId, strHeadUrl and strSelectedHeadUrl are written without a null check, so
        // they must be non-null before writeTo.
        jceOutputStream.write(this.roleConfigId, 0);
        jceOutputStream.write(this.strHeadUrl, 1);
        jceOutputStream.write(this.strSelectedHeadUrl, 2);
        if (this.strName != null) {
            jceOutputStream.write(this.strName, 3);
        }
        // Primitive ints have no null state, so tags 4 and 7 are always written, even when 0.
        jceOutputStream.write(this.lowVipDegree, 4);
        if (this.lowVipDegreePic != null) {
            jceOutputStream.write(this.lowVipDegreePic, 5);
        }
        if (this.strHint != null) {
            jceOutputStream.write(this.strHint, 6);
        }
        jceOutputStream.write(this.type, 7);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads must follow the writeTo tag numbers; optional strings absent from the stream
        // become null, while absent ints keep their current value, such as 0 on a fresh instance.
        this.roleConfigId = jceInputStream.readString(0, true);
        this.strHeadUrl = jceInputStream.readString(1, true);
        this.strSelectedHeadUrl = jceInputStream.readString(2, true);
        this.strName = jceInputStream.readString(3, false);
        this.lowVipDegree = jceInputStream.read(this.lowVipDegree, 4, false);
        this.lowVipDegreePic = jceInputStream.readString(5, false);
        this.strHint = jceInputStream.readString(6, false);
        this.type = jceInputStream.read(this.type, 7, false);
    }
}
