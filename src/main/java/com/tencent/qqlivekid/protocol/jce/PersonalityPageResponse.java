/*
 * Carries a page of UI rows together with paging, title and reporting data, encoded in the JCE
 * tagged binary format. writeTo and readFrom share one tag map, 0 to 3 and then 5 to 9, with no
 * tag 4 written or read. readFrom decodes the row list against the static single-element prototype
 * list, and only errCode is required on decode; every other field falls back when its tag is
 * absent. The display methods dump the same nine fields for logging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class PersonalityPageResponse extends JceStruct implements Cloneable {
    /**
     * Shared prototype passed to readFrom for tag 1; its one TempletLine gives the decoder the
     * element type for the list entries. It is static, so every instance decodes against this same
     * list, and changing its contents affects decoding for all of them.
     */
    static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public int errCode = 0;
    /**
     * Stays null until set or decoded; while it is null writeTo omits tag 1 entirely.
     */
    public ArrayList<TempletLine> uiData = null;
    public String pageContext = "";
    /**
     * Defaults to true, and readFrom passes the current value as the fallback, so a fresh instance
     * decoded from a stream without tag 3 reports true.
     */
    public boolean isHaveNextPage = true;
    public String title = "";
    public String subTitle = "";
    public int titleUiType = 0;
    public String reportParams = "";
    public String reportKey = "";

    static {
        cache_uiData.add(new TempletLine());
    }

    public PersonalityPageResponse() {
    }

    /**
     * Assigns all nine arguments as given; the list is stored by reference, so later changes to
     * the caller's list show up in this response.
     */
    public PersonalityPageResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage, String title, String subTitle, int titleUiType, String reportParams, String reportKey) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
        this.title = title;
        this.subTitle = subTitle;
        this.titleUiType = titleUiType;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ArrayList<TempletLine> getUiData() {
        return this.uiData;
    }

    public void setUiData(ArrayList<TempletLine> uiData) {
        this.uiData = uiData;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public boolean getIsHaveNextPage() {
        return this.isHaveNextPage;
    }

    public void setIsHaveNextPage(boolean isHaveNextPage) {
        this.isHaveNextPage = isHaveNextPage;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getTitleUiType() {
        return this.titleUiType;
    }

    public void setTitleUiType(int titleUiType) {
        this.titleUiType = titleUiType;
    }

    public String getReportParams() {
        return this.reportParams;
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }

    public String getReportKey() {
        return this.reportKey;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    /**
     * Compares all nine fields through JceUtil.equals, including the row list, and stops at the
     * first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PersonalityPageResponse other = (PersonalityPageResponse) o;
        if (!JceUtil.equals(this.errCode, other.errCode) || !JceUtil.equals(this.uiData, other.uiData) || !JceUtil.equals(this.pageContext, other.pageContext) || !JceUtil.equals(this.isHaveNextPage, other.isHaveNextPage) || !JceUtil.equals(this.title, other.title) || !JceUtil.equals(this.subTitle, other.subTitle) || !JceUtil.equals(this.titleUiType, other.titleUiType) || !JceUtil.equals(this.reportParams, other.reportParams) || !JceUtil.equals(this.reportKey, other.reportKey)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Relies on the inherited field-by-field copy and returns null instead of throwing if cloning
     * is refused, so callers must check the result.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * errCode, isHaveNextPage and titleUiType are always written; the list and the strings only
     * when non-null. Tags go 0, 1, 2, 3 and then 5 to 9, so tag 4 stays unused in this layout.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.uiData != null) {
            _os.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
        _os.write(this.isHaveNextPage, 3);
        if (this.title != null) {
            _os.write(this.title, 5);
        }
        if (this.subTitle != null) {
            _os.write(this.subTitle, 6);
        }
        _os.write(this.titleUiType, 7);
        if (this.reportParams != null) {
            _os.write(this.reportParams, 8);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 9);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The only required tag: decoding a stream that lacks tag 0 raises a decode error here,
        // before any other field is assigned.
        this.errCode = _is.read(this.errCode, 0, true);
        // Decoded against the static prototype so the entries come back as TempletLine objects;
        // the raw ArrayList cast is unchecked.
        this.uiData = (ArrayList) _is.read(cache_uiData, 1, false);
        this.pageContext = _is.readString(2, false);
        // The current value is the fallback, which is true on a fresh instance.
        this.isHaveNextPage = _is.read(this.isHaveNextPage, 3, false);
        this.title = _is.readString(5, false);
        this.subTitle = _is.readString(6, false);
        this.titleUiType = _is.read(this.titleUiType, 7, false);
        this.reportParams = _is.readString(8, false);
        this.reportKey = _is.readString(9, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.uiData, "uiData");
        _ds.display(this.pageContext, "pageContext");
        _ds.display(this.isHaveNextPage, "isHaveNextPage");
        _ds.display(this.title, "title");
        _ds.display(this.subTitle, "subTitle");
        _ds.display(this.titleUiType, "titleUiType");
        _ds.display(this.reportParams, "reportParams");
        _ds.display(this.reportKey, "reportKey");
    }

    /**
     * Same fields without labels; only the last call passes false, so no separator follows
     * reportKey.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.uiData, true);
        _ds.displaySimple(this.pageContext, true);
        _ds.displaySimple(this.isHaveNextPage, true);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.subTitle, true);
        _ds.displaySimple(this.titleUiType, true);
        _ds.displaySimple(this.reportParams, true);
        _ds.displaySimple(this.reportKey, false);
    }

    /**
     * Short name with a single package segment; fullClassName below gives the complete package
     * path.
     */
    public String className() {
        return "jce.PersonalityPageResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.PersonalityPageResponse";
    }
}
