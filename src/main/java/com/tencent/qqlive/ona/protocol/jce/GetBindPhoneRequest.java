/*
 * Sends a single int type at JCE tag 0 for a bound-phone query; writeTo always emits it, while
 * readFrom treats it as optional and keeps the current value (0 by default) when the tag is
 * absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取用户的绑定手机信息
 */
public final class GetBindPhoneRequest extends JceStruct {

    public int type = 0;

    public GetBindPhoneRequest() {
    }

    public GetBindPhoneRequest(int type) {
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.type, 0);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        this.type = jceinputstream.read(this.type, 0, false);
    }
}
