/*
 * Forwards scroll-state changes from a RecyclerView to a ThemeWorksActivity. Each time scrolling
 * settles to idle, the activity held through a weak reference is asked to handle the scroll event;
 * if that activity has already been collected, nothing happens.
 */
package com.tencent.qqlivekid.finger.work;

import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Weak, so this listener alone does not keep the activity reachable; get() may return null
     * once it is gone.
     */
    private WeakReference<ThemeWorksActivity> mRefrecne = null;
    final ThemeWorksActivity owner;
    public RecyclerScrollListener(ThemeWorksActivity recyclerDatalistFragment, ThemeWorksActivity themeWorkDetailActivity) {
        this.owner = recyclerDatalistFragment;
        mRefrecne = new WeakReference<>(themeWorkDetailActivity);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state is acted on, so the back-button check runs once per finished scroll
        // rather than on every frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE){
           ThemeWorksActivity listAdpater = mRefrecne.get();
            if (listAdpater != null) {
                listAdpater.handleScrollEvent();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);


    }
}
