/*
 * Pairs an integer account type with an account id string as a minimal JCE struct: writeTo emits
 * type at tag 0 and accountId at tag 1, and readFrom requires both tags back.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExtentAccount extends JceStruct {
    public String accountId = "";
    public int type = 0;

    public ExtentAccount() {
    }

    public ExtentAccount(int type, String accountId) {
        this.type = type;
        this.accountId = accountId;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.accountId, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        this.accountId = jceInputStream.readString(1, true);
    }
}
