/*
 * Groups a context config and a beautify config as two required nested structs under JCE tags 0
 * and 1. Decoding descends from here into CaptureBeautifyConfig and then CaptureProgram, and each
 * of those levels marks its own tags as required too.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CaptureConfig extends JceStruct {
    /**
     * Static samples, shared by every instance, that tell readFrom which struct type to decode at
     * each tag.
     */
    static CaptureBeautifyConfig cache_beautifyConfig;
    static CaptureContextConfig cache_contextConfig;
    public CaptureContextConfig contextConfig;
    public CaptureBeautifyConfig beautifyConfig;

    static {
        CaptureConfig.cache_contextConfig = new CaptureContextConfig();
        CaptureConfig.cache_beautifyConfig = new CaptureBeautifyConfig();
    }

    /**
     * Both nested configs start null. writeTo writes them without checks, so both must be assigned
     * before writeTo is called.
     */
    public CaptureConfig() {
        this.contextConfig = null;
        this.beautifyConfig = null;
    }

    public CaptureConfig(final CaptureContextConfig contextConfig, final CaptureBeautifyConfig beautifyConfig) {
        this.contextConfig = null;
        this.beautifyConfig = null;
        this.contextConfig = contextConfig;
        this.beautifyConfig = beautifyConfig;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.contextConfig = (CaptureContextConfig)jceInputStream.read(CaptureConfig.cache_contextConfig, 0, true);
        this.beautifyConfig = (CaptureBeautifyConfig)jceInputStream.read(CaptureConfig.cache_beautifyConfig, 1, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.contextConfig, 0);
        jceOutputStream.write(this.beautifyConfig, 1);
    }
}
