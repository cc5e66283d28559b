/*
 * Pairs an error code with a CaptureConfig struct under JCE tags 0 and 1. Both tags are required
 * when reading, and both are written without any null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCaptureConfigResponse extends JceStruct {
    /**
     * Prototype created at class load and shared by all instances. It only tells the reader which
     * struct type to decode for tag 1.
     */
    static CaptureConfig cache_captureConfig = new CaptureConfig();
    public int errCode = 0;
    public CaptureConfig captureConfig = null;
    public GetCaptureConfigResponse() {
    }
    public GetCaptureConfigResponse(int errCode, CaptureConfig captureConfig) {
        this.errCode = errCode;
        this.captureConfig = captureConfig;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.captureConfig, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Required read, so a response lacking tag 1 fails to decode rather than leaving
        // captureConfig null.
        this.captureConfig = (CaptureConfig) jceInputStream.read(cache_captureConfig, 1, true);
    }
}
