/*
 * Models a response with an int error code and an optional String-to-String map named lines, as
 * Jce tags 0 and 1. errCode is written every time and required on read. lines is written only when
 * non-null and read as optional. Map decoding goes through a shared static prototype map, which a
 * static initializer seeds with one String key and String value to give the reader its key and
 * value types.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class QueryUserMarketDataResponse extends JceStruct implements Cloneable {
    public int errCode = 0;
    public Map<String, String> lines = null;

    public QueryUserMarketDataResponse() {
    }

    public QueryUserMarketDataResponse(int errCode, Map<String, String> lines) {
        this.errCode = errCode;
        this.lines = lines;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public Map<String, String> getLines() {
        return this.lines;
    }

    public void setLines(Map<String, String> lines) {
        this.lines = lines;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            QueryUserMarketDataResponse t = (QueryUserMarketDataResponse) o;
            return JceUtil.equals(this.errCode, t.errCode) && JceUtil.equals(this.lines, t.lines);
        }
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // Skipping a null map omits tag 1, which readFrom accepts because it reads tag 1 as
        // optional.
        if (this.lines != null) {
            _os.write(this.lines, 1);
        }

    }

    /**
     * A template map shared by all instances. Its one seeded entry is what readFrom uses for key
     * and value types, so it must stay populated.
     */
    static Map<String, String> cache_lines = new HashMap();

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // The existing lines map is not passed to the reader, so its old contents are replaced
        // rather than merged.
        this.lines = (Map) _is.read(cache_lines, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.lines, "lines");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.lines, false);
    }

    public String className() {
        return "jce.QueryUserMarketDataResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.QueryUserMarketDataResponse";
    }

    static {
        // The entry matters only for its String key and value types, not for its contents.
        cache_lines.put("", "");
    }
}
