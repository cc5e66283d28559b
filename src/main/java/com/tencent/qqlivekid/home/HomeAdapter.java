/*
 * Feeds HomeData items into a RecyclerView. New items are appended to the inherited mDataList.
 * onNotifyDataSetChanged copies that list into mDataSrc, which counts, view types, binding and
 * report data all read. Each view type maps to a holder from HomeViewHolder, and binding gives
 * each cell the shared IModuleCallback before its data.
 */
package com.tencent.qqlivekid.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.home.view.HomeViewHolder;
import com.tencent.qqlivekid.home.view.ICellView;
import com.tencent.qqlivekid.home.view.IModuleCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeAdapter extends HomeBaseAdapter {
    /**
     * Handed to every cell at bind time; null until setCallback is called.
     */
    private IModuleCallback mCallback;
    public HomeAdapter(@NonNull RecyclerView view) {
        super(view);
        mContext = view.getContext();
        // Starts empty, so counts and lookups before the first copy see zero items.
        mDataSrc = new ArrayList<>();
    }


    /**
     * A null list adds nothing, but the change notice still fires.
     */
    public void appendData(List<HomeData> data) {
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged2();
    }

    @Override
    protected Map<String, String> getReportData(int position) {
        return XQEDataParser.getReportDataFromHomeData(getDataAt(position), mContext);
    }

    /**
     * True when mDataSrc is null or has no items.
     */
    @Override
    public boolean isEmpty() {
        if (mDataSrc == null) {
            return true;
        } else if (mDataSrc.size() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public int getInnerItemCount() {
        return this.mDataSrc.size();
    }

    /**
     * The item's mType is returned as the view type and later passed to
     * HomeViewHolder.getViewHolder.
     */
    @Override
    public int getInnerItemViewType(int position) {
        HomeData data = getDataAt(position);
        return data.mType;
    }

    /**
     * The callback is set before bindData so the cell already has it while binding.
     */
    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindInnerViewHolder(holder, position);
        HomeViewHolder cellView = (HomeViewHolder)holder;
        ((ICellView)cellView.itemView).setCallback(mCallback);
        HomeData data = getDataAt(position);
        ((ICellView)cellView.itemView).bindData(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        return HomeViewHolder.getViewHolder(mContext, viewType);
    }

    /**
     * Returns null when mDataSrc is empty or position is at or past its size.
     */
    public HomeData getDataAt(int position) {
        if ((this.mDataSrc.size() > 0) && (position < this.mDataSrc.size())) {
            return this.mDataSrc.get(position);
        }
        return null;
    }

    public void setCallback(IModuleCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Passes the current showing state along with the data to setData.
     */
    public void setDataSrc(List<HomeData> data) {
        super.setData(data, isShowing());
    }

    /**
     * Counts mDataList, which can differ from the displayed mDataSrc until onNotifyDataSetChanged
     * copies it.
     */
    public int getDataCount() {
        return mDataList.size();
    }

    public List<HomeData> getDataList() {
        return mDataList;
    }

    /**
     * Replaces mDataSrc wholesale with mDataList's contents, so the displayed list matches the
     * source list in order.
     */
    @Override
    public void onNotifyDataSetChanged() {
        this.mDataSrc.clear();
        this.mDataSrc.addAll(mDataList);
    }
}
