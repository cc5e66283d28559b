/*
 * A tabbed baby-center screen that loads and shows one list per tab (watch history, downloads,
 * favorites, works, bought orders) and lets the user clear a whole list in edit mode.
 * loadData(int) picks a source for the tab: the model objects for works and bought orders, online
 * lists when logged in, and local records otherwise. Results land in mDataList, either directly or
 * through onLoadFinish, and onDataLoad shows them only if that tab is still the current one. A
 * BabyCenterRefreshEvent on the event bus triggers a reload, and edit-button clicks and
 * impressions are reported with the page id.
 */
package com.tencent.qqlivekid.babycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.qqlive.modules.vbrouter.annotation.RoutePage;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.babycenter.BabyCenterRefreshEvent;
import com.tencent.qqlivekid.babycenter.fragment.BabyCenterFragment;
import com.tencent.qqlivekid.babycenter.fragment.EmptyFragment;
import com.tencent.qqlivekid.babycenter.model.WorkListModel;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.offline.aidl.DownloadGroupInfo;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.protocol.pb.favorite.GetUserFavoriteListReply;
import com.tencent.qqlivekid.protocol.pb.favorite.UserFavoriteInfo;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryItem;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryListReply;
import com.tencent.qqlivekid.protocol.pb.history.XQEXitemHistoryListReply;
import com.tencent.qqlivekid.protocol.pb.vip_order_list.GetOrderListReply;
import com.tencent.qqlivekid.raft.router.RouterService;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.setting.favorite.model.GetUserFavoriteListModel;
import com.tencent.qqlivekid.setting.history.model.CidHistoryListModel;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videoattent.VideoAttentOptionModel;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.model.VipOrderListModel;
import com.tencent.qqlivekid.vip.AidUtil;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The route path here is the same string used by both show methods to open this screen.
 */
@RoutePage(path = "/baby/BabyCenterActivity")
public class BabyCenterActivity extends BaseTagActivity implements View.OnClickListener, AbstractModel.IModelListener {

    /**
     * Tab indexes; they index both mDataList and mFragments, so they must match the order of
     * mTitleList.
     */
    public static final int TYPE_HISTORY = 0;
    public static final int TYPE_DOWNLOAD = 1;
    public static final int TYPE_ATTENT = 2;
    public static final int TYPE_WORK = 3;
    public static final int TYPE_BOUGHT = 4;
    /**
     * One list per tab, indexed by the TYPE_* constants; a null entry means that tab has not been
     * loaded or has just been reset by loadData(int).
     */
    private List<Object>[] mDataList;

    private VipOrderListModel mVipOrderListModel;
    private WorkListModel mWorkListModel;

    /**
     * Ensures the slot holds a list and then makes its contents equal dataList. For example, a
     * null or empty reply leaves an empty list, so hasData(type) is false and showFragment falls
     * back to the empty fragment.
     */
    private void clearDataList(int type, List dataList) {
        if (null == mDataList[type]) {
            mDataList[type] = new LinkedList<>();
        } else {
            mDataList[type].clear();
        }
        if (!Utils.isEmpty(dataList)) {
            mDataList[type].clear();
            mDataList[type].addAll(dataList);
        }
    }

    /**
     * Walks every download group and removes all download records for that group's cid, skipping
     * null entries; returns at once when there are no groups.
     */
    private void deleteAllDownload() {
        List<DownloadGroupInfo> groupList = OfflineCacheManager.getDownloadGroupList();
        if (Utils.isEmpty(groupList)) {
            return;
        }
        Iterator it = groupList.iterator();
        while (it.hasNext()) {
            DownloadGroupInfo info = (DownloadGroupInfo) it.next();
            if (info == null) {
                continue;
            }
            OfflineCacheManager.removeDownloadRecordList(OfflineCacheManager.queryDownloadListByCid(info.cid));
        }
    }

