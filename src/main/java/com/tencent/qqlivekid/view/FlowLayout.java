/*
 * Lays children out left to right and wraps to a new row when the next child, margins included,
 * would pass the content width. onMeasure sums row heights and keeps the widest row to size the
 * view. onLayout splits the rows again against the actual width, storing them in lineViews,
 * lineHeights and lineWidths. It then places each row according to gravity. Both passes cast child
 * params to MarginLayoutParams, which the generateLayoutParams overrides make sure of.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {


    /**
     * 保存所有的View，按行记录
     */
    protected List<List<View>> lineViews = new ArrayList<>();
    /**
     * 记录每一行的最大高度
     */
    protected List<Integer> lineHeights = new ArrayList<>();
    /**
     * 记录每一行的宽度
     */
    protected List<Integer> lineWidths = new ArrayList<>();
    /**
     * 存储 当前行的 View
     */
    private List<View> currentLine = new ArrayList<>();
    /**
     * Row alignment: -1 left, 0 center, 1 right.
     */
    private int gravity;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        // Reads the attribute at index 1 of TagFlowLayout; it is -1 (left) when unset.
        gravity = a.getInt(1, -1);
        a.recycle();
    }

    /**
     * 计算所有的 ChildView 宽度和高度 然后根据 ChildView 的计算结果 设置自己的宽度和高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // A GONE last child must still close the final row, or that row's height and width
                // would never be added.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Example with 300 px of content width and three children 120 px wide: the third gives
            // 240+120 > 300, so the row of width 240 is closed and the third child starts a new
            // row. A child wider than the content width still takes a row of its own.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;  //重新开启新的一行
                height += lineHeight;  // 叠加行高
                lineHeight = childHeight;  // 新行的 高度 是当前的 itemView 高度
            } else {
                lineWidth += childWidth;  // 否则的话 就是没有超过最大的宽度时 那么就使用 宽度 相加
                lineHeight = Math.max(lineHeight, childHeight);  // 而 高度 选择两个中 比较大的那个
            }
            // 处理最后一个子View 处理最后一行
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }

        }
        // 调整 宽度
        width = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight();
        height = modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int cl, int ct, int cr, int cb) {
        // Row data is rebuilt on every layout pass, so leftovers from an earlier pass must be
        // dropped first.
        lineViews.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();


        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        // 第一阶段 从左到右 记录每一行的 View 信息
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 如果一行 已经 装满了 则进行换行
            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                lineHeights.add(lineHeight); // 记录每一行的高度

                lineViews.add(currentLine); // 记录这一行的 子View 信息
                lineWidths.add(lineWidth);  // 记录每一行 的宽度

                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;//开启新的一行
                lineWidth = 0;
                currentLine = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            currentLine.add(child);
        }
        // 最后一行的 记录 -- 防止 最后一行没有信息 （因为没有触发if） 然后就无法触发 layout 也就无法显示
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lineViews.add(currentLine);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        //第二阶段  根据 上一步得到的 每一行的信息 来调整位置 然后进行显示
        int lineNum = lineViews.size();
        for (int i = 0; i < lineNum; i++) {
            currentLine = lineViews.get(i);
            lineHeight = lineHeights.get(i);
            lineWidth = lineWidths.get(i);
            // Example with width 400, row width 240 and padding 10: center gives left =
            // (400-240)/2+10 = 90, and right gives 400-240-10 = 150.
            switch (gravity) {
                case -1: //left
                    left = getPaddingLeft();
                    break;
                case 0: //center
                    left = (width - lineWidth) / 2 + getPaddingLeft();
                    break;
                case 1: //right
                    left = width - lineWidth - getPaddingRight();
                    break;
                default:
                    break;
            }


            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // The child is placed inside its margins, and the cursor then moves past its full
                // width including margins.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Each row takes the height of its tallest child, margins included.
            top += lineHeight;
        }


    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin params, which the measure and layout casts need.
        return new MarginLayoutParams(getContext(), attrs);
    }


    /**
     * 与 generateLayoutParams 对应
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

}
