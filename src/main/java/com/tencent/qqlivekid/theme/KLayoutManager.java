/*
 * Base RecyclerView layout manager driven by a table of precomputed item rectangles. Subclasses
 * fill mPositionArray in calculatePosition with a Rect per adapter position and attach the visible
 * children in onLayout. relayoutChildren runs onLayout and then recycles whatever is still
 * scrapped. The orientation decides which axis reports as scrollable, and the rect table is
 * cleared whenever the adapter's items change.
 */
package com.tencent.qqlivekid.theme;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.raft.log.LogService;

import java.util.List;

/**
 * 自定义的LayoutManager
 */

public class KLayoutManager extends RecyclerView.LayoutManager {
    private static final String TAG = "KLayoutManager";
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    protected boolean mCycle = false;                   ///< 是否循环布局.
    /**
     * An empty table makes relayoutChildren remove every view, so a subclass must fill it in
     * calculatePosition before relaying out.
     */
    protected SparseArray<Rect> mPositionArray;         ///< 存放pos与View位置的关系

    protected ThemeListAdapter mListAdapter;

    protected int mOrientation = HORIZONTAL;

    public KLayoutManager() {
        super();
        mPositionArray = new SparseArray<>();
    }

    public void enableCycle() {
        mCycle = true;
    }


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children default to wrap_content in both directions.
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public void setAdapter(ThemeListAdapter listAdapter) {
        mListAdapter = listAdapter;
    }

    /// 获取布局方向
    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public void onItemsChanged(@NonNull RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
        LogService.d(TAG, "on items changed and reset position array");
        // Cached rects describe the old items; until calculatePosition refills the table,
        // relayoutChildren drops all views.
        mPositionArray.clear();
    }

    /// 子类自定义布局位置
    protected void calculatePosition() {

    }

    /// 子类自定义布局位置
    protected void onLayout(RecyclerView.Recycler recycler) {

    }

    /// 整个区域的左边界
    protected int getContentLeft() {
        return 0;
    }

    /// 整个区域的右边界
    protected int getContentRight() {
        // The content area defaults to the whole layout manager; subclasses may override these
        // bounds to inset it.
        return getWidth();
    }

    /// 整个区域的上边界
    protected int getContentTop() {
        return 0;
    }

    /// 整个区域的下边界
    protected int getContentBottom() {
        return getHeight();
    }

    /**
     * Returns -1 for a null view or one without RecyclerView layout params, since getPosition
     * reads those params.
     */
    protected int getViewPosition(View view) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof RecyclerView.LayoutParams) {
                return getPosition(view);
            }
        }
        return -1;
    }

    /**
     * After onLayout, any view still in scrap was not reattached and is removed and recycled. The
     * loop runs from the end because recycling a scrapped view takes it out of the scrap list.
     */
    protected void recycleChildren(RecyclerView.Recycler recycler) {
        List<RecyclerView.ViewHolder> scrap = recycler.getScrapList();
        for (int i = scrap.size() - 1; i >= 0; --i) {
            RecyclerView.ViewHolder holder = scrap.get(i);
            LogService.d(TAG, "recycle children " + holder.getAdapterPosition());
            removeView(holder.itemView);
            recycler.recycleView(holder.itemView);
        }
    }


    /**
     * Callers must detach and scrap the attached views first, so that onLayout can reuse them and
     * recycleChildren can clear what is left.
     */
    protected void relayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0 || mPositionArray.size() == 0) {
            removeAndRecycleAllViews(recycler);
        } else {
            onLayout(recycler);
            recycleChildren(recycler);
        }
    }
}
