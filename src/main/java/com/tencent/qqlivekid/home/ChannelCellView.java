/*
 * A list cell that sizes itself from a theme's cell layout and hosts a themed view loaded for it.
 * setData computes the cell's outer size, spacing and padding, then has a ThemeController with a
 * CellLoader load the view, which reports back through onLoadRootView. That callback fills data,
 * scales the root to the computed inner size and adds it as the only child. A repeat setData with
 * the same view path only refreshes data. Call init, setLayoutHelper, setListWidth and
 * setSingleRow before setData, because sizing reads them there and a missing layout helper leaves
 * the size unset.
 */
package com.tencent.qqlivekid.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.loader.CellLoader;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.BaseCellView;
import com.tencent.qqlivekid.theme.view.list.CellLayout;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.theme.view.modlist.subclasses.SubClasses;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.view.viewtool.ClickSoundEffects;
import com.tencent.qqlivekid.view.viewtool.IONABaseView;

import java.io.File;

public class ChannelCellView extends BaseCellView implements View.OnClickListener
{
    /**
     * Inner size handed to the themed root in onLoadRootView; the cell size below adds one spacing
     * gap to it.
     */
    private int mParentWidth;
    private int mParentHeight;
    /**
     * Outer cell size written into the layout params; it includes the column and row spacing that
     * is later split into padding.
     */
    private int mCellWidth;
    private int mCellHeight;
    private int mColSpace;
    private int mRowSpace;
    private LayoutHelper mLayoutHelper;// 父布局的layoutHelper
    private LayoutHelper mCellLayoutHelper;// 子布局的layoutHelper
    protected ViewData mData;
    protected File mThemeDir;
    /**
     * Path of the themed view last loaded; setData skips relayout and reload when the next path
     * matches it.
     */
    protected String mCellID;
    
    protected ThemeController mThemeController;
    private Context mContext;
    private ThemeFrameLayout mThemeView;
    private float mCellRx;
    private float mCellSx;
    private boolean mSingleRow = false;
    /**
     * A value of -1 means no cap; a positive value caps both the inner and the outer width.
     */
    private int mListWidth = -1;
    
    public IONABaseView.IActionListener mListener;
    
    public ChannelCellView(@NonNull Context context) {
        super(context);
        mContext = context;
        setOnClickListener(this);
    }
    
