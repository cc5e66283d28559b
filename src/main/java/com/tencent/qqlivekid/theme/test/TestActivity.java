/*
 * Themed page showing a channel's module list with an edit mode and a back-to-top button. When the
 * theme's sub views load, it finds the list, edit button, container and back button by control ID,
 * connects a ChannelModAdapter and a scroll listener, and requests channel data. While the adapter
 * exists, watch-record and followed-video changes trigger a reload. A deletion that empties the
 * list switches the container to its empty status. Scroll events drive per-module scroll handling
 * and, once scrolling stops, whether the back button shows.
 */
package com.tencent.qqlivekid.theme.test;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.h.WatchRecordListener;
import com.tencent.qqlivekid.h.WatchRecordManager;
import com.tencent.qqlivekid.i.VideoAttentListener;
import com.tencent.qqlivekid.i.VideoAttentManager;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.model.onamodel.ChannelDataModel;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.theme.activity.ThemeBaseActivity;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.view.modlist.ICellCallback;
import com.tencent.qqlivekid.theme.view.modlist.KModData;
import com.tencent.qqlivekid.theme.view.modlist.KModView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class TestActivity extends ThemeBaseActivity
        implements IOnItemClickListener, WatchRecordListener, VideoAttentListener, BaseModel.IModelListener, ICellCallback<KModData> {
    private ThemeDynamicView mThemeListView;
    private KStaggeredGridLayoutManager mLayoutManager;
    private RecyclerScrollListener mRecyclerScrollListener;
    private ChannelModAdapter mModListAdatapter;
    private LinkedList<KModData> mDataSrc;
    private ViewData mData;
    private int mLastVisibleItems;
    private ThemeView mEditButton;
    private ThemeView mListContainer;
    private ThemeView mBackView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mData = new ViewData();
        mDataSrc = new LinkedList<>();
        // This activity is registered as the listener on both managers, and onDestroy clears them
        // so the managers stop calling back into a finished activity.
        WatchRecordManager.getInstance().setListener(this);
        VideoAttentManager.getInstance().setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WatchRecordManager.getInstance().setListener(null);
        VideoAttentManager.getInstance().setListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String getPageID() {
        return "watch-record.json";
    }

    /**
     * Builds a new model for the fixed channel ID on every call, enables its file cache, registers
     * this activity as listener and starts loading. It runs after the list is connected and again
     * on each watch-record or follow change.
     */
    private void loadData() {
        ChannelDataModel model = new ChannelDataModel("100186");
        model.setIsNeedFileCache(true);
        model.register(this);
        model.loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // default mode
        if (mModListAdatapter != null && mEditButton != null && mModListAdatapter.getEditMode()) {
            mEditButton.changeStatus("default");
            mModListAdatapter.changeEditMode();
        }
    }

    @Override
    public void onLoadSubView(boolean success) {
        // Control IDs must match those in the theme page; a lookup that fails leaves its field
        // null, and later methods check for that.
        mListContainer = mThemeController.findViewByControlID(mThemeRootView, "list-home-container");
        mEditButton = mThemeController.findViewByControlID(mThemeRootView, "list-edit-button");

        ThemeView listView = mThemeController.findViewByControlID(mThemeRootView, "scroll-list");
        // Only a ThemeModListView gets the adapter, scroll listener and data load; for any other
        // list only the back button is looked up.
        if (listView instanceof ThemeModListView) {
            ThemeModListView modListView = (ThemeModListView) listView;
            mThemeListView = modListView.getDynamicView();
            // Without a dynamic view the method returns here, so the back button lookup below is
            // skipped as well.
            if (mThemeListView == null) {
                return;
            }
            mLayoutManager = mThemeListView.getLayoutManager(
                    mThemeListView.getLineCount(),
                    mThemeListView.getDirection());
            mThemeListView.setSupportsChangeAnimations(false);

            // The listener holds the activity through a weak reference and gives up once it has
            // been collected.
            mRecyclerScrollListener = new RecyclerScrollListener(this);
            mThemeListView.addOnScrollListener(mRecyclerScrollListener);
            // The adapter is configured from the theme list view and given its callbacks before it
            // is attached and before any data is requested.
            mModListAdatapter = new ChannelModAdapter((ONARecyclerView) mThemeListView.getView());
            mModListAdatapter.config(modListView);
            mModListAdatapter.setCellUpdateCallback(this);
            mModListAdatapter.setOnItemClickListener(this);

            mThemeListView.setAdapter(mModListAdatapter);
            loadData();
        }
        mBackView = mThemeController.findViewByControlID(mThemeRootView, "list-back-button");
        // The back button starts hidden; handleScrollEvent shows it once scrolling stops away from
        // the top.
        hideBackView();
    }


    public void showBackView() {
        if (mBackView != null) {
            mBackView.setVisibility(View.VISIBLE);
        }
    }

    public void hideBackView() {
        if (mBackView != null) {
            // Only a view that is currently shown is changed, and INVISIBLE keeps its space in the
            // layout.
            if (mBackView.isShown()) {
                mBackView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void scrollToHead() {
        if (mThemeListView != null) {
            mThemeListView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onItemClick(Object viewData, int targetID) {
        // Only a ViewData item with a non-empty modDataItem action_url starts an action; every
        // other click is ignored.
        if (viewData != null && viewData instanceof ViewData) {
            String actionUrl = ((ViewData) viewData).getItemValue("modDataItem", "action_url");
            if (!TextUtils.isEmpty(actionUrl)) {
                Action action = new Action();
                action.url = actionUrl;
                ActionManager.doAction(action, this);
            }
        }
    }

    @Override
    public void onViewClick(String pageID, String viewID, String value) {
        super.onViewClick(pageID, viewID, value);
        // close finishes the page, edit toggles edit mode, and back scrolls smoothly to the first
        // item; any other ID is left to the parent class.
        if (viewID.equals("close")) {
            finish();
        } else if (TextUtils.equals(viewID, "edit")) {
            changeEditStatus();
        } else if (TextUtils.equals(viewID, "back")) {
            scrollToHead();
        }
    }

    /**
     * The button status is chosen from the mode before the switch: if edit mode is off the button
     * becomes selected, and then the adapter flips its mode.
     */
    private void changeEditStatus() {
        if (mEditButton == null || mModListAdatapter == null) {
            return;
        }
        if (mModListAdatapter.getEditMode()) {
            mEditButton.changeStatus("default");
        } else {
            mEditButton.changeStatus("selected");
        }
        mModListAdatapter.changeEditMode();
    }

    @Override
    public void onLoadFinish(BaseModel model, int errCode, boolean isSuccess, boolean isLocalData) {

    }

    @Override
    public void onCellDelete(KModData data) {
        if (mModListAdatapter != null) {
            mModListAdatapter.deleteMod(data);
            // When the last module is removed, the container's data is given status empty and
            // refilled so the theme can show its empty state.
            if (mModListAdatapter.getInnerItemCount() == 0) {
                mData.updateValue("status", "empty");
                if (mThemeController != null) {
                    mThemeController.fillData(mListContainer, mData);
                }
            }
        }
    }

    @Override
    public void onCellUpdate(KModData data) {

    }

    /**
     * Runs when scrolling stops. The button shows if the first span's first visible position is
     * above 1 or the first child sits left of the list edge. For example, position 3 shows it, and
     * position 0 with left 0 hides it. If child or position data is missing, the button is hidden.
     */
    protected void handleScrollEvent() {
        if (mLayoutManager == null) {
            return;
        }
        int childcount = mLayoutManager.getChildCount();
        // Passing null lets the layout manager allocate the array, with one entry per span.
        int[] firstVisibles = mLayoutManager.findFirstVisibleItemPositions(null);
        View view = null;
        if (childcount > 0) {
            view = mLayoutManager.getChildAt(0);
        }
        boolean needShowBack = false;
        if (firstVisibles != null && firstVisibles.length > 0 && view != null) {
            mLastVisibleItems = firstVisibles[0];
            if (mLastVisibleItems > 1 || view.getLeft() < 0) {
                needShowBack = true;
            }
        }
        if (needShowBack) {
            showBackView();
        } else {
            hideBackView();
        }
    }
    @Override
    public void onVideoAttentChanged() {
        if (mModListAdatapter != null) {
            loadData();
        }
    }

    @Override
    public void onWatchRecordChanged() {
        if (mModListAdatapter != null) {
            loadData();
        }
    }

    /**
     * Calls handleScroll on each attached KModView on every scroll step. The loop runs up to the
     * adapter item count, which can exceed the attached child count; indexes past the last child
     * give null, and the check skips them.
     */
    final void handleScroll() {
        if (mLayoutManager == null) {
            return;
        }
        for (int i = 0; i < mLayoutManager.getItemCount(); i++) {
            View view = mLayoutManager.getChildAt(i);
            if (view != null && view instanceof KModView) {
                ((KModView) view).handleScroll();
            }
        }
    }

    /**
     * A non-idle scroll state does nothing, and onScrolled forwards every scroll step. Each
     * callback returns early once the activity is gone.
     */
    class RecyclerScrollListener extends RecyclerView.OnScrollListener {
        private WeakReference<TestActivity> mRefrecne;

        public RecyclerScrollListener(TestActivity owner) {
            super();
            mRefrecne = new WeakReference<TestActivity>(owner);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                TestActivity owner = mRefrecne.get();
                if (owner == null) {
                    return;
                }

                owner.handleScrollEvent();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            TestActivity owner = mRefrecne.get();
            if (owner == null) {
                return;
            }
            owner.handleScroll();
        }
    }
}
