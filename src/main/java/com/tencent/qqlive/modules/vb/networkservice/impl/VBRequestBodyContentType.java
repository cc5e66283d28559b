package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * How a request's body is typed: raw bytes or JSON.
 */
public enum VBRequestBodyContentType {
    BINARY,
    JSON
}
