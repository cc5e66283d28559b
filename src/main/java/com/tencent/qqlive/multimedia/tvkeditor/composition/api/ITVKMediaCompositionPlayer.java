package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkmonet.api.ITVKPlayerProcess;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

/**
 * One player interface over several source shapes: a URL, a whole composition, one clip, or two
 * clips played back to back.
 */
public interface ITVKMediaCompositionPlayer {
    /**
     * @param videoUrl      本地地址或者网络地址，用于顶片模式最后的加载正片
     * @param tvkUserInfo   用于鉴权
     * @param playerParam   用于播放鉴权
     * @param startPosition 开始位置
     * @param openSyncTime  同步时间
     */
    void openMediaPlayer(final Context context, final TVKUserInfo tvkUserInfo,
                         final TVKPlayerVideoInfo playerParam, String videoUrl,
                         long startPosition, long openSyncTime);

    /**
     * 资源列表模式， 里面可能包含有：1 首尾版和视频， 2.只有视频
     */
    void openMediaPlayer(final Context context, final ITVKMediaComposition composition);

    /**
     * 一次添加完整的数据
     *
     * @param composition
     * @param videoComposition
     * @param audioMix
     */
    void openMediaPlayer(final Context context, final ITVKMediaComposition composition,
                         ITVKVideoComposition videoComposition, ITVKAudioMix audioMix);

    /**
     * Counterpart of the videoComposition argument of the four-argument openMediaPlayer.
     */
    void updateVideoComposition(ITVKVideoComposition videoComposition);

    /**
     * Counterpart of the audioMix argument of the four-argument openMediaPlayer.
     */
    void updateAudioMix(ITVKAudioMix audioMix);

    /**
     * 打开单个播放器
     *
     * @param clip
     */
    void openMediaPlayer(final Context context, final ITVKMediaTrackClip clip);

    /**
     * 使用两个视频数据顺序拼接视频数据，效果是冠头播放完接片头
     *
     * @param clip1
     * @param clip2
     */
    void openMediaPlayer(final Context context, final ITVKMediaTrackClip clip1,
                         final ITVKMediaTrackClip clip2);

    /**
     * 尺寸，用于等比缩放
     * @param context
     * @param url       播放资源
     * @param width     播放资源width
     * @param height    播放资源height
     */
    void openMediaPlayerByUrl(final Context context ,final String url, long width,long height);

    void start();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    boolean isPausing();

    void setAudioGainRatio(float audioGain);

    boolean setOutputMute(boolean outputMute);

    boolean getOutputMute();

    void setPlaySpeedRatio(float speedProportion);

    /**
     * @param posTimeMs 毫秒
     */
    void seekTo(int posTimeMs);

    /**
     * 准确seek接口
     * @param posTimeMs
     */
    void seekToAccuratePos(int posTimeMs);

    /**
     * 高效seek接口
     * @param posTimeMs
     */
    void seekToAccuratePosFast(int posTimeMs);

    /**
     * 设置播放过程中循环播放参数， 配合start使用，
     *
     * @param isLoopback 是否循环播放
     * @param startPos
     * @param endPos
     */
    void setLoopback(boolean isLoopback, long startPos ,long endPos);

    /**
     * Reports the flag from either setLoopback overload. The range form takes long positions,
     * while seeks take int.
     */
    boolean isLoopback();

    /**
     * 设置是否循环播放
     *
     * @param isLoopback
     */
    void setLoopback(boolean isLoopback);

    void setEditorMode(boolean isEditorMode);

    /**
     * Listeners reuse ITVKMediaPlayer's callback interfaces, so handlers written for that player
     * fit here unchanged.
     */
    void setOnVideoPreparingListener(ITVKMediaPlayer.OnVideoPreparingListener l);

    void setOnVideoPreparedListener(ITVKMediaPlayer.OnVideoPreparedListener l);

    void setOnCompletionListener(ITVKMediaPlayer.OnCompletionListener l);

    void setOnErrorListener(ITVKMediaPlayer.OnErrorListener l);

    void setOnInfoListener(ITVKMediaPlayer.OnInfoListener l);

    void setOnSeekCompleteListener(ITVKMediaPlayer.OnSeekCompleteListener l);

    void setOnNetVideoInfoListener(ITVKMediaPlayer.OnNetVideoInfoListener l);


    void setOnLoopbackChangedListener(ITVKMediaPlayer.OnLoopBackChangedListener l);

    /**
     * Returned as int, although openMediaPlayerByUrl takes the source size as long.
     */
    int getVideoWidth();

    int getVideoHeight();

    /**
     * Positions are read back as long, but every seek takes int milliseconds. A value from here
     * must be narrowed before seeking. Int tops out at 2,147,483,647 ms, about 24.8 days.
     */
    long getCurrentPosition();

    long getDuration();

    ITVKPlayerProcess getProcess();

    /**
     * 切换清晰度
     * @param userInfo      播放器userInfo
     * @param videoInfo     播放器videoInfo
     * @param playUrl       播放器playUrl
     */
    void switchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String playUrl);
}
