/*
 * Subclasses the ad core's MRAID view and adds nothing of its own. The constructor passes every
 * argument, in the same order, straight to the superclass, where all of its behavior lives.
 */
package com.tencent.ads.mraid;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.adcore.mraid.AdCoreMraidAdView;
import com.tencent.ads.plugin.RichMediaAdView;
import com.tencent.ads.view.AdServiceHandler;

/** The rich media (MRAID) creative view of the player ads. */
public class MraidAdView extends AdCoreMraidAdView {
    public MraidAdView(Context context, RichMediaAdView richMediaAdView, ViewGroup expandContainer,
                       AdServiceHandler serviceHandler, boolean useSafeInterface, boolean useDynamicJs, int priorChoice) {
        super(context, richMediaAdView, expandContainer, serviceHandler, useSafeInterface, useDynamicJs, priorChoice);
    }
}
