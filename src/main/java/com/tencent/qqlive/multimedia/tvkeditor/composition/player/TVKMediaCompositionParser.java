/*
 * Turns one of five inputs into the values a player needs: a video clip, an audio clip, a video
 * clip paired with an audio clip, a media composition with optional video-composition and
 * audio-mix settings, or a plain URL with start and end times. The values are a data source
 * string, timing, render size, render mode, frame rate and a play type number. Each public init
 * overload forwards to a private parsing overload, and each of those starts with resetAllParams,
 * so the getters reflect the latest init call. Xml strings come from the static generator classes,
 * and a failed generation prints its stack trace and leaves the data source at the "" set by the
 * reset. updateVideoComposition and updateAudioMix rebuild the side xml strings later without
 * reparsing the main input.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.player;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.composition.TVKMediaCompositionXmlGenerator;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKAudioMix;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKAudioMixInputParams;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKCompositionListener;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaComposition;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrackClip;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKVideoComposition;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.TVKDefinitionStrategyProxy;
import com.tencent.qqlive.multimedia.tvkeditor.composition.compositor.TVKVideoCompositionXmlGenerator;
import com.tencent.qqlive.multimedia.tvkeditor.composition.strategy.TVKDefaultScaleStrategy;

import java.io.IOException;

/**
 * 
 * @Desc Composition播放参数解析器
 * 
 */
public class TVKMediaCompositionParser implements ITVKMediaCompositionParser {
    private static final String        TAG   = "Composition[TVKMediaCompositionParser.java]";
    // 产生的xml字符串
    private String                     mDataSource              = null;

    // 渲染模式
    private int                        mRenderMode;
    // 渲染宽、高
    private int                        mRenderWidth;
    private int                        mRenderHeight;

    // 帧率
    private int                        mFramePerSecond;

    // 起始、结束、时长
    private long                       mStartTime;
    /**
     * Only the URL path sets nonzero start and end values; every clip and composition path sets
     * both to 0.
     */
    private long                       mEndTime;
    /**
     * Comes from the clip timeline duration or the composition duration; the URL path leaves it at
     * 0.
     */
    private long                       mDuration;

    // 视频合成参数，非必填字段
    private ITVKVideoComposition       mVideoComposition        = null;
    // 声效混音参数
    private ITVKAudioMix               mAudioMix                = null;
    // 视频合成、声效混音转码xml模板的字符串，用于预览播放
    private ITVKMediaComposition       mMediaComposition        = null;
    /**
     * Built from mVideoComposition but not cleared by resetAllParams, so it holds the last built
     * xml until a new video composition is parsed or updated.
     */
    private String                     mVideoCompositionSource  = null;
    /**
     * Built from mAudioMix together with mMediaComposition; resetAllParams sets it back to null.
     */
    private String                     mAudioMixSource          = null;

    // 解析的片源类型
    private int                        mPlayType;

    // 视频片段的旋转状态
    private boolean                    mIsRotation               = false;

    @Override
    public void init(ITVKMediaTrackClip videoClip) {
        // Resolves to the one-clip parsing overload, which handles media type 1 as video and 2 as
        // audio.
        parsing(videoClip);
    }

    @Override
    public synchronized void init(ITVKMediaComposition compositionData) {
        parsing(compositionData, null, null);
    }

    @Override
    public void init(ITVKMediaComposition compositionData, ITVKVideoComposition videoComposition, ITVKAudioMix audioEffect) {
        parsing(compositionData, videoComposition, audioEffect);
    }

    @Override
    public void init(ITVKMediaTrackClip videoClip, ITVKMediaTrackClip audioClip) {
        // Both arguments are clip types, so this resolves to the two-clip parsing overload.
        parsing(videoClip, audioClip);
    }

    @Override
    public void init(String dataSource, long start, long end) {
        parsing(dataSource, start, end);
    }

    @Override
    public int getParserType() {
        return mPlayType;
    }

    @Override
    public synchronized String getDataSource() {
        return mDataSource;
    }

    @Override
    public synchronized long getStartTime() {
        return mStartTime;
    }

    @Override
    public synchronized long getEndTime() {
        return mEndTime;
    }

    @Override
    public synchronized long getDuration() {
        return mDuration;
    }

    @Override
    public int getRenderWidth() {
        return mRenderWidth;
    }

    @Override
    public int getRenderHeight() {
        return mRenderHeight;
    }

    @Override
    public int getFramePerSecond() {
        return mFramePerSecond;
    }

    @Override
    public int getRenderMode() {
        return mRenderMode;
    }

