/*
 * Stand-in for the Cocos2d-x engine's EGL config chooser (org.cocos2dx.lib). Picks the first config
 * that has at least the red, green, blue, alpha, depth and stencil sizes given (in that order).
 */
package org.cocos2dx.lib;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class Cocos2dxEGLConfigChooser implements GLSurfaceView.EGLConfigChooser {
    private final int[] mAttrs;

    public Cocos2dxEGLConfigChooser(int[] attrs) {
        mAttrs = attrs != null && attrs.length >= 6 ? attrs : new int[] {8, 8, 8, 8, 0, 0};
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] spec = {
                EGL10.EGL_RED_SIZE, mAttrs[0], EGL10.EGL_GREEN_SIZE, mAttrs[1],
                EGL10.EGL_BLUE_SIZE, mAttrs[2], EGL10.EGL_ALPHA_SIZE, mAttrs[3],
                EGL10.EGL_DEPTH_SIZE, mAttrs[4], EGL10.EGL_STENCIL_SIZE, mAttrs[5],
                EGL10.EGL_RENDERABLE_TYPE, 4 /* EGL_OPENGL_ES2_BIT */, EGL10.EGL_NONE};
        int[] count = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        if (egl.eglChooseConfig(display, spec, configs, 1, count) && count[0] > 0) {
            return configs[0];
        }
        return null;
    }
}
