package com.tencent.qqlive.multimedia.tvkeditor.composition.api;

import java.util.List;

/**
 * How a composition's video is rendered: frame rate, render size and mode, the compositors to use
 * and the instructions that apply over time. Without a composition to size it from, the render
 * size is the standard 16:9 480P definition.
 */
public interface ITVKVideoComposition {
    int DEFAULT_RENDER_WIDTH = ITVKDefinitionStrategy.STANDARD_16_9_RATIO_480P.width;
    int DEFAULT_RENDER_HEIGHT = ITVKDefinitionStrategy.STANDARD_16_9_RATIO_480P.height;

    void setFramePerSecond(int framePerSecond);

    void setVideoRenderSize(int width, int height);

    void setRenderMode(int renderMode);

    int getVideoRenderWidth();

    int getVideoRenderHeight();

    int getFramePerSecond();

    int getRenderMode();

    void setCompositionListener(ITVKCompositionListener compositionListener);

    ITVKCompositionListener getCompositionListener();

    void enableFaceDetector(boolean enable);

    boolean isEnableFaceDetector();

    void setCustomVideoCompositor(Class customVideoCompositorClass);

    Class<ITVKVideoCompositor> getCustomVideoCompositor();

    void setExportAnimationCompositor(Class compositorClass);

    Class<ITVKExportLayersCompositor> getExportAnimationCompositor();

    void addVideoCompositionInstruction(ITVKVideoInstruction compositionInstruction);

    void removeVideoCompositionInstruction(ITVKVideoInstruction compositionInstruction);

    List<ITVKVideoInstruction> getAllVideoCompositionInstructions();

    void removeAllVideoCompositionInstructions();

    void reset();
}
