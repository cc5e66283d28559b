/*
 * Wraps a subclass's item list in a RecyclerView adapter that puts header views before the inner
 * items and footer views after them, mapping adapter positions to inner positions by subtracting
 * the header count. Header and footer positions get an empty FrameLayout holder, and the stored
 * view is moved into it on bind. Change notifications go through the methods ending in 2: when
 * canNotify finds the RecyclerView idle and not laying out, they notify at once, shifted by the
 * header count. Otherwise they queue a NotifyRunnableData in mNotifyList, which the scroll and
 * global layout listeners registered in the constructor drain in call order.
 */
package com.tencent.qqlivekid.view.onarecyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qmethod.pandoraex.monitor.ReflectMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.utils.QAPMUtil;
import com.tencent.qqlivekid.utils.ReflectUtil;
import com.tencent.qqlivekid.utils.Utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for header positions. onCreateViewHolder turns both 91 and 92 into an empty
     * FrameLayout holder, so a subclass's getInnerItemViewType returning either value would get
     * that wrapper instead of its own holder.
     */
    public static final int LOCAL_RECYCLER_HEADER_VIEW = 91;
    public static final int LOCAL_RECYCLER_FOOTER_VIEW = 92;

    public static final String TAG = "RecyclerAdapter";
    /**
     * Header views in display order: adapter position i below the header count binds
     * mHeaderView.get(i).
     */
    private ArrayList<View> mHeaderView = new ArrayList<>();
    private ArrayList<View> mFooterView = new ArrayList<>();
    protected RecyclerView mRecyclerView;

    /**
     * Applied to header wrappers on bind when non-null; footer wrappers keep the WRAP_CONTENT
     * params set at creation.
     */
    private StaggeredGridLayoutManager.LayoutParams mWrapperParams;
    /**
     * Used when adding a header or footer view to its wrapper; when null, the view is added as
     * WRAP_CONTENT in both directions.
     */
    private FrameLayout.LayoutParams mInnerParams;

    public RecyclerAdapter(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // With a null RecyclerView no listeners are registered and canNotify always returns false,
        // so every call ending in 2 queues and nothing drains the queue.
        if (mRecyclerView == null) return;
        // Resolved before the listeners are added, because both listeners call canNotify, which
        // reads mScrollMethod.
        initScrollMethod();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every state change, including the change to idle, which is the first
                // point after a scroll where canNotify can pass.
                if (!Utils.isEmpty(mNotifyList) && canNotify()) {
                    doNotifyAction();
                }
                // The drop-frame monitor under TAG runs for as long as the list is dragging or
                // settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    QAPMUtil.stopMonitorDropFrame(TAG);
                } else {
                    QAPMUtil.startMonitorDropFrame(TAG);
                }
            }
        });
        // Second flush point: a notification deferred because layout was being computed is sent
        // after the layout pass, even if no scroll ever happens.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!Utils.isEmpty(mNotifyList) && canNotify()) {
                doNotifyAction();
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Headers and footers share this bare wrapper. Its content is attached only in
        // onBindViewHolder, so a recycled wrapper can end up holding any header or footer.
        if (viewType == LOCAL_RECYCLER_HEADER_VIEW || viewType == LOCAL_RECYCLER_FOOTER_VIEW) {
            FrameLayout frameLayout = new FrameLayout(parent.getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            frameLayout.setLayoutParams(layoutParams);
            return new ExtraViewHolder(frameLayout);
        }
        // The subclass's holder keeps its view, but the itemView's layout params are replaced by
        // WRAP_CONTENT RecyclerView params.
        RecyclerView.ViewHolder viewHolder = onCreateInnerViewHolder(parent, viewType);
        if (viewHolder != null && viewHolder.itemView != null) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            viewHolder.itemView.setLayoutParams(layoutParams);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A negative position binds nothing but still reaches the event collector call at the end.
        if (position < 0) {
        } else {
            int headerViewsCount = getHeaderViewsCount();
            // Position bands, for example with 2 headers, 5 inner items and 1 footer: positions
            // 0–1 are headers, 2–6 are inner items bound as 0–4, and 7 is footer index 0.
            if (position < headerViewsCount) {
                if (holder instanceof ExtraViewHolder) {
                    View childView = mHeaderView.get(position);
                    ExtraViewHolder extraViewHolder = (ExtraViewHolder) holder;
                    extraViewHolder.setView(childView);
                    //使用StaggeredGridLayout时设置WrapperView的 mWrapperParams
                    if (mWrapperParams != null) {
                        // onBindHeaderView is only called in this branch, so subclasses are not
                        // told about header binds unless wrapper params were given.
                        extraViewHolder.itemView.setLayoutParams(mWrapperParams);
                        onBindHeaderView(position);
                    }
                }
            } else {
                int innerCount = getInnerItemCount();
                if (position < (headerViewsCount + innerCount)) {
                    onBindInnerViewHolder(holder, position - headerViewsCount);
                } else {
                    int footerViewsCount = getFooterViewsCount();
                    // Positions past the last footer bind nothing.
                    if (footerViewsCount > 0 && position < (headerViewsCount + innerCount + footerViewsCount)) {
                        if (holder instanceof ExtraViewHolder) {
                            ExtraViewHolder extraViewHolder = (ExtraViewHolder) holder;
                            extraViewHolder.setView(mFooterView.get(position - headerViewsCount - innerCount));
                        }
                    }
                }
            }
        }
        // Reports every bind, headers and footers included, using the adapter position rather than
        // the inner position.
        EventCollector.getInstance().onRecyclerBindViewHolder(holder, position, getItemId(position));
    }

    /**
     * Reflected handle to RecyclerView's isRunningLayoutOrScroll. It stays null if the lookup
     * fails, and canNotify then relies only on the public checks.
     */
    private Method mScrollMethod;

    private void initScrollMethod() {
        try {
            // Any failure here is swallowed and leaves mScrollMethod null.
            mScrollMethod = ReflectUtil.getMethod(mRecyclerView, "isRunningLayoutOrScroll", null);
        } catch (Throwable ex) {
            //ignore
        }
    }

    protected void onBindHeaderView(int position) {

    }

    /**
     * Allows notifying only when the RecyclerView exists, is not computing layout and is in the
     * idle scroll state. If the reflected method is also available, it must return false. An
     * exception from invoking it, including unboxing a null result, counts as allowed.
     */
    protected boolean canNotify() {
        if (mRecyclerView == null || mRecyclerView.isComputingLayout() || mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return false;
        }
        if (mScrollMethod == null) {
            return true;
        }
        try {
            boolean running = (Boolean) ReflectMonitor.invoke(mScrollMethod, mRecyclerView);
            return !running;
        } catch (Throwable e) {
            //ignore
        }
        return true;
    }

    public abstract RecyclerView.ViewHolder onCreateInnerViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindInnerViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    public abstract int getInnerItemViewType(int position);

    /**
     * The params are stored before the lists are replaced. Passing null for either param clears
     * it, so later binds fall back to the defaults.
     */
    public void setHeaderFooterViews(ArrayList<View> headerViews, ArrayList<View> footerViews, StaggeredGridLayoutManager.LayoutParams wrapperParams, FrameLayout.LayoutParams innerLayoutParams) {
        mWrapperParams = wrapperParams;
        mInnerParams = innerLayoutParams;
        setHeaderFooterViews(headerViews, footerViews);
    }

    /**
     * Copies the given contents into the internal lists, and a null argument empties that side. No
     * adapter notification is sent here, so the RecyclerView only sees the change after a later
     * notify call.
     */
    public void setHeaderFooterViews(ArrayList<View> headerViews, ArrayList<View> footerViews) {
        mHeaderView.clear();
        if (headerViews != null) {
            mHeaderView.addAll(headerViews);
        }
        mFooterView.clear();
        if (footerViews != null) {
            mFooterView.addAll(footerViews);
        }
    }

    public abstract int getInnerItemCount();

    public int getHeaderViewsCount() {
        return mHeaderView.size();
    }

    public int getFooterViewsCount() {
        return mFooterView.size();
    }

    /**
     * Removes the first matching entry. Like setHeaderFooterViews, it sends no notification.
     */
    public boolean removeHeader(View headerView) {
        if (headerView != null && mHeaderView.contains(headerView)) {
            mHeaderView.remove(headerView);
            return true;
        }
        return false;
    }

    public boolean removeFooter(View footView) {
        if (footView != null && mFooterView.contains(footView)) {
            mFooterView.remove(footView);
            return true;
        }
        return false;
    }


    @Override
    public final int getItemViewType(int position) {
        // Uses the same bands as onBindViewHolder. Negative or out-of-range positions give -1,
        // which onCreateViewHolder passes on to onCreateInnerViewHolder.
        if (position < 0) {
        } else {
            int headerViewsCount = getHeaderViewsCount();
            if (position < headerViewsCount) {
                return LOCAL_RECYCLER_HEADER_VIEW;
            }
            int innerCount = getInnerItemCount();
            if (position < (headerViewsCount + innerCount)) {
                return getInnerItemViewType(position - headerViewsCount);
            }
            int footerViewsCount = getFooterViewsCount();
            if (footerViewsCount > 0 && position < (headerViewsCount + innerCount + footerViewsCount)) {
                return LOCAL_RECYCLER_FOOTER_VIEW;
            }
        }
        return -1;
    }

    @Override
    public final int getItemCount() {
        // Headers and footers are shown only while there are inner items. For example, 2 headers,
        // 3 inner items and 1 footer give 6, but 2 headers with 0 inner items give 0.
        int count = getInnerItemCount();
        if (count == 0) {
            return 0;
        }
        count += getFooterViewsCount();
        count += getHeaderViewsCount();
        return count;
    }

    /**
     * 根据 viewHolder 获取去掉 header 之后的位置，viewHolder 为 null 时返回 -1
     */
    public int getInnerAdapterPosition(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder != null) {
            // For example, with 2 headers, a holder at adapter position 2 gives 0. Header holders
            // give negative results, and so does a holder whose getAdapterPosition returns
            // NO_POSITION (-1).
            return viewHolder.getAdapterPosition() - getHeaderViewsCount();
        }
        return -1;
    }

    /**
     * 包装 header / footer View 的 ViewHolder
     */
    class ExtraViewHolder extends RecyclerView.ViewHolder {

        /**
         * The FrameLayout built in onCreateViewHolder; setView keeps it to a single child.
         */
        public ViewGroup wrapperView;

        public ExtraViewHolder(ViewGroup wrapperView) {
            super(wrapperView);
            this.wrapperView = wrapperView;
        }

        /**
         * 把 childView 放入 wrapperView 中（先从原父容器移除）
         */
        public void setView(View childView) {
            if (wrapperView == null || childView == null) {
                return;
            }
            // Rebinding the view that is already attached is a no-op. Otherwise the view is
            // detached from its current parent first, because addView throws for a view that
            // already has one; this can empty another wrapper that was showing the same header.
            if (wrapperView.getChildAt(0) != childView) {
                if (childView.getParent() != null) {
                    ((ViewGroup) childView.getParent()).removeView(childView);
                }
                // Drops whatever header or footer an earlier bind put in this wrapper.
                wrapperView.removeAllViews();
                if (mInnerParams != null) {
                    wrapperView.addView(childView, mInnerParams);
                } else {
                    wrapperView.addView(childView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    /**
     * Empty hook called before a diff is applied or a full refresh replaces it; onDispatchUpdates
     * is called after.
     */
    public void onDispatchUpdatesTo() {
    }

    public void onDispatchUpdates() {
    }

    /**
     * Hook called before every notifyDataSetChanged issued by notifyDataSetChanged2, whether
     * immediate or queued.
     */
    public void onNotifyDataSetChanged() {
    }

    /**
     * Hook called only on the immediate path of notifyItemRangeRemoved2; queued removals skip it.
     */
    public void onNotifyItemRemoved() {
    }

    /**
     * Pending notifications in call order. It is filled only when canNotify fails and is emptied
     * by doNotifyAction.
     */
    private ArrayList<NotifyRunnableData> mNotifyList = new ArrayList<>();

    /**
     * fromPosition and itemCount hold inner positions without the header offset. The offset is
     * added at dispatch time, using the header count current then.
     */
    public class NotifyRunnableData {
        int notifyType = -1;
        int fromPosition = -1;
        int itemCount = -1;
        DiffUtil.DiffResult mResult;
    }

    public class NotifyType {
        public static final int NOTIFY_DATA_SET_CHANGE = 0;
        public static final int NOTIFY_ITEM_CHANGE_RANGE = 1;
        public static final int NOTIFY_ITEM_REMOVE_RANGE = 2;
        public static final int NOTIFY_ITEM_INSERTED_RANGE = 3;
        public static final int NOTIFY_DIFF_RESULT = 4;
    }

    /**
     * Queued with zero counts; the full-refresh case in doNotify ignores the positions.
     */
    public void notifyDataSetChanged2() {
        if (canNotify()) {
            onNotifyDataSetChanged();
            notifyDataSetChanged();
        } else {
            NotifyRunnableData runnableData = new NotifyRunnableData();
            runnableData.notifyType = NotifyType.NOTIFY_DATA_SET_CHANGE;
            runnableData.fromPosition = 0;
            runnableData.itemCount = 0;
            mNotifyList.add(runnableData);
        }
    }

    public final void notifyItemRangeRemoved2(int positionStart, int itemCount) {
        if (canNotify()) {
            onNotifyItemRemoved();
            // With 2 headers, removing inner items 3–4 notifies adapter positions 5–6.
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        } else {
            NotifyRunnableData runnableData = new NotifyRunnableData();
            runnableData.notifyType = NotifyType.NOTIFY_ITEM_REMOVE_RANGE;
            runnableData.fromPosition = positionStart;
            runnableData.itemCount = itemCount;
            mNotifyList.add(runnableData);
        }
    }

    public final void notifyItemRemoved2(int position) {
        notifyItemRangeRemoved2(position, 1);
    }

    public final void notifyItemRangeChanged2(int positionStart, int itemCount) {
        if (canNotify()) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        } else {
            NotifyRunnableData runnableData = new NotifyRunnableData();
            runnableData.notifyType = NotifyType.NOTIFY_ITEM_CHANGE_RANGE;
            runnableData.fromPosition = positionStart;
            runnableData.itemCount = itemCount;
            mNotifyList.add(runnableData);
        }
    }

    public final void notifyItemChanged2(int position) {
        notifyItemRangeChanged2(position, 1);
    }


    public final void notifyItemInserted2(int position) {
        notifyItemRangeInserted2(position, 1);
    }

    public final void notifyItemRangeInserted2(int positionStart, int itemCount) {
        if (canNotify()) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        } else {
            NotifyRunnableData runnableData = new NotifyRunnableData();
            runnableData.notifyType = NotifyType.NOTIFY_ITEM_INSERTED_RANGE;
            runnableData.fromPosition = positionStart;
            runnableData.itemCount = itemCount;
            mNotifyList.add(runnableData);
        }
    }

    /**
     * When notifying is allowed, the whole list is refreshed with notifyDataSetChanged between the
     * two hooks. diffResult is applied only when the call was queued.
     */
    public void dispatchUpdatesTo2(DiffUtil.DiffResult diffResult) {
        if (canNotify()) {
            onDispatchUpdatesTo();
            notifyDataSetChanged();
            onDispatchUpdates();
        } else {
            NotifyRunnableData runnableData = new NotifyRunnableData();
            runnableData.notifyType = NotifyType.NOTIFY_DIFF_RESULT;
            runnableData.mResult = diffResult;
            mNotifyList.add(runnableData);
        }
    }

    /**
     * The range cases drop entries with a negative start or a count that is not positive, so a
     * queued count of 0 notifies nothing.
     */
    private void doNotify(NotifyRunnableData runnableData) {
        switch (runnableData.notifyType) {
            case NotifyType.NOTIFY_ITEM_REMOVE_RANGE:
                if (runnableData.fromPosition >= 0 && runnableData.itemCount > 0) {
                    notifyItemRangeRemoved(runnableData.fromPosition + getHeaderViewsCount(), runnableData.itemCount);
                }
                break;
            case NotifyType.NOTIFY_ITEM_CHANGE_RANGE:
                if (runnableData.fromPosition >= 0 && runnableData.itemCount > 0) {
                    notifyItemRangeChanged(runnableData.fromPosition + getHeaderViewsCount(), runnableData.itemCount);
                }
                break;
            case NotifyType.NOTIFY_ITEM_INSERTED_RANGE:
                if (runnableData.fromPosition >= 0 && runnableData.itemCount > 0) {
                    notifyItemRangeInserted(runnableData.fromPosition + getHeaderViewsCount(), runnableData.itemCount);
                }
                break;
            case NotifyType.NOTIFY_DATA_SET_CHANGE:
                onNotifyDataSetChanged();
                notifyDataSetChanged();
                break;
            case NotifyType.NOTIFY_DIFF_RESULT:
                onDispatchUpdatesTo();
                if (runnableData.mResult != null) {
                    // DiffResult.dispatchUpdatesTo calls this adapter's notifyItem methods with
                    // the diff's positions as they are, without adding the header count.
                    runnableData.mResult.dispatchUpdatesTo(this);
                }
                onDispatchUpdates();
                break;
            default:
                break;
        }
    }

    /**
     * Runs entries in queue order and removes each one after it runs; null entries stay in the
     * list. canNotify is not checked again between entries, so once a flush starts, every queued
     * entry runs in that same pass.
     */
    private void doNotifyAction() {
        if (!Utils.isEmpty(mNotifyList)) {
            Iterator<NotifyRunnableData> iterator = mNotifyList.iterator();
            while (iterator.hasNext()) {
                NotifyRunnableData runnableData = iterator.next();
                if (runnableData != null) {
                    doNotify(runnableData);
                    iterator.remove();
                }
            }
        }
    }
}
