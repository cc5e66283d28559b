/*
 * Pages a list of animation stars into a RecyclerView eight at a time and tracks which ones the
 * user has picked. The page index offsets every position, so getItemCount and onBindViewHolder
 * both read the slice that starts at page times eight. nextPage advances that page and wraps to
 * zero. Selection lives in a separate list that spans all pages. Tapping a cell's image or check
 * mark toggles membership there and tells the listener whether the selection is now empty.
 */
package com.tencent.qqlivekid.fivedimension.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.adapter.BaseBabyCenterAdapter;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.AnimationStarsInfo;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.onarecyclerview.RecycleViewItemHolder;

import java.util.ArrayList;
import java.util.List;

public class IpSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This list is held by reference, not copied. setAllInfo must run before binding, because it
     * also creates the selection list.
     */
    private List<AnimationStarsInfo> mAllInfoList;
    private List<AnimationStarsInfo> mSelectedInfoList;
    private BaseBabyCenterAdapter.OnDataChangeListener mOnDataChangeListener;
    private RecyclerView mRecyclerView;
    /**
     * A zero-based page index; page p covers items p*8 through p*8+7.
     */
    private int mPage = 0;

    public IpSelectAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is inflated without a parent and with clipping off, so its content may draw
        // outside its bounds.
        ViewGroup view = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.cell_select_ip,
                null);
        view.setClipChildren(false);
        view.setClipToPadding(false);
        return new RecycleViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position is relative to the current page: on page 1, position 3 reads item 11.
        final AnimationStarsInfo data = mAllInfoList.get(mPage * 8 + position);
        View view = holder.itemView;
        // contains uses equals, so a star counts as picked when an equal element is in the
        // selection, whichever page it was picked on.
        boolean selected = mSelectedInfoList.contains(data);
        TXImageView image = view.findViewById(R.id.image);
        image.setImageURI(data.animation_stars_pic);
        final TXImageView select = view.findViewById(R.id.select);
        select.setSelected(selected);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // The check mark's own selected state decides add or remove, which keeps it and
                // the list in step; the image listener below does the same toggle.
                if (select.isSelected()) {
                    mSelectedInfoList.remove(data);
                    select.setSelected(false);
                } else {
                    mSelectedInfoList.add(data);
                    select.setSelected(true);
                }
                if (mOnDataChangeListener != null) {
                    // Passes true when the last pick has just been removed.
                    mOnDataChangeListener.onDataChange(mSelectedInfoList.isEmpty());
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (select.isSelected()) {
                    mSelectedInfoList.remove(data);
                    select.setSelected(false);
                } else {
                    mSelectedInfoList.add(data);
                    select.setSelected(true);
                }
                if (mOnDataChangeListener != null) {
                    mOnDataChangeListener.onDataChange(mSelectedInfoList.isEmpty());
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        CustomTextView title = view.findViewById(R.id.title);
        title.setText(data.animation_stars_name);
        EventCollector.getInstance().onRecyclerBindViewHolder(holder,position,getItemId(position));
    }

    @Override
    public int getItemCount() {
        if (mAllInfoList == null) {
            return 0;
        }
        // The page is capped at eight: with 19 stars, pages 0 and 1 hold 8 each and page 2 holds
        // 19 - 16 = 3.
        if (mAllInfoList.size() - mPage * 8 > 8) {
            return 8;
        }
        return mAllInfoList.size() - mPage * 8;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setAllInfo(List<AnimationStarsInfo> allInfoList) {
        mAllInfoList = allInfoList;
        // Any existing selection is kept; an empty one is created only on first use.
        if (mSelectedInfoList == null) {
            mSelectedInfoList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setSelectedInfos(List<AnimationStarsInfo> selectedInfoList) {
        if (Utils.isEmpty(selectedInfoList)) {
            mSelectedInfoList = new ArrayList<>();
        } else {
            // The copy means later toggles leave the caller's list unchanged; null or empty input
            // gives a fresh empty list.
            mSelectedInfoList = new ArrayList<>(selectedInfoList);
        }
        notifyDataSetChanged();
    }

    public List<AnimationStarsInfo> getSelectedInfos() {
        // Returns the live list, so callers also see later toggles.
        return mSelectedInfoList;
    }

    public void setOnDataChangeListener(BaseBabyCenterAdapter.OnDataChangeListener onDataChangeListener) {
        mOnDataChangeListener = onDataChangeListener;
    }

    public void nextPage() {
        if (mAllInfoList == null) {
            return;
        }
        mPage++;
        // Wraps once the next page would start past the end: with 19 stars, page 2 to 3 gives
        // start 24, so the page resets to 0.
        if (mPage * 8 >= mAllInfoList.size()) {
            mPage = 0;
        }
        notifyDataSetChanged();
    }
}
