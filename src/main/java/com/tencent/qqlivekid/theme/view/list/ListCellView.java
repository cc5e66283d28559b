/*
 * Theme-driven list cell. setData takes a KCellData, sizes the cell from its KCellLayout and
 * starts a ThemeController load of the cell's theme view. The controller calls back
 * onLoadRootView, which sizes and attaches the loaded view and then loads sub-cells, and
 * onLoadSubView applies any selection made before loading finished. Rebinding to data for the same
 * view path only refills the data. Selection switches the theme view between the selected and
 * default status.
 */
package com.tencent.qqlivekid.theme.view.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.IListItemListener;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.loader.CellLoader;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.theme.view.modlist.KCellLayout;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.view.viewtool.IONABaseView;

import java.io.File;

public class ListCellView extends BaseCellView implements IActionHandler {

    private ThemeViewGroup mRootView;
    private ThemeView mThemeView;
    protected ThemeController mThemeController;

    private CellLoader mCellLoader;
    protected ViewData mData;
    protected String mCellID;
    private IActionHandler mActionHandler;
    private IListItemListener listItemListener;

    private Context mContext;
    protected File mThemeDir;
    /**
     * Stays null until a true selection arrives before the theme view exists; onLoadSubView
     * applies it once the root has loaded.
     */
    private Boolean mSelected;

    private int mParentWidth;
    private int mParentHeight;
    private float mCellRx;
    private float mCellSx;
    public ListCellView(@NonNull Context context, File themeDir) {
        super(context);
        mContext = context;
        mThemeDir = themeDir;
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public void setData(Object data) {
        // Anything other than KCellData is ignored and leaves the previous cell data in place.
        if (data instanceof KCellData) {
            mCellData = (KCellData) data;
            mData = mCellData.mData;
        } else {
            return;
        }
        if (mCellData.mView == null) {
            return;
        }
        String cellID = mCellData.mView.getPath();
        // Same view path as the last load: the loaded theme view is reused and only refilled with
        // the new data, skipping the layout and reload below.
        if (!TextUtils.isEmpty(mCellID) && TextUtils.equals(cellID, mCellID)) {
            fillData();
            return;
        }

        mCellID = cellID;
        if(mCellData.isModTitle()){
            setTitleParams(mCellData.mKCellLayout);
        }else {
            setLayoutParams(mCellData.mKCellLayout);
        }

        mCellLoader = new CellLoader();
        mThemeController = new ThemeController(mCellLoader);
        // The callback and action handler are set before copyData, because load results arrive
        // through them. When an external handler is already set, the controller calls it directly,
        // bypassing onThemeClick here and so the list item listener. Otherwise clicks come through
        // onThemeClick.
        mThemeController.setLoaderCallback(this);
        if (mActionHandler == null) {
            mThemeController.setActionHandler(this);
        } else {
            mThemeController.setActionHandler(mActionHandler);
        }
        // 加载结果通过 LoaderCallback 回调
        mThemeController.copyData(mCellData.mView,mThemeDir);
    }

    protected void setTitleParams(KCellLayout kCellLayout){
        mParentWidth = kCellLayout.getParentWidth();
        mParentHeight = kCellLayout.getParentHeight();
        mCellRx = kCellLayout.getCellRx();
        mCellSx = kCellLayout.getCellSx();
        // Title cells take the parent's full size with no padding; nothing changes if the view has
        // no layout params yet.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = mParentWidth;
            params.height = mParentHeight;
        }
    }

    protected void setLayoutParams(KCellLayout kCellLayout) {
        mParentWidth = kCellLayout.getParentWidth();
        mParentHeight = kCellLayout.getParentHeight();
        mCellRx = kCellLayout.getCellRx();
        mCellSx = kCellLayout.getCellSx();
        boolean setLocal = false;
        int cellWidth = kCellLayout.getCellWidth();
        int cellHeight = kCellLayout.getCellHeight();
        int colSpace = kCellLayout.getColspace();
        int rowSpace = kCellLayout.getRowSpace();
        int paddingTop = kCellLayout.getPaddingTop();

        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // A zero size means wrap content, and then paddingTop is left out entirely. Example:
            // width 200, height 100, colSpace 20, rowSpace 10 and paddingTop 8 give a 200×108 cell
            // padded 10, 13, 10, 5 (left, top, right, bottom). With height 0 the cell wraps and is
            // padded 10, 5, 10, 5.
            if (cellWidth == 0) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLocal = true;
            } else {
                params.width = cellWidth;
            }
            if (cellHeight == 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLocal = true;
            } else {
                params.height = cellHeight + paddingTop;
            }

