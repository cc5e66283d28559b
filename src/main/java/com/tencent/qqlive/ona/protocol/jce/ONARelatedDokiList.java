/*
 * Encodes a list of RelatedDoki entries plus a report key and report parameters with JCE. Tag 0
 * holds the required list, and tags 1 and 2 hold the optional strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARelatedDokiList extends JceStruct
{

    public ONARelatedDokiList()
    {
        relatedDokiList = null;
        reportKey = "";
        reportParams = "";
    }

    public ONARelatedDokiList(ArrayList<RelatedDoki> dokiList, String key, String params)
    {
        relatedDokiList = null;
        reportKey = "";
        reportParams = "";
        relatedDokiList = dokiList;
        reportKey = key;
        reportParams = params;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(relatedDokiList, 0);
        // Null report strings are omitted from the output, and readFrom reads tags 1 and 2 as
        // optional so that both sides agree.
        if(reportKey != null)
            outputStream.write(reportKey, 1);
        if(reportParams != null)
            outputStream.write(reportParams, 2);
    }

    public void readFrom(JceInputStream inputStream)
    {
        relatedDokiList = (ArrayList)inputStream.read(cache_relatedDokiList, 0, true);
        reportKey = inputStream.readString(1, false);
        reportParams = inputStream.readString(2, false);
    }

    static ArrayList<RelatedDoki> cache_relatedDokiList = new ArrayList<RelatedDoki>();
    public ArrayList<RelatedDoki> relatedDokiList;
    public String reportKey;
    public String reportParams;

    /**
     * Adds one RelatedDoki to the shared list prototype so decoding knows the element type.
     */
    static 
    {
        cache_relatedDokiList.add(new RelatedDoki());
    }
}
