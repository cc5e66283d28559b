/*
 * Computes FrameLayout layout params for a view that draws a border and shadow around its content.
 * parseLayoutParams takes the view's params or creates full-size ones, and initParams turns the
 * inherited position fields into margins, size and gravity. parseData first converts the border,
 * shadow and corner strings to pixels through the layout helper and clamps them at zero. Margins
 * shrink by the border size and explicit sizes grow by twice that, so the border lies outside the
 * configured content box. Unset position fields hold Integer.MIN_VALUE, and the first matching
 * horizontal pair and first matching vertical pair decide the result.
 */
package com.tencent.qqlivekid.theme.property;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LayerLayoutProperty extends LayoutProperty {
    /**
     * Pixel values filled in by parseData; negative results are clamped to 0.
     */
    private int mBorderWidth = 0;
    private int mShadowWidth = 0;
    private int mCornerWidth = 0;

    /**
     * Raw configured strings that parseData converts to pixels.
     */
    private String mBorder;
    private String mCorner;
    private String mShadow;
    public void setShadowWidth(String shadow) {

    }

    public void setBorderWidth(String border) {
        mBorder = border;
    }

    public void setCorner(String corner) {
        mCorner = corner;
    }


    /**
     * parseData overwrites this value from mCorner on its next run.
     */
    public void setCornerWidth(int corner) {
        mCornerWidth = corner;
    }
    public int getCornerWidth() {
        return mCornerWidth;
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    @Override
    protected void parseData() {
        super.parseData();
        // A negative converted value becomes 0 so it can never shrink margins or sizes.
        mBorderWidth = mLayoutHelper.getVerticalValue(mBorder);
        if (mBorderWidth < 0) {
            mBorderWidth = 0;
        }

        mShadowWidth = mLayoutHelper.getVerticalValue(mShadow);
        if (mShadowWidth < 0) {
            mShadowWidth = 0;
        }

        mCornerWidth = mLayoutHelper.getVerticalValue(mCorner);
        if (mCornerWidth < 0) {
            mCornerWidth = 0;
        }

    }

    /**
     * 解析布局的一些参数。用他自己计算的方法。
     */
    @Override
    public void parseLayoutParams(View view) {
        // The cast requires the view's existing params to be FrameLayout.LayoutParams.
        mLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (mLayoutParams == null) {
            mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
        }
        // A pending reset replaces the params once and clears the flag, so margins from an earlier
        // layout are dropped.
        if (mResetLayout) {
            mResetLayout = false;
            mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        initParams();
    }

    /**
     * 解析配置的layout属性。
     */
    private void initParams() {
        // Border, shadow and corner values are recomputed first because borderSize below depends
        // on them.
        parseData();
        // Space added on each side of the content; for example border 2 and shadow 3 give 5.
        int borderSize = mBorderWidth + mShadowWidth;

        int gravity = Gravity.NO_GRAVITY;
        // Example: parent 100, left 10, right 20, border 5 give margins 5 and 15 and mWidth 100 -
        // 10 - 20 + 10 = 80.
        if (mLeft != Integer.MIN_VALUE && mRight != Integer.MIN_VALUE) {
            mLayoutParams.leftMargin = mLeft - borderSize;
            mLayoutParams.rightMargin = mRight - borderSize;
            mWidth = mParentWidth - mLeft - mRight + borderSize * 2;
            gravity = Gravity.NO_GRAVITY;
        } else if (mLeft != Integer.MIN_VALUE && mWidth != Integer.MIN_VALUE) {
            // A left equal to minus the width anchors the view to the right edge, with the width
            // reused as the right margin and RIGHT gravity.
            if (mLeft == -mWidth) {
                mRight = mWidth;
                mLayoutParams.rightMargin = mWidth - borderSize;
                mLayoutParams.width = mWidth + borderSize * 2;
                gravity = Gravity.RIGHT;
            } else {
                mLayoutParams.leftMargin = mLeft - borderSize;
                mLayoutParams.width = mWidth + borderSize * 2;
                gravity = Gravity.NO_GRAVITY;
            }
            // The params width is set before this step, so with parent 100 and border 5 the params
            // width is 110 while mWidth becomes 90.
            if (mWidth == mParentWidth) {
                mWidth = mWidth - borderSize * 2;
            }
        } else if (mLeft != Integer.MIN_VALUE && mCenterX != Integer.MIN_VALUE) {
            mLayoutParams.leftMargin = mLeft - borderSize;
            // Example: left 10, centerX 4, border 2, parent 100 give leftMargin 8, rightMargin 4
            // and mWidth 100 - 10 + 2 - 4 = 88.
            mLayoutParams.rightMargin = mLeft - mCenterX - borderSize;
            mWidth = mParentWidth - mLeft + borderSize - mLayoutParams.rightMargin;
            gravity = Gravity.NO_GRAVITY;
        } else if (mRight != Integer.MIN_VALUE && mWidth != Integer.MIN_VALUE) {
            mLayoutParams.rightMargin = mRight - borderSize;
            // Here the width is reduced before the params width is set, so parent 100 and border 5
            // give mWidth 90 and params width 100.
            if (mWidth == mParentWidth) {
                mWidth = mWidth - borderSize * 2;
            }
            mLayoutParams.width = mWidth + borderSize * 2;
            // Example: parent 100, width 30, right 10 give mLeft 60.
            mLeft = mParentWidth - mWidth - mRight;
            gravity = Gravity.RIGHT;
        } else if (mRight != Integer.MIN_VALUE && mCenterX != Integer.MIN_VALUE) {
            mLayoutParams.rightMargin = mRight - borderSize;
            mLayoutParams.leftMargin = 0;
            // Example: parent 100, right 10, centerX 5, border 2 give rightMargin 8, mWidth 92 -
            // 13 = 79 and mLeft 15.
            mWidth = mParentWidth - mRight + borderSize - (mRight + mCenterX - borderSize);
            mLeft = mRight + mCenterX;
            gravity = Gravity.RIGHT;
        } else if (mCenterX != Integer.MIN_VALUE && mWidth != Integer.MIN_VALUE) {
            mLayoutParams.width = mWidth + borderSize * 2;
            // When the centre x source is 0 the view is centered by gravity. Otherwise mCenterX is taken as
            // the horizontal center position.
            if (mCenterXSource == 0) {
                gravity = Gravity.CENTER_HORIZONTAL;
                // Example: parent 100, width 40 give mLeft 30 with no left margin set.
                mLeft = (mParentWidth - mWidth)/2;
            } else {
                gravity = Gravity.NO_GRAVITY;
                mLeft = mCenterX - mWidth/2;
                // Example: centerX 50, width 40, border 2 give mLeft 30 and leftMargin 28.
                mLayoutParams.leftMargin = mCenterX - mWidth / 2 - borderSize;
            }
        }

        // Vertical placement mirrors the horizontal cases; the gravity chosen above is combined
        // with BOTTOM or CENTER_VERTICAL where needed.
        if (mTop != Integer.MIN_VALUE && mBottom != Integer.MIN_VALUE) {
            mLayoutParams.topMargin = mTop - borderSize;
            mLayoutParams.bottomMargin = mBottom - borderSize;
            mHeight = mParentHeight - mTop - mBottom + borderSize * 2;
        } else if (mTop != Integer.MIN_VALUE && mHeight != Integer.MIN_VALUE) {
            mLayoutParams.topMargin = mTop - borderSize;
            if (mHeight == mParentHeight) {
                mHeight = mHeight - borderSize * 2;
            }
            mLayoutParams.height = mHeight + borderSize * 2;
        } else if (mTop != Integer.MIN_VALUE && mCenterY != Integer.MIN_VALUE) {
            mLayoutParams.topMargin = mTop - borderSize;
            int bottom = mTop - mCenterY - borderSize;
            // The bottom margin is clamped at 0 in this case.
            if (bottom < 0) {
                bottom = 0;
            } 
            mLayoutParams.bottomMargin = bottom;
            mHeight = mParentHeight - mTop + borderSize - mLayoutParams.bottomMargin;
        } else if (mBottom != Integer.MIN_VALUE && mHeight != Integer.MIN_VALUE) {
            mLayoutParams.bottomMargin = mBottom - borderSize;
            if (mHeight == mParentHeight) {
                mHeight = mHeight - borderSize * 2;
            }
            mLayoutParams.height = mHeight + borderSize * 2;
            // BOTTOM is OR'ed into any horizontal gravity, giving RIGHT | BOTTOM for a view
            // anchored at the bottom right.
            if (gravity != Gravity.NO_GRAVITY) {
                gravity |= Gravity.BOTTOM;
            } else {
                gravity = Gravity.BOTTOM;
            }
            // Example: parent 200, height 50, bottom 10 give mTop 140.
            mTop = mParentHeight - mHeight - mBottom;
        } else if (mBottom != Integer.MIN_VALUE && mCenterY != Integer.MIN_VALUE) {
            mLayoutParams.bottomMargin = mBottom - borderSize;
            mLayoutParams.topMargin = mBottom + mCenterY - borderSize;
            mHeight = mParentHeight - mBottom + borderSize - mLayoutParams.topMargin;
            if (gravity != Gravity.NO_GRAVITY) {
                gravity |= Gravity.BOTTOM;
            } else {
                gravity = Gravity.BOTTOM;
            }
            mTop = mLayoutParams.topMargin;
        } else if (mCenterY != Integer.MIN_VALUE && mHeight != Integer.MIN_VALUE) {
            // Only one borderSize is subtracted here, so parent 200 and border 5 give mHeight 195
            // and params height 205.
            if (mHeight == mParentHeight) {
                mHeight = mHeight - borderSize;
            }
            mLayoutParams.height = mHeight + borderSize * 2;
            if (mCenterYSource == 0) {
                if (gravity != Gravity.NO_GRAVITY) {
                    gravity |= Gravity.CENTER_VERTICAL;
                } else {
                    gravity = Gravity.CENTER_VERTICAL;
                }
                mTop = (mParentHeight - mHeight)/2;
            } else {
                mLayoutParams.topMargin = mCenterY - mHeight / 2 - borderSize;
                mTop = mCenterY - mHeight / 2;
            }
        }
        // Example: width and height 50, border 5, corner 20 give |25 - 5 - 20| = 0, so both stay
        // 50; with corner 19 both become 48.
        if (mWidth == mHeight) {
            //宽高相等且半宽与圆角相差不超过1个像素时，按圆角重新计算宽高
            if (Math.abs(mWidth/2 - borderSize - mCornerWidth) <= 1) {
                mWidth = 2 * mCornerWidth + 2 * borderSize;
                mHeight = 2 * mCornerWidth + 2 * borderSize;
            }
        }
        // Gravity is written last so the combined horizontal and vertical value applies; it stays
        // NO_GRAVITY when nothing set it.
        mLayoutParams.gravity = gravity;
    }

}
