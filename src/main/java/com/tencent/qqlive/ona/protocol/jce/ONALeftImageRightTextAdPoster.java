/*
 * Carries one ad poster shown as a left image with text on the right, and converts it to and from
 * the JCE tag-based binary format. writeTo emits each field under a fixed numeric tag from 0 to
 * 14, and readFrom reads the same tags back, so both methods and any peer using this struct must
 * agree on the numbering. Only tag 0 is required on read; every other tag is optional. The static
 * cache_ objects are shared by all instances and are passed to readFrom as type templates for the
 * nested struct and map fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ONALeftImageRightTextAdPoster extends JceStruct
{
    /**
     * Shared templates for the three map fields. The static blocks below give each one a single
     * placeholder entry, so the stream can learn the key and value types when decoding tags 7, 10
     * and 13.
     */
    static Map<String, AdReport> cache_report;
    static Map<String, String> cache_extraParam;
    static Map<String, String> cache_adExperiment;
    public ONALeftImageRightTextAdPoster()
    {
    }
    /**
     * Assigns every field as given, with no copying and no null checks. Passing null for a
     * reference field makes writeTo leave that tag out.
     */
    public ONALeftImageRightTextAdPoster(int seq, String adId, String title, String subtitle, AdCorner corner, MarkLabel markLabel, String imageUrl, Map<String, AdReport> report, int type, String downloadUrl, Map<String, String> extraParam, String adReportKey, String adReportParams, Map<String, String> adExperiment, int downloadType)
    {
        this.seq = seq;
        this.adId = adId;
        this.title = title;
        this.subtitle = subtitle;
        this.corner = corner;
        this.markLabel = markLabel;
        this.imageUrl = imageUrl;
        this.report = report;
        this.type = type;
        this.downloadUrl = downloadUrl;
        this.extraParam = extraParam;
        this.adReportKey = adReportKey;
        this.adReportParams = adReportParams;
        this.adExperiment = adExperiment;
        this.downloadType = downloadType;
    }
    /**
     * Tag 0, the only field that readFrom requires; writeTo always emits it.
     */
    public int seq = 0;

    public String adId = "";

    public String title = "";

    public String subtitle = "";

    public AdCorner corner = null;

    public MarkLabel markLabel = null;

    public String imageUrl = "";

    public Map<String, AdReport> report = null;

    public int type = 0;

    public String downloadUrl = "";

    public Map<String, String> extraParam = null;

    /**
     * 第三方监测上报key
     */
    public String adReportKey = "";

    /**
     * 第三方监测上报参数
     */
    public String adReportParams = "";

    /**
     * 广告特殊控制字段
     */
    public Map<String, String> adExperiment = null;

    public int downloadType = 0;

    /**
     * Writes fields in ascending tag order. Reference fields are written only when non-null, so a
     * null simply leaves the tag out. The int fields seq, type and downloadType are always
     * written, even when zero.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(seq, 0);
        if (null != adId)
        {
            _os.write(adId, 1);
        }
        if (null != title)
        {
            _os.write(title, 2);
        }
        if (null != subtitle)
        {
            _os.write(subtitle, 3);
        }
        if (null != corner)
        {
            _os.write(corner, 4);
        }
        if (null != markLabel)
        {
            _os.write(markLabel, 5);
        }
        if (null != imageUrl)
        {
            _os.write(imageUrl, 6);
        }
        if (null != report)
        {
            _os.write(report, 7);
        }
        _os.write(type, 8);
        if (null != downloadUrl)
        {
            _os.write(downloadUrl, 9);
        }
        if (null != extraParam)
        {
            _os.write(extraParam, 10);
        }
        if (null != adReportKey)
        {
            _os.write(adReportKey, 11);
        }
        if (null != adReportParams)
        {
            _os.write(adReportParams, 12);
        }
        if (null != adExperiment)
        {
            _os.write(adExperiment, 13);
        }
        _os.write(downloadType, 14);
    }
    
    /**
     * Templates for tags 4 and 5; readFrom passes them to the stream to say which struct type each
     * tag holds.
     */
    static AdCorner cache_corner = new AdCorner();
    static MarkLabel cache_markLabel = new MarkLabel();
    static 
    {
        cache_report = new HashMap<String, AdReport>();
        {
            AdReport reportItem = new AdReport();
            cache_report.put("",reportItem);
        }
    }
    static 
    {
        cache_extraParam = new HashMap<String, String>();
        {
            String value = "";
            cache_extraParam.put("",value);
        }
    }
    static 
    {
        cache_adExperiment = new HashMap<String, String>();
        {
            String value = "";
            cache_adExperiment.put("",value);
        }
    }
    /**
     * Reads tags in the same order writeTo emits them. Tag 0 is mandatory, so the read fails if it
     * is missing; every other tag is optional. For the int fields the current value is passed as
     * the default, so on a fresh object an absent tag 8 leaves type at 0 and an absent tag 14
     * leaves downloadType at 0.
     */
    public void readFrom(JceInputStream _is)
    {
        this.seq = _is.read(seq, 0, true);
        this.adId = _is.readString(1, false);
        this.title = _is.readString(2, false);
        this.subtitle = _is.readString(3, false);
        this.corner = (AdCorner) _is.read(cache_corner, 4, false);
        this.markLabel = (MarkLabel) _is.read(cache_markLabel, 5, false);
        this.imageUrl = _is.readString(6, false);
        // The unchecked cast relies on cache_report having String keys and AdReport values.
        this.report = (Map<String, AdReport>) _is.read(cache_report, 7, false);
        this.type = _is.read(type, 8, false);
        this.downloadUrl = _is.readString(9, false);
        this.extraParam = (Map<String, String>) _is.read(cache_extraParam, 10, false);
        this.adReportKey = _is.readString(11, false);
        this.adReportParams = _is.readString(12, false);
        this.adExperiment = (Map<String, String>) _is.read(cache_adExperiment, 13, false);
        this.downloadType = _is.read(downloadType, 14, false);
    }
}
