/*
 * Adapts a theme-described dynamic list node into a RecyclerView-based view. It builds a
 * DynamicNode from JSON, sorts added child views into two DynamicCellMod registries
 * (ThemeVirtualView children versus all others), and inflates one of two layouts depending on
 * whether any virtual children were registered. Padding comes from colon-separated inset strings
 * scaled through mPosition, adjusted for cell spacing or inner insets, and layout managers are
 * built from the node's line count and direction. Most other methods forward to the inflated view
 * after a null check, casting it to ONARecyclerView, or first checking it is a
 * PullToRefreshRecyclerView for pull-to-refresh calls.
 */
package com.tencent.qqlivekid.theme.view.list;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.finger.share.layoutmanager.ScaleLayoutManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.KLayoutManager;
import com.tencent.qqlivekid.theme.property.LayoutProperty;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.modlist.subsdata.SubsData;
import com.tencent.qqlivekid.theme.view.virtual.DynamicNode;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.theme.viewmodel.CellsFilter;
import com.tencent.qqlivekid.theme.viewmodel.FilterItem;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;
import com.tencent.qqlivekid.view.pulltorefesh.PullToRefreshBase;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeDynamicView extends ThemeViewGroup {

    private static final String TAG = "ThemeDynamicView";
    /**
     * Registry of children that are ThemeVirtualView instances. Whether it is empty decides the
     * inflated layout in init and the padding path in applyProperty, and it also supplies the
     * inner line counts and inner insets.
     */
    private DynamicCellMod mVirtualMod = new DynamicCellMod();
    /**
     * Registry of every other non-null child, queried by id through getCellType and getCellView.
     */
    private DynamicCellMod mCellMod = new DynamicCellMod();
    /**
     * Height and width left over after the combined padding in initSingleListPadding. Zero means
     * not computed, and the getters then fall back to the full size.
     */
    private int mContentHeight;
    private int mContentWidth;

    public ThemeDynamicView(File file, ConcurrentHashMap<String, Set<ThemeView>> maps, ViewNode node,
                            boolean isRoot) {
        super(file, maps, node, isRoot);
    }

    public ThemeDynamicView(JSONObject object, File file, ConcurrentHashMap<String, Set<ThemeView>> maps) {
        super(object, file, maps);
    }

    /**
     * Parses the JSON into a DynamicNode, which later code casts mViewNode back to in order to
     * read cellLayout and subsData.
     */
    @Override
    protected ViewNode initViewNode(JSONObject object) {
        return new DynamicNode(object);
    }


    /**
     * Applies the header/footer layout parameters before adding the header, so the header is laid
     * out with them. Does nothing before the view is inflated.
     */
    public void addHeaderView(View headerView, StaggeredGridLayoutManager.LayoutParams headerViewLayoutParams, FrameLayout.LayoutParams headerViewLayoutParams2) {
        if (mView != null) {
            ((ONARecyclerView) mView).setHeaderFooterLayoutManager(headerViewLayoutParams, headerViewLayoutParams2);
            ((ONARecyclerView) mView).addHeaderView(headerView);
        }
    }

    public void addHeaderView(View headerView) {
        if (mView != null) {
            ((ONARecyclerView) mView).addHeaderView(headerView);
        }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (mView == null || listener == null)
            return;
        ((ONARecyclerView) mView).addOnScrollListener(listener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        if (mView == null)
            return;

        ((ONARecyclerView) mView).addItemDecoration(decoration);
    }

    /**
     * The child is handed to the parent first, then registered in exactly one registry by its
     * runtime type. A null child still goes to the parent but is never registered.
     */
    @Override
    public void addVirtualView(ThemeView view) {
        super.addVirtualView(view);
        if (view != null) {
            if (view instanceof ThemeVirtualView) {
                mVirtualMod.addData(view);
            } else
                mCellMod.addData(view);
        }
    }

    /**
     * Turns cellLayout.contentinsets, read as top:left:bottom:right, into view padding. A missing
     * node, cellLayout or inset string, or a count other than four parts, leaves the padding the
     * parent set.
     */
    @Override
    protected void applyProperty() {
        if (mViewNode == null)
            return;

        super.applyProperty();
        DynamicNode node = (DynamicNode) mViewNode;
        if (node.cellLayout == null)
            return;
        String contentInsets = node.cellLayout.contentinsets;
        if (TextUtils.isEmpty(contentInsets))
            return;
        String[] insets = contentInsets.split(":");
        if (insets.length != 4)
            return;
        int top = mPosition.getAdjustVerValue(insets[0]);
        int left = mPosition.getAdjustHorValue(insets[1]);
        int bottom = mPosition.getAdjustVerValue(insets[2]);
        int right = mPosition.getAdjustHorValue(insets[3]);
        //直接映射
        if (!mVirtualMod.isEmpty()) {
            mView.setPadding(left, top, right, bottom);
            return;
        }
        //调整间距
        if (isHorizontalScroll()) {
            String rowSpace = node.cellLayout.rowspace; //rowspace表示行
            int space = mPosition.getAdjustVerValue(rowSpace);
            int halfSpace = space / 2;
            top -= halfSpace;
            bottom -= halfSpace;
            LogService.d(TAG, "adjust padding vertical " + top + "," + bottom + "," + space);
        } else {
            String colSpace = node.cellLayout.colspace;
            int space = mPosition.getAdjustHorValue(colSpace);
            int halfSpace = space / 2;
            left -= halfSpace;
            right -= halfSpace;
            // A vertical list with more than one line also trims half the row spacing from top and
            // bottom; a single-line layout keeps its vertical insets.
            if (node.cellLayout.getLineCount() != 1) {
                String rowspace = node.cellLayout.rowspace; //rowspace表示行
                int rowspaceNum = mPosition.getAdjustHorValue(rowspace);
                rowspaceNum = rowspaceNum / 2;
                top -= rowspaceNum;
                bottom -= rowspaceNum;
            }
            LogService.d(TAG, "adjust padding horizontal " + left + "," + right + "," + space);
        }
        mView.setPadding(left, top, right, bottom);
    }

    /**
     * Hooks the snap helper to the inner recycler so scrolling snaps as the helper defines.
     * Ignored if either the helper or the view is null.
     */
    public void attachTo(SnapHelper snapHelper) {
        if (snapHelper == null || mView == null)
            return;

        snapHelper.attachToRecyclerView((ONARecyclerView) mView);
    }

    /**
     * Builds and installs a staggered grid manager from the node's line count and direction. Any
     * exception is printed and swallowed, so a failure here does not propagate to the caller.
     */
    public void config() {
        try {
            getLayoutManager(getLineCount(), getDirection());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deep-copies the node by writing it into a Parcel and reading a new DynamicNode back. The
     * data position must be rewound to 0 between write and read, or reading would start after the
     * written data. On failure the error is logged and mViewNode keeps its earlier value; the
     * parcel is recycled in every case.
     */
    @Override
    public void copyNode(ViewNode node) {
        Parcel parcel = null;
        try {

            parcel = Parcel.obtain();
            node.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            mViewNode = DynamicNode.CREATOR.createFromParcel(parcel);

        } catch (Exception e) {
            LogService.e(TAG, e);
        } finally {
            if (parcel != null)
                OaidMonitor.parcelRecycle(parcel);
        }
    }

    public RecyclerView.ViewHolder findViewHolderForAdapterPosition(
            int position) {
        if (mView == null)
            return null;
        RecyclerView.ViewHolder holder = ((ONARecyclerView) mView).findViewHolderForAdapterPosition(position);
        return holder;
    }

    public RecyclerView.Adapter getAdapter() {
        if (mView != null) {
            return ((ONARecyclerView) mView).getAdapter();
        }
        return null;
    }

    public CellLayout getCellLayout() {
        return mViewNode != null ? ((DynamicNode) mViewNode).cellLayout : null;
    }

    public int getCellType(String viewID) {
        return mCellMod.getViewType(viewID);
    }

    public ThemeView getCellView(String viewID) {
        return mCellMod.getView(viewID);
    }

    /**
     * Resolved through matcher; returns an empty string when the node or its subsData is missing,
     * as getCht does.
     */
    public String getChannelID() {
        if(mViewNode!=null && ((DynamicNode) mViewNode).subsData != null) {
            return matcher(((DynamicNode) mViewNode).subsData.channelid);
        }
        return "";
    }

    public String getCht() {
        if(mViewNode!=null && ((DynamicNode) mViewNode).subsData != null){
            String result = matcher(((DynamicNode) mViewNode).subsData.channeltype);
            LogService.d(TAG,"result "+ result);
            return result;
        }
        return "";
    }

    /**
     * Falls back to the full view height until initSingleListPadding has stored a nonzero content
     * height.
     */
    public int getContentHeight() {
        return mContentHeight == 0 ? getHeight() : mContentHeight;
    }

    public int getContentWidth() {
        return mContentWidth == 0 ? getWidth() : mContentWidth;
    }

    /**
     * Only the exact string "ver" yields VERTICAL; anything else, including an empty value, yields
     * HORIZONTAL. The early returns of 0 equal StaggeredGridLayoutManager.HORIZONTAL, so a node
     * without cellLayout is treated as horizontal too.
     */
    public int getDirection() {
        if (mViewNode == null)
            return 0;
        CellLayout cellLayout = ((DynamicNode) mViewNode).cellLayout;
        if (cellLayout == null)
            return 0;
        String direction = cellLayout.direction;
        if (!TextUtils.isEmpty(direction) && TextUtils.equals(direction, "ver")) {
            return StaggeredGridLayoutManager.VERTICAL;
        }
        return StaggeredGridLayoutManager.HORIZONTAL;
    }

    /**
     * Defaults to 1 when the node or its cellLayout is missing, the same fallback getLineCount
     * uses.
     */
    public int getGroupItemCount() {
        if (mViewNode == null)
            return 1;
        CellLayout cellLayout = ((DynamicNode) mViewNode).cellLayout;
        if (cellLayout == null)
            return 1;
        return cellLayout.getGroupItemCount();
    }

    @Override
    public int getHeight() {
        return super.getHeight();
    }

    /**
     * Delegates to the recycler's own scroll offset; returns 0 before inflation, as
     * getVerticalScrollOffset does.
     */
    public int getHorizontalScrollOffset() {
        if (mView == null)
            return 0;
        return ((ONARecyclerView) mView).computeHorizontalScrollOffset();
    }

    /**
     * Both line counts come from the virtual-child registry, not from the node's own cellLayout.
     */
    public int getInnerLineCount() {
        return mVirtualMod.getInnerLineCount();
    }

    public int getLCMLineCount() {
        return mVirtualMod.getLCMLineCount();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        if (mView != null) {
            return ((RecyclerView) mView).getLayoutManager();
        }
        return null;
    }

    /**
     * Creates a new manager on every call with gap handling disabled and installs it when the view
     * exists. It is returned even when the view is null, in which case it is never attached.
     */
    public KStaggeredGridLayoutManager getLayoutManager(int spanCount, int orientation) {
        KStaggeredGridLayoutManager mLayoutManager = new KStaggeredGridLayoutManager(spanCount, orientation);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        setStaggeredGridLayoutManager(mLayoutManager);
        return mLayoutManager;
    }

    /**
     * Builds a layout property from the node's position and auto-layout values only; returns null
     * before a node exists.
     */
    @Override
    protected LayoutProperty getLayoutProperty() {
        if (mViewNode == null)
            return null;

        LayoutProperty property = new LayoutProperty();
        property.setPositionX(mViewNode.positionX);
        property.setPositionY(mViewNode.positionY);
        property.setAutoLayout(mViewNode.autoLayout);
        return property;
    }

    public int getLineCount() {
        if (mViewNode == null)
            return 1;
        CellLayout cellLayout = ((DynamicNode) mViewNode).cellLayout;
        if (cellLayout == null)
            return 1;
        return cellLayout.getLineCount();
    }

    /**
     * Returns -1 when no subscription data is present.
     */
    public int getModNumber(String id) {
        if(mViewNode!=null && ((DynamicNode) mViewNode).subsData != null){
            return ((DynamicNode) mViewNode).subsData.getModDataNumber(id);
        }
        return -1;
    }

    /**
     * Defaults to "0" when there is no subscription data; showCacheData treats that value as
     * allowing the cache.
     */
    public String getNoCache() {
        if(mViewNode!=null && ((DynamicNode) mViewNode).subsData != null) {
            return ((DynamicNode) mViewNode).subsData.nocache;
        }
        return "0" ;
    }

    public RecyclerView getRefreshableView() {
        return mView != null ? (RecyclerView) mView : null;
    }

    public String getSubID(ViewData viewData) {
        if(mViewNode!=null && mViewNode.subFilter != null ){
            return mViewNode.subFilter.getSubID(viewData);
        }
        return "";
    }

    public FilterItem getSubItem(ViewData viewData) {
        if(mViewNode!=null && mViewNode.subFilter != null ){
            return mViewNode.subFilter.getSubItem(viewData);
        }
        return null;
    }

    /**
     * Returns the view-data map of the first list entry that is non-null and has mod data. Later
     * entries are not consulted, and null is returned when no entry qualifies.
     */
    public HashMap<String,ViewData> getTemplateDataMap(){
        if(mViewNode == null)
            return null;
        if(((DynamicNode)mViewNode).subsData == null)
            return null;
        List<SubsData.DatalistBean> datalistBeans = ((DynamicNode)mViewNode).subsData.getDatalist();
        if(datalistBeans == null)
            return null;
        for( SubsData.DatalistBean bean: datalistBeans){
            if(bean == null)
                continue;
            SubsData.DatalistBean.ModDataBean data =  bean.getModData();
            if(data!= null)
                return data.getViewDataMap();
        }
        return null;
    }

    public int getVerticalScrollOffset() {
        if (mView == null)
            return 0;
        return ((ONARecyclerView) mView).computeVerticalScrollOffset();
    }

    public int getVirtualType(String viewID) {
        return mVirtualMod.getViewType(viewID);
    }

    public ThemeView getVirtualView(String viewID) {
        return mVirtualMod.getView(viewID);
    }

    @Override
    public int getWidth() {
        return super.getWidth();
    }

    /**
     * The layout is chosen once, from whether virtual children are already registered.
     * addVirtualView calls made after init do not change which view was inflated.
     */
    @Override
    protected void init(Context context) {
        if (mVirtualMod.isEmpty())
            mView = LayoutInflater.from(context).inflate(R.layout.theme_dynamic_view, null);
        else
            mView = LayoutInflater.from(context).inflate(R.layout.theme_recycler_view, null);
    }

    /**
     * Same setup as config, but exceptions are left to propagate.
     */
    public void initLayoutManager() {
        KStaggeredGridLayoutManager mLayoutManager = new KStaggeredGridLayoutManager(getLineCount(), getDirection());
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        setStaggeredGridLayoutManager(mLayoutManager);
    }

    /**
     * Expects mViewNode to be set. Outer insets come from the node's own contentInsets and inner
     * insets from the virtual-child registry; both are read as top:left:bottom:right and scaled
     * through mPosition.
     */
    public void initSingleListPadding() {
        int paddingTop = 0;
        int paddingBottom = 0;
        int paddingLeft = 0;
        int paddingRight = 0;
        String conntentInset = mViewNode.contentInsets;

        if (!TextUtils.isEmpty(conntentInset)) {
            String[] insets = conntentInset.split(":");
            if (insets.length == 4) {
                paddingTop = mPosition.getAdjustVerValue(insets[0]);
                paddingLeft = mPosition.getAdjustHorValue(insets[1]);
                paddingBottom = mPosition.getAdjustVerValue(insets[2]);
                paddingRight = mPosition.getAdjustHorValue(insets[3]);
                LogService.d(TAG, "outer padding " + paddingLeft + "," + paddingTop + "," + paddingRight + "," + paddingBottom);
            }
        }

        conntentInset = mVirtualMod.getInnerContentInsets();
        // Padding and content size are applied only when the inner insets are valid. With only
        // outer insets present, the summed values are logged but never set on the view.
        if (!TextUtils.isEmpty(conntentInset)) {
            String[] insets = conntentInset.split(":");
            if (insets.length == 4) {
                paddingTop += mPosition.getAdjustVerValue(insets[0]);
                paddingLeft += mPosition.getAdjustHorValue(insets[1]);
                paddingBottom += mPosition.getAdjustVerValue(insets[2]);
                paddingRight += mPosition.getAdjustHorValue(insets[3]);
                LogService.d(TAG, "set padding " + paddingLeft + "," + paddingTop + "," + paddingRight + "," + paddingBottom);
                mView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                // For example, a height of 400 with outer top and bottom of 20 and inner ones of
                // 10 gives 30 + 30 padding and a content height of 340.
                mContentHeight = getHeight() - paddingTop - paddingBottom;
                mContentWidth = getWidth() - paddingLeft - paddingRight;
            }
        }
    }

    public boolean isHorizontalScroll() {
        int direction = getDirection();
        return direction == StaggeredGridLayoutManager.HORIZONTAL;
    }

    public void removeHeaderView(View headerView) {
        if (mView != null) {
            ((ONARecyclerView) mView).removeHeaderView(headerView);
        }
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (mView == null || listener == null)
            return;
        ((ONARecyclerView) mView).removeOnScrollListener(listener);
    }

    /**
     * Ends any header or footer refresh still in progress, then re-enables pulling. Does nothing
     * unless the view is a PullToRefreshRecyclerView.
     */
    public void resetListView() {
        if (mView == null || !(mView instanceof PullToRefreshRecyclerView))
            return;
        PullToRefreshRecyclerView view = (PullToRefreshRecyclerView) mView;
        if (view.isHeaderRefreshing() || view.isFooterRefreshing()) {
            view.onRefreshComplete();
        }
        view.setPullToRefreshEnabled(true);
    }

    public void scrollToPosition(int viewPosition) {
        if (mView != null) {
            ((ONARecyclerView) mView).scrollToPosition(viewPosition);
        }
    }

    public void setAdapter(RecyclerAdapter adapter) {
        if (mView != null) {
            ((ONARecyclerView) mView).setAdapter(adapter);
        }
    }

    /**
     * Toggles child clipping and clipping to padding together, so with clipping off, children can
     * draw into the padding area.
     */
    public void setClip(boolean isClip) {
        if (mView != null) {
            ((ONARecyclerView) mView).setClipChildren(isClip);
            ((ONARecyclerView) mView).setClipToPadding(isClip);
        }
    }

    /**
     * Besides changing the flag, requests focus on the recycler whether focusable is true or
     * false.
     */
    @Override
    public void setFocusableInTouchMode(boolean focusable) {
        ViewGroup view = (ONARecyclerView) mView;
        if (view == null)
            return;
        view.setFocusableInTouchMode(focusable);
        view.requestFocus();
    }

    public void setGridLayoutManager(GridLayoutManager layoutManager) {
        if (mView != null) {
            ((ONARecyclerView) mView).setGridLayoutManager(layoutManager);
        }
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        RecyclerView view = (ONARecyclerView) mView;
        if (view != null)
            view.setItemAnimator(animator);
    }

    public void setKidLayoutManager(KLayoutManager layoutManager) {
        if (mView != null) {
            ((ONARecyclerView) mView).setKidLayoutManager(layoutManager);
        }
    }

    public void setLinearLayoutManager(LinearLayoutManager layoutManager) {
        if (mView != null) {
            ((ONARecyclerView) mView).setLinearLayoutManager(layoutManager);
        }
    }


    /**
     * Only pull-to-refresh views accept the listener; other layouts silently ignore it, as they do
     * in setPullToRefreshEnabled.
     */
    public void setOnRefreshingListener(PullToRefreshBase.IRefreshingListener listener) {
        if (mView == null || !(mView instanceof PullToRefreshRecyclerView))
            return;
        ((PullToRefreshRecyclerView) mView).setOnRefreshingListener(listener);
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        if (mView != null) {
            mView.setOnTouchListener(listener);
        }
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        if (mView == null || !(mView instanceof PullToRefreshRecyclerView))
            return;
        ((PullToRefreshRecyclerView) mView).setPullToRefreshEnabled(enabled);
    }

    public void setScaleLayoutManager(ScaleLayoutManager scaleLayoutManager) {
        if (mView != null) {
            ((ONARecyclerView) mView).setScaleLayoutManager(scaleLayoutManager);
        }
    }

    /**
     * The common sink for every staggered manager built in this class; has no effect before
     * inflation.
     */
    public void setStaggeredGridLayoutManager(KStaggeredGridLayoutManager layoutManager) {
        if (mView != null) {
            ((ONARecyclerView) mView).setKStaggeredGridLayoutManager(layoutManager);
        }
    }

    /**
     * Also sets the remove animation duration to 0, so removals finish at once whenever this is
     * called. Assumes the current animator is a SimpleItemAnimator.
     */
    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        RecyclerView view = (ONARecyclerView) mView;
        if (view != null) {
            SimpleItemAnimator animator = (SimpleItemAnimator) view.getItemAnimator();
            if (animator != null) {
                animator.setSupportsChangeAnimations(supportsChangeAnimations);
                animator.setRemoveDuration(0);
            }
        }
    }

    /**
     * Returns true when the nocache value is empty or exactly "0"; any other value returns false.
     */
    public boolean showCacheData(){
        String isnocache = getNoCache();
        if(TextUtils.isEmpty(isnocache)){
            return true;
        }
        return TextUtils.equals(isnocache,"0");
    }

    public void smoothScrollToPosition(int viewPosition) {
        if (mView != null) {
            ((ONARecyclerView) mView).smoothScrollToPosition(viewPosition);
        }
    }

    /**
     * Halts any scroll in progress; does nothing before inflation.
     */
    public void stopScroll() {
        if (mView == null)
            return;
        ((ONARecyclerView) mView).stopScroll();
    }


}
