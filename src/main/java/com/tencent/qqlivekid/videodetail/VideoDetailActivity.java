/*
 * Runs a video detail page. It parses the launch intent into the inherited bridge object, builds a
 * tablet or phone layout, creates a player in the player root view and a DetailDataManager that
 * loads the video list. When the manager reports through onLoadFinish, the page refreshes the
 * title bar and side panels, then picks the video to play from the input vid, the watch record or
 * the current vid. Items that need payment wait behind the pay filter screen; the rest become a
 * VideoInfo handed to the player. Completion and next/previous requests walk the manager's list,
 * or the layout helper's list in detail mode, and teardown runs once through releaseResources.
 */
package com.tencent.qqlivekid.videodetail;

import com.tencent.qqlivekid.utils.AppUtils;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.activity.VideoDetailCoverListActivity;
import com.tencent.qqlivekid.attent.AttentManager;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.AppConfigManager;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.base.log.ReportHelper;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.event.EventCenter;
import com.tencent.qqlivekid.event.EventListener;
import com.tencent.qqlivekid.login.LoginCallback;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginStateListener;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.model.onamodel.ONAVideoDetailModel;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheChoiceConfig;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheItemWrapper;
import com.tencent.qqlivekid.pay.manager.PayErrorMessages;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.DefinitionInfo;
import com.tencent.qqlivekid.player.Player;
import com.tencent.qqlivekid.player.PlayerVideoInfoFactory;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.definition.DefinitionHelper;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.LanguageSwitchInfo;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.protocol.jce.VideoItemExtra;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.PageStateUtils;
import com.tencent.qqlivekid.utils.ScreenUtils;
import com.tencent.qqlivekid.utils.StringUtils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.data.DetailDataManager;
import com.tencent.qqlivekid.videodetail.view.DetailLayoutHelper;
import com.tencent.qqlivekid.videodetail.view.DetailsVerticalVideoListView;
import com.tencent.qqlivekid.videodetail.view.VideoDetailItemView;
import com.tencent.qqlivekid.videodetail.view.VideoDetailTitleBar;
import com.tencent.qqlivekid.videodetail.view.VideoItemClickListener;
import com.tencent.qqlivekid.view.CommonTipsView;
import com.tencent.qqlivekid.view.KidRelativeLayout;
import com.tencent.qqlivekid.view.toast.ToastHelper;
import com.tencent.qqlivekid.view.viewtool.OnActionListener;
import com.tencent.qqlivekid.view.viewtool.RecyclerAdapterWrapper;

import java.util.ArrayList;

/**
 * Acts as its own login listener, to resume a parked paid item once VIP info arrives, as the model
 * listener that receives load results, and as the click listener of the vertical video list.
 */
public class VideoDetailActivity extends BaseDetailActivity implements LoginStateListener, BaseModel.IModelListener, VideoItemClickListener {
    /**
     * Static, so every instance shares it. onCreate and onResume copy it from the bridge,
     * releaseResources clears it, and onDataSuccessUiRefresh reads it to decide whether the title
     * bar shows extra info.
     */
    public static boolean detailModeEnabled = false;
    VideoDetailTitleBar titleBar;
    View soundSeekWrapper;
    View playerRootView;
    View rightPanelContainer;
    protected DetailDataManager detailManager;
    CommonTipsView tipsView;
    CommonTipsView chapterListTipsView;
    DetailsVerticalVideoListView verticalVideoList;
    private NetworkChangeReceiver connectivityReceiver;
    protected final EventCenter eventCenter = EventCenter.getInstance();
    /**
     * Vid the page treats as current. It starts as the bridge vid and is replaced whenever
     * setPlayerData loads an item. onFirstLoadFinishPlay falls back to it when no other vid is
     * found, and next/previous do nothing while it is null.
     */
    private String currentVid = null;
    /**
     * Set by refreshPageData so that the next first-page load in detail mode takes the play path
     * instead of refreshing the layout; onLoadFinish clears it on that path.
     */
    private boolean pendingRefresh = false;
    /**
     * Item held back because it needs payment. onGetUserVIPInfoFinish plays and clears it once the
     * user is VIP.
     */
    private VideoItemData pendingPayItem = null;
    private View topHolderView;
    private View rightPanel;
    private View.OnClickListener retryClickListener = new RetryClickListener();
    /**
     * Makes releaseResources run only once, because both superFinish and onDestroy call it.
     */
    private boolean released = false;
    private DetailLayoutHelper detailLayoutHelper;
    private VideoItemData currentVideoItem;
    private View downloadImageView;

