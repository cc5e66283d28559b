/*
 * Shows the user's works as a themed, staggered list of sections, loaded either for the xcid
 * passed in the launch intent or for the current channel. onLoadSubView finds the themed views,
 * wires a WorksModAdapter into the dynamic list and calls loadData. WorkListDataModel then calls
 * back onLoadData, which turns each WorkSortedModel group into a KModData section and hands the
 * list to the adapter on the UI thread. List scrolling, cell scroll callbacks and a 200 ms delayed
 * handler message all lead to updateVisibleCells. Scroll idle and cell deletion recompute whether
 * the back button shows, and edit mode is toggled by theme actions and reset on pause.
 */
package com.tencent.qqlivekid.finger.worklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.finger.work.IWorkListCallback;
import com.tencent.qqlivekid.finger.work.ThemeWorkDetailActivity;
import com.tencent.qqlivekid.finger.work.WorkListDataModel;
import com.tencent.qqlivekid.finger.work.WorkSortedModel;
import com.tencent.qqlivekid.finger.work.WorksModel;
import com.tencent.qqlivekid.theme.activity.ThemeChannelActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeFileUtil;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.view.modlist.ICellCallback;
import com.tencent.qqlivekid.theme.view.modlist.ICellScrollCallback;
import com.tencent.qqlivekid.theme.view.modlist.KModData;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.ONARecyclerView;

