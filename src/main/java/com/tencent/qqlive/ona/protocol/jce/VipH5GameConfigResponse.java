/*
 * Encodes a response holding an error code, an H5GameConfigData object, a server time and a data
 * version under tags 0 to 3. writeTo skips the object and the version when they are null. readFrom
 * requires only errCode and decodes the nested object through a shared static prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipH5GameConfigResponse extends JceStruct
{
    static H5GameConfigData cache_h5GameConfigData = new H5GameConfigData();
    public int errCode = 0;
    public H5GameConfigData h5GameConfigData = null;
    public long serverTime = 0L;
    public String dataVersion = "";

    public VipH5GameConfigResponse() {}

    public VipH5GameConfigResponse(int errCode, H5GameConfigData h5GameConfigData, long serverTime, String dataVersion)
    {
        this.errCode = errCode;
        this.h5GameConfigData = h5GameConfigData;
        this.serverTime = serverTime;
        this.dataVersion = dataVersion;
    }

    @Override
    public void writeTo(JceOutputStream out)
    {
        out.write(this.errCode, 0);
        if (this.h5GameConfigData != null)
            out.write(this.h5GameConfigData, 1);
        out.write(this.serverTime, 2);
        if (this.dataVersion != null)
            out.write(this.dataVersion, 3);
    }

    @Override
    public void readFrom(JceInputStream in)
    {
        this.errCode = in.read(this.errCode, 0, true);
        this.h5GameConfigData = ((H5GameConfigData)in.read(cache_h5GameConfigData, 1, false));
        // serverTime is a long that writeTo always sends; if tag 2 is absent, the current value is
        // kept, which is 0 on a fresh object.
        this.serverTime = in.read(this.serverTime, 2, false);
        this.dataVersion = in.readString(3, false);
    }
}
