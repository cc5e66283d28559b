/*
 * Sends a request holding one AccountInfo struct under JCE tag 0. writeTo writes it without a null
 * check, and readFrom requires it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetEncrpyKeyRequest extends JceStruct {
    /**
     * Prototype AccountInfo passed to the stream so that tag 0 decodes into that struct type.
     */
    static AccountInfo cache_stIdolInfo = new AccountInfo();
    public AccountInfo stIdolInfo = null;

    public GetEncrpyKeyRequest() {
    }

    public GetEncrpyKeyRequest(AccountInfo stIdolInfo) {
        this.stIdolInfo = stIdolInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.stIdolInfo, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.stIdolInfo = (AccountInfo) jceInputStream.read(cache_stIdolInfo, 0, true);
    }
}
