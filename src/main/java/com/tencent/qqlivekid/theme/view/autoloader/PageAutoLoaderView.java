/*
 * Loads a theme layout from a JSON file named by a data path and fills it with a supplied
 * ViewData, reloading only when that path changes. loadDynamicView picks the preview or capture
 * path. autoLoadView starts a ThemeController load, onLoadRootView replaces all children with the
 * new root, and onLoadSubView fills the root with the stored data. mLoading blocks a second load
 * until a callback clears it.
 */
package com.tencent.qqlivekid.theme.view.autoloader;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.config.model.MTemplateModel;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.IController;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.property.LayoutProperty;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.view.KidFrameLayout;

import java.io.File;

public class PageAutoLoaderView extends KidFrameLayout implements ILoaderCallback, IActionHandler {
    private float mRx;
    private float mSx;
    private int mWidth;
    private int mHeight;

    private ThemeFrameLayout mThemeRootView;
    private Context mContext;
    private IController mClickListener;

    private ThemeController mThemeController;
    /**
     * Set while a load is in progress; cleared by onLoadSubView or onLoadError.
     */
    private boolean mLoading = false;
    private ViewData mViewData;
    /**
     * JSON path of the last accepted load, compared in loadDynamicView to choose between reload
     * and refill.
     */
    private String mResPath = null;


    public PageAutoLoaderView(@NonNull Context context) {
        super(context);
        mContext = context;
    }
    public void autoLoadView(File jsonFile, File path) {
        if (mLoading) {
            return;
        }
        if (jsonFile == null || !jsonFile.exists()) {
            return;
        }
        AppLogger.log("TemplateList", "autoload view " + jsonFile.getPath());
        mLoading = true;
        mThemeController = new ThemeController();
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        mThemeController.setClickListener(mClickListener);
        mThemeController.loadDataFromPath(jsonFile.getPath(), path);
    }

    /**
     * A uiPath containing "preview" reads preview_full_path, and any other uiPath reads
     * capture_full_path. mViewData is replaced before the path checks, so a load already underway
     * fills the newest data.
     */
    public void loadDynamicView(MTemplateModel.WorkTemplateEntity workTemplateEntity, String uiPath, ViewData viewData) {
        if (workTemplateEntity == null || TextUtils.isEmpty(uiPath) || viewData == null) {
            return;
        }
        mViewData = viewData;
        String path = "";
        if (!TextUtils.isEmpty(uiPath) && uiPath.contains("preview")) {
            path = mViewData.getValueByKey("ModDataItem.dataValueMap.preview_full_path");
        } else {
            path = mViewData.getValueByKey("ModDataItem.dataValueMap.capture_full_path");
        }
        AppLogger.log("PageAutoloaderView", "load dynamic view " + path);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File jsonFile = new File(path);
        if (!jsonFile.exists()) {
            return;
        }
        // reload only when the resource path changes, otherwise just refill the data
        if (!TextUtils.equals(mResPath, path)) {
            // The path is recorded only when no load is running, because autoLoadView returns
            // early while loading; the path then stays different and the next call tries again.
            if (!mLoading) {
                mResPath = path;
            }
            autoLoadView(jsonFile, jsonFile.getParentFile());
        } else if (mViewData != null && mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mViewData);
        }
    }

    @Override
    public void onLoadError(int errorCode) {
        mLoading = false;
    }

    @Override
    public void onLoadRootView(ThemeView rootView) {
        if (rootView == null) {
            return;
        }
        mThemeRootView = (ThemeFrameLayout) rootView;
        // Removes every existing child, so no default views survive a load.
        removeAllViews();
        mThemeRootView.updateParentLayout(mWidth, mHeight, mRx, mSx);
        LayoutProperty property = mThemeRootView.getLayout();
        if (property != null) {
            property.updateSkinSize("0", "0");
        }
        // Size and scale must come from updateProperty before this point.
        addView(mThemeRootView.getView(mContext));
        if (mThemeController != null) {
            mThemeController.autoLoadSubView(mThemeRootView);
        }
    }

    @Override
    public void onLoadSubView(boolean b) {
        mLoading = false;
        // Data is filled only after subviews exist; a refill before then would find no bound
        // views.
        if (mViewData != null && mThemeController != null) {
            mThemeController.fillData(mThemeRootView, mViewData);
        }
    }

    @Override
    public void onThemeClick(ThemeView theme, ActionItem action) {

    }

    public void setClickListener(IController iController) {
        mClickListener = iController;
    }


    public void updateProperty(int width, int height, float rx, float sx) {
        mWidth = width;
        mHeight = height;
        mRx = rx;
        mSx = sx;
    }
}
