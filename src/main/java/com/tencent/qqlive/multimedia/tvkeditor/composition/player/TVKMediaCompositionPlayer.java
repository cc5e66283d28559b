/*
 * Wraps a TVKSimpleMediaPlayerMgr so an editor can play compositions, clips or URLs. Each
 * openMediaPlayer variant that takes editor data builds a fresh TVKMediaCompositionParser and
 * initialises it from its input. openMediaPlayerInner then passes the parser's data source and
 * start and end times to the manager as a URL open in play mode "video_composition". Audio-mix
 * xml, when present, is pushed to the manager after that open and again on each updateAudioMix.
 * Most other methods forward straight to the manager. stop and release also reset the view and
 * drop the parser.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKAudioMix;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaComposition;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaCompositionPlayer;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrack;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrackClip;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKVideoComposition;
import com.tencent.qqlive.multimedia.tvkmonet.api.ITVKPlayerProcess;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.multimedia.tvkplayer.logic.TVKSimpleMediaPlayerMgr;
import com.tencent.qqlive.multimedia.tvkplayer.renderview.PlayerRenderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * @Desc 用于裁剪合成的播放器
 * 
 */
public class TVKMediaCompositionPlayer implements ITVKMediaCompositionPlayer {
    private static final String        TAG                             = "MediaPlayerMgr[TVKMediaCompositionPlayer.java]";
    private static final String        PLAY_MODE_VAL                             = "video_composition";
    private static final String        FORCE_SOFT_PLAYER_KEY           = "software_play";
    //播放界面view
    private ITVKVideoViewBase          mVideoView                      = null;
    /**
     * Created in the constructor and never reassigned; most forwarding methods call it without a
     * null check.
     */
    private TVKSimpleMediaPlayerMgr    mPlayerManager                  = null;
    /**
     * Replaced on each parser-based open and set to null by stop and release, so methods that read
     * it check for null first.
     */
    private TVKMediaCompositionParser mCompositionParser = null;
    private boolean                    mIsEditorMode                   = false;
    /**
     * Collects the first video track id of each composition opened; stop clears it and release
     * sets it to null.
     */
    private List<Integer>              mTrackIDs                       = new ArrayList<Integer>();
    
    public TVKMediaCompositionPlayer(Context context, ITVKVideoViewBase videoView) {
        mVideoView = videoView;
        mPlayerManager = new TVKSimpleMediaPlayerMgr(context, videoView);
    }

    @Override
    public void openMediaPlayer(Context context, ITVKMediaComposition mediaData) {
        // The composition needs at least one video track, since get(0) on an empty list throws
        // before any parsing happens.
        int trackId = ((ITVKMediaTrack) mediaData.getAllVideoTracks().get(0)).getTrackId();
        mTrackIDs.add(trackId);
        
        mCompositionParser = new TVKMediaCompositionParser();
        // With no effects, the parser picks the default render mode and size, and no side xml is
        // built, so no audio data property is pushed.
        mCompositionParser.init(mediaData);

        openMediaPlayerInner(context, mCompositionParser);
    }

    @Override
    public void openMediaPlayer(Context context, ITVKMediaComposition mediaData, ITVKVideoComposition videoComposition,
            ITVKAudioMix audioMix) {
        int trackId = ((ITVKMediaTrack) mediaData.getAllVideoTracks().get(0)).getTrackId();
        mTrackIDs.add(trackId);
        
        mCompositionParser = new TVKMediaCompositionParser();
        // Effects given here are stored in the parser, which builds their xml before the open, so
        // the mix xml reaches the manager right after the open.
        mCompositionParser.init(mediaData, videoComposition, audioMix);

        openMediaPlayerInner(context, mCompositionParser);
    }

    @Override
    public void openMediaPlayer(Context context, ITVKMediaTrackClip videoClip) {
        mCompositionParser = new TVKMediaCompositionParser();
        // Clip and URL opens skip the track id list.
        mCompositionParser.init(videoClip);

        openMediaPlayerInner(context, mCompositionParser);
    }

    @Override
    public void openMediaPlayer(Context context, ITVKMediaTrackClip videoClip, ITVKMediaTrackClip audioClip) {
        mCompositionParser = new TVKMediaCompositionParser();
        mCompositionParser.init(videoClip, audioClip);

        openMediaPlayerInner(context, mCompositionParser);
    }

    @Override
    public void openMediaPlayerByUrl(Context context, String dataSource, long startPositionMs, long endPositionMs) {
        mCompositionParser = new TVKMediaCompositionParser();
        mCompositionParser.init(dataSource, startPositionMs, endPositionMs);

        openMediaPlayerInner(context, mCompositionParser);
    }
    
    /**
     * Bypasses the parser and forwards to the manager's own open with user and video info.
     */
    @Override
    public void openMediaPlayer(Context mContext, TVKUserInfo tvUserInfo, TVKPlayerVideoInfo tvVideoInfo, String url,
            long mPlaybackPosition, long mDuration) {
        mPlayerManager.openMediaPlayer(mContext, tvUserInfo, tvVideoInfo, url, mPlaybackPosition, mDuration);
    }

