/*
 * Adds to VerticalGridView the same invalidation forwarding as ClipToFrameLayout: after the grid's
 * own handling, each child's dirty rectangle goes to a SafeInvalidateHelper.
 */
package com.lanvenex.aiagent.base.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

/**
 * Like @see VerticalGridView, supports {@link android.view.View#setClipToOutline(boolean)}
 */
public class ClipToVerticalGridView extends VerticalGridView implements IClipToLayout, ISafeInvalidateLayout {

    /**
     * Owned by this grid and constructed with it.
     */
    private SafeInvalidateHelper mSafeInvalidateHelper = new SafeInvalidateHelper(this);

    public ClipToVerticalGridView(Context context) {
        super(context);
    }

    public ClipToVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipToVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public ViewParent invalidateChildInParent(final int[] location, final Rect dirty) {
        // Super runs first and its result is returned after the helper call, so the invalidate
        // walk up the tree goes on as usual.
        ViewParent result = super.invalidateChildInParent(location, dirty);
        mSafeInvalidateHelper.invalidateChildInParent(dirty);
        return result;
    }
}
