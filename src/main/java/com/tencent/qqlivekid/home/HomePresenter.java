/*
 * Drives the home screen list. It wires a pull-to-refresh recycler view to a HomeDiffAdapter and
 * passes loading, paging and refresh requests to a lazily created HomeDataModel, whose callbacks
 * (setData, appendData, refreshStateView, onRefresh, onRefreshComplete, report) update the adapter
 * and the state view. onCreate registers this object with the watch-record, attention, login,
 * account, download and event-bus sources, and onDestroy unregisters it and detaches the
 * callbacks. When watch records, attentions or study data change, it records whether the first
 * item was history data and asks the model to rebuild its local data; a later DispatchEvent uses
 * that flag to decide whether to scroll to the top. Module swaps go through ChangeModelController,
 * whose result replaces the adapter's whole list.
 */
package com.tencent.qqlivekid.home;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.error.BusinessErrorInfo;
import com.tencent.qqlivekid.home.change.ChangeModelController;
import com.tencent.qqlivekid.home.change.IChangeCallback;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.home.model.HomeTitleData;
import com.tencent.qqlivekid.home.view.IModuleCallback;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.interfaces.IDownloadChangeListener;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetQiaohuAccountInfoResponse;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.qiaohu.model.QiaohuAccountInfoModel;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videoattent.VideoAttentListener;
import com.tencent.qqlivekid.videoattent.VideoAttentOptionModel;
import com.tencent.qqlivekid.view.onarecyclerview.KStaggeredGridLayoutManager;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.watchrecord.WatchRecordListener;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePresenter extends BaseReportPresenter implements WatchRecordListener, VideoAttentListener, QiaohuAccountInfoModel.QiaohuAccountCallback, LoginManager.ILoginManagerListener2, IDownloadChangeListener, IModuleCallback, IHomeDataCallback, IChangeCallback {

    private final static String TAG = "HomePresenter";
    private HomeDiffAdapter mAdapter;
    private HomeDataModel mHomeDataModel;
    /**
     * Whether adapter position 0 held history data when the last watch-record, attention or study
     * change arrived; onEvent(DispatchEvent) compares it with the current first item.
     */
    private boolean mHistoryItem = false;
    /**
     * Created in initView and cleared by reset and onDestroy; changeModuleData does nothing while
     * it is null.
     */
    private ChangeModelController mChangeController;

    /**
     * Header rows get negative right, top and bottom offsets equal to the module title paddings,
     * so title rows overlap their neighbours by those amounts instead of adding space. Other items
     * get zero on those three sides, and the left offset keeps what the base call set.
     */
    public static RecyclerView.ItemDecoration getDecoration(HomeBaseAdapter adapter) {
        return new RecyclerView.ItemDecoration() {
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childLayoutPosition = parent.getChildAdapterPosition(view);
                boolean isHead = adapter.isHeaderViewPosition(childLayoutPosition);
                if (isHead) {
                    outRect.right = -HomeStyle.MODULE_TITLE_PADDING_LEFT;
                    outRect.top = -HomeStyle.MODULE_TITLE_PADDING_TOP;
                    outRect.bottom = -HomeStyle.MODULE_TITLE_PADDING_BOTTOM;
                } else {
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        };
    }

    /**
     * Returns null, not an empty list, until initListAdapter has created the adapter.
     */
    public List<HomeData> getDataList() {
        return null != mAdapter ? mAdapter.getDataList() : null;
    }


    public boolean hasData() {
        return null != mAdapter && !mAdapter.isEmpty();
    }

    /**
     * The decoration is built from the same adapter instance, because it asks that adapter which
     * positions are headers.
     */
    public void initListAdapter(PullToRefreshRecyclerView listView) {
        mListView = listView;
        mAdapter = new HomeDiffAdapter(mListView);
        mAdapter.setCallback(this);
        KStaggeredGridLayoutManager layoutManager = new KStaggeredGridLayoutManager(2, 0);
        mListView.setStaggeredGridLayoutManager(layoutManager);
        RecyclerView.ItemDecoration decoration = getDecoration(mAdapter);
        mListView.addItemDecoration(decoration);
        //去除item的更改动画
        mListView.setItemAnimator(null);
        mListView.setAdapter(mAdapter);
        mListView.addOnScrollListener(this);
    }

    /**
     * Must run before onCreate, because the change handlers and reset use mAdapter and
     * mChangeController without null checks.
     */
    public void initView(PullToRefreshRecyclerView listView, ListStateView listStateView) {
        initListAdapter(listView);
        mListStateView = listStateView;
        mChangeController = new ChangeModelController();
        mChangeController.setCallback(this);
    }

    public void loadData() {
        LogService.d(TAG, "load data");
        if (null != mListView) {
            // Posted so the loading state is set on the list view's thread. It is shown only while
            // the adapter is empty, so a reload does not cover content that is already shown.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mListStateView && null != mAdapter && mAdapter.isEmpty()) {
                        mListStateView.setLoadingState();
                    }
                }
            });
        }
        // The model is created once and reused; it reports back through this object's
        // IHomeDataCallback methods.
        if (null == mHomeDataModel) {
            mHomeDataModel = new HomeDataModel();
            mHomeDataModel.setHomeDataCallback(this);
        }
        mHomeDataModel.loadData();
    }

    /**
     * Does nothing until loadData has created the model.
     */
    protected void loadMore() {
        if (mHomeDataModel != null) {
            mHomeDataModel.loadMore();
        }
    }


    public void onCreate() {
        WatchRecordModel.getInstance().register(this);
        VideoAttentOptionModel.getInstance().register(this);
        LoginManager.getInstance().register(this);
        QiaohuAccountInfoModel.getInstance().registerCallback(this);
        loadData();
        OfflineCacheManager.registerDownloadListener(this);
        KidEventBus.register(this);
    }

    /**
     * Callbacks are set to null before the model is destroyed, so late adapter or model results no
     * longer reach this presenter.
     */
    public void onDestroy() {
        WatchRecordModel.getInstance().unregister(this);
        VideoAttentOptionModel.getInstance().unregister(this);
        LoginManager.getInstance().unregister(this);
        QiaohuAccountInfoModel.getInstance().unRegisterCallback(this);
        OfflineCacheManager.unRegisterDownloadListener(this);
        KidEventBus.unregister(this);
        if (null != mAdapter) {
            mAdapter.setCallback(null);
        }
        if (null != mChangeController) {
            mChangeController.reset();
        }
        if (null != mHomeDataModel) {
            mHomeDataModel.setHomeDataCallback(null);
            mHomeDataModel.onDestroy();
        }
        mListView.removeOnScrollListener(this);
    }

    /**
     * Progress is ignored; only onTaskStatusChange reacts to downloads.
     */
    @Override
    public void onDownloadProgress(String id, String path, long total, int progress, int speed, long speedTxt, long status) {

    }

    /**
     * Runs on the main thread. Example: mHistoryItem was false, and after the reload position 0 is
     * history data, so true != false. If the first visible position is 3, the list scrolls to 0;
     * if it is already 0, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DispatchEvent event) {
        // 如果首页历史数据有更新，更新成功到前台之后，scroll到0，展示最新的数据
        if (mHistoryItem != mAdapter.isHistoryData(0)) {
            if (mListView.getFirstVisiblePosition() > 0) {
                LogService.d(TAG, "DispatchEvent, scroll to first ");
                mListView.scrollToPosition(0);
            }
        }
    }

    /**
     * Any RefreshEvent triggers a refresh; its id is not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        refresh();
    }

    @Override
    public void onGetTickTotalFinish(int returnValue) {

    }

    @Override
    public void onGetUserVIPInfoFinish(int returnValue, int result) {

    }

    /**
     * Flagged watch records are collected and deleted in one batch call, while flagged attentions
     * are deleted one at a time. Null lists from either model are skipped.
     */
    private void deleteQiaoHuVipData() {
        // 删除观看收藏
        ArrayList<WatchRecord> removeList = new ArrayList<>();
        List<WatchRecord> tempList = WatchRecordModel.getInstance().getAllWatchRecords();
        if (tempList != null) {
            for (WatchRecord wr : tempList) {
                if (wr.isQiaohuVIP) {
                    removeList.add(wr);
                }
            }
        }
        if (!Utils.isEmpty(removeList)) {
            WatchRecordModel.getInstance().deleteWatchRecords(removeList, false);
        }
        // 删除精品收藏
        ArrayList<VideoAttentItem> tempAttentions = (ArrayList<VideoAttentItem>) VideoAttentOptionModel.getInstance().getAllAttentions();
        if (tempAttentions != null) {
            for (VideoAttentItem va : tempAttentions) {
                if (va.isQiaohuVIP) {
                    VideoAttentOptionModel.getInstance().deleteAttentItem(va);
                }
            }
        }
    }

    @Override
    public void onLoginCancel(boolean isPigeonSucc, int type) {

    }

    @Override
    public void onLoginFinish(boolean bLogin, int result, int type, String strInfo, LoginSource source) {


    }

    @Override
    public void onLogoutFinish(boolean needTips, int result, int type) {

    }

    @Override
    public void onQiaohuAccountLoadFinish(int errCode, GetQiaohuAccountInfoResponse response) {
        LogService.d(TAG, "on qiaohu account load finish");
        // A null response, or any isQiaohuVIP value other than 1, counts as non-VIP; errCode is
        // not checked. Refresh and the XQE time reset run in both cases.
        if (response == null || response.isQiaohuVIP != 1) {
            // 在没有VIP的时候，所有操作，都清除乔呼VIP的卡片内容
            deleteQiaoHuVipData();
        }
        refresh();
        XQEDataManager.getInstance().clearLastGetXqeDataTime();
    }

    /**
     * Posted, so the scroll to the top and the optional loading state happen on the list view's
     * thread once the refresh starts.
     */
    @Override
    public void onRefresh() {
        if (null != mListView) {
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mListStateView && null != mAdapter && mAdapter.isEmpty()) {
                        mListStateView.setLoadingState();
                    }
                    mListView.scrollToPosition(0);
                }
            });
        }
    }

    @Override
    public void onRefreshComplete() {
        if (null != mListView) {
            mListView.onRefreshComplete();
        }
    }

    /**
     * Reloads account info whatever bToken and result are.
     */
    @Override
    public void onRefreshTokenFinish(boolean bToken, int result, int type) {
        QiaohuAccountInfoModel.getInstance().loadData();
    }

    /**
     * Impressions are reported only once the adapter exists.
     */
    public void onStart() {
        if (null != mAdapter) {
            mAdapter.reportImp();
        }
    }

    @Override
    public void onStudyChanged() {
        LogService.d(TAG,"on study changed");
        // The flag is read before the reset, so it reflects the list as it was before the local
        // data is rebuilt.
        mHistoryItem = mAdapter.isHistoryData(0);
        resetLocalData();
    }

    @Override
    public void onTaskStatusChange(String taskId, String vid, String cover, int status, int percent) {
        // Local data is rebuilt only for status 1007; other status changes are ignored.
        if (status == 1007) {
            resetLocalData();
        }
    }

    @Override
    public void onVideoAttentChanged() {
        LogService.d(TAG,"on video attent changed");
        mHistoryItem = mAdapter.isHistoryData(0);
        resetLocalData();
    }

    @Override
    public void onWatchRecordChanged() {
        LogService.d(TAG,"on watch record changed");
        mHistoryItem = mAdapter.isHistoryData(0);
        resetLocalData();
    }

    /**
     * Data must be non-null; empty lists are skipped so the adapter is not touched.
     */
    public void appendData(List<HomeData> data) {
        LogService.d(TAG, "append data");
        if (data.size() > 0) {
            mAdapter.appendData(data);
        }
    }

    /**
     * Ignored until initView has created the controller.
     */
    public void changeModuleData(HomeTitleData module) {
        if (null != mChangeController) {
            mChangeController.changeModule(module);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    @Override
    public void report(List<HomeData> dataList) {
        // Only a load that fills a still-empty adapter reports "pgin", and only when the list's
        // context is a BaseActivity.
        if (mAdapter.isEmpty() && !Utils.isEmpty(dataList)) {
            if (mListView != null && mListView.getContext() instanceof BaseActivity) {
                ((BaseActivity)mListView.getContext()).reportPageEvent("pgin");
            }
        }

    }

    protected int getAdapterCount() {
        return mAdapter.getDataCount();
    }

    public void refresh() {
        LogService.d(TAG, "refresh");
        if (null != mHomeDataModel) {
            mHomeDataModel.refresh();
        }
    }

    /**
     * Checks run in order: an error always shows the error view; otherwise an empty adapter shows
     * the empty state when the network is active and the network-error state when it is not;
     * otherwise the state view is hidden.
     */
    @Override
    public void refreshStateView(BusinessErrorInfo errorInfo) {
        if (null != mListStateView) {
            if (null != errorInfo) {
                mListStateView.setNetworkErrorStateWithInfo(errorInfo);
            } else if (mAdapter.isEmpty()) {
                if (NetworkUtil.isNetworkActive()) {
                    mListStateView.setEmptyState();
                } else {
                    mListStateView.setNetworkErrorState();
                }
            } else {
                mListStateView.hideView();
            }
        }
    }

    public void reset() {
        mChangeController.reset();
    }

    /**
     * The state view is updated after the data is set, because refreshStateView reads
     * mAdapter.isEmpty().
     */
    public void setData(List<HomeData> data) {
        mAdapter.setDataSrc(data);
        LogService.d(TAG, "after set data, size = " + mAdapter.getInnerItemCount());
        refreshStateView(null);
    }

    /**
     * The flag is stored even before the adapter exists; otherwise it is also forwarded to the
     * adapter.
     */
    public void setShowing(boolean showing) {
        mIsShowing = showing;
        if (null != mAdapter) {
            mAdapter.setShowing(mIsShowing);
        }
    }

    /**
     * Rebuilds local data through the model and does nothing before loadData has created it.
     */
    private void resetLocalData() {
        LogService.d(TAG,"reset local data");
        if (null != mHomeDataModel) {
            mHomeDataModel.resetLocalData();
        }
    }

    /**
     * Replaces the whole adapter list with the controller's result; the state view is not updated
     * here, unlike in setData.
     */
    @Override
    public void onChangeResult(List<HomeData> list) {
        LogService.d(TAG, "on change result");
        if (null != mAdapter) {
            mAdapter.setDataSrc(list);
        }
    }
}
