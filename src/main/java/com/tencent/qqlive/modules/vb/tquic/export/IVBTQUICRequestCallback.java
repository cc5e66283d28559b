package com.tencent.qqlive.modules.vb.tquic.export;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Told how a QUIC request sent through VBQUICManager ended.
 */
public interface IVBTQUICRequestCallback {
    void onFailure(Call call, VBTQUICNetworkException exception);

    void onResponse(Call call, Response response);
}
