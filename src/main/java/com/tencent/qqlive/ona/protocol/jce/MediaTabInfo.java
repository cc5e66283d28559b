/*
 * Describes one tab with a title, a dataKey, a byte isSelected flag and two report strings,
 * encoded under JCE tags 0 to 4. title and dataKey are always written and are required on read.
 * isSelected is always written but is optional on read. The two report strings are optional on
 * both sides.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MediaTabInfo extends JceStruct {
    public String title;
    public String dataKey;
    public byte isSelected;
    public String reportKey;
    public String reportParams;

    public MediaTabInfo() {
        this.title = "";
        this.dataKey = "";
        this.isSelected = 0;
        this.reportKey = "";
        this.reportParams = "";
    }

    public MediaTabInfo(String title, String dataKey, byte isSelected, String reportKey, String reportParams) {
        this.title = "";
        this.dataKey = "";
        this.isSelected = 0;
        this.reportKey = "";
        this.reportParams = "";
        this.title = title;
        this.dataKey = dataKey;
        this.isSelected = isSelected;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.dataKey, 1);
        jceOutputStream.write(this.isSelected, 2);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.dataKey = jceInputStream.readString(1, true);
        // isSelected is passed as its own fallback, so a missing tag 2 keeps the current byte,
        // which is 0 on a new object.
        this.isSelected = jceInputStream.read(this.isSelected, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }
}
