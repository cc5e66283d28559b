/*
 * Runs a children's video detail screen: a player, an item list, recommendations, and slide-in
 * panels for settings, download, payment and casting, each driven by its own controller. onCreate
 * builds the controllers after the base layout exists, passing most of them the shared
 * mDetailBridge state. Button handlers mostly ask mAnimController to change the screen state, then
 * record a click event. The animation controller calls back through the onShow...Panel methods to
 * fill each panel. Several handlers and lifecycle callbacks use mPlayerController, mAnimController
 * or mDetailCareManager without a null check, so they rely on onCreate having run first.
 */
package com.tencent.qqlivekid.videodetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.h5.H5Activity;
import com.tencent.qqlive.module.browser.OnWebInterfaceListenerForPay;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.password.PasswordCallback;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.KingCardUtil;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videoattent.VideoAttentOptionModel;
import com.tencent.qqlivekid.videodetail.controller.DetailAnimController;
import com.tencent.qqlivekid.videodetail.controller.DetailDlnaController;
import com.tencent.qqlivekid.videodetail.controller.DetailDownloadController;
import com.tencent.qqlivekid.videodetail.controller.DetailFullScreenController;
import com.tencent.qqlivekid.videodetail.controller.DetailPayController;
import com.tencent.qqlivekid.videodetail.controller.DetailPlayerController;
import com.tencent.qqlivekid.videodetail.controller.DetailRecomController;
import com.tencent.qqlivekid.videodetail.controller.DetailSettingController;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailCareManager;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.utils.DetailUtils;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

public class KidDetailActivity extends BaseDetailActivity {

    /**
     * Writes an info-level entry under this page's log tag; used here to trace onCreate and
     * onNewIntent.
     */
    public static void printLog(String log) {
        LogService.i("视频底层页", log);
    }

