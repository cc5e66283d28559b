/*
 * Carries an error code and a map of string keys to raw byte payloads, serialized by JCE tag
 * number. writeTo emits tag 0 and then tag 1, and readFrom reads the same two tags back, both
 * marked required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CommonConfigResponse extends JceStruct {
    /**
     * Template map whose single sample entry only tells the decoder the key and value types for
     * tag 1; it is static, shared by every instance and never filled by this class.
     */
    static Map<String, byte[]> cache_datas;
    public int errCode = 0;
    public Map<String, byte[]> datas = null;

    static {
        cache_datas = new HashMap();
        byte[] sampleValue = new byte[1];
        sampleValue[0] = (byte) 0;
        cache_datas.put("", sampleValue);
    }

    public CommonConfigResponse(int errCode, Map<String, byte[]> datas) {
        this.errCode = errCode;
        this.datas = datas;
    }

    public CommonConfigResponse() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.datas, 1);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.datas = (Map) jceInputStream.read(cache_datas, 1, true);
    }
}
