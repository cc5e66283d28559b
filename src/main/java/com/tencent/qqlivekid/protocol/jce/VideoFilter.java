/*
 * Pairs a list of VideoFilterItem entries with a report string and moves them through JCE tags 0
 * and 1; the list is read as required and the string as optional. A static prototype list holding
 * one item tells readFrom which element type to build. display, displaySimple and equals cover
 * both fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class VideoFilter extends JceStruct implements Cloneable {
    /**
     * Shared by all instances and filled once by the static block below with one sample item.
     */
    static ArrayList<VideoFilterItem> cache_filterItemList;
    /**
     * Starts as null; readFrom replaces it with the decoded list.
     */
    public ArrayList<VideoFilterItem> filterItemList = null;

    public String reportParam = "";

    public VideoFilter() {
    }

    public VideoFilter(ArrayList<VideoFilterItem> filterItemList, String reportParam) {
        this.filterItemList = filterItemList;
        this.reportParam = reportParam;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);

        jd.display(this.filterItemList, "filterItemList");
        jd.display(this.reportParam, "reportParam");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);

        jd.displaySimple(this.filterItemList, true);
        // Passing false for the last field means no separator follows reportParam.
        jd.displaySimple(this.reportParam, false);
    }

    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        VideoFilter o = (VideoFilter) other;

        return (JceUtil.equals(this.filterItemList, o.filterItemList)) &&
                (JceUtil.equals(this.reportParam, o.reportParam));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public ArrayList<VideoFilterItem> getFilterItemList() {
        return this.filterItemList;
    }

    public String getReportParam() {
        return this.reportParam;
    }

    public void readFrom(JceInputStream _is) {
        // Passing true marks tag 0 as required, while tag 1 is optional; the prototype list, not
        // the current field, supplies the element type.
        this.filterItemList = ((ArrayList) _is.read(cache_filterItemList, 0, true));

        this.reportParam = _is.readString(1, false);
    }

    public void setFilterItemList(ArrayList<VideoFilterItem> filterItemList) {
        this.filterItemList = filterItemList;
    }

    public void setReportParam(String reportParam) {
        this.reportParam = reportParam;
    }

    public void writeTo(JceOutputStream _os) {
        // Tag 0 is written unconditionally to pair with its required read, while reportParam is
        // skipped when null.
        _os.write(this.filterItemList, 0);
        if (this.reportParam != null) {
            _os.write(this.reportParam, 1);
        }
    }

    public String className() {
        return "jce.VideoFilter";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoFilter";
    }

    static {
        // One default item is enough for the decoder to learn the element type, and it is never
        // sent.
        cache_filterItemList = new ArrayList();
        VideoFilterItem filterItem = new VideoFilterItem();
        cache_filterItemList.add(filterItem);
    }
}
