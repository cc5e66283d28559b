/*
 * Encodes an error code under tag 0 and a string-to-string map under tag 1, and readFrom reads
 * both with the required flag set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VipConfigResponse extends JceStruct
{
    /**
     * A static sample map with one entry, shared by all instances, from which the reader takes the
     * key and value types for tag 1.
     */
    static Map<String, String> cache_vipConfig = new HashMap();
    public int errCode = 0;
    public Map<String, String> vipConfig = null;

    public VipConfigResponse() {}

    public VipConfigResponse(int errCode, Map<String, String> vipConfig)
    {
        this.errCode = errCode;
        this.vipConfig = vipConfig;
    }

    static
    {
        cache_vipConfig.put("", "");
    }

    @Override
    public void writeTo(JceOutputStream out)
    {
        out.write(this.errCode, 0);
        // Written without a null check while the field starts out null, so vipConfig must be set
        // before writeTo is called.
        out.write(this.vipConfig, 1);
    }

    @Override
    public void readFrom(JceInputStream in)
    {
        this.errCode = in.read(this.errCode, 0, true);
        this.vipConfig = ((Map)in.read(cache_vipConfig, 1, true));
    }
}
