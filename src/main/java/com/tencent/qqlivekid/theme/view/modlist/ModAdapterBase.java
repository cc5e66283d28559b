/*
 * Base RecyclerView adapter for a themed module list that holds two lists: mFillData, the list
 * given to setData, and mModDataList, the copy that item counts, view types and type lookups read.
 * setData and changeEditMode request a refresh through notifyDataSetChanged2. The overridden
 * onNotifyDataSetChanged and onNotifyItemRemoved hooks rebuild the shown copy from the fill list.
 * config reads size, direction, theme folder and layout scale from the list view's dynamic view,
 * and reads the view's screen origin after layout. View creation and binding are left empty here.
 */
package com.tencent.qqlivekid.theme.view.modlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.view.onarecyclerview.RecyclerAdapter;

import java.io.File;
import java.util.LinkedList;

public class ModAdapterBase extends RecyclerAdapter {
    protected IAdapterCallback mAdapterCallback;
    protected ICellScrollCallback mCellScrollCallback;
    protected ICellCallback<KModData> mCellUpdateCallback;
    protected int mDirection;
    protected boolean mEditMode;
    /**
     * Kept by reference, so deleteMod also removes entries from the caller's list.
     */
    private LinkedList<KModData> mFillData;
    protected int mHeight;
    protected KViewPool mKViewPool;
    /**
     * Can lag behind mFillData until one of the notify hooks copies it again.
     */
    protected LinkedList<KModData> mModDataList;
    protected ThemeModListView mModListView;
    protected Float mParentRx;
    protected int mParentStartX;
    protected int mParentStartY;
    protected Float mParentSx;
    protected final RecyclerView.RecycledViewPool mViewPool;
    protected int mWidth;
    protected File mThemeDir;
    protected LayoutHelper mLayoutHelper;
    protected IOnItemClickListener mItemClickListener;

    public ModAdapterBase(RecyclerView recyclerView) {
        super(recyclerView);
        mEditMode = false;
        mViewPool = new RecyclerView.RecycledViewPool();
        mModDataList = new LinkedList<>();
        mKViewPool = new KViewPool();
        // Stable ids are on, but getItemId returns the position, so an id belongs to a slot rather
        // than to an item.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void changeEditMode() {
        mEditMode = !mEditMode;
        notifyDataSetChanged2();
    }

    public void config(ThemeModListView modListView) {
        // If either is null nothing changes, and the fields keep any earlier values.
        if (modListView != null && modListView.getDynamicView() != null) {
            mModListView = modListView;
            ThemeDynamicView dynamicView = modListView.getDynamicView();
            mDirection = dynamicView.getDirection();
            mWidth = dynamicView.getWidth();
            mHeight = dynamicView.getHeight();
            mThemeDir = dynamicView.getThemeDir();
            mLayoutHelper = dynamicView.getLayout().getLayoutHelper();
            mParentRx = mLayoutHelper.getRx();
            mParentSx = mLayoutHelper.getSx();

            AppLogger.debug("modView","config "+mLayoutHelper.getRx() + "," +mLayoutHelper.getSx() + "," + mLayoutHelper);
            View view = modListView.getView();
            if (view != null) {
                // Posted so the position is read after layout; until then mParentStartX and
                // mParentStartY keep their old values, 0 at first.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        mParentStartX = location[0];
                        mParentStartY = location[1];
                    }
                });
            }
        }
    }

    public void deleteMod(KModData kModView) {
        if (mFillData != null) {
            // Before setData nothing happens; indexOf matches by equals, returns -1 when absent,
            // and only the first match is removed.
            int itemPosition = mFillData.indexOf(kModView);
            if (itemPosition < 0 || itemPosition >= mFillData.size()) {
                return;
            }
            mFillData.remove(itemPosition);
            notifyItemRemoved2(itemPosition);
        }
    }

    /**
     * Returns the first shown item whose mType matches, or null.
     */
    protected KModData getDataByType(int type) {
        if (mModDataList == null || mModDataList.size() == 0) {
            return null;
        }
        for (KModData kModData : mModDataList) {
            if (kModData.mType == type) {
                return kModData;
            }
        }
        return null;
    }

    public boolean getEditMode() {
        return mEditMode;
    }

    @Override
    public int getInnerItemCount() {
        if (mModDataList != null) {
            return mModDataList.size();
        }
        return 0;
    }

    @Override
    public int getInnerItemViewType(int pos) {
        // pos must lie within the shown list; LinkedList.get walks the list to reach it.
        return mModDataList.get(pos).mType;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    public boolean isEmpty() {
        return mModDataList == null || mModDataList.size() == 0;
    }

    @Override
    public void onNotifyDataSetChanged() {
        // Clearing and then copying means a fill list of 5 that lost one entry in deleteMod now
        // shows 4 items.
        mModDataList.clear();
        if (mFillData != null) {
            mModDataList.addAll(mFillData);
        }
        if (mAdapterCallback != null) {
            mAdapterCallback.onNotifyDataSetChanged();
        }
    }

    @Override
    public void onNotifyItemRemoved() {
        // Same rebuild as a full refresh, but the adapter callback is not told.
        mModDataList.clear();
        if (mFillData != null) {
            mModDataList.addAll(mFillData);
        }
    }

    public void setAdapterCallback(IAdapterCallback callback) {
        mAdapterCallback = callback;
    }

    public void setCellScrollCallback(ICellScrollCallback cellCallback) {
        mCellScrollCallback = cellCallback;
    }

    public void setCellUpdateCallback(ICellCallback<KModData> cellCallback) {
        mCellUpdateCallback = cellCallback;
    }

    public void setData(LinkedList<KModData> modDataList) {
        // The list is not copied; later changes to it appear at the next rebuild.
        mFillData = modDataList;
        notifyDataSetChanged2();
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        mItemClickListener = listener;
    }

}
