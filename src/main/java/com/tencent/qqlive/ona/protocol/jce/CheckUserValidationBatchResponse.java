/*
 * Batch response holding an error code, a message and a map from string keys to
 * UserValidationResInfo results at tags 0 to 2. All three are required when decoded and all are
 * written without null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CheckUserValidationBatchResponse extends JceStruct {
    /**
     * Map template for tag 2 with a single entry added in the static block, which gives the reader
     * the key and value types; shared across instances.
     */
    static Map<String, UserValidationResInfo> cache_rsps;
    public int errCode;
    public String errMsg;
    public Map<String, UserValidationResInfo> rsps;

    public CheckUserValidationBatchResponse() {
        this.errCode = 0;
        this.errMsg = "";
        this.rsps = null;
    }

    public CheckUserValidationBatchResponse(int errCode, String errMsg, Map<String, UserValidationResInfo> rsps) {
        this.errCode = 0;
        this.errMsg = "";
        this.rsps = null;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.rsps = rsps;
    }

    static {
        cache_rsps = new HashMap<>();
        cache_rsps.put("", new UserValidationResInfo());
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // No guard skips errMsg or rsps, so both must be non-null when writing.
        jceOutputStream.write(this.errMsg, 1);
        jceOutputStream.write(this.rsps, 2);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, true);
        this.rsps = (Map) jceInputStream.read(cache_rsps, 2, true);
    }
}
