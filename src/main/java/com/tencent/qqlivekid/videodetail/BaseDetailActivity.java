/*
 * Base screen for video detail pages. It parses the launching intent into a DetailBridge, refuses
 * to open without a cid, and builds the list and sound controllers. getLayout returns 0 and
 * mPlayerController is not assigned here, so a working screen needs a subclass that provides both.
 * Load results and list clicks go to mPlayerController and DetailDataManager. Clicks and page
 * entry and exit are reported through MTAReportNew, with cid and vid taken from the bridge or the
 * data manager. The static show method finishes every listed detail screen before starting a new
 * one. finish and onDestroy release shared data, notify MediaPlayerProxy and upload history and
 * favorites.
 */
package com.tencent.qqlivekid.videodetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.babycenter.BabyCenterRefreshEvent;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.videoattent.VideoAttentOptionModel;
import com.tencent.qqlivekid.videodetail.controller.DataListViewController;
import com.tencent.qqlivekid.videodetail.controller.DetailPlayerController;
import com.tencent.qqlivekid.videodetail.controller.DetailSoundController;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.OnDetailDataLoadListener;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.videodetail.utils.DetailUtils;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.toast.CommonToast;

import java.util.HashMap;
import java.util.List;

public class BaseDetailActivity extends BaseActivity implements ItemClickSupport.OnItemClickListener,
        OnDetailDataLoadListener {
    private static final String TAG = "BaseDetailActivity";
    /**
     * onDataLoadError, onDataLoadFinish, onItemClicked, onLoopClick and onDestroy use this without
     * a null check, so it must be set before any of them runs. interruptPlayer and recoverPlayer
     * do check for null.
     */
    protected DetailPlayerController mPlayerController;
    protected DataListViewController mDataListViewController;
    protected DetailSoundController mDetailSoundController;
    /**
     * Page and module ids of the click that opened this screen, read once in onCreate and sent as
     * source_page and source_mod with every page event.
     */
    protected String mSourcePage;
    protected String mSourceMod;
    /**
     * Launch parameters parsed from the intent. It is created at the start of onCreate, before
     * anything reads it.
     */
    protected DetailBridge mDetailBridge;
    private CustomTextView mTitleText;


    /**
     * Applies a pending add-to-favorite request once. This happens only when the data manager
     * holds an attent item with a non-empty key and the bridge's flag equals 1. Resetting the flag
     * keeps a later call from applying it again.
     */
    private void initAttend() {
        VideoAttentItem item = DetailDataManager.getInstance().getVideoAttentItem();
        if (null != item && !TextUtils.isEmpty(item.attentKey) &&
                mDetailBridge.getAddFavorite() == 1) {
            VideoAttentOptionModel.getInstance().updateAttentItem(item, true);
            mDetailBridge.resetAddFavorite();
        }
    }

    protected static void show(Context context, String actionUrl, Class targetActivity) {

        Intent intent = new Intent(context, targetActivity);
        intent.putExtra("actionUrl", actionUrl);
        // The same actionUrl is stored under both extra keys.
        intent.putExtra("account_detection", actionUrl);
        //1、判断调用的上下文是不是Activity，如果不是需要添加FLAG_ACTIVITY_NEW_TASK，否则跳转会报错
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        //2、详情页只保留一层，先关闭已打开的详情页
        SparseArray<BaseActivity> arr =  ActivityListManager.getsActivityList();
        BaseActivity activity;
        for (int i = 0; i < arr.size(); i++){
            activity = arr.valueAt(i);
            if (null != activity && (activity instanceof BaseDetailActivity
                || activity instanceof DetailActivity)){
                activity.finish();
            }
        }
        // A failed start is only logged, and callers get no signal; the older detail screens are
        // already finished by then.
        try{
            context.startActivity(intent);
            // overridePendingTransition(0, 0) removes the transition animation, which is only
            // possible when the caller is an Activity.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Data is released only when neither listening mode nor casting is on, so playback that
        // continues after the screen closes keeps its data.
        if (!MediaPlayerProxy.getInstance().isListeningMode() && !ProjectUtils.isCasting()) {
            DetailDataManager.getInstance().release(this);
        }

        // The proxy is told between the two checks, so if onDetailDestroy changes listening mode
        // or casting, the second check sees the new value.
        MediaPlayerProxy.getInstance().onDetailDestroy(this);

        if (!MediaPlayerProxy.getInstance().isListeningMode()  && !ProjectUtils.isCasting()) {
            DetailDataManager.getInstance().release(this);
        }

        // Posted on every finish, including the early one from onCreate when the cid is missing.
        KidEventBus.post(new BabyCenterRefreshEvent(100));
    }

    protected void initView() {
        findViewById(R.id.titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The collector is notified before and after finish, so the click is recorded
                // around the close.
                EventCollector.getInstance().onViewClickedBefore(v);
                finish();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        mTitleText = findViewById(R.id.title);
    }

    public void interruptPlayer(){
        if (mPlayerController != null) {
            mPlayerController.interruptPlayer();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The opening flag is cleared before super.onCreate, so it is reset even when this screen
        // then finishes on bad parameters.
        ActivityListManager.setsIsOpeningDetailActivity(false);
        super.onCreate(savedInstanceState);
        // getLayout returns 0 here; a subclass must override it to give a real layout.
        setContentView(getLayout());
        mDetailBridge = new DetailBridge();
        mDetailBridge.getParamFromIntent(getIntent());
        // Without a cid the screen logs the ids, shows a toast and finishes before any controller
        // is created.
        if(TextUtils.isEmpty(mDetailBridge.inCid)){
            LogService.e(TAG, new StringBuilder("传入参数错误：mLid=").append(mDetailBridge.inLid).append(";mCid=").append(mDetailBridge.inCid).append(";mVid=").append(mDetailBridge.inVid).toString());
            CommonToast.showToastLong("传入参数错误,无法打开播放页");
            finish();
            return;
        }
        KidDetailActivity.printLog(new StringBuilder("cid = ").append(mDetailBridge.inCid).append(", vid = ").append(mDetailBridge.inVid).toString());
        // initAttend reads mDetailBridge, which is filled above. initView needs the content view
        // already set.
        initAttend();
        initView();
        mDataListViewController = new DataListViewController(this, mDetailBridge, this, this);
        mDetailSoundController = new DetailSoundController(this);

        // Read at the end of onCreate, before onStart sends its pgin event with them.
        mSourcePage = MTAReportNew.getClickPageId();
        mSourceMod = MTAReportNew.getClickModId();
    }

    protected int getLayout() {
        return 0;
    }

    @Override
    public void onDataLoadError(boolean cacheDateSuccess, int statusCode) {
        // Both arguments are ignored; any load error shows the player's error state.
        mPlayerController.showError();
    }

    @Override
    public void onDataLoadFinish(boolean isCache, List<ViewData> data) {
        mPlayerController.onDataLoadFinish(isCache, data);
    }

    @Override
    protected boolean hasData() {
        // Always true for this screen, whatever the load state.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlayerController.release();
        // Null-checked because onCreate returns before creating it when the cid is empty.
        if(null != mDetailSoundController){
            mDetailSoundController.release();
        }
        // History and favorites are uploaded on every destroy, after the controllers are released.
        UploadHistoryUtil.getInstance().uploadHistory();
        VideoAttentOptionModel.getInstance().uploadAllFavorite();
        VideoAttentOptionModel.getInstance().updateFavarite();
        MediaPlayerProxy.getInstance().onDetailDestroy(this);
    }

    public void onEnglishClick(View view) {
        DetailUtils.changeLanguage(this);
    }

    public void onFavClick(View view) {
        // Acts only when the launch cid is not yet a favorite; tapping on an existing favorite
        // changes nothing here.
        if (!VideoAttentOptionModel.getInstance().isFavorite(mDetailBridge.inCid)) {
            VideoAttentOptionModel.getInstance().updateFavarite();
        }
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        // List rows carry their ViewData under R.id.item_tag_kay. Any other tag, or data without a
        // video item, makes the click a no-op.
        Object viewData = view.getTag(R.id.item_tag_kay);
        if (viewData instanceof ViewData){
            ViewData data = (ViewData) viewData;
            if (null == RequiresBuilder.getVideoItemData(data)){
                return;
            }
            // The item position comes from the data itself, not from the adapter's position
            // argument.
            int itemPosition = RequiresBuilder.getPosition(data);
            mPlayerController.playVideo(data);
            DetailDataManager.getInstance().onChangeItem(this, data, itemPosition);
            reportEventWithVid("clck", "poster", "", "list");
        }
    }

    public void onLoopClick(View view) {
        // Loop mode is static on DetailPlayerController, so it is shared by every detail screen.
        // The state is read back after setting it to choose the icon and toast.
        mPlayerController.setLoopMode(!DetailPlayerController.isLoopMode());
        if (DetailPlayerController.isLoopMode()) {
            DetailUtils.setIconBg(view, R.drawable.d_icon_1_loop);
            CustomToast.showToast(this, getResources().getString(R.string.player_loop_open), R.drawable.toast_loop_on_icon);
        } else {
            DetailUtils.setIconBg(view, R.drawable.d_icon_loop);
            CustomToast.showToast(this, getResources().getString(R.string.player_loop_close), R.drawable.toast_loop_off_icon);
        }
    }

    public void onLockClick(View view) {

    }

    public void onScreenStateChangeStart(int screenstate) {
        if (mDetailSoundController != null) {
            mDetailSoundController.onScreenStateChangeStart(screenstate);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        reportPageEvent("pgin");
    }

    @Override
    protected void onStop() {
        super.onStop();
        reportPageEvent("pgout");
    }

    public void recoverPlayer(){
        if (mPlayerController != null) {
            mPlayerController.recoverPlayer();
        }
    }

    public void refreshDetailStatus(VideoItemData videoItemData, int index) {
        // The title is set only when both the item and the title view exist. The list position is
        // updated even for a null item.
        if (videoItemData != null && mTitleText != null) {
            mTitleText.setText(videoItemData.getTitle());
        }

        if (mDataListViewController != null) {
            mDataListViewController.setCurrentPosition(index);
        }
    }

    public void refreshVideoList() {
        if (mDataListViewController != null) {
            mDataListViewController.loadData();
        }
    }

    /**
     * Sends only page_id and the four given fields; reportEventWithVid also attaches cid and vid.
     */
    public void reportEvent(String event, String reportKey, String data_type, String mod_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_id", getPageId());
        map.put("reportKey", reportKey);
        map.put("data_type", data_type);
        map.put("mod_id", mod_id);

        MTAReportNew.reportUserEvent(event, map);
    }

    public void reportEventWithVid(String eventID, String reportKey, String data_type, String mod_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_id", getPageId());
        map.put("reportKey", reportKey);
        map.put("data_type", data_type);
        map.put("mod_id", mod_id);
        // cid and vid come from DetailDataManager's current state and are left out when it has
        // none.
        if (DetailDataManager.getInstance().getCid() != null) {
            map.put("cid", DetailDataManager.getInstance().getCid());
        }

        ViewData data = DetailDataManager.getInstance().getCurretRequires();
        if (data != null) {
            map.put("vid", RequiresBuilder.getVid(data));
        }
        MTAReportNew.reportUserEvent(eventID, map);
    }

    @Override
    public void reportPageEvent(String eventId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_id", getPageId());

        // Source fields are put even when null, which HashMap accepts. cid here is the one from
        // the launch intent, not the data manager's.
        map.put("source_page", mSourcePage);
        map.put("source_mod", mSourceMod);
        if (mDetailBridge != null && mDetailBridge.inCid != null) {
            map.put("cid", mDetailBridge.inCid);
        }

        ViewData data = DetailDataManager.getInstance().getCurretRequires();
        if (data != null) {
            map.put("vid", RequiresBuilder.getVid(data));
        }

        MTAReportNew.reportUserEvent(eventId, map);
    }

    public void changeScreenState(int currentScreenState, boolean isScreenLocked) {

    }

    public void showNormalScreen() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector sees each touch before dispatch and again afterwards with the dispatch
        // result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
