package com.tencent.qqlivekid.videodetail.adpter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.adapter.DownloadProgressBaseAdapter;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheItemWrapper;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetQiaohuAccountInfoResponse;
import com.tencent.qqlivekid.qiaohu.model.QiaohuAccountInfoModel;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.OnDetailDataLoadListener;
import com.tencent.qqlivekid.videodetail.manager.PayVideoDownloadManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.manager.VideoDownloadHelper;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.videodetail.view.BaseVipDialog;
import com.tencent.qqlivekid.videodetail.view.DownloadMobileDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载缓存列表适配器 新版
 */
public class DetailDownloadAdapterNew extends DownloadProgressBaseAdapter implements IListItemClickListener, OnDetailDataLoadListener,
        QiaohuAccountInfoModel.QiaohuAccountCallback, LoginManager.ILoginManagerListener2, DownloadMobileDialog.OnConfirmListener {
    protected KidDetailActivity mActivity;
    /**
     * Cache from a row object to its index in mDataList, filled lazily by getPositionByRequires.
     */
    protected HashMap<ViewData, Integer> mPositionMap;
    /**
     * Index of the row drawn as selected; it keeps its default of 0 when there is no current
     * requires at construction.
     */
    private int mCurrentPosition;
    private VideoDownloadHelper mHelper;
    private DownloadMobileDialog mMobileDialog;
    /**
     * Item parked while a check or dialog finishes; the Qiaohu and VIP callbacks clear it after
     * starting its download, the other resume paths leave it set.
     */
    private BaseCacheItemWrapper mWrapper;
    public DetailDownloadAdapterNew(@NonNull RecyclerView recyclerView, KidDetailActivity activity, DetailBridge bridge) {
        super(recyclerView, bridge);
        mHelper = new VideoDownloadHelper(activity);
        mActivity = activity;
        // Registered before loadData so the result of this load can reach
        // onQiaohuAccountLoadFinish.
        QiaohuAccountInfoModel.getInstance().registerCallback(this);
        QiaohuAccountInfoModel.getInstance().loadData();
        initPosition();
    }
    BaseModel.IModelListener mCheckDownloadCopyrightListener = new BaseModel.IModelListener() {
        @Override
        public void onLoadFinish(BaseModel model, int errorCode, boolean isReset, boolean hasNext) {
            // mWrapper can already be null if a VIP callback consumed it.
            if(mWrapper == null){
                return;
            }
            if (PayVideoDownloadManager.getInstance().hasRight()) {
                startDownload(mWrapper);
            } else if (errorCode == 0) {
                PayVideoDownloadManager.showDialog(mActivity);
            } else {
                startDownload(mWrapper);
            }
        }
    };
    private void checkDownloadCopyright(BaseCacheItemWrapper body) {
        PayVideoDownloadManager.getInstance().checkDownloadCopyright(body.getCid(),body.getVid(), mCheckDownloadCopyrightListener);
    }
    /**
     * In offline mode the position is taken from the download-list entry that has the current vid,
     * not from the current requires itself.
     */
    private void initPosition() {
        ViewData requires = DetailDataManager.getInstance().getCurretRequires();
        if (requires != null) {
            String vid = RequiresBuilder.getVid(requires);
            if (DetailDataManager.getInstance().isOffline()) {
                mCurrentPosition = RequiresBuilder.getPosition(DetailDataManager.getInstance().getDownloadListRequiresByVid(vid));
            } else {
                mCurrentPosition = RequiresBuilder.getPosition(requires);
            }
        }
    }

    private void onErrorItemClick(ViewData requires, BaseCacheItemWrapper itemWrapper) {
        // Each tap that tries to add a download is reported, whatever the outcome.
        reportEvent("clck", "download_panel_加入下载", "button", "download_panel",
                RequiresBuilder.getVid(requires));
        if (PayManager.isNeedShowPayDialog(itemWrapper.getPayStatus()) || PayManager.isChargeFor(itemWrapper.getPayStatus())) {
            mWrapper = itemWrapper;
            if(PayManager.isChargeFor(itemWrapper.getPayStatus())){
                checkDownloadCopyright(itemWrapper);
            }else {
                LoginManager.getInstance().register(this);
                BaseVipDialog.show(mActivity, 3);
            }
        }else {
            // Free items download directly on Wi-Fi and go through retryDownloadOnMobileNetwork on
            // mobile data; with no network only a toast is shown.
            if (NetworkUtil.isNetworkActive()) {
                if (NetworkUtil.isMobileNetwork(mActivity)) {
                    retryDownloadOnMobileNetwork(itemWrapper);
                } else {
                    startDownload(itemWrapper);
                }
            } else {
                CustomToast.showToast(QQLiveKidApplication.getAppContext(),
                        QQLiveKidApplication.getAppContext().getResources().getString(R.string.download_network_error));
            }
        }
    }

    private void retryDownloadOnMobileNetwork(BaseCacheItemWrapper itemWrapper) {
        // For KingCardUtil users the download always starts. The tip toast appears at most once
        // per day, because today's yyyy-MM-dd string is stored and compared with the saved one.
        if (KingCardUtil.getInstance().isKingCard()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(System.currentTimeMillis());
            String old = KidMMKV.getString("king_card_download_tip_date", "");
            if (!TextUtils.equals(old, date)) {
                CustomToast.showToast(QQLiveKidApplication.getAppContext(),
                        QQLiveKidApplication.getAppContext().getResources().getString(R.string.download_king_card));
                KidMMKV.putString("king_card_download_tip_date", date);
            }
            startDownload(itemWrapper);
            return;
        }

        // The no-tip flag skips the dialog entirely. Otherwise the dialog shows only when the
        // stored mobile_download_date differs from today's string; a stored value equal to today
        // goes straight to the download.
        if (KidMMKV.getBoolen("mobile_download_no_tip", false)) {
            startDownload(itemWrapper);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(System.currentTimeMillis());
            String old = KidMMKV.getString("mobile_download_date", "");
            if (!TextUtils.equals(old, date)) {
                // The dialog is created once and reused, and the item is parked so onConfirm can
                // start it.
                if (mMobileDialog == null) {
                    mMobileDialog = new DownloadMobileDialog(mActivity, this);
                }
                mMobileDialog.show();
                mWrapper = itemWrapper;
            } else {
                startDownload(itemWrapper);
            }
        }
    }

    private void startDownload(BaseCacheItemWrapper wrapper) {
        // Becomes a no-op after release, since mHelper is then null.
        if (null != mHelper && null != wrapper) {
            mHelper.onCacheItemClick(mDetailBridge, wrapper);
        }
    }

    /**
     * Starts each row that has no download state and a pay status PayManager allows; rows with any
     * state, even error, are skipped. Returns 0 when nothing was blocked, otherwise the pay status
     * of the last blocked row. For example, rows [free, blocked with status s] start the first row
     * and return s.
     */
    public int downloadAll() {
        int result = 0;
        if (Utils.isEmpty(mDataList)) {
            return result;
        }
        for (ViewData requires : mDataList) {
            String state = RequiresBuilder.getDownloadState(requires);
            BaseCacheItemWrapper item = RequiresBuilder.getItemWrapper(requires);
            if (null == item || !TextUtils.isEmpty(state)) {
                continue;
            }
            if (PayManager.canDownload(item.getPayStatus())) {
                startDownload(item);
            } else {
                result = item.getPayStatus();
            }
        }
        return result;
    }

    /**
     * 优先通过mPositionMap查找，如果找不到再通过循环比较vid来查找，期间构建一份mPositionMap，以后就不需要遍历查找了
     */
    public int getPositionByRequires(ViewData requires) {
        // Example: rows [A, B, C] and a requires sharing B's vid. A cold call records A→0, B→1,
        // C→2 and returns 1, and a later call with the same B object is answered from the map. A
        // map miss rescans the whole list, and -1 means no row has that vid or the list is null.
        int result = -1;
        if (mPositionMap == null) {
            mPositionMap = new HashMap<>();
        } else {
            Integer position = mPositionMap.get(requires);
            if(position != null){
                result = position;
            }
        }
        if(result < 0) {
            if (mDataList != null) {
                // There is no break, so every row is recorded; with duplicate vids the last match
                // wins.
                for (int i = 0; i < mDataList.size(); i++) {
                    mPositionMap.put(mDataList.get(i), i);
                    String vid1 = RequiresBuilder.getVid(requires);
                    String vid2 = RequiresBuilder.getVid(mDataList.get(i));
                    if (TextUtils.equals(vid1, vid2)) {
                        result = i;
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected Map<String, String> getReportData(int position) {
        // Empty and error states share the add-to-download key and waiting gets the cancel key;
        // ongoing and completed rows get no reportKey.
        Map<String, String> data = LogStringUtil.mapOfTwoPairs("data_type", "button", "mod_id", "download_panel");
        if (mDetailBridge != null && mDetailBridge.inCid != null){
            data.put("cid", mDetailBridge.inCid);
        }
        ViewData requires = getItem(position);
        if(requires != null) {
            data.put("vid", RequiresBuilder.getVid(requires));
            String state = RequiresBuilder.getDownloadState(requires);
            if (TextUtils.isEmpty(state) || TextUtils.equals(state, "error")) {
                data.put("reportKey", "download_panel_加入下载");
            } else if (TextUtils.equals(state, "waiting")) {
                data.put("reportKey", "download_panel_取消下载");
            }
        }
        return data;
    }

    public void loadData() {
        DetailDataManager.getInstance().loadDataWithDownloadRecord(this, true, false, false);
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both branches are needed because a recycled holder keeps the selected flag of the row it
        // showed before.
        super.onBindInnerViewHolder(holder, position);
        ItemHolder itemHolder = (ItemHolder)holder;
        if(itemHolder.itemView != null) {
            if (position == mCurrentPosition) {
                itemHolder.setSelected(true);
            } else {
                itemHolder.setSelected(false);
            }
        }
    }

    @Override
    public void onConfirm() {
        // Permits mobile-data downloads, then starts the item parked by
        // retryDownloadOnMobileNetwork.
        OfflineCacheManager.allowMobileDownload();
        startDownload(mWrapper);
    }

    @Override
    public RecyclerView.ViewHolder onCreateInnerViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated without a parent, and clipping is turned off so its children can
        // draw outside its bounds and padding.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.layout_detail_download_item_view, null, false);
        View imageView = layout.findViewById(R.id.vip_view);
        imageView.setBackgroundResource(R.drawable.video_vip_icon);
        layout.setClipChildren(false);
        layout.setClipToPadding(false);
        return  new ItemHolder(layout);
    }

    @Override
    public void onDataLoadError(boolean isClear, int errCode) {

    }

    @Override
    public void onDataLoadFinish(boolean hasNext, List<ViewData> data) {
        // The loaded rows are handed to setData as a whole; load errors are ignored in
        // onDataLoadError.
        setData(data, true);
    }

    /**
     * Removes a row's download record. A CacheItemWrapper with a rich record is removed as a
     * one-item list and the method returns without redrawing the row. Otherwise the record is
     * removed by vid and format, and the row is redrawn.
     */
    protected void onDownloadCanceled(ViewData item) {
        BaseCacheItemWrapper itemWrapper = RequiresBuilder.getItemWrapper(item);
        if (itemWrapper != null &&itemWrapper instanceof CacheItemWrapper) {
            CacheItemWrapper wrapper = (CacheItemWrapper)itemWrapper;
            if(wrapper.getDownloadRichRecord() != null){
                ArrayList<DownloadRichRecord> list = new ArrayList<>();
                list.add(wrapper.getDownloadRichRecord());
                OfflineCacheManager.removeDownloadRecordList(list);
                return;
            }
        }

        if (item != null) {
            OfflineCacheManager.removeDownloadRecordByVid(RequiresBuilder.getVid(item), item.getFormat());
            notifyItemChanged(item);
        }
    }

    @Override
    public void onGetTickTotalFinish(int errCode) {

    }

    @Override
    public void onGetUserVIPInfoFinish(int errCode, int isReset) {
        // Updated VIP info may let a parked item start.
        onVipInfoChanged();
    }

    @Override
    public void onItemClick(final int position, ViewData requires, RecyclerView.ViewHolder holder) {
        // Taps are ignored once the activity is destroyed or when no row data is given.
        if (null == mActivity || mActivity.isDestroyed() || requires == null) {
            return;
        }
        String state = RequiresBuilder.getDownloadState(requires);
        BaseCacheItemWrapper itemWrapper = RequiresBuilder.getItemWrapper(requires);
        if (itemWrapper == null) {
            Toast.makeText(mActivity, "wrapper == null", Toast.LENGTH_LONG).show();
            return;
        }

        // 当前状态为没有下载&下载错误（错误状态下再次加入下载），这时候点击event：加入下载
        if (TextUtils.isEmpty(state) || TextUtils.equals(state, "error")) {
            onErrorItemClick(requires, itemWrapper);
        } else if (TextUtils.equals(state, "completed")) {
            CustomToast.showToast(QQLiveKidApplication.getAppContext(),
                    QQLiveKidApplication.getAppContext().getResources().getString(R.string.download_already_completed));
        } else if (TextUtils.equals(state, "ongoing")) {
            CustomToast.showToast(QQLiveKidApplication.getAppContext(),
                    QQLiveKidApplication.getAppContext().getResources().getString(R.string.download_ongoing));
        } else if (TextUtils.equals(state, "waiting")){
            CustomToast.showToast(QQLiveKidApplication.getAppContext(),
                    QQLiveKidApplication.getAppContext().getResources().getString(R.string.download_canceld));
            // 当前状态为等待状态，这时候点击event：取消下载
            RequiresBuilder.resetDownloadState(requires);
            onDownloadCanceled(requires);
            reportEvent("clck", "download_panel_取消下载", "button", "download_panel", RequiresBuilder.getVid(requires));
        }
    }

    @Override
    public void onLoginCancel(boolean isLaunchByApp, int action) {

    }

    @Override
    public void onLoginFinish(boolean succeed, int resultCode, int launchPage, String message, LoginSource source) {
        // Any login result, successful or not, reloads the Qiaohu account;
        // onQiaohuAccountLoadFinish then decides whether the parked item can start.
        QiaohuAccountInfoModel.getInstance().loadData();
    }

    @Override
    public void onLogoutFinish(boolean succeed, int resultCode, int launchPage) {

    }

    @Override
    public void onQiaohuAccountLoadFinish(int errCode, GetQiaohuAccountInfoResponse body) {
        // The parked item starts only when the response marks the user as Qiaohu VIP (isQiaohuVIP
        // == 1) and DetailDataManager agrees. It is then cleared so it starts only once.
        if(body != null && body.isQiaohuVIP == 1){
            if(DetailDataManager.getInstance().isQiaohuVip() && null != mHelper && null != mActivity) {
                if(mWrapper != null){
                    startDownload(mWrapper);
                    mWrapper = null;
                }
            }
        }
    }

    @Override
    public void onRefreshTokenFinish(boolean succeed, int launchPage, int resultCode) {
        onVipInfoChanged();
    }

    @Override
    public void onTaskStatusChange(String id, String pid, String url, int status, int progress) {
        super.onTaskStatusChange(id, pid, url, status, progress);
        // In offline mode a change to status 4 or 1002 also refreshes the activity's video list,
        // after the base handling has run.
        if ((status == 4 ||
                1002 == status) && mDetailBridge.isOffLine) {
            mActivity.refreshVideoList();
        }
    }

    public void onVipInfoChanged() {
        // Covers users who are VIP but not Qiaohu VIP; Qiaohu VIPs are resumed from
        // onQiaohuAccountLoadFinish instead.
        if (LoginManager.getInstance().isVip() && !DetailDataManager.getInstance().isQiaohuVip() && null != mHelper && null != mActivity) {
            if(mWrapper != null){
                startDownload(mWrapper);
                mWrapper = null;
            }
        }
    }

    @Override
    public void release() {
        // After this, startDownload does nothing because mHelper is null. Both listeners this
        // adapter registers are removed.
        if (null != mHelper) {
            mHelper.release();
        }
        mHelper = null;
        LoginManager.getInstance().unregister(this);
        QiaohuAccountInfoModel.getInstance().unRegisterCallback(this);
    }

    public void reportEvent(String eventId, String key, String dataType, String modId, String vid) {
        // Every event carries page_video as its page, plus the given key, type, module and vid;
        // cid is added only when the bridge has one.
        Map<String, String> map = LogStringUtil.mapOfTwoPairs("page_id", "page_video", "reportKey", key);
        map.put("data_type", dataType);
        map.put("mod_id", modId);
        if (mDetailBridge != null && mDetailBridge.inCid != null) {
            map.put("cid", mDetailBridge.inCid);
        }
        map.put("vid", vid);
        MTAReportNew.reportUserEvent(eventId, map);
    }

    public void setCurrentPosition(int postion) {
        // In offline mode the argument is replaced by the download-list position of the current
        // vid. The whole list is then redrawn so both the old and the new row update their
        // selection.
        mCurrentPosition = postion;
        if (DetailDataManager.getInstance().isOffline()) {
            ViewData requires = DetailDataManager.getInstance().getCurretRequires();
            if (requires != null) {
                String vid = RequiresBuilder.getVid(requires);
                mCurrentPosition = RequiresBuilder.getPosition(DetailDataManager.getInstance().getDownloadListRequiresByVid(vid));
            }
        }
        notifyDataSetChanged();
    }
}
