/*
 * Binds topic content items to HomeCellView cells for a RecyclerAdapter that asks this class for
 * its inner item count, view holders and bindings. setData replaces the list and redraws
 * everything. Each bind sets the title, the cover image at the large cell width and the VIP badge.
 * When the item has an action string, the bind also adds a click listener that either opens the
 * pay filter screen or runs the action through ActionManager.
 */
package com.tencent.qqlivekid.topic.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.topic.protocol.ContentList;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;

import java.util.List;

public class TopicAdapterNew extends RecyclerAdapter {

    private RecyclerView mRecyclerView;

    private List<ContentList> mDataList;

    public TopicAdapterNew(RecyclerView recyclerView) {
        super(recyclerView);
        mRecyclerView = recyclerView;
    }

    public List<ContentList> getData() {
        return mDataList;
    }

    @Override
    public int getInnerItemCount() {
        // A list that has not been set yet counts as zero items.
        return mDataList == null ? 0 : mDataList.size();
    }

    public boolean isEmpty() {
        // Uses the base getItemCount rather than getInnerItemCount.
        return this.getItemCount() == 0;
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Becomes true only when the item has a pay status and PayManager says the VIP icon should
        // show for it.
        boolean vip = false;
        ContentList model = mDataList.get(position);
        View rootView = viewHolder.itemView;
        HomeCellView cellView = (HomeCellView)rootView.findViewById(R.id.home_cell_view);
        cellView.setTitle(model.getTitle());
        cellView.setImage(model.getCoverUrl(), mRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.home_cell_pic_width_large));
        if (model.getPayStatus() != null) {
            vip = PayManager.isNeedShowVIPIcon(model.getPayStatus());
        }
        // Called even when the pay status is null, so showVipView decides what a missing status
        // looks like.
        cellView.showVipView(model.getPayStatus());
        String actionUrl = model.getCmdJump();
        // Bare action parameters are wrapped into a jump-action URL
        if (!TextUtils.isEmpty(actionUrl) && !actionUrl.startsWith("qqlivekid://video.example/JumpAction")
                && !actionUrl.startsWith("txchild://video.example/")) {
            actionUrl = "qqlivekid://video.example/JumpAction?" + actionUrl;
        }
        // Items with no action string get no click listener from this bind.
        if (!TextUtils.isEmpty(actionUrl)) {
            final boolean finalVip = vip;
            final String finalActionUrl = actionUrl;
            cellView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // Non-VIP users who tap a VIP item whose action contains xitemid are sent to
                    // the pay filter screen instead of the action.
                    if (!LoginManager.getInstance().isVip() && finalVip && finalActionUrl.contains("xitemid")) {
                        PayFilterActivity.showFromGame(rootView.getContext(), finalActionUrl);
                    } else
                        ActionManager.doAction(finalActionUrl, rootView.getContext());
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    @Override
    public int getInnerItemViewType(int position) {
        // Every cell uses the single layout created in onCreateInnerViewHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent,
                                                          int viewType) {
        ViewGroup rootView = (ViewGroup)LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.home_cell_wl_hn,
                null, false);
        // With clipping off, child views such as badges can draw outside the cell's bounds.
        rootView.setClipChildren(false);
        rootView.setClipToPadding(false);
        RecycleViewItemHolder holder;
        holder = new RecycleViewItemHolder(rootView);
        return holder;
    }

    public void setData(List<ContentList> data) {
        // Keeps a reference to the caller's list rather than a copy, and rebinds every cell.
        mDataList = data;
        notifyDataSetChanged();
    }
}