    @Override
    public void switchDefinitionWithReopen(TVKUserInfo tvkUserInfo, TVKPlayerVideoInfo tvkPlayerVideoInfo, String url) {
        mPlayerManager.switchDefinitionWithReopen(tvkUserInfo, tvkPlayerVideoInfo, url);
    }

    @Override
    public void setPlaySpeedRatio(float speedRatio) {
        mPlayerManager.setPlaySpeedRatio(speedRatio);
    }

    @Override
    public void start() {
        mPlayerManager.start();
    }

    @Override
    public void pause() {
        mPlayerManager.pause();
    }

    @Override
    public void stop() {
        // The manager is stopped before the view is reset and the parser dropped; a later
        // updateVideoComposition or updateAudioMix then does nothing until the next open.
        mPlayerManager.stop();
        resetView();
        mCompositionParser = null;
        mTrackIDs.clear();
    }

    @Override
    public void release() {
        // Like stop, but also drops the view reference and sets the track id list to null.
        mPlayerManager.release();
        resetView();
        mVideoView = null;
        mCompositionParser = null;
        mTrackIDs.clear();
        mTrackIDs = null;
    }

    @Override
    public void seekTo(int position) {
        mPlayerManager.seekTo(position);
    }

    @Override
    public void seekToAccuratePos(int position) {
        mPlayerManager.seekToAccuratePos(position);
    }

    @Override
    public void seekToAccuratePosFast(int position) {
        mPlayerManager.seekToAccuratePosFast(position);
    }

    @Override
    public boolean setOutputMute(boolean bMute) {
        return mPlayerManager.setOutputMute(bMute);        
    }

    @Override
    public boolean getOutputMute() {
        return mPlayerManager.getOutputMute();
    }

    @Override
    public void setLoopback(boolean mIsLoopPlay) {
        mPlayerManager.setLoopback(mIsLoopPlay);
    }

    /**
     * The loop end is the duration minus endOffset, floored at 0. The parser's duration is used
     * when it is positive, otherwise the manager's duration. With no parser, duration stays 0.
     */
    @Override
    public void setLoopback(boolean mIsLoopPlay, long startPosition, long endOffset) {
        long duration = 0;
        if (mCompositionParser != null) {
            duration = mCompositionParser.getDuration();
            if (duration <= 0) {
                if (mPlayerManager != null) {
                    duration = mPlayerManager.getDuration();
                }
            }
        }

        // Example: duration 10000 with endOffset 2000 gives an end of 8000; endOffset 12000 gives
        // -2000, which becomes 0.
        long endPositionMs = duration - endOffset;
        if (endPositionMs < 0) {
            endPositionMs = 0;
        }

        if (mPlayerManager != null) {
            mPlayerManager.setSeekToStartTimeAndLoopBack(mIsLoopPlay, startPosition, endPositionMs);
        }
    }

    @Override
    public boolean isLoopback() {
        return mPlayerManager.isLoopBack();
    }

    @Override
    public long getDuration() {
        return mPlayerManager.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mPlayerManager.getCurrentPosition();
    }


    @Override
    public int getVideoWidth() {
        return mPlayerManager.getVideoWidth();
        
    }
    
    @Override
    public int getVideoHeight() {
        return mPlayerManager.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return mPlayerManager.isPlaying();
    }

    @Override
    public boolean isPausing() {
        return mPlayerManager.isPausing();
    }

    @Override
    public void setOnVideoPreparingListener(ITVKMediaPlayer.OnVideoPreparingListener listener) {
        mPlayerManager.setOnVideoPreparingListener(listener);
    }

    @Override
    public void setOnVideoPreparedListener(ITVKMediaPlayer.OnVideoPreparedListener listener) {
        mPlayerManager.setOnVideoPreparedListener(listener);
    }

    @Override
    public void setOnCompletionListener(ITVKMediaPlayer.OnCompletionListener listener) {
        mPlayerManager.setOnCompletionListener(listener);
    }

