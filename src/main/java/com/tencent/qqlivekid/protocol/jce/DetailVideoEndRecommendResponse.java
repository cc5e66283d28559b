/*
 * Holds the reply for end-of-video recommendations at JCE tags 0 to 6. Tags 0 to 3 carry an error
 * code, a paging token, a CoverItemData list and a more-pages flag, and tags 4 to 6 carry three
 * more ints. Only errCode is required on decode. When the other int and boolean tags are missing,
 * those fields keep their current values, and pageContext becomes null. The static cache_coverList
 * supplies the element type for the list. writeTo, readFrom and both display methods walk the
 * fields in the same tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DetailVideoEndRecommendResponse extends JceStruct implements Cloneable {
    public int errCode = 0;

    public String pageContext = "";

    /**
     * Null until assigned, and writeTo omits tag 2 while it is null.
     */
    public ArrayList<CoverItemData> coverList = null;

    /**
     * True by default, so a new object that decodes a message lacking tag 3 reports a next page.
     */
    public boolean hasNextPage = true;

    /**
     * Written at tag 4 on every call, and optional on decode.
     */
    public int uiType = 0;

    public int videoType = 0;

    public int hasPresent = 0;

    public DetailVideoEndRecommendResponse() {
    }

    public DetailVideoEndRecommendResponse(int errCode, String pageContext, ArrayList<CoverItemData> coverList, boolean hasNextPage, int uiType, int videoType, int hasPresent) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.coverList = coverList;
        this.hasNextPage = hasNextPage;
        this.uiType = uiType;
        this.videoType = videoType;
        this.hasPresent = hasPresent;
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

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getHasPresent() {
        return hasPresent;
    }

    public void setHasPresent(int hasPresent) {
        this.hasPresent = hasPresent;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        DetailVideoEndRecommendResponse t = (DetailVideoEndRecommendResponse) other;
        return ( JceUtil.equals(this.errCode, t.errCode)

                && JceUtil.equals(this.pageContext, t.pageContext)

                && JceUtil.equals(this.coverList, t.coverList)

                && JceUtil.equals(this.hasNextPage, t.hasNextPage)

                && JceUtil.equals(this.uiType, t.uiType)

                && JceUtil.equals(this.videoType, t.videoType)

                && JceUtil.equals(this.hasPresent, t.hasPresent));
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
            // This is a shallow copy, so the clone shares the original's coverList. Changes to its
            // items or length through either object show in both.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The four ints and the boolean are always written. pageContext and coverList are left out
        // when null, so tags 1 and 2 can be missing from the output.
        _os.write(errCode, 0);
        if (null != pageContext) {
            _os.write(pageContext, 1);
        }
        if (null != coverList) {
            _os.write(coverList, 2);
        }
        _os.write(hasNextPage, 3);
        _os.write(uiType, 4);
        _os.write(videoType, 5);
        _os.write(hasPresent, 6);
    }

    public String className() {
        return "jce.DetailVideoEndRecommendResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.DetailVideoEndRecommendResponse";
    }

    /**
     * Decoding template for tag 2. Its one CoverItemData tells JceInputStream which element type
     * to build for coverList.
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
        // Only tag 0 is required. Each later int and boolean read passes the field's current value
        // as the fallback. For example, a fresh object decoding a message without tag 4 keeps
        // uiType at 0.
        errCode = _is.read(errCode, 0, true);
        pageContext = _is.readString(1, false);
        // The unchecked cast relies on the stream building its list from the template's element
        // type.
        coverList = (ArrayList<CoverItemData>) _is.read(cache_coverList, 2, false);
        hasNextPage = _is.read(hasNextPage, 3, false);
        uiType = _is.read(uiType, 4, false);
        videoType = _is.read(videoType, 5, false);
        hasPresent = _is.read(hasPresent, 6, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Prints each field with its name at indent level _level. displaySimple below prints the
        // same values without names.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(errCode, "errCode");
        _ds.display(pageContext, "pageContext");
        _ds.display(coverList, "coverList");
        _ds.display(hasNextPage, "hasNextPage");
        _ds.display(uiType, "uiType");
        _ds.display(videoType, "videoType");
        _ds.display(hasPresent, "hasPresent");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(errCode, true);
        _ds.displaySimple(pageContext, true);
        _ds.displaySimple(coverList, true);
        _ds.displaySimple(hasNextPage, true);
        _ds.displaySimple(uiType, true);
        _ds.displaySimple(videoType, true);
        // Only the last field passes false, so the line has no trailing separator.
        _ds.displaySimple(hasPresent, false);
    }

}
