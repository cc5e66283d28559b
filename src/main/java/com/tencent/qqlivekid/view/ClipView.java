/*
 * Clips everything the children draw to a rounded rectangle that covers the whole view. The corner
 * radius comes from the first attribute of the ShadowLayout styleable, or a default dimension
 * resource, or setParams. onSizeChanged rebuilds the clip path for the new size, and dispatchDraw
 * applies that path around child drawing.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qqlivekid.R;

public class ClipView extends RelativeLayout {


    private Path mPath = new Path();
    private int mRadius;


    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If obtaining the attributes yields null, the radius stays 0 and the clip becomes a plain
        // rectangle.
        TypedArray ta = getTypedArray(context, attrs, R.styleable.ShadowLayout);
        if (ta == null) {
            return;
        }
        try {
            // getDimension returns float pixels, and the cast truncates them, so 12.7 becomes 12.
            mRadius = (int) ta.getDimension(0, getResources().getDimension(R.dimen.default_corner_radius));

        }finally {
            ta.recycle();
        }
    }

    private TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] attr) {
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The save/restore pair keeps the clip from affecting anything drawn later on the same
        // canvas.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset first, or each size change would add another rectangle to the path.
        mPath.reset();
        RectF rectF = new RectF(mRadius, mRadius, w - mRadius, h - mRadius);

        // The bounds are replaced with the full view, so the inset rectangle built above has no
        // effect.
        rectF.set(0, 0, w, h);
        mPath.addRoundRect(rectF, mRadius, mRadius, Path.Direction.CW);
        mPath.close();
    }

    /**
     * This only stores the radius. The path is rebuilt on the next size change, so a call made
     * after layout has no visible effect until the size changes again.
     */
    public void setParams(int radius) {
        mRadius = radius;
    }
}
