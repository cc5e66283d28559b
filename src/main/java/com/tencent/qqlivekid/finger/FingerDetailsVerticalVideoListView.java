/*
 * Shows cache items as a single horizontal row and keeps one focused vid scrolled into view. The
 * view owns its items list: setItems copies the caller's list, removeItem deletes by vid, and each
 * change is pushed to a RecyclerAdapterWrapper built over the recycler. Focus calls first go
 * through findFocusPosition, which records the new vid and refreshes the old and new rows. They
 * then go through moveFocus, which either jumps to the target or scrolls smoothly after an
 * optional jump to within scrollStep of it. The saved first-child position and left offset can
 * later be restored through the layout manager, and the adapter is released when the view
 * detaches.
 */
package com.tencent.qqlivekid.finger;

import android.content.Context;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.utils.StringUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.view.DetailViewListener;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;

public class FingerDetailsVerticalVideoListView extends RelativeLayout implements DetailViewListener {

    private com.tencent.qqlivekid.videodetail.action.DetailActionListener actionListener;
    private ONARecyclerView recyclerView;
    private PullToRefreshRecyclerView pullRefreshView;
    private StaggeredGridLayoutManager layoutManager;
    private RecyclerAdapterWrapper adapter;
    /**
     * Last adapter position (header offset included) that focus scrolled to; smooth moves compare
     * the new target against it.
     */
    private int lastFocusIndex = 0;
    /**
     * How many positions away from the target a pre-jump lands before the smooth scroll covers the
     * rest.
     */
    private int scrollStep = 5;
    /**
     * Set by findFocusPosition and updateFocus even when no item has this vid.
     */
    String focusVid;
    /**
     * setItems clears and refills this list instead of replacing it, so the instance never changes
     * and is never the caller's list.
     */
    ArrayList<FingerCacheItemWrapper> items = new ArrayList<>();
    boolean downloadMode = false;
    private ChangeCallback changeCallback;
    boolean editable = false;

    public FingerDetailsVerticalVideoListView(Context context) {
        super(context);
        initView();
    }

    public FingerDetailsVerticalVideoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FingerDetailsVerticalVideoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.ona_vertical_video_list_layout, this);
        pullRefreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recycler_listview);
        recyclerView = (ONARecyclerView) pullRefreshView.getRefreshableView();

        // One span with horizontal orientation makes the grid a single horizontal strip;
        // GAP_HANDLING_NONE keeps the layout manager from moving items around to close gaps.
        layoutManager = new KStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // If the recycler is null, adapter stays null and every method that checks adapter does
        // nothing.
        if (recyclerView != null) {
            recyclerView.setStaggeredGridLayoutManager(layoutManager);
            adapter = new RecyclerAdapterWrapper(this, recyclerView) ;
            pullRefreshView.setAdapter(adapter);
        }
    }

    public void setActionListener(com.tencent.qqlivekid.videodetail.action.DetailActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setChangeCallback(ChangeCallback changeCallback) {
        this.changeCallback = changeCallback;
    }

    public boolean isDifferentVid(String vid) {
        // Two null vids count as different, as does any null on either side.
        return (focusVid == null || vid == null || !focusVid.equals(vid));
    }

    private void dispatchChange(int operation, final ChangeSource sourceFrom, final FingerCacheItemWrapper data) {
        // A change with null data, or with no callback set, is dropped.
        if (data != null && changeCallback != null) {
            changeCallback.onChangeCallBack(operation, sourceFrom, data);
        }
    }


    public String getFocusVid() {
        return focusVid;
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged2();
        }
    }

    public void setItems(ArrayList<FingerCacheItemWrapper> items) {
        this.items.clear();
        // A null argument leaves the list empty; either way the whole list is then redrawn.
        if (items != null) {
            this.items.addAll(items);
        }
        refreshList();
    }

    public void removeItem(String vid) {
        // Only the first item with a matching vid is removed; its download state is set to -1
        // first, and the break is required because removal shifts every later index.
        for (int i = 0; i < items.size(); i++) {
            FingerCacheItemWrapper item = items.get(i);
            if (item != null && TextUtils.equals(item.getVid(), vid)) {
                item.updateDownloadState(-1);
                items.remove(item);
                if (adapter != null) {
                    adapter.notifyItemRemoved2(i);
                }
                break;
            }
        }
    }

    public void setEditable(boolean isEditable) {
        editable = isEditable;
    }

    @Override
    public void notifyItemChange(String vid, int updateFlag) {
        if (getAdapter() != null) {
            getAdapter().notifyItemChange(vid, updateFlag);
        }
    }

    public void refocus(final String vid) {
        // The current focus vid becomes the old vid, the scroll is smooth, and only the two
        // affected rows are refreshed.
        focusVid(focusVid, vid, true);
    }

    public void focusVid(String vid, boolean smooth) {
        // Unlike the three-argument form, this redraws the whole list before scrolling.
        focusVid(focusVid, vid, smooth, true);
    }

    public void focusVid(String oldVid, String newVid, boolean smooth) {
        focusVid(oldVid, newVid, smooth, false);
    }

    public void focusVid(String oldVid, String newVid, boolean smooth, boolean changeAll) {
        int index = findFocusPosition(oldVid, newVid);
        moveFocus(index, smooth, changeAll);
    }


    /**
     * Returns the index of newVid, or 0 when it is not found, so a missing vid scrolls to the
     * first item; e.g. vids [a,b,c,d] with old b and new d refresh rows 1 and 3 and return 3,
     * stopping once both are seen.
     */
    private int findFocusPosition(String oldVid, String newVid) {
        int index = 0;
        // Focus is recorded before the search, so it changes even when the list is empty or there
        // is no adapter.
        focusVid = newVid;
        if (adapter != null && !Utils.isEmpty(items) && (!TextUtils.isEmpty(oldVid) || !TextUtils.isEmpty(newVid))) {
            int len = items.size();
            boolean hasOld = false;
            boolean hasNew = false;
            for (int i = 0; i < len; i++) {
                FingerCacheItemWrapper item = items.get(i);
                if (TextUtils.equals(item.getVid(), oldVid)) {
                    adapter.notifyItemChanged2(i);
                    hasOld = true;
                    if (hasNew) {
                        return index;
                    }
                } else if (TextUtils.equals(item.getVid(), newVid)) {
                    adapter.notifyItemChanged2(i);
                    hasNew = true;
                    index = i;
                    if (hasOld) {
                        return index;
                    }
                }
            }

        }
        return index;
    }

    public void updateFocus(String vid) {
        focusVid = vid;
        // A vid that is not in the list gives -1, which moveFocus ignores, so nothing is refreshed
        // or scrolled.
        int index = indexOfVid(focusVid);
        moveFocus(index, false, false);
    }

    public void moveFocus(int index, boolean smooth, boolean changeAll) {
        if (adapter != null && pullRefreshView != null && !Utils.isEmpty(items) && index >= 0) {
            if (changeAll) {
                adapter.notifyDataSetChanged2();
            } else {
                adapter.notifyItemChanged2(index);
            }
            // Item index plus header count gives the adapter position that the scroll calls take.
            int focusIndex = index + pullRefreshView.getHeaderViewsCount();// 加上头布局的偏移
            int firstVisibleItem = pullRefreshView.getFirstVisiblePosition();
            int visibleItemCount = recyclerView.getChildCount();
            Logger.d("DetailsVerticalVideoListView", "focusIndex=" + focusIndex + ",firstVisibleItem=" + firstVisibleItem + ",visibleItemCount=" + visibleItemCount);
            int totalCount = items.size();
            // Jump mode scrolls one position before the target unless the target is at or past the
            // second-to-last visible slot; e.g. first visible 0 and 6 visible: target 3 scrolls to
            // 2, target 10 scrolls to 10.
            if (!smooth) {
                // 跳转的时候滚动多一位出来
                lastFocusIndex = focusIndex;
                if (focusIndex - 1 >= 0 && !(firstVisibleItem + visibleItemCount > 0 && focusIndex >= (firstVisibleItem + visibleItemCount - 2))) {
                    pullRefreshView.scrollToPosition(focusIndex - 1);
                    focusIndex--;
                    Logger.d("DetailsVerticalVideoListView", "0------" + focusIndex);
                } else {
                    pullRefreshView.scrollToPosition(focusIndex);
                    Logger.d("DetailsVerticalVideoListView", "1------" + focusIndex);
                }
            } else {
                // Smooth mode acts only when the target is at or before the first visible position
                // or at or after the last visible one.
                if (focusIndex >= 0 && (focusIndex <= firstVisibleItem || focusIndex >= firstVisibleItem + visibleItemCount - 1)) {
                    // A target fully outside the visible range is first jumped to within
                    // scrollStep of it; e.g. first visible 20, target 3, step 5: 20-5 > 3, so it
                    // jumps to 8 and then scrolls smoothly to 3.
                    if (focusIndex < firstVisibleItem || focusIndex >= firstVisibleItem + visibleItemCount) {
                        // 往前走
                        if (firstVisibleItem - scrollStep > focusIndex) {
                            int startIndex = focusIndex + scrollStep;
                            if (startIndex >= totalCount) {
                                startIndex = totalCount - 1;
                            }
                            pullRefreshView.scrollToPosition(startIndex);
                        } else if (firstVisibleItem + visibleItemCount + 5 <= focusIndex) {
                            int nextSelectionIndex = focusIndex - scrollStep;
                            if (nextSelectionIndex < 0) {
                                nextSelectionIndex = 0;
                            }
                            pullRefreshView.scrollToPosition(nextSelectionIndex);
                        } else if (lastFocusIndex + scrollStep < focusIndex) {
                            int nextSelectionIndex = focusIndex - scrollStep;
                            if (nextSelectionIndex < 0) {
                                nextSelectionIndex = 0;
                            }
                            pullRefreshView.scrollToPosition(nextSelectionIndex);
                        } else if (lastFocusIndex - scrollStep > focusIndex) {
                            int startIndex = focusIndex + scrollStep;
                            if (startIndex >= totalCount) {
                                startIndex = totalCount - 1;
                            }
                            pullRefreshView.scrollToPosition(startIndex);
                        }
                    }
                    lastFocusIndex = focusIndex;
                    // focusIndex is at least 0 here, so this scrolls smoothly to the target
                    // itself.
                    pullRefreshView.smoothScrollToPosition(lastFocusIndex -1 >= 0 ? lastFocusIndex : 0);
                }
            }

        }
    }

    /**
     * Returns {adapter position of the first child, that child's left edge} for
     * restoreScrollPosition, or null when no child is laid out.
     */
    public int[] saveScrollPosition() {
        // 获取可视的第一个view
        int firstVisibleItem = recyclerView.computeHorizontalScrollExtent();
        View topView = layoutManager.getChildAt(0);
        int top = 0;
        if (topView != null) {
            top = topView.getLeft();
            firstVisibleItem = layoutManager.getPosition(topView);
            return new int[]{firstVisibleItem,top};
        }

        return null;
    }

    public void restoreScrollPosition(int scrollPosition, int top) {
        // The saved left edge becomes the offset, putting the saved item back at the same
        // horizontal spot.
        layoutManager.scrollToPositionWithOffset(scrollPosition, top);
    }

    private int indexOfVid(String vid) {
        // Returns -1 for an empty vid, an empty list or no match, and skips null items.
        if (!TextUtils.isEmpty(vid) && !Utils.isEmpty(items)) {
            int len = items.size();
            for (int i = 0; i < len; i++) {
                FingerCacheItemWrapper item = items.get(i);
                if (item != null && TextUtils.equals(vid, item.getVid())) {
                    return i;
                }
            }
        }
        return -1;
    }


    public void setDownloadMode(boolean mode) {
        downloadMode = mode;
    }

    public RecyclerAdapterWrapper getAdapter() {
        return adapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            adapter.release();
        }
    }
}
