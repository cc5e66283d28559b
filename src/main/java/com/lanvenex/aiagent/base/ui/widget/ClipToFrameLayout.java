/*
 * A RelativeLayout carrying the IClipToLayout and ISafeInvalidateLayout markers, which add no
 * methods, that passes each child invalidation's dirty rectangle to its own SafeInvalidateHelper.
 */
package com.lanvenex.aiagent.base.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.RelativeLayout;

/**
 * Like @see android.widget.FrameLayout, supports {@link android.view.View#setClipToOutline(boolean)}
 */
public class ClipToFrameLayout extends RelativeLayout implements IClipToLayout, ISafeInvalidateLayout {

    /**
     * Created with this layout and kept for its whole lifetime.
     */
    private SafeInvalidateHelper mSafeInvalidateHelper = new SafeInvalidateHelper(this);

    public ClipToFrameLayout(Context context) {
        super(context);
    }

    public ClipToFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipToFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ClipToFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public ViewParent invalidateChildInParent(final int[] location, final Rect dirty) {
        // The platform handles the invalidation first, so the helper gets the rectangle as the
        // super call left it, and the returned parent is passed on unchanged.
        ViewParent result = super.invalidateChildInParent(location, dirty);
        mSafeInvalidateHelper.invalidateChildInParent(dirty);
        return result;
    }
}
