/*
 * RecyclerView that keeps its own lists of header and footer views and hands them to a
 * RecyclerAdapter along with its items. The generic setAdapter and setLayoutManager throw, so the
 * adapter must be a RecyclerAdapter and a layout manager must go through one of the typed setters.
 * The grid setter can also install a span lookup that makes headers and footers full width. Header
 * and footer changes are pushed to the adapter as they happen, or when the adapter is set later.
 * Exceptions from state restore and layout are caught and printed rather than thrown.
 */
package com.tencent.qqlivekid.view.onarecyclerview;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qqlivekid.finger.share.layoutmanager.ScaleLayoutManager;
import com.tencent.qqlivekid.theme.KLayoutManager;
import com.tencent.qqlivekid.videodetail.study.activity.CardLayoutManager;

import java.util.ArrayList;

public class ONARecyclerView extends RecyclerView {

    /**
     * Insertion order is display order, and these same list objects are passed to the adapter.
     */
    private ArrayList<View> mHeaderView = new ArrayList<>();
    private ArrayList<View> mFooterView = new ArrayList<>();
    private RecyclerAdapter mAdapter;
    /**
     * When non-null, the adapter receives the four-argument setHeaderFooterViews call with these
     * params. It must be set before setAdapter, or before the next header or footer change, to
     * take effect.
     */
    private StaggeredGridLayoutManager.LayoutParams mWrapperParams; // 瀑布流布局下的头尾布局参数
    private FrameLayout.LayoutParams mInnerParams;

    public ONARecyclerView(Context context) {
        super(context);
    }

    /**
     * Only this constructor turns off over-scroll effects.
     */
    public ONARecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public ONARecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A failure while restoring saved state is printed and swallowed.
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCardLayoutManager(CardLayoutManager layout){
        super.setLayoutManager(layout);
    }

    public void setScaleLayoutManager(ScaleLayoutManager layout){
        super.setLayoutManager(layout);
    }

