/*
 * Request struct passing a type string and a data key as optional JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 超级的请求
 */
public final class SuperRankRequest extends JceStruct {

    /**
     * 上一页type
     */
    public String type;
    /**
     * 上一页dataKey
     */
    public String dataKey;

    public SuperRankRequest() {
        this.type = "";
        this.dataKey = "";
    }

    public SuperRankRequest(String type, String dataKey) {
        this.type = type;
        this.dataKey = dataKey;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each field is written only when non-null, and readFrom marks both tags optional, so an
        // instance with both fields null encodes no tags.
        if (null != type) {
            _os.write(type, 0);
        }
        if (null != dataKey) {
            _os.write(dataKey, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.type = _is.readString(0, false);
        this.dataKey = _is.readString(1, false);
    }
}
