package com.tencent.qqlive.route;

import com.tencent.qqlive.route.jce.ResponseHead;

/**
 * What came with a JCE response besides its body: the response head.
 */
public class ProtocolResult {
    public ResponseHead responseHead;
}
