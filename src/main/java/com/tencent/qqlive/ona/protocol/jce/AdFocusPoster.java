/*
 * Describes one ad poster: titles, image, corner, labels, report records for click, exposure,
 * effect and play, download data, a vid and two string-to-string maps. It is encoded as a JCE
 * struct with tags 0 to 18 and has no required tag, so an empty stream decodes to an object whose
 * reference fields are all null. The three ints are always written and every other field is
 * skipped when null. writeTo, readFrom and the full constructor all follow ascending tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdFocusPoster extends JceStruct {
    static AdCorner cache_corner;
    static AdReport cache_clickReport;
    static Map<String, String> cache_adExperiment;
    static AdReport cache_effectReport;
    static AdReport cache_exposureReport;
    static Map<String, String> cache_extraParam;
    static ArrayList<MarkLabel> cache_markLabelList;
    static AdReport cache_playReport;
    public String adId = "";
    public Map<String, String> adExperiment = null;
    public String adReportKey = "";
    public String adReportParams = "";
    public AdReport clickReport = null;
    public AdCorner corner = null;
    public int downloadType = 0;
    public String downloadUrl = "";
    public AdReport effectReport = null;
    public AdReport exposureReport = null;
    public Map<String, String> extraParam = null;
    public int insertIndex = 0;
    public String title = "";
    public String imageUrl = "";
    public ArrayList<MarkLabel> markLabelList = null;
    public AdReport playReport = null;
    public String subtitle = "";
    public int type = 0;
    public String vid = "";

    static {
        // Static templates are shared by every instance; reading uses them only to learn the type
        // to decode at each tag.
        cache_corner = new AdCorner();
        cache_markLabelList = new ArrayList();
        // The single MarkLabel tells the decoder the element type of the tag 4 list.
        cache_markLabelList.add(new MarkLabel());
        cache_clickReport = new AdReport();
        cache_exposureReport = new AdReport();
        cache_effectReport = new AdReport();
        cache_extraParam = new HashMap();
        // A map template needs one entry so the decoder learns the key and value types, here
        // String to String for tag 11; adExperiment at tag 18 uses the same scheme.
        cache_extraParam.put("", "");
        cache_playReport = new AdReport();
        cache_adExperiment = new HashMap();
        cache_adExperiment.put("", "");
    }

    public AdFocusPoster() {
    }

    /**
     * Arguments run in tag order, from adId at tag 0 to adExperiment at tag 18; lists and maps are
     * kept by reference.
     */
    public AdFocusPoster(String adId, String title, String subtitle, AdCorner corner, ArrayList<MarkLabel> markLabelList, String imageUrl, AdReport clickReport, AdReport exposureReport, AdReport effectReport, int type, String downloadUrl, Map<String, String> extraParam, int insertIndex, String adReportKey, String adReportParams, int downloadType, AdReport playReport, String vid, Map<String, String> adExperiment) {
        this.adId = adId;
        this.title = title;
        this.subtitle = subtitle;
        this.corner = corner;
        this.markLabelList = markLabelList;
        this.imageUrl = imageUrl;
        this.clickReport = clickReport;
        this.exposureReport = exposureReport;
        this.effectReport = effectReport;
        this.type = type;
        this.downloadUrl = downloadUrl;
        this.extraParam = extraParam;
        this.insertIndex = insertIndex;
        this.adReportKey = adReportKey;
        this.adReportParams = adReportParams;
        this.downloadType = downloadType;
        this.playReport = playReport;
        this.vid = vid;
        this.adExperiment = adExperiment;
    }

    public void writeTo(JceOutputStream _os) {
        // Even adId is optional here: a null id is left out of the output.
        if (this.adId != null) {
            _os.write(this.adId, 0);
        }
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        if (this.subtitle != null) {
            _os.write(this.subtitle, 2);
        }
        if (this.corner != null) {
            _os.write((JceStruct) this.corner, 3);
        }
        if (this.markLabelList != null) {
            _os.write(this.markLabelList, 4);
        }
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 5);
        }
        if (this.clickReport != null) {
            _os.write((JceStruct) this.clickReport, 6);
        }
        if (this.exposureReport != null) {
            _os.write((JceStruct) this.exposureReport, 7);
        }
        if (this.effectReport != null) {
            _os.write((JceStruct) this.effectReport, 8);
        }
        // type, insertIndex at tag 12 and downloadType at tag 15 are ints, so they are written
        // even when 0, unlike the string and object fields.
        _os.write(this.type, 9);
        if (this.downloadUrl != null) {
            _os.write(this.downloadUrl, 10);
        }
        if (this.extraParam != null) {
            _os.write((Map) this.extraParam, 11);
        }
        _os.write(this.insertIndex, 12);
        if (this.adReportKey != null) {
            _os.write(this.adReportKey, 13);
        }
        if (this.adReportParams != null) {
            _os.write(this.adReportParams, 14);
        }
        _os.write(this.downloadType, 15);
        if (this.playReport != null) {
            _os.write((JceStruct) this.playReport, 16);
        }
        if (this.vid != null) {
            _os.write(this.vid, 17);
        }
        if (this.adExperiment != null) {
            _os.write((Map) this.adExperiment, 18);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Each absent string becomes null rather than keeping its empty-string default; for
        // example, a stream holding only tags 0 and 9 leaves title, subtitle and vid null and sets
        // type from tag 9.
        this.adId = _is.readString(0, false);
        this.title = _is.readString(1, false);
        this.subtitle = _is.readString(2, false);
        this.corner = (AdCorner) _is.read((JceStruct) cache_corner, 3, false);
        this.markLabelList = (ArrayList) _is.read((Object) cache_markLabelList, 4, false);
        this.imageUrl = _is.readString(5, false);
        this.clickReport = (AdReport) _is.read((JceStruct) cache_clickReport, 6, false);
        this.exposureReport = (AdReport) _is.read((JceStruct) cache_exposureReport, 7, false);
        this.effectReport = (AdReport) _is.read((JceStruct) cache_effectReport, 8, false);
        // When tag 9 is absent, type keeps its current value, 0 on a new poster; tags 12 and 15
        // behave the same way.
        this.type = _is.read(this.type, 9, false);
        this.downloadUrl = _is.readString(10, false);
        // The map is decoded as a new map typed by the one-entry template; the raw cast does no
        // check on the entries.
        this.extraParam = (Map) _is.read((Object) cache_extraParam, 11, false);
        this.insertIndex = _is.read(this.insertIndex, 12, false);
        this.adReportKey = _is.readString(13, false);
        this.adReportParams = _is.readString(14, false);
        this.downloadType = _is.read(this.downloadType, 15, false);
        this.playReport = (AdReport) _is.read((JceStruct) cache_playReport, 16, false);
        this.vid = _is.readString(17, false);
        this.adExperiment = (Map) _is.read((Object) cache_adExperiment, 18, false);
    }
}
