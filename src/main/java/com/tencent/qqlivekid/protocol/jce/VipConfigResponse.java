/*
 * Holds a response made of an error code at JCE tag 0 and a string-to-string map at tag 1. The map
 * is written without a null check and read back as required, so both tags are expected in every
 * encoded message. The static cache_vipConfig map, seeded once in the static block, is the
 * prototype passed to the reader when it decodes tag 1.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class VipConfigResponse extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and passed as the prototype argument for tag 1 in readFrom. Its one
     * entry has String key and value types, matching vipConfig.
     */
    static Map<String, String> cache_vipConfig = new HashMap();
    public int errCode = 0;
    public Map<String, String> vipConfig = null;

    static {
        cache_vipConfig.put("", "");
    }

    public VipConfigResponse() {
    }

    public VipConfigResponse(int errCode, Map<String, String> vipConfig) {
        this.errCode = errCode;
        this.vipConfig = vipConfig;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public Map<String, String> getVipConfig() {
        return this.vipConfig;
    }

    public void setVipConfig(Map<String, String> vipConfig) {
        this.vipConfig = vipConfig;
    }

    /**
     * Returns false for null; otherwise it compares errCode and vipConfig through JceUtil.equals,
     * and both must match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        VipConfigResponse vipConfigResponse = (VipConfigResponse) o;
        if (!JceUtil.equals(this.errCode, vipConfigResponse.errCode) || !JceUtil.equals(this.vipConfig, vipConfigResponse.vipConfig)) {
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
        // Unlike the optional fields in the neighbouring structs, vipConfig is written without a
        // null check, and it is null by default until it is set or read.
        jceOutputStream.write(this.vipConfig, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Both flags are true, so tags 0 and 1 are both read as required fields.
        this.vipConfig = (Map) jceInputStream.read(cache_vipConfig, 1, true);
    }

    @Override
    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.errCode, "errCode");
        jceDisplayer.display(this.vipConfig, "vipConfig");
    }

    @Override
    public void displaySimple(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.displaySimple(this.errCode, true);
        // Passes true after errCode and false after the final field.
        jceDisplayer.displaySimple(this.vipConfig, false);
    }

    public String className() {
        return "jce.VipConfigResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VipConfigResponse";
    }
}
