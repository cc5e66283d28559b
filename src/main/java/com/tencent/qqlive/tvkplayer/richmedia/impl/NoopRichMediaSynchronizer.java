/*
 * Synchronizer whose every method does nothing. The listener is not stored, no source is loaded
 * and no feature is selected. Each call returns at once, and this class never makes a listener
 * callback.
 */
package com.tencent.qqlive.tvkplayer.richmedia.impl;

import com.tencent.thumbplayer.api.richmedia.ITPRichMediaSynchronizer;
import com.tencent.thumbplayer.api.richmedia.ITPRichMediaSynchronizerListener;
import com.tencent.thumbplayer.api.richmedia.TPRichMediaFeature;
import com.tencent.thumbplayer.api.richmedia.TPRichMediaRequestExtraInfo;

public class NoopRichMediaSynchronizer implements ITPRichMediaSynchronizer {

    @Override
    public void setListener(ITPRichMediaSynchronizerListener listener) {

    }

    @Override
    public void prepareAsync() {

    }

    @Override
    public TPRichMediaFeature[] getFeatures() {
        // Returns a new empty array rather than null, so callers can loop over it and see zero
        // features.
        return new TPRichMediaFeature[0];
    }


    @Override
    public void setRichMediaSource(String richMediaSource) {

    }

    @Override
    public void selectFeatureAsync(int index, TPRichMediaRequestExtraInfo requestExtraInfo) {

    }

    @Override
    public void deselectFeatureAsync(int index) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void release() {

    }
}
