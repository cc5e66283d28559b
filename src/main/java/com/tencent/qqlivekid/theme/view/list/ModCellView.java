/*
 * Hosts one themed module cell: it builds a theme view tree from a property JSON, then feeds
 * module data into a recycler list found inside that tree. The setters must run before
 * `createView`, because the loader, the root view and the adapter read their values only when they
 * are created. `createView` starts a `ThemeLoader` whose callbacks arrive at `onLoadRootView` and
 * `onLoadSubView`. Data can come through `setData` before or after loading finishes, so both paths
 * call `fillData`, which only acts once the root view, the dynamic list and the data all exist.
 * Updates from the list adapter reach `onCellUpdated`, which may notify an outer callback.
 */
package com.tencent.qqlivekid.theme.view.list;

import android.content.Context;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeLoader;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.property.data.IDataCallback;
import com.tencent.qqlivekid.theme.test.DynamicCellData;
import com.tencent.qqlivekid.theme.test.ModCellData;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;

import java.io.File;

import org.json.JSONObject;

public class ModCellView extends FrameLayout implements ILoaderCallback, ICellUpdateCallback<DynamicCellData> {

    /**
     * Created fresh by each `createView` call; this view is registered as its callback, and
     * `onLoadRootView` uses it to request sub views.
     */
    protected ThemeLoader mThemeLoader;
    protected File mThemeDir;
    private ThemeFrameLayout mThemeRootView;
    private ThemeDynamicView mDynamicView;
    private LayoutHelper mLayoutHelper;
    /**
     * Parent scales and size come from `setLayoutHelper` and `updateValue`. They are read only in
     * `onLoadRootView`, so changes made after the root view loads do not reach it.
     */
    private float mParentSx;
    private float mParentRx;
    private int mParentWidth;
    private int mParentHeight;
    /**
     * Built once, on the first successful `fillData`; after that, later fills only push new data
     * into it.
     */
    private DynamicAdapter mListAdapter;
    protected IOnItemClickListener mItemClickListener;
    protected String mCellID;
    protected ModCellData mData;
    private boolean mEditMode = false;
    private IDataCallback mDataCallback;
    private IActionHandler mActionHandler;
    private Context mContext;
    private ICellUpdateCallback mCellUpdateCallback;
    private RecyclerView.RecycledViewPool mViewPool;

    public ModCellView(@NonNull Context context, File themeDir) {
        super(context);
        inflate(context, R.layout.layout_theme_cell_view, this);
        mContext = context;
        mThemeDir = themeDir;
    }

