/*
 * Hosts one themed cell inside a list row, loading its template on demand and sizing itself from
 * the grid layout. setData checks whether the template changed by comparing the template JSON's
 * "id" with the current one. A new id starts a ThemeLoader that later calls onLoadRootView, while
 * the same id only refreshes data in the existing view. setLayoutParams derives the cell size and
 * padding from LayoutHelper and the CellLayout, and onLoadRootView passes those sizes to the
 * loaded view. setLayoutHelper and setActionHandler need to be called before setData, since the
 * sizing and the loader read them there.
 */
package com.tencent.qqlivekid.theme.view.list;

import android.content.Context;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeLoader;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.property.data.IDataCallback;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.Requires;

import java.io.File;

import org.json.JSONObject;

/**
 * 周作品的某一天作品单个作品作品图
 */

public class DynamicCellView extends FrameLayout implements ILoaderCallback {

    private Context mContext;
    protected ThemeLoader mThemeLoader;
    protected File mThemeDir;
    protected Requires mData;
    private ThemeDynamicView mDynamicView;
    /**
     * Null until the first root view arrives, and fillData does nothing before then.
     */
    private ThemeFrameLayout mThemeView;
    protected String mCellID;
    private IActionHandler mActionHandler;
    private LayoutHelper mLayoutHelper;
    private IDataCallback mDataCallback;
    private int mCellHeight;
    private int mCellWidth;
    private int mRowSpace;
    private int mColSpace;
    private float mCellRx;
    private float mCellSx;
    private int mParentHeight;
    private int mParentWidth;

    public DynamicCellView(@NonNull Context context, File themeDir) {
        super(context);
        mContext = context;
        mThemeDir = themeDir;
        setClipChildren(false);
        setClipToPadding(false);
    }

    public void setLayoutHelper(LayoutHelper helper) {
        mLayoutHelper = helper;
    }

    public void setDataCallback(IDataCallback callback) {
        mDataCallback = callback;
    }

    public void setActionHandler(IActionHandler handler) {
        mActionHandler = handler;
    }

    /**
     * Pushes the current mData into the already loaded view; setData uses this when the template
     * id is unchanged.
     */
    protected void fillData() {
        if (mThemeView != null) {
            mThemeView.resetViewData(mData);
        }
    }

    public void refreshView() {
        fillData();
    }

    @Override
    public void onLoadRootView(ThemeView rootView) {
        if (rootView != null) {
            // Clears any view from an earlier template so the cell holds only the latest root.
            removeAllViews();

            Log.i("susie", "dynamic cell view on load rootView " + mData.getItemValue("work", "date") + "," + mData.getItemValue("modDataItem", "title"));

            mThemeView = (ThemeFrameLayout) rootView;
            mThemeView.setDataCallback(mDataCallback);
            // Data and parent sizes are given to the theme view before getView builds the Android
            // view from it.
            mThemeView.preFillData(mData);
            mThemeView.setDiscardViews();

            mThemeView.updateParentLayout(mParentWidth, mParentHeight, mCellRx, mCellSx);
            addView(mThemeView.getView(mContext));

            if (mThemeView instanceof ThemeFrameLayout) {
                // Sub-views are loaded only after the root has been attached to this cell.
                mThemeLoader.autoLoadSubView((ThemeFrameLayout) mThemeView);
            }
        }
    }

    public void changeStatus(String status) {
        if (mThemeView != null) {
            mThemeView.changeStatus(status);
        }
    }

    @Override
    public void onLoadSubView() {
        Log.i("susie", "dynamic cell view on load subView " + mData.getItemValue("work", "date") + "," + mData.getItemValue("modDataItem", "title"));
    }

    @Override
    public void onLoadError(int code) {

    }

