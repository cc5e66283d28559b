/*
 * Holds a preload ad request: an optional AdVideoPlatformInfo struct at tag 0, an adVipState int
 * at tag 1, an optional AdSdkRequestInfo struct at tag 2 and an adType int at tag 3. The two ints
 * are always written, while the two structs are written only when set.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsidePreloadAdRequest extends JceStruct {
    /**
     * This and cache_adSdkRequestInfo are shared templates that tell the stream which struct type
     * to decode at tags 0 and 2. readFrom casts the returned object back to the field type.
     */
    static AdVideoPlatformInfo cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
    static int cache_adVipState = 0;
    static AdSdkRequestInfo cache_adSdkRequestInfo = new AdSdkRequestInfo();
    static int cache_adType = 0;
    public int adType = 0;
    public int adVipState = 0;
    public AdSdkRequestInfo adSdkRequestInfo = null;
    public AdVideoPlatformInfo adVideoPlatformInfo = null;

    public AdInsidePreloadAdRequest() {
    }

    public AdInsidePreloadAdRequest(AdVideoPlatformInfo adVideoPlatformInfo, int adVipState, AdSdkRequestInfo adSdkRequestInfo, int adType) {
        this.adVideoPlatformInfo = adVideoPlatformInfo;
        this.adVipState = adVipState;
        this.adSdkRequestInfo = adSdkRequestInfo;
        this.adType = adType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adVideoPlatformInfo = (AdVideoPlatformInfo) jceInputStream.read(cache_adVideoPlatformInfo, 0, false);
        // The current field value is passed as the default, so a missing tag 1 leaves adVipState
        // unchanged, for example still 0 after the no-arg constructor.
        this.adVipState = jceInputStream.read(this.adVipState, 1, false);
        this.adSdkRequestInfo = (AdSdkRequestInfo) jceInputStream.read(cache_adSdkRequestInfo, 2, false);
        this.adType = jceInputStream.read(this.adType, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.adVideoPlatformInfo != null) {
            jceOutputStream.write(this.adVideoPlatformInfo, 0);
        }
        // Primitives can't be null, so tags 1 and 3 are present in every encoding.
        jceOutputStream.write(this.adVipState, 1);
        if (this.adSdkRequestInfo != null) {
            jceOutputStream.write(this.adSdkRequestInfo, 2);
        }
        jceOutputStream.write(this.adType, 3);
    }
}
