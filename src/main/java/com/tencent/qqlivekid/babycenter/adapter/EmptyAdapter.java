/*
 * Adapts a HomeAdapter list whose layout and texts depend on mType. When mType is 0, a
 * five-dimension chart takes adapter position 0, so the item count, data lookup and row sizing all
 * shift the real list by one. An item decoration, the attach hook and handleFiveChart together
 * size and offset the chart and title cells. onBindInnerViewHolder writes a message chosen by
 * mType into any cell that has a no_content_text view.
 */
package com.tencent.qqlivekid.babycenter.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.autosize.utils.AutoSizeUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.view.HistoryFiveDimensionView;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.home.HomeAdapter;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.home.view.HomeNoHistoryView;
import com.tencent.qqlivekid.home.view.HomeTitleView;
import com.tencent.qqlivekid.home.view.HomeViewHolder;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;

public class EmptyAdapter extends HomeAdapter {

    /**
     * View type returned only for position 0 when mType is 0; the decoration, holder creation and
     * attach hook all check for it.
     */
    private static final int VIEW_TYPE_FIVE_CHART = 1001;

    private int mType;

    public EmptyAdapter(@NonNull RecyclerView recyclerView, int type) {
        super(recyclerView);
        this.mType = type;
        // Negative offsets pull a cell into its neighbours' space by the title paddings. Type 14
        // cells also give up the right padding, the chart keeps a zero right offset, and every
        // other cell gets zero offsets.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                if (getInnerItemViewType(pos) == 14) {
                    outRect.right = -HomeStyle.MODULE_TITLE_PADDING_LEFT;
                    outRect.top = -HomeStyle.MODULE_TITLE_PADDING_TOP;
                    outRect.bottom = -HomeStyle.MODULE_TITLE_PADDING_BOTTOM;
                } else if (getInnerItemViewType(pos) == VIEW_TYPE_FIVE_CHART) {
                    outRect.right = 0;
                    outRect.top = -HomeStyle.MODULE_TITLE_PADDING_TOP;
                    outRect.bottom = -HomeStyle.MODULE_TITLE_PADDING_BOTTOM;
                } else {
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });
    }

    @Override
    public int getInnerItemCount() {
        // A null list counts as zero. With mType 0 one slot is added for the chart even when the
        // list is empty, so 3 items give 4 and none gives 1.
        int size = mDataList == null ? 0 : mDataList.size();
        if (mType == 0) {
            size += 1;
        }
        return size;
    }

    @Override
    protected String getModId() {
        // Only tabs 0 to 2 get their own id string. Any other mType, including 3 and 4, which
        // getTextByType does handle, yields an empty string.
        switch (mType) {
            case 0:
                return "history_猜你喜欢";
            case 1:
                return "download_猜你喜欢";
            case 2:
                return "favorite_猜你喜欢";
            default:
                return "";
        }
    }

    @Override
    public int getInnerItemViewType(int position) {
        // Only position 0 of tab 0 is the chart; every other position defers to HomeAdapter.
        if (mType == 0) {
            if (position == 0) {
                return VIEW_TYPE_FIVE_CHART;
            }
        }
        return super.getInnerItemViewType(position);
    }

    @Override
    public HomeData getDataAt(int index) {
        // Maps an adapter position to a list index. In tab 0, position 0 becomes -1 and yields
        // null because the chart has no HomeData, and position 3 reads index 2.
        if (mType == 0) {
            --index;
        }

        if (index < 0) {
            return null;
        }

        // Out-of-range indexes return null rather than throwing.
        if (mDataList.size() > 0 && index < mDataList.size()) {
            return mDataList.get(index);
        }

        return null;
    }

    @Override
    public boolean isEmpty() {
        return mDataList == null || mDataList.size() == 0;
    }

    public void setmType(int type) {
        // Changing the tab can add or remove the chart slot and changes the message text, so every
        // position is rebound.
        mType = type;
        notifyDataSetChanged();
    }

    @Override
    public boolean isSingleRow(int position) {
        // The chart always takes a row of its own. Later positions shift back by one, so in tab 0
        // position 1 reads mDataList.get(0). Positions outside the list are not single rows.
        if (mType == 0) {
            if (position == 0) {
                return true;
            }
            position = position - 1;
        }
        if (position >= 0 && position < mDataList.size()) {
            return mDataList.get(position).mSingleRow;
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 5) {
            return new HomeViewHolder(new HomeNoHistoryView(parent.getContext()));
        } else if (viewType == 14) {
            return new HomeViewHolder(new HomeTitleView(parent.getContext()));
        } else if (viewType == VIEW_TYPE_FIVE_CHART) {
            return new RecycleViewItemHolder(new HistoryFiveDimensionView(parent.getContext()));
        }
        return super.onCreateInnerViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Chart cells have their layout params rewritten instead of getting the inherited attach
        // handling.
        if (getInnerItemViewType(holder.getLayoutPosition()) == VIEW_TYPE_FIVE_CHART) {
            handleFiveChart(holder, mRecyclerView.getContext());
        } else {
            super.onViewAttachedToWindow(holder);
        }
    }

    /**
     * Shared with HistoryAdapter. Makes the cell span every column of a
     * StaggeredGridLayoutManager, fixes its width at 200dp with full height, and pulls it 5dp into
     * the cells above and below. With any other layout params it does nothing.
     */
    public static void handleFiveChart(@NonNull RecyclerView.ViewHolder holder, Context context) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams gridParams = ((StaggeredGridLayoutManager.LayoutParams) layoutParams);
            gridParams.setFullSpan(true);
            gridParams.width = AutoSizeUtils.dp2px(context, 200);
            gridParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            gridParams.topMargin = AutoSizeUtils.dp2px(context, -5);
            gridParams.bottomMargin = AutoSizeUtils.dp2px(context, -5);
        }
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In this adapter a RecycleViewItemHolder is only created for the chart, which needs no
        // binding here.
        if (holder instanceof RecycleViewItemHolder) {
            return;
        }
        super.onBindInnerViewHolder(holder, position);

        // Cells whose layout has no no_content_text view keep whatever the inherited bind set.
        TextView desc = ((HomeViewHolder) holder).itemView.findViewById(R.id.no_content_text);
        if (desc != null) {
            desc.setText(getTextByType());
        }
    }

    private int getTextByType() {
        // Maps the tab to its message string; tab 0 and any unknown mType fall back to no_history.
        switch (mType) {
            case 1:
                return R.string.no_download;
            case 2:
                return R.string.no_attent;
            case 3:
                return R.string.no_work;
            case 4:
                return R.string.no_bought;
            case 0:
            default:
                return R.string.no_history;
        }
    }
}
