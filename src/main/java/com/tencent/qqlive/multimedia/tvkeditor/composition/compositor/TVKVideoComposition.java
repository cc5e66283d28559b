/*
 * Holds the video side of a composition: render size, frame rate, render mode, listener, face
 * detector flag, two compositor classes and an ordered list of video instructions. The default
 * render size comes from the standard definition that TVKDefinitionStrategyProxy derives from the
 * media composition, or from DEFAULT_RENDER_WIDTH and DEFAULT_RENDER_HEIGHT when none is given,
 * and reset returns to that size. The instruction list is created on the first add and set to null
 * when all are removed, so getAllVideoCompositionInstructions may return null.
 * TVKVideoCompositionXmlGenerator reads these values to build its XML.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.compositor;

import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKCompositionListener;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKDefinitionStrategy;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKExportLayersCompositor;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKMediaComposition;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKVideoComposition;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKVideoCompositor;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKVideoInstruction;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.TVKDefinitionStrategyProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TVKVideoComposition implements ITVKVideoComposition {

    // 视频渲染宽度
    private int mRenderWidth;

    // 视频渲染高度
    private int mRenderHeight;

    // 视频渲染帧率
    private int mFramePerSecond;

    // 视频渲染模式
    private int mRenderMode;

    // 自定义视频合成器
    private Class mCustomVideoCompositorClass = null;

    // 视频合成指令列表
    private List<ITVKVideoInstruction> mVideoCompositionInstructions = null;

    // 合成状态监听器
    private ITVKCompositionListener mCompositionListener = null;

    // 图层叠加动效
    private Class mExportAnimationCompositor = null;

    // 标准清晰度，提供默认渲染宽高
    private ITVKDefinitionStrategy.Definition mDefinition;

    // 是否人脸识别
    private boolean mEnableFaceDetector = false;

    /**
     * When mediaComposition is null, mDefinition stays null, so reset later falls back to the
     * default size as well.
     */
    public TVKVideoComposition(ITVKMediaComposition mediaComposition) {
        if (mediaComposition != null) {
            // The definition is kept so reset can restore its width and height after
            // setVideoRenderSize has changed them.
            mDefinition = TVKDefinitionStrategyProxy.getInstance().convertStandardDefinition(mediaComposition);
            mRenderWidth = mDefinition.width;
            mRenderHeight = mDefinition.height;
        } else {
            mRenderWidth = DEFAULT_RENDER_WIDTH;
            mRenderHeight = DEFAULT_RENDER_HEIGHT;
        }
        // Frame rate 25 and render mode 1 are the starting values, and reset restores the same
        // two.
        mFramePerSecond = 25;
        mRenderMode = 1;
    }

    @Override
    public void setFramePerSecond(int framePerSecond) {
        // Stored as given with no range check, and the XML generator writes the value unchanged.
        mFramePerSecond = framePerSecond;
    }

    @Override
    public void setVideoRenderSize(int width, int height) {
        // Neither width nor height is checked, and both are written to the XML as they are.
        mRenderWidth = width;
        mRenderHeight = height;
    }

    @Override
    public void setRenderMode(int renderMode) {
        mRenderMode = renderMode;
    }

    @Override
    public int getVideoRenderWidth() {
        return mRenderWidth;
    }

    @Override
    public int getVideoRenderHeight() {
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

    @Override
    public void setCompositionListener(ITVKCompositionListener compositionListener) {
        mCompositionListener = compositionListener;
    }

    @Override
    public ITVKCompositionListener getCompositionListener() {
        return mCompositionListener;
    }

    @Override
    public void enableFaceDetector(boolean enable) {
        mEnableFaceDetector = enable;
    }

    @Override
    public boolean isEnableFaceDetector() {
        return mEnableFaceDetector;
    }

    public void setCustomVideoCompositor(Class customVideoCompositorClass) {
        mCustomVideoCompositorClass = customVideoCompositorClass;
    }

    @Override
    public Class<ITVKVideoCompositor> getCustomVideoCompositor() {
        return mCustomVideoCompositorClass;
    }

    @Override
    public void setExportAnimationCompositor(Class compositorClass) {
        mExportAnimationCompositor = compositorClass;
    }

    @Override
    public Class<ITVKExportLayersCompositor> getExportAnimationCompositor() {
        return mExportAnimationCompositor;
    }

    @Override
    public synchronized void addVideoCompositionInstruction(ITVKVideoInstruction compositionInstruction) {
        if (compositionInstruction == null) {
            return;
        }
        // The list is created lazily. contains uses equals, so an instruction equal to one already
        // present is not added again, and null is ignored.
        if (mVideoCompositionInstructions == null) {
            mVideoCompositionInstructions = new ArrayList<ITVKVideoInstruction>();
        }
        if (mVideoCompositionInstructions.contains(compositionInstruction)) {
            return;
        }
        mVideoCompositionInstructions.add(compositionInstruction);
    }

    @Override
    public synchronized void removeVideoCompositionInstruction(ITVKVideoInstruction compositionInstruction) {
        if (compositionInstruction == null || mVideoCompositionInstructions == null || mVideoCompositionInstructions.size() == 0) {
            return;
        }
        // Removes only the first equal entry. The removed instruction is not released, unlike in
        // removeAllVideoCompositionInstructions.
        mVideoCompositionInstructions.remove(compositionInstruction);
    }

    @Override
    public synchronized List<ITVKVideoInstruction> getAllVideoCompositionInstructions() {
        // Returns the live list or null, not a copy.
        return mVideoCompositionInstructions;
    }

    @Override
    public synchronized void removeAllVideoCompositionInstructions() {
        if (mVideoCompositionInstructions != null) {
            ITVKVideoInstruction videoInstruction;
            // Every instruction is released before the list is cleared and dropped, and the next
            // add then creates a new list.
            for (Iterator<ITVKVideoInstruction> iterator = mVideoCompositionInstructions.iterator(); iterator != null && iterator.hasNext();) {
                videoInstruction = iterator.next();
                videoInstruction.release();
            }
            mVideoCompositionInstructions.clear();
            mVideoCompositionInstructions = null;
        }
    }

    @Override
    public void reset() {
        if(mDefinition != null){
            mRenderWidth = mDefinition.width;
            mRenderHeight = mDefinition.height;
        }else{
            mRenderWidth = DEFAULT_RENDER_WIDTH;
            mRenderHeight = DEFAULT_RENDER_HEIGHT;
        }
        mFramePerSecond = 25;
        mRenderMode = 1;
        // The listener, face detector flag and export animation compositor are kept across reset.
        // Only the custom video compositor is cleared.
        mCustomVideoCompositorClass = null;
        removeAllVideoCompositionInstructions();
    }
}
