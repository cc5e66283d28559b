package com.tencent.qqlivekid.finger.share.layoutmanager;

import android.content.Context;
import android.view.View;

/**
 * The centred item is shown full size and its neighbours shrink with their distance from the
 * middle, down to MIN_SCALE one item away or further.
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {
    private static final float MIN_SCALE = 0.8f;

    public ScaleLayoutManager(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    protected void transformChild(View child, float distance) {
        float scale = 1f - (1f - MIN_SCALE) * Math.min(1f, distance);
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