    /**
     * A null clip, or a media type other than 1 or 2, leaves every value as resetAllParams set it.
     */
    private void parsing(ITVKMediaTrackClip videoClip) {
        resetAllParams();
        if (videoClip == null) {
            return;
        }
        if (videoClip.getMediaType() == 1) {
            mStartTime = 0;
            mEndTime = 0;
            mDuration = videoClip.getTimelineDuration();
            // Play type 2 marks a single video clip; the other paths use 0 for a URL, 1 for a
            // composition, 3 for an audio clip and 4 for a video clip with an audio clip.
            mPlayType = 2;

            // 旋转角度,若为90或者270,则需要将渲染宽高替换
            if (videoClip.getMediaInfo().videoRotation == 90 || videoClip.getMediaInfo().videoRotation == 270) {
                mIsRotation = true;
                mRenderWidth = videoClip.getMediaInfo().videoHeight;
                mRenderHeight = videoClip.getMediaInfo().videoWidth;
            } else {
                mIsRotation = false;
                mRenderWidth = videoClip.getMediaInfo().videoWidth;
                mRenderHeight = videoClip.getMediaInfo().videoHeight;
            }
            // Clip paths use render mode 1 whatever the rotation.
            mRenderMode = 1;
            mFramePerSecond = videoClip.getMediaInfo().videoFrameRate;

            try {
                // On IOException the stack trace is printed and mDataSource keeps the "" from the
                // reset.
                mDataSource = TVKMediaCompositionXmlGenerator.buildXmlPathFromVideoClip(videoClip);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (videoClip.getMediaType() == 2) {
            mStartTime = 0;
            mEndTime = 0;
            mDuration = videoClip.getTimelineDuration();
            mPlayType = 3;
            
            // 音频不考虑旋转，直接取其分辨率
            mRenderWidth = videoClip.getMediaInfo().videoWidth;
            mRenderHeight = videoClip.getMediaInfo().videoHeight;
            mRenderMode = 1;
            mFramePerSecond = videoClip.getMediaInfo().videoFrameRate;

            try {
                mDataSource = TVKMediaCompositionXmlGenerator.buildXmlPathFromAudioClip(videoClip);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The effect objects are stored first, because the render settings below and the audio-mix xml
     * both read them. With vEffect present, render mode, size and frame rate come from it.
     * Otherwise they come from the default scale strategy, the definition derived from the
     * composition, and a fixed 25.
     */
    private void parsing(ITVKMediaComposition compositionData, ITVKVideoComposition vEffect, ITVKAudioMix aEffect) {
        resetAllParams();
        if (compositionData == null) {
            return;
        }

        mStartTime = 0;
        mEndTime = 0;
        mDuration = compositionData.getDuration();
        mPlayType = 1;

        // 记录转码串
        mMediaComposition = compositionData;
        mVideoComposition = vEffect;
        mAudioMix = aEffect;

        // 渲染方式
        mRenderMode = (mVideoComposition == null) ? (TVKDefaultScaleStrategy.getInstance().getScaleMode())
                : mVideoComposition.getRenderMode();

        // 渲染宽、高
        mRenderWidth = ((mVideoComposition == null) ? (TVKDefinitionStrategyProxy.getInstance()
                .convertFirstVideoDefinition(compositionData).width) : mVideoComposition.getVideoRenderWidth());
        mRenderHeight = ((mVideoComposition == null) ? (TVKDefinitionStrategyProxy.getInstance()
                .convertFirstVideoDefinition(compositionData).height) : mVideoComposition.getVideoRenderHeight());

        // 帧率，默认25
        mFramePerSecond = ((mVideoComposition == null) ? 25 : mVideoComposition.getFramePerSecond());

        try {
            // compositionData 填入dataSource
            mDataSource = TVKMediaCompositionXmlGenerator.buildAssetXmlFromComposition(compositionData);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Video-composition xml is built only when vEffect is non-null; with a null vEffect, the
        // xml from an earlier parse stays in mVideoCompositionSource.
        if (mVideoComposition != null) {
            try {
                // 保存视频合成xml
                mVideoCompositionSource = TVKVideoCompositionXmlGenerator.buildXmlFromVideoComposition(mVideoComposition);
                TVKLogUtil.i(TAG, "build videoComposition xml: " + mVideoCompositionSource);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (mAudioMix != null) {
            try {
                // 保存混音xml
                mAudioMixSource = TVKMediaCompositionXmlGenerator.buildAudioEffectXml(mAudioMix, mMediaComposition);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析带混音参数的音频片段
     */
    private void parsing(ITVKMediaTrackClip videoClip, ITVKAudioMixInputParams audioMix) {
        // A null clip or a clip whose media type is not 2 returns with only the reset values. A
        // null audioMix falls back to the one-clip path.
        resetAllParams();
        if (videoClip == null) {
            return;
        }
        if (videoClip.getMediaType() != 2) {
            return;
        }

        if (audioMix == null) {
            parsing(videoClip);
            return;
        }

        mStartTime = 0;
        mEndTime = 0;
        mDuration = videoClip.getTimelineDuration();
        mPlayType = 3;

        // 音频不考虑旋转，直接取其分辨率
        mRenderWidth = videoClip.getMediaInfo().videoWidth;
        mRenderHeight = videoClip.getMediaInfo().videoHeight;
        mRenderMode = 1;
        mFramePerSecond = videoClip.getMediaInfo().videoFrameRate;

        try {
            mDataSource = TVKMediaCompositionXmlGenerator.buildXmlPathFromAudioClip(videoClip);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析视频片段与音频片段的组合，任一为空时按单轨道处理
     */
    private void parsing(ITVKMediaTrackClip videoClip, ITVKMediaTrackClip audioClip) {
        // The checks run in order. Both null returns. Then a video clip not of type 1, or an audio
        // clip not of type 2, rejects the pair. Then a single present clip goes to the one-clip
        // path.
        resetAllParams();
        if (videoClip == null && audioClip == null) {
            return;
        }
        
        if (videoClip != null && videoClip.getMediaType() != 1) {
            return;
        }

        if (audioClip != null && audioClip.getMediaType() != 2) {
            return;
        }

        if (videoClip == null) {
            // The one-clip path resets again and produces play type 3 for this audio clip.
            parsing(audioClip);
            return;
        }

        if (audioClip == null) {
            parsing(videoClip);
            return;
        }

        mStartTime = 0;
        mEndTime = 0;
        // Duration comes from the video clip alone; the audio clip's timeline duration is not
        // read.
        mDuration = videoClip.getTimelineDuration();
        mPlayType = 4;

        // 旋转角度,若为90或者270,则需要将渲染宽高替换
        if (videoClip.getMediaInfo().videoRotation == 90 || videoClip.getMediaInfo().videoRotation == 270) {
            mIsRotation = true;
            mRenderWidth = videoClip.getMediaInfo().videoHeight;
            mRenderHeight = videoClip.getMediaInfo().videoWidth;
        } else {
            mIsRotation = false;
            mRenderWidth = videoClip.getMediaInfo().videoWidth;
            mRenderHeight = videoClip.getMediaInfo().videoHeight;
        }
        
        mRenderMode = 1;
        mFramePerSecond = videoClip.getMediaInfo().videoFrameRate;

        try {
            // One xml holds both clips; on IOException mDataSource stays "".
            mDataSource = TVKMediaCompositionXmlGenerator.buildXmlPathFromMediaTrackClip(videoClip, audioClip);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty URL leaves the reset values. Otherwise start and end are kept as given,
     * while duration, render size, render mode and frame rate stay 0.
     */
    private void parsing(String dataSource, long start, long end) {
        resetAllParams();
        if (dataSource == null || "".equals(dataSource)) {
            return;
        }

        mStartTime = start;
        mEndTime = end;
        mPlayType = 0;

        mDataSource = dataSource;
    }

    /**
     * Clears the data source to "", zeroes render, frame rate, timing and play type, and clears
     * the rotation flag, the video composition and the audio-mix xml. mMediaComposition, mAudioMix
     * and mVideoCompositionSource are not touched here.
     */
    private void resetAllParams() {
        mDataSource = "";
        mRenderWidth = 0;
        mRenderHeight = 0;
        mRenderMode = 0;
        mFramePerSecond = 0;

        mStartTime = 0;
        mEndTime = 0;
        mDuration = 0;
        mVideoComposition = null;
        mAudioMixSource = null;

        mPlayType = 0;
        mIsRotation = false;
    }

    /**
     * Replaces the video composition without changing the data source, timing or render values. It
     * rebuilds the xml only for a non-null argument, and it sets play type 1 in every case,
     * whichever input was parsed before.
     */
    @Override
    public void updateVideoComposition(ITVKVideoComposition videoComposition) {
        mVideoComposition = videoComposition;

        if (mVideoComposition != null) {
            try {
                // 保存视频合成xml
                mVideoCompositionSource = TVKVideoCompositionXmlGenerator.buildXmlFromVideoComposition(mVideoComposition);
                TVKLogUtil.i(TAG, "build videoComposition xml: " + mVideoCompositionSource);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 切换为合成播放类型
        mPlayType = 1;
    }

    /**
     * Builds the mix xml against mMediaComposition, which is the composition last parsed; a null
     * audioMix leaves mAudioMixSource at its previous value.
     */
    @Override
    public void updateAudioMix(ITVKAudioMix audioMix) {
        mAudioMix = audioMix;

        if (mAudioMix != null) {
            try {
                // 保存混音xml
                mAudioMixSource = TVKMediaCompositionXmlGenerator.buildAudioEffectXml(mAudioMix, mMediaComposition);
                TVKLogUtil.i(TAG, "build AudioMix xml: " + mAudioMixSource);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getVideoCompositionSource() {
        return mVideoCompositionSource;
    }

    public String getAudioMixSource() {
        return mAudioMixSource;
    }

    /**
     * Returns null when no video composition is set.
     */
    public ITVKCompositionListener getCompositionListener() {
        if (mVideoComposition != null) {
            return mVideoComposition.getCompositionListener();
        }
        return null;
    }

    /**
     * True only when the last clip parse saw a 90 or 270 degree video rotation; composition and
     * URL paths leave it false.
     */
    public boolean hasRotation() {
        return mIsRotation;
    }
}
