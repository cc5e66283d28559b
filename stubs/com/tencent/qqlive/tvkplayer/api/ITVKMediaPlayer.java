// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, outside SDK; the tree holds none of it).
// The decoding/rendering engine behind it is a stand-in: see TVKStandInMediaPlayer.
package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKAudioFxProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKPostProcessor;
import com.tencent.qqlive.tvkplayer.api.postprocess.ITVKVideoFxProcessor;
import com.tencent.qqlive.tvkplayer.api.richmedia.sync.ITVKRichMediaSynchronizer;

public interface ITVKMediaPlayer {

    interface OnVideoPreparingListener {
        void onVideoPreparing(ITVKMediaPlayer player);
    }

    interface OnVideoPreparedListener {
        void onVideoPrepared(ITVKMediaPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(ITVKMediaPlayer player);
    }

    interface OnErrorListener {
        boolean onError(ITVKMediaPlayer player, TVKError error);
    }

    interface OnInfoListener {
        boolean onInfo(ITVKMediaPlayer player, int what, Object extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(ITVKMediaPlayer player);
    }

    interface OnNetVideoInfoListener {
        void onNetVideoInfo(ITVKMediaPlayer player, TVKNetVideoInfo netVideoInfo);
    }

    interface OnGetUserInfoListener {
        TVKUserInfo onGetUserInfo(ITVKMediaPlayer player);
    }

    interface OnPermissionTimeoutListener {
        void onPermissionTimeout(ITVKMediaPlayer player);
    }

    interface OnLoopBackChangedListener {
        void onLoopBackChanged(ITVKMediaPlayer player);
    }

    interface OnPreAdListener {
        void onPreAdPreparing(ITVKMediaPlayer player);

        void onPreAdPrepared(ITVKMediaPlayer player, long duration);

        void onPreAdPlayCompleted(ITVKMediaPlayer player);
    }

    interface OnMidAdListener {
        boolean onMidAdRequest(ITVKMediaPlayer player);

        void onMidAdStartCountdown(ITVKMediaPlayer player, long timeCountMs, long countCallbackIntervalMs);

        void onMidAdCountdown(ITVKMediaPlayer player, long timeCountMs);

        void onMidAdEndCountdown(ITVKMediaPlayer player, long timeCountMs);

        void onMidAdPlayCompleted(ITVKMediaPlayer player);

        void onMidAdCloseClick(ITVKMediaPlayer player);
    }

    interface OnPostRollAdListener {
        void onPostrollAdPreparing(ITVKMediaPlayer player);

        void onPostrollAdPrepared(ITVKMediaPlayer player, long duration);

        void onPostAdPlayCompleted(ITVKMediaPlayer player);

        void onPostAdCloseClick(ITVKMediaPlayer player);
    }

    interface OnAdClickedListener {
        void onLandingViewWillPresent(ITVKMediaPlayer player);

        void onLandingViewClosed(ITVKMediaPlayer player);

        void onLandingViewFail(ITVKMediaPlayer player);

        void onVolumeChange(ITVKMediaPlayer player, float volumePercent);

        void onEnterVipTipClick(ITVKMediaPlayer player);

        void onAdFullScreenClick(ITVKMediaPlayer player);

        void onAdWarnerTipClick(ITVKMediaPlayer player);

        void onAdReturnClick(ITVKMediaPlayer player);

        void onAdExitFullScreenClick(ITVKMediaPlayer player);

        void onAdSkipClick(ITVKMediaPlayer player, boolean allow, int resultId);
    }

    /**
     * This interface and the seven after it declare no methods in this stub, unlike the SDK, whose
     * listeners carry callbacks, so code built against this stub can neither receive nor implement
     * those events.
     */
    interface OnAdCustomCommandListener {
    }

    interface OnAnchorAdListener {
    }

    interface OnAudioPcmDataListener {
    }

    interface OnCaptureImageListener {
    }

    interface OnLogoPositionListener {
    }

    interface OnScrollAdListener {
    }

    interface OnVideoOutputFrameListener {
    }

    interface OnVideoSizeChangedListener {
    }

    void setOnAdClickedListener(OnAdClickedListener listener);

    void setOnAdCustomCommandListener(OnAdCustomCommandListener listener);

    void setOnAnchorAdListener(OnAnchorAdListener listener);

    void setOnAudioPcmDataListener(OnAudioPcmDataListener listener);

