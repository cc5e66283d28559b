// Stand-in for the TVK SDK's ThumbPlayer wrapper API (com.tencent.qqlive.tvkplayer.tpplayer, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.tpplayer.api;

import android.graphics.Bitmap;
import android.view.Surface;

import com.tencent.thumbplayer.api.TPAudioFrameBuffer;
import com.tencent.thumbplayer.api.TPOptionalParam;
import com.tencent.thumbplayer.api.TPPlayerDetailInfo;
import com.tencent.thumbplayer.api.TPPostProcessFrameBuffer;
import com.tencent.thumbplayer.api.TPSubtitleData;
import com.tencent.thumbplayer.api.TPSubtitleFrameBuffer;
import com.tencent.thumbplayer.api.TPVideoFrameBuffer;
import com.tencent.thumbplayer.api.TPVideoInfo;
import com.tencent.thumbplayer.api.composition.ITPMediaAsset;
import com.tencent.thumbplayer.api.report.ITPReportManager;

/** One ThumbPlayer instance: a media source, its preparation, playback control and its listener. */
public interface ITVKTPPlayer {

    void setPlayerListener(IPlayerListener listener);

    void setDataSource(ITPMediaAsset asset);

    void setVideoInfo(TPVideoInfo videoInfo);

    void setPlayerOptionalParam(TPOptionalParam param);

    void setSurface(Surface surface);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void release();

    /** mode 1 seeks to a key frame, 3 to the exact position, 4 to the start of the next clip. */
    void seekTo(int positionMs, int mode);

    long getCurrentPositionMs();

    long getDurationMs();

    void setAudioGainRatio(float gain);

    void setLoopback(boolean loop);

    void setOutputMute(boolean mute);

    void setPlaySpeedRatio(float ratio);

    ITPReportManager getReportManager();

    /** What the player tells: prepared, info events, errors, seek and play completion. */
    interface IPlayerListener {
        void onCaptureVideoFailed(int errorCode);

        void onCaptureVideoSuccess(Bitmap bitmap);

        void onAudioFrameOut(TPAudioFrameBuffer audioFrameBuffer);

        TPPostProcessFrameBuffer onAudioProcessFrameOut(TPPostProcessFrameBuffer buffer);

        void onCompletion();

        void onDetailInfo(TPPlayerDetailInfo info);

        void onError(int errorType, int errorCode, long arg1, long arg2);

        void onInfo(int what, long arg1, long arg2, Object extraObject);

        void onPrepared();

        void onSeekComplete();

        void onSubtitleData(TPSubtitleData subtitleData);

        void onSubtitleFrameOut(TPSubtitleFrameBuffer subtitleFrameBuffer);

        void onVideoFrameOut(TPVideoFrameBuffer videoFrameBuffer);

        TPPostProcessFrameBuffer onVideoProcessFrameOut(TPPostProcessFrameBuffer buffer);

        void onVideoSizeChanged(long width, long height);
    }
}
