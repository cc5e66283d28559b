/*
 * Holds a read/write timeout and a connection keep-alive timeout as a value object: both are set
 * once by the constructor and only read back through the getters.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

/*package*/ class VBTransportTimeoutInfo {
    private int mReadWriteTimeout;
    private int mConnKeepAliveTimeout;

    VBTransportTimeoutInfo(int readWriteTimeout, int connKeepAliveTimeout) {
        mReadWriteTimeout = readWriteTimeout;
        mConnKeepAliveTimeout = connKeepAliveTimeout;
    }

    int getConnKeepAliveTimeout() {
        return mConnKeepAliveTimeout;
    }

    int getReadWriteTimeout() {
        return mReadWriteTimeout;
    }
}
