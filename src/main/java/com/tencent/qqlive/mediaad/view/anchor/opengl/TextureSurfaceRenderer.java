/*
 * A rendering thread starts in the constructor and runs in order: EGL setup, subclass setup, the
 * frame loop, subclass teardown, then EGL teardown. Because the thread starts inside the base
 * constructor, run can begin before a subclass constructor has finished. The listener is read
 * again at each step, so a listener set late hears only the steps that come after it is set. Every
 * abstract method and every listener call runs on the rendering thread.
 */
package com.tencent.qqlive.mediaad.view.anchor.opengl;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

/**
 * Draws with OpenGL ES 2 on a SurfaceTexture (of a TextureView), on its own thread: it sets up EGL,
 * then the subclass's components, then draws frames until onPause, then tears both down. The
 * listener hears each step.
 */
public abstract class TextureSurfaceRenderer implements Runnable {
    /**
     * All callbacks arrive on the rendering thread, not the UI thread.
     */
    public interface RendererStatusChangeListener {
        void onGLInited();

        void onGLInitFailed();

        void onGLDeinited();

        void onGLComponentsInited();

        void onGLComponentsInitFailed();

        void onGLComponentsDeinited();
    }

    /**
     * The frame budget of about 60 fps. Example: a 5 ms draw is followed by an 11 ms sleep, and a
     * 20 ms draw by no sleep.
     */
    private static final int FRAME_INTERVAL_MS = 16;

    protected final SurfaceTexture mSurfaceTexture;
    /**
     * Written by setSurfaceSize from other threads and read by the render loop on every frame.
     */
    protected volatile int mWidth;
    protected volatile int mHeight;
    /**
     * onPause clears this flag, and the loop ends at its next check.
     */
    private volatile boolean mRunning = true;
    private volatile RendererStatusChangeListener mListener;

    /**
     * The handles start as the EGL "no" values, so deinitEGL can tell which of them were created.
     */
    private EGLDisplay mEglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface mEglSurface = EGL14.EGL_NO_SURFACE;

    public TextureSurfaceRenderer(SurfaceTexture surfaceTexture, int width, int height) {
        mSurfaceTexture = surfaceTexture;
        mWidth = width;
        mHeight = height;
        new Thread(this, "QAdTextureSurfaceRenderer").start();
    }

    public void setRendererStatusChangeListener(RendererStatusChangeListener listener) {
        mListener = listener;
    }

    protected RendererStatusChangeListener getListener() {
        return mListener;
    }

    public void setSurfaceSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * Stops drawing; the thread then releases its GL objects and EGL.
     */
    public void onPause() {
        mRunning = false;
    }

    @Override
    public void run() {
        // On an EGL failure, only onGLInitFailed is reported; no setup, loop or teardown step
        // follows.
        if (!initEGL()) {
            RendererStatusChangeListener listener = mListener;
            if (listener != null) {
                listener.onGLInitFailed();
            }
            return;
        }
        // The listener is copied into a local first, so clearing it from another thread between
        // the null check and the call cannot cause a crash.
        boolean componentsInited = initGLComponents();
        RendererStatusChangeListener listener = mListener;
        if (listener != null) {
            if (componentsInited) {
                listener.onGLComponentsInited();
            } else {
                listener.onGLComponentsInitFailed();
            }
        }
        // A failed subclass setup skips the loop but still reaches deinitGLComponents, so
        // subclasses must cope with partial setup there.
        while (mRunning && componentsInited) {
            long start = System.currentTimeMillis();
            // The viewport is set on every frame, so a size from setSurfaceSize takes effect on
            // the next frame.
            GLES20.glViewport(0, 0, mWidth, mHeight);
            if (draw()) {
                EGL14.eglSwapBuffers(mEglDisplay, mEglSurface);
            }
            long wait = FRAME_INTERVAL_MS - (System.currentTimeMillis() - start);
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        // GL objects are freed before EGL teardown, because deleting them needs the context still
        // current.
        deinitGLComponents();
        listener = mListener;
        if (listener != null) {
            listener.onGLComponentsDeinited();
        }
        deinitEGL();
        listener = mListener;
        if (listener != null) {
            listener.onGLDeinited();
        }
    }

    private boolean initEGL() {
        mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (mEglDisplay == EGL14.EGL_NO_DISPLAY) {
            return false;
        }
        int[] version = new int[2];
        if (!EGL14.eglInitialize(mEglDisplay, version, 0, version, 1)) {
            return false;
        }
        // RGBA 8888 with ES2 rendering, so the surface keeps an alpha channel.
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(mEglDisplay, attributes, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] <= 0) {
            return false;
        }
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        mEglContext = EGL14.eglCreateContext(mEglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
        if (mEglContext == EGL14.EGL_NO_CONTEXT) {
            return false;
        }
        mEglSurface = EGL14.eglCreateWindowSurface(mEglDisplay, configs[0], mSurfaceTexture,
                new int[]{EGL14.EGL_NONE}, 0);
        if (mEglSurface == EGL14.EGL_NO_SURFACE) {
            return false;
        }
        // Binds the context to this thread, so every later GL call must run here.
        return EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
    }

    private void deinitEGL() {
        if (mEglDisplay == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        // Unbinds the context before destroying the surface and context.
        EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (mEglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
        }
        if (mEglContext != EGL14.EGL_NO_CONTEXT) {
            EGL14.eglDestroyContext(mEglDisplay, mEglContext);
        }
        EGL14.eglTerminate(mEglDisplay);
        mEglDisplay = EGL14.EGL_NO_DISPLAY;
    }

    /**
     * Sets up the subclass's textures and shaders, on the GL thread; false when that fails.
     */
    protected abstract boolean initGLComponents();

    /**
     * Called on the rendering thread with the context current, even when initGLComponents returned
     * false.
     */
    protected abstract void deinitGLComponents();

    /**
     * Draws one frame; true when there is something new to show.
     */
    protected abstract boolean draw();
}
