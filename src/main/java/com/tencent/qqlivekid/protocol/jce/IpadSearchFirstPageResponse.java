/*
 * Carries a search result: a required error code, an optional list of ModData values, session and
 * match strings, a list of hot word strings and report parameters. writeTo sends the six fields
 * under tags 0 to 5, skipping any null optional field, and readFrom decodes them in the same order
 * with only tag 0 required. Static prototype lists, shared by all instances, tell the reader the
 * element types of tags 1 and 4. display and displaySimple print the fields for debugging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class IpadSearchFirstPageResponse extends JceStruct implements Cloneable {
    static ArrayList<ModData> cache_dataList = new ArrayList<>();
    /**
     * Declared null and filled in the static block, which runs after the field initializers in
     * textual order, so it is ready before any readFrom call.
     */
    static ArrayList<String> cache_hotWords = null;
    public int errCode = 0;
    /**
     * Null unless decoded or set; writeTo omits a null list from the stream.
     */
    public ArrayList<ModData> dataList = null;
    public String searchSession = "";
    public String matchResult = "";
    public ArrayList<String> hotWords = null;
    public String reportParams = "";

    // Prototype elements that tell the stream reader which types to decode.
    static {
        cache_dataList.add(new ModData());
        cache_hotWords = new ArrayList<>();
        // The empty string is only a sample element that marks the list's element type as String
        // for decoding tag 4.
        cache_hotWords.add("");
    }

    public IpadSearchFirstPageResponse() {
    }

    /**
     * Keeps the given list references as they are, without copying.
     */
    public IpadSearchFirstPageResponse(int errCode, ArrayList<ModData> dataList, String searchSession, String matchResult, ArrayList<String> hotWords, String reportParams) {
        this.errCode = errCode;
        this.dataList = dataList;
        this.searchSession = searchSession;
        this.matchResult = matchResult;
        this.hotWords = hotWords;
        this.reportParams = reportParams;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.errCode, "errCode");
        jceDisplayer.display(this.dataList, "dataList");
        jceDisplayer.display(this.searchSession, "searchSession");
        jceDisplayer.display(this.matchResult, "matchResult");
        jceDisplayer.display(this.hotWords, "hotWords");
        jceDisplayer.display(this.reportParams, "reportParams");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // The separator flag is true for every field but reportParams, the last.
        jceDisplayer.displaySimple(this.errCode, true);
        jceDisplayer.displaySimple(this.dataList, true);
        jceDisplayer.displaySimple(this.searchSession, true);
        jceDisplayer.displaySimple(this.matchResult, true);
        jceDisplayer.displaySimple(this.hotWords, true);
        jceDisplayer.displaySimple(this.reportParams, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        IpadSearchFirstPageResponse ipadSearchFirstPageResponse = (IpadSearchFirstPageResponse) o;
        return JceUtil.equals(this.errCode, ipadSearchFirstPageResponse.errCode) && JceUtil.equals(this.dataList, ipadSearchFirstPageResponse.dataList) && JceUtil.equals(this.searchSession, ipadSearchFirstPageResponse.searchSession) && JceUtil.equals(this.matchResult, ipadSearchFirstPageResponse.matchResult) && JceUtil.equals(this.hotWords, ipadSearchFirstPageResponse.hotWords) && JceUtil.equals(this.reportParams, ipadSearchFirstPageResponse.reportParams);
    }

    public ArrayList<ModData> getDataList() {
        return this.dataList;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public ArrayList<String> getHotWords() {
        return this.hotWords;
    }

    public String getMatchResult() {
        return this.matchResult;
    }

    public String getReportParams() {
        return this.reportParams;
    }

    public String getSearchSession() {
        return this.searchSession;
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
        // errCode passes its current value as the default, but tag 0 is required, so a stream
        // without it is treated as an error rather than falling back to that value.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.dataList = (ArrayList) jceInputStream.read(cache_dataList, 1, false);
        this.searchSession = jceInputStream.readString(2, false);
        this.matchResult = jceInputStream.readString(3, false);
        this.hotWords = (ArrayList) jceInputStream.read(cache_hotWords, 4, false);
        this.reportParams = jceInputStream.readString(5, false);
    }

    public void setDataList(ArrayList<ModData> dataList) {
        this.dataList = dataList;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setHotWords(ArrayList<String> hotWords) {
        this.hotWords = hotWords;
    }

    public void setMatchResult(String matchResult) {
        this.matchResult = matchResult;
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }

    public void setSearchSession(String searchSession) {
        this.searchSession = searchSession;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode is an int and is always written; tags 1 to 5 are written only when non-null. An
        // object built with the no-argument constructor therefore sends tags 0, 2, 3 and 5 (the
        // strings start empty, not null) but omits 1 and 4.
        jceOutputStream.write(this.errCode, 0);
        ArrayList<ModData> dataList = this.dataList;
        if (dataList != null) {
            jceOutputStream.write(dataList, 1);
        }
        String searchSession = this.searchSession;
        if (searchSession != null) {
            jceOutputStream.write(searchSession, 2);
        }
        String matchResult = this.matchResult;
        if (matchResult != null) {
            jceOutputStream.write(matchResult, 3);
        }
        ArrayList<String> hotWords = this.hotWords;
        if (hotWords != null) {
            jceOutputStream.write(hotWords, 4);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 5);
        }
    }

    /**
     * Shallow copy: dataList and hotWords are shared with the original, so edits to either list
     * show in both.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.IpadSearchFirstPageResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.IpadSearchFirstPageResponse";
    }
}
