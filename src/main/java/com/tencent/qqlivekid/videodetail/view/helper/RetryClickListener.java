/*
 * Handles the error panel's retry button by publishing an event with code 20000 and the video info
 * through the event proxy. PlayerErrorViewHelper attaches it only when a retry is allowed.
 */
package com.tencent.qqlivekid.videodetail.view.helper;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;

public final class RetryClickListener implements View.OnClickListener {
    public final IEventProxy proxy;
    public final VideoInfo videoInfo;

    @Override
    public final void onClick(View v) {
        IEventProxy iEventProxy = this.proxy;
        VideoInfo videoInfo = this.videoInfo;
        EventCollector.getInstance().onViewClickedBefore(v);
        // Publishes nothing if either the proxy or the video info is null, but still reports the
        // click.
        if (!(iEventProxy == null || videoInfo == null)) {
            iEventProxy.publishEvent(Event.makeEvent(20000, videoInfo));
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    public RetryClickListener(IEventProxy iEventProxy, VideoInfo videoInfo) {
        this.proxy = iEventProxy;
        this.videoInfo = videoInfo;
    }
}
