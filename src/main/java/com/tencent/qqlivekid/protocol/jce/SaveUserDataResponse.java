/*
 * Holds the reply to a save-user-data call: an integer error code at tag 0 and an optional map
 * from string keys to DataValueItem at tag 1. writeTo and readFrom use matching tags, and a null
 * map is left out when encoding. The static one-entry map is only a type template that readFrom
 * passes to the stream.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class SaveUserDataResponse extends JceStruct implements Cloneable {
    /**
     * Shared by every instance. readFrom passes it for tag 1 and assigns what the stream returns
     * to dataValueMap.
     */
    static Map<String, DataValueItem> cache_dataValueMap;
    public Map<String, DataValueItem> dataValueMap;
    public int errCode;

    // Prototype map telling the stream which key and value types to decode.
    static {
        cache_dataValueMap = new HashMap<>();
        DataValueItem item = new DataValueItem();
        cache_dataValueMap.put("", item);
    }

    public SaveUserDataResponse() {
        this.errCode = 0;
        this.dataValueMap = null;
    }

    /**
     * Stores the caller's map by reference, so entries the caller adds later appear in this
     * response.
     */
    public SaveUserDataResponse(int errCode, Map<String, DataValueItem> dataValueMap) {
        this.errCode = 0;
        this.dataValueMap = null;
        this.errCode = errCode;
        this.dataValueMap = dataValueMap;
    }

    public String className() {
        return "jce.SaveUserDataResponse";
    }

    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.errCode, "errCode");
        displayer.display(this.dataValueMap, "dataValueMap");
    }

    /**
     * errCode gets true and dataValueMap, the last field, gets false.
     */
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.errCode, true);
        displayer.displaySimple(this.dataValueMap, false);
    }

    /**
     * Equal when errCode matches and JceUtil.equals judges the maps equal; the maps are compared
     * only when the codes match.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else {
            SaveUserDataResponse response = (SaveUserDataResponse)other;
            return JceUtil.equals(this.errCode, response.errCode) && JceUtil.equals(this.dataValueMap, response.dataValueMap);
        }
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SaveUserDataResponse";
    }

    public Map<String, DataValueItem> getDataValueMap() {
        return this.dataValueMap;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public int hashCode() {
        try {
            Exception exception = new Exception("Need define key first!");
            throw exception;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * errCode is required, with its current value as the default. The map at tag 1 is optional and
     * is read against cache_dataValueMap.
     */
    public void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        this.dataValueMap = (Map)stream.read(cache_dataValueMap, 1, false);
    }

    public void setDataValueMap(Map<String, DataValueItem> dataValueMap) {
        this.dataValueMap = dataValueMap;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * A null dataValueMap drops tag 1 from the output, and readFrom accepts that because it reads
     * the tag as optional.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        if (this.dataValueMap != null) {
            stream.write(this.dataValueMap, 1);
        }

    }
}
