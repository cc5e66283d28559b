/*
 * Holds a package name and a report key as optional JCE tags 0 and 1. readFrom and writeTo must
 * keep the same tag for each field so that peers decode the values into the right place.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdGamesAdjustRequest extends JceStruct {
    public String packageName = "";
    public String reportKey = "";

    public AdGamesAdjustRequest() {
    }

    public AdGamesAdjustRequest(String packageName, String reportKey) {
        this.packageName = packageName;
        this.reportKey = reportKey;
    }

    public final void readFrom(JceInputStream stream) {
        this.packageName = stream.readString(0, false);
        this.reportKey = stream.readString(1, false);
    }

    public final void writeTo(JceOutputStream stream) {
        // A null field is skipped, so its tag is simply absent from the written stream.
        if (this.packageName != null) {
            stream.write(this.packageName, 0);
        }
        if (this.reportKey != null) {
            stream.write(this.reportKey, 1);
        }
    }
}
