package com.tencent.qqlive.modules.vb.tquic.impl;

import com.tencent.qqlive.modules.vb.tquic.export.callback.IVBNetworkCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The native QUIC request (the tnet library). That library is not part of this build: a request
 * collects its headers and body, and connect() answers at once that the connection could not be
 * made (ERROR_NO_NATIVE), so callers fall back to HTTP as they do for any QUIC failure.
 */
public class TnetQuicRequest {
    public static final int ERROR_NO_NATIVE = -1001;

    private final IVBNetworkCallback mCallback;
    private final TnetConfig mConfig;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private final TnetStats mStats = new TnetStats();
    private volatile boolean mCanceled;
    private volatile boolean mDestroyed;

    public TnetQuicRequest(IVBNetworkCallback callback, TnetConfig config, int flags) {
        mCallback = callback;
        mConfig = config;
    }

    public void addHeaders(String key, String value) {
        mHeaders.put(key, value);
    }

    public void connect(String url, String ip) {
        long start = System.currentTimeMillis();
        mStats.mIsConnected = false;
        mStats.mErrorCode = ERROR_NO_NATIVE;
        mStats.mConnectTimeMs = System.currentTimeMillis() - start;
        if (!mCanceled && !mDestroyed && mCallback != null) {
            mCallback.onConnect(ERROR_NO_NATIVE);
        }
    }

    public void sendRequest(byte[] data, int size, boolean isEnd) {
        mStats.mBytesSent += Math.max(0, size);
    }

    public void cancelRequest() {
        mCanceled = true;
    }

    public void destroy() {
        mDestroyed = true;
    }

    public TnetStats getRequestStat() {
        return mStats;
    }
}
