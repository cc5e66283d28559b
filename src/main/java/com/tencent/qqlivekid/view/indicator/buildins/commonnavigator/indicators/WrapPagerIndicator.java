/*
 * Draws the selected tab's background as a pill that follows the pager. It keeps the title bounds
 * it is given. On each scroll or selection it sets its rectangle by blending the current title's
 * bounds toward the next one's by the scroll offset, then redraws.
 */
package com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/** A filled round rectangle around the selected title, sliding between titles as the pager scrolls. */
public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * The list the navigator passes in, kept by reference.
     */
    private List<Rect> mTitleBounds = new ArrayList<>();

    public WrapPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mTitleBounds = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleBounds == null || mTitleBounds.isEmpty()) {
            return;
        }
        // Both indexes are clamped to the list, so on the last page the next title is the same one
        // and the rectangle stays put.
        Rect current = mTitleBounds.get(Math.min(Math.max(position, 0), mTitleBounds.size() - 1));
        Rect next = mTitleBounds.get(Math.min(Math.max(position + 1, 0), mTitleBounds.size() - 1));
        // Blends linearly by the offset: current left 0 and right 100, next left 100 and right
        // 180, and an offset of 0.5 give left 50 and right 140.
        mRect.set(current.left + (next.left - current.left) * positionOffset,
                current.top + (next.top - current.top) * positionOffset,
                current.right + (next.right - current.right) * positionOffset,
                current.bottom + (next.bottom - current.bottom) * positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0f, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height rounds the ends fully into a pill.
        float radius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
