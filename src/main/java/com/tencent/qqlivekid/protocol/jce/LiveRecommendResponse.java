/*
 * Holds a reply as a JCE struct on tags 0 to 3: an errCode, a list of
 * LiveRlativeRecommendVideoItem entries, a pageContext string and a hasNextPage flag. writeTo and
 * readFrom walk those tags in the same order, and only errCode is required on read. The list is
 * decoded through the static cache_recommendInfos prototype, whose single element fixes the
 * element type.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class LiveRecommendResponse extends JceStruct implements Cloneable {
    public int errCode = 0;
    public ArrayList<LiveRlativeRecommendVideoItem> recommendInfos = null;
    public String pageContext = "";
    /**
     * Starts as true; readFrom passes the current value in as the fallback for tag 3, so a fresh
     * instance decoded without that tag reports true.
     */
    public boolean hasNextPage = true;

    public LiveRecommendResponse() {
    }

    /**
     * Keeps the list reference as given rather than copying it.
     */
    public LiveRecommendResponse(int errCode, ArrayList<LiveRlativeRecommendVideoItem> recommendInfos, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.recommendInfos = recommendInfos;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    public String className() {
        return "jce.LiveRecommendResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LiveRecommendResponse";
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ArrayList<LiveRlativeRecommendVideoItem> getRecommendInfos() {
        return this.recommendInfos;
    }

    public void setRecommendInfos(ArrayList<LiveRlativeRecommendVideoItem> recommendInfos) {
        this.recommendInfos = recommendInfos;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public boolean getHasNextPage() {
        return this.hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * Compares the four fields in tag order with JceUtil.equals; a null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        LiveRecommendResponse other = (LiveRecommendResponse) o;
        return JceUtil.equals(this.errCode, other.errCode) && JceUtil.equals(this.recommendInfos, other.recommendInfos) && JceUtil.equals(this.pageContext, other.pageContext) && JceUtil.equals(this.hasNextPage, other.hasNextPage);
    }

    /**
     * Returns 0 for every instance after printing a stack trace, which agrees with equals.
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
     * Returns super.clone(); if that call threw, the empty catch leaves the result null.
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
     * errCode and hasNextPage are primitives and are always written; the list and pageContext are
     * skipped when null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.recommendInfos != null) {
            _os.write(this.recommendInfos, 1);
        }
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
        _os.write(this.hasNextPage, 3);
    }

    /**
     * Prototype list shared by all instances; readFrom hands it to the stream to describe tag 1.
     */
    static ArrayList<LiveRlativeRecommendVideoItem> cache_recommendInfos = new ArrayList<>();

    static {
        // The list needs one element because its element type cannot be read from an empty
        // ArrayList at runtime.
        cache_recommendInfos.add(new LiveRlativeRecommendVideoItem());
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // The result is cast to a raw ArrayList, so the element type is not checked here.
        this.recommendInfos = (ArrayList) _is.read(cache_recommendInfos, 1, false);
        this.pageContext = _is.readString(2, false);
        this.hasNextPage = _is.read(this.hasNextPage, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.recommendInfos, "recommendInfos");
        _ds.display(this.pageContext, "pageContext");
        _ds.display(this.hasNextPage, "hasNextPage");
    }

    /**
     * Only hasNextPage, the last value, is passed false, so no separator ends the output.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.recommendInfos, true);
        _ds.displaySimple(this.pageContext, true);
        _ds.displaySimple(this.hasNextPage, false);
    }
}
