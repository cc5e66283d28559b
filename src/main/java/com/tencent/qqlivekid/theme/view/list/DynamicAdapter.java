/*
 * Lists the cells of one page in a RecyclerView, binding each DynamicCellData to a
 * DynamicCellView. setParams must supply the dynamic view before binding, since bind reads its
 * cell layout and create reads the theme dir and layout helper taken from it. A click passes the
 * cell's work model to mItemClickListener, or in edit mode removes the cell and reports it through
 * the update callback. The list given to setData is kept as the same instance, and removals change
 * it in place.
 */
package com.tencent.qqlivekid.theme.view.list;

import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.finger.work.WorksModel;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.test.DynamicCellData;
import com.tencent.qqlivekid.view.onarecyclerview.BaseRecyclerAdapter;
import com.tencent.qqlivekid.view.onarecyclerview.SimpleViewHolder;
import com.tencent.qqlivekid.view.viewtool.ViewActionListener;

import java.io.File;
import java.util.ArrayList;

/**
 * 复用的单个page的滚动列表
 */

public class DynamicAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    private ArrayList<DynamicCellData> mData;
    private ThemeDynamicView mDynamicView;
    private LayoutHelper mLayoutHelper;
    private ICellUpdateCallback<DynamicCellData> mUpdateCallback;
    private File mThemeDir;
    private boolean mEditMode = false;
    /**
     * Caps the number of rows shown; the one-argument constructor sets Integer.MAX_VALUE, which
     * means no cap.
     */
    private int mMaxCount;

    protected IOnItemClickListener mItemClickListener;
    protected ViewActionListener mActionListener;

    public DynamicAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        mRecyclerView = recyclerView;
        mMaxCount = Integer.MAX_VALUE;
    }

    public DynamicAdapter(RecyclerView recyclerView, int maxCount) {
        super(recyclerView);
        mRecyclerView = recyclerView;
        mMaxCount = maxCount;
    }


    public void setUpdateCallback(ICellUpdateCallback callback) {
        mUpdateCallback = callback;
    }

    /**
     * 配置页面信息
     */
    public void setParams(ThemeDynamicView dynamicView) {
        if (dynamicView != null) {
            if (dynamicView.getLayout() != null) {
                mLayoutHelper = dynamicView.getLayout().getLayoutHelper();
            }
            mThemeDir = dynamicView.getThemeDir();
            mDynamicView = dynamicView;
        }
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setActionListener(ViewActionListener listener) {
        mActionListener = listener;
    }

    public void setData(ArrayList<DynamicCellData> datalist, boolean editMode) {
        mEditMode = editMode;
        mData = datalist;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        DynamicCellView cellView = new DynamicCellView(mRecyclerView.getContext(), mThemeDir);
        cellView.setLayoutHelper(mLayoutHelper);
        return new SimpleViewHolder(cellView);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is stored as the tag so onClick can find the cell; it is reset on every
        // bind because recycled views move between positions.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);

        DynamicCellData data = mData.get(position);

        // Edit mode is written into the cell's data on each bind so the template can switch state;
        // this overrides the "0" set when the data was built.
        data.mData.setItemValue("work", "edit_mode", mEditMode?"1":"0");
        Log.i("susie","edit mode "+mEditMode);
        if (holder.itemView instanceof DynamicCellView) {
            ((DynamicCellView) holder.itemView).setData(data.mData, data.mView, mDynamicView.getCellLayout());
        }
    }

    @Override
    public int getInnerItemCount() {
        // For example, 10 cells with a cap of 6 show 6 rows.
        return mData.size()>mMaxCount?mMaxCount:mData.size();
    }

    @Override
    public int getInnerItemViewType(int position) {
        // Cells with the same template type share holders, so a DynamicCellView may be rebound
        // with another cell's data.
        return mData.get(position).mType;
    }


    @Override
    public void onClick(View v) {
        if (mEditMode) {
            removeAt((int) v.getTag());
        } else if (mItemClickListener != null) {
            int position = (int) v.getTag();
            WorksModel model = mData.get(position).mWorkModel;
            mItemClickListener.onItemClick(model);
        }
    }

    private void removeAt(int position) {
        DynamicCellData cell = mData.get(position);
        if (cell != null) {
            // Removal is by object, and DynamicCellData does not override equals, so exactly this
            // instance is dropped.
            mData.remove(cell);
            notifyDataSetChanged();
        }
        if (mUpdateCallback != null) {
            // The callback runs after the adapter has been notified, so the listener sees this
            // list already shortened.
            mUpdateCallback.onCellUpdated(cell);
        }
    }
}
