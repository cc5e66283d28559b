/*
 * A thin Java wrapper that forwards EGL setup, texture drawing, presentation time and buffer swaps
 * to native gl methods, which render a texture into the given Surface.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.encode;

import android.opengl.EGLContext;
import android.os.Build;
import android.view.Surface;

public class TVKTextureRenderNative implements ISurfaceTextureRender {
	private long mNativeRecordContext = 0;

    public void init(EGLContext eglContext, Surface inputSurface) {
    	// EGLContext.getNativeHandle exists only from API 21, so on older devices this overload
    	// does nothing; a null context becomes handle 0.
    	if(Build.VERSION.SDK_INT >= 21) {
			glInit(eglContext != null ? eglContext.getNativeHandle() : 0, inputSurface);
		}
    }
    
    public void init(long eglContext, Surface inputSurface) {
        glInit(eglContext, inputSurface);
    }

    public void release() {
        glRelease();
    }

    public boolean swapBuffers() {
        // Always returns true, because the native swap returns nothing to check.
        glSwapBuffers();
        return true;
    }

    public void setPresentationTime(long presentationTimeNs) {
        glSetPresentationTime(presentationTimeNs);
    }

    public void draw(int textureId, int width, int height) {
        glDraw(textureId, width, height);
    }

	public native void glInit(long eglContext, Object inputSurface);

	public native void glDraw(int textureId, int width, int height);

	public native void glSwapBuffers();

	public native void glSetPresentationTime(long presentationTimeNs);

	public native void glRelease();
}