    public ChannelCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOnClickListener(this);
    }
    
    public void init(File themeDir) {
        mThemeDir = themeDir;
    }
    
    public void setLayoutHelper(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
    }
    
    /**
     * Adds top padding only in single-row mode, taking the first of exactly four ':'-separated
     * insets; it relies on mCellLayoutHelper, which setLayoutParams creates first.
     */
    private int getPaddingTop(CellLayout cellLayout) {
        int paddingTop = 0;
        if (mSingleRow) {
            String contentinsets = cellLayout.contentinsets;
            String[] inset = contentinsets.split(":");
            if (null != inset && inset.length == 4) {
                String topString = inset[0];
                paddingTop = mCellLayoutHelper.getVerticalValue(topString);
            }
        }
        return paddingTop;
    }
    
    @Override
    public void setData(Object data) {
        if (data instanceof KCellData) {
            mCellData = (KCellData) data;
            mData = mCellData.mData;
            
            ThemeView themeView = mCellData.mView;
            if (null == themeView)
                return;
                
            String cellID = themeView.getPath();
            // An empty stored ID never matches, so the first call always goes on to the full
            // layout and load.
            if (!TextUtils.isEmpty(mCellID) && TextUtils.equals(cellID, mCellID)) {
                fillData();
                return;
            }
            mCellID = cellID;
            
            // Sizing must come before the load, because onLoadRootView reads the computed inner
            // size and scale factors.
            setLayoutParams(mCellData.mCellLayout);
            mThemeController = new ThemeController(new CellLoader());
            mThemeController.setLoaderCallback(this);
            mThemeController.copyData(mCellData.mView, mThemeDir);
        }
    }
    
    protected void setLayoutParams(CellLayout cellLayout) {
        // Without a parent helper or a cell layout, no size is computed and the layout params stay
        // as they were.
        if (null == mLayoutHelper || null == cellLayout) {
            return;
        }
        SubClasses subclasses = cellLayout.subclasses;
        String width = cellLayout.gridwidth;
        String height = cellLayout.gridheight;
        int colSpan = 1;
        int rowSpan = 1;
        // Non-empty item width and height replace the grid ones; big-item spans are read here but
        // applied only when the data marks the cell as a big item.
        if (subclasses != null) {
            if (subclasses.item != null) {
                String itemWidth = subclasses.item.itemWidth;
                if (!TextUtils.isEmpty(itemWidth)) {
                    width = itemWidth;
                }
                String itemHeight = subclasses.item.itemHeight;
                if (!TextUtils.isEmpty(itemHeight)) {
                    height = itemHeight;
                }
            }
            
            if (subclasses.bigItem != null) {
                colSpan = subclasses.getBigItemColSpan();
                rowSpan = subclasses.getBigItemRowSpan();
            }
        }
        
        initCellLayoutHelper();
        mCellLayoutHelper.setValue(width, height);
        
        mParentWidth = mCellLayoutHelper.getWidth(width);
        if (mListWidth != -1 && mParentWidth > mListWidth) {
            mParentWidth = mListWidth;
        }
        mParentHeight = mCellLayoutHelper.getVerticalValue(height);
        mColSpace = mCellLayoutHelper.getHorizontalValue(cellLayout.colspace);
        mRowSpace = mCellLayoutHelper.getVerticalValue(cellLayout.rowspace);
        // Integer.MIN_VALUE is taken as "no value", so missing spacing counts as zero.
        if (mColSpace == Integer.MIN_VALUE) {
            mColSpace = 0;
        }
        if (mRowSpace == Integer.MIN_VALUE) {
            mRowSpace = 0;
        }
        if (mParentWidth != Integer.MIN_VALUE) {
            // Example: inner width 300 and column space 20 give a cell width of 320, and later 10
            // pixels of padding on each side.
            mCellWidth = mParentWidth + mColSpace;
            if (mListWidth > 0 && mCellWidth > mListWidth) {
                mCellWidth = mListWidth;
            }
        }
        if (mParentHeight != Integer.MIN_VALUE) {
            mCellHeight = mParentHeight + mRowSpace;
        }
        
        if (mData != null) {
            String bigItem = mData.getItemValue("modDataItemLocal", "big-item");
            // Example: colSpan 2 turns a 320 cell into 640, while the inner width becomes 300 * 2
            // + 20 = 620, whatever the span values are.
            if (TextUtils.equals(bigItem, "1")) {
                mCellWidth *= colSpan;
                mCellHeight *= rowSpan;
                mParentWidth = mParentWidth * 2 + mColSpace;
                mParentHeight = mParentHeight * 2 + mRowSpace;
            }
        }
        
        mCellRx = mCellLayoutHelper.getRx();
        mCellSx = mCellLayoutHelper.getSx();
        
        setLayoutParams(getPaddingTop(cellLayout));
    }
    
    /**
     * Built once from the parent helper's size and scales, then reused; setLayoutParams sets new
     * values on it on each call.
     */
    private void initCellLayoutHelper() {
        if (null == mCellLayoutHelper) {
            int screenWidth = mLayoutHelper.getWidth();
            int baseHeight = mLayoutHelper.getHeight();
            float rx = mLayoutHelper.getRx();
            float sx = mLayoutHelper.getSx();
            mCellLayoutHelper = new LayoutHelper(screenWidth, baseHeight, rx, sx);
        }
    }
    
    /**
     * Changes nothing when the view has no layout params yet. Half of each gap goes on each side,
     * so integer division drops one pixel when the spacing is odd.
     */
    private void setLayoutParams(int paddingTop) {
        ViewGroup.LayoutParams params = getLayoutParams();
        
        if (null != params) {
            params.width = mCellWidth;
            params.height = mCellHeight + paddingTop;
            int padding = mColSpace / 2;
            int vPadding = mRowSpace / 2;
            setPadding(padding, paddingTop + vPadding, padding, vPadding);
        }
    }
    
    @Override
    public void onLoadRootView(ThemeView root) {
        if (null == root) {
            return;
        }
        removeAllViews();
        mThemeView = (ThemeFrameLayout) root;
        mThemeController.preFillData(mThemeView, mData);
        mThemeView.setDiscardViews();
        mThemeView.updateParentLayout(mParentWidth, mParentHeight, mCellRx, mCellSx);
        addView(mThemeView.getView(mContext));
        mThemeController.loadSubCells(mThemeView);
    }
    
    @Override
    public void onLoadSubView(boolean success) {
    
    }
    
    public void setListWidth(int width) {
        mListWidth = width;
    }
    
    public void changeStatus(String status) {
        if (mThemeView != null) {
            mThemeView.changeStatus(status);
        }
    }
    
    /**
     * Refreshes data in the view already built; the static resetViewData does not depend on the
     * controller created here.
     */
    protected void fillData() {
        if (null == mThemeController) {
            mThemeController = new ThemeController(new CellLoader());
        }
        
        ThemeController.resetViewData(mThemeView, mData);
    }
    
    @Override
    public void onClick(View v) {
        // The before and after reporting calls bracket the whole handler, so each click is
        // reported even when no action is sent.
        EventCollector.getInstance().onViewClickedBefore(v);
        if (null != mListener && null != mCellData) {
            ViewData data = mCellData.mData;
            if (null != data) {
                // The nested item URL wins; the top-level "action_url" is used only when it is
                // empty.
                String url = data.getValueByKey("modDataItem.action_url");
                if (TextUtils.isEmpty(url)) {
                    url = data.getValueByKey("action_url");
                }
                if (!TextUtils.isEmpty(url)) {
                    //点击音效
                    ClickSoundEffects.play();
                    Action action = new Action();
                    action.url = url;
                    mListener.onViewActionClick(action, this, data);
                }
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }
    
    @Override
    public void setOnActionListener(IONABaseView.IActionListener listener) {
        mListener = listener;
    }
    
    /**
     * The controller exists only after setData or fillData has created it; calling this earlier
     * dereferences null.
     */
    public void setActionHandler(IActionHandler handler) {
        mThemeController.setActionHandler(handler);
    }
    
    public void setSingleRow(boolean isSingleRow) {
        mSingleRow = isSingleRow;
    }
    
    ViewNode getViewNode(){
        if (mCellData != null && mCellData.mView != null){
            return mCellData.mView.getViewNode();
        }
        return null;
    }
    
    /**
     * Returns false when there is no cell data or no themed view.
     */
    boolean isMotionsAppear() {
        if (null == mCellData) {
            return false;
        } else if(mCellData.mView == null)
        	return false;
        return mCellData.mView.isMotionsAppear();
    }
}
