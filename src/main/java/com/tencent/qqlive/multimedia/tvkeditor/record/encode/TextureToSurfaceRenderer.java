/*
 * Draws a GL texture into the hardware encoder's input Surface through a native renderer. prepare
 * records the target size and builds the renderer only when the surface argument is a Long. draw
 * scales frames to that size, or to the frame's own size when no record size is set.
 * setPresentationTimeUs converts microseconds to nanoseconds. swapBuffers and
 * setPresentationTimeUs do not null-check the renderer, so they throw if prepare did not create
 * one.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Surface;

import com.tencent.qqlive.multimedia.tvkeditor.record.encode.HwVideoEncoder.HwEncoderConfig;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class TextureToSurfaceRenderer {
    private static final String TAG                 = "MediaPlayerMgr";
    private static final int RECORD_MODE_JAVA       = 50001;
    private static final int RECORD_MODE_NATIVE     = 50002;

    /**
     * Fixed to native, so the Java mode is never taken.
     */
    private static final int RECORD_MODE            = RECORD_MODE_NATIVE;

    private ISurfaceTextureRender                 mInputSurface;
    private int                                 mRecordWidth;
    private int                                 mRecordHeight;

    public void prepare(Object surface, Surface encoderInputSurface, HwEncoderConfig videoEncoderConfig) {
        mRecordWidth = videoEncoderConfig.mCommonConfig.videoWidth;
        mRecordHeight = videoEncoderConfig.mCommonConfig.videoHeight;

        if(RECORD_MODE == RECORD_MODE_NATIVE)
        {
            // Any other surface type leaves the renderer null, and draw and release then do
            // nothing.
            if(surface instanceof Long) {
                mInputSurface = new TVKTextureRenderNative();
                mInputSurface.init((long)surface, encoderInputSurface);
            }
        }
    }

    public void release() {
        if(mInputSurface != null){
            mInputSurface.release();
        }
    }

    public void draw(int textureId, int width, int height) {

        // A negative texture id is skipped without drawing.
        if (textureId < 0) {
            return;
        }

        if(mInputSurface != null) {

            // A zero width or height falls back to the frame's own size.
            if(mRecordHeight == 0 || mRecordWidth == 0) {
                mInputSurface.draw(textureId, width, height);
            }
            else {
                mInputSurface.draw(textureId, mRecordWidth, mRecordHeight);
            }
        }
    }

    public void swapBuffers() {
        mInputSurface.swapBuffers();
    }

    public void setPresentationTimeUs(long timeUs) {
        // Converts microseconds to nanoseconds: 33000 us becomes 33000000 ns. The long multiply
        // keeps large values from overflowing int.
        mInputSurface.setPresentationTime((long)1000 * timeUs);
    }
}
