/*
 * Looks up a feature parameter object by its class and returns it typed as that class.
 */
package com.tencent.qqlive.tvkplayer.vinfo.api.feature;

import androidx.annotation.NonNull;

public interface FeatureParamProvider {

    /**
     * 根据类型获取对象
     */
    <T extends Feature.FeatureParam> T getFeatureParamByClass(@NonNull Class<T> clazz);

}
