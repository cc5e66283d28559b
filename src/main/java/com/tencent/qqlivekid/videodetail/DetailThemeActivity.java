/*
 * Abstract base for a themed video detail screen. It loads the "detail_v2.json" theme page and
 * wires the episode list, the player area and a floating download panel, then keeps them in step
 * with offline download events. Episode data comes from DetailDataManager through
 * mOnDetailDataLoadListener. If the episode list view does not exist yet, that data is buffered
 * and replayed in onLoadSubView. The download panel switches between an all-episodes adapter and a
 * my-downloads adapter, tracked by mShowListState. Subclasses provide initPlayer and override the
 * empty hooks such as refreshView and the item-click callbacks.
 */
package com.tencent.qqlivekid.videodetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheChoiceUtil;
import com.tencent.qqlivekid.offline.interfaces.IDownloadChangeListener;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.theme.IDiscardCallback;
import com.tencent.qqlivekid.theme.IDynamicLoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.activity.ThemeChannelActivity;
import com.tencent.qqlivekid.theme.loader.ViewLoader;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.list.ThemeDynamicView;
import com.tencent.qqlivekid.theme.view.list.ThemeModListView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.adpter.DetailBaseAdapter;
import com.tencent.qqlivekid.videodetail.adpter.DetailDataAdapter;
import com.tencent.qqlivekid.videodetail.adpter.DetailDownloadAdapter;
import com.tencent.qqlivekid.videodetail.adpter.DetailMyDownloadAdapter;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.OnDetailDataLoadListener;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.videodetail.view.ThemeListViewStatusView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public abstract class DetailThemeActivity extends ThemeChannelActivity implements IDynamicLoaderCallback,
        IDownloadChangeListener,
        IDiscardCallback {

    private static final String TAG = "DetailThemeActivity";

    /**
     * Possible values of mShowListState: 0 means only the episode list shows, 1 means the download
     * panel lists all episodes, and 2 means it lists the user's downloads.
     */
    public static final int SHOW_STATE_VIDEO = 0;
    public static final int SHOW_STATE_DOWNLOAD_ALL = 1;
    public static final int SHOW_STATE_DOWNLOAD_MY = 2;

    /**
     * Request context shared with every adapter and with DetailDataManager.loadData; it is cleared
     * in onDestroy after the adapters are detached.
     */
    public final DetailBridge mDetailBridge = new DetailBridge();

    /**
     * Assigned outside this class; onThemeClick writes the show_download_floating flag into it
     * before calling refreshView.
     */
    protected ViewData mRequires;

    /**
     * Floating download panel, found lazily by control id "download-floating" the first time
     * showDownloadView runs.
     */
    private ThemeFrameLayout mShowDownloadListThemeView;
    private ThemeDynamicView mVideoListView;

    private DetailDataAdapter mVideoListAdapter;

    private DetailDownloadAdapter mAllDownloadAdapter;
    private DetailMyDownloadAdapter mMyDownloadAdapter;

    /**
     * Dynamic list inside the download panel; it stays null when the panel's scroll-list is not a
     * ThemeModListView, and then neither download adapter is ever built.
     */
    private ThemeDynamicView mDownloadListView;

    private int mShowListState = SHOW_STATE_VIDEO;

    private ThemeListViewStatusView mStatusView;

    private NetworkBroadCastReceiver mNetworkBroadCastReceiver;

    /**
     * Set when a load error arrives before mVideoListView exists, so onLoadSubView can show the
     * error state instead of the loading spinner.
     */
    private boolean mIsDataLoadError = false;
    /**
     * Data delivered before the list view was ready, along with its reset flag; onLoadSubView
     * replays it and then clears it.
     */
    private List<ViewData> mTempListData;
    private boolean mTempIsFirstPage;

    /**
     * Registered in onCreate for connectivity and Wi-Fi state broadcasts, and unregistered in
     * onDestroy. It returns early when the activity reference, the extras or the NetworkInfo extra
     * is missing.
     */
    private class NetworkBroadCastReceiver extends BroadcastReceiver {
        private final WeakReference<DetailThemeActivity> mReference;

        public NetworkBroadCastReceiver(DetailThemeActivity activity) {
            mReference = new WeakReference<DetailThemeActivity>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mReference == null) {
                return;
            }
            DetailThemeActivity detailActivity = mReference.get();
            if (detailActivity == null) {
                return;
            }
            if (intent == null || intent.getExtras() == null) {
                return;
            }
            NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info == null) {
                return;
            }
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                if (isDestroyed()) {
                    return;
                }
            }
        }
    }

    /**
     * Reports each touch to EventCollector twice: once before dispatch with a false result, then
     * after dispatch with the real result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    /**
     * Finds the panel, then list-all-download, then scroll-list. Setting a null click listener
     * still makes the panel clickable in Android, so taps on its background are not passed to the
     * views underneath.
     */
    private void initDownloadView() {
        mShowDownloadListThemeView = (ThemeFrameLayout) mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, "download-floating");
        if (mShowDownloadListThemeView != null) {
            mShowDownloadListThemeView.getView(this).setOnClickListener(null);
            ThemeFrameLayout allDownloadLayout = (ThemeFrameLayout) mThemeController.findViewByControlIDWithAutoCheck(mShowDownloadListThemeView, "list-all-download");
            ThemeView view = mThemeController.findViewByControlID(allDownloadLayout, "scroll-list");
            if (view instanceof ThemeModListView) {
                mDownloadListView = ((ThemeModListView) view).getDynamicView();
            }
        }
    }

    /**
     * The receiver is kept in a field so onDestroy can unregister this exact instance.
     */
    private void initNetworkReceiver() {
        mNetworkBroadCastReceiver = new NetworkBroadCastReceiver(this);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(mNetworkBroadCastReceiver, mFilter);
    }

    @Override
    protected Properties getPromoteProperties() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected String getPageID() {
        // Page id that loadTheme passes to ThemeController.loadDynamicData together with the
        // current cid.
        return "detail_v2.json";
    }

    /**
     * The download panel id is routed to showDownloadView so its adapters get built. Any other
     * discarded view is regenerated through ViewLoader.
     */
    @Override
    public void showDiscardView(ThemeView themeView) {
        if (themeView == null) {
            return;
        }
        if (TextUtils.equals(themeView.getControlID(), "download-floating")) {
            LogService.d(TAG, "show discard view " + themeView.getControlID());
            showDownloadView();
        } else {
            ViewLoader.generateSelectedView(themeView);
        }
    }

    /**
     * Mirrors showDiscardView: the download panel goes through hideDownloadView so its state
     * resets and its adapters are released; other views are just set to GONE.
     */
    @Override
    public void hideDiscardView(ThemeView themeView) {
        if (themeView == null) {
            return;
        }
        if (TextUtils.equals(themeView.getControlID(), "download-floating")) {
            LogService.d(TAG, "hide discard view " + themeView.getControlID());
            hideDownloadView();
        } else {
            themeView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the panel lazily on first use. showAllDownload returns at once if the state is
     * already SHOW_STATE_DOWNLOAD_ALL, so a repeated show does not rebuild the adapter.
     */
    protected void showDownloadView() {
        if (mShowDownloadListThemeView == null) {
            initDownloadView();
        }
        if (mShowDownloadListThemeView != null) {
            mShowDownloadListThemeView.setVisibility(View.VISIBLE);
            showAllDownload();
        }
    }

    /**
     * Resets the state to video before the adapters are released. The next showAllDownload
     * therefore passes its guard and builds a fresh adapter.
     */
    protected void hideDownloadView() {
        if (mShowDownloadListThemeView != null) {
            mShowDownloadListThemeView.setVisibility(View.GONE);
        }
        mShowListState = SHOW_STATE_VIDEO;
        // Only in offline mode does a changed download list reload the episode data, because that
        // list is built from the downloads. The else-if means at most one reload happens, and the
        // shared static flag is cleared after it.
        if (mDetailBridge.isFromOffline()) {
            if (mAllDownloadAdapter != null && mAllDownloadAdapter.isDownloadListChanged()) {
                reloadData();
                DetailBaseAdapter.sIsDownloadListChanged = false;
            } else if (mMyDownloadAdapter != null && mMyDownloadAdapter.isDownloadListChanged()) {
                reloadData();
                DetailBaseAdapter.sIsDownloadListChanged = false;
            }
        }
        // Adapters are nulled here, unlike in showAllDownload and showMyDownload, so download
        // callbacks stop reaching them while the panel is hidden.
        if (mAllDownloadAdapter != null) {
            mAllDownloadAdapter.release();
            mAllDownloadAdapter = null;
        }
        if (mMyDownloadAdapter != null) {
            mMyDownloadAdapter.release();
            mMyDownloadAdapter = null;
        }
    }

    @Override
    public void finish() {
        onFinish();
        super.finish();
    }

    /**
     * When the download panel is open, back only closes it; a second back leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (mShowListState != SHOW_STATE_VIDEO) {
            hideDownloadView();
        } else {
            onFinish();
            super.onBackPressed();
        }
    }

    /**
     * mDynamicIdInited stays false until onLoadSubView finishes wiring the page. Registering the
     * download listener here means status and progress callbacks can arrive before any adapter
     * exists, so those paths null-check each adapter.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNetworkReceiver();
        mDynamicIdInited = false;
        OfflineCacheManager.registerDownloadListener(this);
    }

    /**
     * A new controller is created on each call, with this activity as loader, action handler and
     * discard callback. onLoadSubView calls this when it finds no controller.
     */
    @Override
    protected void loadTheme() {
        mThemeController = new ThemeController();
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        mThemeController.setDiscardCallback(this);
        String pageId = getPageID();
        mThemeController.loadDynamicData(pageId, mDetailBridge.inCid, this);
    }

    @Override
    public void onLoadDynamicPath() {
    }

    /**
     * A missing root view or a missing "list-episodes" container counts as a load error with code
     * 0. initPlayer gets the video-controller view even when it is null; casting a null is
     * allowed.
     */
    @Override
    public void onLoadSubView(boolean loadFromCache) {
        super.onLoadSubView(loadFromCache);
        if (mThemeController == null) {
            loadTheme();
            return;
        }
        if (mThemeRootView == null) {
            onLoadError(0);
            return;
        }
        ThemeView view1 = mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, "list-episodes");
        if (view1 == null) {
            onLoadError(0);
            return;
        }
        ThemeView videoController = mThemeController.findViewByControlIDWithAutoCheck(mThemeRootView, "video-controller");
        ThemeView topBar = mThemeController.findViewByControlID(mThemeRootView, "top-bar");
        // The empty listener makes the top bar clickable, so taps on it are consumed rather than
        // reaching the views beneath.
        if (topBar != null && topBar.getView() != null) {
            topBar.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        initPlayer((ThemeFrameLayout) videoController);
        ThemeView scroll = mThemeController.findViewByControlID(view1, "scroll-list");
        mStatusView = new ThemeListViewStatusView(mThemeController.findViewByControlID(mThemeRootView, "status-container"), mThemeController);
        // With no usable scroll list, the page is still marked initialised and reported. Buffered
        // data then stays unused, and mVideoListView stays null, so later data keeps being
        // buffered.
        if (scroll == null || !(scroll instanceof ThemeModListView)) {
            mDynamicIdInited = true;
            reportUIDisplay();
            return;
        }
        ThemeModListView listView = (ThemeModListView) scroll;
        listView.setClip(true);
        mVideoListView = listView.getDynamicView();
        if (mVideoListView != null && mVideoListView.getRefreshableView() != null) {
            initVideoListAdapter();
            mVideoListView.setAdapter(mVideoListAdapter);
            // Replays data that arrived early. Otherwise it shows the stored error, or the loading
            // state while the first request is still pending.
            if (!Utils.isEmpty(mTempListData)) {
                onDataLoadFinish(mTempIsFirstPage, mTempListData);
            } else {
                if (mIsDataLoadError) {
                    onDataLoadError(mTempIsFirstPage, -1);
                } else {
                    mStatusView.showLoading();
                }
            }
            mTempListData = null;
        }
        mDynamicIdInited = true;
        reportUIDisplay();
    }

    /**
     * Creates the adapter at most once. Both onLoadSubView and the data listener call this,
     * whichever runs first.
     */
    protected void initVideoListAdapter() {
        if (mVideoListAdapter == null) {
            mVideoListAdapter = new DetailDataAdapter(this, mDetailBridge, mVideoListView);
        }
    }

    protected abstract void initPlayer(ThemeFrameLayout videoController);

    /**
     * Releases whichever adapter is present and then builds a DetailDownloadAdapter. For example,
     * going from state 2 to "showAll" releases the my-downloads adapter and switches the panel
     * status to "showAll". If the list views are missing, the state still becomes 1 but no adapter
     * is set.
     */
    private void showAllDownload() {
        if (mShowListState == SHOW_STATE_DOWNLOAD_ALL) {
            return;
        }
        mShowListState = SHOW_STATE_DOWNLOAD_ALL;
        if (mAllDownloadAdapter != null) {
            mAllDownloadAdapter.release();
        }
        if (mMyDownloadAdapter != null) {
            mMyDownloadAdapter.release();
        }
        if (mDownloadListView == null || mDownloadListView.getRefreshableView() == null || mShowDownloadListThemeView == null) {
            return;
        }
        mAllDownloadAdapter = new DetailDownloadAdapter(this, mDownloadListView, mShowDownloadListThemeView, mThemeController, mDetailBridge);
        mDownloadListView.setAdapter(mAllDownloadAdapter);
        mShowDownloadListThemeView.changeStatus("showAll");
    }

    /**
     * Same steps as showAllDownload, but it builds a DetailMyDownloadAdapter and sets the panel
     * status "showMydownload".
     */
    private void showMyDownload() {
        if (mShowListState == SHOW_STATE_DOWNLOAD_MY) {
            return;
        }
        mShowListState = SHOW_STATE_DOWNLOAD_MY;
        if (mMyDownloadAdapter != null) {
            mMyDownloadAdapter.release();
        }
        if (mAllDownloadAdapter != null) {
            mAllDownloadAdapter.release();
        }
        if (mDownloadListView == null || mDownloadListView.getRefreshableView() == null || mShowDownloadListThemeView == null) {
            return;
        }
        mMyDownloadAdapter = new DetailMyDownloadAdapter(this, mDownloadListView, mShowDownloadListThemeView, mThemeController, mDetailBridge);
        mDownloadListView.setAdapter(mMyDownloadAdapter);
        mShowDownloadListThemeView.changeStatus("showMydownload");
    }

    protected void refreshView() {

    }

    /**
     * Handles a download status change for one vid in four steps. It updates the cached rich
     * record on that vid's main-list entry, reports status 4 as a download_error event, and maps
     * the status codes onto DetailDataManager's download state. It then forwards the change to any
     * open download adapter, and to the episode adapter only in offline mode.
     */
    @Override
    public void onTaskStatusChange(String vid, String format, String preKey, final int downloadStatus, int errorCode) {
        ViewData requires = DetailDataManager.getInstance().getMainListRequiresByVid(vid);
        // A vid that is not in the main list is dropped here, so no adapter hears about it.
        if (requires == null) {
            return;
        }
        BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(requires);
        if (wrapper != null) {
            DownloadRichRecord richRecord = wrapper.getDownloadRichRecord();
            // The first status seen for an item creates its rich record from the wrapper and
            // stores it, so later updates change the same record.
            if (richRecord == null) {
                richRecord = CacheChoiceUtil.convertToRichRecord(wrapper, mDetailBridge);
                wrapper.setDownloadRichRecord(richRecord);
            }
            richRecord.downloadStatus = downloadStatus;
        }
        if (downloadStatus == 4) {
            HashMap<String, String> map = new HashMap<>();
            map.put("vid", vid);
            map.put("format", format);
            map.put("preKey", preKey);
            map.put("errorCode", String.valueOf(errorCode));
            if (mDetailBridge != null) {
                map.put("cid", mDetailBridge.inCid);
                map.put("pay_state", String.valueOf(mDetailBridge.payState));
                map.put("title", mDetailBridge.title);
            }
            MTAReport.reportUserEvent("download_error", map);
        }
        // Codes 3 and 1007 reset the shared download state. Codes 4, 1001, 1002 and 1003 set it to
        // 1, and 1001 also sets the play-mode jump type to 1.
        switch (downloadStatus) {
            case 3:
                DetailDataManager.getInstance().resetDownloadState();
                break;
            case 4:
                DetailDataManager.getInstance().setDownloadState(1);
                break;
            case 1007:
                DetailDataManager.getInstance().resetDownloadState();
                break;
            case 1001:
                PlayModeManager.setJumpType(1);
                DetailDataManager.getInstance().setDownloadState(1);
                break;
            case 1002:
            case 1003:
                DetailDataManager.getInstance().setDownloadState(1);
                break;
            default:
                break;
        }
        if (mMyDownloadAdapter != null) {
            mMyDownloadAdapter.onTaskStatusChange(vid, format, preKey, downloadStatus, errorCode);
        }
        if (mAllDownloadAdapter != null) {
            mAllDownloadAdapter.onTaskStatusChange(vid, format, preKey, downloadStatus, errorCode);
        }
        if (isFromOffline()) {
            if (mVideoListAdapter != null) {
                mVideoListAdapter.onTaskStatusChange(vid, format, preKey, downloadStatus, errorCode);
            }
        }
        LogService.d(TAG, "on task status change " + downloadStatus + "," + (mAllDownloadAdapter == null));
    }

    /**
     * Progress goes to whichever download adapters exist. The episode adapter gets it only in
     * offline mode, which matches onTaskStatusChange.
     */
    @Override
    public void onDownloadProgress(String vid, String format, long downloadedSize, int percentage, int speed,
                                   long fileSize, long leftTime) {
        if (mMyDownloadAdapter != null) {
            mMyDownloadAdapter.onDownloadProgress(vid, format, downloadedSize, percentage, speed, fileSize, leftTime);
        }
        if (mAllDownloadAdapter != null) {
            mAllDownloadAdapter.onDownloadProgress(vid, format, downloadedSize, percentage, speed, fileSize, leftTime);
        }
        if (isFromOffline()) {
            if (mVideoListAdapter != null) {
                mVideoListAdapter.onDownloadProgress(vid, format, downloadedSize, percentage, speed, fileSize, leftTime);
            }
        }
    }

    /**
     * Shared by finish and onBackPressed, so the watch record is updated when the user leaves by
     * either path.
     */
    protected void onFinish() {
        MediaPlayerProxy.getInstance().updateWatchRecord();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the visible rows when the screen returns, because study or download state may
        // have changed while it was in the background.
        if (mVideoListAdapter != null) {
            mVideoListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // The discard callback is detached before super.onDestroy, so the controller cannot call
        // back into a destroyed activity during teardown.
        if (mThemeController != null) {
            mThemeController.setDiscardCallback(null);
        }
        super.onDestroy();
        OfflineCacheManager.unRegisterDownloadListener(this);
        MediaPlayerProxy.getInstance().onDetailDestroy(this);
        UploadHistoryUtil.getInstance().saveHistory();
        if (mDownloadListView != null) {
            mDownloadListView.setAdapter(null);
        }
        if (mNetworkBroadCastReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; that case is caught so teardown continues.
            try {
                unregisterReceiver(mNetworkBroadCastReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            mNetworkBroadCastReceiver = null;
        }
        mDetailBridge.clear();
        if (mVideoListAdapter != null) {
            mVideoListAdapter.release();
            mVideoListAdapter = null;
        }
        if (mAllDownloadAdapter != null) {
            mAllDownloadAdapter.release();
            mAllDownloadAdapter = null;
        }
        if (mMyDownloadAdapter != null) {
            mMyDownloadAdapter.release();
            mMyDownloadAdapter = null;
        }
    }

    protected void refreshStudyInfo() {
        if (mVideoListAdapter != null) {
            mVideoListAdapter.refreshStudyInfo();
        }
    }

    public int getShowListState() {
        return mShowListState;
    }

    public ThemeFrameLayout getRootView() {
        return mThemeRootView;
    }

    /**
     * False when no bridge is present; otherwise the bridge decides whether this screen shows
     * offline content.
     */
    public boolean isFromOffline() {
        if (mDetailBridge == null) {
            return false;
        }
        return mDetailBridge.isFromOffline();
    }

    /**
     * switchDownloadList chooses the panel list from the action target, either "showAll" or
     * "showMydownload". show/hideDownloadList store "1" or "0" in mRequires and leave redrawing to
     * the subclass's refreshView.
     */
    @Override
    public void onThemeClick(ThemeView view, ActionItem item) {
        super.onThemeClick(view, item);
        switch (item.getType()) {
            case "switchDownloadList":
                if (TextUtils.equals(item.getTarget(view), "showAll")) {
                    showAllDownload();
                } else if (TextUtils.equals(item.getTarget(view), "showMydownload")) {
                    showMyDownload();
                }
                break;
            case "showDownloadList":
                mRequires.addData("show_download_floating", "1");
                refreshView();
                break;
            case "hideDownloadList":
                mRequires.addData("show_download_floating", "0");
                refreshView();
                break;
        }
    }

    /**
     * Results arrive asynchronously through mOnDetailDataLoadListener; reloadData reuses this same
     * path.
     */
    protected void loadData() {
        DetailDataManager.getInstance().loadData(this, mDetailBridge, mOnDetailDataLoadListener);
    }

    protected void reloadData() {
        loadData();
    }

    /**
     * Drops results after destroy. While the list view is missing, it records the error flag or
     * buffers the data so onLoadSubView can apply it later.
     */
    protected OnDetailDataLoadListener mOnDetailDataLoadListener = new OnDetailDataLoadListener() {
        @Override
        public void onDataLoadError(boolean reset, int errCode) {
            if (isDestroyed()) {
                return;
            }
            if (mVideoListView == null) {
                // mTempIsFirstPage is not updated on this path, so a replayed error uses the reset
                // flag from the last buffered success, or false.
                mIsDataLoadError = true;
                return;
            }
            DetailThemeActivity.this.onDataLoadError(reset, errCode);
        }

        @Override
        public void onDataLoadFinish(boolean reset, List<ViewData> dataList) {
            if (isDestroyed()) {
                return;
            }
            // A successful load clears any earlier error, so onLoadSubView does not show a stale
            // error.
            mIsDataLoadError = false;
            if (mVideoListView == null || mVideoListView.getRefreshableView() == null) {
                mTempListData = dataList;
                mTempIsFirstPage = reset;
                return;
            }
            // The adapter must exist before the outer onDataLoadFinish calls setData on it.
            initVideoListAdapter();
            DetailThemeActivity.this.onDataLoadFinish(reset, dataList);
        }
    };

    public void onDataRemoved(ViewData data) {

    }

    /**
     * mStatusView is set in onLoadSubView before mVideoListView. Because the listener only reaches
     * here once the list view exists, the status view is already present.
     */
    public void onDataLoadError(boolean isFirstPage, int errCode) {
        mStatusView.showError();
    }

    /**
     * An empty result shows the empty state only when the adapter holds no rows, so an empty later
     * page keeps the rows already shown. In listening mode the new list is also passed to the
     * listen player.
     */
    public void onDataLoadFinish(boolean reset, List<ViewData> dataList) {
        if (Utils.isEmpty(dataList)) {
            if (mVideoListAdapter != null && mVideoListAdapter.getInnerItemCount() == 0) {
                mStatusView.showEmpty();
            }
            return;
        }
        mVideoListAdapter.setData(reset, dataList);
        if (MediaPlayerProxy.getInstance().isListeningMode()) {
            MediaPlayerProxy.getInstance().passVideoListToListenPlayer();
        }
    }

    protected void onVipInfoChanged() {
        if (mVideoListAdapter != null) {
            mVideoListAdapter.onVipInfoChanged();
        }
        if (mAllDownloadAdapter != null) {
            mAllDownloadAdapter.onVipInfoChanged();
        }
    }

    /**
     * Looks the view up on each call and returns null when the page has no
     * "time-warning-container".
     */
    public ThemeView getTimeWaringThemeView() {
        return mThemeController.findViewByControlID(mThemeRootView, "time-warning-container");
    }

    /**
     * Default hook that allows every item click to play; subclasses override it to block or
     * redirect playback.
     */
    public boolean onItemClickToPlay(ViewData viewData) {
        return true;
    }

    public void onListenExpireItemClicked(ViewData data, int position) {

    }

    public void onGameClicked(ViewData data, int position) {

    }

    public void onVipItemClicked(ViewData data, int position) {

    }

    /**
     * The position comes from the item's requires; a negative position leaves the current
     * selection unchanged.
     */
    protected void onAutoPlay(ViewData viewData) {
        if (viewData == null) {
            return;
        }
        int position = RequiresBuilder.getPosition(viewData);
        if (mVideoListAdapter != null && position >= 0) {
            mVideoListAdapter.onItemSelected(position);
        }
    }

    /**
     * Returns -1 when no adapter exists, the same value the negative check in onAutoPlay skips.
     */
    protected int getPositionByRequires(ViewData requires) {
        if (mVideoListAdapter != null) {
            return mVideoListAdapter.getPositionByRequires(requires);
        }
        return -1;
    }

    /**
     * Counts only the episode rows held by the adapter and returns 0 before the adapter is
     * created.
     */
    protected int getDataListSize() {
        if (mVideoListAdapter != null) {
            return mVideoListAdapter.getInnerItemCount();
        }
        return 0;
    }
}