import base.kid.core.channel.ChannelManager;
import base.kid.core.task.TaskManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThemeWorkListActivity extends ThemeChannelActivity
        implements IWorkListCallback, IOnItemClickListener, ICellCallback<KModData>, ICellScrollCallback {
    /**
     * Intent extra key read in onCreate and written by startWithXcid; a missing or empty value
     * makes loadData fall back to the current channel.
     */
    public static String xcidKey = "xcid";
    private ViewData viewData;
    private WorkListDataModel dataModel;
    private ThemeModListView modListView;
    private WorksModAdapter adapter;
    private ThemeDynamicView dynamicListView;
    private ActivityHandler handler;
    private String xcid;
    /**
     * Written only by updateBackButtonVisibility; holds the first visible position of the first
     * span.
     */
    private int firstVisibleItem;
    private ThemeView editButton;
    private ThemeView worksView;
    private ThemeView backButton;
    private ActivityScrollListener scrollListener;
    private KStaggeredGridLayoutManager layoutManager;

    @Override
    protected String getPageID() {
        // Theme page id; both static launchers check that this same theme file exists before
        // starting the activity.
        return "game-works.json";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewData = new ViewData();
        // Created before any load so onLoadData and onCellScrolled always have a handler to post
        // to; it keeps only a weak reference to this activity.
        handler = new ActivityHandler(this);

        final Intent intent = getIntent();
        if (intent != null) {
            // xcid stays null when the extra is absent, which loadData treats the same as empty.
            xcid = intent.getStringExtra(xcidKey);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed refresh so updateVisibleCells is not run after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen exits edit mode, resetting the button status and toggling the adapter
        // together so the two stay in step.
        if (adapter != null && editButton != null && adapter.getEditMode()) {
            editButton.changeStatus("");
            adapter.changeEditMode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter exists only after onLoadSubView has built the list, so this reloads on each
        // later resume and leaves the first load to onLoadSubView.
        if (adapter != null) {
            loadData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any task still running in TaskManager once the screen is no longer visible.
        if (TaskManager.getInstance().isRunning()) {
            TaskManager.getInstance().stop();
        }
    }

    @Override
    public void onItemClick(Object data, int position, View view) {
        // Only WorksModel items open the detail screen; any other item data is ignored.
        if (data != null && data instanceof WorksModel) {
            ThemeWorkDetailActivity.showWorkDetail(this, (WorksModel) data);
        }
    }

    @Override
    public void onLoadData(final ArrayList<WorksModel> worksList) {
        // 处理数据
        ArrayList<WorkSortedModel> sortedList = WorkListDataModel.sortDataByMonth(worksList);
        // One KModData section is built per sorted group, in the order sortDataByMonth returns
        // them.
        final LinkedList<KModData> modDataList = new LinkedList<>();
        if (sortedList != null) {
            // The current year is read once so every group's is_this_year flag is compared against
            // the same value.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            int curYear = cal.get(Calendar.YEAR);
            // Channel id and type come from the theme list view's data and are copied onto every
            // section.
            String contextId = modListView.getDataByKey("channelId");
            String contentType = modListView.getDataByKey("channelType");
            for (int i = 0; i < sortedList.size(); i++) {
                WorkSortedModel item = sortedList.get(i);
                KModData model = new WorkModData();
                model.mChannelID = contextId;
                model.mChannelType = contentType;
                model.mData = buildViewData(item, curYear);
                model.initView(dynamicListView);
                // The group's index becomes the section's view type, which WorksModAdapter hands
                // to getDataByType when creating a holder.
                model.mType = item.mIndex;
                model.mDataList = new CopyOnWriteArrayList<>();
                model.mDataList.addAll(item.mWorksList);
                modDataList.add(model);
            }
        }

        // Sections are built on the calling thread; the status, theme data and adapter updates go
        // through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty result sets status "empty" for the theme's empty state; any
                // works clear it.
                if (worksList == null || worksList.size() == 0) {
                    viewData.updateValue("status", "empty");
                } else {
                    viewData.updateValue("status", "");
                }
                if (mThemeController != null) {
                    mThemeController.fillData(worksView, viewData);
                }
                adapter.setData(modDataList);
                // Replaces any pending refresh with a single message 200 ms after the new data is
                // set, so visible cells run handleScroll for the new content.
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(1, 200);
            }
        });
    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem action) {
        super.onThemeClick(themeView, action);
        String type = action.getType();
        // "close" finishes the activity; "edit"/"onEditClicked" toggle edit mode;
        // "back"/"onBackClicked" scroll the list to the top.
        if (type.equals("close")) {
            finish();
        } else if (TextUtils.equals(type, "edit") || TextUtils.equals(type, "onEditClicked")) {
            toggleEditMode();
        } else if (TextUtils.equals(type, "back") || TextUtils.equals(type, "onBackClicked")) {
            scrollToTop();
        }
    }

    @Override
    public void onLoadSubView(boolean forceFocus) {
        super.onLoadSubView(forceFocus);

        // Edit button and scroll list are searched inside the "list-works" container, while the
        // back button is searched from the root.
        worksView = mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, "list-works");
        editButton = mThemeController.findViewByControlID(worksView, "list-edit-button");

        ThemeView listView = mThemeController.findViewByControlID(worksView, "scroll-list");
        // If the control is not a ThemeModListView, adapter stays null, so onResume,
        // toggleEditMode and onCellDelete do nothing.
        if (listView instanceof ThemeModListView) {
            modListView = (ThemeModListView) listView;

            dynamicListView = modListView.getDynamicView();
            // Returning here also skips the back-button lookup and the edit-button reset below.
            if (dynamicListView == null) {
                return;
            }
            // Cached layout manager; updateBackButtonVisibility and updateVisibleCells return
            // early while it is null.
            layoutManager = dynamicListView
                    .getLayoutManager(dynamicListView.getLineCount(), dynamicListView.getDirection());
            dynamicListView.setSupportsChangeAnimations(false);
            dynamicListView.setPullToRefreshEnabled(false);
            scrollListener = new ActivityScrollListener(this);
            dynamicListView.addOnScrollListener(scrollListener);

            // This activity is registered as the adapter's cell-update, item-click and cell-scroll
            // listener before the adapter is attached.
            adapter = new WorksModAdapter((ONARecyclerView) dynamicListView.getView());
            adapter.config(modListView);
            adapter.setCellUpdateCallback(this);
            adapter.setOnItemClickListener(this);
            adapter.setCellScrollCallback(this);
            dynamicListView.setAdapter(adapter);

            loadData();
        }
        backButton = mThemeController.findViewByControlID(mThemeRootView, "list-back-button");
        // The back button starts hidden and is shown only after a scroll moves past the top.
        hideBackButton();
        editButton.changeStatus("");
    }

    @Override
    public void onCellUpdate(KModData data) {
    }

    @Override
    public void onCellDelete(KModData data) {
        if (adapter != null) {
            adapter.deleteMod(data);
            if (adapter.getInnerItemCount() == 0) {
                viewData.updateValue("status", "empty");
                if (mThemeController != null) {
                    mThemeController.fillData(worksView, viewData);
                }
            }
            updateBackButtonVisibility();
        }
    }

    @Override
    public void onCellScrolled() {
        // Each cell scroll restarts the 200 ms timer, so a burst of callbacks ends in one
        // updateVisibleCells call.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(1, 200);
    }

    private void loadData() {
        // The data model is created once and reused, so the callback is registered once across
        // reloads.
        if (dataModel == null) {
            dataModel = new WorkListDataModel();
            dataModel.setWorkListCallback(this);
        }
        if (TextUtils.isEmpty(xcid)) {
            dataModel.loadDataWithChannel(ChannelManager.getInstance().getChannel());
        } else {
            dataModel.loadDataByXCid(xcid);
        }
    }

    private void toggleEditMode() {
        if (editButton != null && adapter != null) {
            // Button status is set for the mode being entered ("selected" when turning edit mode
            // on) before the adapter flips its mode.
            if (adapter.getEditMode()) {
                editButton.changeStatus("");
            } else {
                editButton.changeStatus("selected");
            }
            adapter.changeEditMode();
        }
    }

    public void scrollToTop() {
        if (dynamicListView != null) {
            dynamicListView.smoothScrollToPosition(0);
        }
    }

    public void showBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.GONE);
        }
    }

    /**
     * Every message, whatever its what value, runs updateVisibleCells if the activity is still
     * reachable.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<ThemeWorkListActivity> activityRef;

        public ActivityHandler(ThemeWorkListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ThemeWorkListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.updateVisibleCells();
        }
    }

    /**
     * Each scroll step refreshes the visible cells; the back button is only recomputed when
     * scrolling comes to rest.
     */
    private class ActivityScrollListener extends RecyclerView.OnScrollListener {
        private WeakReference<ThemeWorkListActivity> activityRef;

        public ActivityScrollListener(ThemeWorkListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            ThemeWorkListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.updateVisibleCells();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ThemeWorkListActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                activity.updateBackButtonVisibility();
            }
        }
    }

    /**
     * Shows the back button when the first span's first visible position is past 1, or when the
     * first attached child is shifted left. For example, position 0 with left -10 shows it,
     * position 1 with left 0 hides it, and position 2 shows it.
     */
    protected void updateBackButtonVisibility() {
        if (layoutManager == null) {
            return;
        }
        final int childCount = layoutManager.getChildCount();
        // One position is returned per span; only the first span's value is used.
        final int[] pos = layoutManager.findFirstVisibleItemPositions(null);
        final View firstChild = childCount > 0 ? layoutManager.getChildAt(0) : null;

        boolean shouldShow = false;
        if (pos != null && pos.length > 0 && firstChild != null) {
            firstVisibleItem = pos[0];
            if (firstVisibleItem > 1 || firstChild.getLeft() < 0) {
                shouldShow = true;
            }
        }
        if (shouldShow) {
            showBackButton();
        } else {
            hideBackButton();
        }
    }

    private void updateVisibleCells() {
        if (layoutManager == null) {
            return;
        }
        // Only WorkCellView children are told to handle the scroll; null slots and other view
        // types are skipped.
        for (int i = 0; i < layoutManager.getItemCount(); i++) {
            View view = layoutManager.getChildAt(i);
            if (view != null && view instanceof WorkCellView) {
                ((WorkCellView) view).handleScroll();
            }
        }
    }

    public static void startWithXcid(Context context, String xcid) {
        // Without the theme file, nothing is launched and the caller is not told.
        if (!ThemeFileUtil.isThemeExists("game-works.json")) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, ThemeWorkListActivity.class);
        intent.putExtra(xcidKey, xcid);
        // A failed startActivity is caught and printed, so the caller never sees the exception.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startWithActionUrl(String url, Context context) {
        if (!ThemeFileUtil.isThemeExists("game-works.json")) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, ThemeWorkListActivity.class);
        // No xcid extra is set here, so the launched screen loads by the current channel.
        if (url != null) {
            intent.putExtra("actionUrl", url);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ViewData buildViewData(WorkSortedModel item, int curYear) {
        ViewData viewData = new ViewData();
        boolean isThisYear = false;
        // curYear is turned into its decimal string and compared with mYear; a null or different
        // mYear gives "0".
        if (TextUtils.equals("" + curYear, item.mYear)) {
            isThisYear = true;
        }
        if (isThisYear) {
            viewData.updateValue("is_this_year", "1");
        } else {
            viewData.updateValue("is_this_year", "0");
        }
        viewData.updateValue("year", item.mYear);
        viewData.updateValue("modTitle", item.mModTitle);
        return viewData;
    }
}
