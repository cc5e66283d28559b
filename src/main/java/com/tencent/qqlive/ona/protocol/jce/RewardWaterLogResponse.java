/*
 * Wraps one CommRsp as a JCE response struct: writeTo puts it under tag 0, and readFrom reads it
 * back from tag 0 as a required field, so a stream without it fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RewardWaterLogResponse extends JceStruct {
    static CommRsp cache_stCommRsp = new CommRsp();
    public CommRsp stCommRsp = null;

    public RewardWaterLogResponse() {
    }

    public RewardWaterLogResponse(CommRsp commRsp) {
        this.stCommRsp = commRsp;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // stCommRsp is written with no null check, so it must be set before serializing.
        jceOutputStream.write(this.stCommRsp, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.stCommRsp = (CommRsp) jceInputStream.read(cache_stCommRsp, 0, true);
    }
}
