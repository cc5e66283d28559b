/*
 * Wraps a single int under tag 0; writeTo always writes it, and readFrom reads it as optional,
 * keeping the current value when the tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipH5GameConfigRequest extends JceStruct
{
    public int type = 0;

    public VipH5GameConfigRequest() {}

    public VipH5GameConfigRequest(int type)
    {
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream out)
    {
        out.write(this.type, 0);
    }

    @Override
    public void readFrom(JceInputStream in)
    {
        this.type = in.read(this.type, 0, false);
    }
}
