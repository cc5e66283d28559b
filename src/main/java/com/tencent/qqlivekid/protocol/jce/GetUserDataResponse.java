/*
 * Response holding an error code and an optional map from string keys to DataValueItem values.
 * errCode at tag 0 is required on read and always written. The map at tag 1 is read as optional
 * and skipped by writeTo when it is null. readFrom decodes the map by handing the reader a static
 * one-entry map as the type template. Equality, labelled and compact display, and the shallow
 * clone all cover both fields.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class GetUserDataResponse extends JceStruct implements Cloneable {
    /**
     * Template filled once with a single empty-string key mapped to a default DataValueItem, which
     * gives the reader both the key type and the value type. It is shared across instances.
     */
    static Map<String, DataValueItem> cache_dataValueMap;
    public Map<String, DataValueItem> dataValueMap;
    public int errCode;

    static {
        GetUserDataResponse.cache_dataValueMap = new HashMap<String, DataValueItem>();
        GetUserDataResponse.cache_dataValueMap.put("", new DataValueItem());
    }

    /**
     * errCode starts at 0 and the map at null, so the default response writes only tag 0.
     */
    public GetUserDataResponse() {
        this.errCode = 0;
        this.dataValueMap = null;
    }

    /**
     * The map is stored by reference, not copied, so changes the caller makes afterwards show
     * through.
     */
    public GetUserDataResponse(final int errCode, final Map<String, DataValueItem> dataValueMap) {
        this.errCode = 0;
        this.dataValueMap = null;
        this.errCode = errCode;
        this.dataValueMap = dataValueMap;
    }

    /**
     * Shallow copy: the clone shares the same map and DataValueItem objects.
     */
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
            return clone;
        } catch (CloneNotSupportedException ex) {
        }
        return clone;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.errCode, "errCode");
        jceDisplayer.display(this.dataValueMap, "dataValueMap");
    }

    /**
     * The map passes false as the final value, so no separator follows it.
     */
    @Override
    public void displaySimple(final StringBuilder sb, final int level) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.errCode, true);
        jceDisplayer.displaySimple(this.dataValueMap, false);
    }

    /**
     * null gives false. Otherwise errCode is compared first, and the maps are compared only when
     * the codes match.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final GetUserDataResponse getUserDataResponse = (GetUserDataResponse) o;
        return JceUtil.equals(this.errCode, getUserDataResponse.errCode) && JceUtil.equals(this.dataValueMap, getUserDataResponse.dataValueMap);
    }

    public Map<String, DataValueItem> getDataValueMap() {
        return this.dataValueMap;
    }

    public int getErrCode() {
        return this.errCode;
    }

    /**
     * Every instance hashes to 0, with a stack trace printed on each call.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * errCode is required and keeps the value passed in as its default. The map tag uses the
     * static template to pick its key and value types.
     */
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.dataValueMap = (Map<String, DataValueItem>) jceInputStream.read((Object) GetUserDataResponse.cache_dataValueMap, 1, false);
    }

    public void setDataValueMap(final Map<String, DataValueItem> dataValueMap) {
        this.dataValueMap = dataValueMap;
    }

    public void setErrCode(final int errCode) {
        this.errCode = errCode;
    }

    /**
     * A null map is not written, so tag 1 is then absent, and readFrom accepts that because the
     * tag is optional.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.dataValueMap != null) {
            jceOutputStream.write((Map) this.dataValueMap, 1);
        }
    }

    /**
     * Short name with the jce prefix. fullClassName gives the package-qualified name.
     */
    public String className() {
        return "jce.GetUserDataResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.GetUserDataResponse";
    }
}
