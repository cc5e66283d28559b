/*
 * Holds one entry of a module's data: a required key, a category number, a map of named values and
 * three report and extra-info strings, and moves it to and from the JCE binary format. readFrom
 * and writeTo use tags 0, 1 and 5 to 8; tags 2 to 4 are unused here, so the two methods must keep
 * exactly these numbers in step. The map is decoded through a static one-entry prototype that
 * tells the stream the key and value types.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public class ModDataItem extends JceStruct implements Cloneable {

    /**
     * Prototypes shared by all reads; they must stay unchanged or every later decode of tags 0 and
     * 5 is affected.
     */
    static ModDataItemKey cache_dataItemKey = new ModDataItemKey();
    static Map<String, DataValueItem> cache_dataValueMap = new HashMap<String, DataValueItem>();

    static {
        // The single entry only gives the reader a String key type and a DataValueItem value type;
        // its content is not used as data.
        DataValueItem item = new DataValueItem();
        cache_dataValueMap.put("", item);
    }

    public ModDataItemKey dataItemKey = null;
    public int category = 0;
    /**
     * Starts null, so code reading values must handle an item whose stream had no tag 5.
     */
    public Map<String, DataValueItem> dataValueMap = null;
    public String reportKey = "";
    public String reportParams = "";
    public String extInfo = "";

    public ModDataItem() {
    }

    /**
     * Keeps the map reference passed in, so later changes to that map show through this item.
     */
    public ModDataItem(ModDataItemKey dataItemKey, int category, Map<String, DataValueItem> dataValueMap, String reportKey, String reportParams, String extInfo) {
        this.dataItemKey = dataItemKey;
        this.category = category;
        this.dataValueMap = dataValueMap;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.extInfo = extInfo;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(dataItemKey, "dataItemKey");
        _ds.display(category, "category");
        _ds.display(dataValueMap, "dataValueMap");
        _ds.display(reportKey, "reportKey");
        _ds.display(reportParams, "reportParams");
        _ds.display(extInfo, "extInfo");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true adds a separator after each field; extInfo, the last one, passes false.
        _ds.displaySimple(dataItemKey, true);
        _ds.displaySimple(category, true);
        _ds.displaySimple(dataValueMap, true);
        _ds.displaySimple(reportKey, true);
        _ds.displaySimple(reportParams, true);
        _ds.displaySimple(extInfo, false);
    }

    @Override
    public boolean equals(Object o) {
        // Null gives false; otherwise all six fields are compared, the map through JceUtil.
        if (o == null) {
            return false;
        }
        ModDataItem t = (ModDataItem) o;
        return (JceUtil.equals(this.dataItemKey, t.dataItemKey))
                && (JceUtil.equals(this.category, t.category))
                && (JceUtil.equals(this.dataValueMap, t.dataValueMap))
                && (JceUtil.equals(this.reportKey, t.reportKey))
                && (JceUtil.equals(this.reportParams, t.reportParams))
                && (JceUtil.equals(this.extInfo, t.extInfo));
    }

    public int getCategory() {
        return category;
    }

    public ModDataItemKey getDataItemKey() {
        return dataItemKey;
    }

    public Map<String, DataValueItem> getDataValueMap() {
        return dataValueMap;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getReportKey() {
        return reportKey;
    }

    public String getReportParams() {
        return reportParams;
    }

    @Override
    public int hashCode() {
        // Always returns 0, so equal items always share a hash.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is required; decoding fails if the key is absent.
        this.dataItemKey = (ModDataItemKey) _is.read(cache_dataItemKey, 0, true);
        // category keeps its current value, 0 on a new object, when tag 1 is absent.
        this.category = _is.read(category, 1, false);
        // The map sits at tag 5, after category at tag 1; a new field must not reuse a tag already
        // read here.
        this.dataValueMap = (Map<String, DataValueItem>) _is.read(cache_dataValueMap, 5, false);
        this.reportKey = _is.readString(6, false);
        this.reportParams = _is.readString(7, false);
        this.extInfo = _is.readString(8, false);
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDataItemKey(ModDataItemKey dataItemKey) {
        this.dataItemKey = dataItemKey;
    }

    public void setDataValueMap(Map<String, DataValueItem> dataValueMap) {
        this.dataValueMap = dataValueMap;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The key and category are always written; the map and strings only when non-null, so
        // their tags may be absent from output.
        _os.write(this.dataItemKey, 0);
        _os.write(this.category, 1);
        if (null != this.dataValueMap) {
            _os.write(this.dataValueMap, 5);
        }
        if (null != this.reportKey) {
            _os.write(this.reportKey, 6);
        }
        if (null != this.reportParams) {
            _os.write(this.reportParams, 7);
        }
        if (null != this.extInfo) {
            _os.write(this.extInfo, 8);
        }
    }

    public String className() {
        return "jce.ModDataItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ModDataItem";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy: the clone shares the key object and the value map with the original.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

}
