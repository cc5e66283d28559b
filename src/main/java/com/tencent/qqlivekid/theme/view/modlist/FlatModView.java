/*
 * Shows one theme-defined module as a copied template view and lays out its cells through a
 * ModLayoutHelper. createView copies the template through a ThemeController. The controller then
 * calls onLoadRootView, which attaches the root and starts loading sub views. onLoadSubView takes
 * the dynamic list view out of the root and calls fillData. fillData builds the helper once and
 * pushes the stored parent geometry and the cell list into it. setData may arrive before or after
 * loading, because fillData simply returns until both the root and the dynamic view exist. Cell
 * deletes and updates reported by the helper are passed up to the registered callbacks.
 */
package com.tencent.qqlivekid.theme.view.modlist;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.loader.CellLoader;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.CellLayout;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeVirtualView;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements ILoaderCallback so it can receive the controller's load results, and ICellCallback so
 * ModLayoutHelper can report cell deletes and updates back to it.
 */
public class FlatModView extends KModView implements ILoaderCallback, ICellCallback<KCellData> {

    private Context mContext;
    // theme root layout
    private ThemeFrameLayout mThemeRootView;
    /**
     * Replaced on every fillData that has data, with the cells mData derives for the current
     * dynamic view.
     */
    private ArrayList<KCellData> mDataList;
    // theme dynamic view
    private ThemeDynamicView mDynamicView;
    // recycle view
    private boolean isRecycle; // 是否需要缓存


    /**
     * Stays null until fillData finds a dynamic view whose list has FrameLayout params and a cell
     * layout; after that it is never rebuilt.
     */
    protected ModLayoutHelper mModLayoutHelper;
    private IActionHandler mActionHandler;
    protected IOnItemClickListener mItemClickListener;
    // path of the copied theme view
    protected String mCellID;

    private boolean mEditMode;


    /**
     * Parent geometry is only stored by the setters below; it reaches the helper on the next
     * fillData, so later changes have no effect until data is filled again.
     */
    private int mParentStartX;
    private int mParentStartY;
    private int mParentWidth;
    private int mParentHeight;


    private ICellScrollCallback mCellScrollCallback;
    private ICellCallback mCellUpdateCallback;

    protected ThemeController mThemeController;

    private KViewPool mKViewPool;
    private LayoutHelper mLayoutHelper;
    protected File mThemeDir;


    /**
     * Clipping is turned off so that cell views can draw outside this view's bounds.
     */
    public FlatModView(@NonNull Context context, File themeDir) {
        super(context, themeDir);
        mDataList = new ArrayList<>();
        isRecycle = true;
        mEditMode = false;
        mContext = context;
        mThemeDir = themeDir;
        setClipChildren(false);
        setClipToPadding(false);
    }


    @Override
    public void changeStatus(String status) {
        if (mThemeRootView != null) {
            mThemeRootView.changeStatus(status);
        }
    }