    /**
     * Maps the current tab to a report module id: 0 gives "history_list", 1 gives "download_list",
     * 2 gives "favorite_list", and works, bought or any other index give an empty string.
     */
    private String getModid() {
        int currentIndex = mCurrentIndex;
        String mod_id = "";
        if (currentIndex != 0) {
            if (currentIndex != 1) {
                if (currentIndex == 2) {
                    mod_id = "favorite_list";
                }
            } else {
                mod_id = "download_list";
            }
        } else {
            mod_id = "history_list";
        }
        return mod_id;
    }

    private void loadBougtData() {
        mVipOrderListModel.loadData();
    }

    /**
     * Used when not logged in: history and favorites come from local records and downloads from
     * the offline cache. A null source leaves an empty list, so the tab still reaches onDataLoad
     * and can show its empty state.
     */
    private void loadOfflineData(int type) {
        List list = null;
        switch (type) {
        case TYPE_HISTORY:
            list = WatchRecordModel.getInstance().getAllWatchRecords();
            break;
        case TYPE_ATTENT:
            list = VideoAttentOptionModel.getInstance().getAllAttentions();
            break;
        case TYPE_DOWNLOAD:
            list = OfflineCacheManager.getDownloadGroupList();
            break;
        }

        mDataList[type] = new LinkedList<>();
        if (null != list) {
            mDataList[type].addAll(list);

        }
        onDataLoad(type);
    }

    /**
     * Logged-in path for the tabs not handled directly by loadData(int). For history and favorites
     * it reuses the model's cached online list when one is present. Otherwise it asks the model to
     * fetch, passing this activity as the listener; onLoadFinish handles replies from the history
     * and favorite list models.
     */
    private void loadOnlineData(final int type) {
        mDataList[type] = new LinkedList<>();
        if (type == TYPE_HISTORY) {
            List<XQECidHistoryItem> list = WatchRecordModel.getInstance().getOnlineHistoryList();
            if (Utils.isEmpty(list)) {
                // No onDataLoad here; the tab stays without data until the fetched reply comes
                // back.
                WatchRecordModel.getInstance().loadOnlineData(this);
            } else {
                mDataList[TYPE_HISTORY] = new LinkedList<>();
                mDataList[TYPE_HISTORY].addAll(list);
                onDataLoad(TYPE_HISTORY);
            }

        } else if (type == TYPE_ATTENT) {
            List<UserFavoriteInfo> list = VideoAttentOptionModel.getInstance().getOnlineList();
            if (Utils.isEmpty(list)) {
                VideoAttentOptionModel.getInstance().loadOnlineData(this);
            } else {
                mDataList[TYPE_ATTENT] = new LinkedList<>();
                mDataList[TYPE_ATTENT].addAll(list);
                onDataLoad(TYPE_ATTENT);
            }
        } else if (type == TYPE_DOWNLOAD) {
            List<DownloadGroupInfo> list = OfflineCacheManager.getDownloadGroupList();
            mDataList[type] = new LinkedList<>();
            if (null != list) {
                mDataList[type].addAll(list);
            }
            onDataLoad(type);
        } else if (type == TYPE_BOUGHT) {
            loadBougtData();
        } else if (type == TYPE_WORK) {
            loadWorkData();
        }
    }

    private void loadWorkData() {
        mWorkListModel.loadData();
    }

