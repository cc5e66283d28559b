/*
 * Static hook that forwards request failures and successes to whichever IVBPBAutoRetry was last
 * set. With no implementation set, a failure yields a null strategy and a success is ignored.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.pb.export.VBPBAutoRetryRequestParams;
import com.tencent.qqlive.modules.vb.pb.export.VBPBAutoRetryStrategy;

class VBPBAutoRetry {

    private static IVBPBAutoRetry sAutoRetryImpl;

    static VBPBAutoRetryStrategy onRequestFail(VBPBAutoRetryRequestParams requestParams) {
        if (sAutoRetryImpl != null) {
            return sAutoRetryImpl.onRequestFail(requestParams);
        }
        return null;
    }

    static void onRequestSuc(VBPBAutoRetryRequestParams requestParams) {
        if (sAutoRetryImpl != null) {
            sAutoRetryImpl.onRequestSuc(requestParams);
        }
    }

    /**
     * Replaces any previous implementation; passing null turns retry handling off.
     */
    static void setAutoRetryImpl(IVBPBAutoRetry autoRetryImpl) {
        sAutoRetryImpl = autoRetryImpl;
    }
}
