/*
 * Holds the cards as Items in one list, which both plain channel items and CP videos feed. CP
 * videos pass through toItems, which copies their fields into the xqe_* params map, and bind reads
 * the cover and title back from that map. Positions seen by the RecyclerView include any header
 * views, so insert notices and impression reports shift by getHeaderViewsCount. getDataAt takes an
 * index into the item list and returns null outside it. Taps go through ItemClickSupport on the
 * same RecyclerView.
 */
package com.tencent.qqlivekid.channel.feeds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.feeds.shortvideo.ShortVideoUtil;
import com.tencent.qqlivekid.protocol.pb.subscribe.CPVideo;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPInfoReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.videodetail.ItemClickSupport;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Short-video cards of the watch channel's feeds tab and of a CP's video list. A CP video is kept
 * as an Item with the same xqe_* params that channel items carry, so the player reads both alike.
 */
public class FeedsAdapter extends RecyclerAdapter {
    /**
     * Owned by the adapter: setDataSrc copies the caller's elements in, so later changes to the
     * caller's list are not seen here.
     */
    private final List<Item> mItems = new ArrayList<>();
    private String mPageID;

    public FeedsAdapter(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * A null list just empties the cards; the full refresh suits a replaced list whose size may
     * differ.
     */
    public void setDataSrc(List<Item> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<Item> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = mItems.size();
        mItems.addAll(items);
        // Adapter positions count header views, so with 2 headers and 5 items, appending 3
        // notifies an insert at position 7 for 3 items.
        notifyItemRangeInserted(getHeaderViewsCount() + start, items.size());
    }

    public void setDataSrc(List<CPVideo> videos, GetCPInfoReply cpInfo) {
        setDataSrc(toItems(videos, cpInfo));
    }

    public void appendData(List<CPVideo> videos, GetCPInfoReply cpInfo) {
        appendData(toItems(videos, cpInfo));
    }

    /**
     * Never returns null: null videos give an empty list and null entries are skipped; a non-null
     * cpInfo adds the same CP id and nickname to each video.
     */
    private static List<Item> toItems(List<CPVideo> videos, GetCPInfoReply cpInfo) {
        List<Item> items = new ArrayList<>();
        if (videos == null) {
            return items;
        }
        for (CPVideo video : videos) {
            if (video == null) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            putIfSet(params, "xqe_vid", video.vid);
            putIfSet(params, "xqe_cover_pic", video.cover);
            putIfSet(params, "xqe_title", video.title);
            if (cpInfo != null) {
                putIfSet(params, "xqe_cp_id", cpInfo.vcuid);
                putIfSet(params, "xqe_cp_nick", cpInfo.nickname);
            }
            // The vid doubles as item_id, which reportImp sends as the impression id; item_name
            // keeps the title for bind's fallback.
            items.add(new Item.Builder().item_id(video.vid).item_name(video.title).params(params).build());
        }
        return items;
    }

    /**
     * Null fields are left out of the map, not stored, so readers see them as absent.
     */
    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public Item getDataAt(int position) {
        if (position < 0 || position >= mItems.size()) {
            return null;
        }
        return mItems.get(position);
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    public void setPageID(String pageID) {
        mPageID = pageID;
    }

    public void setClickListener(ItemClickSupport.OnItemClickListener listener) {
        if (mRecyclerView != null) {
            ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(listener);
        }
    }

    /** Reports an impression of every card now laid out in the list. */
    public void reportImp() {
        if (mRecyclerView == null) {
            return;
        }
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            // Child adapter positions include headers, so subtracting the header count gives the
            // item index; header children come out negative and getDataAt drops them.
            int position = mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(i)) - getHeaderViewsCount();
            Item item = getDataAt(position);
            if (item != null) {
                ShortVideoUtil.reportEvent("imp", "shortvideo", "poster", item.item_id, mPageID);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feeds_item_view, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindInnerViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = getDataAt(position);
        if (item == null) {
            return;
        }
        TXImageView imageView = holder.itemView.findViewById(R.id.home_cell_img);
        CustomTextView titleView = holder.itemView.findViewById(R.id.home_cell_title);
        Map<String, String> params = item.params;
        String cover = params != null ? params.get("xqe_cover_pic") : null;
        // The xqe_title param wins; item_name is used when the params or that entry is missing.
        String title = params != null && params.get("xqe_title") != null ? params.get("xqe_title") : item.item_name;
        if (imageView != null) {
            imageView.updateImage(cover, ScalingUtils.ScaleType.CENTER_CROP);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public int getInnerItemViewType(int position) {
        // All cards share one layout, so one view type is enough.
        return 0;
    }

    @Override
    public int getInnerItemCount() {
        return mItems.size();
    }
}