    /**
     * 使用ONARecyclerView必须通过此方法
     * @param layoutManager
     */
    public void setGridLayoutManager(GridLayoutManager layoutManager) {
        setGridLayoutManager(layoutManager, null);
    }
    /**
     * 必须通过此方法
     * @param layoutManager
     */
    public void setGridLayoutManager(final GridLayoutManager layoutManager, final GridLayoutManager.SpanSizeLookup lookup) {
        // The wrapping lookup is installed only when both arguments are non-null; otherwise the
        // manager's existing lookup stays. Positions include headers. With span count 3, 2
        // headers, 5 items and 1 footer: positions 0–1 give 3, positions 2–6 give lookup(position
        // − 2), position 7 gives 3, and anything later gives 0.
        if (layoutManager != null && lookup != null) {
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position < 0) {
                        return 0;
                    }
                    int spanCount = layoutManager.getSpanCount();
                    // Read on every call, so headers added after setup are counted.
                    int headerCount = getHeaderViewsCount();
                    // show header
                    if (position < headerCount) {
                        return spanCount;
                    }
                    // With any other adapter type there is no inner item count, so only the header
                    // offset is removed.
                    if (getAdapter() instanceof RecyclerAdapter) {
                        int itemCount = ((RecyclerAdapter) getAdapter()).getInnerItemCount();
                        // showing item
                        if (position < itemCount + headerCount) {
                            return lookup.getSpanSize(position - headerCount);
                        }
                        // show footer
                        int footerCount = getFooterViewsCount();
                        if (footerCount > 0 && position < itemCount + footerCount + headerCount) {
                            return spanCount;
                        }

                        return 0;
                    }
                    return lookup.getSpanSize(position - headerCount);
                }
            });
        }

        super.setLayoutManager(layoutManager);
    }

    /**
     * 必须通过此方法
     * @param layoutManager LinearLayoutManager
     */
    public void setLinearLayoutManager(LinearLayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
    }

    /**
     * 必须通过此方法
     * @param layoutManager StaggerLayoutManager
     */
    public void setStaggeredGridLayoutManager(StaggeredGridLayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
    }

    public void setKStaggeredGridLayoutManager(KStaggeredGridLayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
    }

    public void setKidLayoutManager(KLayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
    }

    /**
     * 只是在瀑布流时设置头尾用
     * @param layoutParams StaggerLayoutParams
     * @param innerParams FrameLayout.LayoutParams
     */
    public void setHeaderFooterLayoutManager(StaggeredGridLayoutManager.LayoutParams layoutParams, FrameLayout.LayoutParams innerParams) {
        // Only stored here. The params reach the adapter on the next setAdapter, addHeaderView or
        // addFooterView call.
        mWrapperParams = layoutParams;
        mInnerParams = innerParams;
    }

    /**
     * Requires an adapter to be set, and returns whatever the adapter's getItemCount reports.
     */
    public int getCount() {
        return mAdapter.getItemCount();
    }

    public int getHeaderViewsCount() {
        return mHeaderView.size();
    }

    public int getFooterViewsCount() {
        return mFooterView.size();
    }

    /********************* header footer view ***************************/
    public void addHeaderView(View v) {
        if (v == null) {
            return;
        }

        // Removing first means that re-adding a view already present moves it to the end instead
        // of duplicating it.
        if (mHeaderView.contains(v)) {
            mHeaderView.remove(v);
        }

        mHeaderView.add(v);
        // Without an adapter, the change waits until setAdapter hands the lists over.
        if (mAdapter != null) {
            if (mWrapperParams != null) {
                mAdapter.setHeaderFooterViews(mHeaderView, mFooterView, mWrapperParams, mInnerParams);
            } else {
                mAdapter.setHeaderFooterViews(mHeaderView, mFooterView);
            }
            mAdapter.notifyDataSetChanged2();
        }
    }

    public void addFooterView(View v) {
        if (v == null) {
            return;
        }

        if (mFooterView.contains(v)) {
            mFooterView.remove(v);
        }

        mFooterView.add(v);
        if (mAdapter != null) {
            if (mWrapperParams != null) {
                mAdapter.setHeaderFooterViews(mHeaderView, mFooterView, mWrapperParams, mInnerParams);
            } else {
                mAdapter.setHeaderFooterViews(mHeaderView, mFooterView);
            }
            mAdapter.notifyDataSetChanged2();
        }
    }

    /**
     * The result reflects the adapter's removal only. With no adapter it is false, even though the
     * view is still taken out of the local list.
     */
    public boolean removeHeaderView(View v) {
        boolean result = false;
        if (v != null && mHeaderView.size() > 0) {
            if (mAdapter != null) {
                result = mAdapter.removeHeader(v);
                if (result) {
                    mAdapter.notifyDataSetChanged2();
                }
            }
            mHeaderView.remove(v);
        }
        return result;
    }

    public boolean removeFooterView(View v) {
        boolean result = false;
        if (v != null && mFooterView.size() > 0) {
            if (mAdapter != null) {
                result = mAdapter.removeFooter(v);
                if (result) {
                    mAdapter.notifyDataSetChanged2();
                }
            }
            mFooterView.remove(v);
        }
        return result;
    }

    /**
     * Overload of findViewById that tells whether a view with the same id exists among the
     * headers, the footers or this view's tree. Ids of 0 or below, such as View.NO_ID, always give
     * false.
     */
    public boolean findViewById(View viewFor) {
        if (viewFor == null || viewFor.getId() <= 0) {
            return false;
        }
        for (View v : mHeaderView) {
            if (v.getId() == viewFor.getId()) {
                return true;
            }
        }
        for (View v : mFooterView) {
            if (v.getId() == viewFor.getId()) {
                return true;
            }
        }
        if (super.findViewById(viewFor.getId()) != null) {
            return true;
        }
        return false;
    }

    /********************  boilerplate code ********************/
    @Override
    public void setAdapter(RecyclerView.Adapter adapter){
        // Rejects any adapter that is not a RecyclerAdapter. A call through a
        // RecyclerAdapter-typed reference resolves to the overload below instead.
        throw new UnsupportedOperationException("请继承使用RecyclerAdapter");
    }
    /**
     * The header and footer lists are handed over before super.setAdapter, so the first layout
     * already includes them. A null adapter is stored and passed on, which clears the current one.
     */
    public void setAdapter(RecyclerAdapter adapter) {
        if (adapter != null) {
            if (mWrapperParams != null) {
                adapter.setHeaderFooterViews(mHeaderView, mFooterView, mWrapperParams, mInnerParams);
            } else {
                adapter.setHeaderFooterViews(mHeaderView, mFooterView);
            }
        }
        mAdapter = adapter;
        super.setAdapter(adapter);
    }
    @Override
    public void setLayoutManager(LayoutManager layout){
        // The typed setters call super.setLayoutManager directly, so they bypass this override.
        throw new UnsupportedOperationException("请调用指明类型的setGridLayoutManager等");
    }
}
