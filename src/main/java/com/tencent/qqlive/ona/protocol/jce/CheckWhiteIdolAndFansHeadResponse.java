/*
 * Response made of a required CommRsp at tag 0, an optional AccountState at tag 1 and two optional
 * strings at tags 2 and 3. writeTo always emits the CommRsp and skips the other three when null.
 * readFrom decodes the nested structs by passing the static template instances to the reader and
 * casting the results.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckWhiteIdolAndFansHeadResponse extends JceStruct {
    /**
     * Shared by every instance; they serve as the type templates readFrom passes for tags 0 and 1.
     */
    static CommRsp cache_stCommRsp = new CommRsp();
    static AccountState cache_stIdolState = new AccountState();
    public CommRsp stCommRsp;
    public AccountState stIdolState;
    public String strKey1;
    public String strRewardUrl;

    public CheckWhiteIdolAndFansHeadResponse() {
        this.stCommRsp = null;
        this.stIdolState = null;
        this.strKey1 = "";
        this.strRewardUrl = "";
    }

    public CheckWhiteIdolAndFansHeadResponse(CommRsp stCommRsp, AccountState stIdolState, String strKey1, String strRewardUrl) {
        this.stCommRsp = null;
        this.stIdolState = null;
        this.strKey1 = "";
        this.strRewardUrl = "";
        this.stCommRsp = stCommRsp;
        this.stIdolState = stIdolState;
        this.strKey1 = strKey1;
        this.strRewardUrl = strRewardUrl;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // stCommRsp is written without a guard, so it must be non-null before serialising; the
        // no-argument constructor leaves it null.
        jceOutputStream.write(this.stCommRsp, 0);
        if (this.stIdolState != null) {
            jceOutputStream.write(this.stIdolState, 1);
        }
        if (this.strKey1 != null) {
            jceOutputStream.write(this.strKey1, 2);
        }
        if (this.strRewardUrl != null) {
            jceOutputStream.write(this.strRewardUrl, 3);
        }
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.stCommRsp = (CommRsp) jceInputStream.read(cache_stCommRsp, 0, true);
        this.stIdolState = (AccountState) jceInputStream.read(cache_stIdolState, 1, false);
        this.strKey1 = jceInputStream.readString(2, false);
        this.strRewardUrl = jceInputStream.readString(3, false);
    }
}
