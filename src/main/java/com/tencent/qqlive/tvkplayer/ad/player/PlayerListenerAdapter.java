/*
 * Gives a do-nothing implementation of ITVKTPPlayer.IPlayerListener, so a subclass such as
 * AdMediaPlayer's listener overrides only the callbacks it needs. Every void method here has an
 * empty body, and the two post-process frame callbacks return null.
 */
package com.tencent.qqlive.tvkplayer.ad.player;

import android.graphics.Bitmap;

import com.tencent.qqlive.tvkplayer.tpplayer.api.ITVKTPPlayer;
import com.tencent.thumbplayer.api.TPAudioFrameBuffer;
import com.tencent.thumbplayer.api.TPPlayerDetailInfo;
import com.tencent.thumbplayer.api.TPPostProcessFrameBuffer;
import com.tencent.thumbplayer.api.TPSubtitleData;
import com.tencent.thumbplayer.api.TPSubtitleFrameBuffer;
import com.tencent.thumbplayer.api.TPVideoFrameBuffer;

public class PlayerListenerAdapter implements ITVKTPPlayer.IPlayerListener {

    @Override
    public void onCaptureVideoFailed(int errorCode) {

    }

    @Override
    public void onCaptureVideoSuccess(Bitmap bitmap) {

    }

    @Override
    public void onAudioFrameOut(TPAudioFrameBuffer audioFrameBuffer) {

    }

    /**
     * Returns null rather than the buffer passed in; onVideoProcessFrameOut does the same, so a
     * subclass that wants to hand back a frame must override both.
     */
    @Override
    public TPPostProcessFrameBuffer onAudioProcessFrameOut(TPPostProcessFrameBuffer tpPostProcessFrameBuffer) {
        return null;
    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onDetailInfo(TPPlayerDetailInfo tpPlayerDetailInfo) {

    }

    /**
     * Errors are discarded here; a subclass that needs to forward them must override this method,
     * as AdMediaPlayer's listener does.
     */
    @Override
    public void onError(int errorType, int errorCode, long arg1, long arg2) {

    }

    @Override
    public void onInfo(int what, long arg1, long arg2, Object extraObject) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onSubtitleData(TPSubtitleData tpSubtitleData) {

    }

    @Override
    public void onSubtitleFrameOut(TPSubtitleFrameBuffer tpSubtitleFrameBuffer) {

    }

    @Override
    public void onVideoFrameOut(TPVideoFrameBuffer tpVideoFrameBuffer) {

    }

    @Override
    public TPPostProcessFrameBuffer onVideoProcessFrameOut(TPPostProcessFrameBuffer tpPostProcessFrameBuffer) {
        return null;
    }

    @Override
    public void onVideoSizeChanged(long width, long height) {

    }
}
