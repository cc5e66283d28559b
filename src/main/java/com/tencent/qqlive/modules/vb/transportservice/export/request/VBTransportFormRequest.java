package com.tencent.qqlive.modules.vb.transportservice.export.request;

import java.util.Map;

/**
 * A transport request whose body is sent as form data.
 */
public class VBTransportFormRequest extends VBTransportBaseRequest<Map<String, String>> {
}
