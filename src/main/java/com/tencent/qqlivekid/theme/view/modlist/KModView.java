/*
 * Hosts one module of a themed list as a FrameLayout. createView copies the module's theme subtree
 * through a ThemeController backed by a CellLoader, which calls back onLoadRootView and then
 * onLoadSubView. Those callbacks install the root view, find the inner dynamic list, set up its
 * layout manager and scroll listener, and call fillData. fillData returns early until both the
 * root view and the dynamic view exist, so setData works whether it arrives before or after
 * loading. After that, handleScroll compares cell screen positions with the parent's position and
 * size to show or hide cells. Cell edits and deletions are passed upward through
 * mCellUpdateCallback.
 */
package com.tencent.qqlivekid.theme.view.modlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.loader.CellLoader;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeVirtualView;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class KModView extends FrameLayout implements ILoaderCallback, ICellCallback<KCellData> {
    protected ThemeDynamicView mDynamicView;
    protected IOnItemClickListener mItemClickListener;
    private RecyclerView.RecycledViewPool mViewPool;
    protected KViewPool mKViewPool;
    protected String mCellID;
    protected KModData mData;
    protected CellAdapterBase mListAdapter;
    protected ThemeController mThemeController;
    private ThemeFrameLayout mThemeRootView;
    protected File mThemeDir;
    private HashMap<String, String> mCidMap;
    private IActionHandler mActionHandler;
    private ThemeViewGroup mParentView;

    private LayoutHelper mLayoutHelper;
    /**
     * Size of the containing view; it sets the fixed cross-axis layout size and the visible window
     * used by needRecycle.
     */
    private int mParentWidth;
    private int mParentHeight;

    // mParentStartX, mParentStartY 表示该modView的屏幕x,y坐标值，和是否需要回收有关
    private int mParentStartX;
    private int mParentStartY;

    protected RecyclerView.LayoutManager mLayoutManager;
    protected float mParentRx;
    protected float mParentSx;
    private Context mContext;
    private ICellScrollCallback mCellScrollCallback;
    private boolean mEditMode = false;
    /**
     * Scroll direction of the inner list, copied in onLoadSubView: 0 is horizontal, 1 is vertical.
     */
    private int mDirection = 0;
    private ICellCallback mCellUpdateCallback;

    public KModView(@NonNull Context context, File file) {
        super(context);
        mContext = context;
        mThemeDir = file;
    }

    /**
     * The cid map is pushed into the module data before every parse, so a map changed through
     * setCidMap takes effect on the next fillData.
     */
    private ArrayList<KCellData> getCellDataList() {
        mData.setCidMap(mCidMap);
        return mData.getCellDataList(mDynamicView);
    }

    /**
     * Only the children currently attached to the layout manager are checked, and each one is
     * hidden or shown by handleKCellView. Children that are not KCellView, or that have no cell
     * data at their position, are left alone.
     */
    public void handleScroll() {
        if (mLayoutManager == null || mListAdapter == null || mDynamicView == null) {
            return;
        }

        for (int i = 0; i < mLayoutManager.getChildCount(); i++) {
            View child = mLayoutManager.getChildAt(i);
            if (child != null && child instanceof KCellView) {
                child.getLocationOnScreen(new int[2]);
                int position = mLayoutManager.getPosition(child);
                int viewType = mListAdapter.getItemViewType(position);
                KCellData cellData = mListAdapter.getData(position);
                if (cellData != null) {
                    handleKCellView(child, viewType, cellData, position);
                }
            }
        }
    }

    public void changeStatus(String status) {
        if (mThemeRootView != null) {
            mThemeRootView.changeStatus(status);
        }
    }

    protected abstract CellAdapterBase iniCellAdapter(RecyclerView recyclerView);

    /**
     * Needs mDynamicView to be set, so it is only called from onLoadSubView once the dynamic view
     * is known.
     */
    protected void initLayoutManager() {
        mLayoutManager = mDynamicView.getLayoutManager(mDynamicView.getLineCount(), mDynamicView.getDirection());
    }

    public void setRSx (float rx, float sx) {
        mParentRx = rx;
        mParentSx = sx;
    }

    /**
     * Takes the scale factors from the helper, replacing values given earlier by setRSx; a null
     * helper leaves them unchanged.
     */
    public void setLayoutHelper(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
        if (mLayoutHelper != null) {
            mParentRx = mLayoutHelper.getRx();
            mParentSx = mLayoutHelper.getSx();
        }
    }

    public void setParentView(ThemeViewGroup viewGroup) {
        mParentView = viewGroup;
    }

    public void setViewPool(RecyclerView.RecycledViewPool viewpool) {
        mViewPool = viewpool;
    }

    /**
     * The pool of theme views that the mod's layout helper reuses; subclasses that lay out their
     * cells themselves hand it on.
     */
    public void setKViewPool(KViewPool kViewPool) {
        mKViewPool = kViewPool;
    }

    public void setOnItemClickListener(IOnItemClickListener itemClickLisener) {
        mItemClickListener = itemClickLisener;
    }

    /**
     * A null module is ignored and the previous data stays. Otherwise the data is filled right
     * away if the views are already loaded, or later from onLoadSubView.
     */
    public void setData(KModData data, boolean editMode) {
        if (data == null) {
            return;
        }
        mData = data;
        mEditMode = editMode;
        fillData();
    }

    /**
     * Screen coordinates of the module's parent, used by needRecycle as the origin of the visible
     * window; they must be kept current as the parent scrolls.
     */
    public void updateParentPosition(int parentStartX, int parentStartY) {
        mParentStartX = parentStartX;
        mParentStartY = parentStartY;
    }

    public void updateValue(int width, int height) {
        mParentWidth = width;
        mParentHeight = height;
    }

    /**
     * 创建view是根据容器的dimesion
     * @param subView 对应的layoutHelper,对应snapshot中的子项
     */
    public void createView(ThemeView subView, int direction) {
        if (subView == null) {
            return;
        }

        if (direction == 0) {
            // 水平
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mParentHeight));
        } else {
            setLayoutParams(new FrameLayout.LayoutParams(mParentWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        mCellID = subView.getPath();

        mThemeController = new ThemeController(new CellLoader());
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(mActionHandler);
        mThemeController.copyModView(subView);
    }

    /**
     * Builds the adapter only once per dynamic view, using the subclass factory and the
     * RecyclerView inside the dynamic view. It then resets the root view's data and pushes freshly
     * parsed cells with the current edit mode.
     */
    protected void fillData() {
        if (mThemeRootView == null || mDynamicView == null) {
            return;
        }

        if (mListAdapter == null) {
            ONARecyclerView mOnaRecyclerView = (ONARecyclerView) mDynamicView.getView();
            if (mOnaRecyclerView != null) {
                mListAdapter = iniCellAdapter(mOnaRecyclerView);
                if(mListAdapter != null) {
                    mListAdapter.setParams(mDynamicView);
                    mListAdapter.setOnItemClickListener(mItemClickListener);
                    mListAdapter.setUpdateCallback(this);
                    mDynamicView.setAdapter(mListAdapter);
                }
            }
            if (mListAdapter != null) {
                mListAdapter.setActionHandler(mActionHandler);
            }
        }

        if (mData != null) {
            if (mThemeController != null) {
                ThemeController.resetViewData(mThemeRootView, mData.mData);
            }

            if (mListAdapter != null) {
                mListAdapter.setData(getCellDataList(), mEditMode);
            }
        }
    }

    @Override
    public void onLoadError(int e) {
    }

    @Override
    public void onLoadRootView(ThemeView rootView) {
        if (rootView == null) {
            return;
        }

        removeAllViews();
        mThemeRootView = (ThemeFrameLayout)rootView;
        mThemeRootView.setParentView(mParentView);
        if (mData != null) {
            mThemeController.preFillData(mThemeRootView, mData.mData);
            mThemeRootView.setDiscardViews();
        }

        mThemeRootView.updateParentLayout(mParentWidth, mParentHeight, mParentRx, mParentSx);
        addView(mThemeRootView.getView(mContext));
        mThemeController.autoLoadSubView(mThemeRootView);

    }

    @Override
    public void onLoadSubView(boolean success) {
        if (mThemeRootView instanceof ThemeVirtualView) {
            ThemeVirtualView virtualView = (ThemeVirtualView) mThemeRootView;
            ThemeDynamicView oldDynamicView = mDynamicView;
            mDynamicView = virtualView.getDynamicView();
            if (mDynamicView != oldDynamicView) {
                // A new inner list needs its own adapter, built again in fillData.
                mListAdapter = null;
            }

            if (mDynamicView != null) {
                mDirection = mDynamicView.getDirection();
                initLayoutManager();
                mDynamicView.setSupportsChangeAnimations(false);
                mDynamicView.setFocusableInTouchMode(false);
                mDynamicView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (mCellScrollCallback != null) {
                            mCellScrollCallback.onCellScrolled();
                        }
                    }
                });
                fillData();
            }
        }
    }

    public void setActionHandler(IActionHandler actionHandler) {
        mActionHandler = actionHandler;
    }

    public void setCidMap(HashMap<String, String> cidMap) {
        this.mCidMap = cidMap;
    }

    /**
     * For a horizontal list only a height change matters, and for a vertical list only a width
     * change; if the measured size already matches, the stored parent size is not updated either.
     */
    public void updateLayout(int parentWidth, int parentHeight, int direction) {
        // 方向为水平时，计算节点的改变只计算高度的改变
        if (direction == 0) {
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

        if (direction == 0) {
            // 水平
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mParentHeight));
        } else {
            setLayoutParams(new FrameLayout.LayoutParams(mParentWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setCellScrollCallback(ICellScrollCallback callback) {
        mCellScrollCallback = callback;
    }

    public void setCellUpdateCallback(ICellCallback cellUpdateCallback) {
        mCellUpdateCallback = cellUpdateCallback;
    }

    protected void updateEditMode(KCellData kCellData, boolean isEditMode) {
    }

    /**
     * Moves a cell into the hidden state once it leaves the visible window, and into the shown
     * state when it comes back. The state checks keep these calls from repeating on every scroll
     * event.
     */
    protected void handleKCellView(View view, int viewType, KCellData cellData, int position) {
        KCellView cellView = (KCellView) view;
        if (needRecycle(view, mDirection)) {
            if (!cellView.isHidden()) {
                cellView.onEnterHideState();
            }
        } else {
            if (!cellView.isEnterShowState()) {
                updateEditMode(cellData, mEditMode);
                cellView.onEnterShowState(cellData.mView, cellData);
            }
        }
    }

    /**
     * Treats a cell as off screen once it lies more than one item size beyond either edge of the
     * parent window. For example, horizontally with parent x 100, parent width 800 and item width
     * 200: a cell at x 50 has offset -50 and stays shown, while a cell at x 1150 has offset 1050,
     * above 1000, and is hidden. Any direction other than 0 or 1 never hides cells.
     */
    protected boolean needRecycle(View view, int direction) {
        if (view == null || mDynamicView == null) {
            return false;
        }

        boolean isRecycle = false;
        int viewLocation[] = new int[2];
        view.getLocationOnScreen(viewLocation);

        if (direction == 0) {
            int itemWidth = view.getWidth();
            int offset = viewLocation[0] - mParentStartX;
            // 可见view的 x+w > || x < w(modview),非可见区域，进行hidden操作
            if (offset < -itemWidth || ( viewLocation[0] - mParentStartX) > (itemWidth + mParentWidth)) {
                isRecycle = true;
            }
        } else if (direction == 1) {
            // 垂直
            int itemHeight = view.getHeight();
            int offset = viewLocation[1] - mParentStartY;
            // 可见view的 y+h > h(modview) || y < -h，非可见区域，进行hidden操作
            if (offset < -itemHeight || ( viewLocation[1] - mParentStartY) > (itemHeight + mParentHeight)) {
                isRecycle = true;
            }
        }

        return isRecycle;
    }

    @Override
    public void onCellUpdate(KCellData data) {
        if (mData != null && mCellUpdateCallback != null) {
            mCellUpdateCallback.onCellUpdate(mData);
        }
    }

    @Override
    public void onCellDelete(KCellData data) {
        if (mData != null) {
            mData.removeData(data.mOriginalData);

            if (mCellUpdateCallback == null || mListAdapter == null) {
                return;
            }

            if (mListAdapter.getInnerItemCount() == 0) {
                mCellUpdateCallback.onCellDelete(mData);
            } else {
                mCellUpdateCallback.onCellUpdate(null);
            }
        }
    }
}
