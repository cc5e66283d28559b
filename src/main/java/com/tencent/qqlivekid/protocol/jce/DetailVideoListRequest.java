/*
 * Builds the request for a detail video list as a JCE struct with four string fields: dataKey at
 * tag 0, then pageContext, dataType and vid at tags 1 to 3. Only dataKey is required. writeTo
 * drops any of the other three that are null, and readFrom treats them as optional, so both sides
 * agree on which tags may be absent. The four-argument constructor takes its arguments in tag
 * order, not in field declaration order, and display, displaySimple and equals walk the fields in
 * that same order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DetailVideoListRequest extends JceStruct implements Cloneable {
    public String dataKey = "";
    public String dataType = "";
    public String pageContext = "";
    public String vid = "";

    public DetailVideoListRequest() {
    }

    /**
     * Arguments follow tag order 0 to 3 (dataKey, pageContext, dataType, vid). Because all four
     * are String, swapping two of them at a call site still compiles without complaint.
     */
    public DetailVideoListRequest(String dataKey, String pageContext, String dataType, String vid) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.dataType = dataType;
        this.vid = vid;
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.DetailVideoListRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.DetailVideoListRequest";
    }

    /**
     * dataKey is written unconditionally; the remaining strings are skipped when null, leaving
     * their tags out of the stream.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 1);
        }
        String dataType = this.dataType;
        if (dataType != null) {
            jceOutputStream.write(dataType, 2);
        }
        String vid = this.vid;
        if (vid != null) {
            jceOutputStream.write(vid, 3);
        }
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.dataKey, "dataKey");
        jceDisplayer.display(this.pageContext, "pageContext");
        jceDisplayer.display(this.dataType, "dataType");
        jceDisplayer.display(this.vid, "vid");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.dataKey, true);
        jceDisplayer.displaySimple(this.pageContext, true);
        jceDisplayer.displaySimple(this.dataType, true);
        jceDisplayer.displaySimple(this.vid, false);
    }

    /**
     * Compares all four strings field by field via JceUtil.equals; passing another type fails at
     * the cast with ClassCastException.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DetailVideoListRequest detailVideoListRequest = (DetailVideoListRequest) o;
        if (!JceUtil.equals(this.dataKey, detailVideoListRequest.dataKey) || !JceUtil.equals(this.pageContext, detailVideoListRequest.pageContext) || !JceUtil.equals(this.dataType, detailVideoListRequest.dataType) || !JceUtil.equals(this.vid, detailVideoListRequest.vid)) {
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for every instance after printing a stack trace, so hash-based collections place
     * all requests in one bucket.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Tag numbers must match writeTo: dataKey is required at tag 0, and the other three are
     * optional at tags 1 to 3.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.dataType = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
    }

    public String getDataKey() {
        return this.dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public String getDataType() {
        return this.dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getVid() {
        return this.vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
