/*
 * Single-field request carrying an optional dataKey string at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckPublishStatusRequest extends JceStruct {
    public String dataKey;

    public CheckPublishStatusRequest() {
        this.dataKey = "";
    }

    public CheckPublishStatusRequest(String dataKey) {
        this.dataKey = "";
        this.dataKey = dataKey;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // A null key writes nothing at all, giving an empty struct body, which readFrom accepts
        // because tag 0 is optional.
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 0);
        }
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, false);
    }
}
