package com.tencent.qqlive.modules.vb.transportservice.export.response;

import org.json.JSONObject;

/**
 * A transport response read as json.
 */
public class VBTransportJsonResponse extends VBTransportBaseResponse<JSONObject> {
}
