/*
 * Asks for one page of a cover list, identified by an integer type, a dataKey string and a
 * pageContext string. These are serialized in Jce form under tags 0, 1 and 2. type and dataKey are
 * required when reading and pageContext is optional. writeTo always emits the first two, so its
 * output satisfies readFrom. display and displaySimple format the fields as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommonCoverListRequest extends JceStruct implements Cloneable {
    public int type = 0;
    public String dataKey = "";
    /**
     * Defaults to the empty string. writeTo omits tag 2 only when this is set to null.
     */
    public String pageContext = "";

    public CommonCoverListRequest() {
    }

    public CommonCoverListRequest(int type, String dataKey, String pageContext) {
        this.type = type;
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getPageContext() {
        return pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public boolean equals(Object other) {
        if (null == other) {
            return false;
        }
        CommonCoverListRequest commonCoverListRequest = (CommonCoverListRequest) other;
        // All three fields must match under JceUtil for two requests to be equal.
        return JceUtil.equals(this.type, commonCoverListRequest.type) && JceUtil.equals(this.dataKey, commonCoverListRequest.dataKey) && JceUtil.equals(this.pageContext, commonCoverListRequest.pageContext);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {

            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, true);
        // dataKey is required, so decoding fails when tag 1 is missing. pageContext may be absent.
        this.dataKey = jceInputStream.readString(1, true);
        this.pageContext = jceInputStream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.dataKey, 1);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.dataKey, "dataKey");
        jceDisplayer.display(this.pageContext, "pageContext");
    }

    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        // The boolean asks for a separator after each value; only the last field passes false. The
        // result is one line with the values split by separators.
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.dataKey, true);
        jceDisplayer.displaySimple(this.pageContext, false);
    }

    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    public String className() {
        // Both names are fixed strings and do not follow a rename of the class or package.
        return "jce.CommonCoverListRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CommonCoverListRequest";
    }
}
