/*
 * Groups the callbacks a canvas page uses to tell its host what happened: title-bar close and
 * share clicks, pager scrolling, reaching the bottom, button clicks and per-page load time, and
 * the video's state changes, each of which carries the LNVideoView.VideoInfo of that video.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative;

import com.tencent.qqlive.qadcore.canvasad.legonative.widget.LNVideoView;

/**
 * What a canvas page (LNView) tells its host.
 */
public interface ILNView {
    interface OnTitleClickListener {
        void onTitleCloseClick();

        void onTitleShareClick(String title, String desc, String imgUrl, String logoUrl);
    }

    interface OnPagerStateChangedListener {
        void onPagerScrolling(int offsetY);

        void onPagerScrollToBottom();

        void onPagerButtonClick(String url);

        void onPagerPageLoadFinish(int pageIndex, long duration);
    }

    interface OnVideoStateChangedListener {
        void onVideoInit(LNVideoView.VideoInfo videoInfo);

        void onVideoPlaying(LNVideoView.VideoInfo videoInfo);

        void onVideoPause(LNVideoView.VideoInfo videoInfo);

        void onVideoPositionUpdate(LNVideoView.VideoInfo videoInfo);

        void onVideoComplete(LNVideoView.VideoInfo videoInfo);
    }
}
