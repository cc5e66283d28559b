/*
 * Builds the protocol list for OkHttp. HTTP/1.1 is always present and first, and HTTP/2 is
 * appended only when the API level is at least 21 and VBTransportConfig enables it; for example,
 * API 19 yields only HTTP/1.1.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Protocol;

/**
 * 返回当前客户端支持的协议集合
 *
 */
class VBTransportProtocolStrategy {
    private boolean isHttp2Enable(int androidApiLevel) {
        // API < 21的不使用http2
        if (androidApiLevel < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        return VBTransportConfig.isHttp2Enable();
    }

    List<Protocol> getSupportProtocolList(int androidApiLevel) {
        ArrayList<Protocol> protocols = new ArrayList<Protocol>();

        protocols.add(Protocol.HTTP_1_1);
        if (isHttp2Enable(androidApiLevel)) {
            protocols.add(Protocol.HTTP_2);
        }
        return protocols;
    }
}
