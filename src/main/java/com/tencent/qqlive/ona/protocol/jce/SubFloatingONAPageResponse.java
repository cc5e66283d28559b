/*
 * Response struct with an error code, a list of TempletLine rows, the next page context and a
 * has-next-page flag, encoded as JCE tags 0 to 3. Tags 0 and 1 are required on read, and tags 2
 * and 3 are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SubFloatingONAPageResponse extends JceStruct {

    /**
     * 错误码
     */
    public int errCode;

    /**
     * 通用数据
     */
    public ArrayList<TempletLine> uiData;

    /**
     * 下一页context
     */
    public String pageContext;

    /**
     * 是否有下一页
     */
    public boolean isHaveNextPage;

    public SubFloatingONAPageResponse() {
        this.errCode = 0;
        this.uiData = null;
        this.pageContext = "";
        // Defaults to true, and readFrom passes the current value for tag 3, so a response without
        // that tag is treated as having another page.
        this.isHaveNextPage = true;
    }

    public SubFloatingONAPageResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.errCode, 0);
        os.write(this.uiData, 1);
        if (null != this.pageContext) {
            os.write(this.pageContext, 2);
        }
        os.write(this.isHaveNextPage, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.errCode = is.read(this.errCode, 0, true);
        this.uiData = (ArrayList<TempletLine>) is.read(cache_uiData, 1, true);
        this.pageContext = is.readString(2, false);
        this.isHaveNextPage = is.read(this.isHaveNextPage, 3, false);
    }

    /**
     * One-element prototype list telling the stream to decode tag 1 as TempletLine elements.
     */
    static ArrayList<TempletLine> cache_uiData;
    static {
        cache_uiData = new ArrayList<TempletLine>();
        TempletLine vTemp = new TempletLine();
        cache_uiData.add(vTemp);
    }
}
