/*
 * Holds one cover-introduction block as a JCE struct made of an int uiType and two strings,
 * dataKey and reportParams. writeTo and readFrom move these fields under tags 0, 1 and 2 in that
 * order, so a new field has to be added to both with the same tag. display and displaySimple
 * render the same three fields as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONACoverIntroduction extends JceStruct implements Cloneable {
    public int uiType = 0;

    public String dataKey = "";

    public String reportParams = "";

    public ONACoverIntroduction() {
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }


    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getReportParams() {
        return reportParams;
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }




    /**
     * Stores the given references as they are. A null reportParams is tolerated, because writeTo
     * then leaves tag 2 out.
     */
    public ONACoverIntroduction(int uiType, String dataKey, String reportParams) {
        this.uiType = uiType;
        this.dataKey = dataKey;
        this.reportParams = reportParams;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        ONACoverIntroduction other = (ONACoverIntroduction) o;
        return (JceUtil.equals(this.uiType, other.uiType))
                && (JceUtil.equals(this.dataKey, other.dataKey))
                && (JceUtil.equals(this.reportParams, other.reportParams));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone makes a shallow copy. CloneNotSupportedException cannot be thrown here because
     * the class implements Cloneable.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // uiType and dataKey are written with no null check, while reportParams is skipped when
        // null so that a reader sees tag 2 as absent.
        _os.write(uiType, 0);
        _os.write(dataKey, 1);
        if (null  != reportParams) {
            _os.write(reportParams, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Tags 0 and 1 are required and tag 2 is optional. The int read passes the current uiType
        // as the value to keep if the tag is missing.
        uiType = _is.read(uiType, 0, true);
        dataKey = _is.readString(1, true);
        reportParams = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(uiType, "uiType");
        _ds.display(dataKey, "dataKey");
        _ds.display(reportParams, "reportParams");

    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each value except the last passes true to get a separator after it, so the output does
        // not end with one.
        _ds.displaySimple(uiType, true);
        _ds.displaySimple(dataKey, true);
        _ds.displaySimple(reportParams, false);

    }

    public String className() {
        return "jce.ONACoverIntroduction";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONACoverIntroduction";
    }
}
