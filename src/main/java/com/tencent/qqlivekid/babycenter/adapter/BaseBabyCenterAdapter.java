/*
 * Shared RecyclerView adapter for the baby-center lists. A factory picks a subclass by tab index,
 * and subclasses supply each item's title, image, VIP flag, action url, deletion and paging, while
 * this class binds every row into a HomeCellView. All rows use one view type, and their holder
 * looks up every widget any subclass layout might carry. Edit mode, switched through setEditMode,
 * disables navigation and shows a delete button per row. setData fills an empty list directly;
 * otherwise it diffs against the new list and adopts it.
 */
package com.tencent.qqlivekid.babycenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlive.universal.model.base.CommonPbModel;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.fragment.BaseEditFragment;
import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.home.BaseReportAdapter;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.view.WaveProgressView;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseBabyCenterAdapter extends BaseReportAdapter<Object> implements BaseEditFragment.EditAdapterInterface {

    private static final int VIEW_TYPE_NORMAL = 0;
    protected CommonPbModel mModel;
    protected PullToRefreshRecyclerView mRecyclerView;
    private boolean mEditMode;
    private OnDataChangeListener mOnDataChangeListener;

    public BaseBabyCenterAdapter(PullToRefreshRecyclerView recyclerView) {
        super(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    /**
     * Maps 0 to 4 onto HistoryAdapter, DownloadAdapter, AttentAdapter, WorkAdapter and
     * BoughtAdapter in that order; any other value, negatives included, falls back to
     * HistoryAdapter.
     */
    public static BaseBabyCenterAdapter createAdapter(int type, PullToRefreshRecyclerView recyclerView) {
        switch (type) {
            case 0:
                return new HistoryAdapter(recyclerView);
            case 1:
                return new DownloadAdapter(recyclerView);
            case 2:
                return new AttentAdapter(recyclerView);
            case 3:
                return new WorkAdapter(recyclerView);
            case 4:
                return new BoughtAdapter(recyclerView);
            default:
                return new HistoryAdapter(recyclerView);
        }
    }

    /**
     * In edit mode the cell's action is cleared so a tap cannot navigate while the delete button
     * shows; otherwise the subclass hook sets it.
     */
    private void fillAction(HomeCellView homeCellView, View itemView, Object data) {
        if (!mEditMode) {
            doFillAction(homeCellView, itemView, data);
        } else {
            homeCellView.setAction(null);
        }
    }

    /**
     * Bounds-checked lookup used by the diff callback on both the old and the new list; it returns
     * null for an empty list or an out-of-range position instead of throwing.
     */
    private Object getDataAt(List list, int position) {
        if (Utils.isEmpty(list)) {
            return null;
        }
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    private void handleDelete(View itemView, final Object object) {
        View delete = itemView.findViewById(R.id.delete);
        // Visibility and listener are reset on every bind, so toggling edit mode needs only a full
        // refresh.
        delete.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // The order matters. The subclass removes the stored record first, then the row
                // leaves mDataList, and the empty check runs on the shortened list. Deleting the
                // last item therefore reports onDataChange(true) before the refresh.
                doDelete(object);
                mDataList.remove(object);
                if (isEmpty()) {
                    if (mOnDataChangeListener != null) {
                        mOnDataChangeListener.onDataChange(true);
                    }
                }
                notifyDataSetChanged();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    protected abstract void doDelete(Object object);

    /**
     * Default hook for subclasses that navigate by url; DownloadAdapter overrides it with a click
     * listener.
     */
    protected void doFillAction(HomeCellView homeCellView, View itemView, Object data) {
        homeCellView.setAction(getActionUrl(data));
    }

    @Override
    public int getInnerItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    protected abstract String getActionUrl(Object object);

    protected abstract String getImage(Object object);

    @Override
    public int getInnerItemViewType(int position) {
        return VIEW_TYPE_NORMAL;
    }

    /**
     * An overriding layout must still contain the ids that binding looks up, at least
     * home_cell_view and delete, or binding fails on a null view.
     */
    protected int getLayoutRes() {
        return R.layout.cell_history;
    }

    @Override
    protected abstract String getModId();

    @Override
    protected Map<String, String> getReportData(int position) {
        // An out-of-range position yields no report data. Otherwise the map is parsed from the
        // same action url the subclass builds for the cell.
        Object data = getDataAt(position);
        if (data == null) {
            return null;
        }
        Map<String, String> reportData = new HashMap<>();
        reportData.putAll(XQEDataParser.getReportMapFromAction(getActionUrl(data)));
        return reportData;
    }

    protected abstract String getTitle(Object object);

    @Override
    public boolean isEmpty() {
        return getInnerItemCount() == 0;
    }

    public abstract void loadMore();

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindInnerViewHolder(holder, position);
        BabyCenterItemHolder mViewHolder = (BabyCenterItemHolder) holder;
        // data is null for an out-of-range position; the getters in AttentAdapter, BoughtAdapter
        // and DownloadAdapter then return null or 0, because their instanceof checks fail.
        final Object data = getDataAt(position);
        HomeCellView homeCellView = mViewHolder.homeCellView;
        homeCellView.setTitle(getTitle(data));
        String image = getImage(data);
        homeCellView.setImage(image, mRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.home_cell_pic_width_large));
        homeCellView.showVipView(isVip(data));
        View itemView = holder.itemView;
        fillAction(homeCellView, itemView, data);
        handleDelete(itemView, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mRecyclerView.getContext());
        // Inflated without a parent so that RecyclerView attaches it itself; clipping is turned
        // off so children may draw beyond the item's bounds.
        ViewGroup view = (ViewGroup) mInflater.inflate(getLayoutRes(), null, false);
        view.setClipChildren(false);
        view.setClipToPadding(false);
        BabyCenterItemHolder mViewHolder = new BabyCenterItemHolder(view);
        return mViewHolder;
    }

    @Override
    public void release() {
    }

    @Override
    public void setData(final List<Object> data, boolean hasMore) {
        if (Utils.isEmpty(mDataList)) {
            mDataList.addAll(data);
            notifyDataSetChanged2();
        } else {
            // Items are compared by position. areItemsTheSame only compares view types, which are
            // always VIEW_TYPE_NORMAL, so every position pair counts as the same item. Contents
            // match only when the identical object sits at both positions, so a different object
            // at position 2 dispatches as a change of position 2.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    Object oldItem = getDataAt(mDataList, oldItemPosition);
                    Object newItem = getDataAt(data, newItemPosition);
                    return oldItem == newItem;
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return getInnerItemViewType(oldItemPosition) == VIEW_TYPE_NORMAL && getInnerItemViewType(newItemPosition) == VIEW_TYPE_NORMAL;
                }

                @Override
                public int getNewListSize() {
                    return Utils.isEmpty(data) ? 0 : data.size();
                }

                @Override
                public int getOldListSize() {
                    return Utils.isEmpty(mDataList) ? 0 : mDataList.size();
                }
            });
            // The caller's list itself becomes the backing list, so later deletes remove from it.
            // It is swapped in before dispatching so that rebinds read the new data. Only this
            // branch calls doReport.
            mDataList = data;
            diffResult.dispatchUpdatesTo(this);
            doReport(data, hasMore);
        }
    }

    @Override
    public void setEditMode(boolean editMode) {
        // A full refresh is needed because fillAction and handleDelete read mEditMode only while
        // binding.
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    public void setModel(CommonPbModel model) {
        mModel = model;
    }

    @Override
    public void setOnDataChangeListener(OnDataChangeListener listener) {
        mOnDataChangeListener = listener;
    }

    public Object getDataAt(int position) {
        if (position < 0) {
            return null;
        }

        if (Utils.isEmpty(mDataList)) {
            return null;
        }

        if (position >= mDataList.size()) {
            return null;
        }

        return mDataList.get(position);
    }

    protected abstract int isVip(Object object);

    public class BabyCenterItemHolder extends RecyclerView.ViewHolder {
        /**
         * Every field except homeCellView may be null when the inflated layout lacks that id.
         * Those fields are read only by subclasses whose layout has them, as DownloadAdapter does
         * with count, progressView and statusView.
         */
        public HomeCellView homeCellView;
        public CustomTextView count;
        public WaveProgressView progressView;
        public View statusView;
        public View workCover;
        public View status;
        public TXImageView knowledgeCover1;
        public TXImageView knowledgeCover2;
        public VBLottieAnimationView animationView;

        public BabyCenterItemHolder(View itemView) {
            super(itemView);
            homeCellView = (HomeCellView) itemView.findViewById(R.id.home_cell_view);
            count = (CustomTextView) itemView.findViewById(R.id.download_count);
            progressView = (WaveProgressView) itemView.findViewById(R.id.download_progress);
            statusView = itemView.findViewById(R.id.download_status);

            workCover = itemView.findViewById(R.id.work_cover);
            status = itemView.findViewById(R.id.status);
            knowledgeCover1 = (TXImageView) itemView.findViewById(R.id.knowledge_cover1);
            knowledgeCover2 = (TXImageView) itemView.findViewById(R.id.knowledge_cover2);
            animationView = (VBLottieAnimationView) itemView.findViewById(R.id.play_animation_lottie_view);
        }
    }

    public interface OnDataChangeListener {
        /**
         * In the shown code this is called only with true, after a delete empties the list.
         */
        void onDataChange(boolean isEmpty);
    }
}