    void setOnCaptureImageListener(OnCaptureImageListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnGetUserInfoListener(OnGetUserInfoListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnLogoPositionListener(OnLogoPositionListener listener);

    void setOnLoopbackChangedListener(OnLoopBackChangedListener listener);

    void setOnMidAdListener(OnMidAdListener listener);

    void setOnNetVideoInfoListener(OnNetVideoInfoListener listener);

    void setOnPermissionTimeoutListener(OnPermissionTimeoutListener listener);

    void setOnPostRollAdListener(OnPostRollAdListener listener);

    void setOnPreAdListener(OnPreAdListener listener);

    void setOnScrollAdListener(OnScrollAdListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoOutputFrameListener(OnVideoOutputFrameListener listener);

    void setOnVideoPreparedListener(OnVideoPreparedListener listener);

    void setOnVideoPreparingListener(OnVideoPreparingListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void addPlayerEventListener(ITVKPlayerEventListener listener);

    void removePlayerEventListener(ITVKPlayerEventListener listener);

    void addReportEventListener(ITVKReportEventListener listener);

    void removeReportEventListener(ITVKReportEventListener listener);

    void addTrack(int trackType, String name, String url) throws IllegalArgumentException;

    void addTrack(int trackType, String name, TVKPlayerVideoInfo videoInfo) throws IllegalArgumentException;

    void removeTrack(TVKTrackInfo trackInfo) throws IllegalArgumentException;

    void selectTrack(int trackIndex);

    void selectTrack(TVKTrackInfo trackInfo) throws IllegalArgumentException;

    void deselectTrack(int trackIndex);

    void deselectTrack(TVKTrackInfo trackInfo) throws IllegalArgumentException;

    int getSelectedTrack(int trackType);

    TVKTrackInfo[] getTrackInfo();

    int captureImageInTime(int width, int height) throws IllegalStateException, IllegalArgumentException;

    void connectPostProcessor(ITVKPostProcessor postProcessor);

    void disconnectPostProcessor(ITVKPostProcessor postProcessor);

    ITVKAudioFxProcessor getAudioFxProcessor();

    ITVKVideoFxProcessor getVideoFxProcessor();

    ITVKRichMediaSynchronizer getRichMediaSynchronizer();

    Object getAdStatus();

    long getAdCurrentPosition();

    int getBufferPercent();

    long getCurrentPosition();

    long getDuration();

    long getPlayedTime();

    TVKNetVideoInfo getCurNetVideoInfo();

    int getDownloadSpeed(int type);

    String getHlsTagInfo(String key);

    boolean getOutputMute();

    boolean setOutputMute(boolean mute);

    String getStreamDumpInfo();

    int getVideoHeight();

    int getVideoWidth();

    int getVideoRotation();

    ITVKVideoViewBase getVideoView();

    void updatePlayerVideoView(ITVKDrawableContainer videoView);

    void onClickPause();

    void onClickPause(ViewGroup adRootView);

    boolean onKeyEvent(KeyEvent keyEvent);

    boolean onTouchEvent(View view, MotionEvent motionEvent);

    void onRealTimeInfoChange(int infoKey, Object infoValue) throws IllegalArgumentException;

    void onSkipAdResult(boolean skip);

    void skipAd();

    boolean isLoopBack();

    boolean isPausing();

    boolean isPlaying();

    void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition,
            long startPositionMs, long skipEndPositionMs);

    void openMediaPlayerByPfd(Context context, ParcelFileDescriptor pfd, long startPositionMs, long skipEndPositionMs);

    void openMediaPlayerByUrl(Context context, String url, String fileId, long startPositionMs,
            long skipEndPositionMs);

    void openMediaPlayerByUrl(Context context, String url, String fileId, long startPositionMs,
            long skipEndPositionMs, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo);

    void start();

    void pause();

    void stop();

    void release();

    void refreshPlayer();

    void refreshPlayerWithReopen();

    void pauseDownload();

    void resumeDownload();

    void saveReport();

    void seekForLive(long positionMs);

    void seekTo(int positionMs);

    void seekToAccuratePos(int positionMs);

    void seekToAccuratePosFast(int positionMs);

    void setAlignment(int alignment);

    void setAudioGainRatio(float ratio);

    void setLoopback(boolean loopback);

    void setLoopback(boolean loopback, long loopStartPositionMs, long loopEndPositionMs);

    void setNextLoopVideoInfo(TVKPlayerVideoInfo videoInfo, String definition);

    void setNextPlayerVideoInfo(TVKPlayerVideoInfo videoInfo);

    void setPlaySpeedRatio(float ratio);

    void setVideoScaleParam(float scale);

    void setXYaxis(int type);

    void switchDefinition(String definition) throws IllegalStateException, IllegalArgumentException;

    void switchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition)
            throws IllegalStateException, IllegalArgumentException;

    void switchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition)
            throws IllegalStateException, IllegalArgumentException;

    void updateReportParam(TVKProperties properties);

    void updateVrReportParam(TVKProperties properties);

    void updateUserInfo(TVKUserInfo userInfo);
}
