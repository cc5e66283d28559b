/*
 * Request carrying the client's current config version as a single int at tag 0. writeTo always
 * writes it, and readFrom treats it as optional, passing the current value as the fallback.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取应用远程配置请求数据
 */
public final class AppRemoteConfigRequest extends JceStruct {
    public AppRemoteConfigRequest() {
        this.version = 0;
    }

    public AppRemoteConfigRequest(int version) {
        this.version = version;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.version, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.version = _is.read(this.version, 0, false);
    }

    /**
     * 当前的版本号
     */
    public int version;
}
