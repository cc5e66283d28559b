/*
 * Rich media feature whose inherited activated flag can be changed from outside through a public
 * setter.
 */
package com.tencent.qqlive.tvkplayer.richmedia.feature;

import com.tencent.qqlive.tvkplayer.api.richmedia.TVKRichMediaFeature;

/**
 * 可激活特征
 **/
class ActivatableFeature extends TVKRichMediaFeature {

    ActivatableFeature(String featureName) {
        super(featureName);
    }

    public void setActivated(boolean activated) {
        mActivated = activated;
    }
}
