/*
 * Keeps the displayed HomeData rows in mDataSrc and shapes layout from per-item flags. Rows
 * flagged mSingleRow are stretched across every column of a staggered grid when attached. An item
 * whose mType equals 14 counts as a header position.
 */
package com.tencent.qqlivekid.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qqlivekid.home.model.HomeData;

import java.util.List;

public class HomeBaseAdapter extends BaseReportAdapter<HomeData> {
    protected List<HomeData> mDataSrc;

    public HomeBaseAdapter(@NonNull RecyclerView view) {
        super(view);
    }


    /**
     * Out-of-range positions return false rather than throwing.
     */
    public boolean isHeaderViewPosition(int position) {
        if (position < 0 || position >= this.mDataSrc.size()) return false;
        HomeData data = this.mDataSrc.get(position);
        return data.mType == 14;
    }

    /**
     * Out-of-range positions return false rather than throwing.
     */
    public boolean isSingleRow(int position) {
        if (position < 0 || position >= this.mDataSrc.size()) return false;
        HomeData data = this.mDataSrc.get(position);
        return data.mSingleRow;
    }

    /**
     * Always false here; HomeAdapter overrides it with a real check.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }


    /**
     * Uses the layout position to find the item. setFullSpan makes a single-row item take the full
     * width of a staggered grid. Other layout managers' params are left alone.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (isSingleRow(position)) {
            ViewGroup.LayoutParams itemLayoutParam = holder.itemView.getLayoutParams();
            if (itemLayoutParam != null && itemLayoutParam instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) itemLayoutParam).setFullSpan(true);
            }
        }
    }
}
