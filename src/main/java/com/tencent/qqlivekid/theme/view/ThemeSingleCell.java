/*
 * A FrameLayout cell that shows a themed sub-layout chosen for its data. setData looks up the
 * CellMod for the data in the shared ScrollListConfig, and setCellMod picks a CellStyle from it.
 * When reuse is off, the style id has changed, or nothing is loaded yet, it resizes itself and
 * asks its ThemeLoader to load the style JSON. The loader calls back onLoadRootView, which puts
 * the root in place and fills it; otherwise the existing root is simply refilled with the new
 * data.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.DebugInfo;
import com.tencent.qqlivekid.protocol.jce.UIStyle;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeLoader;
import com.tencent.qqlivekid.theme.viewmodel.CellLayout;
import com.tencent.qqlivekid.theme.viewmodel.CellMod;
import com.tencent.qqlivekid.theme.viewmodel.CellStyle;
import com.tencent.qqlivekid.theme.viewmodel.ScrollListConfig;
import com.tencent.qqlivekid.theme.viewmodel.SubCellLayout;
import com.tencent.qqlivekid.view.viewtool.ActionListenable;
import com.tencent.qqlivekid.view.viewtool.OnActionListener;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 横滑cell
 */
public class ThemeSingleCell extends FrameLayout implements ILoaderCallback,ActionListenable{

    private String mCellID;

    private CellMod mCellMod;

    private ScrollListConfig mConfig;

    private ThemeFrameLayout mThemeRootView;

    private ThemeLoader mThemeLoader;

    private Object mData;

    private float mParentRx;
    private float mParentSx;

    private int mWidth;
    private int mHeight;

    private IActionHandler mActionHandler;

    public ThemeSingleCell(Context context, ScrollListConfig config){
        // The config is stored before init, and setData later reads it to find the cell mod for
        // each item.
        super(context);
        mConfig = config;
        init(context);
    }

    private void init(Context context){
        mThemeLoader = new ThemeLoader();
        // The cell registers as the loader's callback, so a finished load arrives in
        // onLoadRootView.
        mThemeLoader.setLoaderCallback(this);
    }

    public void setDebugInfo(DebugInfo debugInfo) {
    }

    public ArrayList<Action> getActionList() {
        return null;
    }

    public void setThemeStyle(UIStyle themeStyle) {

    }

    public void setConfig(Map<String, String> config) {

    }

    @Override
    public void setOnActionListener(OnActionListener onActionListener) {

    }

    public void setActionHanlder(IActionHandler actionHandler){
        // The handler is passed to the loader so views it builds can report actions.
        mActionHandler = actionHandler;
        if(mThemeLoader != null){
            mThemeLoader.setActionHandler(mActionHandler);
        }
    }

    @Override
    public void setData(Object data) {
        // Null data is ignored and the previously bound data and layout stay.
        if(data != null){
            mData = data;
            CellMod cellMod = mConfig.getCellMod(mData);
            setCellMod(cellMod);
        }
    }

    public void setCellMod(CellMod cellMod){
        if(cellMod != null){
           mCellMod = cellMod;

           CellLayout cellLayout = mCellMod.mLayout;

           if(cellLayout != null){
               // The parent rx and sx are kept so onLoadRootView can pass them to the loaded root.
               mParentRx = cellLayout.mRx;
               mParentSx = cellLayout.mSx;
           }

           CellStyle cellStyle = getCellStyle(mCellMod,mData);
           // With no style for this data the cell keeps whatever it showed before.
           if(cellStyle == null){
               return;
           }

            // A full reload happens when reuse is disabled, the style id differs from the loaded
            // one, or no root has loaded yet. Otherwise the already built root is only refilled,
            // which skips inflating again.
            if(!mConfig.mReuseCell || !TextUtils.equals(mCellID, cellStyle.mId) || mThemeRootView == null) {
                mCellID = cellStyle.mId;
                SubCellLayout subCellLayout = cellLayout.getSubCellLayout(mCellID);
                // A size given for this style id replaces the layout's default cell size.
                if (subCellLayout != null) {
                    setLayoutParams(cellLayout, subCellLayout.mWidth, subCellLayout.mHeight);
                }else{
                    setLayoutParams(cellLayout);
                }



                JSONObject json = cellStyle.getCellData();
                // Loading is asynchronous through the loader callback, and a style without cell
                // data leaves the old content in place.
                if(json != null){
                    mThemeLoader.loadData(json);
                }
            }else{
                mThemeRootView.fillData(mData);
            }
        }
    }

    protected CellStyle getCellStyle(CellMod cellMod,Object data){
        return cellMod.getCellStyle(data);
    }

    private void setLayoutParams(CellLayout layout){

        // Sizing only happens when layout params are already set; otherwise mWidth and mHeight
        // keep their previous values.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if(layoutParams != null){
            layoutParams.width = layout.mWidth;
            layoutParams.height = layout.mHeight;

            // Half the spacing goes on each side. For example, width 200 with column space 20
            // gives 10 padding left and right and an inner width of 180, which becomes the size
            // handed to the loaded root.
            int paddingLeft = layout.mColSpace/2;
            int paddingTop = layout.mRowSpace/2;

            mWidth =  layoutParams.width - layout.mColSpace;
            mHeight = layoutParams.height - layout.mRowSpace;

            setPadding(paddingLeft,paddingTop,paddingLeft,paddingTop);

        }
    }

    private void setLayoutParams(CellLayout layout, int width, int height){

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if(layoutParams != null){
            layoutParams.width = width;
            layoutParams.height = height;

            // Same arithmetic as the single-argument version, but using the style-specific width
            // and height.
            int paddingLeft = layout.mColSpace/2;
            int paddingTop = layout.mRowSpace/2;

            mWidth =  layoutParams.width - layout.mColSpace;
            mHeight = layoutParams.height - layout.mRowSpace;

            setPadding(paddingLeft,paddingTop,paddingLeft,paddingTop);

        }
    }
    @Override
    public void onLoadRootView(ThemeView themeView) {
        // Earlier content is cleared first so a reload replaces the old root instead of stacking
        // on it.
        removeAllViews();
        mThemeRootView = (ThemeFrameLayout) themeView;
        // The root is sized to the inner area from setLayoutParams and to the parent scale, before
        // its view is created and filled.
        mThemeRootView.updateParentLayout(mWidth,mHeight,mParentRx,mParentSx);
        addView(mThemeRootView.getView(getContext()));
        mThemeRootView.preFillData(mData);
        mThemeRootView.setDiscardViews();
        // Sub-views load only after the root is attached and pre-filled with the bound data.
        mThemeLoader.autoLoadSubView(mThemeRootView);
    }

    @Override
    public void onLoadSubView() {

    }

    @Override
    public void onLoadError(int errorCode) {

    }
}
