/*
 * Sends two key strings and an optional nickname under JCE tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckEncrpyRequest extends JceStruct {
    public String strKey1 = "";
    public String strKey2 = "";
    public String strNickname = "";

    public CheckEncrpyRequest() {
    }

    public CheckEncrpyRequest(String strKey1, String strKey2, String strNickname) {
        this.strKey1 = strKey1;
        this.strKey2 = strKey2;
        this.strNickname = strNickname;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // The two key tags are written without null checks, and readFrom requires them. Only
        // strNickname, which is optional on read, is skipped when null.
        jceOutputStream.write(this.strKey1, 0);
        jceOutputStream.write(this.strKey2, 1);
        if (this.strNickname != null) {
            jceOutputStream.write(this.strNickname, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.strKey1 = jceInputStream.readString(0, true);
        this.strKey2 = jceInputStream.readString(1, true);
        // strNickname is replaced by the decoded value even when tag 2 is absent.
        this.strNickname = jceInputStream.readString(2, false);
    }
}