    /**
     * Without clearTask, the base class launches the screen. With it, the action URL travels under
     * "actionUrl". NEW_TASK allows starting from a non-Activity context, and CLEAR_TOP removes
     * anything stacked above an existing instance. The transition animation is turned off only
     * when the caller is an Activity, and a failed start is printed rather than thrown.
     */
    public static void show(Context context, String actionUrl, boolean clearTask) {
        if (!clearTask) {
            BaseDetailActivity.show(context, actionUrl, KidDetailActivity.class);
        } else {
            Intent intent = new Intent(context, KidDetailActivity.class);
            intent.putExtra("actionUrl", actionUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    private DetailRecomController mDetailRecController;
    protected DetailFullScreenController mFullScreenController;
    /**
     * Built lazily on the first onShowDownloadPanel call, so it stays null until the download
     * panel has been opened once; onDestroy and refreshDetailStatus check for that.
     */
    private DetailDownloadController mDetailDownloadController;
    private DetailPayController mDetailPayController;
    private DetailSettingController mDetailSettingController;
    private DetailAnimController mAnimController;
    private DetailCareManager mDetailCareManager;
    /**
     * Created lazily on the first onShowDlnaPanel call, so onHideDlnaPanel may see it as null.
     */
    private DetailDlnaController mDetailDlnaController;
    /**
     * Set from the "account_detection" intent extra in onCreate; null when the extra is missing.
     */
    private String mAccountDetectionUrl;
    @Override
    public boolean needBaseToReportPage() {
        return false;
    }
    /**
     * Care tips are allowed only while the player is playing, and never before the player
     * controller exists.
     */
    public boolean canShowCareTips() {
        if (mPlayerController != null) {
            return mPlayerController.isPlaying();
        }
        return false;
    }

    /**
     * The player controller receives the new state first, then the full-screen controller. Only
     * the latter gets the animation flag.
     */
    @Override
    public void changeScreenState(int state, boolean animal) {
        mPlayerController.changeScreenState(state);
        if (mFullScreenController != null) {
            mFullScreenController.onScreenStateChanged(state, animal);
        }
    }
    public String getAccountDetectionUrl() {
        return mAccountDetectionUrl;
    }
    /**
     * Falls back to an empty string when the bridge is missing, but inCid itself can still be
     * null, which onListenClick checks for.
     */
    public String getCurrentCid() {
        return mDetailBridge != null ? mDetailBridge.inCid : "";
    }
    /**
     * Returns null until onCreate has built the pay controller.
     */
    public OnWebInterfaceListenerForPay getWebInterfaceListener() {
        if (mDetailPayController != null) {
            return mDetailPayController.getWebInterfaceListener();
        }
        return null;
    }

    public void hideTopPanel(View view) {
        mAnimController.onBackPressed();
        reportEvent("clck", "setting_panel_收起面板", "button", "setting_panel");
    }

    public void immediateNormalScreen() {
        if (mAnimController != null ) {
            mAnimController.immediateNormalScreen();
        }
    }
    /**
     * The back key is offered first to the full-screen controller, then to the animation
     * controller. It reaches the base class only if neither reports that it handled the key.
     */
    @Override
    public void onBackPressed() {
        if (mFullScreenController.onBackPressed()) {
            return;
        }
        if (mAnimController.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public void onChargeViewClick(String url) {
        if (mAnimController != null) {
            mAnimController.showPayScreen(url);
        }
    }

    /**
     * super.onCreate runs in the middle on purpose. The listening-mode switch and the definition
     * reset happen before the base setup, and the controllers come after it because they need the
     * inflated views and mDetailBridge. The player controller is built first because the
     * animation, setting and pay controllers take it or its player info and event controller.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        printLog("视频底层页 onCreate");
        // Takes the shared media proxy out of listening mode, since this screen plays video;
        // onListenClick leaves for the listen page instead.
        MediaPlayerProxy.getInstance().setListeningMode(false);
        // A user-chosen definition is cleared unless the network is Wi-Fi or KingCardUtil reports
        // a card.
        if (!NetworkUtil.isWifi() && !(KingCardUtil.getInstance().isKingCard())) {
            VideoInfo.setUserSetDefinition(null);
        }
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mAccountDetectionUrl = getIntent().getStringExtra("account_detection");
        }
        mPlayerController = new DetailPlayerController(this, (ViewGroup) findViewById(R.id.player_rootview), mDetailBridge);
        mDetailRecController = new DetailRecomController(this, mDetailBridge);
        mAnimController = new DetailAnimController(this, mPlayerController, mDetailBridge);
        mDetailSettingController = new DetailSettingController(this, mDetailBridge, mPlayerController.getPlayerInfo(), mPlayerController.getEventController(), (ViewGroup) findViewById(R.id.setting_layout));
        // Registers the setting controller with the player, so player UI events also reach the
        // settings panel.
        mPlayerController.addUIEventController(mDetailSettingController);
        mDetailPayController = new DetailPayController(this, mDetailBridge, mPlayerController.getPlayerInfo());
        mFullScreenController = new DetailFullScreenController(this, (ViewGroup) findViewById(R.id.full_screen_root_view));
        mDetailCareManager = new DetailCareManager();
        mDetailCareManager.init(this);
        // Marks the detail screen as active for the global DLNA controller; onDestroy clears the
        // flag.
        DlnaController.getInstance().setInDetailActivity(true);
    }

    @Override
    public void onDataLoadError(boolean isLoadMore, int errCode) {
        // The error shows only for a failed load-more, or when the list is still empty. A failed
        // reload while items are already listed is ignored. When shown, the screen also drops
        // straight to the normal layout.
        if (isLoadMore || mDataListViewController.isEmpty()) {
            mPlayerController.showError();
            if (mAnimController != null) {
                mAnimController.immediateNormalScreen();
            }
        }
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_detail;
    }

    @Override
    public String getPageId() {
        return "page_video";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released unconditionally. The other controllers are checked for null
        // because the download controller may never have been created.
        mPlayerController.release();
        if (mDetailDownloadController != null) {
            mDetailDownloadController.release();
        }
        DlnaController.getInstance().setInDetailActivity(false);
        if (mDetailCareManager != null) {
            mDetailCareManager.release();
        }
        if (mDetailPayController != null) {
            mDetailPayController.release();
        }
        if (mDetailSettingController != null) {
            mDetailSettingController.release();
        }
    }

    public void onDlnaClick(View view) {
        mAnimController.showDlnaScreen();
        mPlayerController.onDlnaClick();
        // The event ids depend on the screen state: in mini screen (state 2) the click counts as a
        // setting-panel button, otherwise as a function-module button. The same rule is used by
        // the other button handlers.
        reportEvent("clck", isMiniScreen() ? "setting_panel_投射模式" :"function_button_投射模式", "button", isMiniScreen() ? "setting_panel": "function_module");
    }

    private boolean isMiniScreen() {
        // screen state 2: mini screen
        return mAnimController != null && mAnimController.getScreenState() == 2;
    }

    public void onDownloadClick(View view) {
        mAnimController.showDownloadScreen();
        reportEvent("clck", "setting_panel_下载", "button", "setting_panel");
        // Two events are sent: the click itself and an impression for the download panel that is
        // now shown.
        reportEvent("imp", "download_panel", "", "download_panel");
    }
    @Override
    public void onEnglishClick(View view) {
        super.onEnglishClick(view);
        reportEvent("clck", isMiniScreen() ? "setting_panel_中英文切换" : "function_button_中英文切换", "button", isMiniScreen() ? "setting_panel" : "function_module");
    }

    public void onEyeClick(View view) {
        // Care settings open only after the password dialog reports success. The click event below
        // is sent at once, whatever the dialog outcome.
        PasswordDialogNew.showDialog(this, new PasswordCallback() {
            @Override
            public void onFinish(boolean success) {
                if (success) {
                    mDetailCareManager.showCareSetting(KidDetailActivity.this);
                }
            }
        });
        reportEvent("clck", isMiniScreen() ? "setting_panel_护眼模式": "function_button_护眼模式", "button", isMiniScreen() ? "setting_panel": "function_module");
    }
    public void onEyeProtectStateChanged() {
        if (mDetailSettingController != null) {
            mDetailSettingController.onEyeProtectStateChanged();
        }
    }
    @Override
    public void onFavClick(View view) {
        // The event name is chosen from the favourite state before the base class toggles it. An
        // item not yet followed reports "收藏" (favourite), and a followed one reports "取消收藏"
        // (unfavourite).
        if (!VideoAttentOptionModel.getInstance().queryAttention(DetailDataManager.getInstance().getVideoAttentItem())) {
            reportEvent("clck", isMiniScreen() ? "setting_panel_收藏" :"function_button_收藏", "button", isMiniScreen() ? "setting_panel":"function_module");
        } else {
            reportEvent("clck", isMiniScreen() ? "setting_panel_取消收藏" : "function_button_取消收藏", "button", isMiniScreen() ? "setting_panel":"function_module");
        }
        super.onFavClick(view);
        if (mDetailSettingController != null) {
            mDetailSettingController.onFavClicked();
        }
        super.onFavClick(view);
    }
    public void onHideDlnaPanel() {
        if (mDetailDlnaController != null) {
            mDetailDlnaController.hide();
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int viewType, View listItemView) {
        Object obj = listItemView.getTag(R.id.item_tag_kay);
        if (obj instanceof ViewData) {
            // In offline mode, taps on items whose download state is not "completed" are
            // swallowed. Items whose tag is not ViewData, and all taps when online, go to the base
            // handler.
            if (mDetailBridge.isOffLine
                    && !TextUtils.equals(RequiresBuilder.getDownloadState((ViewData) obj), "completed")) {
                // 离线模式 直接返回
                return;
            }
        }
        super.onItemClicked(recyclerView, viewType, listItemView);
    }

    public void onListenClick(View view) {
        // Does nothing while casting. If inCid is null, only the click event is sent.
        if (ProjectUtils.isCasting()) {
            return;
        }
        reportEvent("clck", isMiniScreen() ? "setting_panel_音频模式" : "function_button_音频模式", "button", isMiniScreen() ? "setting_panel" : "function_module");
        if (mDetailBridge.inCid != null) {
            if (mPlayerController != null) {
                // The watch record is uploaded first, so progress is saved before this screen
                // finishes. The listen page then opens for the same cid and current vid, with the
                // offline flag carried over.
                WatchRecordModel.getInstance().uploadWatchRecord(mPlayerController.getVideoInfo(),
                        mPlayerController.getPlayerInfo(),
                        DetailDataManager.getInstance().getPageTitle());
            }
            ActionManager.doAction(DetailUtils.getListenDetailActionUrl(mDetailBridge.isOffLine,
                    mDetailBridge.inCid,
                    mPlayerController.getCurrentVid()), this);
            finish();
        }
    }
    @Override
    public void onLockClick(View v) {
        // Ignored while casting. Full screen opens only when the player is not showing tips, but
        // the click is reported either way.
        if (ProjectUtils.isCasting()) {
            return;
        }
        if (!mPlayerController.isShowTips()) {
            mAnimController.showFullScreen(true);
        }
        reportEvent("clck", isMiniScreen() ? "setting_panel_锁定" : "function_button_锁定", "button", isMiniScreen() ? "setting_panel" : "function_module");
    }
    @Override
    public void onLoopClick(View view) {
        super.onLoopClick(view);
        reportEvent("clck", "setting_panel_单片循环", "button", "setting_panel");
    }
    public void onMoreClick(View view) {
        mAnimController.showSettingScreen();
        reportEvent("clck", "function_button_更多播放设置", "button", "function_module");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The monitoring hook runs before the base handling.
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
        printLog("视频底层页 onNewIntent");
        // The bridge re-reads its parameters from the new intent. A non-empty payUrl then opens
        // the pay screen directly.
        mDetailBridge.getParamFromIntent(intent);
        if (mAnimController != null) {
            if (!TextUtils.isEmpty(mDetailBridge.payUrl)) {
                mAnimController.showPayScreen(mDetailBridge.payUrl);
            }
        }
    }
    public void onPanelBackClick(View view) {
        mAnimController.onPanelBackClick();
        reportEvent("clck", "setting_panel_收起面板", "button", "setting_panel");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused before the care manager; both are assumed to exist after onCreate.
        mPlayerController.onPause();;
        mDetailCareManager.onPause();
    }

    public void onPaySuccess(String vid, String cid) {
        if (mPlayerController != null) {
            // After payment, playback continues from its current point and the pay screen gives
            // way to the normal screen. The vid and cid arguments are not read here.
            mPlayerController.continuePlay();
        }
        if (mAnimController != null) {
            mAnimController.showNormalScreen();
        }
    }

    public void onReplay(boolean refresh) {
        if (mPlayerController != null) {
            // A refresh restarts playback through onReplay; otherwise it just continues.
            if (refresh) {
                mPlayerController.onReplay();
            } else {
                mPlayerController.continuePlay();
            }
        }
        boolean isDownloadDialog = false;
        if (mDetailBridge != null) {
            // The download-dialog flag is read and reset together, so it affects only the first
            // replay after it was set.
            isDownloadDialog = mDetailBridge.isFromDownloadDialog;
            mDetailBridge.isFromDownloadDialog = false;
        }
        // Normally the screen returns to the normal state. After a download dialog, only the pay
        // panel is hidden and the current screen state is kept.
        if (!isDownloadDialog) {
            if (mAnimController != null) {
                mAnimController.showNormalScreen();
            }
        } else {
            // 来自下载
            if (mAnimController != null) {
                mAnimController.hidePayPanel();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        mPlayerController.onResume();
        mDetailCareManager.onResume();
        // Starts play-time tracking on every resume; onStop calls PlayTimeUtil.onAppExit to close
        // it.
        PlayTimeUtil.init();
        if (mDetailSettingController != null) {
            mDetailSettingController.onResume();
        }
        if (mAnimController != null) {
            // screen state 1: normal screen
            if (mAnimController.getScreenState() == 1) {
                if (mDetailRecController != null) {
                    mDetailRecController.reportImp();
                }
                if (mDataListViewController != null) {
                    mDataListViewController.reportImp();
                }
            }
        }
        // A pending request to show the download list is used once; the flag is cleared only after
        // the download screen has been shown.
        if (mDetailBridge.showDownloadList) {
            if (mAnimController != null) {
                mAnimController.showDownloadScreen();
                mDetailBridge.showDownloadList = false;
            }
        }
    }

    public void onShowDlnaPanel(ViewGroup viewGroup) {
        // The first call builds the controller with the given container. Later calls reuse it and
        // ignore the container passed in.
        if (mDetailDlnaController == null) {
            mDetailDlnaController = new DetailDlnaController(this, viewGroup, mDetailBridge);
        }
        mDetailDlnaController.show();
    }

    public void onShowDownloadPanel(ViewGroup viewGroup) {
        // The first call builds the controller inside the given container. Later calls only
        // refresh the existing one, and the new container is not used.
        if (mDetailDownloadController == null) {
            mDetailDownloadController = new DetailDownloadController(this, viewGroup, mDetailBridge);
        } else {
            mDetailDownloadController.refresh();
        }
    }

    public void onShowPayPanel(ViewGroup viewGroup, String url) {
        if (mDetailPayController != null) {
            mDetailPayController.setPayPanel(viewGroup, url);
        }
    }

    public void onShowSettingPanel(ViewGroup viewGroup, boolean secondPanelRequired) {
        if (mDetailSettingController != null) {
            // The setting panel impression is sent only when the second panel is required, even
            // though the controller is updated in both cases.
            mDetailSettingController.setSecondSettingPanel(viewGroup, secondPanelRequired);
        }
        if(secondPanelRequired) {
            reportEvent("imp", "setting_panel", "", "setting_panel");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the play-time tracking that onResume starts.
        PlayTimeUtil.onAppExit();
    }
    public void onTimeSetChanged() {
        // The setting controller is updated before the player controller.
        if (mDetailSettingController != null) {
            mDetailSettingController.onTimeSetChanged();
        }
        if (mPlayerController != null) {
            mPlayerController.onTimeSetChanged();
        }
    }
    public void onTimeSetClick(View view) {
        // The time setting sits behind the same password gate as onEyeClick, and the click is
        // again reported without waiting for the result.
        PasswordDialogNew.showDialog(this, new PasswordCallback() {
            @Override
            public void onFinish(boolean success) {
                if (success) {
                    mDetailCareManager.showTimeSetting(KidDetailActivity.this);
                }
            }
        });
        reportEvent("clck", "setting_panel_播放时长", "button", "setting_panel");
    }

    public void onUnicomeFreeClick(View view) {
        // Opens a fixed web page in H5Activity for free-data playback, then reports the click.
        H5Activity.jumpToH5(this, "https://txwk.10010.com/t/jwy5f", "", "腾讯王卡", 0, "", "");
        reportEvent("clck", "setting_panel_免流播放", "button", "setting_panel");
    }
    public void playFirstFreeVideo() {
        if (mPlayerController != null) {
            mPlayerController.playFirstFreeVideo();
        }
    }
    public void playVideo(ViewData viewData) {
        // Items without video data are ignored, so no play, item change or event happens for them.
        if (RequiresBuilder.getVideoItemData(viewData) == null) {
            return;
        }
        // The list position is read before playback starts and is passed to DetailDataManager with
        // the chosen item. The click event carries the current vid.
        int position = RequiresBuilder.getPosition(viewData);

        mPlayerController.playVideo(viewData);
        DetailDataManager.getInstance().onChangeItem(this, viewData, position);
        reportEventWithVid("clck", "poster", "", "list");
    }
    @Override
    public void refreshDetailStatus(VideoItemData videoItemData, int position) {
        // The base class refreshes first. Then the English toggle follows the new item, the
        // download panel moves to its position if it exists, and recommendations reload for the
        // item's cid. This call needs a non-null videoItemData.
        super.refreshDetailStatus(videoItemData, position);
        if(mDetailSettingController != null) {
            mDetailSettingController.refreshEnglishState(videoItemData);
        }
        if(mDetailDownloadController != null) {
            mDetailDownloadController.setCurrentPosition(position);
        }
        if (mDetailRecController != null) {
            mDetailRecController.loadData(videoItemData.cid);
        }
    }

    @Override
    public void showNormalScreen() {
        if (mAnimController != null) {
            mAnimController.showNormalScreen();
        }
    }

    /**
     * The View overload serves layout click handlers; it adds the collapse-panel click event to
     * the plain showNormalScreen.
     */
    public void showNormalScreen(View view) {
        showNormalScreen();
        reportEvent("clck", "setting_panel_收起面板", "button", "setting_panel");
    }

    /*******处理事件分发******/
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector is notified twice around the normal dispatch: first with a placeholder
        // result of false, then with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean res = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, res, false);
        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitoring hook sees the result before the base class handles it.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*******处理横竖屏******/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration change is forwarded to the event collector after the base class has
        // applied it.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

}
