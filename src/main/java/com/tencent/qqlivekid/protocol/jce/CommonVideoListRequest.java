/*
 * Asks for one page of a video list, keyed by an integer type, a dataKey string and a pageContext
 * string. These are encoded in Jce form under tags 0, 1 and 2. When reading, type and dataKey must
 * be present and pageContext may be missing. writeTo writes the first two unconditionally, so its
 * output always meets that rule. display and displaySimple turn the three fields into text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommonVideoListRequest extends JceStruct implements Cloneable {
    public int type = 0;
    public String dataKey = "";
    /**
     * Starts as the empty string. writeTo leaves out tag 2 only if this is set to null.
     */
    public String pageContext = "";

    public CommonVideoListRequest() {
    }

    public CommonVideoListRequest(int type, String dataKey, String pageContext) {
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
        CommonVideoListRequest commonVideoListRequest = (CommonVideoListRequest) other;
        // Two requests are equal only when type, dataKey and pageContext all match under JceUtil.
        return JceUtil.equals(this.type, commonVideoListRequest.type) && JceUtil.equals(this.dataKey, commonVideoListRequest.dataKey) && JceUtil.equals(this.pageContext, commonVideoListRequest.pageContext);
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
        // Tag 1 is required, so a stream without dataKey fails to decode. Tag 2 is optional.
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
        // A true flag appends a separator after the value. The final field passes false, so the
        // line ends without one.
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
        // These names are fixed strings and do not change if the class or package is renamed.
        return "jce.CommonVideoListRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CommonVideoListRequest";
    }
}
