/*
 * Serializable holder of a key and a value, with public fields and an optional group. Each
 * constructor fills only its own fields, so the int constructor leaves groupStr and valueStr null;
 * keyInt and valueObj are set only by direct assignment.
 */
package com.tencent.qqlivekid.utils.bean;

import java.io.Serializable;

public class AKeyValue implements Serializable {
    private static final long serialVersionUID = 5929658132422593674L;
    public String groupStr = null;
    public String keyStr = null;
    public int keyInt;
    public String valueStr = null;
    public Object valueObj = null;
    public int valueInt;

    public AKeyValue(String keyStr, String value) {
        this.keyStr = keyStr;
        valueStr = value;
    }

    public AKeyValue(String keyStr, int value) {
        this.keyStr = keyStr;
        valueInt = value;
    }

    public AKeyValue(String groupStr, String keyStr, String value) {
        this.groupStr = groupStr;
        this.keyStr = keyStr;
        valueStr = value;
    }
}
