/*
 * Holds the lifecycle state of one render target for the GPU post-processor. A new target starts
 * in TARGTE_STATE_PREPARING. attach stores a RenderTargetAttribute, calls its prepare and moves
 * the target to TARGTE_STATE_READY. reset moves it back to preparing, so another attach is
 * accepted. getTexture reads through the attached attribute, so attach must come first.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.TVKPostProcessorParameters.FilterType;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render.texture.RenderTexture;

/**
 * RenderTarget definitions for gpu postprocessor.
 */
public class RenderTarget {

    private static final String TAG = "MediaPlayerMgr[RenderTarget.java]";

    /**
     * Target state: reset leads to TARGTE_STATE_PREPARING, attach to TARGTE_STATE_READY.
     */

    public enum TargetState {
        TARGTE_STATE_PREPARING,
        TARGTE_STATE_READY,
        TARGTE_STATE_RENDERING
    }

    public enum TargetType {
        //for video render
        VIDEO_TARGET,
        //for bitmap screenshot
        BITMAP_TARGTE
    }

    /**
     * Shared by all instances and incremented once per construction.
     */
    private static int instanceCount;

    private TargetState state = TargetState.TARGTE_STATE_PREPARING;
    private RenderTargetAttribute attribute;
    private boolean attached = false;
    private FilterType filterType;

    private TargetType targetType = TargetType.VIDEO_TARGET;

    private Bitmap bitmap = null;

    /**
     * RenderTarget constructor
     */
    public RenderTarget(){
        instanceCount++;

        filterType = FilterType.NONE;
        // change current state
        state = TargetState.TARGTE_STATE_PREPARING;
        targetType = TargetType.VIDEO_TARGET;
    }

    public void attach(final Context context, RenderTargetAttribute attribute) {

        // Only a preparing target accepts an attribute. A second attach while READY is logged and
        // ignored, so call reset first to swap attributes.
        if(state != TargetState.TARGTE_STATE_PREPARING){
            TVKLogUtil.i(TAG, "Target cannot be changed for now, target state: "+ state);
            return;
        }
        this.attribute = attribute;
        // If prepare throws, the attribute is already stored but state stays PREPARING.
        attribute.prepare();
        // change current state
        state = TargetState.TARGTE_STATE_READY;
        attached = true;
    }

    /**
     * Only the state changes here; the stored attribute and the attached flag keep their values
     * until the next accepted attach.
     */
    public void reset() {

        // change current state
        state = TargetState.TARGTE_STATE_PREPARING;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public TargetType getTargetType() {
        return targetType;
    }

    /**
     * attribute is null until the first accepted attach, so calling this earlier throws
     * NullPointerException.
     */
    public final RenderTexture getTexture() {
        return attribute.getTexture();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
