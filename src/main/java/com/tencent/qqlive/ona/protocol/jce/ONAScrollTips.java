/*
 * Describes scrolling tips under JCE tags 0 to 4. It holds a required list of ActionBarInfo items,
 * a scroll time and a stop time, plus an optional report key and report parameters.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAScrollTips extends JceStruct
{

    public ONAScrollTips()
    {
        items = null;
        scrollTime = 0;
        stopTime = 0;
        reportKey = "";
        reportParams = "";
    }

    public ONAScrollTips(ArrayList<ActionBarInfo> tipItems, int scrollDuration, int stopDuration, String key, String params)
    {
        items = null;
        scrollTime = 0;
        stopTime = 0;
        reportKey = "";
        reportParams = "";
        items = tipItems;
        scrollTime = scrollDuration;
        stopTime = stopDuration;
        reportKey = key;
        reportParams = params;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(items, 0);
        // Both times are always written, even when zero, while readFrom treats them as optional.
        outputStream.write(scrollTime, 1);
        outputStream.write(stopTime, 2);
        if(reportKey != null)
            outputStream.write(reportKey, 3);
        if(reportParams != null)
            outputStream.write(reportParams, 4);
    }

    public void readFrom(JceInputStream inputStream)
    {
        items = (ArrayList)inputStream.read(cache_items, 0, true);
        // The current values are passed as fallbacks, so a missing tag 1 or 2 leaves that time
        // unchanged, which is 0 after the no-argument constructor.
        scrollTime = inputStream.read(scrollTime, 1, false);
        stopTime = inputStream.read(stopTime, 2, false);
        reportKey = inputStream.readString(3, false);
        reportParams = inputStream.readString(4, false);
    }

    static ArrayList<ActionBarInfo> cache_items = new ArrayList<ActionBarInfo>();
    public ArrayList<ActionBarInfo> items;
    public int scrollTime;
    public int stopTime;
    public String reportKey;
    public String reportParams;

    /**
     * One ActionBarInfo in the prototype tells the stream the list element type.
     */
    static 
    {
        cache_items.add(new ActionBarInfo());
    }
}
