/*
 * Lists the downloaded episodes of one album, found by the cid passed in the intent. An offline
 * DetailBridge is built in initData, and that request runs again on every resume. A non-empty
 * result fills a DownloadAlbumFragment that is created once. It also starts a second, online
 * request, and that request's item count becomes the fragment's total size. An empty result or an
 * error shows the empty fragment instead. Deleting all removes the cid's offline records, clears
 * the fragment and posts BabyCenterRefreshEvent(1). Finishing reopens BabyCenterActivity when no
 * instance of it is in ActivityListManager.
 */
package com.tencent.qqlivekid.babycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.qqlive.modules.vbrouter.annotation.RoutePage;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.BabyCenterRefreshEvent;
import com.tencent.qqlivekid.babycenter.adapter.BaseBabyCenterAdapter;
import com.tencent.qqlivekid.babycenter.fragment.DownloadAlbumFragment;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.raft.router.RouterService;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.OnDetailDataLoadListener;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;

import java.util.List;

@RoutePage(path = "/baby/DownloadAlbumActivity")
public class DownloadAlbumActivity extends BaseEditActivity implements OnDetailDataLoadListener, BaseBabyCenterAdapter.OnDataChangeListener {
    /**
     * Bundle keys shared by show() and initData.
     */
    private static final String KEY_CID = "key_cid";
    private static final String KEY_TITLE = "key_title";

    private DownloadAlbumFragment mDownloadAlbumFragment;
    private String mCid;
    private String mTitle;
    /**
     * Offline request, built once in initData and reused by every loadData call.
     */
    private DetailBridge mDetailBridge;

    @Override
    protected void initData() {
        mCid = getIntent().getStringExtra(KEY_CID);
        // Without a cid the activity closes; mDetailBridge stays null, so later loadData calls
        // skip the request.
        if (mCid == null) {
            finish();
            return;
        }

        mTitle = getIntent().getStringExtra(KEY_TITLE);
        mDetailBridge = new DetailBridge();
        mDetailBridge.inCid = mCid;
        // Offline request; loadAllData builds a separate one with isOffLine false and open type 0.
        mDetailBridge.isOffLine = true;
        mDetailBridge.currentOpenType = 1;
        // Loading state stays until onDataLoadFinish hides it.
        if (mListStateView != null) {
            mListStateView.setLoadingState();
        }
        loadData();
    }

    @Override
    protected void initView() {
        super.initView();
        if (mTitleTextView != null && mTitle != null) {
            mTitleTextView.setText(mTitle);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Null until initData has read a cid.
        if (mDetailBridge != null) {
            DetailDataManager.getInstance().loadData(this, mDetailBridge, this);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_download_album;
    }

    @Override
    protected int getType() {
        return 1;
    }

    /**
     * The position is ignored: there is only the download fragment, and it is shown only once the
     * first non-empty result has built it.
     */
    @Override
    protected void showFragment(int position) {
        if (mDownloadAlbumFragment != null) {
            showFragment(mDownloadAlbumFragment, "download");
        }
    }

    @Override
    public void onDataLoadFinish(boolean success, List<ViewData> viewDataList) {
        // Only the list is checked, not the success flag; a null or empty list gives the empty
        // fragment.
        if (Utils.isEmpty(viewDataList)) {
            showEmptyFragment();
        } else {
            // Created once; reloads from onResume reuse it and only replace its data.
            if (mDownloadAlbumFragment == null) {
                mDownloadAlbumFragment = DownloadAlbumFragment.newInstance(mCid);
                mDownloadAlbumFragment.setOnDataChangeListener(this);
            }

            mDownloadAlbumFragment.setData(viewDataList);
            showFragment(mDownloadAlbumFragment, "download");
            // Each non-empty offline result triggers another online load for the total count.
            loadAllData();
        }

        // Hidden in both branches above.
        if (mListStateView != null) {
            mListStateView.hideView();
        }
    }

    private void loadAllData() {
        // Online request on a fresh bridge. Example: the offline list has 12 items and the online
        // list 40, so setData gets 12 and setAllSize gets 40.
        DetailBridge bridge = new DetailBridge();
        bridge.inCid = mCid;
        bridge.isOffLine = false;
        bridge.currentOpenType = 0;
        DetailDataManager.getInstance().loadData(this, bridge, new OnDetailDataLoadListener() {
            @Override
            public void onDataLoadFinish(boolean success, List<ViewData> viewDataList) {
                // An empty online result leaves the total unchanged.
                if (!Utils.isEmpty(viewDataList)) {
                    mDownloadAlbumFragment.setAllSize(viewDataList.size());
                }
            }

            @Override
            public void onDataLoadError(boolean success, int errCode) {

            }
        });
    }

    @Override
    public void onDataLoadError(boolean success, int errCode) {
        // Offline load errors show the same empty view as an empty result.
        showEmptyFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The offline request is sent again on every resume.
        loadData();
    }

    @Override
    protected void deleteAll(int type) {
        // All offline records for this cid are removed in one batch; a null or empty result skips
        // removal.
        List<DownloadRichRecord> list = OfflineCacheManager.queryDownloadListByCid(mCid);
        if (!Utils.isEmpty(list)) {
            OfflineCacheManager.removeDownloadRecordList(list);
        }

        if (mDownloadAlbumFragment != null) {
            mDownloadAlbumFragment.deleteAll();
        }
        // 1 is also this activity's getType value and the code DeleteAllDialog shows as download.
        KidEventBus.post(new BabyCenterRefreshEvent(1));
        CustomToast.showToast(this, getResources().getString(R.string.download_all_deleted));
    }

    @Override
    public void finish() {
        super.finish();
        // super.finish runs first; the baby center is then opened, passing 1, only when
        // ActivityListManager has no instance of it.
        if (ActivityListManager.getActivityForClassName(BabyCenterActivity.class.getName()) == null) {
            BabyCenterActivity.show(this, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mDownloadAlbumFragment != null) {
            // Detaches this activity from the fragment it outlives.
            mDownloadAlbumFragment.setOnDataChangeListener(null);
        }

        // Posted on every destroy, even when nothing was deleted.
        KidEventBus.post(new BabyCenterRefreshEvent(1));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reported once before dispatch with a false placeholder result, then again after with the
        // real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this,event,false,true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this,event,dispatchTouchEvent,false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // MethodMonitor hook runs before the normal result handling.
        MethodMonitor.beforeActivityOnResult(this,requestCode, resultCode, data);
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

    /**
     * Route target for one album; cid must be non-null or the activity finishes at once.
     */
    public static void show(Context context, String cid, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CID, cid);
        bundle.putString(KEY_TITLE, title);
        VBPostcard postcard = new VBPostcard.Builder().setRequestContext(context)
                .setUrl("/baby/DownloadAlbumActivity").setBundle(bundle).setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT).build();
        RouterService.getRouterService().route(postcard);
    }
}
