package com.tencent.qqlive.modules.vb.transportservice.export.request;

import org.json.JSONObject;

/**
 * A transport request whose body is sent as JSON data.
 */
public class VBTransportJsonRequest extends VBTransportBaseRequest<JSONObject> {
}
