/*
 * Request struct carrying a single dataKey string under tag 0. readFrom reads it with the required
 * flag set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CirclePlayerShareTipsRequest extends JceStruct {
    public String dataKey = "";

    public CirclePlayerShareTipsRequest() {
    }

    public CirclePlayerShareTipsRequest(String dataKey) {
        this.dataKey = dataKey;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.dataKey, 0);
    }

    public void readFrom(JceInputStream _is) {
        this.dataKey = _is.readString(0, true);
    }
}
