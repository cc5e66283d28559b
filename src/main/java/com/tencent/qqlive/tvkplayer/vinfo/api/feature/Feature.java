/*
 * Switch contract: query, set and reset an enable state, plus an empty marker type for feature
 * parameters.
 */
package com.tencent.qqlive.tvkplayer.vinfo.api.feature;

public interface Feature {

    /**
     * 查询开关状态
     */
    boolean isEnable();

    /**
     * 设置开关状态
     */
    void setEnable(boolean enable);

    /**
     * 清空状态
     */
    void reset();

    /**
     * 标记接口
     */
    interface FeatureParam {
    }

}
