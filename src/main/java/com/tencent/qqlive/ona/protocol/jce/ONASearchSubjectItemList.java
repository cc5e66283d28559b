/*
 * Holds a required list of recommend items at JCE tag 0 and optional report data at tag 1, with
 * writeTo and readFrom using the same tag numbers. The static templates give the reader the list
 * element type and the report struct type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchSubjectItemList extends JceStruct {
    static ArrayList<RecommendItem> cache_recommendList = new ArrayList<>();
    static ExtraReportKV cache_report;
    public ArrayList<RecommendItem> recommendList = null;
    public ExtraReportKV report = null;

    static {
        cache_recommendList.add(new RecommendItem());
        cache_report = new ExtraReportKV();
    }

    public ONASearchSubjectItemList() {
    }

    public ONASearchSubjectItemList(ArrayList<RecommendItem> recommendList, ExtraReportKV report) {
        this.recommendList = recommendList;
        this.report = report;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // recommendList has no null check, in line with its required read at tag 0.
        jceOutputStream.write(this.recommendList, 0);
        // A null report omits tag 1, so an instance with only a list serialises to tag 0 alone.
        ExtraReportKV extraReportKV = this.report;
        if (extraReportKV != null) {
            jceOutputStream.write(extraReportKV, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.recommendList = (ArrayList) jceInputStream.read(cache_recommendList, 0, true);
        this.report = (ExtraReportKV) jceInputStream.read(cache_report, 1, false);
    }
}
