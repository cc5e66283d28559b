/*
 * Holds a request made of a pid string at tag 0 and a pageContext string at tag 1; writeTo,
 * readFrom and the display methods all keep that tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LiveRecommendRequest extends JceStruct implements Cloneable {
    public String pid = "";
    public String pageContext = "";

    public LiveRecommendRequest() {
    }

    /**
     * Stores both strings as given, without null checks.
     */
    public LiveRecommendRequest(String pid, String pageContext) {
        this.pid = pid;
        this.pageContext = pageContext;
    }

    public String className() {
        return "jce.LiveRecommendRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LiveRecommendRequest";
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * Two requests are equal when pid and pageContext both match under JceUtil.equals; a null
     * argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        LiveRecommendRequest other = (LiveRecommendRequest) o;
        return JceUtil.equals(this.pid, other.pid) && JceUtil.equals(this.pageContext, other.pageContext);
    }

    /**
     * Every instance hashes to 0, and each call prints a stack trace first.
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
     * Returns super.clone(), or null if that call throws.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * pid is always written because readFrom requires tag 0; pageContext is left out when it is
     * null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.pid, 0);
        if (this.pageContext != null) {
            _os.write(this.pageContext, 1);
        }
    }

    /**
     * Only pid is read as required; pageContext is read as optional.
     */
    public void readFrom(JceInputStream _is) {
        this.pid = _is.readString(0, true);
        this.pageContext = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.pid, "pid");
        _ds.display(this.pageContext, "pageContext");
    }

    /**
     * pageContext gets false so the output ends without a separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.pid, true);
        _ds.displaySimple(this.pageContext, false);
    }
}
