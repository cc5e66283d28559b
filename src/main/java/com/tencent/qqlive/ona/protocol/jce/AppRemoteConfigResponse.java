/*
 * Response to a remote config request, with a required errCode at tag 0 and an optional
 * AppRemoteConfigItem at tag 1. The config item is left out of the stream when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 应用远程配置
 */
public final class AppRemoteConfigResponse extends JceStruct {
    /**
     * Shared template telling the decoder that tag 1 is an AppRemoteConfigItem; it is set up once
     * in the static block.
     */
    static AppRemoteConfigItem cache_appRemoteConfigItem;

    public AppRemoteConfigResponse() {
        this.errCode = 0;
        this.appRemoteConfigItem = null;
    }

    public AppRemoteConfigResponse(int errCode, AppRemoteConfigItem appRemoteConfigItem) {
        this.errCode = errCode;
        this.appRemoteConfigItem = appRemoteConfigItem;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.appRemoteConfigItem != null) {
            _os.write(this.appRemoteConfigItem, 1);
        }
    }

    static {
        cache_appRemoteConfigItem = new AppRemoteConfigItem();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // errCode is required, so input without tag 0 fails to decode; the config item at tag 1
        // may be absent.
        this.errCode = _is.read(this.errCode, 0, true);
        this.appRemoteConfigItem = (AppRemoteConfigItem) _is.read(cache_appRemoteConfigItem, 1, false);
    }

    /**
     * 返回码
     */
    public int errCode;

    /**
     * 配置项
     */
    public AppRemoteConfigItem appRemoteConfigItem;
}
