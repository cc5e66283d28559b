/*
 * JCE struct identifying an account by a type code at tag 0 and an id string at tag 1.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExtentAccount extends JceStruct {
    public int type = 0;
    public String accountId = "";

    public ExtentAccount() {

    }

    public ExtentAccount(int type, String accountId) {
        this.type = type;
        this.accountId = accountId;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        type = jceInputStream.read(type, 0, true);
        // Both tags are read as required, matching writeTo, which writes both fields
        // unconditionally.
        accountId = jceInputStream.readString(1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(type, 0);
        jceOutputStream.write(accountId, 1);
    }

}
