/*
 * Pair of optional strings, an article id at tag 0 and a title at tag 1, encoded as a JCE struct.
 * Each tag is skipped when its field is null and read back as optional, so either string or both
 * may be absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedOMInfo extends JceStruct
{

    public FeedOMInfo()
    {
        omArticleId = "";
        omArticleTitle = "";
    }

    public FeedOMInfo(String omArticleId, String omArticleTitle)
    {
        this.omArticleId = "";
        this.omArticleTitle = "";
        this.omArticleId = omArticleId;
        this.omArticleTitle = omArticleTitle;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        if(omArticleId != null)
            stream.write(omArticleId, 0);
        if(omArticleTitle != null)
            stream.write(omArticleTitle, 1);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        omArticleId = stream.readString(0, false);
        omArticleTitle = stream.readString(1, false);
    }

    public String omArticleId;
    public String omArticleTitle;
}
