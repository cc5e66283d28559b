/*
 * Sends a query keyword and a pass-through paging token as JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PubQASmartBoxRequest extends JceStruct {

    /**
     * 查询词
     */
    public String keyWord = "";
    /**
     * 翻页信息，透传即可
     */
    public String pageContext = "";

    public PubQASmartBoxRequest() {

    }

    public PubQASmartBoxRequest(String keyWord, String pageContext) {
        this.keyWord = keyWord;
        this.pageContext = pageContext;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // keyWord is always written and readFrom requires it. pageContext is optional in both
        // directions and is left out when null.
        jceOutputStream.write(this.keyWord, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.keyWord = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
    }
}
