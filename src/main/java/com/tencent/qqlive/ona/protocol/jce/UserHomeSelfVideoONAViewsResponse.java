/*
 * Response carrying an error code, a list of TempletLine rows, a paging context string, a
 * next-page flag and a title, exchanged as JCE tags 0 to 4. readFrom requires the error code and
 * decodes the row list against a static one-element template list. The other tags are optional on
 * read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserHomeSelfVideoONAViewsResponse extends JceStruct
{
    public int errCode;
    public ArrayList<TempletLine> uiData;
    public boolean hasNextPage;
    public String pageContext;
    public String title;

    /**
     * The template list holds one blank TempletLine, which tells readFrom the element type of the
     * list at tag 1.
     */
    static ArrayList<TempletLine> cache_uiData;
    static
    {
        cache_uiData = new ArrayList();
        TempletLine vCache_uiData = new TempletLine();
        cache_uiData.add(vCache_uiData);
    }

    public UserHomeSelfVideoONAViewsResponse()
    {
        this.errCode = 0;
        this.uiData = null;
        this.pageContext = "";
        // hasNextPage defaults to true, and readFrom passes the current value as its default, so
        // on a new object a stream without tag 3 leaves it true.
        this.hasNextPage = true;
        this.title = "";
    }

    public UserHomeSelfVideoONAViewsResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String title)
    {
        this.errCode = 0;
        this.uiData = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.title = "";
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.title = title;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.errCode, 0);
        if (this.uiData != null)
        {
            jceOutputStream.write(this.uiData, 1);
        }

        if (this.pageContext != null)
        {
            jceOutputStream.write(this.pageContext, 2);
        }

        // hasNextPage is a primitive and is always written, between the optional pageContext and
        // title tags.
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.title != null)
        {
            jceOutputStream.write(this.title, 4);
        }

    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList)jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.title = jceInputStream.readString(4, false);
    }
}