    @Override
    public void setOnLoopbackChangedListener(ITVKMediaPlayer.OnLoopBackChangedListener listener) {
        mPlayerManager.setOnLoopbackChangedListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener(ITVKMediaPlayer.OnSeekCompleteListener listener) {
        mPlayerManager.setOnSeekCompleteListener(listener);
    }

    @Override
    public void setOnErrorListener(ITVKMediaPlayer.OnErrorListener listener) {
        mPlayerManager.setOnErrorListener(listener);
    }

    @Override
    public void setOnInfoListener(ITVKMediaPlayer.OnInfoListener listener) {
        mPlayerManager.setOnInfoListener(listener);
    }

    @Override
    public void setOnNetVideoInfoListener(ITVKMediaPlayer.OnNetVideoInfoListener listener) {
        mPlayerManager.setOnNetVideoInfoListener(listener);
    }

    @Override
    public void setAudioGainRatio(float audioGainRatio) {
        mPlayerManager.setAudioGainRatio(audioGainRatio);
    }

    /**
     * Only the parser's stored composition and xml change; nothing is sent to the manager here,
     * unlike updateAudioMix.
     */
    @Override
    public void updateVideoComposition(ITVKVideoComposition videoComposition) {
        if (mCompositionParser != null) {
            mCompositionParser.updateVideoComposition(videoComposition);
        }
    }

    @Override
    public void updateAudioMix(ITVKAudioMix audioMix) {
        if (mCompositionParser != null) {
            mCompositionParser.updateAudioMix(audioMix);

            if (mPlayerManager != null) {
                // Pushes the rebuilt mix xml to the running player; if audioMix was null, the
                // parser's previous xml is sent again.
                mPlayerManager.updateDataProperty(mCompositionParser.getAudioMixSource());
                TVKLogUtil.i(TAG, "updateAudioMix: " + mCompositionParser.getAudioMixSource());
            }
        }
    }

    /**
     * Builds the player config, reads the audio-mix xml from the current parser, opens the manager
     * by URL, and only then pushes the mix xml.
     */
    private void openMediaPlayerInner(Context context, ITVKMediaCompositionParser parser) {
        TVKPlayerVideoInfo videoInfo = configPlayer(parser);

        TVKLogUtil.i(TAG, "open inner - params \n" + parser.getDataSource() + "\n start time :" + parser.getStartTime() + "\n end time :" + parser.getEndTime());

        String audioString = "";
        if (mCompositionParser != null) {
            audioString = mCompositionParser.getAudioMixSource();

            // A null mix xml becomes "" so that the emptiness check below skips the push.
            audioString = (audioString == null) ? "" : audioString;
            TVKLogUtil.i(TAG, "open inner - audio params \n" + audioString);
        }

        // Passes a new empty TVKUserInfo; the data source may be the generated xml or a plain URL,
        // depending on how the parser was set up.
        mPlayerManager.openMediaPlayerByUrl(context, parser.getDataSource(), parser.getStartTime(), parser.getEndTime(), new TVKUserInfo(), videoInfo);

        // The push happens after the open call, and only for non-empty xml.
        if (!TextUtils.isEmpty(audioString)) {
            mPlayerManager.updateDataProperty(audioString);
        }
    }

    /**
     * Sets play mode "video_composition" and an empty edit-parameter map; the parser argument is
     * not read.
     */
    private TVKPlayerVideoInfo configPlayer(ITVKMediaCompositionParser parser) {
        TVKPlayerVideoInfo videoInfo = new TVKPlayerVideoInfo();

        videoInfo.addConfigMap("playmode", PLAY_MODE_VAL);
        // VideoEditParametersMap
        HashMap<Integer, Integer> trackMaps = new HashMap<Integer, Integer>();
        videoInfo.setVideoEditParametersMap(trackMaps);//空map
        return videoInfo;
    }

  
    @Override
    public void setEditorMode(boolean isEditorMode) {
        // Only stores the flag.
        mIsEditorMode = isEditorMode;
    }
  
    /**
     * Does nothing when the view has already been dropped by release.
     */
    private void resetView() {
        if (mVideoView != null) {
            mVideoView.resetView(true);
        }
    }

    /**
     * Works only for a PlayerRenderView, after prepareRenderObject. A SurfaceHolder yields its own
     * surface. A SurfaceTexture is wrapped in a new Surface, but only on SDK versions above 14. A
     * Surface is returned as is. Anything else, or an exception, gives null.
     */
    private android.view.Surface getViewSurface() {
        android.view.Surface tmpSurface = null;
        if (mVideoView instanceof PlayerRenderView) {
            PlayerRenderView playerRenderView = (PlayerRenderView) mVideoView;

            try {
                playerRenderView.prepareRenderObject();
                Object obj = playerRenderView.getRenderObject();

                if (obj != null && obj instanceof SurfaceHolder) {
                    tmpSurface = ((SurfaceHolder) obj).getSurface();
                } else if (obj != null && obj instanceof SurfaceTexture && (android.os.Build.VERSION.SDK_INT > 14)) {
                    tmpSurface = new android.view.Surface((SurfaceTexture) obj);
                } else if (obj != null && obj instanceof android.view.Surface) {
                    tmpSurface = (android.view.Surface) obj;
                }
            } catch (Exception e) {
                // Exceptions are logged and the method returns whatever surface was found before
                // the failure, usually null.
                TVKLogUtil.e(TAG, e);
            }
        }

        return tmpSurface;
    }

    @Override
    public ITVKPlayerProcess getProcess() {
        // Returns null only when there is no manager.
        if (mPlayerManager != null) {
            return mPlayerManager.getProcess();
        }
        
        return null;
    }
}
