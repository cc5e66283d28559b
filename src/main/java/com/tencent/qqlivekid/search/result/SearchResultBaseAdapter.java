/*
 * Base for the search result grids. It holds the RecyclerView and the item list passed to setData,
 * derives the item count from that list, and leaves binding and the layout choice to subclasses.
 * It shifts the first two positions left: a decoration gives them a negative left offset of
 * home_cell_padding, and on attach their staggered-grid left margin is zeroed. Titles are rendered
 * as HTML with highlight and normal font prefixes, and reportClick sends a poster click event for
 * the search result page.
 */
package com.tencent.qqlivekid.search.result;

import android.graphics.Rect;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.search.SearchActivity;
import com.tencent.qqlivekid.search.smartbox.SearchSmartItemView;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;

import java.util.HashMap;
import java.util.List;

public abstract class SearchResultBaseAdapter<T> extends RecyclerAdapter {
    protected RecyclerView mRecyclerView;
    protected List<T> mList;

    public SearchResultBaseAdapter(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
        mRecyclerView = recyclerView;
        // Each adapter built on the same RecyclerView adds one more decoration.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // For example, with a home_cell_padding of 16px, positions 0 and 1 get a left
                // offset of -16 and every later position gets 0.
                if (position == 0 || position == 1) {
                    outRect.left = -parent.getResources().getDimensionPixelSize(R.dimen.home_cell_padding);
                } else {
                    outRect.left = 0;
                }
            }
        });
    }


    @Override
    public int getInnerItemCount() {
        // Until setData is called, or after it is called with null, the grid shows zero items.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getInnerItemViewType(int position) {
        // One view type for all items.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the root gets no parent-derived layout params. Clipping
        // is turned off so cell content can draw beyond its bounds.
        ViewGroup root = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).inflate(getLayoutRes(), null, false);
        root.setClipChildren(false);
        root.setClipToPadding(false);
        return new RecycleViewItemHolder(root);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Uses the layout position at attach time, so a recycled holder that lands on position 0
        // or 1 has its margin zeroed. Holders at other positions keep whatever margin they already
        // had.
        int position = holder.getLayoutPosition();
        if (position == 0 || position == 1) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).leftMargin = 0;
                holder.itemView.setLayoutParams(params);
            }
        }
    }

    protected abstract int getLayoutRes();

    protected Spanned processTitle(String title) {
        // dealTitle marks the highlighted words with the highlight font prefix and the rest with
        // the normal prefix, and Html.fromHtml turns the tags into colored spans.
        return Html.fromHtml(SearchSmartItemView.dealTitle(title, REPLACE_HIGHT_PREFIX, REPLACE_NORMAL_PREFIX));
    }

    private static final String REPLACE_HIGHT_PREFIX = "<font color=\"#FF950C\">";
    private static final String REPLACE_NORMAL_PREFIX = "<font color=\"#FFFFFF\">";


    /**
     * Keeps the caller's list reference rather than a copy and refreshes every item. Passing null
     * empties the grid.
     */
    public void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged2();
    }


    protected void reportClick(String moduleTitle, String xcid, String cid, String vid) {
        // Null ids, such as the null xcid from the listen and long video adapters, are stored as
        // null values, which HashMap allows.
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("module_title", moduleTitle);
        extraMap.put("xcid", xcid);
        extraMap.put("cid", cid);
        extraMap.put("vid", vid);
        SearchActivity.report("page_search_result", "clck", "poster", null, "search_result_video", extraMap);
    }
}
