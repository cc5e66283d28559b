package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.pb.export.VBPBAutoRetryRequestParams;
import com.tencent.qqlive.modules.vb.pb.export.VBPBAutoRetryStrategy;

/**
 * Decides whether failed requests are sent again, and learns of the ones that succeed.
 */
public interface IVBPBAutoRetry {
    VBPBAutoRetryStrategy onRequestFail(VBPBAutoRetryRequestParams requestParams);

    void onRequestSuc(VBPBAutoRetryRequestParams requestParams);
}
