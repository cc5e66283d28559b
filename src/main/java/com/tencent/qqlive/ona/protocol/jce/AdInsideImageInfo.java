/*
 * Holds an image reference as two optional strings, with url at tag 0 and md5 at tag 1. Each
 * string is read in tag order and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideImageInfo extends JceStruct {
    public String md5 = "";
    public String url = "";

    public AdInsideImageInfo() {
    }

    /**
     * Arguments go url first, then md5, matching tags 0 and 1 rather than declaration order.
     */
    public AdInsideImageInfo(String url, String md5) {
        this.url = url;
        this.md5 = md5;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.url = jceInputStream.readString(0, false);
        this.md5 = jceInputStream.readString(1, false);
    }

    /**
     * Null strings are left out, and the reader treats the missing tag as an absent optional
     * field.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.url != null) {
            jceOutputStream.write(this.url, 0);
        }
        if (this.md5 != null) {
            jceOutputStream.write(this.md5, 1);
        }
    }
}