            // 宽高都固定时，paddingTop 计入上边距
            if (!setLocal) {
                setPadding(colSpace / 2, paddingTop + rowSpace / 2, colSpace / 2, rowSpace / 2);
            } else {
                setPadding(colSpace / 2, rowSpace / 2, colSpace / 2, rowSpace / 2);
            }
        }
    }

    protected void fillData() {
        if (mThemeController == null) {
            mCellLoader = new CellLoader();
            mThemeController = new ThemeController(mCellLoader);
        }
        if (mThemeController != null) {
            // Rebinds mData onto the already loaded theme view without reloading it.
            ThemeController.resetViewData(mThemeView, mData);
        }
    }

    public void refreshView() {
        fillData();
    }

    public void setRootView(ThemeViewGroup rootView) {
        // Only a loader that already exists receives the root; one created by a later setData does
        // not, though onLoadRootView still attaches mRootView as the parent.
        if (mCellLoader != null) {
            mCellLoader.setRootView(rootView);
        }
        mRootView = rootView;
    }

    @Override
    public void onLoadRootView(ThemeView themeView) {
        if (themeView == null) {
            return;
        }
        // Drops whatever a previous load attached, so the cell holds a single theme view.
        removeAllViews();
        mThemeView = themeView;
        if (mRootView != null) {
            mThemeView.setParentView(mRootView);
        }
        // Data is filled in before getView below builds the view.
        mThemeController.preFillData(mThemeView, mData);

        if (mThemeView instanceof ThemeFrameLayout) {
            ((ThemeFrameLayout) mThemeView).setDiscardViews();
        }

        //将根据cell实际的长宽，为其内部元素重新计算排版位置
        mThemeView.updateParentLayout(mParentWidth,mParentHeight,mCellRx,mCellSx);
        addView(mThemeView.getView(mContext));
        // Sub-cells load only after the root view is attached, and only for frame-layout roots.
        if (mThemeView instanceof ThemeFrameLayout) {
            mThemeController.loadSubCells((ThemeFrameLayout) mThemeView);
        }
    }

    @Override
    public void onLoadSubView(boolean isRoot) {
        if (isRoot) {
            // Only the root's completion applies a selection that setSelected deferred.
            if (mSelected != null) {
                setSelected(mSelected);
            }
        }
    }

    public ThemeView findViewByControlID(String controlID) {
        if (mThemeController != null && mThemeView != null) {
            return mThemeController.findViewByControlID(mThemeView, controlID);
        }
        return null;
    }

    public KCellData getCellData() {
        return mCellData;
    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        if (mActionHandler != null) {
            mActionHandler.onThemeClick(themeView, actionItem);
        }
        if (listItemListener != null) {
            // The view tag is cast to Integer, so it must hold an Integer or be null.
            listItemListener.onCellClick(themeView, actionItem, (Integer) getTag() );
        }
    }

    public void setActionHandler(IActionHandler actionHandler) {
        mActionHandler = actionHandler;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (mThemeView != null) {
            if (selected) {
                changeStatus("selected");
            } else {
                changeStatus("default");
            }
        } else {
            // Before loading, only a true selection is remembered; a false one is not recorded.
            if (selected) {
                mSelected = selected;
            }
        }
    }

    public void setListItemListener(IListItemListener listItemListener) {
        this.listItemListener = listItemListener;
    }

    public void changeStatus(String status) {
        if (mThemeView != null) {
            mThemeView.changeStatus(status);
        }
    }

    public void triggerCellAction(String status) {
        // Cell actions run only on frame-layout roots.
        if (mThemeController != null && mThemeView != null && mThemeView instanceof ThemeFrameLayout) {
            mThemeController.triggerCellAction((ThemeFrameLayout) mThemeView, status);
        }
    }

    @Override
    public void setOnActionListener(IONABaseView.IActionListener listener) {
    }

}
