/*
 * Holds a response made of an error code at tag 0, a string-to-long map at tag 1 and a
 * string-to-string map at tag 2. writeTo emits each map only when it is non-null. readFrom reads
 * both maps as optional and passes the static cache_ maps to the reader as prototype arguments.
 * All instances share those two static maps, which the static block fills once when the class
 * loads.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class VipCommonMsgResponse extends JceStruct implements Cloneable {
    /**
     * Prototype argument for decoding tag 1 in readFrom, shared by every instance. Its one entry
     * has a String key and a Long value, the same types as numberMap.
     */
    static Map<String, Long> cache_numberMap = new HashMap();
    static Map<String, String> cache_stringMap = new HashMap();
    public int errCode = 0;
    public Map<String, Long> numberMap = null;
    public Map<String, String> stringMap = null;

    static {
        cache_numberMap.put("", 0L);
        cache_stringMap.put("", "");
    }

    public VipCommonMsgResponse() {
    }

    public VipCommonMsgResponse(int errCode, Map<String, Long> numberMap, Map<String, String> stringMap) {
        this.errCode = errCode;
        this.numberMap = numberMap;
        this.stringMap = stringMap;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public Map<String, Long> getNumberMap() {
        return this.numberMap;
    }

    public void setNumberMap(Map<String, Long> numberMap) {
        this.numberMap = numberMap;
    }

    public Map<String, String> getStringMap() {
        return this.stringMap;
    }

    public void setStringMap(Map<String, String> stringMap) {
        this.stringMap = stringMap;
    }

    /**
     * Returns false for null; otherwise it compares errCode and both maps through JceUtil.equals,
     * and all three must match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        VipCommonMsgResponse vipCommonMsgResponse = (VipCommonMsgResponse) o;
        if (!JceUtil.equals(this.errCode, vipCommonMsgResponse.errCode) || !JceUtil.equals(this.numberMap, vipCommonMsgResponse.numberMap) || !JceUtil.equals(this.stringMap, vipCommonMsgResponse.stringMap)) {
            return false;
        }
        return true;
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances share one hash code.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to super.clone() and returns null if CloneNotSupportedException is thrown.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Both maps default to null, so a response built with the no-argument constructor encodes
        // only tag 0 until a map is set.
        if (this.numberMap != null) {
            jceOutputStream.write(this.numberMap, 1);
        }
        if (this.stringMap != null) {
            jceOutputStream.write(this.stringMap, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required and tags 1 and 2 are optional. Each map read returns Object, which is
        // cast to the raw Map type and stored.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.numberMap = (Map) jceInputStream.read(cache_numberMap, 1, false);
        this.stringMap = (Map) jceInputStream.read(cache_stringMap, 2, false);
    }

    @Override
    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.errCode, "errCode");
        jceDisplayer.display(this.numberMap, "numberMap");
        jceDisplayer.display(this.stringMap, "stringMap");
    }

    @Override
    public void displaySimple(StringBuilder sb, int indent) {
        // The last field passes false and the others pass true, so the separator flag is not set
        // after the final field.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.displaySimple(this.errCode, true);
        jceDisplayer.displaySimple(this.numberMap, true);
        jceDisplayer.displaySimple(this.stringMap, false);
    }

    public String className() {
        return "jce.VipCommonMsgResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VipCommonMsgResponse";
    }
}
