/*
 * Describes a poster-list block as a JCE struct with an int uiType and three strings: dataKey,
 * reportParams and reportKey. The fields are encoded under tags 0 to 3 in declaration order.
 * uiType and dataKey are required when decoding, and the two report strings are optional. equals,
 * display and displaySimple walk the same four fields in the same order, so a new field belongs in
 * each of them and in both codec methods.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ONADetailsPosterList extends JceStruct implements Cloneable {
    public int uiType = 0;

    public String dataKey = "";

    public String reportParams = "";

    public String reportKey = "";

    public ONADetailsPosterList() {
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


    public String getReportKey() {
        return reportKey;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }


    /**
     * Keeps the caller's strings as given. A null report string is allowed and leaves its tag out
     * of the encoding.
     */
    public ONADetailsPosterList(int uiType, String dataKey, String reportParams, String reportKey) {
        this.uiType = uiType;
        this.dataKey = dataKey;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;

        ONADetailsPosterList other = (ONADetailsPosterList) o;
        return (JceUtil.equals(this.uiType, other.uiType))
                && (JceUtil.equals(this.dataKey, other.dataKey))
                && (JceUtil.equals(this.reportParams, other.reportParams))
                && (JceUtil.equals(this.reportKey, other.reportKey));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(uiType, 0);
        _os.write(dataKey, 1);
        // The report fields are guarded by null checks, so an instance with a null reportParams or
        // reportKey still encodes, with those tags absent.
        if (null  != reportParams) {
            _os.write(reportParams, 2);
        }
        if (null  != reportKey) {
            _os.write(reportKey, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The required tags 0 and 1 come first. Unlike uiType, whose read falls back to its
        // current value, the string reads take no default and overwrite the field.
        uiType = _is.read(uiType, 0, true);
        dataKey = _is.readString(1, true);
        reportParams = _is.readString(2, false);
        reportKey = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(uiType, "uiType");
        _ds.display(dataKey, "dataKey");
        _ds.display(reportParams, "reportParams");
        _ds.display(reportKey, "reportKey");

    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(uiType, true);
        _ds.displaySimple(dataKey, true);
        // Passes true after every field except reportKey, so separators appear only between
        // values.
        _ds.displaySimple(reportParams, true);
        _ds.displaySimple(reportKey, false);

    }

    public String className() {
        return "jce.ONADetailsPosterList";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONADetailsPosterList";
    }
}
