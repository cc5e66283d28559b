/*
 * Request naming an extend-data type and a data key, both strings under tags 0 and 1; the
 * constructor's argument order matches the tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiHomePageExtendDataRequest extends JceStruct {
    public String dataKey;
    public String type;

    public DokiHomePageExtendDataRequest() {
        this.type = "";
        this.dataKey = "";
    }

    public DokiHomePageExtendDataRequest(String type, String dataKey) {
        this.type = type;
        this.dataKey = dataKey;
    }

    public void writeTo(JceOutputStream _os) {
        // Both fields are optional: each is written only when non-null, and readFrom accepts
        // either tag missing, so an all-null request writes nothing.
        if (this.type != null) {
            _os.write(this.type, 0);
        }
        if (this.dataKey != null) {
            _os.write(this.dataKey, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.type = _is.readString(0, false);
        this.dataKey = _is.readString(1, false);
    }
}
