/*
 * Drives the video player on the detail page: it picks which episode to play when the list loads,
 * moves through the list on completion or on next and previous, and sends paid or game items to
 * the pay filter or a game launcher. Start-up fills the bridge's target vid and resume offset from
 * the listening proxy, an active cast or the watch history, and playVideo later uses that offset
 * once. Shared state ties the steps together: clicked positions and flags record what the user
 * wanted before the pay filter opened, and tryToPlayOnVipChanged reads them on return to play,
 * resume or close. Broadcast, login, account and volume listeners are registered in onCreate and
 * released in onDestroy.
 */
package com.tencent.qqlivekid.videodetail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.tencent.qqlive.dlna.ControlModel;
import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlive.dlna.ProjectUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.activity.QQLiveKidOpenActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.AppSwitchObserver;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.PlayerReport;
import com.tencent.qqlivekid.player.ThemePlayer;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.VideoInfoBuilder;
import com.tencent.qqlivekid.player.theme.IThemePlayerListener;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetQiaohuAccountInfoResponse;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.qiaohu.model.QiaohuAccountInfoModel;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.ListenTimeUtil;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.controller.DetailPlayerController;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;
import com.tencent.qqlivekid.videodetail.manager.RequiresBuilder;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;
import com.tencent.qqlivekid.view.KidFrameLayout;
import com.tencent.qqlivekid.vip.AidUtil;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.util.List;

import org.cocos2dx.javascript.LaunchGameUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情页播放器相关业务处理
 */
public abstract class DetailPlayerActivity extends DetailThemeActivity implements IThemePlayerListener, LoginManager.ILoginManagerListener2, QiaohuAccountInfoModel.QiaohuAccountCallback, DetailPlayerBroadcastInterface {

    private static final String TAG = "BaseDetailActivity";

    /**
     * Interruption state shared by interruptPlayer, recoverPlayer and the pause paths. 0 means no
     * interruption is pending. 1 means interruptPlayer paused a playing video and recoverPlayer
     * should resume it. 2 means playback was already paused or was paused on purpose, so
     * recoverPlayer only resets it to 0.
     */
    public int mIsPlaying = 0;
    protected ThemePlayer mPlayer;
    private PlayControlBroadCastReceiver mPlayControlBroadCastReceiver;
    protected boolean mIsPageRefreshForPlay = false;
    protected boolean mIsPageRefreshingInSamePage = false;// 用于区分页面是否为同页面刷新
    private VolumeChangeObserver mVolumeChangeObserver;
    /**
     * Two-way choice offered when an episode ends in full screen. A comes from getSelection, and B
     * is the next item from the data manager. Both are set only while the choice UI is shown, and
     * doPlay clears them.
     */
    private ViewData mASelection;
    private ViewData mBSelection;
    /**
     * Record found by initRecordWithHistory. isNeedQuitDLNA reads it without a null check, so it
     * is only called once this is set.
     */
    private WatchRecord mHistoryWatchRecord;
    /**
     * Set by onListenExpire. tryToPlayWithVip uses it to restore listen mode on the player;
     * mPauseFromListenExpire is cleared when changeListenMode leaves listening.
     */
    protected boolean mListenExpired = false;
    protected boolean mPauseFromListenExpire = false;
    /**
     * Set by playDetailBridge. While true, onDataLoadFinish takes the onFinishWithoutData path
     * unless the load is a page refresh for play.
     */
    private boolean mIsPlayingByVid = false;
    /**
     * Starts at -1. onDataRemoved only lowers it once it is already non-negative.
     */
    private int mRemovedPosition = -1;

    // 为-1时表示当前没有待处理的点击位置
    private int mGameClickedPosition = -1;
    private int mVipClickedPosition = -1;
    private int mListenExpireClickedPosition = -1;
    /**
     * Position the pay filter was opened for when no free item was found at load. After the VIP
     * recheck it is played (with VIP) or replaced by the first free item (without), and then
     * reset.
     */
    private int mFirstPlayPosition = -1;
    /**
     * Set by showPayFilter. It stops onFinishWithData from auto-playing behind the pay filter
     * until tryToPlayOnVipChanged clears it.
     */
    private boolean mIsShowPayFilter = false;
    /**
     * VIP state at the last check. tryToPlayOnVipChanged compares against it to detect a change.
     */
    private boolean mLastVip = false;
    /**
     * Set when a VIP change or a paid item arrives while the page is not resumed. onResume then
     * skips the normal player resume, and tryToPlayOnResume handles playback.
     */
    private boolean mIsNeedToPlayVIP = false;
    /**
     * Whether the player was playing when the page paused, so the player is resumed only in that
     * case.
     */
    private boolean mIsNeedToResume = false;
    /**
     * Play was pressed on a paused player after listening time ran out. The VIP check starts
     * playback later.
     */
    private boolean mPlayWhenListenExpired = false;
    /**
     * Set when the wanted vid needed payment. After the pay filter closes without VIP, the first
     * playable item is played instead.
     */
    private boolean mNeedToFindFirstPlayableVideo = false;
    /**
     * When true, the current item is replayed on completion. playVideo clears it, so loopPlay sets
     * it again after starting playback.
     */
    private boolean mIsLoopMode = false;

    /**
     * Set by onLoadDynamicPath before the base load runs.
     */
    private boolean mIsDynamic = false;
    private boolean mIsQiaohu = false;// 用于区分是恰好进入的vip界面，还是paylayer的vip界面
    /**
     * Selects the all-VIP-download paths in showPayFilter, onHasVipClickPosition and
     * onFinishWithoutOfflineRequires.
     */
    private boolean mDownloadAllVip = false;

    @Override
    protected void hideDownloadView() {
        super.hideDownloadView();

    }

    /**
     * Fills the bridge's start vid from the first source that has one. The order is: the listening
     * proxy playing the same cid, then an active cast of the same cid, then the watch history.
     * Only the history path keeps an inVid that already names a different video.
     */
    protected void initPlayRecord() {
        if (initRecordeWithSameCid()) {
            return;
        }

        if (initRecordWithCast()) {
            return;
        }

        initRecordWithHistory();
    }

    @Override
    protected void initPlayer(ThemeFrameLayout rootView) {
        if (rootView == null) {
            finish();
            return;
        }
        // The theme layout must hold a view with control ID "player", and the cast assumes it is a
        // ThemePlayer. The listener is set before onPageIn and onCreatePlay, so callbacks from the
        // first load reach this activity.
        mPlayer = (ThemePlayer) mThemeController.findViewByControlID(rootView, "player");

        mPlayer.init(this, rootView, mDetailBridge.inCid, mThemeController);
        mPlayer.setPlayerListener(this);

        mPlayer.publishActionUrl(mDetailBridge.actionUrl);
        mPlayer.onPageIn();
        onCreatePlay();
    }

    @Override
    public void interruptPlayer() {
        if (mPlayer == null) {
            return;
        }

        // State is recorded only when nothing is pending. A second call while the state is 1 or 2
        // changes nothing, so recoverPlayer resumes only a video this method paused.
        LogService.i(TAG, "interruptPlayer  isPlaying=" + mIsPlaying);
        if (mIsPlaying == 0) {
            LogService.i(TAG, "interruptPlayer  mPlayer.isPlaying()=" + mPlayer.isPlaying());
            if (mPlayer.isPlaying()) {
                mIsPlaying = 1;
                mPlayer.pause();
            } else {
                mIsPlaying = 2;
            }
        }
    }


    public boolean isDynamic() {
        return mIsDynamic;
    }

    public boolean isLoopMode() {
        return mIsLoopMode;
    }

