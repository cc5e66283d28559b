package com.tencent.qqlive.modules.vb.transportservice.export.response;

/**
 * A transport response read as text.
 */
public class VBTransportTextResponse extends VBTransportBaseResponse<String> {
}
