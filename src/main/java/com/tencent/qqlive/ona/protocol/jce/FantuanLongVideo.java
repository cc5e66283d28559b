/*
 * Holds one string, strWebPlayUrl, at JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FantuanLongVideo extends JceStruct {
    public String strWebPlayUrl = "";

    public FantuanLongVideo() {
    }

    public FantuanLongVideo(String strWebPlayUrl) {
        this.strWebPlayUrl = strWebPlayUrl;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // The string is written with no null check and read with the required flag, so tag 0 is
        // expected in both directions.
        jceOutputStream.write(this.strWebPlayUrl, 0);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.strWebPlayUrl = jceInputStream.readString(0, true);
    }
}
