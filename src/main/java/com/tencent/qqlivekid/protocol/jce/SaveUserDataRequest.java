/*
 * Sends a string-keyed map of DataValueItem values as one optional JCE field under tag 1. writeTo
 * and readFrom must use the same tag. readFrom takes the key and value types from the static
 * sample map, and display and displaySimple print the same single field for debugging.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class SaveUserDataRequest extends JceStruct implements Cloneable {
    /**
     * Type template for decoding. readFrom passes this map to JceInputStream so the reader treats
     * entries as String keys with DataValueItem values. It is shared by every instance and is not
     * filled with decoded data.
     */
    static Map<String, DataValueItem> cache_dataValueMap = new HashMap<>();
    public Map<String, DataValueItem> dataValueMap = null;

    static {
        DataValueItem item = new DataValueItem();
        // The one sample entry gives the reader a key and a value to copy types from; it is not
        // meant to be read as data.
        cache_dataValueMap.put("", item);
    }

    public SaveUserDataRequest() {
    }

    public SaveUserDataRequest(Map<String, DataValueItem> dataValueMap) {
        this.dataValueMap = dataValueMap;
    }

    public Map<String, DataValueItem> getDataValueMap() {
        return dataValueMap;
    }

    public void setDataValueMap(Map<String, DataValueItem> dataValueMap) {
        this.dataValueMap = dataValueMap;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SaveUserDataRequest request = (SaveUserDataRequest) o;
        return JceUtil.equals(this.dataValueMap, request.dataValueMap);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream stream) {
        // A null map is left out of the stream entirely, and the message still decodes because
        // readFrom reads tag 1 as optional.
        if (this.dataValueMap != null) {
            stream.write(this.dataValueMap, 1);
        }
    }

    public void readFrom(JceInputStream stream) {
        this.dataValueMap = (Map) stream.read(cache_dataValueMap, 1, false);
    }

    public void display(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).display(this.dataValueMap, "dataValueMap");
    }

    public void displaySimple(StringBuilder builder, int level) {
        // The separator flag is false because this is the only field, so no trailing separator is
        // added.
        new JceDisplayer(builder, level).displaySimple(this.dataValueMap, false);
    }

    public String className() {
        return "jce.SaveUserDataRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SaveUserDataRequest";
    }
}
