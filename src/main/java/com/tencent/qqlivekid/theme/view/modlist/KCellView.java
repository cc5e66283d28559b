/*
 * Hosts the themed content of one list cell inside a FrameLayout, sizes it from a CellLayout and
 * binds item data to it. Content arrives in one of two ways: setContentView attaches a ready view
 * at once, or onEnterShowState starts a ThemeController load whose root view comes back through
 * onLoadRootView. mState follows show and hide, and mViewLoading records whether a loaded root
 * view is still wanted, so results that arrive after a hide or an error are dropped. setLayout
 * must run before the root view arrives, because onLoadRootView passes the parent size and rx/sx
 * computed there to the content.
 */
package com.tencent.qqlivekid.theme.view.modlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.IListItemListener;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.loader.CellLoader;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.CellLayout;
import com.tencent.qqlivekid.theme.view.modlist.subclasses.SubClasses;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.io.File;

public class KCellView extends FrameLayout implements ILoaderCallback, IActionHandler {

    /**
     * mState starts at 0, which is neither shown nor hidden, until one of the enter methods or
     * setContentView runs.
     */
    private static final int SHOW_STATE = 1;
    private static final int HIDE_STATE = -1;

    protected int mCellHeight;
    protected int mCellWidth;
    protected int mColSpace;
    protected int mRowSpace;
    protected float mCellSx;
    protected float mCellRx;
    protected String mCellID;
    protected ViewData mData;
    protected boolean mIsHorizontal = false;
    protected LayoutHelper mLayoutHelper;
    protected LayoutHelper mCellLayoutHelper;
    private Context mContext;
    private ThemeViewGroup mParentView;
    private IListItemListener listItemListener;

    private int mState = 0;
    private IActionHandler mActionHandler;

    protected KCellData mCellData;

    protected ThemeController mThemeController;
    protected File mThemeDir;
    private ThemeFrameLayout mThemeView;
    protected int mParentWidth;
    protected int mParentHeight;

    private void createCellLayoutHelper() {
        if(mCellLayoutHelper == null) {
            mCellLayoutHelper = new LayoutHelper(mLayoutHelper.getWidth(), mLayoutHelper.getHeight(), mLayoutHelper.getRx(), mLayoutHelper.getSx());
        }
    }

    private void initCellLayoutHelper(CellLayout cellLayout, SubClasses subClasses) {
        String width = cellLayout.gridwidth;
        String height = cellLayout.gridheight;
        if(subClasses != null && subClasses.item != null) {
            String itemWidth = subClasses.item.itemWidth;
            if(!TextUtils.isEmpty(itemWidth)) {
                width = itemWidth;
            }
            String itemHeight = subClasses.item.itemHeight;
            if(!TextUtils.isEmpty(itemHeight)) {
                height = itemHeight;
            }
        }
        createCellLayoutHelper();

        if(!mIsHorizontal) {
            if(!TextUtils.isEmpty(width)) {
                if(!width.contains("|")) {
                    width = LogStringUtil.concatStrings(width, "|1");
                }
            }
            if(!TextUtils.isEmpty(height)) {
                if(!height.contains("|")) {
                    height = LogStringUtil.concatStrings(height, "|1");
                }
            }
        }
        mCellLayoutHelper.setValue(width, height);
    }

    private void initSpace(CellLayout cellLayout) {
        if(mIsHorizontal) {
            mColSpace = mCellLayoutHelper.getVerticalValue(cellLayout.colspace);
            mRowSpace = mCellLayoutHelper.getVerticalValue(cellLayout.rowspace);
        } else {
            mColSpace = mCellLayoutHelper.getHorizontalValue(cellLayout.colspace);
            mRowSpace = mCellLayoutHelper.getHorizontalValue(cellLayout.rowspace);
        }

        if(mColSpace == Integer.MIN_VALUE) {
            mColSpace = 0;
        }
        if(mRowSpace == Integer.MIN_VALUE) {
            mRowSpace = 0;
        }
    }
    /**
     * When a parent size is unresolved, the previous cell size is kept. Only the big-item flag
     * scales the cell here; unlike KCellLayout, picType is ignored and the parent size is not
     * doubled.
     */
    private void initWidthHeight(ViewData data, int colSpanRatio, int rowSpanRatio) {
        if(mParentWidth != Integer.MIN_VALUE) {
            mCellWidth = mParentWidth + mColSpace;
        }
        if(mParentHeight != Integer.MIN_VALUE) {
            mCellHeight = mParentHeight + mRowSpace;
        }

        if(data != null) {
            String value = data.getItemValue("modDataItemLocal", "big-item");
            boolean isBigItem = TextUtils.equals(value, "1");
            if (isBigItem) {
                mCellWidth *= colSpanRatio;
                mCellHeight *= rowSpanRatio;
            }
        }
    }

