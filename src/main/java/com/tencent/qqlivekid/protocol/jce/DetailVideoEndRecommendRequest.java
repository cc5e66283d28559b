/*
 * Carries the two strings of an end-of-video recommendation request in the JCE tagged format,
 * dataKey at tag 0 and pageContext at tag 1. writeTo and readFrom handle them in that tag order,
 * and the display methods print the same pair for logging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DetailVideoEndRecommendRequest extends JceStruct implements Cloneable {
    /**
     * Required on decode, and writeTo writes it without a null check.
     */
    public String dataKey = "";

    /**
     * Optional tag 1. It is omitted from output when null, and a read of a stream lacking it sets
     * it to null.
     */
    public String pageContext = "";

    public DetailVideoEndRecommendRequest() {
    }

    public DetailVideoEndRecommendRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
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

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        DetailVideoEndRecommendRequest t = (DetailVideoEndRecommendRequest) other;
        return ( JceUtil.equals(this.dataKey, t.dataKey)

                && JceUtil.equals(this.pageContext, t.pageContext));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // This is a shallow copy, which is enough here because both fields are immutable
            // strings.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(dataKey, 0);
        if (null != pageContext) {
            _os.write(pageContext, 1);
        }
    }

    public String className() {
        return "jce.DetailVideoEndRecommendRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.DetailVideoEndRecommendRequest";
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // required=true makes decoding fail on a stream without tag 0. pageContext is optional and
        // comes back null when tag 1 is missing.
        dataKey = _is.readString(0, true);
        pageContext = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(dataKey, "dataKey");
        _ds.display(pageContext, "pageContext");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(dataKey, true);
        // false keeps a separator from being appended after the last field.
        _ds.displaySimple(pageContext, false);
    }

}
