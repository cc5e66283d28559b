/*
 * Sends a single data key string at JCE tag 0, omitted on write when null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserProfilePageRequest extends JceStruct
{
    public String dataKey;

    public UserProfilePageRequest()
    {
        this.dataKey = "";
    }

    public UserProfilePageRequest(String dataKey)
    {
        this.dataKey = "";
        this.dataKey = dataKey;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        if (this.dataKey != null)
        {
            jceOutputStream.write(this.dataKey, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        // readString takes no default argument, so the previous dataKey is not passed to the
        // stream as a fallback.
        this.dataKey = jceInputStream.readString(0, false);
    }
}
