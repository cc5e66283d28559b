/*
 * Describes an action: a URL, cache and pre-read type bytes, reporting strings and a list of extra
 * report key-value pairs, under JCE tags 0 to 6. url, cacheType and preReadType are written every
 * time and are marked required on read. The four later fields are optional and are left out of the
 * output when null. Other structs here keep a static Action as the prototype for decoding nested
 * actions.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class Action extends JceStruct {
    static ArrayList<ExtraReportKV> cache_extraReportKVs;
    public byte cacheType = 0;
    public ArrayList<ExtraReportKV> extraReportKVs = null;
    public byte preReadType = 0;
    public String reportEventId = "";
    public String reportKey = "";
    public String reportParams = "";
    public String url = "";

    static {
        // Single-element list whose ExtraReportKV tells the decoder the element type for tag 5.
        ArrayList<ExtraReportKV> arrayList = new ArrayList<>();
        cache_extraReportKVs = arrayList;
        arrayList.add(new ExtraReportKV());
    }

    public Action() {
    }

    /**
     * Parameters follow tag order 0 to 6.
     */
    public Action(String url, byte cacheType, byte preReadType, String reportParams, String reportKey, ArrayList<ExtraReportKV> extraReportKVs, String reportEventId) {
        this.url = url;
        this.cacheType = cacheType;
        this.preReadType = preReadType;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.extraReportKVs = extraReportKVs;
        this.reportEventId = reportEventId;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // url has no null check here, unlike the reporting strings, and readFrom treats tag 0 as
        // required.
        jceOutputStream.write(this.url, 0);
        jceOutputStream.write(this.cacheType, 1);
        jceOutputStream.write(this.preReadType, 2);
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.extraReportKVs != null) {
            jceOutputStream.write(this.extraReportKVs, 5);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 6);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.url = jceInputStream.readString(0, true);
        // The byte reads pass the current field value as their fallback. Tags 1 and 2 are still
        // marked required.
        this.cacheType = jceInputStream.read(this.cacheType, 1, true);
        this.preReadType = jceInputStream.read(this.preReadType, 2, true);
        this.reportParams = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        // Raw cast to ArrayList. The element type comes from cache_extraReportKVs.
        this.extraReportKVs = (ArrayList) jceInputStream.read(cache_extraReportKVs, 5, false);
        this.reportEventId = jceInputStream.readString(6, false);
    }
}