    /**
     * Clipping is off so content can draw into the padding that holds half the spacing, and beyond
     * the cell bounds.
     */
    public KCellView(@NonNull Context context, File themeDir) {
        super(context);
        mContext = context;
        mThemeDir = themeDir;
        setClipChildren(false);
        setClipToPadding(false);
    }

    protected void fillData(ViewData data) {
        mData = data;
        ThemeController.fillViewData(mThemeView, data);
    }

    /**
     * Only applies when layout params already exist. Spacing is split evenly around the content:
     * colspace 20 and rowspace 11 give padding 10 left/right and 5 top/bottom, and the odd pixel
     * is dropped.
     */
    private void setPaddingParams() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if(params != null) {
            params.width = mCellWidth;
            params.height = mCellHeight;

            int colpadding = mColSpace / 2;
            int rowpadding = mRowSpace / 2;
            setPadding(colpadding, rowpadding, colpadding, rowpadding);
        }
    }

    /**
     * Does nothing without a list helper. The parent size comes from the per-cell helper's
     * resolved width and height, and the spacing is then added by initWidthHeight.
     */
    protected void setLayoutParams(ViewData data, CellLayout cellLayout) {
        if(mLayoutHelper == null || cellLayout == null) {
            return;
        }

        int colRatio = 1;
        int rowRatio = 1;
        SubClasses subClasses = cellLayout.subclasses;
        if(subClasses != null) {
            if(subClasses.bigItem != null) {
                colRatio = subClasses.getBigItemColSpan();
                rowRatio = subClasses.getBigItemRowSpan();
            }
        }

        initCellLayoutHelper(cellLayout, subClasses);
        mParentWidth = mCellLayoutHelper.getWidth();
        mParentHeight = mCellLayoutHelper.getHeight();

        initSpace(cellLayout);

        initWidthHeight(data, colRatio, rowRatio);
        mCellRx = mCellLayoutHelper.getRx();
        mCellSx = mCellLayoutHelper.getSx();

        setPaddingParams();
    }

    public void setScrollDirection(boolean isHorizontal) {
        mIsHorizontal = isHorizontal;
    }

    public void setLayoutHelper(LayoutHelper helper) {
        mLayoutHelper = helper;
    }

    public int getCellWidth() {
        return mCellWidth;
    }

    public int getCellHeight() {
        return mCellHeight;
    }

    public int getColSpace() {
        return mColSpace;
    }

    public int getRowSpace() {
        return mRowSpace;
    }

    /**
     * Clearing mViewLoading makes onLoadRootView ignore a load that finishes after the cell was
     * hidden; mThemeView still points at the old content.
     */
    public void onEnterHideState() {
        mViewLoading = 0;
        mState = HIDE_STATE;
        removeAllViews();
    }

    public boolean isEnterShowState() {
        return SHOW_STATE == mState;
    }

    public boolean isHidden() {
        return HIDE_STATE == mState;
    }

    /**
     * -1 means no load was ever started, 1 means a root view is awaited, and 0 means any arriving
     * root view must be ignored.
     */
    private int mViewLoading = -1;

    public void onEnterShowState(ThemeView contentView, KCellData cellData) {
        if(contentView == null) {
            return;
        }

        mCellData = cellData;
        mState = SHOW_STATE;
        mData = cellData.mData;

        mViewLoading = 1;
        // A new controller is created on each show. Its action handler is the external one when
        // set, and otherwise this cell, which still forwards clicks to the list listener.
        mThemeController = new ThemeController(new CellLoader());
        mThemeController.setLoaderCallback(this);

        if(mActionHandler == null) {
            mThemeController.setActionHandler(this);
        } else {
            mThemeController.setActionHandler(mActionHandler);
        }
        mThemeController.copyData(contentView, mThemeDir);
    }

    /**
     * Ignored while already shown. The view must be a ThemeFrameLayout, and its content is
     * detached from any current parent first because Android lets a view have only one parent.
     * Layout runs before data is filled.
     */
    public void setContentView(ThemeView view, KCellData cellData) {
        if(mState == SHOW_STATE) {
            return;
        }

        mCellData = cellData;
        mState = SHOW_STATE;

        removeAllViews();
        mThemeView = (ThemeFrameLayout) view;
        View contentView = mThemeView.getView();
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if(parent != null) {
            parent.removeView(contentView);
        }
        addView(contentView);
        setLayout(cellData, cellData.mCellLayout);
        fillData(cellData.mData);
    }

    @Override
    public void onLoadError(int errCode) {
        // Marks the load as finished so that a late root view is not attached.
        mViewLoading = 0;
    }

    @Override
    public void onLoadSubView(boolean isLast) {
    }

    /**
     * The order matters: data is pre-filled and the parent size applied before the Android view is
     * built and added, and sub-cells load only after the root is in place.
     */
    @Override
    public void onLoadRootView(ThemeView themeView) {
        if(mViewLoading == 0) {
            return;
        }
        mViewLoading = 0;

        if(themeView == null) {
            return;
        }

        // 移除之前添加的视图
        removeAllViews();

        mThemeView = (ThemeFrameLayout) themeView;
        mThemeView.setParentView(mParentView);
        mThemeController.preFillData(mThemeView, mData);
        mThemeView.setDiscardViews();
        mThemeView.updateParentLayout(mParentWidth, mParentHeight, mCellRx, mCellSx);
        View contentView = mThemeView.getView(mContext);
        addView(contentView);

        mThemeController.loadSubCells(mThemeView);
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem item) {
        if(mActionHandler != null) {
            mActionHandler.onThemeClick(view, item);
        }
        // The tag is cast to Integer as the cell position, so it must hold an Integer.
        if (listItemListener != null) {
            listItemListener.onCellClick(view, item, (Integer)getTag());
        }
    }

    public ThemeView getContentView() {
        return mThemeView;
    }

    /**
     * Resizes the cell and, when shown, either resets bindings for a different data object
     * (compared by identity) or refills the same one.
     */
    public void setLayout(KCellData cellData, CellLayout cellLayout) {
        mCellData = cellData;
        setLayoutParams(cellData.mData, cellLayout);
        if(isEnterShowState()) {
            if(!(mData == cellData.mData)) {
                updateData(cellData);
            } else {
                fillData(cellData.mData);
            }
        }
    }

    public void updateData(KCellData cellData) {
        mCellData = cellData;
        mData = cellData.mData;
        ThemeController.resetViewData(mThemeView, mData);
    }

    public void changeStatus(String name) {
        if(mThemeView != null) {
            mThemeView.changeStatus(name);
        }
    }

    public void setParentView(ThemeViewGroup view) {
        mParentView = view;
    }

    public void setActionHandler(IActionHandler actionHandler) {
        mActionHandler = actionHandler;
    }

    public KCellData getCellData() {
        return mCellData;
    }

    /**
     * Returns null unless a load has created a controller and a content view exists;
     * setContentView alone creates no controller.
     */
    public ThemeView findViewByControlID(String controlID) {
        ThemeView  result = null;
        if( mThemeController != null && mThemeView != null ){
            result = mThemeController.findViewByControlID(mThemeView, controlID);
        }
        return result;
    }

    public void setListItemListener(IListItemListener listener) {
        listItemListener = listener;
    }
}
