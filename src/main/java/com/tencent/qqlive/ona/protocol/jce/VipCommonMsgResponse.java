/*
 * Encodes a response carrying an error code, two maps, extra report pairs, a data version and a
 * list of VipCommonMsg records. writeTo always puts errCode under tag 0 and writes each remaining
 * field under tags 1 to 5 only when it is non-null. readFrom reads the same tags and requires only
 * tag 0. The static cache prototypes are built once per class and give the reader the key, value
 * and element types for the collection tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VipCommonMsgResponse extends JceStruct
{
    static Map<String, Long> cache_numberMap = new HashMap();
    static Map<String, String> cache_stringMap;
    static ArrayList<ExtraReportKV> cache_extraReportKVs;
    static ArrayList<VipCommonMsg> cache_vipCommonMsgs;
    public int errCode = 0;
    public Map<String, Long> numberMap = null;
    public Map<String, String> stringMap = null;
    public ArrayList<ExtraReportKV> extraReportKVs = null;
    public String dataVersion = "";
    public ArrayList<VipCommonMsg> vipCommonMsgs = null;

    public VipCommonMsgResponse() {}

    public VipCommonMsgResponse(int errCode, Map<String, Long> numberMap, Map<String, String> stringMap, ArrayList<ExtraReportKV> extraReportKVs, String dataVersion, ArrayList<VipCommonMsg> vipCommonMsgs)
    {
        this.errCode = errCode;
        this.numberMap = numberMap;
        this.stringMap = stringMap;
        this.extraReportKVs = extraReportKVs;
        this.dataVersion = dataVersion;
        this.vipCommonMsgs = vipCommonMsgs;
    }

    /**
     * Each map and list gets exactly one sample entry so that the reader has a key, value or
     * element type to decode with. Class initialization completes before any readFrom call can use
     * these caches.
     */
    static
    {
        cache_numberMap.put("", Long.valueOf(0L));
        cache_stringMap = new HashMap();
        cache_stringMap.put("", "");
        cache_extraReportKVs = new ArrayList();
        ExtraReportKV reportKV = new ExtraReportKV();
        cache_extraReportKVs.add(reportKV);
        cache_vipCommonMsgs = new ArrayList();
        VipCommonMsg commonMsg = new VipCommonMsg();
        cache_vipCommonMsgs.add(commonMsg);
    }

    @Override
    public void writeTo(JceOutputStream out)
    {
        out.write(this.errCode, 0);
        if (this.numberMap != null)
            out.write(this.numberMap, 1);
        if (this.stringMap != null)
            out.write(this.stringMap, 2);
        if (this.extraReportKVs != null)
            out.write(this.extraReportKVs, 3);
        if (this.dataVersion != null)
            out.write(this.dataVersion, 4);
        if (this.vipCommonMsgs != null)
            out.write(this.vipCommonMsgs, 5);
    }

    @Override
    public void readFrom(JceInputStream in)
    {
        this.errCode = in.read(this.errCode, 0, true);
        this.numberMap = ((Map)in.read(cache_numberMap, 1, false));
        this.stringMap = ((Map)in.read(cache_stringMap, 2, false));
        this.extraReportKVs = ((ArrayList)in.read(cache_extraReportKVs, 3, false));
        this.dataVersion = in.readString(4, false);
        this.vipCommonMsgs = ((ArrayList)in.read(cache_vipCommonMsgs, 5, false));
    }
}
