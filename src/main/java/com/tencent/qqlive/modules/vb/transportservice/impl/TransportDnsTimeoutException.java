package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.net.UnknownHostException;

/**
 * The name lookup took longer than the request allows.
 */
class TransportDnsTimeoutException extends UnknownHostException {
    TransportDnsTimeoutException() {
        super("dns lookup timeout");
    }
}
