/*
 * Callback a player layout implements to learn when an ad video view is attached.
 */
package com.tencent.qqlive.playerinterface;

import com.tencent.qqlive.mediaad.view.IQAdVideoView;

public interface IQAdPlayerLayout {
    /**
     * 广告视频视图挂载后回调
     */
    void onAdVideoViewAttached(IQAdVideoView adVideoView);
}
