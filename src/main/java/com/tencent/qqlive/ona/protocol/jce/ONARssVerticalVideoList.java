/*
 * Holds a required list of ONARssVerticalVideo entries with an optional report key and report
 * parameters, written and read under JCE tags 0 to 2. Decoding the list decodes each nested video,
 * with its board and labels, in turn.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARssVerticalVideoList extends JceStruct
{

    public ONARssVerticalVideoList()
    {
        videoList = null;
        reportKey = "";
        reportParams = "";
    }

    public ONARssVerticalVideoList(ArrayList<ONARssVerticalVideo> videos, String key, String params)
    {
        videoList = null;
        reportKey = "";
        reportParams = "";
        videoList = videos;
        reportKey = key;
        reportParams = params;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(videoList, 0);
        // Only non-null report strings are written, which matches the optional reads of tags 1 and
        // 2.
        if(reportKey != null)
            outputStream.write(reportKey, 1);
        if(reportParams != null)
            outputStream.write(reportParams, 2);
    }

    public void readFrom(JceInputStream inputStream)
    {
        videoList = (ArrayList)inputStream.read(cache_videoList, 0, true);
        reportKey = inputStream.readString(1, false);
        reportParams = inputStream.readString(2, false);
    }

    static ArrayList<ONARssVerticalVideo> cache_videoList = new ArrayList<ONARssVerticalVideo>();
    public ArrayList<ONARssVerticalVideo> videoList;
    public String reportKey;
    public String reportParams;

    /**
     * One ONARssVerticalVideo in the prototype gives the list its element type.
     */
    static 
    {
        cache_videoList.add(new ONARssVerticalVideo());
    }
}