    public void setData(Requires requires, ThemeView themeView, CellLayout cellLayout) {
        if (themeView == null) {
            Log.i("susie", "dynamic cell view is null");
            return;
        }
        mData = requires;
        JSONObject json = themeView.getPropertyJson();
        if (json != null) {
            String id = json.optString("id");
            // An empty mCellID means no template has loaded yet; that, or a different id, triggers
            // a full reload, for example when a recycled cell moves to a row with another
            // template.
            if (TextUtils.isEmpty(mCellID) || !TextUtils.equals(mCellID, id)) {
                mCellID = id;

                // Layout is set before loading so that mParentWidth and the related sizes are
                // ready when onLoadRootView uses them.
                setLayoutParams(cellLayout);

                Log.i("susie", "dynamic view id is " + mCellID);
                // Each reload creates a new loader on the process-wide serial executor, so loads
                // from this and other cells run one after another.
                mThemeLoader = new ThemeLoader(AsyncTask.SERIAL_EXECUTOR);
                mThemeLoader.setLoaderCallback(this);
                mThemeLoader.setActionHandler(mActionHandler);
                mThemeLoader.loadData(json, mThemeDir, false);

            } else {
                // Same template: only the size and data are refreshed, and the loaded views are
                // kept.
                setLayoutParams(cellLayout);
                fillData();
            }
        }
    }

    protected void setLayoutParams(CellLayout cellLayout) {
        // Without both a helper and a cell layout, the sizes stay as they were.
        if (mLayoutHelper == null || cellLayout == null)
            return;
        JSONObject subclass = cellLayout.getSubclasses();
        String gridwidth = cellLayout.getGridwidth();
        String gridheight = cellLayout.getGridheight();
        int colSpan = 1;
        if (subclass != null) {
            // Overrides keyed by this cell's template id in subclasses may replace the grid width
            // or height.
            JSONObject selfFlag = subclass.optJSONObject(mCellID);
            if (selfFlag != null) {
                String selfGridwidth = selfFlag.optString("item-width");
                if (!TextUtils.isEmpty(selfGridwidth)) {
                    gridwidth = selfGridwidth;
                }
                String selfGridHeight = selfFlag.optString("item-height");
                if (!TextUtils.isEmpty(selfGridHeight)) {
                    gridheight = selfGridHeight;
                }
            }
            JSONObject bigitem = subclass.optJSONObject("big-item");
            if (bigitem != null) {
                String colspan = bigitem.optString("col-span");
                // The column span is applied only to cells whose "modDataItemLocal" picType is
                // "2"; a digit string too large for an int fails in parseInt, and the span stays
                // 1.
                if (!TextUtils.isEmpty(colspan) && TextUtils.isDigitsOnly(colspan)){
                    try {
                        colSpan = Integer.parseInt(colspan);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        mParentWidth = mLayoutHelper.getWidth(gridwidth);
        mParentHeight = mLayoutHelper.getVerticalValue(gridheight);
        mColSpace = mLayoutHelper.getHorizontalValue(cellLayout.getColspace());
        mRowSpace = mLayoutHelper.getVerticalValue(cellLayout.getRowspace());

        // Integer.MIN_VALUE marks a value LayoutHelper could not resolve; spacing then falls back
        // to 0, while an unresolved width or height keeps the previous cell size.
        if (mColSpace == Integer.MIN_VALUE) {
            mColSpace = 0;
        }
        if (mRowSpace == Integer.MIN_VALUE) {
            mRowSpace = 0;
        }

        if (mParentWidth != Integer.MIN_VALUE) {
            // Each cell's outer size includes one spacing; for example, width 200 with column
            // space 20 gives 220, later split into 10 of padding on each side.
            mCellWidth = mParentWidth + mColSpace;
        }
        if (mParentHeight != Integer.MIN_VALUE) {
            mCellHeight = mParentHeight + mRowSpace;
        }
        if (mData != null && TextUtils.equals(mData.getItemValue("modDataItemLocal", "picType"),"2")) {
            // For example, a span of 2 turns 220 into 440, which includes both cells' spacing.
            mCellWidth = colSpan*mCellWidth;
        }

        mCellRx = mLayoutHelper.getRx();
        mCellSx = mLayoutHelper.getSx();
        // If the view has no LayoutParams yet, the computed sizes are stored but not applied.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = mCellWidth;
            layoutParams.height = mCellHeight + 0;
            int leftPadding = mColSpace / 2;
            int topPadding = mRowSpace / 2;
            // Padding uses half the spacing on each side, so neighbouring cells together show one
            // full gap; an odd gap loses a pixel, for example 21 gives 10 per side.
            setPadding(leftPadding, 0 + topPadding, leftPadding, topPadding);
        }
    }
}
