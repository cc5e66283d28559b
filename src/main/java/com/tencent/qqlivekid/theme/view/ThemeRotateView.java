/*
 * An image theme view that spins: after the base properties are applied it loads R.anim.rotate and
 * starts it on the view, and destroy clears the animation before the base teardown.
 */
package com.tencent.qqlivekid.theme.view;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeRotateView extends ThemeImageView {
    public ThemeRotateView(JSONObject item, File dir, ConcurrentHashMap<String, Set<ThemeView>> dynamicMap) {
        super(item, dir, dynamicMap);
    }

    public ThemeRotateView(File dir, ConcurrentHashMap<String, Set<ThemeView>> dynamicMap, ViewNode viewNode, boolean isGlobal) {
        super(dir, dynamicMap, viewNode, isGlobal);
    }

    @Override
    protected void applyProperty() {
        super.applyProperty();
        Animation rotateAnim = AnimationUtils.loadAnimation(mView.getContext(), R.anim.rotate);
        mView.startAnimation(rotateAnim);
    }

    @Override
    public void destroy() {
        // The animation is stopped on the view before teardown; the null check covers a view that
        // was never created.
        if (mView != null) {
            mView.clearAnimation();
        }
        super.destroy();
    }
}
