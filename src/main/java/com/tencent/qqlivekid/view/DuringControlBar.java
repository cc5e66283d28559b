/*
 * Lets the user pick one of four fixed durations (0, 1,200,000, 2,400,000 or 3,600,000) by tapping
 * or dragging across a bar with four evenly spaced dots, and moves a separate selector view onto
 * the chosen dot. initView inflates the layout and builds one DotHolder per dot. The first layout
 * pass with a non-zero width places the dots and attaches their click listeners. From then on
 * clicks, moves and setDuring all go through selectDot, which updates selectedIndex, moves the
 * selector and reports getDuring() to the listener; getDuring also stores the value through
 * PageStateUtils.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.utils.PageStateUtils;
import com.tencent.qqlivekid.utils.ScreenUtils;

public class DuringControlBar extends RelativeLayout implements View.OnClickListener {

    private DuringListener listener;
    private View progressStickBar;
    private int barWidth = 0;
    /**
     * Holds the four dots keyed 0 to 3; selectedIndex and the selector's position both index into
     * it.
     */
    private SparseArray<DotHolder> dots = new SparseArray<DotHolder>(4);
    private View selectDot;
    /**
     * Index of the chosen dot, kept in 0..3 because selectDot clamps and wraps it; getDuring maps
     * it to a value.
     */
    private int selectedIndex = 0;
    private static final int dotWidth = ScreenUtils.getDimenPixel(R.dimen.during_control_bar_dot_width);
    private static final int dotHeight = ScreenUtils.getDimenPixel(R.dimen.during_control_bar_dot_height);


    public DuringControlBar(Context context) {
        super(context);
        initView();
    }

    public DuringControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setListener(DuringListener listener) {
        this.listener = listener;
    }

    /**
     * Snaps a duration to the dot whose upper bound covers it. For example, 1,500,000 selects dot
     * 2 and 3,600,000 selects dot 3, while zero, negative or anything above 3,600,000 selects dot
     * 0. The raw input is saved last, after the snapped value that the listener's getDuring call
     * saves inside selectDot.
     */
    public void setDuring(long during) {
        if (during <= 0) {
            selectDot(0);
        } else if (during <= 1200 * 1000) {
            selectDot(1);
        } else if (during <= 2400 * 1000) {
            selectDot(2);
        } else if (during <= 3600 * 1000) {
            selectDot(3);
        } else {
            selectDot(0);
        }
        PageStateUtils.saveDuring(during);
    }

    /**
     * Reverse of the mapping in setDuring; every call also persists the value, so reading it has a
     * side effect.
     */
    public long getDuring() {
        long during = 0;
        switch (selectedIndex) {
            case 0:
                during = 0l;
                break;
            case 1:
                during = 1200 * 1000;
                break;
            case 2:
                during = 2400 * 1000;
                break;
            case 3:
                during = 3600 * 1000;
                break;
            default:
                break;
        }
        PageStateUtils.saveDuring(during);
        return during;
    }

    private static final int touchSlop= ViewConfiguration.get(QQLiveKidApplication.getAppContext()).getScaledTouchSlop();
    private void initView() {
        // Inflating with this view as root attaches the layout's views directly to the bar, so the
        // dots and selector are looked up on the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ona_during_control_bar_layout, this);
        progressStickBar = view.findViewById(R.id.progress_stick_bar);
        dots.put(0, createDot(view, R.id.dot1, R.id.dot_view1));
        dots.put(1, createDot(view, R.id.dot2, R.id.dot_view2));
        dots.put(2, createDot(view, R.id.dot3, R.id.dot_view3));
        dots.put(3, createDot(view, R.id.dot4, R.id.dot_view4));
        selectDot = view.findViewById(R.id.select_dot);
        // The selector gets a filled round shape with a stroke in the bar's background colour,
        // unlike the plain round dots built in createDot.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ScreenUtils.getColor(R.color.user_stetting_controller_dot));
        shape.setCornerRadius(150);
        shape.setStroke(7, ScreenUtils.getColor(R.color.user_setting_controller_bg));
        selectDot.setBackgroundDrawable(shape);
    }


    /**
     * Looks up a dot's clickable container and its inner dot view, and gives the inner view a
     * rounded fill; positioning waits for layoutDots because measured widths are not known yet.
     */
    private DotHolder createDot(View parent, int id, int dotId) {
        View outer = parent.findViewById(id);
        DotHolder holder = new DotHolder(this);
        holder.container = outer;
        holder.dot = outer.findViewById(dotId);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ScreenUtils.getColor(R.color.user_setting_controller_bg));
        shape.setCornerRadius(150);
        holder.dot.setBackgroundDrawable(shape);
        return holder;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Content width inside padding; the dots are spread over this width, not over
        // progressStickBar's own width.
        int width = right - left - getPaddingLeft() - getPaddingRight();
        // Dots are placed only once: while the width stays 0 every layout retries, but later size
        // changes do not re-place them.
        if (barWidth == 0) {
            barWidth = width;
            layoutDots();
        }
    }

    private void layoutDots() {
        if (progressStickBar != null && barWidth > 0) {
            for (int i = 0; i < 4; ++i) {
                DotHolder holder = dots.get(i);
                if (holder != null && holder.container != null && holder.dot != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.container.getLayoutParams();
                    int containWidth = holder.container.getMeasuredWidth();
                    if (params != null && containWidth > 0) {
                        // Dots sit at 0, 1/3, 2/3 and the full width. With barWidth 600 and a
                        // 60-wide container, dot 0 at position 0 would overhang, so it is pinned
                        // left at margin 0. Dot 1 at 200 gets margin 170 and is centred. Dot 3 at
                        // 600 would pass the right edge, so it gets margin 540 and is pinned
                        // right.
                        int position = i * barWidth / 3;
                        if (position - containWidth / 2 < 0) {
                            params.leftMargin = 0;
                            ((RelativeLayout.LayoutParams) holder.dot.getLayoutParams()).addRule(ALIGN_PARENT_LEFT);
                        } else if (position + containWidth / 2 > barWidth) {
                            params.leftMargin = barWidth - containWidth;
                            ((RelativeLayout.LayoutParams) holder.dot.getLayoutParams()).addRule(ALIGN_PARENT_RIGHT);
                        } else {
                            params.leftMargin = position - containWidth / 2;
                            ((RelativeLayout.LayoutParams) holder.dot.getLayoutParams()).addRule(CENTER_HORIZONTAL);
                        }
                        holder.container.setLayoutParams(params);
                        // Re-running selectDot moves the selector now that the chosen container
                        // has a real margin and width; this also fires the listener.
                        if (i == selectedIndex) {
                            selectDot(i);
                        }
                        // Clicks are wired only after placement, so dots cannot be tapped before
                        // the first layout.
                        holder.container.setOnClickListener(new DotClickListener(i));
                    }
                }
            }
        }
    }

    private void selectDot(int index) {
        if (selectDot != null) {
            // Negative indexes become 0 and larger ones wrap, so 5 selects dot 1.
            if (index < 0) {
                index = 0;
            }
            index = index % 4;
            selectedIndex = index;
            DotHolder holder = dots.get(selectedIndex);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectDot.getLayoutParams();
            if (params == null) {
                params = new RelativeLayout.LayoutParams(dotWidth, dotHeight);
            }
            if (holder != null && holder.container.getLayoutParams() != null) {
                int left = ((RelativeLayout.LayoutParams) holder.container.getLayoutParams()).leftMargin;
                // The selector lines up the way its dot was aligned in layoutDots: left edge for
                // the first, right edge for the last, centred otherwise. For a 60-wide container
                // at margin 170 and a 20-wide selector, dot 1 gives 170 + 20 = 190.
                if (index == 0) {
                    params.leftMargin = left;
                } else if (index == 3) {
                    params.leftMargin = left + holder.container.getMeasuredWidth() - dotWidth;
                } else {
                    params.leftMargin = left + (holder.container.getMeasuredWidth() - dotWidth) / 2;
                }
            }
            selectDot.setLayoutParams(params);
            // The listener is notified on every call, even when the index is unchanged, so
            // repeated move events report the same value again.
            if (listener != null) {
                listener.onDuringChanged(getDuring());
            }
        }
    }

    private class DotClickListener implements OnClickListener {
        private int i;

        public DotClickListener(int i) {
            this.i = i;
        }


        @Override
        public void onClick(View v) {
            selectDot(i);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only move events are handled here, so drags that pass over the dot containers still
        // update the choice; the superclass result is returned unchanged, leaving interception to
        // the normal ViewGroup rules.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouch(ev);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        return super.onTouchEvent(event);
    }

    /**
     * Maps touch x to the nearest dot using cut points halfway between dot positions. With width
     * 600 the cut points are 100, 300 and 500, so x 250 selects dot 1 and x 520 selects dot 3. A
     * touch before the stick bar's left or at or past its right leaves the choice unchanged.
     */
    private void handleTouch(MotionEvent event) {
        float transY = event.getY();// 相对本控件的y位置
        float transX = event.getX();// 相对本控件的x位置

        int bottom = progressStickBar.getBottom();// 该view底部的y坐标
        int top = progressStickBar.getTop();// 获取视图顶部在其父类的坐标
        int left = progressStickBar.getLeft();
        int right = progressStickBar.getRight();
        int width = progressStickBar.getWidth();
        int width1 = width / 6;
        int width3 = width / 2;
        int width2 = width * 5 / 6;
        if (transX >= left && transX < width1) {
            selectDot(0);
        } else if (transX >= width1 && transX < width3) {
            selectDot(1);
        } else if (transX >= width3 && transX < width2) {
            selectDot(2);
        } else if (transX >= width2 && transX < right) {
            selectDot(3);
        }
    }
}
