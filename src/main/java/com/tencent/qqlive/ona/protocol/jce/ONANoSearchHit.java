/*
 * Holds a title, a details text, an optional Action and two report strings, and converts them to
 * and from the JCE tagged binary format. writeTo emits each field under a fixed tag from 0 to 4,
 * and readFrom reads the same tags back. Both methods must keep the same tag numbers for the two
 * sides to agree.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONANoSearchHit extends JceStruct {
    /**
     * Passed to the stream in readFrom as a type template, so it knows to decode tag 2 as an
     * Action.
     */
    static Action cache_action = new Action();
    public Action action = null;
    public String details = "";
    public String reportKey = "";
    public String reportParams = "";
    public String title = "";

    public ONANoSearchHit() {
    }

    public ONANoSearchHit(String title, String details, Action action, String reportKey, String reportParams) {
        this.title = title;
        this.details = details;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        jceOutputStream.write(this.details, 1);
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are read with the required flag set, while tags 2 to 4 are optional.
        // writeTo matches this by writing title and details without a null check.
        this.title = jceInputStream.readString(0, true);
        this.details = jceInputStream.readString(1, true);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }
}
