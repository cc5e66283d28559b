/*
 * Hosts a themed list: its node is parsed as a ListNode, and the cell layout's content insets
 * become view padding that getWidth and getHeight then subtract. Every list operation (layout
 * manager, adapter, decorations, scroll and touch listeners, scrolling) is forwarded to the first
 * ThemeDynamicView child found by getDynamicView, and becomes a no-op or null when that child is
 * absent. Cell scroll callbacks are debounced through one shared runnable, which later tells each
 * attached KModView to handle the scroll. That runnable is removed again on detach and on destroy.
 * setListAdapter always installs the layout manager before it attaches the adapter.
 */
package com.tencent.qqlivekid.theme.view.list;

import android.graphics.Rect;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.finger.share.layoutmanager.ScaleLayoutManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.property.LayoutProperty;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.modlist.ICellScrollCallback;
import com.tencent.qqlivekid.theme.view.modlist.KModView;
import com.tencent.qqlivekid.theme.view.virtual.ListNode;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.videodetail.study.activity.CardLayoutManager;
import com.tencent.qqlivekid.videodetail.study.activity.ModItemDecoration;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeModListView extends ThemeFrameLayout implements ICellScrollCallback {

    private static final String TAG        = "ThemeModListView";
    /**
     * Type codes read by the private type-based setLayoutManager; the one-argument setListAdapter
     * defaults to LAYOUT_TYPE_STAGGEREDGRID.
     */
    public static final int     LAYOUT_TYPE_LINEAR = 1;
    public static final int     LAYOUT_TYPE_GRID = 2;
    public static final int     LAYOUT_TYPE_STAGGEREDGRID = 3;
    public static final int     LAYOUT_TYPE_FLOW = 4;
    public static final int     LAYOUT_TYPE_SCALE = 5;
    public static final int     LAYOUT_TYPE_CARD = 6;
    public static final int     LAYOUT_TYPE_VOICE = 7;


    /**
     * Pixel insets written only by applyProperty; they stay 0 unless contentinsets has exactly
     * four parts, and they shrink the sizes reported by getWidth and getHeight.
     */
    protected int       mPaddingLeft;
    protected int       mPaddingTop;
    protected int       mPaddingRight;
    protected int       mPaddingBottom;


    public ThemeModListView(File folderFile, ConcurrentHashMap<String, Set<ThemeView>> clickables,
                            ViewNode viewNode, boolean needSetRSX) {
        super(folderFile, clickables,viewNode, needSetRSX);
    }

    public ThemeModListView(JSONObject jsonObj, File folderFile, ConcurrentHashMap<String, Set<ThemeView>> clickables) {
        super(jsonObj, folderFile, clickables);
    }

    @Override
    protected ViewNode initViewNode(JSONObject jsonObj) {
        // applyProperty casts mViewNode to ListNode, so the node built here and the one copied in
        // copyNode must both be ListNode.
        return new ListNode(jsonObj);
    }

    /**
     * A single shared instance, so onCellScrolled can cancel an earlier post before reposting, and
     * detach and destroy can drop whatever is still pending.
     */
    private Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            handleScroll();
        }
    };

    /**
     * Walks indexes from 0 up to the adapter's item count and calls handleScroll on each attached
     * child that is a KModView; the null check skips any index with no attached child.
     */
    private void handleScroll() {
        RecyclerView.LayoutManager mLayoutManager = getLayoutManager();
        if (mLayoutManager == null) {
            return;
        }
        for (int i = 0; i < mLayoutManager.getItemCount(); i++) {
            View view = mLayoutManager.getChildAt(i);
            if (view != null && view instanceof KModView) {
                ((KModView)view).handleScroll();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        // Drops a pending debounced scroll so it does not run after the view has left the window.
        QQLiveKidApplication.removeCallbacks(mScrollRunnable);
    }

    @Override
    protected void applyProperty() {
        // Returns before super.applyProperty, so a view without a node gets no properties at all.
        if (mViewNode == null) {
            return;
        }
        super.applyProperty();
        CellLayout cellLayout = ((ListNode)mViewNode).cellLayout;
        if (cellLayout != null) {
            String contentinset = cellLayout.contentinsets;
            if (!TextUtils.isEmpty(contentinset)) {
                // insets are given as "top:left:bottom:right"
                String[] contentinsets = contentinset.split(":");
                // Any other part count leaves the padding untouched. For example, "10:20:30:40"
                // gives top from 10, left from 20, bottom from 30 and right from 40, each scaled
                // by mPosition's vertical or horizontal adjust method.
                if (contentinsets.length == 4) {
                    mPaddingLeft = mPosition.getAdjustHorValue(contentinsets[1]);
                    mPaddingTop = mPosition.getAdjustVerValue(contentinsets[0]);
                    mPaddingRight = mPosition.getAdjustHorValue(contentinsets[3]);
                    mPaddingBottom = mPosition.getAdjustVerValue(contentinsets[2]);
                    mView.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
                }
            }
        }
    }


    @Override
    public void copyNode(ViewNode node) {
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            node.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            mViewNode = ListNode.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            LogService.e(TAG, e);
        }finally {
            if (parcel != null) OaidMonitor.parcelRecycle(parcel);
        }
    }

    @Override
    protected LayoutProperty getLayoutProperty() {
        if (mViewNode == null) {
            return null;
        }

        LayoutProperty property = new LayoutProperty();
        property.setPositionX(mViewNode.positionX);
        property.setPositionY(mViewNode.positionY);
        property.setAutoLayout(mViewNode.autoLayout);
        return property;
    }

    @Override
    public void onCellScrolled() {
        QQLiveKidApplication.removeCallbacks(mScrollRunnable);
        QQLiveKidApplication.postDelayed(mScrollRunnable, 200L);
    }

    /**
     * Returns the first ThemeDynamicView among the sub-views, or null when there are no sub-views
     * or none of them is dynamic; every delegating method below depends on this lookup.
     */
    public ThemeDynamicView getDynamicView() {
        if (mSubViews == null) {
            return null;
        }
        for (ThemeView child : mSubViews) {
            if (child instanceof ThemeDynamicView) {
                return (ThemeDynamicView) child;
            }
        }
        return null;
    }

    public void setListAdapter(final ThemeListAdapter mAdapter) {
        setListAdapter(mAdapter, LAYOUT_TYPE_STAGGEREDGRID);
    }

    public void setListAdapter(final ThemeListAdapter mAdapter, int type) {
        // Defaults to clipping on and pull-to-refresh off.
        setListAdapter(mAdapter,type,true,false);
    }

    /**
     * Nothing is changed apart from clipping when the dynamic view or its refreshable view is
     * missing. Otherwise the layout manager is installed before the adapter null check, so a null
     * adapter still leaves a configured but empty list. setParams runs before setAdapter, so the
     * adapter has its parameters before the list first binds.
     */
    public void setListAdapter(final ThemeListAdapter mAdapter, int type, boolean bClip, boolean usePullLoadView) {
        setClip(bClip);
        final ThemeDynamicView themeDynamicView = getDynamicView();

        if (themeDynamicView == null) {
            LogService.d("ThemeModListView", "initSingleList() dynamic view is null");
            return;
        }

        ViewGroup refreshableView = themeDynamicView.getRefreshableView();
        if (refreshableView == null) {
            LogService.d("ThemeModListView", "initSingleList() refreshable view is null");
            return;
        }
        themeDynamicView.setPullToRefreshEnabled(usePullLoadView);
        themeDynamicView.setSupportsChangeAnimations(false);
        themeDynamicView.initSingleListPadding();
        setLayoutManager(themeDynamicView, type,mAdapter);
        if (mAdapter == null) {
            LogService.d("ThemeModListView", "initSingleList()  adapter is null");
            return;
        }
        mAdapter.setParams(themeDynamicView);

        themeDynamicView.setAdapter(mAdapter);


    }

    /**
     * Same sequence as the type-based overload, but it uses the caller's layout manager, always
     * clips and always turns pull-to-refresh off.
     */
    public void setListAdapter(final ThemeListAdapter mAdapter, RecyclerView.LayoutManager layoutManager) {
        setClip(true);
        final ThemeDynamicView themeDynamicView = getDynamicView();

        if (themeDynamicView == null) {
            LogService.d("ThemeModListView", "initSingleList() dynamic view is null");
            return;
        }

        ViewGroup refreshableView = themeDynamicView.getRefreshableView();
        if (refreshableView == null) {
            LogService.d("ThemeModListView", "initSingleList() refreshable view is null");
            return;
        }
        themeDynamicView.setPullToRefreshEnabled(false);
        themeDynamicView.setSupportsChangeAnimations(false);
        themeDynamicView.initSingleListPadding();
        setlayoutManager(themeDynamicView, layoutManager);
        if (mAdapter == null) {
            LogService.d("ThemeModListView", "initSingleList()  adapter is null");
            return;
        }
        mAdapter.setParams(themeDynamicView);

        themeDynamicView.setAdapter(mAdapter);


    }

    public RecyclerView.LayoutManager getLayoutManager() {
        ThemeDynamicView dynamicView = getDynamicView();
        if (dynamicView != null) {
            return dynamicView.getLayoutManager();
        }
        return null;
    }

    public RecyclerView getRefreshableView() {
        ThemeDynamicView dynamicView = getDynamicView();
        if (dynamicView != null) {
            return dynamicView.getRefreshableView();
        }
        return null;
    }

    public void scrollToPosition(int position) {
        ThemeDynamicView dynamicView = getDynamicView();
        if (dynamicView != null) {
            dynamicView.scrollToPosition(position);
        }
    }


    /**
     * GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it; in
     * the other order a grid would be installed as a linear manager. A StaggeredGridLayoutManager
     * is cast to KStaggeredGridLayoutManager, so callers must pass that subclass or the cast
     * throws. Any other manager type is ignored.
     */
    private void setlayoutManager(ThemeDynamicView themeDynamicView, RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            themeDynamicView.setGridLayoutManager((GridLayoutManager)layoutManager);
        } else if(layoutManager instanceof  LinearLayoutManager) {
            themeDynamicView.setLinearLayoutManager((LinearLayoutManager)layoutManager);
        } else if(layoutManager instanceof StaggeredGridLayoutManager) {
            themeDynamicView.setStaggeredGridLayoutManager((KStaggeredGridLayoutManager)layoutManager);
        } else if(layoutManager instanceof ScaleLayoutManager) {
            themeDynamicView.setScaleLayoutManager((ScaleLayoutManager)layoutManager);
        }
    }
    /**
     * A direction of 0 means horizontal and anything else vertical for the linear and grid
     * managers. The staggered grid is given the direction value directly as its orientation. For
     * example, an inner line count of 3 with direction 1 gives a vertical grid three spans wide.
     * LAYOUT_TYPE_FLOW leaves the current manager unchanged. The card manager receives the
     * adapter, which may be null at this point.
     */
    private void setLayoutManager(ThemeDynamicView themeDynamicView, int type, ThemeListAdapter adapter) {
        switch(type) {
            case LAYOUT_TYPE_LINEAR:
                LinearLayoutManager linearManager = new LinearLayoutManager(getContext());
                linearManager.setOrientation(themeDynamicView.getDirection() == 0 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
                themeDynamicView.setLinearLayoutManager(linearManager);
                break;
            case LAYOUT_TYPE_GRID:
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), themeDynamicView.getInnerLineCount());
                gridLayoutManager.setOrientation(themeDynamicView.getDirection() == 0 ? GridLayoutManager.HORIZONTAL : GridLayoutManager.VERTICAL);
                themeDynamicView.setGridLayoutManager(gridLayoutManager);
                break;
            case LAYOUT_TYPE_STAGGEREDGRID:
                final KStaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(themeDynamicView.getInnerLineCount(), themeDynamicView.getDirection());
                // No gap handling: the staggered grid does not reshuffle items to close gaps left
                // in its spans.
                layoutManager.setGapStrategy(KStaggeredGridLayoutManager.GAP_HANDLING_NONE);
                themeDynamicView.setStaggeredGridLayoutManager(layoutManager);
                break;
            case LAYOUT_TYPE_FLOW:
                break;
            case LAYOUT_TYPE_SCALE:
                themeDynamicView.setScaleLayoutManager(new ScaleLayoutManager(getContext(), 0));
                break;
            case LAYOUT_TYPE_CARD:
                CardLayoutManager cardLayoutManager = new CardLayoutManager();
                cardLayoutManager.setAdapter(adapter);
                themeDynamicView.setKidLayoutManager(cardLayoutManager);
                break;

        }
    }

    /**
     * Copies the refreshable view's current padding into the decoration's rect, or uses an
     * all-zero rect when there is no refreshable view. Each call adds another decoration, so
     * calling this twice stacks two of them.
     */
    public void setItemDecoration() {
        final ThemeDynamicView themeDynamicView = getDynamicView();

        if (themeDynamicView == null) {
            return;
        }

        ViewGroup refreshableView = themeDynamicView.getRefreshableView();
        Rect rect = new Rect();
        if(refreshableView!=null){
            rect.top = refreshableView.getPaddingTop();
            rect.left = refreshableView.getPaddingLeft();
            rect.right = refreshableView.getPaddingRight();
            rect.bottom = refreshableView.getPaddingBottom();
        }
        ModItemDecoration modItemDecoration = new ModItemDecoration(this);
        modItemDecoration.setRect(rect);
        addItemDecoration(modItemDecoration);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        ThemeDynamicView dynamicView = getDynamicView();
        if (dynamicView != null) {
            dynamicView.addItemDecoration(itemDecoration);
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        ThemeDynamicView dynamicView = getDynamicView();
        if (dynamicView != null) {
            dynamicView.addOnScrollListener(onScrollListener);
        }
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        ThemeDynamicView dynamicView = getDynamicView();
        if (dynamicView != null) {
            dynamicView.setOnTouchListener(listener);
        }
    }

    /**
     * Reports the content height, meaning position height minus the top and bottom insets; for
     * example, 300 with insets 10 and 30 gives 260. It returns 0 when there is no position.
     */
    @Override
    public int getHeight() {
        if (mPosition != null) {
            return mPosition.getHeight() - mPaddingTop - mPaddingBottom;
        }
        return 0;
    }


    @Override
    public int getWidth() {
        if (mPosition != null) {
            return mPosition.getWidth() - mPaddingRight - mPaddingLeft;
        }
        return 0;
    }

    @Override
    public void destroy() {
        super.destroy();
        QQLiveKidApplication.removeCallbacks(mScrollRunnable);
    }
}
