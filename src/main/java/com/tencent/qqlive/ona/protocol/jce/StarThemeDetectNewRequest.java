/*
 * Request carrying an update key for the new-theme check. writeTo writes the key at JCE tag 0 only
 * when it is non-null, and readFrom reads it back as an optional string, unlike the other requests
 * here, which write their key unchecked.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarThemeDetectNewRequest extends JceStruct {
    public String updateKey;

    public StarThemeDetectNewRequest() {
        this.updateKey = "";
    }

    public StarThemeDetectNewRequest(String updateKey) {
        this.updateKey = "";
        this.updateKey = updateKey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.updateKey != null) {
            jceOutputStream.write(this.updateKey, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.updateKey = jceInputStream.readString(0, false);
    }
}
