/*
 * Rich media feature that lets code in its package set the inherited activated and internal flags
 * after construction.
 */
package com.tencent.qqlive.tvkplayer.richmedia.impl;

import com.tencent.qqlive.tvkplayer.api.richmedia.TVKRichMediaFeature;

class InternalRichMediaFeature extends TVKRichMediaFeature {

    InternalRichMediaFeature(String featureName) {
        super(featureName);
    }

    public void setActivated(boolean activated) {
        mActivated = activated;
    }

    public void setInternal(boolean internal) {
        mInternal = internal;
    }
}
