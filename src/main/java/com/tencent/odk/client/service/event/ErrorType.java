/*
 * Categorises error reports, each carrying a numeric code that getCode exposes.
 */
package com.tencent.odk.client.service.event;

public enum ErrorType {
    USER_MSG(0),
    USER_EXCEPTION(1),
    AUTO_EXCEPTION(2),
    NATIVE_CRASH(3),
    SDK_EXCEPTION(99);
    
    private int code;

    private ErrorType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
