/*
 * A TextView that draws left, top and right compound drawables at fixed pixel sizes and uses the
 * app's shared typeface. Drawables and sizes come from XML attributes or setters; onMeasure sizes
 * the drawables and onDraw installs them.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.autosize.utils.AutoSizeUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.InitTaskManager;

public class TextDrawable extends TextView {


    private Drawable mDrawableLeft;
    private Drawable mDrawableRight;
    private Drawable mDrawableTop;

    private int mLeftWidth;
    private int mLeftHeight;
    private int mRightWidth;
    private int mRightHeight;
    private int mTopWidth;
    private int mTopHeight;

    /**
     * Kept for the resource-id setters, which load drawables after construction.
     */
    private Context mContext;

    /**
     * Skips init, so no XML drawables are read and the default typeface stays.
     */
    public TextDrawable(Context context) {
        super(context);
        this.mContext = context;
    }

    public TextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context, attrs);
    }

    public TextDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context, attrs);
    }

    /**
     * Sizes are read only for drawables given in XML, each defaulting to 20dp; a drawable set
     * later through a setter uses whatever size was read, which is zero when XML gave none.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextDrawable);
        mDrawableLeft = a.getDrawable(0);
        mDrawableRight = a.getDrawable(3);
        mDrawableTop = a.getDrawable(6);
        if (mDrawableLeft != null) {
            mLeftWidth = a.getDimensionPixelOffset(2, dip2px(context, 20));
            mLeftHeight = a.getDimensionPixelOffset(1, dip2px(context, 20));
        }
        if (mDrawableRight != null) {
            mRightWidth = a.getDimensionPixelOffset(5, dip2px(context, 20));
            mRightHeight = a.getDimensionPixelOffset(4, dip2px(context, 20));
        }
        if (mDrawableTop != null) {
            mTopWidth = a.getDimensionPixelOffset(8, dip2px(context, 20));
            mTopHeight = a.getDimensionPixelOffset(7, dip2px(context, 20));
        }
        setTypeface(InitTaskManager.getTypeface());
    }

    public int dip2px(Context context, float dpValue) {
        return AutoSizeUtils.dp2px(context, dpValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setCompoundDrawables keeps each drawable's current bounds, so this depends on onMeasure
        // having run; the bottom slot is always empty.
        setCompoundDrawables(mDrawableLeft, mDrawableTop, mDrawableRight, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Bounds are refreshed on each measure, so a drawable set after layout gets its size only
        // on the next measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mDrawableLeft != null) {
            mDrawableLeft.setBounds(0, 0, mLeftWidth, mLeftHeight);
        }
        if (mDrawableRight != null) {
            mDrawableRight.setBounds(0, 0, mRightWidth, mRightHeight);
        }
        if (mDrawableTop != null) {
            mDrawableTop.setBounds(0, 0, mTopWidth, mTopHeight);
        }
    }

    public void setDrawable(Drawable drawableTop) {
        this.mDrawableTop = drawableTop;
        invalidate();
    }

    public void setDrawableLeft(Drawable drawableLeft) {
        this.mDrawableLeft = drawableLeft;
        invalidate();
    }

    public void setDrawableRight(Drawable drawableRight) {
        this.mDrawableRight = drawableRight;
        invalidate();
    }

    /**
     * Only invalidates; the new drawable is sized at the next measure.
     */
    public void setDrawableTop(int res) {
        mDrawableTop = ContextCompat.getDrawable(mContext, res);
        invalidate();
    }

    public void setDrawableLeft(int res) {
        mDrawableLeft = ContextCompat.getDrawable(mContext, res);
        // Forces a measure pass so onMeasure gives the new drawable its bounds before it is drawn.
        this.requestLayout();

        invalidate();
    }

    public void setDrawableRight(int res) {
        mDrawableRight = ContextCompat.getDrawable(mContext, res);
        invalidate();
    }



}
