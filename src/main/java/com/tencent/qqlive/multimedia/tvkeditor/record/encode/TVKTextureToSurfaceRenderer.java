/*
 * Renders texture frames into an encoder input Surface through TVKTextureRenderNative, scaling to
 * the configured record size when one is set. prepare must run first and must be given a Long EGL
 * context handle; otherwise no native renderer is created.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import android.annotation.TargetApi;
import android.view.Surface;

@TargetApi(18)
public class TVKTextureToSurfaceRenderer {
    private static final String TAG = "MediaPlayerMgr";

    //record size
    private int mRecordWidth;
    private int mRecordHeight;
    private TVKTextureRenderNative mInputSurface;

    public void prepare(Object eglContext, Surface surface, TVKHwVideoEncoder.HwEncoderConfig config) {
        mRecordWidth = config.mCommonConfig.videoWidth;
        mRecordHeight = config.mCommonConfig.videoHeight;

        if (eglContext instanceof Long) {
            mInputSurface = new TVKTextureRenderNative();
            mInputSurface.init((long) eglContext, surface);
        }
    }
    
    public void release()
    {
    	if(mInputSurface != null)
    		mInputSurface.release();
    }

    public void draw(int textureId, int width, int height) {
    	if(textureId < 0) return ;
        if (mInputSurface != null) {
            // The record size wins when both of its dimensions are non-zero; if either is 0, the
            // frame's own width and height are used.
            if (mRecordHeight != 0 && mRecordWidth != 0) {
                mInputSurface.draw(textureId, mRecordWidth, mRecordHeight);
            } else {
                mInputSurface.draw(textureId, width, height);
            }
        }
    }
    public void swapBuffers() {
    	// There is no null check here, so without a renderer from prepare this throws
    	// NullPointerException.
    	mInputSurface.swapBuffers();
    }

    public void setPresentationTimeUs(long presentationTimeUs) {
        // Converts microseconds to nanoseconds; for example, 33333 us becomes 33333000 ns.
        mInputSurface.setPresentationTime(presentationTimeUs * 1000);
    }
    
   
}
