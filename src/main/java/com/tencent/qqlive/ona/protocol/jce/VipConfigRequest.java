/*
 * Wraps a single int under tag 0; writeTo always writes it, and readFrom reads it as optional,
 * keeping the current value when the tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipConfigRequest extends JceStruct
{
    public int test = 0;

    public VipConfigRequest() {}

    public VipConfigRequest(int test)
    {
        this.test = test;
    }

    @Override
    public void writeTo(JceOutputStream out)
    {
        out.write(this.test, 0);
    }

    @Override
    public void readFrom(JceInputStream in)
    {
        this.test = in.read(this.test, 0, false);
    }
}
