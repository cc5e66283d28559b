/*
 * Request struct carrying a single int version at JCE tag 0. It is always written but read as
 * optional, so a missing tag leaves the current value (0 on a new instance).
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HomeTabListRequest extends JceStruct {
    public int version = 0;

    public HomeTabListRequest() {
    }

    public HomeTabListRequest(int version) {
        this.version = version;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.version, 0);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.version = jceInputStream.read(this.version, 0, false);
    }
}
