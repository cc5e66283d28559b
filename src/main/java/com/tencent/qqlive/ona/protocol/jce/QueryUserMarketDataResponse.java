/*
 * Holds an error code under tag 0 and an optional string-to-string map under tag 1. readFrom
 * decodes the map using the static template map.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.util.HashMap;
import java.util.Map;

public final class QueryUserMarketDataResponse extends com.qq.taf.jce.JceStruct
{
    public QueryUserMarketDataResponse()
    {
        errCode = 0;
        lines = null;
    }

    public QueryUserMarketDataResponse(int errCode, Map<String, String> lines)
    {
        this.errCode = 0;
        this.lines = null;
        this.errCode = errCode;
        this.lines = lines;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        // A null map is not written, so the reader sees tag 1 as absent.
        if(lines != null)
            jceoutputstream.write(lines, 1);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        errCode = jceinputstream.read(errCode, 0, true);
        // The template map guides decoding; the decoded map is a new value assigned to lines.
        lines = (Map)jceinputstream.read(cache_lines, 1, false);
    }

    public int errCode;
    public Map<String, String> lines;
    static Map<String, String> cache_lines = new HashMap<>();

    static 
    {
        // The single empty key and value pair tells the reader that both keys and values are
        // strings.
        cache_lines.put("", "");
    }
}
