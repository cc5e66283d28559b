/*
 * Exposes the definition calculations through one process-wide instance that forwards each call to
 * a DefaultDefinitionStrategy. It also adds a simpler sizing rule that looks only at the first
 * usable clip of the first video track. The strategy sits in a static field that the constructor
 * assigns, so constructing another instance in this package replaces it for all callers.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.strategy;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaTrackClip;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaComposition;

public final class DefinitionStrategyProxy {
    private static final String TAG = "MediaPlayerMgr[DefinitionStrategyProxy]";

    private static IDefinitionStrategy mStrategy;

    public static final DefinitionStrategyProxy getInstance() {
        // The nested holder class is initialised on the first call, which creates the instance
        // once under the JVM's class-initialisation rules.
        return SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder {
        static DefinitionStrategyProxy INSTANCE = new DefinitionStrategyProxy();
    }

    DefinitionStrategyProxy() {
        mStrategy = new DefaultDefinitionStrategy();
    }

    /**
     * 计算合成后视频的标准分辨率
     * @param mediaComposition 合成源
     * @return 标准分辨率
     */
    public IDefinitionStrategy.Definition convertStandardDefinition(ITVKMediaComposition mediaComposition) {
        return mStrategy.convertStandardDefinition(mediaComposition);
    }

    /**
     * 计算合成后视频的标准分辨率
     * @param definitions Definition
     * @return IDefinitionStrategy.Definition
     */
    public IDefinitionStrategy.Definition convertStandardDefinition(IDefinitionStrategy.Definition[] definitions) {
        return mStrategy.convertStandardDefinition(definitions);
    }

    /**
     * 计算合成后视频的标准比例
     * @param definitions Definition
     * @return 标准比例
     */
    public int convertStandardRatio(IDefinitionStrategy.Definition[] definitions) {
        return mStrategy.convertStandardRatio(definitions);
    }

    /**
     * 计算合成后视频的标准比例
     * @param definition Definition
     * @return 标准比例
     */
    public int convertStandardRatio(IDefinitionStrategy.Definition definition) {
        return mStrategy.convertStandardRatio(definition);
    }

    /**
     * 获取第一个有效视频片段的分辨率
     * @param mediaComposition 合成源
     * @return 分辨率，无有效片段时为9:16 480p
     */
    public IDefinitionStrategy.Definition convertFirstVideoDefinition(ITVKMediaComposition mediaComposition) {
        // Only track 0 is examined, so later video tracks never affect this result; each guard
        // checks a list for null or emptiness before it is indexed.
        if ((mediaComposition != null)
                && (mediaComposition.getAllVideoTracks() != null)
                && (mediaComposition.getAllVideoTracks().size() > 0)
                && (mediaComposition.getAllVideoTracks().get(0).getAllTrackClips() != null)
                && (mediaComposition.getAllVideoTracks().get(0).getAllTrackClips().size() > 0)) {

            for (int i = 0, len = mediaComposition.getAllVideoTracks().get(0).getAllTrackClips().size(); i < len; i++) {
                ITVKMediaTrackClip mediaClip = mediaComposition.getAllVideoTracks().get(0).getAllTrackClips().get(i);
                if (mediaClip == null) { continue; }
                // Null clips and clips without media info are skipped. Beyond that, a clip counts
                // only if it has a positive original duration and a nonzero width and height; the
                // first such clip decides the result.
                if (mediaClip.getMediaInfo() == null) { continue; }
                //对于无效clip，宽高一般为0，时长为0
                if ( (mediaClip.getOriginalDuration() > 0) &&
                        (mediaClip.getMediaInfo().videoWidth != 0) &&
                        (mediaClip.getMediaInfo().videoHeight != 0)) {
                    //输出为转正后的要输出合成后大小
                    TVKLogUtil.i(TAG, "definition strategy clip , width : " + mediaClip.getMediaInfo().videoWidth + " - height : " + mediaClip.getMediaInfo().videoHeight + " - rotate : " + mediaClip.getMediaInfo().videoRotation);
                    // Swaps when rotation/90 is odd: 90 gives 1+1=2 and 270 gives 3+1=4, both
                    // even, so 1920x1080 at 90 returns 1080x1920, while 0 and 180 keep the stored
                    // order.
                    if ((mediaClip.getMediaInfo().videoRotation / 90 + 1) % 2 == 0) {
                        return new IDefinitionStrategy.Definition(mediaClip.getMediaInfo().videoHeight, mediaClip.getMediaInfo().videoWidth);
                    } else {
                        return new IDefinitionStrategy.Definition(mediaClip.getMediaInfo().videoWidth, mediaClip.getMediaInfo().videoHeight);
                    }

                } else {
                    continue;
                }
            }
        }

        TVKLogUtil.i(TAG, "definition strategy , use default");
        // Returns the shared 486x864 portrait constant itself, unlike the 16:9 default of the
        // composition-wide calculation.
        return IDefinitionStrategy.STANDARD_9_16_RATIO_480P;
    }
}
