/*
 * Process-wide entry point for output-resolution decisions. It is a lazily created singleton whose
 * constructor installs TVKDefaultDefinitionStrategy, and its four convert methods forward straight
 * to that strategy. convertFirstVideoDefinition does its own work: it reads the first usable clip
 * of the first video track, returns that clip's size as displayed after rotation, and falls back
 * to the 9:16 480P preset.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.composition.strategy.TVKDefaultDefinitionStrategy;

/**
 * des 用于处理默认的视频渲染参数
 **/
public final class TVKDefinitionStrategyProxy {

    private static final String TAG = "MediaPlayerMgr[TVKDefinitionStrategyProxy]";

    /**
     * Static, yet assigned only in the instance constructor, so it is null until getInstance first
     * runs. The forwarding methods are instance methods and can only be reached after that.
     */
    private static ITVKDefinitionStrategy mStrategy;

    /**
     * JVM class initialization creates INSTANCE once, on the first getInstance call.
     */
    private static class SingletonHolder{
        static TVKDefinitionStrategyProxy INSTANCE = new TVKDefinitionStrategyProxy();
    }

    public final static TVKDefinitionStrategyProxy getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * This constructor is package-private. Any further instance created inside the package
     * replaces the shared mStrategy with a fresh default strategy.
     */
    TVKDefinitionStrategyProxy() {
        mStrategy = new TVKDefaultDefinitionStrategy();
    }

    public ITVKDefinitionStrategy.Definition convertStandardDefinition(ITVKMediaComposition composition){
        return mStrategy.convertStandardDefinition(composition);
    }
    public ITVKDefinitionStrategy.Definition convertStandardDefinition(ITVKDefinitionStrategy.Definition[] sizeArray){
        return mStrategy.convertStandardDefinition(sizeArray);
    }

    public int convertStandardRatio(ITVKDefinitionStrategy.Definition[] sizeArray){
        return mStrategy.convertStandardRatio(sizeArray);
    }

    public int convertStandardRatio(ITVKDefinitionStrategy.Definition size){
        return mStrategy.convertStandardRatio(size);
    }

    public ITVKDefinitionStrategy.Definition convertFirstVideoDefinition(ITVKMediaComposition composition){
        if(composition != null
            && composition.getAllVideoTracks() != null
            && composition.getAllVideoTracks().size() > 0
            && composition.getAllVideoTracks().get(0).getAllTrackClips() != null
            && composition.getAllVideoTracks().get(0).getAllTrackClips().size() > 0
            ){
            // Clips are checked in order, and a clip that is null, has no MediaInfo, has a
            // non-positive original duration, or has a zero width or height is skipped. The first
            // clip that passes every check decides the result.
            for (int index = 0 ; index < composition.getAllVideoTracks().get(0).getAllTrackClips().size() ; index++) {
                ITVKMediaTrackClip clip = composition.getAllVideoTracks().get(0).getAllTrackClips().get(index);
                if(clip != null
                    && clip.getMediaInfo() != null
                    && clip.getOriginalDuration() > 0
                    && clip.getMediaInfo().videoWidth != 0
                    && clip.getMediaInfo().videoHeight != 0
                        ){
                    TVKLogUtil.i(TAG,"definition strategy clip , width : "+clip.getMediaInfo().videoWidth
                        +" - height : " + clip.getMediaInfo().videoHeight + " - rotate : "+ clip.getMediaInfo().videoRotation);
                    // Width and height are swapped when rotation/90 is odd. Examples: 90 gives 2
                    // and 270 gives 4, so both swap, and a 1920x1080 clip at 90 returns 1080x1920.
                    // 0 gives 1 and 180 gives 3, so both keep the original order.
                    if((clip.getMediaInfo().videoRotation / 90 + 1 ) % 2 == 0){
                        // 旋转90或270度时交换宽高
                        return new ITVKDefinitionStrategy.Definition(clip.getMediaInfo().videoHeight,clip.getMediaInfo().videoWidth);
                    }else {
                        return new ITVKDefinitionStrategy.Definition(clip.getMediaInfo().videoWidth,clip.getMediaInfo().videoHeight);
                    }
                }
            }

        }
        TVKLogUtil.i(TAG,"definition strategy , use default");
        // This is the shared constant object itself, not a copy.
        return ITVKDefinitionStrategy.STANDARD_9_16_RATIO_480P;
    }

}
