/*
 * Stand-in for the Cocos2d-x engine's GL surface (org.cocos2dx.lib). The native engine is not part of
 * this build: the view is a plain GLSurfaceView driven by the stand-in renderer.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private Cocos2dxRenderer mRenderer;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        mRenderer = renderer;
        setRenderer(renderer);
    }

    public Cocos2dxRenderer getRender() {
        return mRenderer;
    }
}
