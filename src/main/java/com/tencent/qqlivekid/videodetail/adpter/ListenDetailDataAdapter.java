/*
 * Turns the detail adapter into an episode list with one header row placed before the items. Every
 * adapter position is offset by mHeaderCount: the item count adds it, getItem subtracts it, and
 * the view type separates header rows from content rows. The header shows the episode total.
 * Content rows show the title, a paid badge, and a purple highlight with a sound-wave animation on
 * the row whose data index equals mCurrentPosition. When the list uses a staggered grid, the
 * header is stretched across all columns once it is attached.
 */
package com.tencent.qqlivekid.videodetail.adpter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.autosize.AutoSizeConfig;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;

public class ListenDetailDataAdapter extends KidDetailDataAdapter {
    /**
     * View type ids that onCreateInnerViewHolder switches on to inflate either the header or an
     * episode row.
     */
    private final static int VIEW_TYPE_HEADER = 1;
    private final static int VIEW_TYPE_CONTENT = 2;

    /**
     * Number of rows ahead of the data. All translation between adapter positions and data indexes
     * subtracts this value.
     */
    private int mHeaderCount = 1;

    public ListenDetailDataAdapter(@NonNull RecyclerView recyclerView) {
        super(recyclerView, false);
    }

    private boolean isHeaderViewPosition(int position) {
        return position < mHeaderCount;
    }

    /**
     * Uses the parent count, which counts data items only. For example, 12 items gives "共12集".
     * With no items the header text from the layout stays as it is.
     */
    private void refreshHeader(CustomTextView textView) {
        int count = super.getInnerItemCount();
        if (count > 0) {
            textView.setText("共" + count + "集");
        }
    }

    @Override
    public int getInnerItemCount() {
        // The header is always counted. For example, 5 items give 6 positions, and a null list
        // still gives 1.
        return (mDataList != null ? mDataList.size() : 0) + mHeaderCount;
    }

    @Override
    public int getInnerItemViewType(int position) {

        if (position < mHeaderCount) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_CONTENT;
    }

    @Override
    public ViewData getItem(int position) {
        // Moves from adapter position to data index. Position 1 maps to item 0. Position 0 maps to
        // index -1, which the parent's bounds check turns into null.
        return super.getItem(position - mHeaderCount);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The parent's binding runs first for every row; the header and episode rows are then
        // filled here.
        super.onBindInnerViewHolder(holder, position);
        if (position < mHeaderCount) {
            refreshHeader((CustomTextView) holder.itemView.findViewById(R.id.info));
        } else {
            // Resolves to this class's ItemHolder, which onCreateInnerViewHolder creates for every
            // non-header row.
            ItemHolder bindingHolder = (ItemHolder) holder;
            if (bindingHolder.itemView != null) {
                TextView textView = bindingHolder.titleText;
                ViewData viewData = getItem(position);
                bindingHolder.itemView.setTag(R.id.item_tag_kay, viewData);

                // Passes the adapter position, not the data index. The parent's getPayStatus calls
                // the overridden getItem, which applies the header offset itself.
                int payStatus = getPayStatus(position);
                String title = viewData.getDataByKey("modDataItem.title");

                // Titles of non-free episodes get a fixed run of leading spaces. These are the
                // same rows on which showVipView may draw the badge.
                if (!PayManager.isFree(payStatus)) {
                    title = "         " + title;
                }

                textView.setText(title);
                // Converts to a data index before comparing. For example, adapter position 3 with
                // one header row is item 2, and it turns purple only when mCurrentPosition is 2.
                textView.setTextColor(Color.parseColor(position - mHeaderCount == mCurrentPosition ? "#A162D9" : "#777777"));
                TextView numberView = bindingHolder.numberText;
                // Because the header sits at position 0, the adapter position equals the 1-based
                // episode number. The view is hidden again further down.
                numberView.setText(String.valueOf(position));
                HomeCellView.showVipView(bindingHolder.vipIcon, payStatus);

                VBLottieAnimationView listeningView = bindingHolder.listeningIcon;
                // The animation resource is loaded only on the current row; other rows are just
                // hidden.
                listeningView.setVisibility(position - mHeaderCount == mCurrentPosition ? View.VISIBLE : View.GONE);
                if (position - mHeaderCount == mCurrentPosition) {
                    listeningView.setAnimation(R.raw.sound_wave);
                }
                numberView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == VIEW_TYPE_HEADER) {
            // Inflated without a parent. refreshHeader runs here and again on every bind, so the
            // count tracks later data changes.
            ViewGroup view = (ViewGroup)LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.listen_detail_list_header, null, false);
            refreshHeader((CustomTextView) view.findViewById(R.id.info));
            viewHolder = new RecycleViewItemHolder(view);
        } else {
            ViewGroup view = (ViewGroup)LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.listen_detail_item_view, null, false);
            view.setClipChildren(false);
            view.setClipToPadding(false);
            viewHolder = new ItemHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Uses the holder's layout position to spot the header. Full span applies only under
        // StaggeredGridLayoutManager; other layout managers are left unchanged.
        if (isHeaderViewPosition(holder.getLayoutPosition())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    public class ItemHolder extends RecycleViewItemHolder {
        VBLottieAnimationView listeningIcon;
        TextView numberText;
        TXImageView vipIcon;
        TextView titleText;

        public ItemHolder(View itemView) {
            super(itemView);
            listeningIcon = (VBLottieAnimationView) itemView.findViewById(R.id.image_listening);
            numberText = (TextView) itemView.findViewById(R.id.number);
            vipIcon = itemView.findViewById(R.id.image_vip);
            titleText = itemView.findViewById(R.id.title);
            // Tablet layouts limit episode titles to a single line.
            if (AutoSizeConfig.getInstance().isPad()) {
                titleText.setMaxLines(1);
            }
        }
    }
}
