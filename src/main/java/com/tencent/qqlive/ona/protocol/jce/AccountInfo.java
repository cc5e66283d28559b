/*
 * Pairs an account string with an int account type and serializes them under JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AccountInfo extends JceStruct {
    public String account = "";
    public int accounttype = 0;

    public AccountInfo() {
    }

    public AccountInfo(String account, int accounttype) {
        this.account = account;
        this.accounttype = accounttype;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // account is written without a null check, so it is expected to hold a string, the empty
        // default if nothing else.
        jceOutputStream.write(this.account, 0);
        jceOutputStream.write(this.accounttype, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Both tags are marked required here, so neither field falls back to its default the way
        // optional reads do.
        this.account = jceInputStream.readString(0, true);
        this.accounttype = jceInputStream.read(this.accounttype, 1, true);
    }
}
