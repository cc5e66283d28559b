/*
 * Holds one page of a list response as a JCE struct, made of an errCode at tag 0, a list of
 * TempletLine rows at tag 1, the next pageContext at tag 2 and the isHaveNextPage flag at tag 3.
 * writeTo and readFrom use the same tag numbers, and only errCode is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveVideoListResponse extends JceStruct  {
    /**
     * A one-element prototype list filled in the static block; readFrom passes it so the stream
     * knows that the list at tag 1 holds TempletLine structs.
     */
    static ArrayList<TempletLine> cache_uiData;
    public int errCode;
    public ArrayList<TempletLine> uiData;
    public String pageContext;
    public boolean isHaveNextPage;
    
    public LiveVideoListResponse() {
        this.errCode = 0;
        this.uiData = null;
        this.pageContext = "";
        this.isHaveNextPage = true;
    }
    
    public LiveVideoListResponse(final int errCode, final ArrayList<TempletLine> uiData, final String pageContext, final boolean isHaveNextPage) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.isHaveNextPage, 3);
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // errCode is the only required tag. A missing optional tag 3 leaves isHaveNextPage at its
        // current value, which is true after the default constructor.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList<TempletLine>)jceInputStream.read(LiveVideoListResponse.cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 3, false);
    }
    
    static {
        (LiveVideoListResponse.cache_uiData = new ArrayList<TempletLine>()).add(new TempletLine());
    }
}
