// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which can't be had: WeChat is never
// installed here, so requests are not delivered and no answer comes back.
package com.tencent.mm.opensdk.diffdev;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The QR code login needs the WeChat servers: an auth request fails at once with a network error.
 */
public class DiffDevOAuthFactory {
    public static IDiffDevOAuth getDiffDevOAuth() {
        return new IDiffDevOAuth() {
            private final CopyOnWriteArrayList<OAuthListener> listeners = new CopyOnWriteArrayList<>();

            @Override
            public boolean auth(String appId, String scope, String nonceStr, String timestamp, String signature,
                    OAuthListener listener) {
                addListener(listener);
                for (OAuthListener l : listeners) {
                    l.onAuthFinish(OAuthErrCode.WechatAuth_Err_NetworkErr, null);
                }
                return false;
            }

            @Override
            public boolean stopAuth() {
                return true;
            }

            @Override
            public void addListener(OAuthListener listener) {
                if (listener != null && !listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }

            @Override
            public void removeListener(OAuthListener listener) {
                listeners.remove(listener);
            }

            @Override
            public void removeAllListeners() {
                listeners.clear();
            }

            @Override
            public void detach() {
                listeners.clear();
            }
        };
    }
}
