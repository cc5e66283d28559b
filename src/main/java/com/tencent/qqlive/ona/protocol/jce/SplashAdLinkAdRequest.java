/*
 * Bundles four nested JCE structs under tags 0 to 3. Link info is required by readFrom, while the
 * ad request, SDK request and platform info are optional. Each static cache_ field is a prototype
 * that tells the stream which struct type to decode at its tag. writeTo emits tag 0
 * unconditionally and the other three only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdLinkAdRequest extends JceStruct {
    static SplashAdLinkInfo cache_adLinkInfo = new SplashAdLinkInfo();
    static AdRequestInfo cache_adRequestInfo = new AdRequestInfo();
    static AdSdkRequestInfo cache_sdkRequestInfo = new AdSdkRequestInfo();
    static AdVideoPlatformInfo cache_platformInfo = new AdVideoPlatformInfo();
    public SplashAdLinkInfo adLinkInfo = null;
    public AdRequestInfo adRequestInfo = null;
    public AdSdkRequestInfo sdkRequestInfo = null;
    public AdVideoPlatformInfo platformInfo = null;

    public SplashAdLinkAdRequest() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // This is a required read, so decoding fails with an error if tag 0 is absent.
        this.adLinkInfo = (SplashAdLinkInfo) stream.read(cache_adLinkInfo, 0, true);
        this.adRequestInfo = (AdRequestInfo) stream.read(cache_adRequestInfo, 1, false);
        this.sdkRequestInfo = (AdSdkRequestInfo) stream.read(cache_sdkRequestInfo, 2, false);
        this.platformInfo = (AdVideoPlatformInfo) stream.read(cache_platformInfo, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // There is no null check here, so adLinkInfo must be set before writeTo is called; the
        // no-argument constructor leaves it null.
        stream.write(this.adLinkInfo, 0);
        if (this.adRequestInfo != null) {
            stream.write(this.adRequestInfo, 1);
        }
        if (this.sdkRequestInfo != null) {
            stream.write(this.sdkRequestInfo, 2);
        }
        if (this.platformInfo != null) {
            stream.write(this.platformInfo, 3);
        }
    }

    public SplashAdLinkAdRequest(SplashAdLinkInfo adLinkInfo, AdRequestInfo adRequestInfo, AdSdkRequestInfo sdkRequestInfo, AdVideoPlatformInfo platformInfo) {
        this.adLinkInfo = adLinkInfo;
        this.adRequestInfo = adRequestInfo;
        this.sdkRequestInfo = sdkRequestInfo;
        this.platformInfo = platformInfo;
    }
}
