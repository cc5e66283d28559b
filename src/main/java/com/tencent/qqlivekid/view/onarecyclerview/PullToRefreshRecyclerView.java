/*
 * Adds pull-to-refresh on top of ONARecyclerView. When an adapter is set and refresh is enabled,
 * an over-scroll decorator is attached once, and its state changes start a header or footer
 * refresh on the registered listener. The header and footer refreshing flags stop repeated
 * callbacks until onRefreshComplete clears both. Orientation and the enable flag are read only
 * when the decorator is created, so they must be set before setAdapter. Horizontal scrollability
 * is delegated to layout managers that implement KPullToRefreshInterface.
 */
package com.tencent.qqlivekid.view.onarecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.home.view.KPullToRefreshInterface;
import com.tencent.qqlivekid.view.overscroll.IOverScrollDecor;
import com.tencent.qqlivekid.view.overscroll.IOverScrollStateListener;
import com.tencent.qqlivekid.view.overscroll.OverScrollDecoratorHelper;
import com.tencent.qqlivekid.view.pulltorefesh.PullToRefreshBase;

public class PullToRefreshRecyclerView extends ONARecyclerView {
    private PullToRefreshBase.IRefreshingListener mRefreshingListener;
    private boolean mHeaderRefreshing;
    private boolean mFooterRefreshing;
    private boolean mIsRefreshEnable = true;
    private IOverScrollDecor mHorizOverScrollEffect;
    /**
     * Passed to the decorator helper at setup. Later changes do not affect a decorator that
     * already exists.
     */
    private int mOrientation = 1;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){

    }

    private void initOverScroll() {
        try {
            // Created at most once. If setup throws, the field is reset to null so that a later
            // setAdapter can try again.
            if (mHorizOverScrollEffect == null) {
                mHorizOverScrollEffect = OverScrollDecoratorHelper.setUpOverScroll(this,
                        mOrientation);
                mHorizOverScrollEffect.setOverScrollStateListener(new IOverScrollStateListener() {

                    @Override
                    public void onOverScrollStateChange(IOverScrollDecor decor, int oldState,
                            int newState) {
                        // A change from state 1 to state 3 starts a header refresh, and from state
                        // 2 to state 3 a footer refresh. Each fires once until onRefreshComplete,
                        // and not at all without a listener. The enable flag is not checked here,
                        // so disabling refresh after setup does not stop the callbacks.
                        if (oldState == 1 && newState == 3) {
                            if (!mHeaderRefreshing && mRefreshingListener != null) {
                                mHeaderRefreshing = true;
                                mRefreshingListener.onHeaderRefreshing();
                            }
                        } else if (oldState == 2 && newState == 3) {
                            if (!mFooterRefreshing && mRefreshingListener != null) {
                                mFooterRefreshing = true;
                                mRefreshingListener.onFooterRefreshing();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            mHorizOverScrollEffect = null;
            e.printStackTrace();
        }
    }

    public RecyclerView getRefreshableView() {
        return this;
    }

    public void setPullToRefreshEnabled(boolean enable) {
        mIsRefreshEnable = enable;
    }

    public void onRefreshComplete() {
        // Clears both flags regardless of which refresh ran, re-arming both callbacks.
        mHeaderRefreshing = false;
        mFooterRefreshing = false;
    }

    public void setOnRefreshingListener(PullToRefreshBase.IRefreshingListener l) {
        mRefreshingListener = l;
    }

    public boolean isFooterRefreshing(){
        return mFooterRefreshing;
    }

    public boolean isHeaderRefreshing(){
        return mHeaderRefreshing;
    }

    public void setContentPadding(int left, int top, int right, int bottom){
        this.setPadding(left, top, right, bottom);
    }

    public void postSmoothScrollToPosition(final int position){
        // The scroll is deferred through the view's message queue instead of running immediately.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollToPosition(position);
            }
        });
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    @Override
    public void setAdapter(RecyclerAdapter adapter) {
        super.setAdapter(adapter);
        // The decorator is set up only here, after the adapter is in place.
        if (mIsRefreshEnable) {
            initOverScroll();
        }
    }

    @Override
    public void addOnScrollListener(OnScrollListener listener) {
        // Null listeners are dropped instead of being passed to RecyclerView.
        if (listener != null) {
            super.addOnScrollListener(listener);
        }
    }

    @Override
    public void removeOnScrollListener(OnScrollListener listener) {
        if (listener != null) {
            super.removeOnScrollListener(listener);
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        LayoutManager layout = getLayoutManager();
        // A layout manager implementing KPullToRefreshInterface decides horizontal scrollability;
        // otherwise RecyclerView's own check applies.
        if(layout != null && (layout instanceof  KPullToRefreshInterface)){
            return ((KPullToRefreshInterface)layout).canScrollHorizontally(direction);
        }
        return super.canScrollHorizontally(direction);
    }

    public int getFirstVisiblePosition(){
        // Child 0 is the first laid-out child. The result is -1 with no children, and
        // getChildAdapterPosition can also return RecyclerView.NO_POSITION (-1) for a child
        // without a position.
        if(getChildCount() > 0){
            View firstView = getChildAt(0);
            if(null != firstView){
                return getChildAdapterPosition(firstView);
            }
        }

        return -1;
    }

    public void destroy() {
    }

    public void setHeaderMode(int mode){
        // Mode 1 disables refresh and any other mode enables it. Like setPullToRefreshEnabled, it
        // matters only before setAdapter.
        mIsRefreshEnable = (mode != 1);
    }

    /**
     * An overload rather than an override of the throwing setLayoutManager. It is chosen when the
     * argument is statically a KStaggeredGridLayoutManager.
     */
    public void setLayoutManager(KStaggeredGridLayoutManager layout) {
        setKStaggeredGridLayoutManager(layout);
    }
}
