/*
 * Request struct with a single optional int flag under tag 0; on read a missing tag keeps the
 * current value, which is 0 for a fresh instance, while writeTo always emits it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FilterTabListRequest extends JceStruct
{
    public int flag;

    public FilterTabListRequest() {
        this.flag = 0;
    }

    public FilterTabListRequest(final int flag) {
        this.flag = 0;
        this.flag = flag;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.flag = jceInputStream.read(this.flag, 0, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.flag, 0);
    }
}
