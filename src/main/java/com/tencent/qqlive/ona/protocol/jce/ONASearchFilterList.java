/*
 * Holds a required list of search filter items plus optional report data, serialised as JCE tags 0
 * and 1, and writeTo and readFrom must agree on these tag numbers. The static templates tell the
 * reader the list's element type and the report's struct type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchFilterList extends JceStruct {
    static ArrayList<SearchFilterItem> cache_itemList = new ArrayList<>();
    static ExtraReportKV cache_report;
    public ArrayList<SearchFilterItem> itemList = null;
    public ExtraReportKV report = null;

    static {
        // This one template element is what lets the reader decode tag 0 as a list of
        // SearchFilterItem.
        cache_itemList.add(new SearchFilterItem());
        cache_report = new ExtraReportKV();
    }

    public ONASearchFilterList() {
    }

    public ONASearchFilterList(ArrayList<SearchFilterItem> itemList, ExtraReportKV report) {
        this.itemList = itemList;
        this.report = report;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // itemList is written without a null check, matching its required read at tag 0.
        jceOutputStream.write(this.itemList, 0);
        ExtraReportKV extraReportKV = this.report;
        if (extraReportKV != null) {
            jceOutputStream.write(extraReportKV, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 0, true);
        this.report = (ExtraReportKV) jceInputStream.read(cache_report, 1, false);
    }
}
