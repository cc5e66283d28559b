/*
 * Decodes a required CommRsp at tag 0, followed by two optional AccountInfo structs: stFansInfo at
 * tag 1 and stIdolInfo at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckEncrpyResponse extends JceStruct {
    static CommRsp cache_stCommRsp = new CommRsp();
    /**
     * Two separate AccountInfo templates are kept, one per tag, though each only supplies the
     * struct type to the reader.
     */
    static AccountInfo cache_stFansInfo = new AccountInfo();
    static AccountInfo cache_stIdolInfo = new AccountInfo();
    public CommRsp stCommRsp = null;
    public AccountInfo stFansInfo = null;
    public AccountInfo stIdolInfo = null;

    public CheckEncrpyResponse() {
    }

    public CheckEncrpyResponse(CommRsp stCommRsp, AccountInfo stFansInfo, AccountInfo stIdolInfo) {
        this.stCommRsp = stCommRsp;
        this.stFansInfo = stFansInfo;
        this.stIdolInfo = stIdolInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // stCommRsp is written unconditionally to match its required read. The two AccountInfo
        // tags are emitted only when non-null.
        jceOutputStream.write(this.stCommRsp, 0);
        if (this.stFansInfo != null) {
            jceOutputStream.write(this.stFansInfo, 1);
        }
        if (this.stIdolInfo != null) {
            jceOutputStream.write(this.stIdolInfo, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.stCommRsp = (CommRsp) jceInputStream.read(cache_stCommRsp, 0, true);
        this.stFansInfo = (AccountInfo) jceInputStream.read(cache_stFansInfo, 1, false);
        this.stIdolInfo = (AccountInfo) jceInputStream.read(cache_stIdolInfo, 2, false);
    }
}
