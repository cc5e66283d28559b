/*
 * Recycler adapter for CP rows, each a CPListItemView of a single view type. setData replaces the
 * rows and appendData adds more; both notify. Binding prefers the subscribe state cached in
 * CPSubscribeModel over the server's is_follow, and updateSubscribe rebinds all rows so cached
 * changes show.
 */
package com.tencent.qqlivekid.cp.list;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.cp.video.CPSubscribeModel;
import com.tencent.qqlivekid.home.view.HomeViewHolder;
import com.tencent.qqlivekid.protocol.pb.subscribe.CP;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CPListAdapter extends RecyclerAdapter {
	private ArrayList<CP> mDataSrc = new ArrayList<CP>();
	public CPListAdapter(@NonNull RecyclerView recyclerView) {
		super(recyclerView);
	}

	public void setData(List<CP> data) {
		mDataSrc.clear();
		// A null list leaves the adapter empty instead of failing.
		if (data != null) {
			mDataSrc.addAll(data);
		}
		notifyDataSetChanged2();
	}

	public void appendData(List<CP> data) {
		// Adds after the existing rows, so earlier positions and their backgrounds keep their
		// places.
		mDataSrc.addAll(data);
		notifyDataSetChanged2();
	}

	@Override
	public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
		CPListItemView view = new CPListItemView(parent.getContext());
		return new HomeViewHolder(view);
	}

	@Override
	public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
		CPListItemView view = (CPListItemView) holder.itemView;
		CP cp = mDataSrc.get(position);
		boolean subscribed = cp.is_follow == null ? false : cp.is_follow;// 后台取回的状态
		String subStatus = CPSubscribeModel.getInstance().getLocalSubscribe(cp.vcuid);
		// For example, with server false and a cached "1" the row shows subscribed; with a cached
		// "0" it shows not subscribed; with no cache it uses the server value.
		boolean finalSub = TextUtils.isEmpty(subStatus) ? subscribed : TextUtils.equals("1", subStatus);// 本地更新过就用本地的，没有更新过就用后台数据
		// The total size lets the row detect whether it is last and pick its closing background.
		view.bindData(cp, position, finalSub,mDataSrc.size());
	}

	@Override
	public int getInnerItemCount() {
		return mDataSrc.size();
	}

	public boolean isEmpty() {
		return Utils.isEmpty(mDataSrc);
	}

	public void updateSubscribe() {
		// The data is unchanged; the rebind re-reads the subscribe cache for every row.
		notifyDataSetChanged2();
	}

	@Override
	public int getInnerItemViewType(int position) {
		return 0;
	}

	public void setShowing(boolean isShowing){

	}
}
