/*
 * Drives a bar of three tab views found by id. A click reports itself, maps the view's tag to an
 * index and calls selectTab. selectTab cancels any running animation, resets every tab to the
 * default height and animates the new tab up to the selected height; only an actual change is
 * passed to the listener. Each tab also gets a touch listener, and the view builds a gesture
 * detector, both constructed with this view.
 */
package com.tencent.qqlivekid.home;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.utils.ScreenUtils;
import com.tencent.qqlivekid.view.feedback.ClickReporter;

public class HomeTabView extends FrameLayout
        implements View.OnClickListener, TabSelectable
{
    TabSelectionListener tabListener;
    /**
     * Read once at class load and shared by every instance.
     */
    private static final int defaultIconSize = ScreenUtils.getDimensionPixelSize(R.dimen.home_icon_default);
    private static final int selectedIconSize = ScreenUtils.getDimensionPixelSize(R.dimen.home_icon_selected);
    private static int[] tabIds = {R.id.home_tab_0, R.id.home_tab_1, R.id.home_tab_2};
    /**
     * Starts at 0, so selectTab(0) on a fresh view returns false and starts no animation.
     */
    int selectedTab = 0;
    private View[] tabViews;
    private Animator currentAnimator;
    GestureDetector gestureDetector;

    public HomeTabView(Context context)
    {
        super(context);
        initView(context);
    }

    public HomeTabView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        initView(context);
    }

    public HomeTabView(Context context, AttributeSet attributeSet, int defStyle)
    {
        super(context, attributeSet, defStyle);
        initView(context);
    }


    private void initView(Context context)
    {
        setClipChildren(false);
        setClipToPadding(false);
        inflate(context, R.layout.layout_home_tab_view, this);
        // The gesture detector is created before the tab loop attaches touch listeners.
        initGestureDetector();
        int index = 0, count = tabIds.length;
        tabViews = new View[count];
        while (index < count)
        {
            View view = findViewById(tabIds[index]);
            view.setOnClickListener(this);
            // The index tag is how onClick maps a tab view back to its position.
            view.setTag(Integer.valueOf(index));
            view.setOnTouchListener(createTouchListener());
            tabViews[index] = view;
            index++;
        }
    }


    @Override
    public void setTabListener(TabSelectionListener mainTabListener)
    {
        tabListener = mainTabListener;
    }

    @Override
    public void onClick(View v)
    {
        ClickReporter.report();
        int position = ((Integer) v.getTag()).intValue();
        onTabChosen(position);
    }

    private void onTabChosen(int index)
    {
        // The listener is notified only when the selection actually changed, and a null listener
        // is tolerated; clicking the current tab does nothing.
        if ((selectTab(index)) && (tabListener != null))
        {
            tabListener.onTabSelected(index);
        }
    }


    private void resetTabHeights()
    {
        View[] views = tabViews;
        int count = views.length;
        int index = 0;
        while (index < count)
        {
            View view = views[index];
            view.getLayoutParams().height = defaultIconSize;
            index++;
        }
    }


    @Override
    public boolean selectTab(int tabIndex)
    {
        boolean changed = false;
        //检查选中项是否已经被选中，若是则不处理
        if (tabIndex != selectedTab) {
            //获取新选中的子
            View newSelectedTab = tabViews[tabIndex];
            //保存状态
            selectedTab = tabIndex;
            //检查现在是否有动画在进行，有则取消
            if (currentAnimator != null && currentAnimator.isRunning()) {
                // Cancelling the old animation stops two animators from driving tab heights at
                // once.
                currentAnimator.cancel();
            }
            //重置子view的高度
            resetTabHeights();
            //高度动画
            ValueAnimator animator = ValueAnimator.ofInt(defaultIconSize, selectedIconSize);
            TabAnimatorListener listener = new TabAnimatorListener(this, newSelectedTab);
            animator.addUpdateListener(listener);
            animator.setDuration(100);
            animator.start();
            //保存当前状态
            currentAnimator = animator;
            // True only when the index differs from the current selection.
            changed = true;
        }
        return changed;
    }

    private View.OnTouchListener createTouchListener()
    {
        return new TabTouchListener(this);
    }

    private void initGestureDetector()
    {
        TabGestureListener listener = new TabGestureListener(this);
        gestureDetector = new GestureDetector(getContext(), listener);
    }
}
