/*
 * Carries a single int, test, in JCE form: writeTo emits it under tag 0, and readFrom reads that
 * same tag back as a required field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AccountBindInfoRequest extends JceStruct {
    public int test = 0;

    public AccountBindInfoRequest() {
    }

    public AccountBindInfoRequest(int test) {
        this.test = test;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.test, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.test = jceInputStream.read(this.test, 0, true);
    }
}
