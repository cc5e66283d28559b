package com.tencent.qqlive.modules.vb.transportservice.export.listener;

import com.tencent.qqlive.modules.vb.transportservice.export.response.VBTransportBaseResponse;

import org.json.JSONObject;

/**
 * Gets the end of a transport request whose body is read as json.
 */
public interface IVBTransportJsonListener extends IVBTransportBaseListener<VBTransportBaseResponse<JSONObject>> {
}
