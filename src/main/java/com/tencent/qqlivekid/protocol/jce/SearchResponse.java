/*
 * Holds one page of search results and encodes it as JCE tags 0 to 7. The fields are an error
 * code, a list of TempletLine rows, a VideoFilter, pageContext, searchSession, isHaveNextPage,
 * report parameters and a match result. writeTo always emits errCode and isHaveNextPage and each
 * object or string field only when non-null. readFrom requires tag 0 and reads the rest as
 * optional. Two static templates give the reader the types to build: a one-element TempletLine
 * list for tag 1 and a VideoFilter instance for tag 2.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SearchResponse extends JceStruct implements Cloneable {
    /**
     * Type hint for tag 1, filled in the static block at the end of the class.
     */
    static ArrayList<TempletLine> cache_uiData;
    /**
     * Unlike cache_uiData it is created in its declaration, and serves only as the type given to
     * the reader for tag 2.
     */
    static VideoFilter cache_filter = new VideoFilter();
    public int errCode = 0;
    /**
     * Null until set, so no tag 2 is written for a default response.
     */
    public VideoFilter filter = null;
    /**
     * Starts true; readFrom keeps the current value when tag 5 is missing, so a newly built
     * instance decoded from a stream lacking that tag reports true.
     */
    public boolean isHaveNextPage = true;
    public String matchResult = "";
    public String pageContext = "";
    public String reportParams = "";
    public String searchSession = "";
    public ArrayList<TempletLine> uiData = null;

    public SearchResponse() {
    }

    /**
     * Parameter order follows tag numbers 0 to 7.
     */
    public SearchResponse(int errCode, ArrayList<TempletLine> uiData, VideoFilter filter, String pageContext, String searchSession, boolean isHaveNextPage, String reportParams, String matchResult) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.filter = filter;
        this.pageContext = pageContext;
        this.searchSession = searchSession;
        this.isHaveNextPage = isHaveNextPage;
        this.reportParams = reportParams;
        this.matchResult = matchResult;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode and isHaveNextPage are primitives and are always written; every other field is
        // skipped when null.
        jceOutputStream.write(this.errCode, 0);
        ArrayList<TempletLine> uiData = this.uiData;
        if (uiData != null) {
            jceOutputStream.write(uiData, 1);
        }
        VideoFilter filter = this.filter;
        if (filter != null) {
            jceOutputStream.write(filter, 2);
        }
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 3);
        }
        String searchSession = this.searchSession;
        if (searchSession != null) {
            jceOutputStream.write(searchSession, 4);
        }
        jceOutputStream.write(this.isHaveNextPage, 5);
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 6);
        }
        String matchResult = this.matchResult;
        if (matchResult != null) {
            jceOutputStream.write(matchResult, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only errCode is required, so a stream without tag 0 fails to decode. For example, a
        // stream carrying tags 0, 1 and 5 yields the code, the rows and the flag, and the
        // remaining fields are set by the reader's handling of absent optional tags.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The templates decide the built types: cache_uiData for the list elements here and
        // cache_filter for the filter on the next line.
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.filter = (VideoFilter) jceInputStream.read(cache_filter, 2, false);
        this.pageContext = jceInputStream.readString(3, false);
        this.searchSession = jceInputStream.readString(4, false);
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 5, false);
        this.reportParams = jceInputStream.readString(6, false);
        this.matchResult = jceInputStream.readString(7, false);
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Labels each field with its name, in tag order.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.errCode, "errCode");
        jceDisplayer.display(this.uiData, "uiData");
        jceDisplayer.display(this.filter, "filter");
        jceDisplayer.display(this.pageContext, "pageContext");
        jceDisplayer.display(this.searchSession, "searchSession");
        jceDisplayer.display(this.isHaveNextPage, "isHaveNextPage");
        jceDisplayer.display(this.reportParams, "reportParams");
        jceDisplayer.display(this.matchResult, "matchResult");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Every field but matchResult, the last, passes true.
        jceDisplayer.displaySimple(this.errCode, true);
        jceDisplayer.displaySimple(this.uiData, true);
        jceDisplayer.displaySimple(this.filter, true);
        jceDisplayer.displaySimple(this.pageContext, true);
        jceDisplayer.displaySimple(this.searchSession, true);
        jceDisplayer.displaySimple(this.isHaveNextPage, true);
        jceDisplayer.displaySimple(this.reportParams, true);
        jceDisplayer.displaySimple(this.matchResult, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SearchResponse jceStruct = (SearchResponse) o;
        // Equality needs all eight fields to match under JceUtil.equals, checked in tag order.
        if (JceUtil.equals(this.errCode, jceStruct.errCode) && JceUtil.equals(this.uiData, jceStruct.uiData) && JceUtil.equals(this.filter, jceStruct.filter) && JceUtil.equals(this.pageContext, jceStruct.pageContext) && JceUtil.equals(this.searchSession, jceStruct.searchSession) && JceUtil.equals(this.isHaveNextPage, jceStruct.isHaveNextPage) && JceUtil.equals(this.reportParams, jceStruct.reportParams) && JceUtil.equals(this.matchResult, jceStruct.matchResult)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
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

    public VideoFilter getFilter() {
        return this.filter;
    }

    public void setFilter(VideoFilter filter) {
        this.filter = filter;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public String getSearchSession() {
        return this.searchSession;
    }

    public void setSearchSession(String searchSession) {
        this.searchSession = searchSession;
    }

    public boolean getIsHaveNextPage() {
        return this.isHaveNextPage;
    }

    public void setIsHaveNextPage(boolean isHaveNextPage) {
        this.isHaveNextPage = isHaveNextPage;
    }

    public String getReportParams() {
        return this.reportParams;
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }

    public String getMatchResult() {
        return this.matchResult;
    }

    public void setMatchResult(String matchResult) {
        this.matchResult = matchResult;
    }

    public String className() {
        // Short name with a jce prefix; fullClassName returns the package-qualified form.
        return "jce.SearchResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SearchResponse";
    }

    // Template list that tells the JCE reader the element type of uiData
    static {
        cache_uiData = new ArrayList<>();
        cache_uiData.add(new TempletLine());
    }
}
