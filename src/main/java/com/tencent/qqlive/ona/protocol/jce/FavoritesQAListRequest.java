/*
 * Request for one page of question-and-answer favorites, carrying a data key at tag 0 and an
 * optional page context at tag 1; readFrom mirrors the tags writeTo emits.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FavoritesQAListRequest extends JceStruct
{

    public FavoritesQAListRequest()
    {
        dataKey = "";
        pageContext = "";
    }

    public FavoritesQAListRequest(String dataKey, String pageContext)
    {
        this.dataKey = "";
        this.pageContext = "";
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        // dataKey is written without a null check and read back as required, so it must be
        // non-null before encoding.
        stream.write(dataKey, 0);
        // A null pageContext omits tag 1, which readFrom accepts because it reads that tag as
        // optional.
        if(pageContext != null)
            stream.write(pageContext, 1);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        dataKey = stream.readString(0, true);
        pageContext = stream.readString(1, false);
    }

    public String dataKey;
    public String pageContext;
}
