/*
 * Holds a UI type code, a list of AttentPoster entries, a list of text lines and a
 * report-parameter string, and converts them to and from the JCE tagged binary format. writeTo
 * emits the fields under tags 0 to 3 in ascending order, and readFrom reads the same tags back.
 * When reading, it hands JceInputStream the static single-element lists so it knows which element
 * type to build. display and displaySimple print the fields as text in that same order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONAAttentPosterList extends JceStruct implements Cloneable {


    /**
     * Tag 0; readFrom treats it as required, so a stream without it fails to decode.
     */
    public int uiType = 0;
    public java.util.ArrayList<AttentPoster> attentPosterList = null;
    public java.util.ArrayList<String> lines = null;
    /**
     * Starts empty, but readFrom stores the result of readString, which is null when tag 3 is
     * absent; writeTo checks for that null before writing.
     */
    public String reportParams = "";

    public ONAAttentPosterList() {

    }


    public ONAAttentPosterList(int uiType, java.util.ArrayList<AttentPoster> attentPosterList, java.util.ArrayList<String> lines, String reportParams) {

        this.uiType = uiType;
        this.attentPosterList = attentPosterList;
        this.lines = lines;
        this.reportParams = reportParams;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public java.util.ArrayList<AttentPoster> getAttentPosterList() {
        return attentPosterList;
    }

    public void setAttentPosterList(java.util.ArrayList<AttentPoster> attentPosterList) {
        this.attentPosterList = attentPosterList;
    }

    public java.util.ArrayList<String> getLines() {
        return lines;
    }

    public void setLines(java.util.ArrayList<String> lines) {
        this.lines = lines;
    }

    public String getReportParams() {
        return reportParams;
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }


    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONAAttentPosterList other = (ONAAttentPosterList) o;

        // Compares all four fields through JceUtil.equals, stopping at the first mismatch.
        return JceUtil.equals(this.uiType, other.uiType) && JceUtil.equals(this.attentPosterList, other.attentPosterList) && JceUtil.equals(this.lines, other.lines)
                && JceUtil.equals(this.reportParams, other.reportParams)
                ;
    }

    /**
     * Every call prints a stack trace from a locally thrown exception and then returns 0, so all
     * instances share one hash value.
     */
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

    /**
     * uiType and attentPosterList are written unconditionally as tags 0 and 1, matching the two
     * required reads; lines and reportParams are left out when null, so a reader sees them as
     * absent optional tags.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(uiType, 0);
        _os.write(attentPosterList, 1);

        if (lines != null) {
            _os.write(lines, 2);
        }
        if (reportParams != null) {
            _os.write(reportParams, 3);
        }
    }

    /**
     * Template for tag 1: JceInputStream looks at its single AttentPoster to decide what type each
     * decoded entry is. Being static, it is shared by every instance.
     */
    static java.util.ArrayList<AttentPoster> cache_attentPosterList;

    static {
        cache_attentPosterList = new java.util.ArrayList<AttentPoster>();
        AttentPoster poster = new AttentPoster();
        cache_attentPosterList.add(poster);
    }

    static java.util.ArrayList<String> cache_lines;

    static {
        cache_lines = new java.util.ArrayList<String>();
        String line = "";
        cache_lines.add(line);
    }

    public void readFrom(JceInputStream _is) {
        this.uiType = _is.read(this.uiType, 0, true);
        this.attentPosterList = (java.util.ArrayList<AttentPoster>) _is.read(cache_attentPosterList, 1, true);
        // Tags 2 and 3 are optional; when either is missing the field becomes null rather than
        // keeping its earlier value.
        this.lines = (java.util.ArrayList<String>) _is.read(cache_lines, 2, false);
        this.reportParams = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(uiType, "uiType");
        _ds.display(attentPosterList, "attentPosterList");
        _ds.display(lines, "lines");
        _ds.display(reportParams, "reportParams");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Values appear without names; the separator flag is true for every field except
        // reportParams, the last one.
        _ds.displaySimple(uiType, true);
        _ds.displaySimple(attentPosterList, true);
        _ds.displaySimple(lines, true);
        _ds.displaySimple(reportParams, false);
    }

    public String className() {
        return "jce.ONAAttentPosterList";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONAAttentPosterList";
    }
}
