/*
 * Request carrying a player error code under tag 0 and a banned-check flag under tag 1, both ints
 * in JCE form.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AccountPlayPermissionRequest extends JceStruct {
    public int isCheckBannedOnly = 0;
    public int playerErrorCode = 0;

    public AccountPlayPermissionRequest() {
    }

    /**
     * Parameters follow tag order rather than the field declaration order, so playerErrorCode
     * comes first.
     */
    public AccountPlayPermissionRequest(int playerErrorCode, int isCheckBannedOnly) {
        this.playerErrorCode = playerErrorCode;
        this.isCheckBannedOnly = isCheckBannedOnly;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.playerErrorCode, 0);
        jceOutputStream.write(this.isCheckBannedOnly, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Both tags are optional on read. The current field value is passed as the fallback, which
        // is 0 for a freshly built request.
        this.playerErrorCode = jceInputStream.read(this.playerErrorCode, 0, false);
        this.isCheckBannedOnly = jceInputStream.read(this.isCheckBannedOnly, 1, false);
    }
}
