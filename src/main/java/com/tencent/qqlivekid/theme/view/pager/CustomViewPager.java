/*
 * ViewPager that, on every scroll step, reports each non-decor child's horizontal offset from the
 * pager's center to an optional ITransformer.
 */
package com.tencent.qqlivekid.theme.view.pager;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

/**
 * 自定义viewpager，viewpager每个点的比例
 */
public class CustomViewPager extends ViewPager {
    private ITransformer mTransformer;
    public CustomViewPager(Context context) {
        super(context);
    }

    public void setTransformer(ITransformer transformer) {
        mTransformer = transformer;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ViewPager.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

            if (layoutParams.isDecor) {
                continue;
            }
            int w = child.getWidth();
            int[] location = new int[2];
            child.getLocationInWindow(location);
            int l = location[0];
            l += w/2;
            int middle = getMeasuredWidth()/2;
            // d is the child's center minus half the measured pager width, divided by that half
            // width, using window coordinates. For example, pager width 1000 and a 200-wide child
            // at x 300 give center 400 and d = (400 - 500) / 500 = -0.2.
            float d = (float)(l - middle) / (middle);

            if (mTransformer != null) {
                mTransformer.transformView(child,d);
            }
        }
    }
}