    /**
     * Replies for a tab the user has already left only fill mDataList and are shown later when
     * that tab is selected. The state-view refresh is posted 50 ms later so it runs after the
     * fragment switch above.
     */
    private void onDataLoad(int type) {
        if (type != mCurrentIndex) {
            return;
        }
        showFragment(mCurrentIndex);
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshStateView();
            }
        }, 50);
    }

    /**
     * Opens the screen through the router without a tab argument.
     */
    public static void show(Context context) {
        VBPostcard postcard = new VBPostcard.Builder()
                .setRequestContext(context)
                .setUrl("/baby/BabyCenterActivity")
                .build();
        RouterService.getRouterService().route(postcard);
    }

    /**
     * After the base class toggles edit mode, a click on the edit button is reported only when
     * entering edit mode with a fragment shown.
     */
    @Override
    protected void changeEditMode(boolean editMode) {
        super.changeEditMode(editMode);
        if (mCurrentFragment != null && mEditMode) {
            String mod_id = getModid();
            HashMap elementParams = new HashMap();
            elementParams.put("reportKey", "edit_button");
            elementParams.put("data_type", "button");
            elementParams.put("mod_id", mod_id);
            reportEvent("clck", elementParams);
        }
    }

    /**
     * Clears the stored data for the given tab and shows a confirming toast. The bought tab has no
     * case, so for it only the empty fragment and the edit-mode reset happen.
     */
    @Override
    protected void deleteAll(int type) {
        switch (type) {
        case TYPE_HISTORY:
            WatchRecordModel.getInstance().deleteWatchRecords(null, true);
            WatchRecordModel.getInstance().deleteAllOnlineRecords(true);

            CustomToast.showToast(this, getResources().getString(R.string.history_cleard));
            break;
        case TYPE_DOWNLOAD:
            deleteAllDownload();
            CustomToast.showToast(this, getResources().getString(R.string.download_cleard));
            break;
        case TYPE_ATTENT:
            VideoAttentOptionModel.getInstance().deleteAll();
            CustomToast.showToast(this, getResources().getString(R.string.attent_cleard));
            break;
        case TYPE_WORK:
            CustomToast.showToast(this, getResources().getString(R.string.work_cleard));
            UploadHistoryUtil.getInstance().deleteAllWorks();
            break;
        }
        // showEmptyFragment resets mEditMode directly; the changeEditMode(false) call that follows
        // also runs onEditModeChange so the edit, finish and delete-all buttons match.
        showEmptyFragment();
        changeEditMode(false);
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Builds "<tab key>_<list kind>" from string resources. For example, on the history tab with a
     * normal list shown, the result is the history_english string, then "_", then the list string.
     * On the works or bought tab the tab key is empty, so the result starts with "_".
     */
    @Override public String getModId() {
        int currentIndex = getCurrentIndex();
        String modId = "";
        switch (currentIndex) {
        case TYPE_ATTENT:
            modId = getResources().getString(R.string.favorite);
            break;
        case TYPE_HISTORY:
            modId = getResources().getString(R.string.history_english);
            break;
        case TYPE_DOWNLOAD:
            modId = getResources().getString(R.string.download_english);
            break;
        }

        String listType = "";
        if (mCurrentFragment instanceof EmptyFragment) {
            listType = getResources().getString(R.string.everyone_is_watching);
        } else {
            listType = getResources().getString(R.string.list);
        }
        return modId + "_" + listType;
    }

    @Override
    protected int getType() {
        return mCurrentIndex;
    }

    /**
     * True only when the tab's list has been loaded and holds at least one item.
     */
    public boolean hasData(int type) {
        return !Utils.isEmpty(mDataList[type]);
    }

    /**
     * Creates the bought-order and works models and registers this activity as their listener.
     * BaseEditActivity.onCreate runs this before initView, so the models exist when initFragments
     * hands them to their fragments.
     */
    @Override
    protected void initData() {
        super.initData();

        mVipOrderListModel = new VipOrderListModel();
        mVipOrderListModel.register(this);

        mWorkListModel = new WorkListModel();
        mWorkListModel.register(this);
    }

    /**
     * Builds one BabyCenterFragment per tab title, each reporting data changes back to this
     * activity. Only the bought and works fragments are given a model.
     */
    @Override
    protected void initFragments() {
        mFragments = new BabyCenterFragment[mTitleList.size()];
        for (int i = 0; i < mTitleList.size(); i++) {
            mFragments[i] = BabyCenterFragment.newInstance(i);
            mFragments[i].setOnDataChangeListener(this);
            if (i == TYPE_BOUGHT) {
                mFragments[i].setModel(mVipOrderListModel);
            } else if (i == TYPE_WORK) {
                mFragments[i].setModel(mWorkListModel);
            }
        }
    }

    /**
     * The data array is sized by the tab count and must exist before anything indexes it, so it is
     * allocated before the base view setup runs.
     */
    @Override
    protected void initView() {
        mDataList = new LinkedList[mTitleList.size()];
        super.initView();
    }

    /**
     * Showing the empty fragment counts as not empty; otherwise the answer follows the current
     * tab's loaded data.
     */
    @Override
    protected boolean isEmpty() {
        if (mCurrentFragment instanceof EmptyFragment) {
            return false;
        } else {
            return !hasData(mCurrentIndex);
        }
    }

    /**
     * Reloads only the tab that is currently selected.
     */
    @Override
    protected void loadData() {
        super.loadData();
        loadData(mCurrentIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KidEventBus.register(this);
    }

    /**
     * Unregisters from both models and from the event bus to match the registrations made in
     * initData and onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVipOrderListModel.unregister(this);
        mWorkListModel.unregister(this);
        VideoAttentOptionModel.getInstance().updateFavarite();

        KidEventBus.unregister(this);
    }

    /**
     * Edit mode hides the tab strip and titles the screen with the current tab's name; leaving
     * edit mode restores the fixed screen title. The bounds check keeps get() from failing on an
     * index outside the title list.
     */
    @Override
    protected void onEditModeChange() {
        super.onEditModeChange();
        mTagTitleLayout.setVisibility(mEditMode ? View.GONE : View.VISIBLE);
        if (mTitleList != null && mCurrentIndex >= 0 && mCurrentIndex < mTitleList.size()) {
            mTitleTextView.setText(mEditMode ? mTitleList.get(mCurrentIndex) : "宝宝中心");
        }
    }

    /**
     * Runs on the main thread. The reload happens only for the current tab or for REFRESH_TYPE_ALL
     * (100), which matches every tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BabyCenterRefreshEvent refreshEvent) {
        if (refreshEvent == null) {
            return;
        }
        if (refreshEvent.getType() == mCurrentIndex || refreshEvent.getType() == BabyCenterRefreshEvent.REFRESH_TYPE_ALL) {
            loadData();
        }
    }

    /**
     * Works out which tab a finished model belongs to and copies the reply's list into that tab's
     * slot. When the cookie is not the expected reply type, dataList stays null and the slot ends
     * up empty. For works, the list comes from the model itself rather than from the reply. An
     * unrecognized model leaves modelType at -1, so no slot is touched.
     */
    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isTimeout, Object cookie) {
        int modelType = -1;
        List dataList = null;
        if (model instanceof GetUserFavoriteListModel) {
            GetUserFavoriteListReply reply = (GetUserFavoriteListReply) cookie;
            dataList = reply.user_favorite_info_list;
            modelType = TYPE_ATTENT;
        } else if (model instanceof CidHistoryListModel) {
            if (cookie instanceof XQECidHistoryListReply) {
                XQECidHistoryListReply reply = (XQECidHistoryListReply) cookie;
                dataList = reply.cid_history_list;
            }
            modelType = TYPE_HISTORY;
        } else if (model instanceof VipOrderListModel) {
            if (cookie instanceof GetOrderListReply) {
                GetOrderListReply reply = (GetOrderListReply) cookie;
                dataList = reply.order_info;
            }
            modelType = TYPE_BOUGHT;
        } else if (model instanceof WorkListModel) {
            if (cookie instanceof XQEXitemHistoryListReply) {
                dataList = mWorkListModel.getDataList();
            }
            modelType = TYPE_WORK;
        }
        if (modelType >= 0) {
            clearDataList(modelType, dataList);
        }

        onDataLoad(modelType);
    }

    /**
     * Reports an edit-button impression whenever the screen resumes with the edit button visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AidUtil.getInstance().setSecondFrom("3018");
        if (mEditView != null && mEditView.getVisibility() == View.VISIBLE) {
            String mod_id = getModid();
            if (mod_id == null) {
                return;
            }
            Map elementParams = new HashMap();
            elementParams.put("reportKey", "edit_button");
            elementParams.put("data_type", "button");
            elementParams.put("mod_id", mod_id);
            reportEvent("imp", elementParams);
        }
    }

    /**
     * Every report gets this screen's page id added; a null map is replaced by a new one so the
     * call still reports.
     */
    public void reportEvent(String actiontype, Map<String, String> elementParams) {
        if (elementParams == null) {
            elementParams = new HashMap<>();
        }
        elementParams.put("page_id", getPageId());
        MTAReportNew.reportUserEvent(actiontype, elementParams);
    }

    /**
     * An impression is reported each time the edit button is made visible, before the base class
     * applies the visibility.
     */
    @Override
    protected void setEditVisibility(int visibility) {
        if (mEditView != null && visibility == View.VISIBLE) {
            String mod_id = getModid();
            if (mod_id == null) {
                return;
            }
            Map elementParams = new HashMap();
            elementParams.put("reportKey", "edit_button");
            elementParams.put("data_type", "button");
            elementParams.put("mod_id", mod_id);
            reportEvent("imp", elementParams);
        }
        super.setEditVisibility(visibility);
    }

    /**
     * Passes the tab's list to its fragment and shows it under the tab title. When the current tab
     * has no data, the empty fragment is shown instead.
     */
    @Override
    protected void showFragment(int index) {
        if (hasData(mCurrentIndex)) {
            mFragments[index].setData(mDataList[index]);
            showFragment(mFragments[index], mTitleList.get(index));
        } else {
            showEmptyFragment();
        }
    }

    /**
     * Clearing the slot first makes hasData false until fresh data arrives. Works and bought
     * orders always go through their models, whatever the login state. The other tabs use online
     * data when logged in and local data otherwise.
     */
    @Override
    public void loadData(int type) {
        super.loadData();
        mDataList[type] = null;
        if (type == TYPE_BOUGHT) {
            loadBougtData();
        } else if (type == TYPE_WORK) {
            loadWorkData();
        } else if (LoginManager.getInstance().isLogined()) {
            loadOnlineData(type);
        } else {
            loadOfflineData(type);
        }
    }

    /**
     * Opens the screen on a given tab, passed in the bundle under "tab". When called from the
     * video detail screen, it first finishes every BabyCenterActivity in the tracked activity
     * list, so the new one is not stacked over an old one.
     */
    public static void show(Context context, int type) {
        if (context instanceof KidDetailActivity) {
            SparseArray<BaseActivity> activityList = ActivityListManager.getsActivityList();
            for (int i = 0; i < activityList.size(); i++) {
                BaseActivity activity = activityList.valueAt(i);
                if (activity != null && activity instanceof BabyCenterActivity) {
                    activity.finish();
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("tab", type);
        VBPostcard postcard = new VBPostcard.Builder()
                .setRequestContext(context)
                .setUrl("/baby/BabyCenterActivity")
                .setBundle(bundle)
                .build();
        RouterService.getRouterService().route(postcard);
    }

    /**
     * Reports the touch before dispatch, then again with the dispatch result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_babycenter;
    }

    @Override
    public String getPageId() {
        return "page_history";
    }

    /**
     * Always claims data, whatever is in mDataList; per-tab checks use hasData(int).
     */
    @Override
    protected boolean hasData() {
        return true;
    }

    @Override
    protected boolean isShowListenStateView() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this,requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this,intent);
        super.onNewIntent(intent);
    }
}
