/*
 * Response message carrying a common response block, a key string and a domain string under JCE
 * tags 0 to 2. writeTo and readFrom must use the same tag numbers, and only the domain may be
 * absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetEncrpyKeyResponse extends JceStruct {

    /**
     * Shared prototype passed to the decoder so it knows which struct type to build for tag 0.
     */
    static CommRsp cache_stCommRsp = new CommRsp();
    public CommRsp stCommRsp = null;
    public String strEncrpyKey = "";

    public String sDomain = "";

    public GetEncrpyKeyResponse() {
    }

    public GetEncrpyKeyResponse(CommRsp stCommRsp, String strEncrpyKey, String sDomain) {
        this.stCommRsp = stCommRsp;
        this.strEncrpyKey = strEncrpyKey;
        this.sDomain = sDomain;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.stCommRsp, 0);
        jceOutputStream.write(this.strEncrpyKey, 1);
        // A null domain omits tag 2. readFrom reads tag 2 as optional to match, while tags 0 and 1
        // are written unguarded and read as required.
        if (this.sDomain != null) {
            jceOutputStream.write(this.sDomain, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.stCommRsp = (CommRsp) jceInputStream.read(cache_stCommRsp, 0, true);
        this.strEncrpyKey = jceInputStream.readString(1, true);
        this.sDomain = jceInputStream.readString(2, false);
    }
}
