/*
 * Carries a single integer type at JCE tag 0, which writeTo always writes and readFrom reads as
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCenterVipEntryRequest extends JceStruct
{
    public int type;

    public UserCenterVipEntryRequest()
    {
        this.type = 0;
    }

    public UserCenterVipEntryRequest(int type)
    {
        this.type = 0;
        this.type = type;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.type, 0);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        // If tag 0 is missing, the current value is kept, which is 0 on a new object.
        this.type = jceInputStream.read(this.type, 0, false);
    }
}
