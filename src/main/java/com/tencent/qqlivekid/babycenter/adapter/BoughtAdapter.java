/*
 * Shows purchase orders (OrderInfo) in the baby-center grid. Each cell's title says whether
 * viewing is still allowed, worked out by comparing the current time text with the order's end
 * time. A sub-title row, made visible when the holder is created and filled on bind, carries the
 * order's display title. Paging goes through the model given to setModel, but only when that model
 * is a VipOrderListModel.
 */
package com.tencent.qqlivekid.babycenter.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.protocol.pb.vip_order_list.OrderInfo;
import com.tencent.qqlivekid.setting.BaseUploadHistoryUtil;
import com.tencent.qqlivekid.videodetail.model.VipOrderListModel;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.view.viewtool.CustomViewTool;

import java.util.Date;

public class BoughtAdapter extends BaseBabyCenterAdapter {

    public BoughtAdapter(PullToRefreshRecyclerView recyclerView) {
        super(recyclerView);
    }

    private CharSequence getSubTitle(OrderInfo item) {
        if (item == null) {
            return null;
        }

        return item.display_title;
    }

    @Override
    protected void doDelete(Object object) {

    }

    @Override
    protected String getActionUrl(Object object) {
        String actionUrl = null;
        if (object instanceof OrderInfo) {
            OrderInfo item = (OrderInfo) object;
            actionUrl = CustomViewTool.getActionUrl(item);
        }
        return actionUrl;
    }

    @Override
    protected String getImage(Object object) {
        String image = null;
        if (object instanceof OrderInfo) {
            OrderInfo item = (OrderInfo) object;
            image = item.new_pic_hz;
        }
        return image;
    }

    @Override
    protected String getModId() {
        return null;
    }

    @Override
    protected String getTitle(Object object) {
        String title = null;
        if (object instanceof OrderInfo) {
            OrderInfo data = (OrderInfo) object;
            // The comparison is on strings, so end_time follows time order only if it uses the
            // same layout as BaseUploadHistoryUtil.formatter. A non-empty end_time that sorts
            // after now gives the watch-until title. An empty or past one falls back to the begin
            // time with the expired wording, and with no begin time either the title stays null.
            String now = BaseUploadHistoryUtil.formatter.format(new Date());
            String endTime = data.end_time;
            if (!TextUtils.isEmpty(endTime) && now.compareTo(endTime) < 0) {
                title = endTime + " 前可观看";
            } else {
                String startTime = data.begin_time;
                if (!TextUtils.isEmpty(startTime)) {
                    title = startTime + " 购买已过期";
                }
            }
        }
        return title;
    }

    @Override
    protected int isVip(Object object) {
        int isVip = 0;
        if (object instanceof OrderInfo) {
            OrderInfo data = (OrderInfo) object;
            // pay_type serves as the VIP flag here; null leaves it at 0.
            Integer pay_type = data.pay_type;
            if (pay_type != null) {
                isVip = pay_type;
            }
        }
        return isVip;
    }

    @Override
    public void loadMore() {
        // Does nothing until setModel has supplied a VipOrderListModel.
        CommonPbModel model = mModel;
        if (model instanceof VipOrderListModel) {
            ((VipOrderListModel) model).loadMore();
        }
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindInnerViewHolder(holder, position);
        Object data = getDataAt(position);
        if (data instanceof OrderInfo) {
            View itemView = holder.itemView;
            CustomTextView subTitle = (CustomTextView) itemView.findViewById(R.id.sub_title);
            // Runs after the base bind, so the sub-title is set on top of the shared cell
            // contents.
            subTitle.setText(getSubTitle((OrderInfo) data));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateInnerViewHolder(parent, viewType);
        View itemView = holder.itemView;
        CustomTextView subTitle = (CustomTextView) itemView.findViewById(R.id.sub_title);
        subTitle.setVisibility(View.VISIBLE);
        CustomTextView title = (CustomTextView) itemView.findViewById(R.id.home_cell_title);
        // The title styling is applied once per created holder, so every recycled bought cell
        // keeps it without restyling on bind.
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        title.setTextColor(mContext.getResources().getColor(R.color.history_bought_title_color));
        return holder;
    }
}