    /**
     * Retry for the main tips view. It goes through reloadDetailData, which reloads the existing
     * request without the loading check or player pause that loadData applies. Offline clicks are
     * ignored.
     */
    class TipsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable()) {
                return;
            }
            VideoDetailActivity.this.reloadDetailData();
            chapterListTipsView.reset();
        }
    }

    /**
     * Retry handed to the chapter-list error view by showLoadFailView. It runs a fresh loadData,
     * which returns early while a load is in flight, and ignores clicks while offline.
     */
    private class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable()) {
                return;
            }
            loadData();
            chapterListTipsView.reset();
        }
    }

    /**
     * Registered with the event center in initPage and unregistered by owner in releaseResources.
     */
    private EventListener eventListener = new DetailEventListener(this);

    private OnActionListener viewToolListener = new ViewToolHandler(this);

    private RecyclerAdapterWrapper detailViewListener = new ViewToolClickHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared before parsing, so a rejected intent leaves the shared flag false.
        VideoDetailActivity.detailModeEnabled = false;
        // A rejected intent only shows a toast and finishes. No receiver, layout, player or load
        // is set up on that path.
        if (!mDetailBridge.parseIntent(getIntent())) {
            Logger.i("VideoDetailActivity", "传入参数错误：mLid=" + mDetailBridge.lid + ";mCid=" + mDetailBridge.cid + ";mVid=" +
                    mDetailBridge.vid);
            ToastHelper.show("传入参数错误");
            finish();
        } else {
            VideoDetailActivity.detailModeEnabled = mDetailBridge.detailMode;
            Logger.d("VideoDetailActivity", "onCreate ：mLid=" + mDetailBridge.lid + ";mCid=" + mDetailBridge.cid + ";mVid=" +
                    mDetailBridge.vid);
            // The receiver is registered before initPage, which builds the views, creates the
            // player and the manager, and starts the first load.
            registerNetworkReceiver();
            initPage();
            CacheChoiceConfig.choiceEnabled = false;
            pendingRefresh = false;
        }
    }

    public DetailDataManager getDetailManager() {
        return detailManager;
    }

    /**
     * Listens for connectivity and Wi-Fi state broadcasts. releaseResources unregisters the
     * receiver and catches the IllegalArgumentException that Android throws for a receiver that is
     * not registered.
     */
    private void registerNetworkReceiver() {
        connectivityReceiver = new NetworkChangeReceiver(this, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * False until initLayout has built the helper. onLoadFinish uses it to skip the failure view
     * when the layout helper already has data to show.
     */
    public boolean hasLayoutData() {
        return detailLayoutHelper == null ? false : detailLayoutHelper.hasData;
    }

    @Override
    public void onLoginFinish(boolean login, int errCode, int eventType, String eventString) {

    }

    @Override
    public void onLogoutFinish(boolean login, int eventType, int errCode) {

    }

    @Override
    public void onLoginCancel(boolean result, int errCode) {

    }

    @Override
    public void onRefreshTokenFinish(boolean login, int eventType, int errCode) {

    }

    @Override
    public void onGetUserVIPInfoFinish(int errCode, int eventType) {
        // Plays only when the user is now VIP and an item was parked. Clearing the item afterwards
        // keeps later VIP callbacks from replaying it.
        if (LoginManager.getInstance().isVip() && this.pendingPayItem != null) {
            playVideoItem(this.pendingPayItem);
            this.pendingPayItem = null;
        }
    }

    @Override
    public void onGetTickTotalFinish(int errCode) {

    }

    /**
     * Reloads only when all of these hold: the activity is alive, the network is available, this
     * page is the top activity, and the chapter list shows its error state. The loading state is
     * shown before the request starts.
     */
    public void reloadDataIfVisible() {
        if (!isFinishing() && !isDestroyed()) {
            if (NetworkUtils.isNetworkAvailable()) {
                if ((ActivityListManager.getTopActivity() instanceof VideoDetailActivity) && chapterListTipsView.isErrorShown()) {
                    chapterListTipsView.showLoading(true);
                    loadData();
                }
            }
        }
    }

    @Override
    protected boolean isFullImmersionMode() {
        return true;
    }

    @Override
    protected boolean isNeedAppActivityAnim() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Resources are released before the framework's own destroy steps run.
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is offered first to close an ad mid page, then to the player; the activity finishes
        // only when neither consumes it.
        if (mPlayer != null && mPlayer.isAdMidPagePresent()) {
            mPlayer.removeAdMidPagePresent();
            return;
        }
        if (mPlayer != null && mPlayer.callBackPress()) {
            return;
        }
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The new intent overwrites the bridge fields. The vid is reset from it, and the last
            // requested item is then replayed with the new start time, definition and autoplay
            // values. With no remembered item, setPlayerData returns false and nothing loads.
            if (!mDetailBridge.parseIntent(intent)) {
                Logger.i("VideoDetailActivity", "传入参数错误：mLid=" + mDetailBridge.lid + ";mCid=" + mDetailBridge.cid + ";mVid=" +
                        mDetailBridge.vid);
                ToastHelper.show("传入参数错误");
                finish();
            }
            currentVid = mDetailBridge.vid;
            setPlayerData(currentVideoItem, mDetailBridge.startTime, mDetailBridge.definition, mDetailBridge.autoPlay);
        }
    }

    /**
     * The order matters: events are registered first, then the default vid is taken from the watch
     * record, then the layout is built, which also creates the player. The manager is created
     * after that, and loadData needs both the manager and the tips view.
     */
    private void initPage() {
        eventCenter.register(this, this.eventListener);
        currentVid = mDetailBridge.vid;
        fillVidFromWatchRecord();
        initLayout();
        createDetailManager();
        loadData();
    }

    /**
     * An explicit default vid from the intent wins; the watch record's vid is used only when none
     * was given.
     */
    private void fillVidFromWatchRecord() {
        WatchRecord watchRecord = WatchRecordManager.getInstance().getWatchRecord(
                mDetailBridge.lid, mDetailBridge.cid, mDetailBridge.vid, "");
        if (watchRecord != null && TextUtils.isEmpty(mDetailBridge.defaultVid)) {
            mDetailBridge.defaultVid = watchRecord.vid;
        }
    }

    private void initLayout() {
        // Tablets always use the tablet layout. Phones try the phone layout and fall back to the
        // tablet one if inflating it throws.
        if (AppUtils.isTabletDevice()) {
            setContentView(R.layout.activity_video_detail);
        } else {
            try {
                setContentView(R.layout.activity_video_detail_phone);
            } catch (Exception e) {
                setContentView(R.layout.activity_video_detail);
            }
        }
        KidRelativeLayout rootLayout = (KidRelativeLayout) findViewById(R.id.root_layout);
        rootLayout.setSizeChangeListener(new LayoutSizeListener(this));

        detailLayoutHelper = new DetailLayoutHelper(mDetailBridge, this);
        detailLayoutHelper.attach(rootLayout);
        // initPlayer runs last because on tablets it sizes the player against the title bar and
        // right panel found in initTitleBarViews.
        initVideoListViews();
        initTitleBarViews();
        initPlayer();
    }

    private void initVideoListViews() {
        rightPanel = findViewById(R.id.right_panel);
        tipsView = (CommonTipsView) findViewById(R.id.tipsView);
        tipsView.setOnClickListener(new TipsClickListener());
        verticalVideoList = (DetailsVerticalVideoListView) findViewById(R.id.vertical_video_list);
        // Stays hidden until onDataSuccessUiRefresh has valid data or detail mode is active.
        verticalVideoList.setVisibility(View.GONE);
        verticalVideoList.setItemClickListener(VideoDetailActivity.this);
    }

    private void initTitleBarViews() {
        topHolderView = findViewById(R.id.top_holder);
        titleBar = (VideoDetailTitleBar) findViewById(R.id.titlebar);
        titleBar.setExtraVisibility(View.GONE);
        // A null title becomes an empty string; the cover title replaces it once data loads.
        titleBar.setTitle(mDetailBridge.title == null ? "" : mDetailBridge.title);
        titleBar.setTitleBarListener(new TitleBarListener(this));
        chapterListTipsView = (CommonTipsView) findViewById(R.id.chapter_list_fragment_tips_view);
        // Hidden until showLoadFailView reveals it with an error and a retry action.
        chapterListTipsView.setVisibility(View.GONE);
        soundSeekWrapper = findViewById(R.id.soundseek_wrapper);
        rightPanelContainer = findViewById(R.id.right_panel);
        playerRootView = findViewById(R.id.player_root_view);
        downloadImageView = findViewById(R.id.detail_download_img);
        if (DeviceUtils.isWideLayout()) {
            // screens wider than 4:3 get extra margin for the side controls
            int width = ScreenUtils.getScreenWidth(this);
            float h = ScreenUtils.getScreenHeight(this);
            // The division is in float because h is a float. Example: on a 1920x1080 screen,
            // 1920/1080 is about 1.778, so distance is about 1.3336. With a 16 px margin
            // dimension, 10 x 0.3336 x 16 gives about 53.4, truncated to 53 px. A 4:3 screen gives
            // a distance just above 1, which truncates to 0, so no change is made.
            float distance = (width / h) / 1.333F;
            int extraMargin = (int) (10 * (distance - 1) * getResources().getDimensionPixelOffset(R.dimen.detail_control_margin_right));
            // Screens narrower than the reference give a negative value, and nothing is adjusted
            // for them.
            if (extraMargin > 0) {
                // The download icon moves by extra left margin and the sound-seek wrapper by extra
                // right margin. Each change is made only when its layout params carry margins, and
                // requestLayout applies it.
                if (downloadImageView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) downloadImageView.getLayoutParams();
                    params.setMargins(
                            params.leftMargin + extraMargin,
                            params.topMargin,
                            params.rightMargin,
                            params.bottomMargin);

                    downloadImageView.requestLayout();
                }
                if (soundSeekWrapper.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) soundSeekWrapper.getLayoutParams();
                    params.setMargins(
                            params.leftMargin,
                            params.topMargin,
                            extraMargin + params.rightMargin,
                            params.bottomMargin);

                    soundSeekWrapper.requestLayout();
                }
            }
        }
    }

    /**
     * Scans the current video's language-switch entries. It keeps the action of the entry marked
     * as original audio when leaving subtitles, or of the subtitle entry when switching to it; if
     * several entries match, the last one wins. The chosen action's URL only supplies the vid and
     * cid for a new action that reopens this page.
     */
    private void launchLanguageSwitch(boolean isToSubtitle) {
        if (detailManager != null) {
            VideoItemData currentVid = detailManager.getCurrentVideo();
            if (currentVid != null) {
                VideoItemExtra extraData = currentVid.getEtraData();
                if (extraData != null) {
                    ArrayList<LanguageSwitchInfo> languageSwitchInfos = extraData.getLanguageSwitchInfos();
                    if (languageSwitchInfos != null) {
                        Action action = null;
                        for (LanguageSwitchInfo info : languageSwitchInfos) {
                            if (TextUtils.equals(info.getLanguageId(), "149616")) {//原声
                                if (!isToSubtitle) {
                                    action = info.getAction();
                                }
                            } else if (TextUtils.equals(info.getLanguageId(), "149619")) {//字幕
                                if (isToSubtitle) {
                                    action = info.getAction();
                                }
                            }
                        }
                        if (action != null) {
                            // getQueryParameter returns null for a missing parameter, and
                            // StringBuilder then writes it as the text null.
                            Uri uri = Uri.parse(action.url);
                            String newVid = uri.getQueryParameter("vid");
                            String newCid = uri.getQueryParameter("cid");
                            action = buildChangeLanguageAction(newCid, newVid);

                            ActionManager.doAction(action, this);
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: cid c1 and vid v1 give a URL whose query reads
     * cid=c1&vid=v1&changeLanguage=1&sender=self, after the scheme, host and activity name.
     */
    private Action buildChangeLanguageAction(String cid, String vid) {
        Action targetAction = new Action();
        StringBuilder sb = new StringBuilder();
        sb.append("txvideo://v.qq.com/").append("VideoDetailActivity").append('?');
        sb.append("cid").append('=').append(cid);
        sb.append("&").append("vid").append("=").append(vid);
        sb.append("&").append("changeLanguage").append("=").append("1");
        targetAction.url = sb.toString() + "&sender=self";
        return targetAction;
    }

    /**
     * Reports the failure with cid, vid, cht and the CGI error code, leaving err_code empty. It
     * then puts the title bar and chapter tips into error state and hides the player, sound seek,
     * right panel and download icon with INVISIBLE, so their layout space stays.
     * onDataSuccessUiRefresh makes them visible again.
     */
    private void showLoadFailView(int cgiErrCode) {
        ReportManager.report("ui_load_fail_detail",
                "cid", mDetailBridge.cid,
                "vid", mDetailBridge.vid,
                "cht", mDetailBridge.cht,
                "err_code", "",
                "cgi_err_code", String.valueOf(cgiErrCode));
        titleBar.showLoadFailState();
        chapterListTipsView.setVisibility(View.VISIBLE);
        chapterListTipsView.showError(retryClickListener);
        if (playerRootView != null) {
            playerRootView.setVisibility(View.INVISIBLE);
        }
        if (soundSeekWrapper != null) {
            soundSeekWrapper.setVisibility(View.INVISIBLE);
        }
        if (rightPanelContainer != null) {
            rightPanelContainer.setVisibility(View.INVISIBLE);
        }
        if (downloadImageView != null){
            downloadImageView.setVisibility(View.INVISIBLE);
        }
    }

    private void initPlayer() {
        Logger.d("VideoDetailActivity", "checkInitPlayer player is Null:" + String.valueOf(mPlayer == null));
        // Builds the player only once. The sound-seek controller is attached to the window's decor
        // view, this page becomes the listener, and the bridge's action URL is published before
        // onPageIn.
        if (mPlayer == null) {
            RelativeLayout rootView = (RelativeLayout) findViewById(R.id.player_root_view);
            mPlayer = new Player(this, rootView);
            mPlayer.addSoundsSeekUIController(this, getWindow().getDecorView());
            mPlayer.setPlayerListner(this);

            mPlayer.publishActionUrl(mDetailBridge.actionUrl);
            mPlayer.onPageIn();

            if (AppUtils.isTabletDevice()) {
                mPlayer.setPlayerSize(titleBar, rightPanelContainer);
            }
        }
    }

    private void createDetailManager() {
        Logger.d("VideoDetailActivity", "buildManager");

        // Any previous manager is cancelled before it is replaced, so its results do not reach
        // this page.
        if (detailManager != null) {
            detailManager.cancel();
        }

        detailManager = new DetailDataManager(this);
        // Load results arrive in onLoadFinish through this listener.
        detailManager.setListener(this);
    }

    private void loadData() {
        // A load already in flight makes this a no-op, so repeated retries, resumes or network
        // changes do not stack requests.
        if (detailManager != null && detailManager.isLoading()) {
            return;
        }

        Logger.d("VideoDetailActivity", "loadData");
        if (mPlayer != null) {
            Log.i("VideoDetailActivity", "mplayer not null and stop");
            // Playback pauses while the list reloads.
            mPlayer.pause();
        }
        if (detailManager != null) {
            tipsView.showLoading(true);
            detailManager.load(mDetailBridge);
        }
    }

    /**
     * Unlike loadData, this neither checks for an ongoing load nor pauses the player.
     */
    final void reloadDetailData() {
        if (detailManager != null) {
            tipsView.showLoading(true);
            detailManager.reload();
        }
    }

    private void refreshPageData() {
        // Must be set before the load starts, so that the matching onLoadFinish in detail mode
        // plays the video instead of only refreshing the layout.
        pendingRefresh = true;
        reportAndLoad();
        reportPageShow();
    }

    private void reportAndLoad() {
        // Resets the current vid to the bridge's vid and reports a click only when a report key or
        // params are present. Cid and vid are recorded only when non-empty, and the default vid is
        // refilled from the watch record before loading.
        currentVid = mDetailBridge.vid;
        if (!TextUtils.isEmpty(mDetailBridge.reportKey) || !TextUtils.isEmpty(mDetailBridge.reportParams)) {
            ReportManager.report("video_jce_action_click",
                    "reportKey", mDetailBridge.reportKey,
                    "reportParams", mDetailBridge.reportParams);
        }
        if (!StringUtils.isEmpty(mDetailBridge.cid)) {
            ReportHelper.recordCid(mDetailBridge.cid);
        }
        if (!StringUtils.isEmpty(mDetailBridge.vid)) {
            ReportHelper.recordVid(mDetailBridge.vid);
        }
        fillVidFromWatchRecord();
        loadData();
    }

    private void reportPageShow() {
        if (!isFinishing()) {
            ReportHelper.recordPageName(getName());
            this.onResumeReport();
        }
    }

    public void onActionUrlReceived(String url, String key, String params) {
        // Only when the bridge reports that the URL changed what this page shows is the page
        // reloaded and re-reported.
        if (mDetailBridge.applyActionUrl(url, key, params)) {
            refreshPageData();
        }
    }

    /**
     * Valid data shows the list, preselects the default vid unless that item needs payment, and
     * binds the layout helper. Invalid data in detail mode restores the panels and returns early,
     * skipping the title, follow state and player data. Invalid data in normal mode only hides the
     * list and continues.
     */
    private void onDataSuccessUiRefresh(boolean isValidate) {
        if (detailManager == null) {
            return;
        }

        Logger.d("VideoDetailActivity", "onDataSuccessUIRefresh isValidate:" + isValidate);
        if (isValidate) {
            verticalVideoList.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mDetailBridge.defaultVid)) // 默认选择的视频
            {
                VideoItemData item = detailManager.getVideoByVid(mDetailBridge.defaultVid);
                if (!PayManager.getInstance().needPay(item))
                {
                    detailManager.selectVid(mDetailBridge.defaultVid);
                }
            }
            detailManager.bindLayout(detailLayoutHelper);
        } else {
            if (mDetailBridge.detailMode) {
                chapterListTipsView.setVisibility(View.GONE);
                if (playerRootView != null && playerRootView.getVisibility() != View.VISIBLE) {
                    playerRootView.setVisibility(View.VISIBLE);
                }
                if (soundSeekWrapper != null && soundSeekWrapper.getVisibility() != View.VISIBLE) {
                    soundSeekWrapper.setVisibility(View.VISIBLE);
                }
                if (rightPanelContainer != null && rightPanelContainer.getVisibility() != View.VISIBLE) {
                    rightPanelContainer.setVisibility(View.VISIBLE);
                }
                verticalVideoList.setVisibility(View.VISIBLE);
                return;
            } else {
                verticalVideoList.setVisibility(View.GONE);
            }
        }

        BaseActivity currentTopActivity = ActivityListManager.getTopActivity();
        // A cover-list page on top of this one is refreshed so it reflects the new data.
        if (currentTopActivity instanceof VideoDetailCoverListActivity) {
            ((VideoDetailCoverListActivity) currentTopActivity).refresh();
        }

        if (detailManager == null) {
            return;
        }

        String coverTitle = detailManager.getCoverTitle(mDetailBridge.cid);
        titleBar.setTitle(coverTitle);
        // The cover title is also written back to the bridge, so later uses of the bridge title
        // see it.
        mDetailBridge.title = coverTitle;
        // Panels are restored and the title bar filled only while connected; offline they keep
        // their current state.
        if (NetworkUtils.isConnected()) {
            chapterListTipsView.setVisibility(View.GONE);
            if (playerRootView != null && playerRootView.getVisibility() != View.VISIBLE) {
                playerRootView.setVisibility(View.VISIBLE);
            }
            if (soundSeekWrapper != null && soundSeekWrapper.getVisibility() != View.VISIBLE) {
                soundSeekWrapper.setVisibility(View.VISIBLE);
            }
            if (rightPanelContainer != null && rightPanelContainer.getVisibility() != View.VISIBLE) {
                rightPanelContainer.setVisibility(View.VISIBLE);
            }
            // For an addFavorite action the cover is marked as followed. The checked state is set
            // after setAttentItem, so it applies to the newly bound item.
            if (TextUtils.equals(mDetailBridge.actionType, "addFavorite")) {
                AttentManager.getInstance().setAttent(detailManager.getAttentItem(mDetailBridge.cid), true);
            }
            titleBar.setAttentItem(detailManager.getAttentItem(mDetailBridge.cid));
            if (TextUtils.equals(mDetailBridge.actionType, "addFavorite")) {
                titleBar.setAttentChecked(true);
            }

            updateLanguageSwitchState();
            // Extra info is shown only outside detail mode, as read from the shared static flag.
            if (detailManager.hasExtraInfo() && !VideoDetailActivity.detailModeEnabled) {
                titleBar.setExtraVisibility(View.VISIBLE);
                titleBar.setExtraInfo(detailManager.getExtraInfo(), View.VISIBLE);
            } else {
                titleBar.setExtraVisibility(View.GONE);
            }
            updatePlayerDetailData(coverTitle);
        }
    }

    /**
     * Detail mode, a missing current video or missing extra data all turn the switch off.
     * Otherwise the switch is enabled only when both an original-audio entry and a subtitle entry
     * exist. The second argument says whether the current vid matches the subtitle entry's vid.
     * Example: entries original (vid a) and subtitle (vid b) with current vid b give (true, true);
     * with only the subtitle entry they give (false, true).
     */
    private void updateLanguageSwitchState() {
        if (mDetailBridge != null && mDetailBridge.detailMode) {
            titleBar.setLanguageSwitch(false, false);
            return;
        }
        VideoItemData currentVid = detailManager.getCurrentVideo();
        if (currentVid == null) {
            titleBar.setLanguageSwitch(false, false);
            return;
        }
        VideoItemExtra extraData = currentVid.getEtraData();
        if (extraData == null) {
            titleBar.setLanguageSwitch(false, false);
            return;
        }

        boolean hasOriginLangString = false;
        boolean hasSubtitleLangString = false;
        boolean currentVidIsSubtiltle = false;
        ArrayList<LanguageSwitchInfo> languageSwitchInfos = extraData.getLanguageSwitchInfos();
        if (languageSwitchInfos != null) {
            for (LanguageSwitchInfo info : languageSwitchInfos) {
                if (TextUtils.equals(info.getLanguageId(), "149616")) {//原声
                    hasOriginLangString = true;
                } else if (TextUtils.equals(info.getLanguageId(), "149619")) {//字幕
                    String targetVid = info.getVid();
                    if (TextUtils.equals(currentVid.vid, info.vid)) {
                        currentVidIsSubtiltle = true;
                    }
                    hasSubtitleLangString = true;
                }
            }
        }

        if (hasOriginLangString && hasSubtitleLangString) {
            titleBar.setLanguageSwitch(true, currentVidIsSubtiltle);
        } else {
            titleBar.setLanguageSwitch(false, currentVidIsSubtiltle);
        }

    }

    /**
     * Module and sub ids come from the manager when it has module info; otherwise both stay null.
     * The remaining ids come from the bridge.
     */
    private void updatePlayerDetailData(String headText) {
        if (mPlayer != null) {
            String modId = null;
            String subId = null;
            if (detailManager != null && detailManager.getModuleInfo() != null) {
                modId = detailManager.getModuleInfo().modId;
                subId = detailManager.getModuleInfo().subId;
            }
            mPlayer.setDetailData(mDetailBridge.vid, mDetailBridge.cid, mDetailBridge.lid, modId, subId, 0, null,
                    headText, null, mDetailBridge.detailExtra);
        }
    }

    private boolean hasCompleteData() {
        return detailManager != null && detailManager.isDataValid();
    }

    /**
     * Chooses the vid to play. With a watch record and useInputVid set, a record on the same vid
     * only supplies a non-zero resume time, and any other case keeps the input vid. Without
     * useInputVid, the record's vid and time win. Example: input vid empty, record vid x at 120,
     * useInputVid false, so x plays from 120. An empty result falls back to currentVid. Invalid
     * data stops the player.
     */
    private void onFirstLoadFinishPlay(boolean result) {
        Logger.i("VideoDetailActivity", "OnFirstLoadFinish2Play isValidate:" + result);
        if (result) {
            String playVid = null;
            WatchRecord record = WatchRecordManager.getInstance().getWatchRecord(
                    mDetailBridge.lid, mDetailBridge.cid, mDetailBridge.vid, "");
            if (!TextUtils.isEmpty(mDetailBridge.vid)) {
                playVid = mDetailBridge.vid;
            }
            if (record != null) {
                if (mDetailBridge.useInputVid) {
                    if (!TextUtils.isEmpty(mDetailBridge.vid) && TextUtils.equals(record.vid, mDetailBridge.vid)) {
                        if (record.strTime != 0) {
                            mDetailBridge.startTime = record.strTime;
                        }
                    } else {
                        playVid = mDetailBridge.vid;
                    }
                } else {
                    playVid = record.vid;
                    if (record.strTime != 0) {
                        mDetailBridge.startTime = record.strTime;
                    }
                }
            }
            onFirstLoadSetPlayData(StringUtils.isEmpty(playVid) ? currentVid : playVid);
        } else if (mPlayer != null) {
            Log.i("VideoDetailActivity", "invlidate and stop");
            mPlayer.stop();
        }
    }

    /**
     * On a mobile network with a limited pay status, the definition is forced to the first entry
     * of the helper's list.
     */
    private void updateDefinitionForPay(int payStatus) {
        if (NetworkUtils.isMobileNetwork() && PayErrorMessages.isLimited(payStatus)) {
            mDetailBridge.definition = DefinitionHelper.getDefinitions()[0];
        }
    }

    private void onFirstLoadSetPlayData(String playVid) {
        Logger.i("VideoDetailActivity", "onFirstLoadSetPlayData selectedVid:" + playVid + ",inVid：" + mDetailBridge.vid);
        if (detailManager == null || mPlayer == null) {
            return;
        }

        VideoItemData item = detailManager.findVideo(playVid, mDetailBridge.cid);
        // A paid item is parked and this page registers for login callbacks before the pay filter
        // opens. onGetUserVIPInfoFinish then plays the item if the user becomes VIP.
        if (PayManager.getInstance().needPay(item)) {
            this.pendingPayItem = item;
            LoginManager.getInstance().register((LoginCallback) this);
            PayFilterActivity.launch(this);
            return;
        } else {
            playVideoItem(item);
        }
    }

    /**
     * Items with neither a vid nor a web play URL are ignored. If the player already holds the
     * same vid, only the play data is updated. Otherwise the pay-based definition is applied and
     * the item is loaded fresh.
     */
    private void playVideoItem(VideoItemData item) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.vid) && TextUtils.isEmpty(item.webPlayUrl)) {
            return;
        }

        VideoInfo info = mPlayer.getVideoInfo();
        if (info != null && !TextUtils.isEmpty(info.getVid())
                && info.getVid().equals(item.vid)) {
            updatePlayData(item, mDetailBridge.startTime, mDetailBridge.definition, true);
        } else {
            updateDefinitionForPay(item.payStatus);
            setPlayerData(item, mDetailBridge.startTime, mDetailBridge.definition, true);
        }
    }

    /**
     * Returns true only when a video was handed to the player. The item is remembered even on the
     * false paths, so onNewIntent replays whatever was last requested.
     */
    final boolean setPlayerData(VideoItemData videoItem, long playTime, int definition, boolean autoPlay) {
        Logger.d("VideoDetailActivity", "setPlayerData videoItem="
                + ((videoItem == null) ? "isNull" : ("[" + videoItem.vid + "][" + videoItem.poster.firstLine + "}")));
        if (detailManager == null || mPlayer == null) {
            return false;
        }

        this.currentVideoItem = videoItem;
        if (videoItem != null && videoItem.playCopyRight == 103
                && (videoItem.action != null && !TextUtils.isEmpty(videoItem.action.url))
                && mDetailBridge.applyActionUrlIfOtherPage(videoItem.action.url, currentVid, videoItem.action.reportKey, videoItem.action.reportParams)) {
            Logger.d("VideoDetailActivity", "setPlayerData 不是相同页面就刷新");
            refreshPageData();
            return false;
        } else if (videoItem != null && !TextUtils.isEmpty(videoItem.vid)) {
            Logger.d("VideoDetailActivity", "setPlayerData 相同页面就是布置播放器");
            currentVid = videoItem.vid;
            VideoItemData next = detailManager.getNextVideo();
            VideoInfo videoInfo = null;
            // A single-video info is built when there is no next item, the next item has an empty
            // vid, or it is the same vid. Otherwise the next item and its list index are included.
            if (next == null || TextUtils.isEmpty(next.vid) || next.vid.equals(videoItem.vid)) {
                videoInfo = PlayerVideoInfoFactory.create(
                        mDetailBridge.actionUrl,
                        videoItem,
                        detailManager.getCoverInfo(mDetailBridge.cid),
                        autoPlay,
                        playTime,
                        definition);
            } else {
                videoInfo = PlayerVideoInfoFactory.createWithNext(
                        mDetailBridge.actionUrl,
                        videoItem,
                        detailManager.getCoverInfo(mDetailBridge.cid),
                        next,
                        detailManager.getVideoIndex(next),
                        autoPlay,
                        playTime,
                        definition);
            }
            fillPlayerInfo(videoInfo);

            // The play flag is one-shot: copied into this info, then cleared so later loads do not
            // carry it.
            if (mDetailBridge.playFlag) {
                videoInfo.setPlayFlag(true);
                mDetailBridge.playFlag = false;
            }
            updateLanguageSwitchState();
            mPlayer.loadVideo(videoInfo);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the VideoInfo the same way as setPlayerData but hands it to updateVideo. It leaves
     * the current vid, the remembered item, the play flag and the language switch untouched, and
     * it requires a non-null item.
     */
    final void updatePlayData(VideoItemData item, long playTime, int definition, boolean autoPlay) {
        Logger.d("VideoDetailActivity", "updataPlayData videoItem="
                + ((item == null) ? "isNull" : ("[" + item.vid + "][" + item.poster.firstLine + "}")));
        if (detailManager == null || mPlayer == null) {
            return;
        }

        VideoItemData next = detailManager.getNextVideo();
        VideoInfo videoInfo = null;
        if (next == null || TextUtils.isEmpty(next.vid) || next.vid.equals(item.vid)) {
            videoInfo = PlayerVideoInfoFactory.create(
                    mDetailBridge.actionUrl,
                    item,
                    detailManager.getCoverInfo(mDetailBridge.cid),
                    autoPlay,
                    playTime,
                    definition);
        } else {
            videoInfo = PlayerVideoInfoFactory.createWithNext(
                    mDetailBridge.actionUrl,
                    item,
                    detailManager.getCoverInfo(mDetailBridge.cid),
                    next,
                    detailManager.getVideoIndex(next),
                    autoPlay,
                    playTime,
                    definition);
        }
        fillPlayerInfo(videoInfo);
        mPlayer.updateVideo(videoInfo);
    }

    /**
     * The cover title is looked up by the info's own cid rather than the bridge cid.
     */
    private void fillPlayerInfo(VideoInfo videoInfo) {
        if (videoInfo == null || detailManager == null || mPlayer == null) {
            return;
        }
        videoInfo.setPlayExtra(detailManager.getPlayExtra());
        videoInfo.setCoverExtra(detailManager.getCoverExtra());
        videoInfo.setReportInfo(mDetailBridge.reportKey, mDetailBridge.reportParams);
        videoInfo.setCoverTitle(detailManager.getCoverTitle(videoInfo.getCid()));
    }

    @Override
    protected void onResume() {
        // Restored on every resume because releaseResources in any instance clears the shared
        // static flag.
        VideoDetailActivity.detailModeEnabled = mDetailBridge.detailMode;
        PageStateUtils.markPageResumed();
        ReportManager.report("videoinfo_open_show",
                "lid", mDetailBridge.lid,
                "cid", mDetailBridge.cid,
                "vid", mDetailBridge.vid,
                "outWebId", mDetailBridge.outWebId,
                "reportKey", mDetailBridge.reportKey,
                "reportParams", mDetailBridge.reportParams);

        if (detailManager != null) {
            detailManager.onResume();
            // Retries only when the chapter list shows an error, the device is connected and no
            // load is running.
            if (chapterListTipsView.isErrorShown() && NetworkUtils.isConnected() && !detailManager.isLoading()) {
                reloadDataIfVisible();
            }
        }
        // The resume task starts before the framework's own onResume.
        new ResumeTask(this).execute();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            // The base pause runs first, then the player and the manager pause.
            mPlayer.onPagePause4Detail();
        }
        if (detailManager != null) {
            detailManager.onPause();
        }
    }

    @Override
    protected void onStop() {
        if (mPlayer != null) {
            // The player stops before the framework's own stop steps.
            mPlayer.onPageStop4Detail();
        }
        super.onStop();
    }

    @Override
    public void superFinish() {
        super.superFinish();
        // Releases right after finishing. The released flag then turns the later onDestroy call
        // into a no-op.
        releaseResources();
    }

    private void releaseResources() {
        if (released) {
            return;
        }

        released = true;
        // The player is stopped and its listener detached before release and destroy, so later
        // player callbacks no longer reach this page; the field is nulled so the other methods'
        // null checks skip it.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.setPlayerListner(null);
            mPlayer.clearContext();
            mPlayer.onPageOut();
            mPlayer.release();
            mPlayer.removeWrapperRunnable();
            mPlayer.destroy();
            mPlayer = null;
        }
        if (connectivityReceiver != null) {
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            connectivityReceiver = null;
        }
        LoginManager.getInstance().unregister(this);
        VideoDetailActivity.detailModeEnabled = false;
        // The bridge is cleared, and the manager is destroyed and nulled, so any later callback
        // bails out on its null checks. Reports are flushed last.
        mDetailBridge.clear();
        if (detailManager != null) {
            Logger.i("VideoDetailActivity", "activity onDestroy");
            detailManager.destroy();
            detailManager = null;
        }
        EventCenter.getInstance().unregister(VideoDetailActivity.this);
        if (detailLayoutHelper != null) {
            detailLayoutHelper.release();
        }
        ReportManager.flush();
    }

    @Override
    protected void overrideExitAnimation() {
        // Zero animation ids turn off the exit transition.
        overridePendingTransition(0, 0);
    }

    // in detail mode, next and previous follow the layout helper's list
    private void playNextFromLayout() {
        // With no next item the vid stays empty, and setPlayerData receives null and loads
        // nothing, though the selection is still cleared and the list refreshed.
        VideoItemData nextItem = detailLayoutHelper.getNextVideo();
        String nextVid = "";
        if (nextItem != null) {
            nextVid = nextItem.vid;
        }
        if (currentVid != null) {
            Logger.v("onPlayComplete", "onPlayComplete H");
            detailManager.selectVid(nextVid);
            detailManager.setCurrentVideo(nextItem);
            detailLayoutHelper.clearSelection();
            detailLayoutHelper.selectVid(nextVid);

            setPlayerData(nextItem, 0, mDetailBridge.definition, true);
            detailLayoutHelper.refreshList();
        }
    }

    private void playPrevFromLayout() {
        // Mirrors playNextFromLayout for the previous item, with the same empty-vid case when
        // there is none.
        VideoItemData prevItem = detailLayoutHelper.getPreviousVideo();
        String prevVid = "";
        if (prevItem != null) {
            prevVid = prevItem.vid;
        }
        if (currentVid != null) {
            Logger.v("onPlayComplete", "onPlayComplete H");
            detailManager.selectVid(prevVid);
            detailManager.setCurrentVideo(prevItem);
            detailLayoutHelper.clearSelection();
            detailLayoutHelper.selectVid(prevVid);

            setPlayerData(prevItem, 0, mDetailBridge.definition, true);
            detailLayoutHelper.refreshList();
        }
    }

    @Override
    public void onPlayComplete(Player player, VideoInfo info) {
        // Completion is treated exactly like a user request for the next video.
        playNext();
    }

    @Override
    public void playNext() {
        if (detailManager == null) {
            return;
        }

        if (mDetailBridge.detailMode) {
            playNextFromLayout();
        } else {
            VideoItemData curr = detailManager.getCurrentVideo();
            VideoItemData next = detailManager.getNextVideo();
            // Advances only when the list has more than one video, a next item exists, and either
            // its index is above 0 or the current item is an overview. Example: three videos,
            // current at index 2, next reported at index 0 and no overview, so the end-of-list
            // branch runs. A next item equal to the current vid is skipped.
            if (detailManager.getVideoCount() > 1 && next != null && (detailManager.getVideoIndex(next) > 0 || (curr != null && curr.isVideoOverview))) {
                Logger.v("VideoDetailActivity", "onPlayComplete A");
                if (currentVid != null && !currentVid.equals(next.vid)) {
                    Logger.v("onPlayComplete", "onPlayComplete H");
                    detailManager.selectVid(next.vid);
                    detailManager.setCurrentVideo(next);
                    setPlayerData(next, 0, mDetailBridge.definition, true);
                    detailLayoutHelper.refreshList();
                }
            } else {
                // At the end of the list the page leaves if exitOnComplete is set. Otherwise it
                // opens the cover action if there is one, or else restarts from the first item.
                if (mDetailBridge.exitOnComplete) {
                    Logger.v("VideoDetailActivity", "onPlayComplete B");
                    onBackPressed();
                } else {
                    if (tryOpenCoverAction()) {
                        return;
                    }
                    VideoItemData first = detailManager.getVideoAt(0);
                    Logger.v("VideoDetailActivity", "onPlayComplete C");
                    if (first != null && !TextUtils.isEmpty(first.vid)) {
                        detailManager.selectVid(first.vid);
                        detailManager.setCurrentVideo(first);
                        setPlayerData(first, 0, mDetailBridge.definition, true);
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the cover has an action with a non-empty URL. It runs the action and
     * shows the player controls so the player is not left without UI.
     */
    private boolean tryOpenCoverAction() {
        Action action = detailManager.getCoverAction(mDetailBridge.cid);
        if (action != null && !StringUtils.isEmpty(action.url)) {
            ActionManager.doAction(action, this);
            mPlayer.showControllerUI();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void playPrevious() {
        if (detailManager == null) {
            return;
        }

        if (mDetailBridge.detailMode) {
            playPrevFromLayout();
        } else {
            VideoItemData curr = detailManager.getCurrentVideo();
            VideoItemData prev = detailManager.getPreviousVideo();
            // Same gate as playNext, applied to the previous item. With no valid previous item the
            // page exits when exitOnComplete is set, and otherwise restarts from the first item
            // without trying the cover action.
            if (detailManager.getVideoCount() > 1 && prev != null && (detailManager.getVideoIndex(prev) > 0 || (curr != null && curr.isVideoOverview))) {
                Logger.v("VideoDetailActivity", "onPlayComplete A");
                if (currentVid != null && !currentVid.equals(prev.vid)) {
                    Logger.v("onPlayComplete", "onPlayComplete H");
                    detailManager.selectVid(prev.vid);
                    detailManager.setCurrentVideo(prev);
                    setPlayerData(prev, 0, mDetailBridge.definition, true);
                    detailLayoutHelper.refreshList();
                }
            } else {
                if (mDetailBridge.exitOnComplete) {
                    Logger.v("VideoDetailActivity", "onPlayComplete B");
                    onBackPressed();
                } else {
                    VideoItemData first = detailManager.getVideoAt(0);
                    Logger.v("VideoDetailActivity", "onPlayComplete C");
                    if (first != null && !TextUtils.isEmpty(first.vid)) {
                        detailManager.selectVid(first.vid);
                        detailManager.setCurrentVideo(first);
                        setPlayerData(first, 0, mDetailBridge.definition, true);
                    }
                }
            }
        }
    }

    @Override
    public void onNextVideoPlay(Player player, VideoInfo info) {
        if (detailManager != null) {
            // The current video is changed only for a non-null item; a null item still reaches
            // setPlayerData, which then returns false.
            VideoItemData nextItem = detailManager.getAutoNextVideo();
            if (nextItem != null) {
                detailManager.setCurrentVideo(nextItem);
            }

            setPlayerData(nextItem, 0, mDetailBridge.definition, true);
        }
    }

    @Override
    public void onDefinitionChanged(Player player, DefinitionInfo info) {
        // Saving the chosen definition in the bridge makes later loads and next/previous reuse it.
        this.mDetailBridge.definition = info.getDefinitionId();
    }

    @Override
    public void onPageRefresh(Player player, VideoInfo info) {

    }

    @Override
    public void onPlayerHideDecoredView() {
        // Decoration is hidden only on non-wide layouts. The title bar stays while the chapter
        // tips are shown, so the failure state remains visible.
        if (!DeviceUtils.isWideLayout()) {
            topHolderView.setVisibility(View.GONE);
            rightPanel.setVisibility(View.GONE);
            if (!chapterListTipsView.isShown()) {
                titleBar.setVisibility(View.GONE);
            }
            detailLayoutHelper.setViewVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerShowDecordView() {
        // Showing restores every panel whatever the layout width.
        topHolderView.setVisibility(View.VISIBLE);
        rightPanel.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);
        detailLayoutHelper.setViewVisibility(View.VISIBLE);
    }

    public void refreshDetailLayout() {
        // The layout helper loads its own detail data and reports through the callback, which
        // receives this page.
        detailLayoutHelper.loadDetail(new DetailLayoutCallback(this));
    }

    private void loadNextPageOfDetail() {
        detailLayoutHelper.loadNextPage(new DetailPageCallback(this));
    }

    @Override
    public void onLoadFinish(BaseModel model, int errorCode, boolean nodataFlag, boolean hasNext) {
        // In detail mode an error moves the layout helper to its next page, and none of the normal
        // handling below runs.
        if (mDetailBridge.detailMode && errorCode != 0) {
            loadNextPageOfDetail();
            return;
        }

        Logger.d("VideoDetailActivity", "onLoadFinish model:" + ((model == null) ? "isNull" : model.toString()) + ",errCode=" + errorCode + ",isFirstPage=" + nodataFlag + ",isHaveNextPage=" + hasNext);
        // Only first-page results are handled; later pages are ignored here.
        if (nodataFlag) {
            boolean dataReadySuccess = hasCompleteData();
            if (model instanceof ONAVideoDetailModel) {
                onDataSuccessUiRefresh(dataReadySuccess);
                // In detail mode without a pending refresh only the layout is refreshed. Otherwise
                // the flag is cleared and the playback choice runs.
                if (mDetailBridge.detailMode && !pendingRefresh) {
                    refreshDetailLayout();
                } else {
                    pendingRefresh = false;
                    onFirstLoadFinishPlay(dataReadySuccess);
                }
            }
            // The failure view appears only when there was an error, the data is incomplete and
            // the layout helper has nothing to show. Any other result hides the loading state and
            // sets the download icon from the app config.
            if (errorCode != 0 && !dataReadySuccess) {
                if (tipsView.getVisibility() == View.VISIBLE) {
                    tipsView.setVisibility(View.GONE);
                }
                if (chapterListTipsView != null && !hasLayoutData()) {
                    showLoadFailView(errorCode);

                }
            } else {
                tipsView.showLoading(false);
                if (downloadImageView != null){
                    if (!AppConfigManager.getInstance().isDownloadDisabled()){
                        downloadImageView.setVisibility(View.VISIBLE);
                    }else{
                        downloadImageView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onVideoItemClick(int pos, VideoDetailItemView view, CacheItemWrapper wrapper) {
        VideoItemData data = wrapper.getData();
        // Clicking the item that is already current does nothing.
        if (detailManager == null || data == null || detailManager.getCurrentVideo() == data) {
            return;
        }

        String vid = data.vid;
        // The manager's own item replaces the clicked one when found. If it is not found, normal
        // mode ignores the click, while detail mode plays the clicked item as is.
        VideoItemData found = detailManager.selectVid(vid);
        if (found == null) {
            if (!mDetailBridge.detailMode) {
                return;
            }
        } else {
            data = found;
        }

        Action action = data == null ? null : data.action;
        detailManager.setCurrentVideo(data);
        if (data.playCopyRight == 102 && (action != null && !TextUtils.isEmpty(action.url))) {
            onActionUrlReceived(action.url, "", "");
        } else {
            setPlayerData(data, 0, mDetailBridge.definition, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The skip result is passed to the player only for request code 1006 and only while the
        // page is not finishing.
        if (requestCode == 1006 && mPlayer != null) {
            if (!isFinishing()) {
                mPlayer.setSkipResult();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The framework's return value is kept, and the volume keys are also forwarded. Both key
        // down and key up forward, so one press reaches the player twice.
        boolean onKeyDown = super.onKeyDown(keyCode, event);
        seekVolumeByKey(keyCode);
        return onKeyDown;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean onKeyUp = super.onKeyUp(keyCode, event);
        seekVolumeByKey(keyCode);
        return onKeyUp;
    }

    /**
     * Volume keys reach the player only while the network is available; other keys are ignored.
     */
    private void seekVolumeByKey(int keyCode) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        } else if (mPlayer != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    mPlayer.seekPhysicsVolumeKey(true);
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    mPlayer.seekPhysicsVolumeKey(false);
                    break;
            }
        }
    }
}
