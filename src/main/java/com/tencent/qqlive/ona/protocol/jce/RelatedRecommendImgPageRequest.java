/*
 * Carries the request for one page of related recommended images: a data key and a page context,
 * read as required strings on tags 0 and 1 and written back on the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RelatedRecommendImgPageRequest extends JceStruct
{

    public RelatedRecommendImgPageRequest()
    {
        dataKey = "";
        pageContext = "";
    }

    public RelatedRecommendImgPageRequest(String dataKey, String pageContext)
    {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    public void readFrom(JceInputStream inputStream)
    {
        dataKey = inputStream.readString(0, true);
        pageContext = inputStream.readString(1, true);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        // Neither field is null-checked, so a caller must set both before writing.
        outputStream.write(dataKey, 0);
        outputStream.write(pageContext, 1);
    }

    public String dataKey;
    public String pageContext;
}
