/*
 * Holds the reply to a related recommended image page request: an error code, a list of
 * TempletLine rows, the page context for the next call, a has-next-page flag and a title. Only
 * errCode on tag 0 is required when reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RelatedRecommendImgPageResponse extends JceStruct
{

    public RelatedRecommendImgPageResponse()
    {
        errCode = 0;
        uiData = null;
        pageContext = "";
        hasNextPage = true;
        title = "";
    }

    public RelatedRecommendImgPageResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String title)
    {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.title = title;
    }

    public void readFrom(JceInputStream inputStream)
    {
        errCode = inputStream.read(errCode, 0, true);
        // The one-element static cache_uiData list is the element-type prototype the stream uses
        // to decode tag 1, and it is shared by all instances.
        uiData = (ArrayList)inputStream.read(cache_uiData, 1, false);
        pageContext = inputStream.readString(2, false);
        // hasNextPage passes its current value as the fallback, so a default-constructed response
        // that lacks tag 3 keeps true.
        hasNextPage = inputStream.read(hasNextPage, 3, false);
        title = inputStream.readString(4, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(errCode, 0);
        if(uiData != null)
            outputStream.write(uiData, 1);
        if(pageContext != null)
            outputStream.write(pageContext, 2);
        outputStream.write(hasNextPage, 3);
        if(title != null)
            outputStream.write(title, 4);
    }

    public boolean hasNextPage;
    public int errCode;
    public String pageContext;
    public String title;
    public ArrayList<TempletLine> uiData;
    static ArrayList<TempletLine> cache_uiData = new ArrayList<>();

    static 
    {
        TempletLine templetLine = new TempletLine();
        cache_uiData.add(templetLine);
    }
}
