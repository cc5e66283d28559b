/*
 * Shows the recommendation list below the detail page from HomeData items, creating holders
 * through DetailViewHolder and binding each cell through ICellView. Data is kept twice: setDataSrc
 * and appendData write mDataList, and onNotifyDataSetChanged copies it into mDataSrc. mDataSrc
 * drives the item count, view types, binding and reporting. Report data adds a recommend_ module
 * id and picks the reportKey by item kind.
 */
package com.tencent.qqlivekid.videodetail.adpter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.home.BaseReportAdapter;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.home.model.HomeTitleData;
import com.tencent.qqlivekid.home.view.ICellView;
import com.tencent.qqlivekid.videodetail.view.DetailViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailRecommendAdapter extends BaseReportAdapter<HomeData> {
    /**
     * Copy of mDataList taken in onNotifyDataSetChanged; rows are displayed only from here.
     */
    private List<HomeData> mDataSrc;

    public DetailRecommendAdapter(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
        mContext = recyclerView.getContext();
        mDataSrc = new ArrayList<>();
    }

    public void appendData(List<HomeData> data) {
        // A refresh is triggered even when the input is null.
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged2();
    }

    public HomeData getDataAt(int index) {
        // Indexes past the end return null instead of throwing.
        if (mDataSrc.size() > 0 && index < mDataSrc.size()) {
            return mDataSrc.get(index);
        }
        return null;
    }

    public int getDataCount() {
        // Counts mDataList, not the mDataSrc copy used for display.
        return mDataList.size();
    }

    @Override
    public boolean isEmpty() {
        return mDataSrc == null || mDataSrc.size() == 0;
    }

    @Override
    public int getInnerItemViewType(int position) {
        return mDataSrc.get(position).mType;
    }

    @Override
    public int getInnerItemCount() {
        return mDataSrc.size();
    }

    public boolean isHeaderViewPosition(int position) {
        // A row is a header when its type is 14; positions outside the list are never headers.
        if (position >= 0 && position < mDataSrc.size()) {
            return mDataSrc.get(position).mType == 14;
        }
        return false;
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindInnerViewHolder(holder, position);
        DetailViewHolder itemHolder = (DetailViewHolder)holder;
        HomeData item = mDataSrc.get(position);
        ((ICellView)itemHolder.itemView).bindData(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        return DetailViewHolder.getViewHolder(mContext, viewType);
    }

    @Override
    protected Map<String, String> getReportData(int position) {
        // Example: a title item in module m gets mod_id and reportKey recommend_m, while any other
        // item in m gets reportKey poster. A null item returns the parser's map, or an empty one.
        HomeData item = getDataAt(position);
        Map<String, String> data = XQEDataParser.getReportDataFromHomeData(item, mContext);
        if (data == null) {
            data = new HashMap<>();
        }
        if (item == null) {
            return data;
        }
        String modeId = null;
        if (item.mModuleData != null && item.mModuleData.module_name != null) {
            modeId = LogStringUtil.newBuilderWithString("recommend_").append(item.mModuleData.module_name).toString();
            data.put("mod_id", modeId);
        }
        if (item instanceof HomeTitleData) {
            if (modeId != null) {
                data.put("reportKey", modeId);
            }
        } else {
            data.put("reportKey", "poster");
        }
        return data;
    }

    @Override
    public boolean isShowing() {
        return true;
    }

    @Override
    public void onNotifyDataSetChanged() {
        mDataSrc.clear();
        mDataSrc.addAll(mDataList);
    }

    public void setDataSrc(List<HomeData> data) {
        // Replaces the data through the base setData rather than writing mDataSrc directly.
        super.setData(data, true);
    }
}
