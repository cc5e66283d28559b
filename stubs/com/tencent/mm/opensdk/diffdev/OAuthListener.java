// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which can't be had: WeChat is never
// installed here, so requests are not delivered and no answer comes back.
package com.tencent.mm.opensdk.diffdev;

public interface OAuthListener {
    void onAuthGotQrcode(String qrcodeImgPath, byte[] imgBuf);

    void onQrcodeScanned();

    void onAuthFinish(OAuthErrCode errCode, String authCode);
}
