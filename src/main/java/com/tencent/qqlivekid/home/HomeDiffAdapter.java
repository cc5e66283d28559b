/*
 * Adapter for the home RecyclerView. It holds the HomeData list, takes each item's view type from
 * HomeData.mType and binds the item to its ICellView. setDataSrc fills an empty list directly.
 * Otherwise it diffs the new list against the current one with HomeDiffCallback, keeps the new
 * list in mDiffSrc and passes the result to the base class's dispatchUpdatesTo2. The
 * onDispatchUpdatesTo override swaps mDataSrc to mDiffSrc, and onDispatchUpdates posts a
 * DispatchEvent. appendData adds later pages at the end.
 */
package com.tencent.qqlivekid.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.home.model.HomeHistoryData;
import com.tencent.qqlivekid.home.view.HomeViewHolder;
import com.tencent.qqlivekid.home.view.ICellView;
import com.tencent.qqlivekid.home.view.IModuleCallback;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeDiffAdapter extends HomeBaseAdapter {
    private static final String TAG = "HomeDiffAdapter";
    /**
     * New list of a pending diff, held until onDispatchUpdatesTo makes it mDataSrc.
     */
    private List<HomeData> mDiffSrc;
    private IModuleCallback mCallback;

    public HomeDiffAdapter(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
        mContext = recyclerView.getContext();
        mDataSrc = new ArrayList<>();
    }

    /**
     * The size is read before adding, so notifyItemInserted2 gets the first new position. For
     * example, 10 items plus 4 more gives 10. The notification is sent even when data is null.
     */
    public void appendData(List<HomeData> data) {
        int itemCount = mDataSrc.size();
        if (data != null) {
            mDataSrc.addAll(data);
        }
        notifyItemInserted2(itemCount);
    }

    /**
     * Returns null for positions at or beyond the size. Negative positions are not checked here.
     */
    public HomeData getDataAt(int position) {
        if (mDataSrc.size() > 0 && position < mDataSrc.size()) {
            return mDataSrc.get(position);
        }
        return null;
    }

    public int getDataCount() {
        return mDataSrc.size();
    }

    public List<HomeData> getDataList() {
        return mDataSrc;
    }

    @Override
    public int getInnerItemCount() {
        return mDataSrc.size();
    }

    @Override
    public int getInnerItemViewType(int position) {
        HomeData data = mDataSrc.get(position);
        return data.mType;
    }

    @Override
    protected Map<String, String> getReportData(int index) {
        HomeData cellData = getDataAt(index);
        return XQEDataParser.getReportDataFromHomeData(cellData, mContext);
    }

    @Override
    public boolean isEmpty() {
        return mDataSrc == null || mDataSrc.size() == 0;
    }

    /**
     * False when the list is empty or the position is out of range.
     */
    public boolean isHistoryData(int position) {
        if(isEmpty()) {
            return false;
        }
        HomeData homeData = getDataAt(position);
        return homeData != null && homeData instanceof HomeHistoryData;
    }

    /**
     * The item view is cast to ICellView, so every view that HomeViewHolder.getViewHolder creates
     * must implement it.
     */
    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindInnerViewHolder(holder, position);
        HomeViewHolder homeViewHolder = (HomeViewHolder) holder;
        ICellView view = (ICellView) homeViewHolder.itemView;
        view.setCallback(mCallback);
        HomeData homeData = mDataSrc.get(position);
        view.bindData(homeData);
    }

    @Override
    public void onNotifyDataSetChanged() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, final int viewType) {
        return HomeViewHolder.getViewHolder(mContext, viewType);
    }

    @Override
    public void onDispatchUpdates() {
        KidEventBus.post(new DispatchEvent());
    }

    @Override
    public void onDispatchUpdatesTo() {
        mDataSrc = mDiffSrc;
    }

    public void setCallback(IModuleCallback callback) {
        mCallback = callback;
    }

    /**
     * Reporting runs first, using the current showing state. On an empty adapter, the items are
     * copied into mDataSrc. Otherwise the list object itself becomes the data source after
     * dispatch, so the caller should not change it afterwards.
     */
    public void setDataSrc(List<HomeData> list) {
        doReport(list , isShowing());
        if (Utils.isEmpty(mDataSrc)) {
            mDataSrc.addAll(list);
            notifyDataSetChanged2();
        } else {
            HomeDiffCallback callback = new HomeDiffCallback(mDataSrc, list);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
            mDiffSrc = list;
            dispatchUpdatesTo2(result);
        }
    }
}
