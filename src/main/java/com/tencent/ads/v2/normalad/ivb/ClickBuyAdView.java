/*
 * Ivb ad view that waits 30 seconds, not the inherited 15, before removing rich media that has not
 * pinged.
 */
package com.tencent.ads.v2.normalad.ivb;

import android.content.Context;

public class ClickBuyAdView extends IvbAdView {

    public ClickBuyAdView(Context context) {
        super(context);
    }

    @Override
    protected int getRomoveRichMediaViewTimeout() {
        return 30 * 1000;
    }
}
