/*
 * Wraps a list of DokiDynamicItem records with two reporting strings and maps them onto JCE tags 0
 * to 2. All tags are optional: nulls are skipped on write, and no tag is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiDynamic extends JceStruct {
    /**
     * Template list shared by all instances. The static block adds one empty DokiDynamicItem so
     * the reader can tell the element type of tag 0.
     */
    static ArrayList<DokiDynamicItem> cache_dokiDynamicItemList = new ArrayList<>();
    public ArrayList<DokiDynamicItem> dokiDynamicItemList = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_dokiDynamicItemList.add(new DokiDynamicItem());
    }

    public ONADokiDynamic() {
    }

    /**
     * Keeps the caller's list rather than a copy.
     */
    public ONADokiDynamic(ArrayList<DokiDynamicItem> dokiDynamicItemList, String reportKey, String reportParams) {
        this.dokiDynamicItemList = dokiDynamicItemList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dokiDynamicItemList != null) {
            jceOutputStream.write(this.dokiDynamicItemList, 0);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dokiDynamicItemList = (ArrayList) jceInputStream.read(cache_dokiDynamicItemList, 0, false);
        this.reportKey = jceInputStream.readString(1, false);
        this.reportParams = jceInputStream.readString(2, false);
    }
}
