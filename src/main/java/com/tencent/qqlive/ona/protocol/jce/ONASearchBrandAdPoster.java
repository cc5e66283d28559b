/*
 * Assembles a search brand ad poster encoded under JCE tags 0 to 8. It holds an order id, an
 * AdcPoster, a title, action button info, exposure, share, extra report and position items, and an
 * ad cookie. Only the order id is required: writeTo always writes it and readFrom reads it as
 * required. Every other field is written only when non-null and read as optional, so a poster
 * carrying only an order id still encodes and decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASearchBrandAdPoster extends JceStruct
{

    public ONASearchBrandAdPoster()
    {
        // Defaults are empty strings for the three strings and null for every struct, so a
        // no-argument instance writes only tags 0, 2 and 8.
        orderId = "";
        poster = null;
        title = "";
        actionButtonInfo = null;
        exposureItem = null;
        shareItem = null;
        extraReportItem = null;
        positionItem = null;
        adCookie = "";
    }

    public ONASearchBrandAdPoster(String id, AdcPoster adPoster, String posterTitle, AdActionButtonInfo buttonInfo, AdInSideVideoExposureItem exposure, AdShareItem share, 
            AdInSideExtraReportItem extraReport, AdPositionItem position, String cookie)
    {
        orderId = "";
        poster = null;
        title = "";
        actionButtonInfo = null;
        exposureItem = null;
        shareItem = null;
        extraReportItem = null;
        positionItem = null;
        adCookie = "";
        orderId = id;
        poster = adPoster;
        title = posterTitle;
        actionButtonInfo = buttonInfo;
        exposureItem = exposure;
        shareItem = share;
        extraReportItem = extraReport;
        positionItem = position;
        adCookie = cookie;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(orderId, 0);
        // Each optional struct and string below follows the same pattern: a null field emits
        // nothing for its tag.
        if(poster != null)
            outputStream.write(poster, 1);
        if(title != null)
            outputStream.write(title, 2);
        if(actionButtonInfo != null)
            outputStream.write(actionButtonInfo, 3);
        if(exposureItem != null)
            outputStream.write(exposureItem, 4);
        if(shareItem != null)
            outputStream.write(shareItem, 5);
        if(extraReportItem != null)
            outputStream.write(extraReportItem, 6);
        if(positionItem != null)
            outputStream.write(positionItem, 7);
        if(adCookie != null)
            outputStream.write(adCookie, 8);
    }

    public void readFrom(JceInputStream inputStream)
    {
        orderId = inputStream.readString(0, true);
        // The optional structs are decoded against the static prototypes declared below, which
        // tell the stream which struct type each tag holds.
        poster = (AdcPoster)inputStream.read(cache_poster, 1, false);
        title = inputStream.readString(2, false);
        actionButtonInfo = (AdActionButtonInfo)inputStream.read(cache_actionButtonInfo, 3, false);
        exposureItem = (AdInSideVideoExposureItem)inputStream.read(cache_exposureItem, 4, false);
        shareItem = (AdShareItem)inputStream.read(cache_shareItem, 5, false);
        extraReportItem = (AdInSideExtraReportItem)inputStream.read(cache_extraReportItem, 6, false);
        positionItem = (AdPositionItem)inputStream.read(cache_positionItem, 7, false);
        adCookie = inputStream.readString(8, false);
    }

    /**
     * Six static prototypes, one for each struct-typed field, shared across all instances.
     */
    static AdcPoster cache_poster = new AdcPoster();
    static AdActionButtonInfo cache_actionButtonInfo = new AdActionButtonInfo();
    static AdInSideVideoExposureItem cache_exposureItem = new AdInSideVideoExposureItem();
    static AdShareItem cache_shareItem = new AdShareItem();
    static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    static AdPositionItem cache_positionItem = new AdPositionItem();
    public String orderId;
    public AdcPoster poster;
    public String title;
    public AdActionButtonInfo actionButtonInfo;
    public AdInSideVideoExposureItem exposureItem;
    public AdShareItem shareItem;
    public AdInSideExtraReportItem extraReportItem;
    public AdPositionItem positionItem;
    public String adCookie;

}
