/*
 * Packs a list of recommend items, a lines-per-column count and an optional extra report into JCE
 * tags 0 to 2. readFrom decodes them in the same tag order, with the list and the count required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARecommendList extends JceStruct
{

    public ONARecommendList()
    {
        itemList = null;
        // The no-argument constructor starts at 3 lines per column; a decoded value from tag 1
        // replaces it.
        linesPerColumn = 3;
        report = null;
    }

    public ONARecommendList(ArrayList<RecommendItem> items, int lines, ExtraReportKV extraReport)
    {
        itemList = null;
        linesPerColumn = 3;
        report = null;
        itemList = items;
        linesPerColumn = lines;
        report = extraReport;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(itemList, 0);
        outputStream.write(linesPerColumn, 1);
        if(report != null)
            outputStream.write(report, 2);
    }

    public void readFrom(JceInputStream inputStream)
    {
        itemList = (ArrayList)inputStream.read(cache_itemList, 0, true);
        linesPerColumn = inputStream.read(linesPerColumn, 1, true);
        report = (ExtraReportKV)inputStream.read(cache_report, 2, false);
    }

    static ArrayList<RecommendItem> cache_itemList;
    static ExtraReportKV cache_report;
    public ArrayList<RecommendItem> itemList;
    public int linesPerColumn;
    public ExtraReportKV report;

    /**
     * One sample RecommendItem in the list prototype tells the stream what type each list element
     * has.
     */
    static 
    {
        cache_itemList = new ArrayList();
        cache_itemList.add(new RecommendItem());
        cache_report = new ExtraReportKV();
    }
}
