/*
 * Models a poster title block as a JCE struct with ten fields at tags 0 to 9: title and subhead
 * text, an Action struct, two MarkLabel lists, a style byte, two report strings, a subtitle and a
 * VideoImage. readFrom requires only the title at tag 0 and treats every later tag as optional.
 * writeTo always emits the title and the style and skips any other reference field that is null.
 * The static prototypes at the end of the class give readFrom the struct types and list element
 * types, and display, displaySimple and equals cover all ten fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAPosterTitle extends JceStruct implements Cloneable {
    public String title = "";
    public String subhead = "";
    public Action action = null;
    public ArrayList<MarkLabel> markLabelList = null;
    /**
     * Single signed byte at tag 4; being a primitive it is never null, so writeTo always includes
     * it, 0 by default.
     */
    public byte style = 0;
    public ArrayList<MarkLabel> subMarkLabelList = null;
    /**
     * String fields default to empty rather than null, so a new object writes tags 1, 6, 7 and 9
     * as empty strings unless a caller sets them to null.
     */
    public String reportParams = "";
    public String subTitle = "";
    public VideoImage imag = null;
    public String reportKey = "";
    
    public ONAPosterTitle() {
    }

    /**
     * Object.clone copies only references, so the action, the image and both label lists are
     * shared between the copy and the original.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }
    
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.title, "title");
        jd.display(this.subhead, "subhead");
        jd.display((JceStruct) this.action, "action");
        jd.display(this.markLabelList, "markLabelList");
        jd.display(this.style, "style");
        jd.display(this.subMarkLabelList, "subMarkLabelList");
        jd.display(this.reportParams, "reportParams");
        jd.display(this.subTitle, "subTitle");
        jd.display((JceStruct) this.imag, "imag");
        jd.display(this.reportKey, "reportKey");
    }

    /**
     * Nine values are followed by a separator and the last, reportKey, is passed false, so the
     * line ends without a trailing separator.
     */
    @Override
    public void displaySimple(StringBuilder sb, int level){
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(this.title, true);
        jd.displaySimple(this.subhead, true);
        jd.displaySimple((JceStruct) this.action, true);
        jd.displaySimple(this.markLabelList, true);
        jd.displaySimple(this.style, true);
        jd.displaySimple(this.subMarkLabelList, true);
        jd.displaySimple(this.reportParams, true);
        jd.displaySimple(this.subTitle, true);
        jd.displaySimple((JceStruct) this.imag, true);
        jd.displaySimple(this.reportKey, false);
    }


    /**
     * Runs JceUtil.equals on each of the ten field pairs, and the && chain stops at the first
     * mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (null == o)
            return false;
        ONAPosterTitle other = (ONAPosterTitle)o;
        return (JceUtil.equals(this.title, other.title)
                && JceUtil.equals(this.subhead, other.subhead)
                && JceUtil.equals(this.action, other.action)
                && JceUtil.equals(this.markLabelList, other.markLabelList)
                && JceUtil.equals(this.style, other.style)
                && JceUtil.equals(this.subMarkLabelList, other.subMarkLabelList)
                && JceUtil.equals(this.reportParams, other.reportParams)
                && JceUtil.equals(this.subTitle, other.subTitle)
                && JceUtil.equals(this.imag, other.imag)
                && JceUtil.equals(this.reportKey, other.reportKey)
                );
    }

    @Override
    public int hashCode() {
        java.lang.Exception ee = new java.lang.Exception("Need define key first!");
        ee.printStackTrace();
        return 0;
    }

    /**
     * Stores every argument as given; a null reference field makes writeTo omit its tag, except
     * the title at tag 0, which is written without a check.
     */
    public ONAPosterTitle(String title, String subhead, Action action, ArrayList<MarkLabel> markLabelList, byte style, ArrayList<MarkLabel> subMarkLabelList, String reportParams, String subTitle, VideoImage imag, String reportKey) {
        this.title = title;
        this.subhead = subhead;
        this.action = action;
        this.markLabelList = markLabelList;
        this.style = style;
        this.subMarkLabelList = subMarkLabelList;
        this.reportParams = reportParams;
        this.subTitle = subTitle;
        this.imag = imag;
        this.reportKey = reportKey;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getSubhead() {
        return subhead;
    }
    
    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }
    
    public Action getAction() {
        return action;
    }
    
    public void setAction(Action action) {
        this.action = action;
    }
    
    public ArrayList<MarkLabel> getMarkLabelList() {
        return markLabelList;
    }
    
    public void setMarkLabelList(ArrayList<MarkLabel> markLabelList) {
        this.markLabelList = markLabelList;
    }
    
    public byte getStyle() {
        return style;
    }
    
    public void setStyle(byte style) {
        this.style = style;
    }
    
    public ArrayList<MarkLabel> getSubMarkLabelList() {
        return subMarkLabelList;
    }
    
    public void setSubMarkLabelList(ArrayList<MarkLabel> subMarkLabelList) {
        this.subMarkLabelList = subMarkLabelList;
    }
    
    public String getReportParams() {
        return reportParams;
    }
    
    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }
    
    public String getSubTitle() {
        return subTitle;
    }
    
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
    
    public VideoImage getImag() {
        return imag;
    }
    
    public void setImag(VideoImage imag) {
        this.imag = imag;
    }
    
    public String getReportKey() {
        return reportKey;
    }
    
    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }
    
    public void readFrom(JceInputStream _is) {
        // Only the title is required, so a stream without tag 0 is rejected, while any later tag
        // may be missing.
        this.title = _is.readString(0, true);
        this.subhead = _is.readString(1, false);
        this.action = (Action) _is.read(cache_action, 2, false);
        this.markLabelList = (ArrayList<MarkLabel>) _is.read(cache_markLabelList, 3, false);
        // The current style is passed as the default, so a missing tag 4 leaves the field
        // unchanged, 0 on a new object.
        this.style = _is.read(this.style, 4, false);
        this.subMarkLabelList = (ArrayList<MarkLabel>) _is.read(cache_subMarkLabelList, 5, false);
        this.reportParams = _is.readString(6, false);
        this.subTitle = _is.readString(7, false);
        this.imag = (VideoImage) _is.read(cache_imag, 8, false);
        this.reportKey = _is.readString(9, false);
    }

    public void writeTo(JceOutputStream _os) {
        // The title goes out with no null check, because readFrom needs tag 0 to be present.
        _os.write(this.title, 0);
        if (null != this.subhead) {
            _os.write(this.subhead, 1);
        }
        if (null != this.action) {
            _os.write((JceStruct) this.action, 2);
        }
        if (null != this.markLabelList) {
            _os.write(this.markLabelList, 3);
        }
        // The style is always written, even when 0, while the neighbouring list tags are skipped
        // when null.
        _os.write(this.style, 4);
        if (null != this.subMarkLabelList) {
            _os.write(this.subMarkLabelList, 5);
        }
        if (null != this.reportParams) {
            _os.write(this.reportParams, 6);
        }
        if (null != this.subTitle) {
            _os.write(this.subTitle, 7);
        }
        if (null != this.imag) {
            _os.write((JceStruct) this.imag, 8);
        }
        if (null != this.reportKey) {
            _os.write(this.reportKey, 9);
        }
    }
    /**
     * Type template for the Action struct read at tag 2, initialised inline before the static
     * block runs.
     */
    static Action cache_action = new Action();
    static ArrayList<MarkLabel> cache_markLabelList;
    static ArrayList<MarkLabel> cache_subMarkLabelList;
    static VideoImage cache_imag;

    static {
        // Each label-list prototype holds one placeholder MarkLabel, telling the stream the
        // element type for tags 3 and 5; the two lists are separate objects.
        cache_markLabelList = new ArrayList();
        cache_markLabelList.add(new MarkLabel());
        cache_subMarkLabelList = new ArrayList();
        cache_subMarkLabelList.add(new MarkLabel());
        // Template for the image struct at tag 8, built in the same static block as the two list
        // prototypes.
        cache_imag = new VideoImage();
    }

    public String className() {
        return "jce.ONAPosterTitle";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONAPosterTitle";
    }
}
