/*
 * Key-value pair for custom properties; isValid needs a non-empty key and a value whose string
 * form is not empty.
 */
package com.tencent.omgid.model;

import android.text.TextUtils;

public class UserProperty {
    private String key;
    private Object value;

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(key)
                && value != null
                && !TextUtils.isEmpty(value.toString());
    }
}
