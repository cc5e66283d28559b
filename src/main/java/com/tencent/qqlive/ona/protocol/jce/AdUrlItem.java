/*
 * Wraps a single URL string that is written to and read from JCE tag 0, with a null URL left out
 * of the stream.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdUrlItem extends JceStruct {
    public String url = "";

    public AdUrlItem() {
    }

    public AdUrlItem(String url) {
        this.url = url;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as optional.
        this.url = jceInputStream.readString(0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.url != null) {
            jceOutputStream.write(this.url, 0);
        }
    }
}
