// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which can't be had: WeChat is never
// installed here, so requests are not delivered and no answer comes back.
package com.tencent.mm.opensdk.diffdev;

public interface IDiffDevOAuth {
    boolean auth(String appId, String scope, String nonceStr, String timestamp, String signature, OAuthListener listener);

    boolean stopAuth();

    void addListener(OAuthListener listener);

    void removeListener(OAuthListener listener);

    void removeAllListeners();

    void detach();
}
