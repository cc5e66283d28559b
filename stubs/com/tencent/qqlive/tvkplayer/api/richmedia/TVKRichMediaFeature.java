// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api.richmedia;

/** A feature of the rich media that goes with a video. */
public class TVKRichMediaFeature {

    protected final String mFeatureName;
    protected boolean mActivated;
    protected boolean mInternal;

    public TVKRichMediaFeature(String featureName) {
        mFeatureName = featureName;
    }

    public String getFeatureName() {
        return mFeatureName;
    }

    public boolean isActivated() {
        return mActivated;
    }

    public boolean isInternal() {
        return mInternal;
    }
}
