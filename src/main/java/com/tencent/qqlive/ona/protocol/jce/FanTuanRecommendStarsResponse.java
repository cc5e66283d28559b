/*
 * Response holding grouped star recommendations: errCode at tag 0, a list of
 * FantuanRecommendStarsGroup at tag 1, pageContext at tag 2 and isHaveNextPage at tag 3. writeTo
 * and readFrom use the same tag numbers. Only errCode is required when decoding, and a null list
 * or pageContext is left out on write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanRecommendStarsResponse extends JceStruct {
    /**
     * Shared template list with one empty group. readFrom uses it to tell the stream what type to
     * decode each tag-1 element as.
     */
    static ArrayList<FantuanRecommendStarsGroup> cache_starGroupList;
    public int errCode = 0;
    public ArrayList<FantuanRecommendStarsGroup> starGroupList = null;
    public String pageContext = "";
    public boolean isHaveNextPage = true;

    static {
        cache_starGroupList = new ArrayList<>();
        cache_starGroupList.add(new FantuanRecommendStarsGroup());
    }

    public FanTuanRecommendStarsResponse() {
    }

    public FanTuanRecommendStarsResponse(int errCode, ArrayList<FantuanRecommendStarsGroup> starGroupList, String pageContext, boolean isHaveNextPage) {
        this.errCode = errCode;
        this.starGroupList = starGroupList;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.starGroupList != null) {
            jceOutputStream.write(this.starGroupList, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.isHaveNextPage, 3);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.starGroupList = (ArrayList) jceInputStream.read(cache_starGroupList, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // A missing tag 3 keeps isHaveNextPage at its initial value of true for a fresh object.
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 3, false);
    }
}
