/*
 * Carries a list of recommend items, an optional extra report and an ad-placeholder flag through
 * JCE encoding. writeTo and readFrom use tags 0, 1 and 2 in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARecommendBanner extends JceStruct
{

    public ONARecommendBanner()
    {
        itemList = null;
        report = null;
        adPlaceholder = false;
    }

    public ONARecommendBanner(ArrayList<RecommendItem> items, ExtraReportKV extraReport, boolean placeholder)
    {
        itemList = null;
        report = null;
        adPlaceholder = false;
        itemList = items;
        report = extraReport;
        adPlaceholder = placeholder;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(itemList, 0);
        // A null report is skipped, so tag 1 is absent; readFrom reads tag 1 as optional to match.
        if(report != null)
            outputStream.write(report, 1);
        outputStream.write(adPlaceholder, 2);
    }

    public void readFrom(JceInputStream inputStream)
    {
        itemList = (ArrayList)inputStream.read(cache_itemList, 0, true);
        report = (ExtraReportKV)inputStream.read(cache_report, 1, false);
        // The current field value is passed as the fallback, so when tag 2 is missing the flag
        // keeps its prior value, which is false after the no-argument constructor.
        adPlaceholder = inputStream.read(adPlaceholder, 2, false);
    }

    static ArrayList<RecommendItem> cache_itemList;
    static ExtraReportKV cache_report;
    public ArrayList<RecommendItem> itemList;
    public ExtraReportKV report;
    public boolean adPlaceholder;

    /**
     * Seeds the list prototype with one RecommendItem so the stream has an element type to decode
     * list entries into.
     */
    static 
    {
        cache_itemList = new ArrayList();
        cache_itemList.add(new RecommendItem());
        cache_report = new ExtraReportKV();
    }
}
