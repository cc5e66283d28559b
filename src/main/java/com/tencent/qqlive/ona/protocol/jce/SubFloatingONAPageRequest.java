/*
 * Request struct carrying a data key and a paging context, encoded as JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SubFloatingONAPageRequest extends JceStruct {

    /**
     * 数据key,透传给后面使用
     */
    public String datakey;

    /**
     * 分页context
     */
    public String pageContext;

    public SubFloatingONAPageRequest() {
        this.datakey = "";
        this.pageContext = "";
    }

    public SubFloatingONAPageRequest(String datakey, String pageContext) {
        this.datakey = datakey;
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // datakey is written without a null check and read back as required, so it must be set;
        // pageContext is optional and dropped when null.
        os.write(this.datakey, 0);
        if (null != this.pageContext) {
            os.write(this.pageContext, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.datakey = is.readString(0, true);
        this.pageContext = is.readString(1, false);
    }
}
