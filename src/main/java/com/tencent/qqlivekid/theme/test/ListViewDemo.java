/*
 * Demo view that loads the theme page named by PAGE_ID and fills its device list with the demo
 * adapter. init starts the ThemeLoader with this view as both loader callback and action handler.
 * onLoadRootView puts the root view on screen and starts sub-view loading; onLoadSubView then
 * looks up the list and status views by id and calls initAdapter. mThemeRootView, mThemeListView,
 * mListConfig and mStatusContainer are set in these callbacks and read by later ones.
 */
package com.tencent.qqlivekid.theme.test;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeLoader;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeScrollListView;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewmodel.ScrollListConfig;

public class ListViewDemo extends FrameLayout implements IActionHandler, ILoaderCallback {


    /**
     * Ids of the theme nodes searched in onLoadSubView, nested as floating-layer,
     * display-container, list-device, list; status-container is matched by control id, not view
     * id.
     */
    private String PAGE_ID = "toushe.json";
    private String ID_FLOATING_LAYER = "floating-layer";
    private String ID_DISPLAY_CONTAINER = "display-container";
    private String ID_DEVICE_LIST = "list-device";
    private String ID_LIST = "list";
    private String ID_STATUS_VIEW = "status-container"; //控件类型 = status
    private String ID_STATUS_EMPTY = "empty";
    private String ID_STATUS_LOADING = "loading";


    private ThemeLoader mThemeLoader;
    private ThemeScrollListView mThemeListView;

    public ListViewDemo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private ListDemoAdapter mListAdapter ;
    private ScrollListConfig mListConfig;
    private ThemeFrameLayout mThemeRootView;
    private ThemeView mEmptyView, mLoadingView;
    private ThemeView mStatusContainer;

    private void init() {
        mThemeLoader = new ThemeLoader();
        mThemeLoader.setLoaderCallback(this);
        mThemeLoader.setActionHandler(this);
        mThemeLoader.loadData(PAGE_ID);
    }

    @Override
    public void onLoadRootView(ThemeView root) {
        // Clears earlier children so a reload shows only the new root.
        removeAllViews();
        if (root != null && getContext() != null) {
            addView(root.getView(getContext()));
        }
        // Only a ThemeFrameLayout root is kept and has its sub-views loaded; other roots are shown
        // but nothing is looked up inside them.
        if (root != null && root instanceof ThemeFrameLayout) {
            mThemeRootView = (ThemeFrameLayout) root;
            mThemeLoader.autoLoadSubView((ThemeFrameLayout) root);
        }
    }

    @Override
    public void onLoadSubView() {
        // Each level is searched only inside its parent, so a missing level leaves every view
        // below it null; the status container is still found when the list path fails, as long as
        // display-container exists.
        ThemeView floatingLayer = mThemeLoader.findSubViewById(mThemeRootView, ID_FLOATING_LAYER);

        if (floatingLayer != null) {
            ThemeView displayContainer = mThemeLoader.findSubViewById(floatingLayer, ID_DISPLAY_CONTAINER);
            if (displayContainer != null) {
                ThemeView deviceListContainer = mThemeLoader.findSubViewById(displayContainer,
                        ID_DEVICE_LIST);
                if (deviceListContainer != null) {
                    ThemeView listView = mThemeLoader.findSubViewById(deviceListContainer,
                            ID_LIST);
                    if (listView != null && listView instanceof ThemeScrollListView) {
                        mThemeListView = (ThemeScrollListView) listView;
                        mListConfig = mThemeListView.getListConfig();
                    }
                }
                mStatusContainer = mThemeLoader.findSubViewByControlId(displayContainer, ID_STATUS_VIEW);
                if (mStatusContainer != null) {
                    mEmptyView = mThemeLoader.findSubViewById(mStatusContainer, ID_STATUS_EMPTY);
                    mLoadingView = mThemeLoader.findSubViewById(mStatusContainer, ID_STATUS_LOADING);
                }
            }
        }
        // Called whether or not the list was found; initAdapter does nothing without a list view.
        initAdapter();
    }

    @Override
    public void onLoadError(int error) {
    }


    private void initAdapter() {
        if (mThemeListView != null && mThemeListView.getRefreshableView() != null) {
            // Lays out the list with the configured column count and orientation before the
            // adapter is set.
            mThemeListView.getLayoutManager(mListConfig.mColumns,mListConfig.mOrientation);
            mListAdapter = new ListDemoAdapter(mThemeListView.getRefreshableView());
            mListAdapter.setConfig(mListConfig);
            mThemeListView.setAdapter(mListAdapter);
            mThemeListView.setSupportsChangeAnimations(false);
            mListAdapter.setData();
            // Shows the list when the adapter reports items and the status container when it
            // reports none; without a status container both keep their visibility.
            if (mStatusContainer != null) {
                boolean isEmpty = mListAdapter.getItemCount() == 0;
                if (isEmpty) {
                    mThemeListView.setVisibility(GONE);
                    mStatusContainer.setVisibility(VISIBLE);
                } else {
                    mThemeListView.setVisibility(VISIBLE);
                    mStatusContainer.setVisibility(GONE);
                }
            }

        }
    }


    @Override
    public void handleJumpAction(ActionItem action) {

    }

    @Override
    public void handleThemeAction(String eventId, String viewId, String value) {
        // The empty check comes first so the equals calls below never run on a null viewId.
        if (TextUtils.isEmpty(viewId)) {

        } else if (viewId.equals("close")) {

        } else if (viewId.equals("connect")) {

        } else if(viewId.equals("openSetting")){

        }
    }
}
