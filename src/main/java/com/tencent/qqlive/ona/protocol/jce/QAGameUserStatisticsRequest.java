/*
 * Wraps one optional string, dataKey, as a JCE struct at tag 0. A null dataKey writes nothing, and
 * readFrom does not require the tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAGameUserStatisticsRequest extends JceStruct {
    public String dataKey = "";

    public QAGameUserStatisticsRequest(String dataKey) {
        this.dataKey = dataKey;
    }

    public QAGameUserStatisticsRequest() {
    }

    public void writeTo(JceOutputStream out) {
        if (this.dataKey != null) {
            out.write(this.dataKey, 0);
        }
    }

    public void readFrom(JceInputStream _jis) {
        this.dataKey = _jis.readString(0, false);
    }
}
