/*
 * Describes a device by platform type, push token, guid, device id and a source string, as a JCE
 * struct using tags 1 to 5. The platform type is required on read and always written; each string
 * is optional, written only when non-null and read back as null when its tag is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class STDevInfo extends JceStruct {
    public int wDevPlatType = 0;
    public String pushToken = "";
    public String guid = "";
    public String devid = "";
    public String strFromInfo = "";

    public STDevInfo() {
    }

    public STDevInfo(int wDevPlatType, String pushToken, String guid, String devid, String strFromInfo) {
        this.wDevPlatType = wDevPlatType;
        this.pushToken = pushToken;
        this.guid = guid;
        this.devid = devid;
        this.strFromInfo = strFromInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags start at 1, not 0, so any reader or writer of this struct must use the same
        // numbering.
        jceOutputStream.write(this.wDevPlatType, 1);
        if (this.pushToken != null) {
            jceOutputStream.write(this.pushToken, 2);
        }
        if (this.guid != null) {
            jceOutputStream.write(this.guid, 3);
        }
        if (this.devid != null) {
            jceOutputStream.write(this.devid, 4);
        }
        if (this.strFromInfo != null) {
            jceOutputStream.write(this.strFromInfo, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.wDevPlatType = jceInputStream.read(this.wDevPlatType, 1, true);
        this.pushToken = jceInputStream.readString(2, false);
        this.guid = jceInputStream.readString(3, false);
        this.devid = jceInputStream.readString(4, false);
        this.strFromInfo = jceInputStream.readString(5, false);
    }
}
