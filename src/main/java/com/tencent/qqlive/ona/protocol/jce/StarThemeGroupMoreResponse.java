/*
 * Reply listing more star themes for a group under JCE tags 0 to 4: a result code, an optional
 * video filter, the theme list, a next-page flag and a page context. Only the result code is
 * required. writeTo leaves out a null filter, list or context. readFrom decodes the filter and the
 * list against the shared prototypes declared as static fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StarThemeGroupMoreResponse extends JceStruct {
    /**
     * Prototype instance that tells the reader which struct to decode at tag 1; every readFrom
     * call shares it.
     */
    static VideoFilter cache_filter = new VideoFilter();
    static ArrayList<SingleStarThemeData> cache_starThemeList = new ArrayList<>();
    public int errCode;
    public VideoFilter filter;
    public boolean hasNextPage;
    public String pageContext;
    public ArrayList<SingleStarThemeData> starThemeList;

    static {
        cache_starThemeList.add(new SingleStarThemeData());
    }

    public StarThemeGroupMoreResponse() {
        this.errCode = 0;
        this.filter = null;
        this.starThemeList = null;
        // A reply without tag 3 decodes with hasNextPage true, because readFrom keeps the current
        // value as the fallback and true is its initial value.
        this.hasNextPage = true;
        this.pageContext = "";
    }

    public StarThemeGroupMoreResponse(int errCode, VideoFilter filter, ArrayList<SingleStarThemeData> starThemeList, boolean hasNextPage, String pageContext) {
        this.errCode = 0;
        this.filter = null;
        this.starThemeList = null;
        this.hasNextPage = true;
        this.pageContext = "";
        this.errCode = errCode;
        this.filter = filter;
        this.starThemeList = starThemeList;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.filter != null) {
            jceOutputStream.write(this.filter, 1);
        }
        if (this.starThemeList != null) {
            jceOutputStream.write(this.starThemeList, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.filter = (VideoFilter) jceInputStream.read(cache_filter, 1, false);
        this.starThemeList = (ArrayList) jceInputStream.read(cache_starThemeList, 2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.pageContext = jceInputStream.readString(4, false);
    }
}
