/*
 * Carries a single target app id as an optional JCE string under tag 0, decoded by readFrom and
 * encoded by writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QQOpenIdConvertRequest extends JceStruct {

    public String targetAppId = "";

    public QQOpenIdConvertRequest() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.targetAppId = stream.readString(0, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // The value is copied to a local before the null check, so the write uses the same
        // reference the check tested; a null id writes nothing.
        String targetAppId = this.targetAppId;
        if (targetAppId != null) {
            stream.write(targetAppId, 0);
        }
    }

    public QQOpenIdConvertRequest(String targetAppId) {
        this.targetAppId = targetAppId;
    }
}
