/*
 * Shows CacheItemWrapper items as a single horizontal row, a one-span staggered grid inside a
 * pull-to-refresh recycler view. The view owns the item list and tracks the selected vid. focusVid
 * and setCurrentVid turn a vid into an index, ask the adapter to redraw the affected rows, then
 * scroll so the row is visible. Every list change goes through the adapter's "2" notify methods,
 * and all adapter use is skipped when no adapter was built.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheItemWrapper;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;

public class DetailsVerticalVideoListView extends RelativeLayout {
    /**
     * Positions here are adapter item positions. The scroll code adds the header count before
     * comparing them with visible positions.
     */
    ArrayList<CacheItemWrapper> items = new ArrayList<>();
    private PullToRefreshRecyclerView recyclerView;
    private ONARecyclerView contentView;
    private StaggeredGridLayoutManager layoutManager;
    private ListAdapter adapter;
    /**
     * The last focused position, with the header offset already added. The smooth-scroll branch
     * compares new targets with it to decide whether to jump first.
     */
    private int lastFocusIndex = 0;
    /**
     * How many positions away a smooth-scroll target may be before the list first jumps to within
     * this distance of it.
     */
    private int scrollThreshold = 5;
    boolean autoScroll = false;
    boolean clickable = false;

    private DetailsItemListener itemListener;

    public DetailsVerticalVideoListView(Context context) {
        super(context);
        initView();
    }

    public DetailsVerticalVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailsVerticalVideoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The adapter is built only when the refreshable view is non-null, so adapter may stay null.
     * GAP_HANDLING_NONE stops the layout manager from moving items to fill gaps.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ona_vertical_video_list_layout, this);
        FrameLayout emptylayout = new FrameLayout(getContext());
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recycler_listview);
        recyclerView.addEmptyLayout(emptylayout);
        contentView = (ONARecyclerView) recyclerView.getRefreshableView();
        layoutManager = new KStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        if (contentView != null) {
            contentView.applyLayoutManager(layoutManager);
            adapter = new ListAdapter(this, contentView);
            recyclerView.setAdapter(adapter);
        }
    }

    public void setItemListener(DetailsItemListener listener) {
        itemListener = listener;
    }

    /**
     * The selected vid. focusVid and setCurrentVid update it even when no item has that vid.
     */
    String currentVid;

    /**
     * A null on either side counts as different, even when both are null.
     */
    public boolean isVidDifferent(String vid) {
        if (currentVid == null || vid == null) return true;
        return !currentVid.equals(vid);
    }

    private void dispatchItemClick(int position, VideoDetailItemView view, CacheItemWrapper item) {
        if (item == null || itemListener == null)
            return;
        itemListener.onItemClick(position, view, item);
    }

    public void clearItems() {
        if (adapter != null) {
            adapter.notifyItemRangeRemoved2(0, items.size());
        }
    }

    public String getCurrentVid() {
        return currentVid;
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged2();
        }
    }

    /**
     * Copies the entries into the view's own list, so later changes to data do not reach it. A
     * null data throws from addAll.
     */
    public void setItems(ArrayList<CacheItemWrapper> data) {
        items.clear();
        items.addAll(data);
        refreshAdapter();
    }

    /**
     * Only the first match is removed. Its download state is set to -1 before removal, and the
     * loop stops right away so the shifted indices are never visited.
     */
    public void removeItemByVid(String vid) {
        CacheItemWrapper item;
        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            if (item != null && TextUtils.equals(item.getVid(), vid)) {
                item.setDownloadState(-1);
                items.remove(item);
                if (adapter != null) {
                    adapter.notifyItemRemoved2(i);
                }
                break;
            }
        }

    }

    public void setItemsClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void focusVid(String vid, boolean smoothScroll) {
        focusVid(currentVid, vid, smoothScroll);
    }

    public void focusVid(String oldVid, String newVid, boolean smoothScroll) {
        int index = updateSelection(oldVid, newVid);
        focusItem(index, smoothScroll);
    }

    /**
     * Sets currentVid before any early return. It redraws the row of oldVid and returns the row of
     * newVid, or 0 when newVid is absent. For example, with vids [a,b,c], old a and new c redraws
     * row 0 and returns 2; with new z, it redraws row 0 and returns 0.
     */
    private int updateSelection(String oldVid, String newVid) {
        int index = 0;
        currentVid = newVid;
        if (adapter == null || Utils.isEmpty(items)) {
            return index;
        }

        if (TextUtils.isEmpty(oldVid) && TextUtils.isEmpty(newVid))
            return index;

        int count = items.size();
        CacheItemWrapper item;
        VideoItemData videoItemData;
        boolean updateIndex = false;
        boolean updateOldIndex = false;

        for (int i = 0; i < count; i++) {
            item = items.get(i);
            if (item == null) {
                continue;
            }
            videoItemData = item.getVideoItemData();
            // Items with an empty vid never match either id.
            if (!TextUtils.isEmpty(videoItemData.vid)) {
                if (videoItemData.vid.equals(oldVid)) {
                    adapter.notifyItemChanged2(i);
                    updateOldIndex = true;
                }
                if (videoItemData.vid.equals(newVid)) {
                    index = i;
                    updateIndex = true;
                }
                if (updateOldIndex && updateIndex) {
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Unlike focusVid, a vid that is not found gives -1, so focusItem does nothing. The previously
     * selected row is not redrawn.
     */
    public void setCurrentVid(String vid) {
        currentVid = vid;
        int index = indexOfVid(currentVid);
        focusItem(index, false);
    }

    /**
     * Takes an item index, redraws that row, then shifts the index by the header count before
     * comparing it with the visible window of firstVisible to firstVisible + childCount.
     */
    private void focusItem(int position, boolean smoothScroll) {
        if (adapter == null || recyclerView == null || Utils.isEmpty(items))
            return;
        if (position < 0)
            return;
        adapter.notifyItemChanged2(position);
        int headerCount = recyclerView.getHeaderViewsCount();
        position += headerCount;
        int headFirstVisiableItem = recyclerView.getFirstVisiblePosition();
        int bodyCount = contentView.getChildCount();

        int firstVisableIndex = headFirstVisiableItem;

        Logger.d("DetailsVerticalVideoListView", "focusIndex=" + position
                + ",firstVisibleItem=" + firstVisableIndex + ",visibleItemCount=" + bodyCount);

        if (!smoothScroll) {
            lastFocusIndex = position;
            // Scrolls to the row before the target so a neighbour shows to its left. It does this
            // when nothing is laid out or the target lies before the last two visible slots. For
            // example, with no headers, first visible 3 and 6 children: target 5 is below 7, so
            // the list scrolls to 4; target 8 scrolls to 8.
            if (position - 1 >= 0 && (headFirstVisiableItem + bodyCount <= 0 || position < headFirstVisiableItem + bodyCount - 2)) {
                recyclerView.scrollToPosition(position - 1);
                Logger.d("DetailsVerticalVideoListView", "0------" + (position - 1));
            } else {
                recyclerView.scrollToPosition(position);
                Logger.d("DetailsVerticalVideoListView", "1------" + position);
            }

        } else {
            // Used to clamp jump targets; it counts items only, not headers.
            int last = items.size();
            // items strictly inside the visible range keep the current scroll and focus
            if (position >= 0 && (position <= headFirstVisiableItem || position >= headFirstVisiableItem + bodyCount - 1)) {
                // outside the visible range: jump close to the item first
                if (position < headFirstVisiableItem || position >= headFirstVisiableItem + bodyCount) {
                    // For a target far before the window, jump to target+5, then smooth-scroll
                    // back. For example, with first visible 20, 6 children and target 10, 15 > 10,
                    // so the list jumps to 15 and then glides to 10.
                    if (headFirstVisiableItem - scrollThreshold > position) {
                        int nextPosition = position + scrollThreshold;
                        if (nextPosition >= last) {
                            nextPosition = last - 1;
                        }
                        recyclerView.scrollToPosition(nextPosition);
                    } else if (headFirstVisiableItem + bodyCount + 5 <= position) {
                        int nextPosition = position - scrollThreshold;
                        if (nextPosition < 0) {
                            nextPosition = 0;
                        }
                        recyclerView.scrollToPosition(nextPosition);
                    } else if (lastFocusIndex + scrollThreshold < position) {
                        int nextPosition = position - scrollThreshold;
                        if (nextPosition < 0) {
                            nextPosition = 0;
                        }
                        recyclerView.scrollToPosition(nextPosition);
                    } else if (lastFocusIndex - scrollThreshold > position) {
                        int nextPosition = position + scrollThreshold;
                        if (nextPosition >= last) {
                            nextPosition = last - 1;
                        }
                        recyclerView.scrollToPosition(nextPosition);
                    }
                }
                lastFocusIndex = position;

                int lastOne = lastFocusIndex;
                if (lastFocusIndex - 1 < 0) {
                    lastOne = 0;
                }
                recyclerView.smoothScrollToPosition(lastOne);

            }
        }

    }

    /**
     * Returns {adapter position of the first child, that child's left edge in pixels}, or null
     * when no child is laid out. scrollToOffset accepts the same pair to restore the position.
     */
    public int[] getScrollPosition() {
        View curView;
        int firstViewTop;
        int firstViewIndex;
        contentView.computeHorizontalScrollExtent();
        curView = layoutManager.getChildAt(0);
        if (curView == null) {
            return null;
        }
        firstViewTop = curView.getLeft();
        firstViewIndex = layoutManager.getPosition(curView);
        return new int[]{firstViewIndex, firstViewTop};
    }

    /**
     * Puts item sorIndex at distance pixels from the start edge.
     */
    public void scrollToOffset(int sorIndex, int distance) {
        layoutManager.scrollToPositionWithOffset(sorIndex, distance);
    }

    /**
     * Returns the first match, or -1 for an empty vid, an empty list or no match.
     */
    private int indexOfVid(String vid) {
        if (TextUtils.isEmpty(vid) || Utils.isEmpty(items)) return -1;
        CacheItemWrapper item;
        int count = items.size();
        for (int i = 0; i < count; i++) {
            item = items.get(i);
            if (item != null && vid.equals(item.getVideoItemData().vid)) {
                return i;
            }
        }
        return -1;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The adapter is released but kept, so the field stays non-null after detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            adapter.release();
        }
    }
}
