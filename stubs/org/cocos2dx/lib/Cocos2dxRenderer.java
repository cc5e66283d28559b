/*
 * Stand-in for the Cocos2d-x engine's renderer (org.cocos2dx.lib). The native engine is not part of
 * this build: frames are cleared to transparent while rendering is allowed, and nothing else is drawn.
 */
package org.cocos2dx.lib;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxRenderer implements GLSurfaceView.Renderer {
    private volatile boolean mCanRender = true;
    private volatile boolean mReleased;

    public void setCanRender(boolean canRender) {
        mCanRender = canRender;
    }

    private boolean canRender() {
        return mCanRender && !mReleased;
    }

    public void release() {
        mReleased = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (canRender()) {
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }
}
