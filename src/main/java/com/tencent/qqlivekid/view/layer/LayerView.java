/*
 * Frame layout that paints a LayerProperty border and fill behind its children and clips the
 * children to a rounded outline. The clip path comes from ThemeCache whenever the size changes or
 * updateProperty runs. The size used for painting is stored in mWidth and mHeight, either by
 * onSizeChanged or by onLayout after invalidateView forces an update. setProperty only swaps the
 * property, while updateProperty also refreshes the clip and requests layout and redraw.
 */
package com.tencent.qqlivekid.view.layer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.utils.ThemeCache;
import com.tencent.qqlivekid.view.KidFrameLayout;

public class LayerView extends KidFrameLayout {

    private int mHeight;

    private int mWidth;

    /**
     * Starts true, which keeps the early return in onSizeChanged from firing while it stays true.
     */
    private boolean mInvalidateShadowOnSizeChanged = true;

    private LayerProperty mProperty;

    /**
     * Set by invalidateView so that the next onLayout copies the new bounds into mWidth and
     * mHeight.
     */
    private boolean mForceInvalidateShadow = false;

    private Path mPath;

    public LayerView(Context context) {
        super(context);
        initView(context, null);
    }

    public LayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    private void invalidateView() {
        mForceInvalidateShadow = true;
        requestLayout();
        invalidate();
    }

    private void setClipPath(int w, int h) {
        // With no property, the previous path is left in place.
        if (mProperty != null && mProperty.mCornerRadius >= 0) {
            mPath = ThemeCache.getInstance().getPath(w, h, mProperty);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving first lets restoreToCount undo the clip even when child drawing throws a
        // NullPointerException, which is caught and logged below.
        int count = canvas.save();
        if (mProperty != null) {
            // The background is drawn before clipping, so the border ring outside the outline is
            // not cut off.
            mProperty.draw(canvas, mWidth, mHeight);
            if (mProperty.mCornerRadius >= 0 && mPath != null) {
                canvas.clipPath(mPath);
            }
        }
        try {
            super.dispatchDraw(canvas);
        }catch (NullPointerException e){
            LogService.e("LayerView", e);
        }
        canvas.restoreToCount(count);
    }

    protected void initView(Context context, AttributeSet attrs) {
        mProperty = new LayerProperty();
        // Lets children draw outside this view's bounds and padding.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LayerView);
        // Index 0 of the LayerView styleable is read as the corner radius in pixels and truncated
        // to int. A value of 0 leaves the default radius of 0.
        float corner = ta.getDimension(0, 0);
        if (corner != 0) {
            if (mProperty == null) {
                mProperty = new LayerProperty();
            }
            mProperty.setCornerRadius((int) corner);
        }
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only a layout that follows invalidateView updates the painted size. Ordinary layouts
        // leave it to onSizeChanged.
        if(mForceInvalidateShadow){
            mForceInvalidateShadow = false;
            mWidth = r - l;
            mHeight = b - t;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // When there are children, a zero-area size hides the view and a real size shows it again.
        // Without children, visibility is not touched.
        if(getChildCount() > 0) {
            if(w == 0 || h == 0) {
                // hide while there is no area to draw into
                setVisibility(INVISIBLE);
                return;
            } else {
                setVisibility(VISIBLE);
            }
        }
        if (w <= 0 || h <= 0)
            return;

        // Continues only when there is no background or one of the two invalidate flags is set.
        if ( !(getBackground() == null || mInvalidateShadowOnSizeChanged || mForceInvalidateShadow)) {
            return;
        }

        setClipPath(w, h);

        mForceInvalidateShadow = false;
        mWidth = w;
        mHeight = h;
    }

    public void setProperty(LayerProperty property) {
        // Equal properties are skipped. This path neither rebuilds the clip nor redraws, so a new
        // radius takes effect only at the next size change. A null argument is stored as is.
        if (mProperty != null && mProperty.equals(property)) {
            return;
        }

        mProperty = property;
    }

    public void updateProperty(LayerProperty property){
        if(property == null)
            return;

        mProperty = property;
        // Uses the current size, which is 0x0 before the first layout.
        setClipPath(getWidth(), getHeight());
        invalidateView();
    }
}
