/*
 * Lays children out like text in a paragraph: each child goes to the right of the one before it,
 * and a child that would pass the width starts a new row. onMeasure and onLayout apply the same
 * wrap rule to the children in the same order; measure adds up row heights and the widest row, and
 * layout turns the same walk into positions. Both passes cast child layout params to
 * MarginLayoutParams, and the two generate methods supply that type for XML children and for
 * children added without params.
 */
package com.tencent.qqlivekid.fivedimension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HorizontalTiledViewGroup extends ViewGroup {

    public HorizontalTiledViewGroup(Context context) {
        super(context);
    }

    public HorizontalTiledViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalTiledViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap-content margin params here, so the casts in both
        // passes succeed.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 按行依次摆放子布局，超出宽度时换行
     *
     * @param changed whether this ViewGroup's size or position has changed
     * @param l       left position
     * @param t       top position
     * @param r       right position
     * @param b       bottom position
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //当前行的宽/高
        int lineWidth = 0;
        int lineHeight = 0;
        //子布局的左、上坐标
        int left = 0;
        int top = 0;

        int childCount = getChildCount();
        int width = getWidth();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams param = (MarginLayoutParams) child.getLayoutParams();
            //子布局的宽/高
            int childWidth = param.leftMargin + param.rightMargin + child.getMeasuredWidth();
            int childHeight = param.topMargin + param.bottomMargin + child.getMeasuredHeight();

            // The wrap uses the width set by measure. A child wider than the whole group still
            // gets a row of its own; on the first child top grows by zero because lineHeight is
            // still 0.
            if (lineWidth + childWidth > width) {
                //宽度超过ViewGroup，换行并调整top和left
                top += lineHeight;
                lineWidth = childWidth;
                left = 0;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            //单独放置一个子布局
            //这里是子布局的左上右下
            child.layout(left + param.leftMargin,
                    top + param.topMargin,
                    left + param.leftMargin + child.getMeasuredWidth(),
                    top + param.topMargin + child.getMeasuredHeight());
            //左坐标位移
            left += childWidth;
        }
    }

    /**
     * 根据每次传入的大小计算得到当前的大小,从而可以在最后设置当前自定义ViewGroup的宽高
     *
     * @param widthMeasureSpec  传入的当前布局的宽
     * @param heightMeasureSpec 传入的当前布局的高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        //所有行中的最大宽度及各行高度之和
        int totalWidth = 0;
        int totalHeight = 0;
        //当前行的宽、高
        int lineWidth = 0;
        int lineHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // measureChild subtracts only this group's padding from the specs, so margins are
            // added to the child size by hand on the next lines.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams param = (MarginLayoutParams) child.getLayoutParams();
            //子布局所占的宽高
            int childWidth = child.getMeasuredWidth() + param.leftMargin + param.rightMargin;
            int childHeight = child.getMeasuredHeight() + param.topMargin + param.bottomMargin;

            // Example with width 100 and children 40x10, 50x20 and 30x15: 40 and 90 fit on row one
            // with height 20; 90+30=120 wraps, so totalWidth becomes 90, totalHeight 20, and row
            // two starts at 30 by 15.
            if (lineWidth + childWidth > width) {
                //进行换行
                totalWidth = Math.max(totalWidth, Math.max(lineWidth, childWidth));
                lineWidth = childWidth;
                totalHeight += lineHeight;
                lineHeight = childHeight;
            } else {
                //保持当前行
                lineHeight = Math.max(lineHeight, childHeight);
                lineWidth += childWidth;
            }

            //到达尾Child 计算
            if (i == childCount - 1) {
                totalHeight += lineHeight;
                totalWidth = Math.max(lineWidth, totalWidth);
            }
        }

        //根据模式设置view的宽和高
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? width : totalWidth,
                heightMode == MeasureSpec.EXACTLY ? height : totalHeight);
    }
}
