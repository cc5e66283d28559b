/*
 * Wraps a required list of FanTuanLatestRankItem records and two optional reporting strings,
 * written and read as JCE tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiEntryList extends JceStruct {
    /**
     * Template for tag 0. The static block gives it one empty FanTuanLatestRankItem so the reader
     * knows the element type.
     */
    static ArrayList<FanTuanLatestRankItem> cache_entryList = new ArrayList<>();
    public ArrayList<FanTuanLatestRankItem> entryList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_entryList.add(new FanTuanLatestRankItem());
    }

    public ONADokiEntryList() {
    }

    public ONADokiEntryList(ArrayList<FanTuanLatestRankItem> entryList, String reportKey, String reportParams) {
        this.entryList = entryList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // No null check here because tag 0 is read as required; entryList must hold a list before
        // writeTo.
        jceOutputStream.write(this.entryList, 0);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.entryList = (ArrayList) jceInputStream.read(cache_entryList, 0, true);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }
}
