/*
 * Wraps a single int flag as a JCE request, written at tag 0 and read back from it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VIPPayProductListRequest extends JceStruct {
    public int flag = 0;

    public VIPPayProductListRequest() {
    }

    public VIPPayProductListRequest(int flag) {
        this.flag = flag;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.flag, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current value is the fallback, so an absent tag 0 keeps flag unchanged.
        this.flag = jceInputStream.read(this.flag, 0, false);
    }
}
