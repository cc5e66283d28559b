/*
 * Holds price strings, a count string, two optional nested info structs and two report strings,
 * and encodes them as JCE tags 0 to 8. The five strings at tags 0 to 4 are always written and are
 * required on reading. The two nested structs and the report strings are optional and are skipped
 * on write when null. readFrom uses the static prototypes to decode tags 5 and 6.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAKnowledgePayBar extends JceStruct {
    /**
     * Decoding prototypes for tags 5 and 6, shared by all instances and used only to tell the
     * decoder which struct to build.
     */
    static KnowledgePayBarSingleInfo cache_singleInfo = new KnowledgePayBarSingleInfo();
    static KnowledgePayBarVipOnlyInfo cache_vipOnlyInfo = new KnowledgePayBarVipOnlyInfo();
    public String iapOriginPrice = "";
    public String iapVipPrice = "";
    public String originPrice = "";
    public String reportKey = "";
    public String reportParams = "";
    public KnowledgePayBarSingleInfo singleInfo = null;
    public String vidCountString = "";
    public KnowledgePayBarVipOnlyInfo vipOnlyInfo = null;
    public String vipPrice = "";

    public ONAKnowledgePayBar() {
    }

    /**
     * Parameters follow tag order 0 to 8 rather than field declaration order, so the two nested
     * structs come sixth and seventh.
     */
    public ONAKnowledgePayBar(String originPrice, String vipPrice, String iapOriginPrice, String iapVipPrice, String vidCountString, KnowledgePayBarSingleInfo knowledgePayBarSingleInfo, KnowledgePayBarVipOnlyInfo knowledgePayBarVipOnlyInfo, String reportKey, String reportParams) {
        this.originPrice = originPrice;
        this.vipPrice = vipPrice;
        this.iapOriginPrice = iapOriginPrice;
        this.iapVipPrice = iapVipPrice;
        this.vidCountString = vidCountString;
        this.singleInfo = knowledgePayBarSingleInfo;
        this.vipOnlyInfo = knowledgePayBarVipOnlyInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    /**
     * Tag numbers here are the wire contract and must match readFrom field for field.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.originPrice, 0);
        jceOutputStream.write(this.vipPrice, 1);
        jceOutputStream.write(this.iapOriginPrice, 2);
        jceOutputStream.write(this.iapVipPrice, 3);
        jceOutputStream.write(this.vidCountString, 4);
        if (this.singleInfo != null) {
            jceOutputStream.write(this.singleInfo, 5);
        }
        if (this.vipOnlyInfo != null) {
            jceOutputStream.write(this.vipOnlyInfo, 6);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 7);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 8);
        }
    }

    /**
     * If any of tags 0 to 4 is missing the read fails; tags 5 to 8 may be absent without error.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.originPrice = jceInputStream.readString(0, true);
        this.vipPrice = jceInputStream.readString(1, true);
        this.iapOriginPrice = jceInputStream.readString(2, true);
        this.iapVipPrice = jceInputStream.readString(3, true);
        this.vidCountString = jceInputStream.readString(4, true);
        this.singleInfo = (KnowledgePayBarSingleInfo) jceInputStream.read(cache_singleInfo, 5, false);
        this.vipOnlyInfo = (KnowledgePayBarVipOnlyInfo) jceInputStream.read(cache_vipOnlyInfo, 6, false);
        this.reportKey = jceInputStream.readString(7, false);
        this.reportParams = jceInputStream.readString(8, false);
    }
}
