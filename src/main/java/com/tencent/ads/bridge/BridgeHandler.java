package com.tencent.ads.bridge;

import android.app.Activity;

/**
 * The ad view behind a JsBridge: the activity it shows in, and where its page's "more" link goes.
 */
public interface BridgeHandler {
    Activity getActivity();

    void viewMore(String url);
}
