/*
 * Stand-in for the Cocos2d-x engine's overlay GL surface (org.cocos2dx.lib). The native engine is not
 * part of this build: the surface is added to or removed from a host view group and tracks whether it
 * shows.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.ViewGroup;

public class Cocos2dxGLSurfaceView3 extends Cocos2dxGLSurfaceView {

    public Cocos2dxGLSurfaceView3(Context context) {
        super(context);
    }

    /** Shows the surface in parent (show true) or takes it out of its parent (show false). */
    public void add(ViewGroup parent, boolean show) {
        if (show) {
            if (getParent() != parent) {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(this);
                }
                if (parent != null) {
                    parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        } else if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean isShowing() {
        return getParent() != null;
    }

    public void release() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
