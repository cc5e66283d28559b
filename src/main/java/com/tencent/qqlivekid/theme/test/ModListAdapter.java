/*
 * Shows a scrolling list of works grouped by year, with one row per WorkSortedModel. config must
 * run before setData, because setData asks mDynamicView to pick a virtual template for each group,
 * and onCreateInnerViewHolder reads the theme dir, layout helper and size captured by config. Each
 * row is a ModCellView that reports deletions back through onCellUpdated, which drops the row and
 * shifts every view type. The edit-mode flag is passed to each row on bind.
 */
package com.tencent.qqlivekid.theme.test;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.finger.work.WorkSortedModel;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ICellUpdateCallback;
import com.tencent.qqlivekid.theme.view.list.ModCellView;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.viewdata.Requires;
import com.tencent.qqlivekid.view.onarecyclerview.BaseRecyclerAdapter;
import com.tencent.qqlivekid.view.onarecyclerview.SimpleViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 周作品的Mod滚动列表
 */

public class ModListAdapter extends BaseRecyclerAdapter implements ICellUpdateCallback<ModCellData> {

    private CopyOnWriteArrayList<ModCellData> mModDataList;
    private ThemeDynamicView mDynamicView;
    private LayoutHelper mLayoutHelper;
    private File mThemeDir;
    private Context mContext;
    private boolean mEditMode = false;

    /**
     * The same pool instance is handed to every row view created by this adapter.
     */
    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    private IOnItemClickListener mItemClickListener;

    /**
     * Added to each position to form its view type. Moved past every type in use when a row is
     * removed, so holders built for the old positions are not reused for shifted rows.
     */
    private int mTypeOffset = 0;

    public ModListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        mModDataList = new CopyOnWriteArrayList<>();
    }

    /**
     * 配置页面信息
     */
    public void config(Context context, ThemeDynamicView dynamicView) {
        mContext = context;
        mDynamicView = dynamicView;
        mThemeDir = dynamicView.getThemeDir();
        mLayoutHelper = dynamicView.getLayout().getLayoutHelper();
    }

    /**
     * 切换编辑模式
     */
    public void changeEditMode() {
        // A full rebind is needed because every row receives the flag in onBindInnerViewHolder.
        mEditMode = !mEditMode;
        notifyDataSetChanged();
    }

    public boolean getEditMode() {
        return mEditMode;
    }


    /**
     * 刷新数据
     */
    public void setData(ArrayList<WorkSortedModel> modsList) {
        // Clearing first means that a null list leaves the adapter empty.
        mModDataList.clear();
        if (modsList != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The current year is read once, so every group is compared with the same value.
            int thisYear = calendar.get(Calendar.YEAR);
            for (int i = 0; i < modsList.size(); i++) {
                WorkSortedModel sortedModel = modsList.get(i);

                // The group's Requires decides the virtual template, so groups from this year and
                // from past years can use different layouts.
                Requires data = parseData(sortedModel, thisYear);
                String viewId = mDynamicView.getSubID(data);
                ThemeView themeview = mDynamicView.getVirtualView(viewId);
                int cellType = mDynamicView.getVirtualType(viewId);
                ModCellData cellData = new ModCellData();
                cellData.mData = data;
                cellData.mView = themeview;
                cellData.mWorksList = sortedModel.mWorksList;
                cellData.mType = cellType;
                mModDataList.add(cellData);
            }
        }
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(IOnItemClickListener listener) {
        mItemClickListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        Log.i("susie", "ModListAdapter on create inner view holder " + viewType);

        ModCellView cellView = new ModCellView(mRecyclerView.getContext(), mThemeDir);
        cellView.setLayoutHelper(mLayoutHelper);
        cellView.updateValue(mDynamicView.getWidth(), mDynamicView.getHeight());
        cellView.setViewPool(viewPool);
        cellView.setOnItemClickListener(mItemClickListener);
        cellView.setCellUpdateCallback(this);
        // The view type is the position plus mTypeOffset (see getInnerItemViewType), so without the
        // offset it indexes mModDataList directly to pick that row's template.
        ModCellData cellData = mModDataList.get(viewType - mTypeOffset);

        cellView.createView(cellData.mView);
        return new SimpleViewHolder(cellView);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i("susie","ModListAdapter on bind inner view holder "+position);
        SimpleViewHolder vh = (SimpleViewHolder) holder;
        if (vh.itemView instanceof ModCellView) {
            // The position indexes mModDataList directly, matching the view type once the offset
            // is removed.
            ModCellData data = mModDataList.get(position);
            if (data != null) {
                ((ModCellView) vh.itemView).setData(data, mEditMode);
            }
        }
    }

    @Override
    public int getInnerItemCount() {
        return mModDataList != null?mModDataList.size() : 0;
    }

    @Override
    public int getInnerItemViewType(int position) {
        // Each position gets its own view type. For example, with 3 rows and offset 0 the types
        // are 0, 1 and 2; after one removal the offset becomes 3 and the two remaining rows get
        // types 3 and 4.
        return position + mTypeOffset;
    }


    /**
     * The year is compared as text, so the model's year string must match the decimal form of
     * thisYear exactly; a value with spaces or leading zeros counts as another year.
     */
    private Requires parseData(WorkSortedModel sortedModel, int thisYear) {
        Requires item = new Requires();
        if (TextUtils.equals("" + thisYear, sortedModel.mYear)) {
            item.updateValue("is_this_year", "1");
        } else {
            item.updateValue("is_this_year", "0");
        }
        item.updateValue("year", sortedModel.mYear);
        item.updateValue("modTitle", sortedModel.mModTitle);
        return item;
    }

    @Override
    public void onCellUpdated(ModCellData cellData) {
        if (mModDataList != null) {
            // The size is read before the removal, so the new offset lies above the highest old
            // type, which is the old offset plus the size minus one.
            mTypeOffset += mModDataList.size();
            // Removal is by equals, which ModCellData does not override, so only this same
            // instance is dropped; if it is absent, the offset still moves and the rows are still
            // rebuilt.
            mModDataList.remove(cellData);
            notifyDataSetChanged();
        }
    }
}
