/*
 * Describes one image (a URL, an isPullH5 flag and a showNum count) and reads and writes it as
 * optional JCE tags 0 to 2. Only imgUrl is skipped when null on write; the boolean and the int are
 * always written, and on read they fall back to their current values (true and 0 on a new
 * instance) when absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class H5GameImageConfig extends JceStruct {
    public String imgUrl = "";
    public boolean isPullH5 = true;
    public int showNum = 0;

    public H5GameImageConfig() {
    }

    public H5GameImageConfig(String imgUrl, boolean isPullH5, int showNum) {
        this.imgUrl = imgUrl;
        this.isPullH5 = isPullH5;
        this.showNum = showNum;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.imgUrl != null) {
            jceOutputStream.write(this.imgUrl, 0);
        }
        jceOutputStream.write(this.isPullH5, 1);
        jceOutputStream.write(this.showNum, 2);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.imgUrl = jceInputStream.readString(0, false);
        this.isPullH5 = jceInputStream.read(this.isPullH5, 1, false);
        this.showNum = jceInputStream.read(this.showNum, 2, false);
    }
}
