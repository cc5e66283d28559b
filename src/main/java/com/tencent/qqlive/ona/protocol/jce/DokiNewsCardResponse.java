/*
 * Carries a required errCode and a required TempletLine list at tags 0 and 1, plus an optional
 * pageContext string and an isHaveNextPage flag at tags 2 and 3, over JCE streams.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiNewsCardResponse extends JceStruct {
    static ArrayList<TempletLine> cache_newsList = new ArrayList();

    static {
        cache_newsList.add(new TempletLine());
    }

    public int errCode = 0;
    public String pageContext = "";
    /**
     * Defaults to true, and readFrom passes the current value as its fallback, so a response
     * without tag 3 leaves this true on a new object.
     */
    public boolean isHaveNextPage = true;
    public DokiNewsCardResponse()
    {
        this.newsList = null;
    }

    public DokiNewsCardResponse(int errCode, ArrayList<TempletLine> newsList, String pageContext, boolean isHaveNextPage)
    {
        this.errCode = errCode;
        this.newsList = newsList;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.errCode =  jceInputStream.read(this.errCode, 0, true);
        this.newsList = (ArrayList) jceInputStream.read(cache_newsList, 1, true);
        this.pageContext =  jceInputStream.readString(2, false);
        this.isHaveNextPage =  jceInputStream.read(this.isHaveNextPage, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.errCode, 0);
        // newsList is written without a null check since tag 1 is required. The no-arg constructor
        // leaves it null, so it must be set before writeTo.
        jceOutputStream.write(this.newsList, 1);
        if(null != this.pageContext)
        {
            jceOutputStream.write(this.pageContext, 2);
        }

        jceOutputStream.write(this.isHaveNextPage, 3);
    }

    public ArrayList<TempletLine> newsList;
}
