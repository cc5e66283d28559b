/*
 * Groups the exposure reports for an in-video ad: a report key and parameter string, an
 * emptyReport, two lists of AdReport, a list of AdRangeReport and a playbackReport. writeTo emits
 * each non-null field under tags 0 to 6, and readFrom reads them back as optional, using static
 * prototypes to type the nested structs and list elements. Every field here is a reference, so a
 * null field produces no tag at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

/**
 * JCE struct AdInSideVideoExposureItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdInSideVideoExposureItem extends JceStruct {
    /**
     * Five static prototypes, one for each struct or list field at tags 2 to 6, created once in
     * the static block and only handed to the reader.
     */
    static AdReport cache_emptyReport;
    static ArrayList<AdReport> cache_exposureReportList;
    static ArrayList<AdReport> cache_originExposureReportList;
    static ArrayList<AdRangeReport> cache_rangeReportList;
    static AdReport cache_playbackReport;
    public String adReportKey = "";
    public String adReportParams = "";
    public AdReport emptyReport = null;
    public ArrayList<AdReport> exposureReportList = null;
    public ArrayList<AdReport> originExposureReportList = null;
    public ArrayList<AdRangeReport> rangeReportList = null;
    public AdReport playbackReport = null;

    public AdInSideVideoExposureItem() {
    }

    static {
        cache_emptyReport = new AdReport();
        // Each list sample holds one element so the reader can learn the element type: the
        // exposure and origin exposure lists use AdReport, and the range list uses AdRangeReport.
        ArrayList<AdReport> t_exposureReportList_e = new ArrayList<>();
        t_exposureReportList_e.add(new AdReport());
        cache_exposureReportList = t_exposureReportList_e;
        ArrayList<AdReport> t_originExposureReportList_e = new ArrayList<>();
        t_originExposureReportList_e.add(new AdReport());
        cache_originExposureReportList = t_originExposureReportList_e;
        ArrayList<AdRangeReport> t_rangeReportList_e = new ArrayList<>();
        t_rangeReportList_e.add(new AdRangeReport());
        cache_rangeReportList = t_rangeReportList_e;
        cache_playbackReport = new AdReport();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.adReportKey != null) {
            _os.write(this.adReportKey, 0);
        }
        if (this.adReportParams != null) {
            _os.write(this.adReportParams, 1);
        }
        if (this.emptyReport != null) {
            _os.write(this.emptyReport, 2);
        }
        if (this.exposureReportList != null) {
            _os.write(this.exposureReportList, 3);
        }
        if (this.originExposureReportList != null) {
            _os.write(this.originExposureReportList, 4);
        }
        if (this.rangeReportList != null) {
            _os.write(this.rangeReportList, 5);
        }
        if (this.playbackReport != null) {
            _os.write(this.playbackReport, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.adReportKey = _is.readString(0, false);
        this.adReportParams = _is.readString(1, false);
        this.emptyReport = (AdReport) _is.read((JceStruct) cache_emptyReport, 2, false);
        // Tags 3 and 4 both decode AdReport lists, told apart only by their tag number.
        this.exposureReportList = (ArrayList) _is.read((Object) cache_exposureReportList, 3, false);
        this.originExposureReportList = (ArrayList) _is.read((Object) cache_originExposureReportList, 4, false);
        this.rangeReportList = (ArrayList) _is.read((Object) cache_rangeReportList, 5, false);
        this.playbackReport = (AdReport) _is.read((JceStruct) cache_playbackReport, 6, false);
    }
}
