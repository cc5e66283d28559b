/*
 * Callback for capability changes: one method gets play capabilities, the other feature
 * capabilities.
 */
package com.lanvenex.projection.api;

import com.lanvenex.projection.synctv.bean.FeatureCap;
import com.lanvenex.projection.synctv.playability.PlayCap;

public interface ICapabilityListener {
    /**
     * The values 1, 2 and 4 are separate bits, so several types fit in one int mask.
     */
    int CAPABILITY_TYPE_PLAY = 1;
    int CAPABILITY_TYPE_FEATURE = 2;
    int CAPABILITY_TYPE_VIDEO = 4;
    void onPlayCapUpdate(final PlayCap playCap);
    void onFeatureUpdate(final FeatureCap featureCap);
}
