/*
 * Encodes a filter as a JCE struct: a required list of filter items under tag 0, then optional
 * report, type and data-key strings and an exposure report struct under tags 1 to 4. readFrom
 * decodes the same tags in the same order, using the static one-item list and the sample report as
 * type templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoFilter extends JceStruct {
    static ArrayList<VideoFilterItem> cache_filterItemList;
    static ExtraReportKV cache_exposureReport;
    public ArrayList<VideoFilterItem> filterItemList = null;
    public String reportParam = "";
    public String type = "";
    public String dataKey = "";
    public ExtraReportKV exposureReport = null;

    static {
        cache_filterItemList = new ArrayList<>();
        cache_filterItemList.add(new VideoFilterItem());
        cache_exposureReport = new ExtraReportKV();
    }

    public VideoFilter() {
    }

    public VideoFilter(ArrayList<VideoFilterItem> filterItemList, String reportParam, String type, String dataKey, ExtraReportKV exposureReport) {
        this.filterItemList = filterItemList;
        this.reportParam = reportParam;
        this.type = type;
        this.dataKey = dataKey;
        this.exposureReport = exposureReport;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written with no null check, matching the required read of tag 0, so filterItemList must
        // be set before writeTo. A VideoFilter from the no-argument constructor has it null.
        jceOutputStream.write(this.filterItemList, 0);
        if (this.reportParam != null) {
            jceOutputStream.write(this.reportParam, 1);
        }
        if (this.type != null) {
            jceOutputStream.write(this.type, 2);
        }
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 3);
        }
        if (this.exposureReport != null) {
            jceOutputStream.write(this.exposureReport, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as required, and the cache list's single VideoFilterItem fixes the element
        // type. The other four tags may be absent.
        this.filterItemList = (ArrayList) jceInputStream.read(cache_filterItemList, 0, true);
        this.reportParam = jceInputStream.readString(1, false);
        this.type = jceInputStream.readString(2, false);
        this.dataKey = jceInputStream.readString(3, false);
        this.exposureReport = (ExtraReportKV) jceInputStream.read(cache_exposureReport, 4, false);
    }
}
