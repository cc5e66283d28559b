package com.tencent.qqlivekid.videodetail;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.dlna.DLNASolutionDialog;
import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.StartTest;
import com.tencent.qqlivekid.activity.QQLiveKidOpenActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.CriticalPathLog;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.config.utils.AndroidConfigUtil;
import com.tencent.qqlivekid.finger.FingerReport;
import com.tencent.qqlivekid.finger.game.ThemeGameCoverActivity;
import com.tencent.qqlivekid.home.HomeActivity;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.PlayerReport;
import com.tencent.qqlivekid.player.ThemePlayer;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.LanguageSwitchInfo;
import com.tencent.qqlivekid.protocol.jce.NameGroup;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.protocol.jce.VideoItemExtra;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.search.SearchActivity;
import com.tencent.qqlivekid.setting.UploadHistoryUtil;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.anim.ThemeAnimItem;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.ChannelUtil;
import com.tencent.qqlivekid.utils.ListenTimeUtil;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videoattent.VideoAttentOptionModel;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailCareManager;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.videodetail.study.activity.CourseIntroActivity;
import com.tencent.qqlivekid.videodetail.study.activity.LessonReviewActivity;
import com.tencent.qqlivekid.videodetail.study.util.CoverCardModel;
import com.tencent.qqlivekid.view.LoadingView;
import com.tencent.qqlivekid.view.toast.CommonToast;
import com.tencent.qqlivekid.vip.AidUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DetailActivity extends DetailPlayerActivity implements ListenTimeUtil.ListenExpireCallback,
        AbstractModel.IModelListener {
    private static final String TAG = "DetailActivity";
    public static final int FULL_SCREEN_ANIM_DURATION = 500;
    /**
     * Three ids count as Chinese and three as English in isChinese and isEnglish. Only the ...2
     * pair is ever written to the language_id key.
     */
    private static final String LANGUAGE_ID_CHINESE = "149616";
    private static final String LANGUAGE_ID_ENGLISH = "149619";
    private static final String LANGUAGE_ID_CHINESE2 = "1160";
    private static final String LANGUAGE_ID_ENGLISH2 = "1162";
    private static final String LANGUAGE_ID_CHINESE3 = "2";
    private static final String LANGUAGE_ID_ENGLISH3 = "4";
    /**
     * Set to false in initRequires. When it is true, onDataLoadFinish replaces playing_title with
     * the loaded page title and then clears it.
     */
    private boolean mIsRefreshActivity;

    /**
     * Callback given to DetailDataManager.loadRelatedTopic. loadData uses it to update
     * has_relatedtopics once related topics arrive.
     */
    public interface OnRelatedDataLoadListener {
        void onLoadFinish();
    }

    /**
     * Created and shown only when the quick-open scheme path is active, in onInit.
     */
    private LoadingView mLoadingView;

    /**
     * The single pending theme fill. refreshView removes and reposts it, and release removes it so
     * no fill runs after teardown.
     */
    Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mThemeController != null) {
                mThemeController.fillData(mThemeRootView,mRequires);
            }
        }
    };

    /**
     * The source page and module are captured in onInit from the last click report. They are sent
     * only with the pgin event.
     */
    protected String mSourcePage;
    protected String mSourceMod;
    /**
     * Lets onWindowFocusChanged log the startup mark on the first focus gain only.
     */
    boolean mFirst = true;
    /**
     * Guards release, which finish and stopPlayfromRobot can both reach, so its cleanup runs once.
     */
    private boolean mIsReleased = false;
    /**
     * Set when a click opens a tip, lesson or course page. onResume then reloads study counts once
     * and clears it.
     */
    private boolean mNeedRefreshStudyInfo = false;
    private boolean mIsSchemePullUp = false;

    /**
     * These hold the theme's values of showTousheButton and show_download_button, saved by
     * updateRequires before it hides both buttons for AB interaction. A non-null mShowTousheButton
     * marks that this has happened.
     */
    private String mShowTousheButton;
    private String mShowDownloadButton;
    private DetailCareManager mDetailCareManager;

    /**
     * Set at the start of onCreate. reportDurationInOnePage measures from it and then resets it to
     * 0 so the duration is reported once.
     */
    private long mStartTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. The cid is taken from the scheme URI first, then from the bridge's
        // own intent parsing. If neither gives one, super.onCreate still has to run before finish.
        StartTest.d(this, "onCreate start");
        mStartTime = System.currentTimeMillis();
        Intent intent = getIntent();
        if (intent != null) {
            parseIntent(intent);
        }
        if (TextUtils.isEmpty(mDetailBridge.inCid) && !mDetailBridge.getParamFromIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            LogService.e(TAG, "传入参数错误：" + "mLid=" + mDetailBridge.inLid + ";mCid=" + mDetailBridge.inCid + ";mVid="
                    + mDetailBridge.inVid);
            CommonToast.showToastLong("传入参数错误");
            finish();
            return;
        }
        // A different cid means the singleton holds another title's data, so it is released.
        // Reopening the same cid keeps the cached data.
        if (!TextUtils.equals(mDetailBridge.inCid, DetailDataManager.getInstance().getCid())) {
            DetailDataManager.getInstance().doRelease();
        }
        // mRequires is populated before super.onCreate, so it already exists when the base class
        // starts.
        initRequires();

        super.onCreate(savedInstanceState);
        onInit();
    }

    private void parseIntent(Intent intent) {
        try {
            Uri data = intent.getData();
            if (data != null) {
                String path = data.toString();
                if (path != null && path.startsWith("qqlivekid://d.qq.com")) {
                    String extraStr = data.getQueryParameter("ext");
                    if (extraStr != null) {
                        JSONObject jsonObject = new JSONObject(extraStr);
                        mDetailBridge.inCid = jsonObject.optString("cid");
                    }
                    if (TextUtils.isEmpty(mDetailBridge.inCid)) {
                        mDetailBridge.inCid = data.getQueryParameter("cid");
                    }
                    mIsSchemePullUp = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the quick-open scheme path, base init is delayed by 1500 ms. The delayed runnable calls
     * super.loadTheme directly, because this class's loadTheme override skips the theme on that
     * path.
     */
    @Override
    protected void doAppInit() {
        if (ChannelConfig.getInstance().isQuickOpenScheme() && mIsSchemePullUp) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DetailActivity.super.doAppInit();
                    DetailActivity.super.loadTheme();
                }
            }, 1500);
        } else {
            super.doAppInit();
        }
    }

    /**
     * Seeds every key the theme reads with a default string: "0" or "" for most flags, the bridge
     * title (or "" if null) for playing_title, and study_mode from the bridge. is_fav is set only
     * when the bridge asks to add a favorite. Otherwise it stays absent until refreshDetailStatus
     * sets it.
     */
    private void initRequires() {
        mRequires = new ViewData();
        mRequires.updateValue("download_status", "");
        mRequires.updateValue("showTousheButton", "0");
        mRequires.updateValue("showTousheGuide", "0");
        mRequires.updateValue("3g_showMydownload", "1");
        mRequires.updateValue("playing_title", mDetailBridge.title == null ? "" : mDetailBridge.title);
        mRequires.updateValue("show_language_button", "0");
        mRequires.updateValue("show_download_button", AndroidConfigUtil.getInstance().canDownload() ? "1" : "0");
        if(mDetailBridge.isVideoAndGame()) {
            mRequires.updateValue("show_game_button", "1");
        } else {
            mRequires.updateValue("show_game_button", "0");
        }
        if (mDetailBridge.getAddFavorite() == 1) {
            mRequires.updateValue("is_fav", "1");
        }
        mRequires.updateValue("namegroup_logo_image", "");
        mRequires.updateValue("namegroup_avatar_image", "");
        mRequires.updateValue("fullscreen_mode", "0");
        mRequires.updateValue("has_namegroup", "0");
        mRequires.updateValue("has_relatedtopics", "0");
        mRequires.updateValue("study_mode", String.valueOf(mDetailBridge.studyMode));
        mRequires.updateValue("task.seq", "");
        mRequires.updateValue("task.study_status", "");
        mRequires.updateValue("task.cover_sqr_img", "");
        mRequires.updateValue("task.cover_sound", "");
        mRequires.updateValue("task_number", "");
        mRequires.updateValue("task_finished_number", "");
        String showDownload = AndroidConfigUtil.getInstance().canDownload() ? "1" : "0";
        if(TextUtils.equals(showDownload, mRequires.getValueByKey("show_download_button"))) {
            mRequires.updateValue("show_download_button", showDownload);
        }
        mIsRefreshActivity = false;
    }

    /**
     * The pgin event is posted 1000 ms late on the application handler. pgout in onStop is
     * reported right away.
     */
    @Override
    protected void onStart() {
        super.onStart();
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportPageEvent("pgin");
            }
        }, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        reportPageEvent("pgout");
    }

    /**
     * Shows the loading view on the quick-open scheme path, registers for listen-expire callbacks
     * and starts loading. A channel passed in the intent overrides the current channel for
     * DetailDataManager. Any DLNA session is stopped on entry.
     */
    private void onInit() {
        if (ChannelConfig.getInstance().isQuickOpenScheme() && mIsSchemePullUp) {
            mLoadingView = new LoadingView(this);
            mRootView.addView(mLoadingView);
            mLoadingView.startLoading();
            mLoadingView.setVisibility(View.VISIBLE);
        }
        ListenTimeUtil.getInstance().registerListenExpireCallback(this);
        loadData();
        DlnaController.getInstance().setInDetailActivity(true);
        String currentChannel = ChannelUtil.getInstance().getCurrantChannel();
        try {
            if (getIntent() != null && getIntent().getStringExtra("channel") != null) {
                currentChannel = getIntent().getStringExtra("channel");
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
        DetailDataManager.getInstance().setChannel(currentChannel);
        mDetailCareManager = new DetailCareManager();
        mDetailCareManager.init(this);
        DlnaController.getInstance().stop();
        mSourcePage = MTAReportNew.getClickPageId();
        mSourceMod = MTAReportNew.getClickModId();
    }

    /**
     * "close" runs onBack before the base handling, and the click then falls through to the
     * switch. Every click hides the player guide first. Keys that open tip, lesson or course pages
     * set mNeedRefreshStudyInfo so study counts reload in onResume.
     */
    @Override
    public void onThemeClick(ThemeView view, ActionItem actionItem) {
        String key = actionItem.getType();
        if (TextUtils.equals(key, "close")) {
            onBack();
        }
        super.onThemeClick(view, actionItem);

        if(mPlayer != null) {
            mPlayer.hideGuide();
        }

        switch (key) {
            case "onFullscreenLockClicked":
                if (mPlayer != null) {
                    mPlayer.unlock();
                }
                break;
            case "openTipDetail":
                if (mPlayer != null) {
                    mPlayer.openTipDetail();
                }
                mNeedRefreshStudyInfo = true;
                break;
            case "onSpeechClicked":
            case "onFullscreenSpeechClicked":
                SearchActivity.show(this);
                break;
            case "onLessonClicked":
                mNeedRefreshStudyInfo = true;
                onLessonClicked();
                break;
            case "onCourseClicked":
                mNeedRefreshStudyInfo = true;
                onCourseClicked();
                break;
            case "onTousheGuideClicked":
            case "onFullscreenTousheClicked":
            case "onTousheClicked":
                if(mPlayer != null) {
                    mPlayer.castDlnaClick();
                }
                break;
            case "onTousheShutdown":
                onDlnaShutdown();
                break;
            case "onFavClicked":
                onFavClicked();
                break;
            case "onTousheHelp":
                DLNASolutionDialog.showDialog(this);
                break;
            case "onLanguageClicked":
                PlayerReport.report("ui_click_detail_course_intro", this);
                changeLanguage();
                break;
            // Called from the failure state shown when onDataLoadError sets status to fail.
            case "retryButtonClicked":
                loadData();
                break;
            case "onFullscreenGameClicked":
            case "onGameButtonClicked":
                onGameBtnClicked();
                break;
        }

    }

    /**
     * In listening mode, shutting down the cast may first open the VIP flow when the current item
     * needs payment, and then always leaves listen mode. Otherwise it only makes the player quit
     * DLNA.
     */
    private void onDlnaShutdown() {
        if (MediaPlayerProxy.getInstance().isListeningMode()) {
            if (PayManager.isNeedShowPayDialog(DetailDataManager.getInstance().getCurrentVideoItemData())) {
                // 用来记录积分
                AidUtil.getInstance().setFirstFrom("3009");
                onVipItemClicked(DetailDataManager.getInstance().getCurretRequires(),
                        DetailDataManager.getInstance().getCurrentPosition());
            }
            changeListenMode(false);
        } else {
            if (mPlayer != null) {
                mPlayer.quitDLNA();
            }
        }
    }

    /**
     * Does nothing until DetailDataManager has an item wrapper. When entered from the center, this
     * activity finishes before the game cover opens.
     */
    private void onGameBtnClicked() {
        BaseCacheItemWrapper itemWrapper = DetailDataManager.getInstance().getItemWrapper();
        if (itemWrapper == null) {
            return;
        }
        if (TextUtils.equals(mDetailBridge.enterFrom, "enter_from_center")) {
            finish();
        }
        ThemeGameCoverActivity.showGameCoverFromVideoPage(this, "3", itemWrapper.getCid(),
                itemWrapper.getXCid(), "enter_from_detail");
        FingerReport.reportUserEvent(this, "ui_click_detail_player_game");
    }

    /**
     * Toggles the favorite. An is_fav of "1" means remove. Any other value, including an unset
     * key, means add. The attent item is updated in the model first, then is_fav and the toast
     * follow the new state. Items without an attentKey are ignored.
     */
    private void onFavClicked() {
        VideoAttentItem videoAttentItem = DetailDataManager.getInstance().getVideoAttentItem();
        if (videoAttentItem == null || TextUtils.isEmpty(videoAttentItem.attentKey)) {
            return;
        }
        if (mDetailBridge.currentCht == 8) {
            videoAttentItem.attentFrom = "finger";
        }
        boolean isFav = !TextUtils.equals(mRequires.getValueByKey("is_fav"), "1");
        VideoAttentOptionModel.getInstance().updateAttentItem(videoAttentItem, isFav);
        if (isFav) {
            mRequires.updateValue("is_fav", "1");
            CommonToast.showToastShort(R.string.add_collect);
        } else {
            mRequires.updateValue("is_fav", "0");
            CommonToast.showToastShort(R.string.delete_collect);
        }
        refreshView();
    }

    /**
     * A language-switch callback is passed only when language_id is non-empty. That happens only
     * after refreshLanguageView has found both a Chinese and an English version.
     */
    private void onCourseClicked() {
        PlayerReport.report("ui_click_detail_course_intro", this);
        String languageId = mRequires.getValueByKey("language_id");
        CourseIntroActivity
                .show(this, languageId, TextUtils.isEmpty(languageId) ? null : new CourseIntroActivity.ChangeLanguageCallback() {
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }

                    @Override
                    public void changeLanguage() {
                        DetailActivity.this.changeLanguage();
                    }
                });
    }

    /**
     * The target is English unless language_id already equals the ...2 English id. For example,
     * language_id "1160" gives isEnglish true, so the action of an English-set entry is picked. If
     * several entries match, the last one wins. The chosen action's url supplies cid and vid for a
     * new detail action. With no matching entry, nothing happens.
     */
    private void changeLanguage() {
        boolean isEnglish = !TextUtils.equals(LANGUAGE_ID_ENGLISH2, mRequires.getValueByKey("language_id"));// 是否转换为英文
        VideoItemData videoItemData = DetailDataManager.getInstance().getCurrentVideoItemData();
        if (videoItemData == null) {
            return;
        }

        VideoItemExtra etraData = videoItemData.getEtraData();
        if (etraData == null) {
            return;
        }
        ArrayList<LanguageSwitchInfo> switchInfos = etraData.getLanguageSwitchInfos();

        Action mLanguageAction = null;
        if (switchInfos != null) {
            for (LanguageSwitchInfo info : switchInfos) {
                if (isEnglish(info.getLanguageId())) {
                    if (isEnglish) {
                        mLanguageAction = info.getAction();
                    }
                } else if (isChinese(info.getLanguageId())) {
                    if (!isEnglish) {
                        mLanguageAction = info.getAction();
                    }
                }
            }

            if(mLanguageAction != null) {
                Uri uri = Uri.parse(mLanguageAction.url);
                String vid = uri.getQueryParameter("vid");
                ActionManager.doAction(buildVideoDetailAction(uri.getQueryParameter("cid"), vid), this);
            }
        }
    }

    private Action buildVideoDetailAction(String cid, String vid) {
        StringBuilder action = new StringBuilder();
        action.append("txvideo://v.qq.com/").append("VideoDetailActivity").append('?').append("cid")
                .append('=').append(cid).append("&").append("vid").append("=").append(vid)
                .append("&changeLanguage=1");

        action.append("&sender=self");
        Action item = new Action();
        item.url = action.toString();
        return item;
    }

    private boolean isChinese(String id) {
        return TextUtils.equals(id, LANGUAGE_ID_CHINESE) || TextUtils.equals(id, LANGUAGE_ID_CHINESE2)
                || TextUtils.equals(id, LANGUAGE_ID_CHINESE3);
    }

    private boolean isEnglish(String id) {
        return TextUtils.equals(id, LANGUAGE_ID_ENGLISH) || TextUtils.equals(id, LANGUAGE_ID_ENGLISH2)
                || TextUtils.equals(id, LANGUAGE_ID_ENGLISH3);
    }

    private void onLessonClicked() {
        PlayerReport.report("ui_click_detail_lesson_review", this);
        LessonReviewActivity.show(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBack();
    }

    /**
     * Opens home only if config allows it, no HomeActivity is alive, and the activity list is
     * either empty or holds exactly one entry while a DetailActivity is alive. For example, a list
     * of just this activity goes home. A list of a search page plus this activity does nothing,
     * and a null list does nothing.
     */
    private void onBack() {
        if (AndroidConfigUtil.getInstance().canReturnHome()) {
            if (ActivityListManager.getActivityForClassName(HomeActivity.class.getName()) == null) {
                boolean isLauncherActivity = ActivityListManager.getsActivityList() != null
                        && (ActivityListManager.getsActivityList().size() == 0
                        || (ActivityListManager.getsActivityList().size() == 1
                        && ActivityListManager.getActivityForClassName(DetailActivity.class.getName()) != null));
                if (isLauncherActivity) {
                    ActionManager.doHomeAction(this);
                }
            }
        }
    }

    /**
     * finish also triggers release, so every exit path through finish tears down the shared state.
     */
    @Override
    public void finish() {
        super.finish();
        release();
    }

    /**
     * In listening mode or while casting, the shared detail data is kept alive. The attent item is
     * saved again with its channel reset and is_fav as the collect flag, but only when its channel
     * is not already a listen channel. Otherwise the data manager is released for this activity.
     * The remaining cleanup always runs, including removing the pending theme fill.
     */
    public void release() {
        if (mIsReleased) {
            return;
        }
        mIsReleased = true;
        if (MediaPlayerProxy.getInstance().isListeningMode() || ProjectUtils.isCasting()) {
            VideoAttentItem videoAttentItem = DetailDataManager.getInstance().getVideoAttentItem();
            if (videoAttentItem != null && !TextUtils.isEmpty(videoAttentItem.attentKey)
                    && !ChannelUtil.getInstance().isListenChannel(videoAttentItem.getChannel())) {
                videoAttentItem.setChannel();
                boolean isCollect = TextUtils.equals(mRequires.getValueByKey("is_fav"), "1");
                VideoAttentOptionModel.getInstance().updateAttentItem(videoAttentItem, isCollect);
            }
        } else {
            DetailDataManager.getInstance().release(this);
        }
        DetailDataManager.getInstance().updateVip();
        MTAReport.clearOpenProperties();
        QQLiveKidApplication.removeCallbacks(mRefreshRunnable);
        CommonToast.release();
        DlnaController.getInstance().setInDetailActivity(false);
        PlayControlBroadCastReceiver.sendPlayerState(this, 2);
        CoverCardModel.getInstance().release(this);
        AidUtil.getInstance().setXcid(null);
        AidUtil.getInstance().setXitemid(null);

        if (mDetailCareManager != null) {
            mDetailCareManager.release();
        }
    }

    public boolean isPlaying() {
        return mPlayer != null ? mPlayer.isPlaying() : false;
    }

    /**
     * Cover-card loading starts only once the data manager has an xcid. Registering first ensures
     * this activity gets the result, and release unregisters it.
     */
    private void loadCoverCard() {
        String xcid = DetailDataManager.getInstance().getXCID();
        if (xcid == null) {
            return;
        }
        CoverCardModel.getInstance().register(this);
        CoverCardModel.getInstance().loadData(xcid);
    }

    @Override
    public void onLoadFinish(AbstractModel model, int result, boolean isCache, Object obj) {

    }

    @Override
    protected boolean hasData() {
        return true;
    }

    /**
     * Sets status to loading and shows it before the base load starts. Related topics load
     * separately, and their listener updates has_relatedtopics on its own refresh. The null check
     * covers calls before initRequires, such as from the retry button.
     */
    @Override
    protected void loadData() {
        if(mRequires == null) {
            return;
        }
        mRequires.updateValue("status", "loading");
        refreshView();
        super.loadData();
        DetailDataManager.getInstance().loadRelatedTopic(mDetailBridge.inCid, new OnRelatedDataLoadListener() {

            @Override
            public void onLoadFinish() {
                mRequires.updateValue("has_relatedtopics",
                        DetailDataManager.getInstance().hasRelatedTopics() ? "1" : "0");
                refreshView();
            }
        });
    }

    /**
     * Skips the theme load on the quick-open scheme path. doAppInit's delayed runnable loads the
     * theme there instead.
     */
    @Override
    protected void loadTheme() {
        if (ChannelConfig.getInstance().isQuickOpenScheme() && mIsSchemePullUp) {
            LogService.d(TAG, "loadTheme isSchemePullUp");
        } else {
            super.loadTheme();
        }
    }

    @Override
    public void onDataLoadError(boolean success, int errorCode) {
        super.onDataLoadError(success, errorCode);
        if(mRequires == null) {
            return;
        }
        mRequires.updateValue("status", "fail");
        refreshView();
    }

    /**
     * The page title is always stored in the bridge, but playing_title changes only while
     * mIsRefreshActivity is set. After that, flags, download status and the view are refreshed,
     * and the cover card load starts.
     */
    @Override
    public void onDataLoadFinish(boolean success, List<ViewData> data) {
        super.onDataLoadFinish(success, data);
        if(mDetailBridge == null) {
            return;
        }
        if(mRequires == null) {
            return;
        }
        String title = DetailDataManager.getInstance().getPageTitle();
        if (!TextUtils.isEmpty(title)) {
            if (mIsRefreshActivity) {
                mRequires.updateValue("playing_title", title);
                mIsRefreshActivity = false;
            }
            mDetailBridge.title = title;
        }

        updateRequiresOnLoadFinish(data);

        fillDownloadStatus();

        refreshView();

        loadCoverCard();
    }

    /**
     * Maps mDownloadState 2 to completed, 1 to ongoing and 0 to an empty status. Any other value
     * leaves download_status unchanged.
     */
    public void fillDownloadStatus() {
        switch (DetailDataManager.getInstance().mDownloadState) {
            case 2:
                refreshDownloadStatus("completed");
                break;
            case 1:
                refreshDownloadStatus("ongoing");
                break;
            case 0:
                refreshDownloadStatus("");
                break;
        }
    }

    /**
     * Writes and refreshes only when the status actually changes, so repeated task-progress
     * callbacks in the same state cost nothing.
     */
    private void refreshDownloadStatus(String status) {
        if(!TextUtils.equals(status, mRequires.getValueByKey("download_status"))) {
            mRequires.addData("download_status", status);
            refreshView();
        }
    }

    /**
     * Clearing status to "" ends the loading state set by loadData. Offline, the qiaohu flag comes
     * from the download record of the last item in data. Online, it comes from the data manager. A
     * pending add-favorite request from the bridge is applied once, when the attent item has a
     * key, and is then reset so later loads do not add it again.
     */
    private void updateRequiresOnLoadFinish(List<ViewData> data) {
        mRequires.updateValue("has_relatedtopics", DetailDataManager.getInstance().hasRelatedTopics() ? "1" : "0");
        mRequires.updateValue("has_namegroup", DetailDataManager.getInstance().isNameGroupValidate() ? "1" : "0");
        mRequires.updateValue("show_game_button", DetailDataManager.getInstance().hasGame() ? "1" : "0");
        mRequires.updateValue("game_total", String.valueOf(DetailDataManager.getInstance().getGameNumber()));
        mRequires.updateValue("status", "");
        if (mDetailBridge.isOffLine) {
            if (!Utils.isEmpty(data)) {
                BaseCacheItemWrapper itemWrapper = RequiresBuilder.getItemWrapper(data.get(data.size() - 1));
                if (itemWrapper != null && itemWrapper.getDownloadRichRecord() != null) {
                    mRequires.addData("cover_info.is_qiaohu", itemWrapper.getDownloadRichRecord().isQiaohuVIP ? "1" : "0");
                }
            }
        } else {
            mRequires.addData("cover_info.is_qiaohu", DetailDataManager.getInstance().isQiaohuVip() ? "1" : "0");
        }
        // A name group's main member picture fills the logo key. Only when that is empty does the
        // group picture fill the avatar key.
        NameGroup nameGroup = DetailDataManager.getInstance().getNameGroup();
        if (nameGroup != null) {
            if (!TextUtils.isEmpty(nameGroup.mainMemberPic)) {
                mRequires.updateValue("namegroup_logo_image", nameGroup.mainMemberPic);
            } else {
                mRequires.updateValue("namegroup_avatar_image", nameGroup.pic);
            }
        }
        mRequires.updateValue("xqe_logo_image", "../../image/xqe_qq.png");

        VideoAttentItem videoAttentItem = DetailDataManager.getInstance().getVideoAttentItem();
        if (videoAttentItem != null && !TextUtils.isEmpty(videoAttentItem.attentKey)) {
            if (mDetailBridge.getAddFavorite() == 1) {
                VideoAttentOptionModel.getInstance().updateAttentItem(videoAttentItem, true);
                mRequires.updateValue("is_fav", "1");
                mDetailBridge.resetAddFavorite();
            }
        }

        String xcid = DetailDataManager.getInstance().getXCID();
        if (xcid != null) {
            mRequires.updateValue("xcid", xcid);

        }
    }

    /**
     * is_fav is reread from the favorite model for inCid on every status refresh, so changes made
     * elsewhere show up here.
     */
    @Override
    protected void refreshDetailStatus(BaseCacheItemWrapper itemWrapper) {
        super.refreshDetailStatus(itemWrapper);
        if (mRequires == null) {
            return;
        }

        if (VideoAttentOptionModel.getInstance().isFavorite(mDetailBridge.inCid)) {
            mRequires.updateValue("is_fav", "1");
        } else {
            mRequires.updateValue("is_fav", "0");
        }

        refreshTitle(itemWrapper);

        refreshLanguageView(itemWrapper);
    }

    private void refreshTitle(BaseCacheItemWrapper itemWrapper) {
        if (mRequires == null) {
            return;
        }
        if (itemWrapper == null) {
            return;
        }
        updateRequires(itemWrapper);
        refreshView();
    }

    /**
     * Offline content never shows the language button. Missing video data or extra data hides it.
     * It shows only when the switch list has both a Chinese-set and an English-set id. language_id
     * defaults to the Chinese ...2 id and becomes the English ...2 id when an English entry's vid
     * matches the current vid. For example, entries {2,vidA} and {4,vidB} with current vidB give
     * show=1 and language_id 1162.
     */
    private void refreshLanguageView(BaseCacheItemWrapper itemWrapper) {
        if (itemWrapper == null) {
            return;
        }
        if (mDetailBridge != null && mDetailBridge.isFromOffline()) {
            return;
        }
        if (mRequires == null) {
            return;
        }
        VideoItemData videoItemData = itemWrapper.getVideoItemData();
        if (videoItemData == null) {
            mRequires.updateValue("show_language_button", "0");
            refreshView();
            return;
        }
        VideoItemExtra etraData = videoItemData.getEtraData();
        if (etraData == null) {
            mRequires.updateValue("show_language_button", "0");
            refreshView();
            return;
        }
        ArrayList<LanguageSwitchInfo> switchInfos = etraData.getLanguageSwitchInfos();
        boolean hasChinese = false;
        boolean hasEnglish = false;
        String languageId = LANGUAGE_ID_CHINESE2;
        if (switchInfos != null) {
            for (LanguageSwitchInfo info : switchInfos) {
                if (isChinese(info.getLanguageId())) {
                    hasChinese = true;
                } else if (isEnglish(info.getLanguageId())) {
                    if (TextUtils.equals(itemWrapper.getVid(), info.vid)) {
                        languageId = LANGUAGE_ID_ENGLISH2;
                    }
                    hasEnglish = true;
                }
            }
        }

        if(hasChinese && hasEnglish) {
            mRequires.updateValue("show_language_button", "1");
            mRequires.updateValue("language_id", languageId);
            DetailDataManager.getInstance().setLanguageId(languageId);
            refreshView();
        } else {
            mRequires.updateValue("show_language_button", "0");
            mRequires.updateValue("language_id", "");
            DetailDataManager.getInstance().setLanguageId("");
            refreshView();
        }
    }

    /**
     * Resets the per-task keys and writes the counts twice, under the plain keys and the cover_
     * prefixed ones. With AB interaction enabled and an ABPID present, the theme's current cast
     * and download button values are saved and both buttons are hidden. In a later call without
     * AB, a saved value leads to the download button being restored from the saved copy.
     */
    private void updateRequires(BaseCacheItemWrapper itemWrapper) {
        mRequires.updateValue("playing_title", itemWrapper.getVideoTitle());

        mRequires.updateValue("task.seq", "");
        mRequires.updateValue("task.study_status", "");
        mRequires.updateValue("task.cover_sqr_img", "");
        mRequires.updateValue("task.cover_sound", "");
        mRequires.updateValue("cover_hor_img", itemWrapper.getCoverHorImage());
        mRequires.updateValue("task_number", String.valueOf(DetailDataManager.getInstance().getTaskNumber(itemWrapper)));
        mRequires.updateValue("study_mode", String.valueOf(mDetailBridge.studyMode));
        mRequires.updateValue("task_finished_number",
                String.valueOf(DetailDataManager.getInstance().getFinishedNumber(itemWrapper)));
        mRequires.updateValue("task_unfinished_number",
                String.valueOf(DetailDataManager.getInstance().getUnFinishedNumber(itemWrapper)));
        mRequires.updateValue("cover_task_number",
                String.valueOf(DetailDataManager.getInstance().getTaskNumber(itemWrapper)));
        mRequires.updateValue("cover_task_finished_number",
                String.valueOf(DetailDataManager.getInstance().getFinishedNumber(itemWrapper)));
        mRequires.updateValue("cover_task_unfinished_number",
                String.valueOf(DetailDataManager.getInstance().getUnFinishedNumber(itemWrapper)));
        if (DetailDataManager.getInstance().canEnterABInteraction()
                && !TextUtils.isEmpty(DetailDataManager.getInstance().getABPID())) {
            if (mThemeController != null) {
                mShowTousheButton = mThemeController.getDataByKey(mThemeRootView,"showTousheButton");
                mShowDownloadButton = mThemeController.getDataByKey(mThemeRootView,"show_download_button");
            }
            mRequires.updateValue("showTousheButton", "0");
            mRequires.updateValue("show_download_button", "0");
        } else if (mShowTousheButton != null) {
            mRequires.updateValue("showTousheButton", "0");
            mRequires.updateValue("show_download_button", mShowDownloadButton);
        }
    }

    /**
     * The counts are written under the plain keys and under the next_cell data-map keys as well.
     * study_mode follows the manager only when study is open, and is "0" otherwise.
     */
    @Override
    protected void refreshStudyInfo() {
        super.refreshStudyInfo();
        if (mRequires == null) {
            return;
        }
        mRequires.updateValue("task_finished_number",
                String.valueOf(DetailDataManager.getInstance().getFinishedNumber()));
        mRequires.updateValue("task_unfinished_number",
                String.valueOf(DetailDataManager.getInstance().getUnFinishedNumber()));
        mRequires.updateValue("next_cell.ModDataItem.dataValueMap.task_finished_number",
                String.valueOf(DetailDataManager.getInstance().getFinishedNumber()));
        mRequires.updateValue("next_cell.ModDataItem.dataValueMap.task_unfinished_number",
                String.valueOf(DetailDataManager.getInstance().getUnFinishedNumber()));
        if (DetailDataManager.getInstance().isOpenStudy()) {
            mRequires.updateValue("study_mode", String.valueOf(DetailDataManager.getInstance().getStudyMode()));
        } else {
            mRequires.updateValue("study_mode", "0");
        }
        refreshView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after returning from a tip, lesson or course page. Clearing the flag keeps later
        // resumes from reloading again.
        if (mNeedRefreshStudyInfo) {
            refreshStudyInfo();
            mNeedRefreshStudyInfo = false;
        }

        if (mDetailCareManager != null) {
            mDetailCareManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDetailCareManager != null) {
            mDetailCareManager.onPause();
        }
    }

    /**
     * A sender query parameter sets the call type, with url as the default. The URI is then handed
     * to ActionManager.doKidAction. Exceptions are logged and swallowed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }

        try {
            Uri uri = intent.getData();
            if (uri != null) {
                LogService.i(TAG, "uri=" + uri);
                uri.toString();
                String sender = uri.getQueryParameter("sender");
                if (!TextUtils.isEmpty(sender)) {
                    CriticalPathLog.setCallType(sender);
                } else {
                    CriticalPathLog.setCallType("url");
                }
                ActionManager.doKidAction(uri, this);
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }

    /**
     * Each download task update re-derives download_status. refreshDownloadStatus refreshes only
     * when that status changes.
     */
    @Override
    public void onTaskStatusChange(String cid, String vid, String url, int totalByte, int downloadSpeedBps) {
        super.onTaskStatusChange(cid, vid, url, totalByte, downloadSpeedBps);
        fillDownloadStatus();
    }

    /**
     * Debounces theme fills. Each call cancels the pending fill and schedules a new one 200 ms
     * out, so calls at 0, 50 and 120 ms lead to a single fillData at 320 ms.
     */
    @Override
    protected void refreshView() {
        QQLiveKidApplication.removeCallbacks(mRefreshRunnable);
        QQLiveKidApplication.postDelayed(mRefreshRunnable, 200);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(mFirst && hasFocus) {
            StartTest.d(this, "onWindowFocusChanged");
            mFirst = false;
        }
    }

    public boolean needToReportPageout() {
        return false;
    }

    /**
     * The call duration is reported only when the open activity recorded a start time, and that
     * time is then cleared so the report happens once.
     */
    @Override
    public void onLoadSubView(boolean isEmpty) {
        super.onLoadSubView(isEmpty);
        refreshView();
        if(QQLiveKidOpenActivity.getsStartTime() != 0) {
            reportDurationInOnePage("duration_of_call_detail");
            QQLiveKidOpenActivity.clearStartTime();
        }
    }

    /**
     * Reports the time since onCreate, for example 800 ms if onCreate ran at 1000 and the sub view
     * loaded at 1800. mStartTime is then zeroed, so later calls report nothing.
     */
    private void reportDurationInOnePage(String mod_id) {
        if(mStartTime != 0) {
            MTAReport.reportDuration(mod_id, System.currentTimeMillis() - mStartTime);
            mStartTime = 0;
        }
    }

    /**
     * Animates the theme from 0 to 1 over 500 ms toward the default status (small) or the
     * fullscreen status. If animateStatus returns null, nothing runs: the listener gets no
     * callbacks and fullscreen_mode is not changed. At the end, the caller's listener runs first.
     * fullscreen_mode is then set and the whole theme is filled right away, without refreshView's
     * delay.
     */
    public void changeFullscreenStatus(final boolean isSmall, final Animator.AnimatorListener listener) {
        if (mThemeRootView != null) {
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            Collection<ThemeAnimItem> items = null;
            if (isSmall) {
                items = ThemeController.animateStatus(mThemeRootView, "default");
            } else {
                items = ThemeController.animateStatus(mThemeRootView, "fullscreen");
            }
            if (items != null) {
                animator.setDuration(FULL_SCREEN_ANIM_DURATION);
                animator.addUpdateListener(new AnimItemUpdateListener(items));
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (listener != null) {
                            listener.onAnimationStart(animator);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (listener != null) {
                            listener.onAnimationEnd(animator);
                        }
                        if(mRequires == null) {
                            return;
                        }
                        if (isSmall) {
                            mRequires.updateValue("fullscreen_mode", "0");
                        } else {
                            mRequires.updateValue("fullscreen_mode", "1");
                        }
                        if (mThemeController != null) {
                            ThemeController.fillDataAndRefreshAll(mThemeRootView, mRequires);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (listener != null) {
                            listener.onAnimationCancel(animator);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        if (listener != null) {
                            listener.onAnimationRepeat(animator);
                        }
                    }
                });
                animator.start();
            }
        }
    }

    /**
     * Care tips need active playback outside listening mode.
     */
    public boolean canShowCareTips() {
        return isPlaying() && !MediaPlayerProxy.getInstance().isListeningMode();
    }

    /**
     * show_download_floating drives the floating download view in the theme. hideDownloadView
     * clears it again.
     */
    @Override
    protected void showDownloadView() {
        super.showDownloadView();
        if(mRequires == null) {
            return;
        }
        mRequires.updateValue("show_download_floating", "1");
        refreshView();
    }

    @Override
    protected void hideDownloadView() {
        super.hideDownloadView();
        if(mRequires == null) {
            return;
        }
        mRequires.updateValue("show_download_floating", "0");
        refreshView();
    }

    /**
     * onBack may open home first, then finish, which also runs release.
     */
    @Override
    public void stopPlayfromRobot() {
        onBack();
        finish();
    }

    /**
     * Every event carries page_id, and cid when known. vid comes from the current requires, else
     * the bridge's inVid, else the first item of the data list. pgout adds the player's position,
     * duration and the two count values, then notifies the player. pgin adds the source page and
     * module captured in onInit.
     */
    @Override
    public void reportPageEvent(String pgId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_id", getPageId());
        if (mDetailBridge != null && mDetailBridge.inCid != null) {
            map.put("cid", mDetailBridge.inCid);
        }
        ViewData viewData = DetailDataManager.getInstance().getCurretRequires();
        if (viewData != null) {
            map.put("vid", RequiresBuilder.getVid(viewData));
        } else if (mDetailBridge != null && mDetailBridge.inVid != null) {
            map.put("vid", mDetailBridge.inVid);
        } else if (!Utils.isEmpty(DetailDataManager.getInstance().getDataList())) {
            map.put("vid", RequiresBuilder.getVid(DetailDataManager.getInstance().getDataList().get(0)));
        }
        if(TextUtils.equals(pgId, "pgout")) {
            if(mPlayer != null) {
                map.put("play_time", mPlayer.getPosition() + "");
                map.put("dur_time", mPlayer.getDuration() + "");
                map.put("int_cnt", mPlayer.getIntCnt() + "");
                map.put("int_cnt_finish", mPlayer.getIntCntFinish() + "");

                mPlayer.onDetailPageOut();
            }
        } else {
            map.put("source_page", mSourcePage);
            map.put("source_mod", mSourceMod);
        }
        MTAReportNew.reportUserEvent(pgId, map);
    }

    @Override
    public String getPageId() {
        return "page_interact_video";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports each touch twice, before dispatch and after, the second time with the handled result
     * from super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean handled = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handled, false);
        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