    /**
     * With direct 0 and mParentHeight 300, the view wraps its width and is exactly 300 high. If
     * updateValue or updateLayout has not run yet, the fixed dimension is 0.
     */
    @Override
    public void createView(ThemeView mainView, int direct) {
        if (mainView == null) {
            return;
        }
        FrameLayout.LayoutParams lp;
        // direct 0: width wraps content, height follows parent
        if (direct == 0) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mParentHeight);
        } else {
            lp = new FrameLayout.LayoutParams(mParentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setLayoutParams(lp);
        if (mainView != null) {
            mCellID = mainView.getPath();
            // Each call creates a fresh controller and captures the current mActionHandler. A
            // handler set through setActionHandler after this point never reaches the controller.
            mThemeController = new ThemeController(new CellLoader());
            mThemeController.setLoaderCallback(this);
            mThemeController.setActionHandler(mActionHandler);
            mThemeController.copyModView(mainView);
        }
    }

    @Override
    protected void fillData() {
        if (mThemeRootView == null || mDynamicView == null) {
            return;
        }
        // Listener, view pool, direction, padding and recycle flag are applied only when the
        // helper is first built. Later calls to setOnItemClickListener, setKViewPool or setRecycle
        // do not reach an existing helper.
        if (mModLayoutHelper == null) {
            // The cast requires the dynamic view's underlying view to be an ONARecyclerView.
            ViewGroup.LayoutParams recLayoutParams = ((ONARecyclerView) mDynamicView.getView()).getLayoutParams();
            if (recLayoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) recLayoutParams;
                AppLogger.d("modView", "recyclerview position " + recLayoutParams.height + "," + recLayoutParams.width + "," + lp.leftMargin);
                CellLayout cellLayout = mDynamicView.getCellLayout();
                if (cellLayout != null) {
                    mModLayoutHelper = new ModLayoutHelper(lp, this, mDynamicView.getLayout().getLayoutHelper(), cellLayout, mThemeDir);
                    mModLayoutHelper.setOnItemClickListener(mItemClickListener);
                    mModLayoutHelper.setUpdateCallback(this);
                    mModLayoutHelper.setKViewPool(mKViewPool);
                    mModLayoutHelper.setDirection(mDynamicView.isHorizontalScroll());
                    mModLayoutHelper.setPadding();
                    mModLayoutHelper.setRecycle(isRecycle);
                }
            }
        }
        // The helper can be created even before any data exists; only the binding below needs
        // mData.
        if (mData == null) {
            return;
        }
        if (mThemeController != null) {
            mThemeController.resetViewData(mThemeRootView, mData.mData);
        }
        mDataList = mData.getCellDataList(mDynamicView);
        // Position, size and edit key are set before setData, so the helper holds the current
        // geometry when it receives the cells.
        if (mModLayoutHelper != null) {
            mModLayoutHelper.updateParentPosition(mParentStartX, mParentStartY);
            mModLayoutHelper.updateValue(mParentWidth, mParentHeight);
            mModLayoutHelper.setEditKey(getEditKey());
            mModLayoutHelper.setData(mDataList, mEditMode);
        }
    }

    /**
     * Key handed to the helper for edit mode; subclasses can return a different one.
     */
    public String getEditKey() {
        return "modDataItemLocal";
    }

    @Override
    public void handleScroll() {
        if (mModLayoutHelper != null) {
            mModLayoutHelper.handleScroll();
        }
    }

    @Override
    public void onLoadError(final int errorCode) {
    }

    /**
     * removeAllViews drops any earlier root, so repeated loads do not stack views. Data is
     * pre-filled before the root is attached. autoLoadSubView runs last and leads to
     * onLoadSubView.
     */
    @Override
    public void onLoadRootView(ThemeView rootView) {
        if (rootView == null) {
            return;
        }
        removeAllViews();
        mThemeRootView = (ThemeFrameLayout) rootView;
        if (mData != null) {
            mThemeController.preFillData(mThemeRootView, mData.mData);
            mThemeRootView.setDiscardViews();
        }
        AppLogger.i("modView", "onLoadRootView " + mParentWidth + "," + mParentHeight + "," + mParentRx + "," + mParentSx + "," + mThemeRootView.getPath());
        // Uses mParentRx and mParentSx from the superclass together with the stored parent size.
        mThemeRootView.updateParentLayout(mParentWidth, mParentHeight, mParentRx, mParentSx);
        addView(mThemeRootView.getView(mContext));
        mThemeController.autoLoadSubView(mThemeRootView);
    }

    /**
     * Only a ThemeVirtualView root yields a dynamic view. For any other root, mDynamicView keeps
     * its previous value and fillData is not triggered here.
     */
    @Override
    public void onLoadSubView(boolean isSuccess) {
        // 从虚拟根布局中取出dynamic view
        if (mThemeRootView instanceof ThemeVirtualView) {
            mDynamicView = ((ThemeVirtualView) mThemeRootView).getDynamicView();
            if (mDynamicView != null) {
                mDynamicView.setSupportsChangeAnimations(false);
                mDynamicView.setFocusableInTouchMode(false);
                fillData();
            }
        }
    }

    @Override
    public void setActionHandler(IActionHandler handler) {
        mActionHandler = handler;
    }

    @Override
    public void setCellScrollCallback(ICellScrollCallback callback) {
        mCellScrollCallback = callback;
    }

    @Override
    public void setCellUpdateCallback(ICellCallback callback) {
        mCellUpdateCallback = callback;
    }

    /**
     * A null argument is ignored, so the previously set data and edit mode are kept.
     */
    @Override
    public void setData(KModData data, boolean editMode) {
        if (data == null) {
            return;
        }
        mData = data;
        mEditMode = editMode;
        fillData();
    }

    @Override
    public void setKViewPool(KViewPool kViewPool) {
        mKViewPool = kViewPool;
    }

    @Override
    public void setLayoutHelper(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
        AppLogger.i("modView", "set layout helper " + mParentRx + "," + mParentSx + "," +mLayoutHelper);
    }

    @Override
    public void setOnItemClickListener(IOnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setRecycle(boolean recycle) {
        isRecycle = recycle;
    }

    /**
     * The check only looks at the axis with a fixed size. With direct 0, a measured height of 300
     * and parentHeight 300, the method returns without storing either value, even if the width
     * changed.
     */
    @Override
    public void updateLayout(int parentWidth, int parentHeight, int direct) {
        // 尺寸未变化时不重新设置布局
        if (direct == 0) {
            if (getMeasuredHeight() == parentHeight) {
                return;
            }
        } else {
            if (getMeasuredWidth() == parentWidth) {
                return;
            }
        }
        mParentWidth = parentWidth;
        mParentHeight = parentHeight;
        AppLogger.i("modView", "update layout " + mParentWidth + "," + mParentHeight);
        FrameLayout.LayoutParams lp;
        if (direct == 0) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mParentHeight);
        } else {
            lp = new FrameLayout.LayoutParams(mParentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setLayoutParams(lp);
    }

    @Override
    public void updateParentPosition(int x, int y) {
        mParentStartX = x;
        mParentStartY = y;
    }

    /**
     * Stores the size without changing the layout params; the helper receives it on the next
     * fillData.
     */
    @Override
    public void updateValue(int width, int height) {
        mParentWidth = width;
        mParentHeight = height;
        AppLogger.i("modView", "update value " + mParentWidth + "," + mParentHeight);
    }

    // ModLayoutHelper 的回调
    @Override
    public void onCellDelete(KCellData data) {
            // Removes the cell's original entry from the module data. If the helper then holds 0
            // inner items, the whole module is reported as deleted; otherwise a refresh is
            // requested with a null argument. Nothing is forwarded when there is no update
            // callback or no helper.
            if (mData != null) {
                mData.removeData(data.mOriginalData); // 清除数据
                if (mCellUpdateCallback != null) {
                    // 没有剩余条目时删除整个mod，否则刷新
                    if (this.mModLayoutHelper != null) {
                        if (this.mModLayoutHelper.getInnerItemCount() == 0) {
                            mCellUpdateCallback.onCellDelete(mData); // 把mod删除了
                        } else {
                            mCellUpdateCallback.onCellUpdate(null);
                        }
                    }
                }
            }
        // The scroll callback runs after every delete, even when mData is null.
        if (mCellScrollCallback != null) {
            mCellScrollCallback.onCellScrolled();   // 这个是更新scroll位置的回调
        }
    }

    /**
     * The updated cell itself is ignored; the whole module data is sent upward instead.
     */
    @Override
    public void onCellUpdate(KCellData updateCell) {
        if (mData != null && mCellUpdateCallback != null) {
            mCellUpdateCallback.onCellUpdate(mData);
        }
    }

    /**
     * No cell adapter is created here; cells are placed by ModLayoutHelper.
     */
    @Override
    protected CellAdapterBase iniCellAdapter(RecyclerView recyclerView) {
        return null;
    }
}
