/*
 * Shows experience products as a header plus one small cell per ModDataItem, reading the title,
 * images, action and pay status from each item's dataValueMap by key. It reuses QiaohuAdapter's
 * constructor, attach-time spanning and report plumbing, but keeps its own item list. For that
 * reason every inherited method that reads the parent's video list is overridden here. setData
 * flattens each ModData's dataItemList in order, and as in the parent, position p maps to item p -
 * 1.
 */
package com.tencent.qqlivekid.qiaohu.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.home.view.HomeHorView;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.DataValueItem;
import com.tencent.qqlivekid.protocol.jce.Image;
import com.tencent.qqlivekid.protocol.jce.ModData;
import com.tencent.qqlivekid.protocol.jce.ModDataItem;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.viewtool.CustomViewTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QiaohuExperienceAdapter extends QiaohuAdapter<ModData> {
    /**
     * Hides the parent's video list; setData here fills only this list, so the parent's copy stays
     * unset.
     */
    protected List<ModDataItem> mDataList;

    public QiaohuExperienceAdapter(@NonNull RecyclerView recyclerView) {
        // Type 2 is passed to the parent, but all three report id methods are overridden below.
        super(recyclerView, 2);
    }

    /**
     * Uses the same shift as the parent: position 0 and positions past the end return null.
     */
    private ModDataItem getDataAt(int position) {
        position = position - 1;
        if (!Utils.isEmpty(mDataList) && position >= 0 && position < mDataList.size()) {
            return mDataList.get(position);
        }

        return null;
    }

    @Override
    protected String getPageId() {
        return "page_tiger_tab_{体验商品}";
    }

    @Override
    protected String getModId() {
        return "other_product";
    }

    @Override
    protected String getChannelId() {
        return "106703";
    }

    @Override
    public int getInnerItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_SMALL;
    }

    @Override
    public int getInnerItemCount() {
        if (mDataList != null) {
            return mDataList.size() + 1;
        }

        return 0;
    }

    @Override
    protected Map<String, String> getReportData(int position) {
        ModDataItem data = getDataAt(position);
        // Report data is parsed from the action url; items without a map, or whose action value is
        // not an Action, report nothing.
        if (data != null && data.dataValueMap != null) {
            DataValueItem action = data.dataValueMap.get("bs_action_url");
            Object object = CustomViewTool.getValue(action);
            if (object instanceof Action) {
                return XQEDataParser.getReportMapFromAction(((Action) object).url);
            }
        }

        return null;
    }

    @Override
    public boolean isEmpty() {
        return Utils.isEmpty(mDataList);
    }

    @Override
    public void onBindInnerViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            return;
        }
        super.onBindInnerViewHolder(holder, position);
        ModDataItem data = getDataAt(position);
        View root = holder.itemView;
        HomeCellView view = root.findViewById(R.id.home_cell_view);
        // Each field is applied on its own: the image and the action are set only when their
        // values have the expected types.
        if (data != null && data.dataValueMap != null) {
            view.setTitle(String.valueOf(CustomViewTool.getValue(data.dataValueMap.get("bs_title"))));
            Object imageObject;
            // Cells created by this adapter are HomeHorView for every data position, so the
            // horizontal cover is the one normally read.
            if (root instanceof HomeHorView) {
                imageObject = CustomViewTool.getValue(data.dataValueMap.get("bs_cover_hor_img"));
            } else {
                imageObject = CustomViewTool.getValue(data.dataValueMap.get("bs_character_ver_img"));
            }
            if (imageObject instanceof Image) {
                view.setImage(((Image)imageObject).imageUrl, mRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.home_cell_pic_width_large));
            }
            Object actionObject = CustomViewTool.getValue(data.dataValueMap.get("bs_action_url"));
            if (actionObject instanceof Action) {
                view.setAction(((Action)actionObject).url);
            }
            // The pay status reaches the cell in its string form.
            view.showVipView(String.valueOf(CustomViewTool.getValue(data.dataValueMap.get("bs_pay_status"))));
        }
    }

    @Override
    public void setData(List<ModData> data) {
        mSrcList = new ArrayList<>();
        mSrcList.addAll(data);

        mBigPositions = new HashMap<>();
        List<ModDataItem> list = new ArrayList<>();
        for (ModData modData : data) {
            List<ModDataItem> temp = modData.dataItemList;
            if (temp != null) {
                if (temp.size() % 2 == 1) {
                    mBigPositions.put(list.size(), true);
                }
                list.addAll(temp);
            }
        }

        mDataList = list;
        notifyDataSetChanged2();
        doReport(mDataList, true);
    }
}
