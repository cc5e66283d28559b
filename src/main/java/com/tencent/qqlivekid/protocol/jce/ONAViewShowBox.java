/*
 * Holds a list of TempletLine rows, a BatchData and two report strings, and converts them to and
 * from the tagged Jce binary form. writeTo emits the fields as tags 0 to 3 and readFrom reads the
 * same tags back, so the tag numbers in the two methods must stay in step. The static cache
 * objects give readFrom the types to decode. display and displaySimple render the same four fields
 * as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAViewShowBox extends JceStruct implements Cloneable {
    /**
     * Static type samples shared by all instances. readFrom passes them to the stream so that tag
     * 0 decodes as a list of TempletLine and tag 1 decodes as a BatchData. The static block fills
     * them once, adding one sample element to the list.
     */
    static BatchData cache_batchData;
    static ArrayList<TempletLine> cache_data = new ArrayList<>();
    public BatchData batchData = null;
    public ArrayList<TempletLine> data = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_data.add(new TempletLine());
        cache_batchData = new BatchData();
    }

    public ONAViewShowBox() {
    }

    /**
     * Parameters follow tag order: data is 0, batchData 1, reportKey 2 and reportParams 3.
     * Arguments are stored as given, so a null argument is accepted and only drops that tag from
     * writeTo.
     */
    public ONAViewShowBox(ArrayList<TempletLine> data, BatchData batchData, String reportKey, String reportParams) {
        this.data = data;
        this.batchData = batchData;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public ArrayList<TempletLine> getData() {
        return this.data;
    }

    public void setData(ArrayList<TempletLine> data) {
        this.data = data;
    }

    public BatchData getBatchData() {
        return this.batchData;
    }

    public void setBatchData(BatchData batchData) {
        this.batchData = batchData;
    }

    public String getReportKey() {
        return this.reportKey;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    public String getReportParams() {
        return this.reportParams;
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // A non-null argument is cast straight to ONAViewShowBox, so callers must compare only
        // against this type or null. All four fields must then match through JceUtil.equals.
        ONAViewShowBox t = (ONAViewShowBox) o;
        if (JceUtil.equals(this.data, t.data) && JceUtil.equals(this.batchData, t.batchData) && JceUtil.equals(this.reportKey, t.reportKey) && JceUtil.equals(this.reportParams, t.reportParams)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0. The exception is thrown and caught here only to print its
        // stack trace.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        // Returns the result of the superclass clone, or null if that call reports the type as not
        // cloneable.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each field is written only when non-null, so a null field is simply absent from the
        // output. The string fields start as empty strings, so they are written unless they have
        // been set to null.
        if (this.data != null) {
            _os.write(this.data, 0);
        }
        if (this.batchData != null) {
            _os.write(this.batchData, 1);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // All four tags are read as optional, so input that lacks any of them still decodes. Tags
        // 0 and 1 use the static samples to pick their types.
        this.data = (ArrayList) _is.read(cache_data, 0, false);
        this.batchData = (BatchData) _is.read(cache_batchData, 1, false);
        this.reportKey = _is.readString(2, false);
        this.reportParams = _is.readString(3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.data, "data");
        _ds.display(this.batchData, "batchData");
        _ds.display(this.reportKey, "reportKey");
        _ds.display(this.reportParams, "reportParams");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for every field except the last, marking where a separator follows.
        _ds.displaySimple(this.data, true);
        _ds.displaySimple(this.batchData, true);
        _ds.displaySimple(this.reportKey, true);
        _ds.displaySimple(this.reportParams, false);
    }

    public String className() {
        return "jce.ONAViewShowBox";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONAViewShowBox";
    }
}
