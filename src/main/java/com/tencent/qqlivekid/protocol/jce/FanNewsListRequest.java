/*
 * Carries two request strings: starFansDataKey at JCE tag 0 and pageContext at tag 1. writeTo
 * always writes the key and writes pageContext only when it is non-null. readFrom requires the key
 * and treats pageContext as optional. equals and both display methods cover the same two fields in
 * tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FanNewsListRequest extends JceStruct implements Cloneable {
    public String starFansDataKey = "";
    /**
     * Defaults to an empty string rather than null, so an untouched instance still writes tag 1,
     * just with an empty value.
     */
    public String pageContext = "";
    public FanNewsListRequest() {

    }

    public FanNewsListRequest(String starFansDataKey, String pageContext) {
        this.starFansDataKey = starFansDataKey;
        this.pageContext = pageContext;
    }

    public String getStarFansDataKey() {
        return this.starFansDataKey;
    }

    public void setStarFansDataKey(String starFansDataKey) {
        this.starFansDataKey = starFansDataKey;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        FanNewsListRequest t = (FanNewsListRequest) o;
        // Both strings must match for equality.
        return (JceUtil.equals(this.starFansDataKey, t.starFansDataKey))
		&& (JceUtil.equals(this.pageContext, t.pageContext));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Written without a null check because readFrom requires tag 0.
        _os.write(this.starFansDataKey, 0);
        if (null != this.pageContext) {
            _os.write(this.pageContext, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Required read: a stream without tag 0 fails decoding instead of yielding an empty key.
        this.starFansDataKey = _is.readString(0, true);
        // Optional read with no fallback argument, so an absent tag 1 does not keep the existing
        // pageContext.
        this.pageContext = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.starFansDataKey, "starFansDataKey");
        _ds.display(this.pageContext, "pageContext");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true requests a separator after the key; the final field passes false.
        _ds.displaySimple(this.starFansDataKey, true);
        _ds.displaySimple(this.pageContext, false);
    }

    public String className() {
        return "jce.FanNewsListRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.FanNewsListRequest";
    }

}
