/*
 * Holds one page of a cover list reply: an error code, a pageContext string, a list of
 * CoverItemData entries and a hasNextPage flag, carried in Jce form under tags 0 to 3. Only
 * errCode is required when reading. writeTo leaves out pageContext and coverList when they are
 * null but always writes the flag. The static cache_coverList prototype supplies the list element
 * type to the reader. display and displaySimple print the four fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommonCoverListResponse extends JceStruct implements Cloneable {
    public int errCode = 0;
    public String pageContext = "";
    public ArrayList<CoverItemData> coverList = null;
    /**
     * Starts as true. readFrom passes the current value as the default for tag 3, so a freshly
     * built response missing that tag reads as having a next page.
     */
    public boolean hasNextPage = true;

    public CommonCoverListResponse() {
    }

    public CommonCoverListResponse(int errCode, String pageContext, ArrayList<CoverItemData> coverList, boolean hasNextPage) {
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

    public boolean equals(Object other) {
        if (null == other) {
            return false;
        }
        CommonCoverListResponse commonCoverListResponse = (CommonCoverListResponse) other;
        // Compares field by field in tag order. The cover lists count as equal only when they hold
        // equal entries in the same order.
        return JceUtil.equals(this.errCode, commonCoverListResponse.errCode) && JceUtil.equals(this.pageContext, commonCoverListResponse.pageContext) && JceUtil.equals(this.coverList, commonCoverListResponse.coverList) && JceUtil.equals(this.hasNextPage, commonCoverListResponse.hasNextPage);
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
        // Reads in tag order 0 to 3. errCode must be present and the other three may be absent.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.coverList = (ArrayList) jceInputStream.read(cache_coverList, 2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        // A null list is skipped rather than written empty, so the reader sees tag 2 as missing.
        if (this.coverList != null) {
            jceOutputStream.write(this.coverList, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.errCode, "errCode");
        jceDisplayer.display(this.pageContext, "pageContext");
        jceDisplayer.display(this.coverList, "coverList");
        jceDisplayer.display(this.hasNextPage, "hasNextPage");
    }

    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.displaySimple(this.errCode, true);
        jceDisplayer.displaySimple(this.pageContext, true);
        // Every field but the last asks for a trailing separator.
        jceDisplayer.displaySimple(this.coverList, true);
        jceDisplayer.displaySimple(this.hasNextPage, false);
    }

    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    /**
     * A shared prototype list whose single default CoverItemData tells the reader how to decode
     * each element of tag 2.
     */
    static ArrayList<CoverItemData> cache_coverList = new ArrayList();

    static {
        // Static initializers run in source order, so the list above exists before this element is
        // added.
        CoverItemData coverItemData = new CoverItemData();
        cache_coverList.add(coverItemData);
    }

    public String className() {
        return "jce.CommonCoverListResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CommonCoverListResponse";
    }
}