    public void setOnItemClickListener(IOnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setCellUpdateCallback(ICellUpdateCallback listener) {
        mCellUpdateCallback = listener;
    }

    /**
     * A null helper leaves the previously stored scales unchanged.
     */
    public void setLayoutHelper(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
        if (mLayoutHelper != null) {
            mParentRx = mLayoutHelper.getRx();
            mParentSx = mLayoutHelper.getSx();
        }

    }

    public void updateValue(int width, int height) {
        mParentWidth = width;
        mParentHeight = height;
    }

    /**
     * The pool is attached only when the adapter is first created, so it must be set before the
     * first fill.
     */
    public void setViewPool(RecyclerView.RecycledViewPool pool) {
        mViewPool = pool;
    }

    public void setDataCallback(IDataCallback callback) {
        mDataCallback = callback;
    }

    /**
     * Read only inside `createView`, so it must be set before that call.
     */
    public void setActionHandler(IActionHandler actionHandler) {
        mActionHandler = actionHandler;
    }

    protected void fillData() {
        if (mThemeRootView != null && mDynamicView != null && mData != null) {
            // Adapter wiring happens once; the pool, click listener and update callback are
            // captured at this point.
            if (mListAdapter == null) {
                ONARecyclerView listView = (ONARecyclerView) mDynamicView.getView();
                if (listView != null) {
                    if (mViewPool != null) {
                        listView.setRecycledViewPool(mViewPool);
                    }
                    Log.i("susie", "mod cell view fill data " + mData.mData.getValue("modTitle") + "\u6708 " +
                            (mListAdapter == null));
                    mListAdapter = new DynamicAdapter(listView);
                    mListAdapter.setParams(mDynamicView);
                    mListAdapter.setOnItemClickListener(mItemClickListener);
                    mListAdapter.setUpdateCallback(this);
                    mDynamicView.setAdapter(mListAdapter);
                }

            }
            // Root bindings are reset on every fill, before the list receives its rows, so both
            // reflect the same `mData`.
            mThemeRootView.resetViewData(mData.mData);

            if (mListAdapter != null) {
                Log.i("susie", "fill data size = " + mData.mWorksList.size());
                // Rows are derived from `mData` using the dynamic view's settings; `mEditMode` is
                // passed along on every fill.
                mListAdapter.setData(mData.getCellDataList(mDynamicView), mEditMode);
            }
        }

    }

    @Override
    public void onLoadRootView(ThemeView themeView) {
        if (themeView != null) {
            // Drops the inflated placeholder layout, or any earlier root, so the theme root
            // becomes the only child.
            removeAllViews();
            mThemeRootView = (ThemeFrameLayout) themeView;
            mThemeRootView.setDataCallback(mDataCallback);
            mThemeRootView.preFillData(mData);
            mThemeRootView.setDiscardViews();
            // Uses the parent size and scales stored earlier; if they were never set, this passes
            // the field defaults of 0.
            mThemeRootView.updateParentLayout(mParentWidth, mParentHeight, mParentRx, mParentSx);
            addView(mThemeRootView.getView(mContext));
            // Sub views are requested only after the root's view has been added to this cell.
            mThemeLoader.autoLoadSubView(mThemeRootView);
        }
    }

    public void changeStatus(String status) {
        if (mThemeRootView != null) {
            mThemeRootView.changeStatus(status);
        }
    }

    @Override
    public void onLoadSubView() {
        // Only a virtual root supplies a dynamic list; for any other root `mDynamicView` stays
        // null and `fillData` does nothing.
        if (mThemeRootView instanceof ThemeVirtualView) {
            ThemeDynamicView listView = ((ThemeVirtualView)mThemeRootView).getDynamicView();
            mDynamicView = listView;
            Log.i("susie", "mod cell view load dynamic view " + (listView == null));
            if (listView != null) {
                // Auto-measure lets the list size itself from its items, which a cell nested
                // inside another list needs.
                listView.getLayoutManager(listView.getLineCount(), listView.getDirection())
                        .setAutoMeasureEnabled(true);
                listView.setSupportsChangeAnimations(false);
                fillData();
            }
        }
    }

    @Override
    public void onLoadError(int errCode) {

    }


    /**
     * Does nothing if the view or its property JSON is null. The loader runs on
     * `AsyncTask.SERIAL_EXECUTOR`, so its work is queued behind other tasks on that executor.
     */
    public void createView(ThemeView themeView) {
        if (themeView != null) {
            JSONObject data = themeView.getPropertyJson();
            if (data != null) {
                mCellID = data.optString("id");
                mThemeLoader = new ThemeLoader(AsyncTask.SERIAL_EXECUTOR);
                mThemeLoader.setLoaderCallback(this);
                mThemeLoader.setActionHandler(mActionHandler);
                mThemeLoader.loadData(data, mThemeDir, false);
            }

        }
    }

    /**
     * Null data is ignored, and the previous data and edit mode are kept.
     */
    public void setData(ModCellData data, boolean editMode) {
        if (data != null) {
            mData = data;
            mEditMode = editMode;
            fillData();
        }
    }

    /**
     * Forwards only when the adapter reports zero inner items, and it passes this cell's `mData`
     * rather than the argument.
     */
    @Override
    public void onCellUpdated(DynamicCellData data) {
        if (mListAdapter != null && mListAdapter.getInnerItemCount() == 0) {
            //update list.
            if (mCellUpdateCallback != null) {
                mCellUpdateCallback.onCellUpdated(mData);
            }
        }

    }
}
