/*
 * Request message holding a single data key as optional tag 0; writeTo omits it when null, and
 * readFrom accepts its absence.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiEmotionTabPageRequest extends JceStruct {
    public String datakey;

    public DokiEmotionTabPageRequest() {
        this.datakey = "";
    }

    public DokiEmotionTabPageRequest(String datakey) {
        this.datakey = datakey;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.datakey != null) {
            _os.write(this.datakey, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.datakey = _is.readString(0, false);
    }
}
