/*
 * Callback notified when the set of followed videos changes.
 */
package com.tencent.qqlivekid.videoattent;

/***
 * 回调函数，处理关注项变化的接口
 */

public interface VideoAttentListener {
    void onVideoAttentChanged();
}