    @Override
    protected void onAutoPlay(ViewData viewData) {
        super.onAutoPlay(viewData);
        BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(viewData);
        if (wrapper != null) {
            VideoInfo videoInfo = null;
            if (mPlayer != null) {
                videoInfo = mPlayer.getVideoInfo();
            }
            if (videoInfo != null) {
                refreshWatchRecord(videoInfo, wrapper.getVideoItemData());
            }
        }
        refreshDetailStatus(wrapper);
    }

    @Override
    public void onBackPressed() {
        // While the A/B choice is on screen, back plays option A instead of leaving. Otherwise the
        // player may consume the back press before the activity closes.
        if (mASelection != null) {
            doPlay(mASelection);
        } else if (mPlayer != null && mPlayer.callBackPress()) {

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackClick(ThemePlayer player) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initPlayRecord runs before super.onCreate, so the bridge already holds the start vid and
        // offset when the base setup runs. The login VIP state is read last as the baseline for
        // tryToPlayOnVipChanged.
        ActivityListManager.setsIsOpeningDetailActivity(false);
        initPlayRecord();
        super.onCreate(savedInstanceState);
        mPlayControlBroadCastReceiver = PlayControlBroadCastReceiver.registerReceiver(this, this);

        initVolumeChangeObserver();
        // A touch on the root layout interrupts the player's decoration animation.
        mRootView.setOnActionListener(new KidFrameLayout.OnActionListener() {
            @Override
            public void onTouch(int action) {
                if (mPlayer != null) {
                    mPlayer.interruptDecorViewAnim(action);
                }
            }
        });
        QiaohuAccountInfoModel.getInstance().registerCallback(this);
        QiaohuAccountInfoModel.getInstance().loadData();
        LoginManager.getInstance().register(this);
        mLastVip = LoginManager.getInstance().isVip();
    }

    @Override
    public void onDataLoadError(boolean isRequires, int errorCode) {
        super.onDataLoadError(isRequires, errorCode);
        // Only a failed non-requires load stops a playing video.
        if (!isRequires && mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
    }

    @Override
    public void onDataLoadFinish(boolean isRequires, List<ViewData> datas) {
        super.onDataLoadFinish(isRequires, datas);
        // When playback started from a vid, the loaded list is only used to find that vid.
        // Otherwise a non-empty list selects what to play. Empty lists are ignored, which
        // onFinishWithListenExpire relies on because it reads an element without a size check.
        if (mIsPlayingByVid && !mIsPageRefreshForPlay) {
            onFinishWithoutData();
        } else if (!Utils.isEmpty(datas)) {
            onFinishWithData(isRequires, datas);
        }
    }

    @Override
    public void onDataRemoved(ViewData viewData) {
        super.onDataRemoved(viewData);
        // Only offline pages react. The removed item stops the player if it is the one playing,
        // and mRemovedPosition moves down to the lowest removed position once it is set.
        if (mDetailBridge.isFromOffline()) {
            if (mPlayer != null && TextUtils.equals(RequiresBuilder.getVid(viewData), mPlayer.getVid())) {
                mPlayer.stop();
            }
            int position = getPositionByRequires(viewData);
            if (mRemovedPosition >= 0 && position < mRemovedPosition) {
                mRemovedPosition = position;
            }
        }

    }

    @Override
    public void onDefinitionChanged(ThemePlayer player, Definition definition) {
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver is wrapped because Android throws when the receiver is not
        // registered. In listening mode the player is not torn down here. Otherwise it quits DLNA
        // for one control-model status, then stops. Its listener is cleared before release so no
        // callback reaches the closing activity.
        if (mVolumeChangeObserver != null) {
            mVolumeChangeObserver.unregisterReceiver();
        }
        if (mPlayControlBroadCastReceiver != null) {
            try {
                unregisterReceiver(mPlayControlBroadCastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mPlayControlBroadCastReceiver.onDestroy();
        }
        mPlayControlBroadCastReceiver = null;

        if (!MediaPlayerProxy.getInstance().isListeningMode() && mPlayer != null) {
            if (ControlModel.getInstance().getStatus() == 8) {
                mPlayer.quitDLNA();
            }
            mPlayer.stop();
            mPlayer.setPlayerListener(null);
            mPlayer.clearContext();
            mPlayer.onPageOut();
            mPlayer.release();
            mPlayer.removeWrapperRunnable();
            mPlayer.destroy();
            mPlayer = null;
        }

        LoginManager.getInstance().unregister(this);
        QiaohuAccountInfoModel.getInstance().unRegisterCallback(this);
        super.onDestroy();
    }

    @Override
    public void onDlnaStateChange(int state) {

    }

    public void onDoAction(String type, String value, String assistValue) {
        // Handles a new action on the existing page. The assignment inside the condition stores
        // whether the bridge reset the page; if it did, the page reloads through refreshActivity.
        // Otherwise the player switches only when the bridge names a vid that differs from the
        // current item, or when there is no current item.
        mIsQiaohu = false;
        QQLiveKidOpenActivity.clearStartTime();
        parseAction(type);
        if (mIsPageRefreshForPlay = mDetailBridge.resetPageIfNeed(type, value, assistValue)) {
            refreshActivity();
            return;
        }
        // 当前播放的视频与inVid不一致时切换视频播放
        VideoItemData currentVideoItem = DetailDataManager.getInstance().getCurrentVideoItemData();
        if (mPlayer != null && !TextUtils.isEmpty(mDetailBridge.inVid) && (null == currentVideoItem || !TextUtils.equals(mDetailBridge.inVid, currentVideoItem.getVid()))) {
            playDetailBridge();
            mIsPageRefreshForPlay = false;
        }
    }

    @Override
    public void onGameClicked(ViewData viewData, int position) {
        super.onGameClicked(viewData, position);
        // Remembered so that, on return, tryToPlayOnResume plays the item after the game.
        mGameClickedPosition = position;
    }

    @Override
    public void onGetTickTotalFinish(int totalTicked) {

    }

    @Override
    public void onGetUserVIPInfoFinish(int errorCode, int errorSubCode) {
        // Clears the login start source for VIP users. It then rechecks playback now, or defers it
        // through mIsNeedToPlayVIP when the page is not resumed.
        if (isVip()) {
            LoginManager.getInstance().setLoginStartFrom(-1);
        }
        if (isResumed) {
            tryToPlayOnVipChanged();

        } else {
            mIsNeedToPlayVIP = true;
        }
    }

    @Override
    public boolean onItemClickToPlay(ViewData viewData) {
        // A click on an item with a wrapper plays it directly, after the current video's poster is
        // refreshed with the clicked item's data. Items without a wrapper fall through to the base
        // class.
        if (viewData != null) {
            BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(viewData);
            if (wrapper != null) {
                VideoInfo videoInfo = null;
                if (mPlayer != null) {
                    videoInfo = mPlayer.getVideoInfo();
                }
                refreshWatchRecord(videoInfo, wrapper.getVideoItemData());
                playVideo(wrapper);
                return true;
            }
        }
        return super.onItemClickToPlay(viewData);
    }

    public void onListenExpire() {
        // Marking the expiry lets changeListenMode resume playback later and lets tryToPlayWithVip
        // restore the listening UI.
        if (mPlayer != null) {
            mPlayer.onListenExpire();
        }
        mListenExpired = true;
        mPauseFromListenExpire = true;
    }

    @Override
    public void onListenExpireItemClicked(ViewData d, int pos) {
        super.onListenExpireItemClicked(d, pos);
        // Remembers the position for the VIP recheck and makes the item current without loading
        // it.
        mListenExpireClickedPosition = pos;
        focusVideo(d);
    }

    @Override
    public void onLoadDynamicPath() {
        mIsDynamic = true;
        super.onLoadDynamicPath();
    }

    @Override
    public void onLoadError(int errorCode) {
        super.onLoadError(errorCode);
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
    }

    @Override
    public void onLoginCancel(boolean isOpenDialog, int startFrom) {

    }

    @Override
    public void onLoginFinish(boolean success, int errorCode, int startFrom, String ticket, LoginSource loginSource) {
        QiaohuAccountInfoModel.getInstance().loadData();
    }

    @Override
    public void onLogoutFinish(boolean success, int errorCode, int startFrom) {

    }

    @Override
    public void onRefreshTokenFinish(boolean isMajor, int loginType, int errorCode) {

    }

    @Override
    public void onNextVideoPlay(ThemePlayer player, VideoInfo videoInfo) {

    }

    @Override
    protected void onPause() {
        this.isResumed = false;
        super.onPause();
        // Listening mode leaves the player untouched. Otherwise the playing state is saved for
        // tryToPlayOnVipChanged before the player pauses.
        if (mPlayer != null && !MediaPlayerProxy.getInstance().isListeningMode()) {
            if (mPlayer.isPlaying()) {
                mIsNeedToResume = true;
            } else {
                mIsNeedToResume = false;
            }
            mPlayer.onPagePause4Detail();
        }
    }

    @Override
    public void onPageRefresh(ThemePlayer player, VideoInfo videoInfo) {

    }

    @Override
    public void onPlayComplete(ThemePlayer player, VideoInfo videoInfo) {
        // While casting, completion is left to the cast side. Otherwise loop mode replays and
        // normal mode plays the next item.
        if (ProjectUtils.isCasting()) {
            return;
        }
        if (mIsLoopMode) {
            loopPlay();
        } else {
            playNext();
        }
    }

    @Override
    public void onPlayerHideDecoratorView() {

    }

    @Override
    public void onPlayerShowDecoratorView() {

    }

    @Override
    public void onQiaohuAccountLoadFinish(int errorCode, GetQiaohuAccountInfoResponse response) {
        // Only a Qiaohu VIP response triggers a recheck. The recheck is posted through the
        // application rather than run inline.
        if (response != null && response.isQiaohuVIP == 1) {
            if (isVip()) {
                LoginManager.getInstance().setLoginStartFrom(-1);
            }
            if (isResumed) {
                QQLiveKidApplication.post(new Runnable() {
                    @Override
                    public void run() {
                        tryToPlayOnVipChanged();
                    }
                });
            } else {
                mIsNeedToPlayVIP = true;
            }
        }
    }

    @Override
    protected void onResume() {
        // The player resume is skipped while a VIP change is pending, so tryToPlayOnVipChanged
        // decides. The playback check runs 200 ms later and tests isResumed again, because the
        // page may have paused in between. In listening mode the current item is focused again.
        this.isResumed = true;
        PlayTimeUtil.init();
        if (mPlayer != null && !mIsNeedToPlayVIP) {
            mPlayer.onPageResume4Detail();
        }

        super.onResume();
        PlayControlBroadCastReceiver.hideXQFloatBtn(this);
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                tryToPlayOnResume();
            }
        }, 200);

        if (MediaPlayerProxy.getInstance().isListeningMode() && DetailDataManager.getInstance().getCurretRequires() != null) {
            onAutoPlay(DetailDataManager.getInstance().getCurretRequires());
        }

    }

    @Override
    public void onScreenPatternChanged(boolean fullscreen) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        PlayTimeUtil.onAppExit();
    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        super.onThemeClick(themeView, actionItem);
        // Player actions need the player. "pause" sets state 2 so a later interruption never
        // resumes a video the user paused.
        if (mPlayer == null)
            return;
        String act = actionItem.getType();
        LogService.i(TAG, "onViewClick " + act);
        switch (act) {
            case "play": {
                onPlayBtnClicked();

                break;
            }
            case "pause": {
                mPlayer.pauseFromUser();
                mIsPlaying = 2;
                break;
            }
            case "selectAction":
                onSelectActionClicked(themeView, actionItem);
                break;
            case "onPlayingMenuClosed":
                doMenuClosedCase();
                break;
            case "onPlayingMenuItemClicked":
                doMenuItemClickedCase(themeView, actionItem);
                break;
            case "onPlayingTimeClicked":
                doTimeClickedCase();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onVipInfoChanged() {
        super.onVipInfoChanged();
    }

    @Override
    public void onVipItemClicked(ViewData data, int position) {
        super.onVipItemClicked(data, position);

        // Stores the clicked item's x-ids for the pay flow, or clears them, along with the
        // position. tryToPlayWithVip or tryToPlayWithoutVip acts on that position after the pay
        // filter closes.
        BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(data);
        if (wrapper != null) {
            AidUtil.getInstance().setXcid(wrapper.getXCid());
            AidUtil.getInstance().setXitemid(wrapper.getXItemId());
        } else {
            AidUtil.getInstance().setXcid(null);
            AidUtil.getInstance().setXitemid(null);
        }
        mVipClickedPosition = position;

        showPayFilter();
    }

    @Override
    public void pausePlayer() {
        // Unlike interruptPlayer, this always ends in state 2, so recoverPlayer will not resume
        // the video.
        try {

            if (mPlayer != null) {
                LogService.i(TAG, "pausePlayer  mPlayer.isPlaying()=" + mPlayer.isPlaying());
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                }

                mIsPlaying = 2;

                LogService.i(TAG, "pausePlayer  isPlaying=" + mIsPlaying);

            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }

    @Override
    public void pausePlayerFromUser() {
        try {
            if (mPlayer != null) {
                mPlayer.pauseFromUser();
                mIsPlaying = 2;
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }

    /**
     * Starts at position and walks forward with wraparound, trying at most count items, and plays
     * the first one isNeedSkip accepts. Example: count 4, position 2, items 2 and 3 paid: it tries
     * 2 and 3, wraps to 0 and plays item 0 if that is free. If nothing qualifies, the player shows
     * the fail state.
     */
    public boolean play(int position) {
        ViewData data = null;
        int count = DetailDataManager.getInstance().getDataListCount();
        for (int i = 0; i < count; i++) {
            ViewData candidate = DetailDataManager.getInstance().getRequires(position);
            if (!isNeedSkip(candidate)) {
                data = candidate;
                break;
            }
            position++;
            if (position >= count) {
                position = 0;
            }
        }
        if (data != null) {
            autoPlayVideo(data);
        } else {
            onPlayFail();
        }
        return data != null;
    }

    @Override
    public boolean playNext() {
        boolean result = false;
        if (mPlayer.isSmallScreen() || !NetworkUtil.isNetworkActive()) {
            result = playNextInSmallScreen();
        } else {
            result = playNextInFullScreen();
        }
        return result;
    }

    public boolean playNextInSmallScreen() {
        ViewData next = getSelection();
        return doPlay(next);
    }

    @Override
    public boolean playPrevious() {
        // Asks the data manager for the previous item up to count times and plays the first one
        // that is not skipped.
        ViewData d = null;
        int count = DetailDataManager.getInstance().getDataListCount();
        for (int i = 0; i < count; i++) {
            ViewData candidate = DetailDataManager.getInstance().getPreviousRequires();
            if (!isNeedSkip(candidate)) {
                d = candidate;
                break;
            }
        }
        if (d != null) {
            autoPlayVideo(d);
        } else {
            onPlayFail();
        }
        return d != null;
    }

    @Override
    public void recoverPlayer() {
        LogService.i(TAG, "recoverPlayer isResumed=" + isResumed);
        // Acts only on a resumed page with a player. The video is resumed only if interruptPlayer
        // paused it, and the state returns to 0 either way.
        if (!isResumed)
            return;
        if (mPlayer == null)
            return;
        LogService.i(TAG, "recoverPlayer isPlaying=" + mIsPlaying);

        if (mIsPlaying == 1) {
            mPlayer.resume();
        }
        mIsPlaying = 0;
    }

    protected void refreshActivity() {
        // Rereads the start record and switches video if the bridge vid differs from the player's.
        // It then reloads the list data.
        initPlayRecord();
        if (mPlayer != null) {
            if (!TextUtils.isEmpty(mDetailBridge.inVid) && !TextUtils.equals(mDetailBridge.inVid, mPlayer.getVid())) {
                playDetailBridge();
                mIsPageRefreshForPlay = false;
            }
            mPlayer.showControllerUI();
        }
        loadData();
    }

    protected void refreshDetailStatus(BaseCacheItemWrapper wrapper) {
        // Only finger-cache wrappers are passed to the player.
        if (mPlayer != null && wrapper instanceof FingerCacheItemWrapper) {
            mPlayer.onItemWrapperChange((FingerCacheItemWrapper) wrapper);
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Marks the coming load as a refresh of the same page.
        mIsPageRefreshingInSamePage = true;
    }

    @Override
    public void resumePlayer() {
        try {
            if (mPlayer != null) {
                LogService.i(TAG, "resumePlayer  isPlaying=" + mIsPlaying);
                mPlayer.resume();
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }


    }

    @Override
    public void rewindPlay(int time) {
        try {
            if (mPlayer != null) {
                // time is in seconds. With position 30000 ms and time 10 the seek goes to 20000
                // ms; no clamping is done here.
                mPlayer.seekTo((int) (mPlayer.getPosition() - 1000L * time));
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
    }

    public void setLoopMode(boolean isLoopMode) {
        mIsLoopMode = isLoopMode;
    }

    public void timeOut() {
        if (mPlayer != null) {
            mPlayer.timeOut();
        }
    }

    /**
     * Makes the item current first, which refreshes its poster and status, then loads it if it has
     * a wrapper.
     */
    private void autoPlayVideo(ViewData viewData) {
        focusVideo(viewData);
        BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(viewData);
        if (wrapper != null) {
            playVideo(wrapper);
        }
    }

    private void changePlayerListenMode(boolean isListenMode) {
        if (mPlayer != null) {
            mPlayer.changeListenMode(isListenMode);
        }
    }

    /**
     * Returns true when the list cannot be used for choosing: it is null, or the user is not VIP
     * while the pay filter is the top activity. quitListenModeAndPlayVideo passes true, so only a
     * null list stops it there.
     */
    private boolean checkDataFormat(boolean isVip, List<ViewData> values) {
        if (values == null) {
            return true;
        }

        boolean b = !isVip && ActivityListManager.getTopActivity() instanceof PayFilterActivity;

        return b;
    }

    /**
     * Runs only when no free item was found. An existing first position is kept; otherwise the
     * first paid item's position is used; otherwise 0. Example: first paid item at 2 and no
     * history match gives 2, and a list with no paid item gives 0.
     */
    private void checkFirstFinishedRequires(ViewData firstRequires, int denotePosition) {
        if (firstRequires == null) {
            if (denotePosition >= 0 && mFirstPlayPosition < 0) {
                mFirstPlayPosition = denotePosition;
            }
            if (mFirstPlayPosition < 0) {
                mFirstPlayPosition = 0;
            }
        }
    }

    private void doMenuClosedCase() {
        if (mPlayer != null) {
            mPlayer.closePlayingMenu();
        }
    }

    private void doMenuItemClickedCase(ThemeView themeView, ActionItem actionItem) {
        if (mPlayer != null) {
            mPlayer.showMenuDialog(actionItem.getTarget(themeView));
        }
    }

    /**
     * Hides the A/B choice if shown and clears both options, so no stale selection remains. Video
     * items autoplay, finger games launch, and anything else fails. The result tells whether an
     * item was given, not whether it played.
     */
    private boolean doPlay(ViewData next) {
        if (mASelection != null) {
            mRequires.updateValue("showSelections", "0");
            PlayerInfo playerInfo = getPlayerInfo();
            if (playerInfo != null) {
                playerInfo.setAbSelectionShow(false);
            }
            refreshView();
        }
        mASelection = null;
        mBSelection = null;
        if (next != null) {
            if (RequiresBuilder.getVideoItemData(next) != null) {
                autoPlayVideo(next);
            } else {
                BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(next);
                if (wrapper != null && wrapper.isGame() && wrapper instanceof FingerCacheItemWrapper) {
                    playGame((FingerCacheItemWrapper) wrapper, next, RequiresBuilder.getPosition(next));
                } else {
                    onPlayFail();
                }

            }
        } else {
            onPlayFail();
        }
        return next != null;
    }

    private void doTimeClickedCase() {
        if (mPlayer != null) {
            mPlayer.showPlayingMenu();
        }
    }

    /**
     * Picks the source code handed to the pay flow: offline first, then casting, then listening.
     * Offline and the default share one value.
     */
    private String getFirstFrom() {
        if (isFromOffline()) {
            return "3000";
        } else if (ProjectUtils.isCasting()) {
            return "3013";
        } else if (MediaPlayerProxy.getInstance().isListeningMode()) {
            return "3009";

        } else {
            return "3000";
        }
    }

    /**
     * Scans the list once from index 0; requirePosition wraps, but the loop stops after size
     * steps. When listening cannot be used, nothing is returned and only mFirstPlayPosition is
     * set: to the history vid's index, or to 0 without a history vid. Otherwise the first free
     * item is returned. Before it is reached, a paid history item sets mFirstPlayPosition and the
     * first paid item is noted. Example: [paid A, paid B = history, free C] returns C with
     * mFirstPlayPosition 1.
     */
    private ViewData getFirstRequiresForPlay(boolean isVip, List<ViewData> values) {
        boolean isInvalidateData = checkDataFormat(isVip, values);
        if (isInvalidateData) {
            return null;
        }
        ViewData firstRequires = null;
        int size = values.size();
        int requirePosition = 0;
        int denotePosition = -1;
        for (int i = 0; i < size; i++) {

            ViewData data = null;
            if (requirePosition >= 0 && requirePosition < values.size()) {
                data = values.get(requirePosition);
            }
            VideoItemData videoItemData = RequiresBuilder.getVideoItemData(data);
            if (MediaPlayerProxy.getInstance().canNotUseListen()) {
                if (TextUtils.isEmpty(mDetailBridge.inHistoryVid)) {
                    mFirstPlayPosition = 0;
                    break;
                } else {
                    if (videoItemData != null && TextUtils.equals(mDetailBridge.inHistoryVid, videoItemData.getVid())) {
                        mFirstPlayPosition = requirePosition;
                        break;
                    }
                }
            } else {
                if (videoItemData != null && !PayManager.isNeedShowPayDialog(videoItemData)) {
                    firstRequires = data;
                    break;
                } else if (videoItemData != null && TextUtils.equals(mDetailBridge.inHistoryVid, videoItemData.getVid())) {
                    mFirstPlayPosition = requirePosition;
                } else if (denotePosition == -1 && PayManager.isNeedShowPayDialog(videoItemData)) {
                    denotePosition = requirePosition;
                }
            }

            requirePosition++;
            if (requirePosition >= size) {
                requirePosition = 0;
            }
        }

        checkFirstFinishedRequires(firstRequires, denotePosition);
        return firstRequires;
    }

    /**
     * Pulls the next item from the data manager up to count times and returns the first one that
     * is not skipped, or null.
     */
    private ViewData getSelection() {
        ViewData next = null;
        int count = DetailDataManager.getInstance().getDataListCount();
        for (int i = 0; i < count; i++) {
            ViewData candidate = DetailDataManager.getInstance().getNextRequires();
            if (!isNeedSkip(candidate)) {
                next = candidate;
                break;
            }
        }
        return next;
    }

    private boolean initRecordWithCast() {

        // While casting the same cid, the page starts from the cast video so it matches the cast.
        if (ProjectUtils.isCasting()) {
            VideoItemData videoItemData = DlnaController.getInstance().getCurrentVideoItemData();
            // 投屏时，若播放详情，要能同步投屏播放
            if (videoItemData != null && TextUtils.equals(videoItemData.cid, mDetailBridge.inCid)) {
                mDetailBridge.inVid = videoItemData.vid;
                mDetailBridge.inHistoryVid = videoItemData.vid;
                return true;
            }
        }

        return false;

    }

    private void initRecordWithHistory() {

        WatchRecordModel model = WatchRecordModel.getInstance();
        // Looks up the record by lid, cid and requested vid. If the record's vid is a paid video
        // currently controlled over DLNA, the player quits DLNA first. The record time times 1000
        // becomes skipStart only when no vid was requested or it is the same vid; for example, 90
        // gives 90000. inHistoryVid always follows the record.
        mHistoryWatchRecord = model.getWatchRecord(mDetailBridge.inLid, mDetailBridge.inCid, mDetailBridge.inVid, "");

        if (mHistoryWatchRecord != null) {
            if (isNeedQuitDLNA()) {
                if (mPlayer != null) {
                    mPlayer.quitDLNA();
                }
            }
            DetailDataManager.getInstance().setQiaohuVIP(mHistoryWatchRecord.isQiaohuVIP);
            if (TextUtils.isEmpty(mDetailBridge.inVid) || TextUtils.equals(mDetailBridge.inVid, mHistoryWatchRecord.vid)) {
                mDetailBridge.inVid = mHistoryWatchRecord.vid;
                mDetailBridge.skipStart = mHistoryWatchRecord.getStrTime() * 1000;
                mDetailBridge.payState = mHistoryWatchRecord.payState;
            }
            mDetailBridge.inHistoryVid = mHistoryWatchRecord.vid;
        }

    }

    private boolean initRecordeWithSameCid() {

        // When the listening proxy already plays this cid, the page starts from the proxy's vid
        // and offset.
        if (MediaPlayerProxy.getInstance().isSameCid(mDetailBridge.inCid)) {

            String vid = MediaPlayerProxy.getInstance().getCurrentVid();
            if (!TextUtils.isEmpty(vid)) {
                mDetailBridge.skipStart = MediaPlayerProxy.getInstance().getSkipStart();
                mDetailBridge.inVid = vid;
                mDetailBridge.inHistoryVid = vid;
                return true;
            }
        }

        return false;

    }

    /**
     * Volume changes reach the player only while the app is in the foreground.
     */
    private void initVolumeChangeObserver() {
        mVolumeChangeObserver = new VolumeChangeObserver(this);
        mVolumeChangeObserver.setVolumeChangeListener(new VolumeChangeObserver.VolumeChangeListener() {
            @Override
            public void onVolumeChanged() {
                if (AppSwitchObserver.isAppOnForeground(QQLiveKidApplication.getAppContext())) {
                    if (mPlayer != null) {
                        mPlayer.seekPhysicsVolumeKey(true);
                    }
                }
            }
        });
        mVolumeChangeObserver.registerReceiver();
    }

    private boolean isListenExpire() {
        // Expiry needs all three together: listening mode, listening time out of control, and the
        // need-to-show flag.
        boolean b = MediaPlayerProxy.getInstance().isListeningMode() && ListenTimeUtil.getInstance().isOutOfControl() && ListenTimeUtil.getInstance().isNeedShowExpire();
        return b;
    }

    private boolean isNeedQuitDLNA() {
        // Needs mHistoryWatchRecord to be non-null, which its only caller checks first.
        boolean b = TextUtils.equals(mHistoryWatchRecord.vid, ControlModel.getInstance().getVid()) && PayManager.isNeedShowPayDialog(ControlModel.getInstance().getVideoItemData());
        return b;
    }

    /**
     * Skips null items, finger-cache games and items that need the pay dialog. Everything else is
     * playable, including items without video data.
     */
    public static boolean isNeedSkip(ViewData viewData) {
        if (viewData == null) {
            return true;
        }
        boolean result = true;
        VideoItemData itemData = RequiresBuilder.getVideoItemData(viewData);
        BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(viewData);
        if (wrapper != null && wrapper.isGame() && wrapper instanceof FingerCacheItemWrapper) {
            result = true;
        } else {
            if (itemData != null && PayManager.getInstance().isNeedShowPayDialog(itemData)) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    private boolean isVip() {
        //1.登录用户是vip且当前不是巧虎vip内容 2.当前是巧虎vip内容且巧虎账号是vip
        boolean b = (LoginManager.getInstance().isVip() && !DetailDataManager.getInstance().isQiaohuVip()) || (DetailDataManager.getInstance().isQiaohuVip() && QiaohuAccountInfoModel.getInstance().mIsQiaohuVIP == 1);
        return b;
    }

    /**
     * Uses the VIP-clicked position, or else the first play position, and reports whether that
     * item is a game. That answer selects the game variant of the pay filter.
     */
    private boolean isVipFromGame() {
        boolean result = false;
        int denotePosition = mVipClickedPosition;
        if (denotePosition < 0) {
            denotePosition = mFirstPlayPosition;
            if (denotePosition < 0) {
                denotePosition = -1;
            }
        }
        if (denotePosition >= 0) {
            ViewData viewData = DetailDataManager.getInstance().getRequires(denotePosition);
            BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(viewData);
            if (wrapper != null && wrapper.isGame()) {
                result = true;
            }
        }
        return result;
    }

    private boolean loopPlay() {
        ViewData viewData = DetailDataManager.getInstance().getCurretRequires();
        // autoPlayVideo clears loop mode inside playVideo, so loop mode is set again afterwards to
        // keep looping.
        if (viewData != null) {
            autoPlayVideo(viewData);
            mIsLoopMode = true;
        } else {
            onPlayFail();
        }
        return viewData != null;
    }

    private void onAutoPlayByVid(String vid) {
        // The item is found by vid. A paid item opens the pay filter as if clicked, and flags that
        // the first playable video should be taken after the filter closes. A free item is made
        // current, and onAutoPlay updates its poster and status. When casting, the item is also
        // sent to DLNA with the bridge offset.
        ViewData viewData = DetailDataManager.getInstance().setCurrentRequiresByVid(vid);
        BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(viewData);
        if (wrapper != null && PayManager.isNeedShowPayDialog(wrapper.getPayStatus())) {
            AidUtil.getInstance().setFirstFrom(getFirstFrom());
            onVipItemClicked(viewData, RequiresBuilder.getPosition(viewData));
            mIsNeedToPlayVIP = true;
            mNeedToFindFirstPlayableVideo = true;
        } else {
            DetailDataManager.getInstance().setCurrentRequires(viewData);

            onAutoPlay(viewData);
        }
        if (viewData != null && ProjectUtils.isCasting()) {
            DlnaController.getInstance().playVideo(viewData, mDetailBridge.skipStart);
        }

    }

    private void onCreatePlay() {

        // Offline pages choose their item only after the list loads. When listening cannot be
        // used, the player is only given the first video info; otherwise a requested vid is played
        // at once.
        if (mDetailBridge.isFromOffline()) {
            return;
        }

        if (MediaPlayerProxy.getInstance().canNotUseListen()) {
            VideoInfo videoInfo = DetailPlayerController.createFirstVideoInfo(mDetailBridge);
            mPlayer.setCurrentVideoInfo(videoInfo);
            return;
        }

        if (!TextUtils.isEmpty(mDetailBridge.inVid)) {
            playDetailBridge();
        }
    }

    private void onFinishWithData(boolean isRequires, List<ViewData> datas) {
        ViewData firstRequires = getFirstRequiresForPlay(isRequires, datas);
        if (firstRequires != null) {
            // Nothing autoplays while the pay filter is up. If the first free item is already in
            // the player, it is focused through onAutoPlayByVid instead of being loaded again.
            if (!mIsShowPayFilter) {
                if (!TextUtils.isEmpty(mPlayer.getVid()) && TextUtils.equals(RequiresBuilder.getVid(firstRequires), mPlayer.getVid())) {
                    onAutoPlayByVid(mPlayer.getVid());
                } else {
                    autoPlayVideo(firstRequires);
                }
            }
        } else {
            onFinishWithoutRequires(datas);
        }
    }

    private void onFinishWithListenExpire(List<ViewData> datas) {
        // Finds the history vid's index, which stays 0 when there is no history vid or it is not
        // in the list. The player then switches to listen mode, the expiry is marked, and that
        // item is treated as clicked. datas is non-empty here because onDataLoadFinish filters out
        // empty lists.
        int p = 0;
        for (int i = 0; i < datas.size(); i++) {
            ViewData data = datas.get(i);
            VideoItemData itemData = RequiresBuilder.getVideoItemData(data);
            if (TextUtils.isEmpty(mDetailBridge.inHistoryVid)) {
                break;
            }
            if (itemData != null && TextUtils.equals(mDetailBridge.inHistoryVid, itemData.getVid())) {
                p = i;
                break;
            }
        }

        changePlayerListenMode(true);
        onListenExpire();
        onListenExpireItemClicked(datas.get(p), p);

    }

    private void onFinishWithSetFirst(List<ViewData> datas) {

        // Sets the source and x-ids from mFirstPlayPosition when that position is inside the list,
        // then opens the pay filter.
        AidUtil.getInstance().setFirstFrom(getFirstFrom());
        if (!Utils.isEmpty(datas) && mFirstPlayPosition >= 0 && datas.size() > mFirstPlayPosition) {
            ViewData viewData = datas.get(mFirstPlayPosition);
            BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(viewData);
            if (wrapper != null) {
                AidUtil.getInstance().setXcid(wrapper.getXCid());
                AidUtil.getInstance().setXitemid(wrapper.getXItemId());
            } else {
                AidUtil.getInstance().setXcid(null);
                AidUtil.getInstance().setXitemid(null);
            }
        }
        showPayFilter();
    }

    private void onFinishWithoutData() {
        // Runs only once the player holds video info. In listening mode a paid wanted vid opens
        // the pay filter and pauses playback; otherwise the player's own vid is located in the
        // list.
        if (mPlayer.getVideoInfo() != null) {
            if (MediaPlayerProxy.getInstance().isListeningMode()) {
                ViewData viewData = DetailDataManager.getInstance().getRequiresByVid(mDetailBridge.inVid);
                if (viewData != null && PayManager.isNeedShowPayDialog(RequiresBuilder.getVideoItemData(viewData))) {
                    AidUtil.getInstance().setFirstFrom(getFirstFrom());
                    onVipItemClicked(viewData, RequiresBuilder.getPosition(viewData));
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                    mNeedToFindFirstPlayableVideo = true;
                    return;
                }
            }
            onAutoPlayByVid(mPlayer.getVideoInfo().getVid());

        }
    }

    private void onFinishWithoutOfflineRequires(List<ViewData> datas, ViewData data) {
        // Acts only for a null item. Qiaohu pages show the pay filter, and all-VIP downloads treat
        // item 0 as clicked. Otherwise the player shows the download-not-completed state and
        // reports it.
        if (data == null) {
            if (mIsQiaohu) {
                showPayFilter();
            } else if (mDownloadAllVip) {
                AidUtil.getInstance().setFirstFrom("3000");
                onVipItemClicked(datas.get(0), 0);
            } else {
                mPlayer.changePlayerStatus("download-nocompleted");
                PlayerReport.reportUiDisplayDetailPlayerDownloadNocompleted(this);
            }
        }
    }

    private void onFinishWithoutRequires(List<ViewData> datas) {
        if (TextUtils.equals(mDetailBridge.enterFrom, "enter_from_center")) {
            //从个人中心进来，当前专辑没有可播放视频了，直接关闭当前页面
            if (mFirstPlayPosition < 0) {
                finish();
                return;
            } else {

                // With a first position, this entry opens the pay filter here. The last branch
                // excludes this entry so the filter does not open twice, but listen expiry is
                // still checked afterwards.
                onFinishWithSetFirst(datas);
            }

        }
        if (isListenExpire()) {
            onFinishWithListenExpire(datas);
        } else if (!TextUtils.equals(mDetailBridge.enterFrom, "enter_from_center")) {
            onFinishWithSetFirst(datas);
        }
    }

    private void onHasVipClickPosition() {
        // Runs when the pay filter closed without VIP after an item click, and a close by command
        // forgets the click. Then, in order: the A choice plays, or a listen-expire item plays
        // after leaving listen mode, or the first playable video is sought, or an offline all-VIP
        // page closes.
        if (PayFilterActivity.exitActivityFromCloseCMD) {
            mVipClickedPosition = -1;
        }
        if (mASelection != null) {
            doPlay(mASelection);
        } else if (mListenExpireClickedPosition >= 0) {
            quitListenModeAndPlayVideo(mListenExpireClickedPosition);
            mListenExpireClickedPosition = -1;
        } else if (mNeedToFindFirstPlayableVideo) {
            mNeedToFindFirstPlayableVideo = false;
            quitListenModeAndPlayVideo(-1);
        } else if (isFromOffline() && mDownloadAllVip && PayFilterActivity.exitActivityFromCloseCMD) {
            finish();
        }
    }

    private void onListenExpirePosition() {
        // Without VIP, a free listen-expire item plays in video mode. A paid one reopens the pay
        // filter for it and keeps the position.
        ViewData viewData = DetailDataManager.getInstance().getRequires(mListenExpireClickedPosition);
        if (!PayManager.isNeedShowPayDialog(RequiresBuilder.getVideoItemData(viewData))) {
            play(mListenExpireClickedPosition);
            changeListenMode(false);
            mListenExpireClickedPosition = -1;
        } else {
            AidUtil.getInstance().setFirstFrom("3009");
            onVipItemClicked(viewData, mListenExpireClickedPosition);
        }
    }

    private void onPlayBtnClicked() {
        // When listening time is out, the pay filter opens, and a paused player is remembered so
        // it can start after the VIP check. Otherwise play only acts on a paused player, or in any
        // state while casting.
        if (MediaPlayerProxy.getInstance().isListeningMode() && ListenTimeUtil.getInstance().isOutOfControl()) {
            if (mPlayer.isPaused()) {
                mPlayWhenListenExpired = true;
            }
            AidUtil.getInstance().setFirstFrom("3009");
            showPayFilter();
        } else {
            if (mPlayer.isPaused() || ProjectUtils.isCasting()) {
                mPlayer.playOnClick();
            }
        }
    }

    private void onPlayFail() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.changePlayerStatus("fail");
        }
    }

    private void onPositionClickByVip() {
        // A pending B choice wins. Otherwise a finger game launches, or play starts at the
        // position and skips ahead past unplayable items. The click is cleared in every case.
        ViewData data = DetailDataManager.getInstance().getRequires(mVipClickedPosition);
        BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(data);
        if (mBSelection != null) {
            doPlay(mBSelection);
        } else if (wrapper != null && wrapper.isGame() && wrapper instanceof FingerCacheItemWrapper) {
            playGame((FingerCacheItemWrapper) wrapper, data, mVipClickedPosition);

        } else {
            play(mVipClickedPosition);
        }
        mVipClickedPosition = -1;
    }

    private void onSelectActionClicked(ThemeView themeView, ActionItem actionItem) {
        // The target is JSON, and its "option" value picks the choice. optString gives "" for a
        // missing key, so only a null target or bad JSON defaults to "1". "1" plays A. Any other
        // value plays B, opening the pay filter first if B needs payment.
        String tar = actionItem.getTarget(themeView);
        String id = null;
        try {
            if (tar != null) {
                JSONObject obj = new JSONObject(tar);
                id = obj.optString("option");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (id == null) {
            id = "1";
        }
        if (TextUtils.equals(id, "1")) {
            doPlay(mASelection);
        } else {
            BaseCacheItemWrapper bWrapper = RequiresBuilder.getItemWrapper(mBSelection);
            if (bWrapper != null) {
                if (PayManager.isNeedShowPayDialog(bWrapper.getPayStatus())) {
                    AidUtil.getInstance().setFirstFrom("3001");

                    onVipItemClicked(mBSelection, RequiresBuilder.getPosition(mBSelection));
                } else {
                    doPlay(mBSelection);
                }
            }
        }
    }

    private void playDetailBridge() {
        // Loads the bridge's first video straight away, then locates it in the list.
        // mIsPlayingByVid makes the next list load follow this vid.
        VideoInfo videoInfo = DetailPlayerController.createFirstVideoInfo(mDetailBridge);
        mPlayer.loadVideo(videoInfo);
        mIsLoopMode = false;
        mIsPlayingByVid = true;
        onAutoPlayByVid(mDetailBridge.inVid);
        mPlayer.checkABInterAction();
    }

    private void playGame(FingerCacheItemWrapper wrapper, ViewData viewData, int position) {
        LaunchGameUtils.show(wrapper, "FROM_VIDEO_DETAIL");
        // Records the game click too, so play continues after the game on return.
        onGameClicked(viewData, position);
    }
    private boolean playNextInFullScreen() {
        boolean result = false;
        // Without a wrapper for either option, this falls back to playing directly. Otherwise both
        // options are written to the theme data and the choice is marked shown. Nothing plays
        // until the user picks or presses back, and true is returned only in that case.
        ViewData next = DetailDataManager.getInstance().getNextRequires();
        BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(next);
        if (wrapper == null)
            return playNextInSmallScreen();
        mASelection = getSelection();
        mBSelection = next;

        BaseCacheItemWrapper itemWrapper = RequiresBuilder.getItemWrapper(mASelection);
        if (itemWrapper != null) {

            result = true;
            updateRequiresWithWrapper(itemWrapper);
            updateRequires(wrapper);
            refreshView();
            PlayerInfo playerInfo = getPlayerInfo();
            if (playerInfo != null) {
                playerInfo.setAbSelectionShow(true);
            }
        } else {

            return playNextInSmallScreen();
        }
        return result;
    }

    private void playVideo(BaseCacheItemWrapper wrapper) {
        if (mPlayer == null)
            return;

        VideoItemData itemData = wrapper.getVideoItemData();
        // Stops for items without video data or a destroyed page. skipStart is used once and only
        // for the bridge's vid, then reset so later plays of that vid start at 0; for example,
        // skipStart 90000 gives firstTime 90000 on the first play only. Online, Qiaohu VIP comes
        // from the page or the item; offline, it comes from the download record.
        if (itemData == null || mDetailBridge == null || isDestroyed()) {
            return;
        }
        mIsLoopMode = false;
        long firstTime = 0;
        if (mDetailBridge.skipStart > 0 && TextUtils.equals(mDetailBridge.inVid, itemData.getVid())) {
            firstTime = mDetailBridge.skipStart;
            mDetailBridge.skipStart = 0;
        }
        boolean isQiaohuVIP;
        if (!mDetailBridge.isOffLine) {
            isQiaohuVIP = DetailDataManager.getInstance().isQiaohuVip() || itemData.isQiaohuVIP;
        } else {

            isQiaohuVIP = wrapper.getDownloadRichRecord() != null && wrapper.getDownloadRichRecord().isQiaohuVIP;
        }
        VideoInfo videoInfo = VideoInfoBuilder.makeVideoInfo(mDetailBridge.actionUrl, itemData, wrapper.getCid(), true, firstTime, DetailBridge.getInitWantedDefinition(), isQiaohuVIP);
        // The poster is attached before loadVideo, so the loaded info already carries it.
        refreshWatchRecord(videoInfo, itemData);

        mPlayer.loadVideo(videoInfo);
        refreshDetailStatus(wrapper);
    }

    private void quitListenModeAndPlayVideo(int listenExpiredClickedPosition) {

        // Leaves listening mode only if listening time ran out. The clicked position plays if it
        // is free; otherwise the first free item of the whole list plays. If there is none, the
        // page closes.
        if (MediaPlayerProxy.getInstance().isListeningMode() && ListenTimeUtil.getInstance().isOutOfControl()) {
            changeListenMode(false);
        }
        ViewData playData = null;
        if (listenExpiredClickedPosition >= 0) {
            ViewData viewData = DetailDataManager.getInstance().getRequires(listenExpiredClickedPosition);
            if (!PayManager.isNeedShowPayDialog(RequiresBuilder.getVideoItemData(viewData))) {
                playData = viewData;
            }
        }
        if (playData == null) {
            playData = getFirstRequiresForPlay(true, DetailDataManager.getInstance().getDataList());
        }
        if (playData == null) {
            finish();
        } else {
            autoPlayVideo(playData);
        }
    }

    public static void refreshWatchRecord(VideoInfo videoInfo, VideoItemData itemData) {
        // Edits the item's poster in place: the third line becomes the cover mask URL, an empty
        // second line takes the item poster's first line, and the first line becomes the page
        // title. A null poster is still set on the video info.
        if (videoInfo == null || itemData == null)
            return;
        Poster poster = itemData.getWatchRecordPoster();
        if (poster != null) {
            poster.thirdLine = DetailDataManager.getInstance().getCoverMaskUrl();
            if (itemData.poster != null && TextUtils.isEmpty(poster.secondLine)) {
                poster.secondLine = itemData.poster.firstLine;
            }
            poster.firstLine = DetailDataManager.getInstance().getPageTitle();
        }
        videoInfo.setWatchRecordPoster(poster);
    }

    private void showPayFilter() {
        // Opening the filter sets mIsShowPayFilter. The variant is chosen in this order: all-VIP
        // download, game, Qiaohu page or content, clicked item, default.
        mIsShowPayFilter = true;
        if (mDownloadAllVip) {
            PayFilterActivity.show(this, 11);
        } else if (isVipFromGame()) {
            PayFilterActivity.show(this, 4);
        } else {
            if (mIsQiaohu || DetailDataManager.getInstance().isQiaohuVip()) {
                PayFilterActivity.show(this, 8);
            } else {
                if (mVipClickedPosition >= 0) {
                    showPayFilterByVipClicked();
                } else {
                    PayFilterActivity.show(this, 1);
                }
            }
        }
    }

    private void showPayFilterByVipClicked() {
        // The Qiaohu variant is used only if the clicked item's download record is Qiaohu VIP.
        ViewData viewData = DetailDataManager.getInstance().getRequires(mVipClickedPosition);
        BaseCacheItemWrapper wrapper = RequiresBuilder.getItemWrapper(viewData);

        if (wrapper != null && wrapper.getDownloadRichRecord() != null && wrapper.getDownloadRichRecord().isQiaohuVIP) {
            PayFilterActivity.show(this, 8);
        } else {
            PayFilterActivity.show(this, 1);
        }
    }

    private void tryToPlayOnResume() {
        // Needs list data and a resumed page. After a game, the item following it is played.
        // Otherwise the VIP state is rechecked when the user is logged out or a change is pending.
        if (DetailDataManager.getInstance().getDataList() == null) {
            return;
        } else if (!isResumed) {
            return;
        } else if (mGameClickedPosition >= 0) {
            play(mGameClickedPosition + 1);
            mGameClickedPosition = -1;
        } else {
            // vip状态发生了变化或者返回
            if (!LoginManager.getInstance().isLogined() || mIsNeedToPlayVIP) {
                mIsNeedToPlayVIP = false;
                tryToPlayOnVipChanged();
            }
        }

    }

    private void tryToPlayOnVipChanged() {
        // Acts only when the pay filter was closed by command or the VIP state changed since the
        // last check. Otherwise it only resumes a page that was playing when paused. This VIP test
        // counts login VIP even on Qiaohu content, unlike isVip. The close flag is reset after
        // handling.
        if ((PayFilterActivity.exitActivityFromCloseCMD || mLastVip != isVip()) && !isDestroyed()) {
            mLastVip = isVip();
            mIsShowPayFilter = false;
            if (LoginManager.getInstance().isVip() || (DetailDataManager.getInstance().isQiaohuVip() && QiaohuAccountInfoModel.getInstance().mIsQiaohuVIP == 1)) {
                tryToPlayWithVip();
            } else {
                tryToPlayWithoutVip();
            }
            PayFilterActivity.exitActivityFromCloseCMD = false;
        } else {
            if (!isDestroyed()) {
                if (mIsNeedToResume && mPlayer != null) {
                    mPlayer.onPageResume4Detail();
                }
            }
        }
    }

    private void tryToPlayWithVip() {

        // Priority order: clicked VIP item, first play position, listen-expire item, pending play
        // after expiry, page resume. Then the base VIP update runs, and listen mode is restored on
        // the player if listening had expired.
        if (mVipClickedPosition >= 0) {
            onPositionClickByVip();
        } else if (mFirstPlayPosition >= 0) {
            play(mFirstPlayPosition);
            mFirstPlayPosition = -1;
        } else if (mListenExpireClickedPosition >= 0) {
            play(mListenExpireClickedPosition);
            mListenExpireClickedPosition = -1;
        } else if (mPlayWhenListenExpired) {
            if (mPlayer != null && mPlayer.isPaused()) {
                mPlayer.playOnClick();
            }
        } else if (mIsNeedToResume) {
            if (mPlayer != null) {
                mPlayer.onPageResume4Detail();
            }
        }

        onVipInfoChanged();

        if (mListenExpired && MediaPlayerProxy.getInstance().isListeningMode()) {
            changePlayerListenMode(true);
        }
    }

    private void tryToPlayWithoutVip() {
        // Priority order: clicked item handling, listen-expire item, first free video, and a
        // pending play after expiry, which also leaves listening mode.
        if (mVipClickedPosition >= 0) {
            onHasVipClickPosition();
        } else if (mListenExpireClickedPosition >= 0) {
            onListenExpirePosition();
        } else if (mFirstPlayPosition >= 0) {
            quitListenModeAndPlayVideo(-1);
            mFirstPlayPosition = -1;
        } else if (mPlayWhenListenExpired) {
            if (mPlayer != null && mPlayer.isPaused()) {
                mPlayer.playOnClick();
            }
            changeListenMode(false);
        }
    }

    private void updateRequires(BaseCacheItemWrapper wrapper) {
        // Fills the B option keys and turns the choice display on; doPlay turns it off again.
        mRequires.updateValue("next2_cell.ModDataItem.dataValueMap.title", wrapper.getFirstLine());
        mRequires.updateValue("next2_cell.ModDataItem.dataValueMap.cover_hor_img", wrapper.getCoverHorImage());
        mRequires.updateValue("next2_cell.ModDataItem.dataValueMap.pay_status", String.valueOf(wrapper.getPayStatus()));
        mRequires.updateValue("next2_cell.ModDataItem.dataValueMap.xitem_type", String.valueOf(wrapper.getXitem_type()));
        mRequires.updateValue("next2_cell.ModDataItem.dataValueMap.task_number", String.valueOf(DetailDataManager.getInstance().getTaskNumber(wrapper)));
        mRequires.updateValue("next2_cell.ModDataItem.dataValueMap.task_finished_number", String.valueOf(DetailDataManager.getInstance().getFinishedNumber(wrapper)));
        mRequires.updateValue("next2_cell.ModDataItem.dataValueMap.task_unfinished_number", String.valueOf(DetailDataManager.getInstance().getUnFinishedNumber(wrapper)));
        mRequires.updateValue("next2_cell.ModDataItem.dataValueMap.study_mode", "" + DetailDataManager.getInstance().getStudyMode());
        mRequires.updateValue("showSelections", "1");
    }

    private void updateRequiresWithWrapper(BaseCacheItemWrapper wrapper) {
        // Fills the A option keys. The display switch is set by updateRequires, which
        // playNextInFullScreen calls right after this.
        mRequires.updateValue("next_cell.ModDataItem.dataValueMap.title", wrapper.getFirstLine());
        mRequires.updateValue("next_cell.ModDataItem.dataValueMap.cover_hor_img", wrapper.getCoverHorImage());
        mRequires.updateValue("next_cell.ModDataItem.dataValueMap.pay_status", String.valueOf(wrapper.getPayStatus()));
        mRequires.updateValue("next_cell.ModDataItem.dataValueMap.xitem_type", String.valueOf(wrapper.getXitem_type()));
        mRequires.updateValue("next_cell.ModDataItem.dataValueMap.task_number", String.valueOf(DetailDataManager.getInstance().getTaskNumber(wrapper)));
        mRequires.updateValue("next_cell.ModDataItem.dataValueMap.task_finished_number", String.valueOf(DetailDataManager.getInstance().getFinishedNumber(wrapper)));
        mRequires.updateValue("next_cell.ModDataItem.dataValueMap.task_unfinished_number", String.valueOf(DetailDataManager.getInstance().getUnFinishedNumber(wrapper)));
        mRequires.updateValue("next_cell.ModDataItem.dataValueMap.study_mode", String.valueOf(DetailDataManager.getInstance().getStudyMode()));

    }

    public void changeListenMode(boolean isListenMode) {
        // The player is told before the proxy's mode changes. Leaving listening after an expiry
        // pause resumes the proxy only when the current item is free, and clears the pause flag
        // either way.
        if (mPlayer != null) {
            mPlayer.onListenModeChange();
        }
        MediaPlayerProxy.getInstance().setListeningMode(isListenMode);
        changePlayerListenMode(isListenMode);
        if (mPauseFromListenExpire && !isListenMode) {
            if (!PayManager.isNeedShowPayDialog(DetailDataManager.getInstance().getCurrentVideoItemData())) {
                MediaPlayerProxy.getInstance().resumePlayer();
            }

            mPauseFromListenExpire = false;
        }

    }

    @Override
    public void fastForward(int time) {
        try {
            if (mPlayer != null) {
                // time is in seconds. Position 30000 ms with time 10 seeks to 40000 ms; no
                // clamping is done here.
                mPlayer.seekTo((int) (mPlayer.getPosition() + 1000L * time));
            }
        } catch (Exception e) {
            LogService.e(TAG, e);
        }

    }

    public void focusVideo(ViewData data) {
        // Makes the item current in the data manager. This class's onAutoPlay then only refreshes
        // the poster and status.
        DetailDataManager.getInstance().setCurrentRequires(data);
        onAutoPlay(data);
    }

    public WatchRecord getHistoryWatchRecord() {
        return mHistoryWatchRecord;
    }

    public PlayerInfo getPlayerInfo() {
        return mPlayer != null ? mPlayer.getPlayerInfo() : null;
    }

    @Override
    public PlayControlBroadCastReceiver getReceiver() {
        return mPlayControlBroadCastReceiver;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is reported to the collector before dispatch and again afterwards, with the
        // consumed result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean isConsume = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, isConsume, false);
        return isConsume;
    }

}
