/*
 * Feeds a staggered grid from one LinkedList that may hold a GetCPInfoReply header at index 0,
 * followed by CPVideo items. The setData overloads put the header first and the videos after it,
 * and appendData adds later pages at the end; each change calls notifyDataSetChanged2. Header rows
 * bind to a CPInfoView and are made full-span when attached. Video rows bind to a CPVideoView with
 * a like flag from ShortVideoMMKV and forward clicks to the listener the presenter sets.
 * getDataList returns only the videos, for handing off to CPDetailDataModel.
 */
package com.tencent.qqlivekid.cp.detail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.cp.ShortVideoMMKV;
import com.tencent.qqlivekid.cp.video.CPSubscribeModel;
import com.tencent.qqlivekid.home.view.HomeViewHolder;
import com.tencent.qqlivekid.protocol.pb.subscribe.CPVideo;
import com.tencent.qqlivekid.protocol.pb.subscribe.GetCPInfoReply;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.ItemClickSupport;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CPDetailAdapter extends RecyclerAdapter {

    private static final int TYPE_CP_INFO = 1;
    private static final int TYPE_CP_VIDEO = 2;
    private static final String TAG = "CpDetailAdapter";
    private ItemClickSupport.OnItemClickListener mClickListener;
    /**
     * Mixed list: at most one GetCPInfoReply, kept at index 0 by setData(GetCPInfoReply). Every
     * other element is cast to CPVideo when bound or exported, so no other type may be added.
     */
    private LinkedList<Object> mDataSrc = new LinkedList<>();

    public CPDetailAdapter(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
    }

    private boolean isLike(CPVideo cpVideo) {
        return ShortVideoMMKV.isLike(cpVideo.vid);
    }

    private boolean isSingleRow(int position) {
        if (mDataSrc.get(position) instanceof GetCPInfoReply) {
            return true;
        }
        return false;
    }

    /**
     * Null input adds nothing but still refreshes the list.
     */
    public void appendData(List<CPVideo> dataList) {
        if (dataList != null) {
            mDataSrc.addAll(dataList);
        }
        notifyDataSetChanged2();
    }

    /**
     * Returns a new list of the videos in display order, without the header. Positions in it are
     * one lower than adapter positions when a header exists; for example, adapter position 3
     * becomes index 2.
     */
    public ArrayList<CPVideo> getDataList() {
        ArrayList<CPVideo> list = new ArrayList<>();
        if (!isEmpty()) {
            for (Object itemData : mDataSrc) {
                if (itemData instanceof GetCPInfoReply) {
                    continue;
                }
                list.add((CPVideo) itemData);
            }
        }
        return list;
    }

    @Override
    public int getInnerItemCount() {
        return mDataSrc.size();
    }

    @Override
    public int getInnerItemViewType(int position) {
        if (mDataSrc.get(position) instanceof GetCPInfoReply) {
            return TYPE_CP_INFO;
        }
        return TYPE_CP_VIDEO;
    }

    public boolean isEmpty() {
        return Utils.isEmpty(mDataSrc);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Object obj = mDataSrc.get(position);
        View v = holder.itemView;
        if (holder.itemView instanceof CPInfoView) {
            CPInfoView cpInfoView = (CPInfoView) v;
            GetCPInfoReply cpInfo = (GetCPInfoReply) obj;
            Boolean isSubscribe = cpInfo.is_follow;
            // A null is_follow counts as not followed.
            boolean subscribe = isSubscribe == null ? false : isSubscribe.booleanValue();
            String localSubscribe = CPSubscribeModel.getInstance().getLocalSubscribe(cpInfo.vcuid);
            // A locally stored value overrides the server flag: "1" means followed and any other
            // non-empty value means not followed. Only an empty or missing local value falls back
            // to the server flag; for example, server true with local "0" shows not followed.
            boolean isSubscribed = TextUtils.isEmpty(localSubscribe) ? subscribe : TextUtils.equals("1", localSubscribe);
            cpInfoView.bindData(cpInfo, isSubscribed);
        } else if (holder.itemView instanceof CPVideoView) {
            final CPVideoView cpVideoView = (CPVideoView) v;
            // A new listener is set on each bind, replacing the one from the view's previous item,
            // and it captures this bind's position.
            cpVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    if (mClickListener != null) {
                        mClickListener.onItemClicked(mRecyclerView, position, cpVideoView);
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
            CPVideo videoObject = (CPVideo) obj;
            boolean isLike = isLike(videoObject);
            cpVideoView.bindData(videoObject, isLike);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CP_INFO) {
            CPInfoView v = new CPInfoView(parent.getContext());
            return new HomeViewHolder(v);
        } else {
            return new HomeViewHolder(new CPVideoView(parent.getContext()));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The header row spans every span of the staggered grid so it sits alone, while video rows
        // take one span each. The instanceof check skips this under other layout managers.
        if (isSingleRow(holder.getLayoutPosition())) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null
                    && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                lp.setFullSpan(true);
            }
        }
    }

    /**
     * Null is ignored without a refresh. An existing header is replaced rather than duplicated;
     * otherwise the header is inserted before any videos already loaded, so it ends up first
     * whichever request finishes first.
     */
    public void setData(GetCPInfoReply cpInfo) {
        if (cpInfo == null) {
            return;
        }
        if (Utils.isEmpty(mDataSrc)) {
            mDataSrc.add(cpInfo);
        } else {
            if (mDataSrc.get(0) instanceof GetCPInfoReply) {
                mDataSrc.removeFirst();
            }
            mDataSrc.addFirst(cpInfo);
        }
        notifyDataSetChanged2();
    }

    /**
     * With a header present, the new videos are inserted right after it and the videos already
     * there are kept behind them; without a header, the list is replaced. dataList must be
     * non-null, as addAll rejects null.
     */
    public void setData(List<CPVideo> dataList) {
        if (mDataSrc.size() > 0) {
            if (mDataSrc.get(0) instanceof GetCPInfoReply) {
                mDataSrc.addAll(1, dataList);
            } else {
                mDataSrc.clear();
                mDataSrc.addAll(dataList);
            }
        } else {
            mDataSrc.addAll(dataList);
        }

        notifyDataSetChanged2();
    }

    public void setOnItemClickListener(ItemClickSupport.OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setShowing(boolean show) {
    }

    /**
     * Both only rebind rows; like and follow state are re-read from ShortVideoMMKV and
     * CPSubscribeModel in onBindInnerViewHolder.
     */
    public void updateLike() {
        notifyDataSetChanged2();
    }

    public void updateSubscribe(){
        notifyDataSetChanged2();
    }
}
