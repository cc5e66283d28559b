/*
 * Encodes and decodes one page of cover items at JCE tags 0 to 3: an error code, a paging token, a
 * list of CoverItemData and a more-pages flag. readFrom relies on the static cache_coverList
 * template to learn the list's element type. The int and boolean reads fall back to the object's
 * current values when their tags are missing, so hasNextPage stays true on a fresh object.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DetailCoverListResponse extends JceStruct implements Cloneable {
    public int errCode = 0;

    public String pageContext = "";

    /**
     * Null until it is set or read, and writeTo omits tag 2 while it is null.
     */
    public ArrayList<CoverItemData> coverList = null;

    /**
     * Defaults to true, so a freshly built response that decodes a message without tag 3 reports
     * another page.
     */
    public boolean hasNextPage = true;

    public DetailCoverListResponse() {
    }

    public DetailCoverListResponse(int errCode, String pageContext, ArrayList<CoverItemData> coverList, boolean hasNextPage) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.coverList = coverList;
        this.hasNextPage = hasNextPage;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getPageContext() {
        return pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public ArrayList<CoverItemData> getCoverList() {
        return coverList;
    }

    public void setCoverList(ArrayList<CoverItemData> coverList) {
        this.coverList = coverList;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        DetailCoverListResponse t = (DetailCoverListResponse) other;
        return ( JceUtil.equals(this.errCode, t.errCode)

                && JceUtil.equals(this.pageContext, t.pageContext)

                && JceUtil.equals(this.coverList, t.coverList)

                && JceUtil.equals(this.hasNextPage, t.hasNextPage));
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
            // This is a shallow copy, so the clone and the original share the same coverList
            // instance. Adding or removing items through one shows in the other.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // errCode and hasNextPage are always written. pageContext and coverList are skipped at
        // tags 1 and 2 when null.
        _os.write(errCode, 0);
        if (null != pageContext) {
            _os.write(pageContext, 1);
        }
        if (null != coverList) {
            _os.write(coverList, 2);
        }
        _os.write(hasNextPage, 3);
    }

    public String className() {
        return "jce.DetailCoverListResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.DetailCoverListResponse";
    }

    /**
     * Type template for decoding tag 2. Its single CoverItemData is the sample JceInputStream uses
     * to learn which element type to build. The static block fills it once when the class loads.
     */
    static ArrayList<CoverItemData> cache_coverList;

    static {
        if (null == cache_coverList) {
            cache_coverList = new ArrayList<CoverItemData>();
            CoverItemData tmp_CoverItemData_1 = new CoverItemData();
            cache_coverList.add(tmp_CoverItemData_1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        errCode = _is.read(errCode, 0, true);
        pageContext = _is.readString(1, false);
        // The unchecked cast depends on the template: the stream builds its result list from
        // cache_coverList's element type.
        coverList = (ArrayList<CoverItemData>) _is.read(cache_coverList, 2, false);
        // Optional. When tag 3 is absent, the current value is returned unchanged, which is true
        // on a new object.
        hasNextPage = _is.read(hasNextPage, 3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(errCode, "errCode");
        _ds.display(pageContext, "pageContext");
        _ds.display(coverList, "coverList");
        _ds.display(hasNextPage, "hasNextPage");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(errCode, true);
        _ds.displaySimple(pageContext, true);
        _ds.displaySimple(coverList, true);
        // Only the last field passes false, so no separator follows hasNextPage.
        _ds.displaySimple(hasNextPage, false);
    }

}
