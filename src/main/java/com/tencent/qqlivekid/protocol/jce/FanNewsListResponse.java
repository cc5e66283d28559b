/*
 * Carries one page of results: an error code, a pageContext string, a list of TempletLine rows and
 * a hasNextPage flag, under JCE tags 0 to 3. writeTo always writes the two primitives and skips
 * the string or list when null. readFrom requires only errCode and decodes the list against a
 * static one-element template. equals and both display methods walk the four fields in the same
 * tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class FanNewsListResponse extends JceStruct implements Cloneable {
    public int errCode = 0;
    public String pageContext = "";
    /**
     * Null until set or decoded, so callers reading it must expect null when tag 2 was absent.
     */
    public ArrayList<TempletLine> uiData = null;
    /**
     * Defaults to true, so a freshly built response decoded without tag 3 reports that another
     * page exists.
     */
    public boolean hasNextPage = true;
    public FanNewsListResponse() {

    }

    public FanNewsListResponse(int errCode, String pageContext, ArrayList<TempletLine> uiData, boolean hasNextPage) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.uiData = uiData;
        this.hasNextPage = hasNextPage;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public ArrayList<TempletLine> getUiData() {
        return this.uiData;
    }

    public void setUiData(ArrayList<TempletLine> uiData) {
        this.uiData = uiData;
    }

    public boolean getHasNextPage() {
        return this.hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        FanNewsListResponse t = (FanNewsListResponse) o;
        return (JceUtil.equals(this.errCode, t.errCode))
                && (JceUtil.equals(this.pageContext, t.pageContext))
                && (JceUtil.equals(this.uiData, t.uiData))
                && (JceUtil.equals(this.hasNextPage, t.hasNextPage));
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
        // The copy is shallow: the clone shares uiData and its TempletLine rows with the original.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // Only null is skipped; an empty pageContext is still written at tag 1.
        if (null != this.pageContext) {
            _os.write(this.pageContext, 1);
        }
        if (null != this.uiData) {
            _os.write(this.uiData, 2);
        }
        // Always written, so the reader gets an explicit value rather than its own default.
        _os.write(this.hasNextPage, 3);
    }

    /**
     * The single default TempletLine gives the stream an element sample for decoding tag 2;
     * without it, no element type would be available.
     */
    static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    static {
        cache_uiData.add(new TempletLine());
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 is required; a stream without it fails instead of keeping errCode at 0.
        this.errCode = _is.read(this.errCode, 0, true);
        this.pageContext = _is.readString(1, false);
        // Unchecked cast of the decoded raw list; elements follow the TempletLine template.
        this.uiData = (ArrayList) _is.read(cache_uiData, 2, false);
        // The current hasNextPage is the fallback, so with tag 3 absent the value stays as it was
        // (true on a new object).
        this.hasNextPage = _is.read(this.hasNextPage, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.pageContext, "pageContext");
        _ds.display(this.uiData, "uiData");
        _ds.display(this.hasNextPage, "hasNextPage");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.pageContext, true);
        _ds.displaySimple(this.uiData, true);
        // The last field passes false so that no separator follows it.
        _ds.displaySimple(this.hasNextPage, false);
    }

    public String className() {
        return "jce.FanNewsListResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.FanNewsListResponse";
    }
}
