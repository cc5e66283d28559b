/*
 * Runs the detail screen that steps through a list of items: ordinary videos play through a
 * Player, finger games start inside that same Player, and JS games are handed to JsGameActivity.
 * onCreate parses the launch intent into mDetailBridge and registers the network and headset
 * receivers. init then builds the views, the Player and, when native Cocos support loaded, the
 * Cocos message bridge. Taps in the list and calls from the game side all funnel into
 * onChangeWrapper, which stops what was running, records the new item in mLastVideoItemData and
 * picks the matching start path. Completion and back presses advance through playNext or skipGame.
 * Static fields expose the live instance and its AudioManager until release clears them; finish
 * and onDestroy both reach release, but its work runs once.
 */
package com.tencent.qqlivekid.videodetail;

import com.tencent.qqlivekid.utils.AppUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.base.log.ReportHelper;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.watchrecord.WatchRecordManager;
import com.tencent.qqlivekid.event.EventCenter;
import com.tencent.qqlivekid.event.EventListener;
import com.tencent.qqlivekid.finger.FingerDetailsVerticalVideoListView;
import com.tencent.qqlivekid.finger.BackgroundMusicManager;
import com.tencent.qqlivekid.finger.VideoListShowController;
import com.tencent.qqlivekid.finger.FingerLuaMessageHelper;
import com.tencent.qqlivekid.finger.ChangeCallback;
import com.tencent.qqlivekid.finger.ChangeSource;
import com.tencent.qqlivekid.finger.sound.RecordManager;
import com.tencent.qqlivekid.finger.work.WorksManager;
import com.tencent.qqlivekid.jsgame.activity.JsGameActivity;
import com.tencent.qqlivekid.login.LoginCallback;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginStateListener;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.model.onamodel.ONAVideoDetailModel;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheChoiceConfig;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.player.DefinitionInfo;
import com.tencent.qqlivekid.player.Player;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.PlayerVideoInfoFactory;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.services.BackgroundMusicService;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.PageStateUtils;
import com.tencent.qqlivekid.utils.ScreenUtils;
import com.tencent.qqlivekid.utils.StringUtils;
import com.tencent.qqlivekid.videodetail.view.VideoDetailTitleBar;
import com.tencent.qqlivekid.view.CommonTipsView;
import com.tencent.qqlivekid.view.KidRelativeLayout;
import com.tencent.qqlivekid.view.toast.ToastHelper;

import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lua.Cocos2dxEventHub;
import org.cocos2dx.lua.KEDetailVideoPlayInterface;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;

public class FingerVideoDetailActivity extends  BaseDetailActivity implements ChangeCallback, LoginStateListener, BaseModel.IModelListener {
    static final String TAG = FingerVideoDetailActivity.class.getSimpleName();
    /**
     * Shared event hub; init registers mDetailEventListener with it and release unregisters this
     * activity.
     */
    protected final EventCenter mEventFactory = EventCenter.getInstance();
    /**
     * Set in onCreate before the intent is validated and cleared in release, so getInstance,
     * getContext and errorReport see null once the page has been released.
     */
    private static FingerVideoDetailActivity s_instance;
    /**
     * Obtained from the application context in onCreate after init has run, and nulled in release;
     * the static volume helpers do nothing while it is null.
     */
    public static AudioManager myAudio;

    private boolean isNoFinger;
    public int[] mGLContextAttrs = null;
    /**
     * Copied from the bridge in onCreate and on every onResume, and reset to false in release.
     */
    public static boolean isOffline = false;
    /**
     * Decided once by the static initializer; init runs initCocos2dx only while this stays true.
     */
    private static boolean supportCocos = true;
    /**
     * Read by the static initializer at class load, so changing it later does not alter
     * supportCocos; lifecycle methods also read it directly to decide whether to drive
     * Cocos2dxHelper.
     */
    public static boolean USE_JS = true;

    static {
        // With USE_JS true the native library is never loaded and supportCocos is forced false.
        // With it false, any Throwable from loadLibrary, such as a missing-library error, also
        // leaves supportCocos false instead of failing class loading.
        try {
            if (!USE_JS) {
                System.loadLibrary("cocos2djs");
            } else {
                supportCocos = false;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            supportCocos = false;
        }
    }

    /**
     * Id of what is playing: the bridge vid after init, onNewIntent or a refresh, and the item's
     * xItemId once a finger game starts.
     */
    private String mCurPlayVid = null;
    //detail headerview（topview）
    private View mTopHolder;
    private VideoDetailTitleBar mTitleBar;
    private CommonTipsView mCommonTipsView;
    private View soundseek_wrapper;
    private View bottom_panel;
    private View rootLayout;
    private View detail_download_img;
    private View mGameView;

    private NetworkBroadcastReceiver mNetworkBroadCastReceiver;
    private BroadcastReceiver mHeadsetReceiver;
    private FingerLuaMessageHelper fingerAppLuaMessageHelper;

    public boolean isNoFinger() {
        return isNoFinger;
    }

    /**
     * Set by refreshActivity. onLoadFinish clears it on a first-page detail-model load, and a set
     * flag lets that clearing happen even in offline mode.
     */
    private boolean isRefreshFromCoverList = false;
    public static Context getContext() {
        return s_instance;
    }

    public static FingerVideoDetailActivity getInstance() { return s_instance;}


    /**
     * Returns true when external storage is in any state other than mounted, for example removed
     * or shared, and false when it is mounted.
     */
    public static boolean checkExternalPath() {
        return !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getExternalPath() {
        return  "";
    }


    public static void showVideo() {
        Log.e(TAG, "showVideo...");
    }

    public static void keepWakeup(final String device) {}

    public static void cancelWakeup(final String device) {}

    public static void createVideoView() {
        Log.w(TAG, "createVideo");
    }

    public static void removeVideoView() {
        Log.w(TAG, "remvoeVideoVidew");
    }

    public static void removeVideo() {
        Log.w(TAG, "removeVideo...");
    }

    /**
     * Collects a game error into Properties and reports it under game_error. Properties is a
     * Hashtable, which rejects null values, so the optional strings are added only when present.
     * Item ids are attached only while a live instance has a current item.
     */
    public static void errorReport(int level, int code, String err_title, String err_msg, String err_detail) {
        Properties tmpProperties = new Properties();
        tmpProperties.put("err_level", level);
        tmpProperties.put("err_code", code);
        if (null != err_title) {
            tmpProperties.put("err_title", err_title);
        }
        if (null != err_msg) {
            tmpProperties.put("err_msg", err_msg);
        }
        if (null != err_detail) {
            tmpProperties.put("err_detail", err_detail);
        }
        if (s_instance != null && s_instance.mLastVideoItemData != null) {
            FingerCacheItemWrapper ctx = s_instance.mLastVideoItemData;
            tmpProperties.put("xvid", ctx.getXVid());
            tmpProperties.put("xcid", ctx.getXCid());
            tmpProperties.put("xitemid", ctx.getXItemId());
            // The list id is added only while the list controller exists, that is until release
            // nulls it.
            if (s_instance.mVideoListShowController != null) {
                tmpProperties.put("xlistid", s_instance.mVideoListShowController.getListId());
            }
        }
        ReportManager.reportProperties("game_error", tmpProperties);
    }

    /**
     * Lowers the music stream by one step and lets the system show its volume UI.
     */
    public static void downVolume() {
        if (myAudio != null)
            myAudio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    public static void upVolume() {
        if (myAudio != null) {
            myAudio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * Returns 0 when no AudioManager is held, as after release.
     */
    public static int getVolume() {
        int currentVolume = 0;
        if (myAudio != null) {
            currentVolume = myAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("wade current", currentVolume + "");
        }
        return currentVolume;
    }

    /**
     * Sets the music stream to an absolute index without showing UI; the value is passed through
     * as given.
     */
    public static void setVolume(int value) {
        if (myAudio != null) {
            myAudio.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
        }
    }

    private FingerDetailsVerticalVideoListView mVideoListView;
    private View mRightLayout;
    public void setKeepScreenOn(final boolean flag) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests hardware acceleration for the window before any content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        isOffline = false;
        // Assigned before validation, so a rejected intent still goes through finish and release,
        // which clear it again.
        s_instance = this;
        // Invalid launch parameters end the page here, so receivers, views and the player are
        // never created on this path.
        if (!mDetailBridge.parseIntent(getIntent())) {
            Logger.error(TAG,"传入参数错误：mLid="+mDetailBridge.lid+";mCid="+ mDetailBridge.cid+";mVid="+mDetailBridge.vid);
            ToastHelper.showToast("传入参数错误");
            finish();
            return;
        }
        mSkipMenu = mDetailBridge.skipMenu;
        isOffline = mDetailBridge.isOffline;
        Logger.info(TAG,"onCreate ：mLid="+mDetailBridge.lid+";mCid="+ mDetailBridge.cid+";mVid="+mDetailBridge.vid);
        // Reached only with a valid intent; release unregisters this receiver later and tolerates
        // one that was never registered.
        this.initNetworkReceiver();
        this.init();
        CacheChoiceConfig.stateFlag = false;
        isRefreshFromCoverList = false;
        // Assigned only after init has built the views and player.
        myAudio = (AudioManager) QQLiveKidApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        WorksManager.getInstance().setActivity(this);
        // Listens for headset plug changes and the audio-becoming-noisy broadcast; release
        // unregisters it.
        mHeadsetReceiver = new HeadsetReceiver(this);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(mHeadsetReceiver, intentFilter);
    }

    /**
     * When true, onPause stops the background music service and pauses BackgroundMusicManager.
     * onResume sets it back to true, and a back press on an inner entry sets it false so the music
     * outlives the page.
     */
    private boolean mStopMusic = true;

    public void setStopMusic(boolean mStopMusic) {
        this.mStopMusic = mStopMusic;
    }

    /**
     * Guards release so its work runs once, even though both finish and onDestroy call it.
     */
    private boolean hasBeenReleased = false;

    /**
     * fromType values "1", "2" and "js_exit" select the three branches of onDoAction.
     */
    public boolean isFromPlayVideo() {
        return TextUtils.equals(mDetailBridge.fromType, "1");
    }

    public boolean isFromClickCover() {
        return TextUtils.equals(mDetailBridge.fromType, "2");
    }

    public boolean isFromJS() {
        return TextUtils.equals(mDetailBridge.fromType, "js_exit");
    }

    /**
     * Retry handler of the error view: reports the refresh, then reload re-checks whether retrying
     * is allowed.
     */
    private View.OnClickListener mOnRefreshClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onFingerRefreshReport();
            reload();
        }
    };

    /**
     * Falls back to the channel entry value when the bridge is null.
     */
    public String getEnterFrom() {
        return mDetailBridge == null ? "enter_from_channel" : mDetailBridge.enterFrom;
    }

    public boolean isFromChannel() {
        return mDetailBridge.isFromChannel();
    }

    /**
     * Listens for connectivity and Wi-Fi state broadcasts, passing this activity as both
     * constructor arguments.
     */
    private void initNetworkReceiver() {
        mNetworkBroadCastReceiver = new NetworkBroadcastReceiver(this, this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(mNetworkBroadCastReceiver, filter);
    }


    /**
     * Reports false before the list controller exists and after release nulls it.
     */
    public boolean isShowDownloadList() {
        if (mVideoListShowController == null) {
            return false;
        }
        return mVideoListShowController.showDownloadList;
    }

    /**
     * Clearing mLastVideoItemData first matters, because onChangeWrapper returns at once when
     * handed the item that is already current. With the field cleared, the call is treated as a
     * first play, and the player is stopped only if it is in a playback state.
     */
    public void replayCurrentVideo() {
        if (mLastVideoItemData != null) {
            FingerCacheItemWrapper tmpLastItem = mLastVideoItemData;
            mLastVideoItemData = null;
            onChangeWrapper(null, tmpLastItem);
        }

    }


    /**
     * Becomes true once the user picks an item or an action arrives, and resets to false when a
     * video completes. It is pushed to the Player and, inverted, to each wrapper's skip-menu flag.
     */
    private boolean mSkipMenu = false;
    /**
     * Consumed by the next playThisFingerItem, which passes it to updateSelection and then clears
     * it.
     */
    private boolean isNeedRefreshList = false;


    public void setIsNoFinger(boolean isNoFinger) {
        this.isNoFinger = isNoFinger;
    }

    public FingerCacheItemWrapper getCurrantItem() {
        return mLastVideoItemData;
    }

    /**
     * Only a cover-click entry hides the player controls here.
     */
    public void ifEnterWithLargeWindow() {
        if (isFromClickCover() && mPlayer != null) {
            mPlayer.hideControllerUI();
        }
    }

    public void enableNextBtn() {
        if (mPlayer != null) {
            mPlayer.enableNextBtn();
        }
    }

    public void fingerErrorTips() {
        if (mPlayer != null) {
            mPlayer.showGameError();
        }
    }

    /**
     * Retries only when all of these hold: the page is alive and on top, the network is available,
     * and the tips view is showing an error. The loading spinner is skipped for a large-window
     * entry.
     */
    public void reload() {
        if (!isFinishing() && !isDestroyed() && NetworkUtils.isNetworkAvailable()
                && ActivityListManager.getTopActivity() instanceof FingerVideoDetailActivity && mCommonTipsView.isShowingError()) {
            if (!KEDetailVideoPlayInterface.getInstance().isEnterFingerActivityWithLargeWindow()) {
                mCommonTipsView.showLoading(true);
            }
            if (mVideoListShowController != null) {
                mVideoListShowController.reload();
            }
        }
    }

    @Override
    protected boolean isFullImmersionMode() {
        return true;
    }

    /**
     * Parses the intent again before checking it; the app transition animation is used unless the
     * bridge reports an inner entry.
     */
    @Override
    protected boolean isNeedAppActivityAnim() {
        mDetailBridge.parseIntent(getIntent());
        if (mDetailBridge == null || !mDetailBridge.isInnerEnter()) {
            return true;
        }
        return false;
    }

    /**
     * Back handling runs in priority order: first interaction or menu item, then the ad mid page,
     * then whatever the Player consumes, and only then a plain finish.
     */
    @Override
    public void onBackPressed() {
        // Inner entries keep background music running through the coming onPause.
        if (mDetailBridge != null && mDetailBridge.isInnerEnter()) {
            mStopMusic = false;
        }
        // During interaction or on a menu item, back never falls through: a menu item closes the
        // page, and anything else moves to the next item.
        if ((KEDetailVideoPlayInterface.getInstance().isInteractionStatus() || (null != mLastVideoItemData && mLastVideoItemData.isMenuItem())) && null != mPlayer) {
            if (null != mLastVideoItemData && mLastVideoItemData.isMenuItem()) {
                finish();
            } else {
                playNext();
            }

            return;
        } else if (null == mLastVideoItemData && KEDetailVideoPlayInterface.getInstance().isEnterFingerActivityWithLargeWindow()) {
            // With nothing played yet after a large-window entry the page finishes here, and
            // execution still continues to the checks below.
            finish();
        }
        if (null != mPlayer && mPlayer.isAdMidPagePresent()) {
            mPlayer.removeAdMidPagePresent();
            return;
        } else if (null != mPlayer && mPlayer.callBackPress()) {
            return;
        }
        try {
            finish();
        } catch (Exception e) {

            e.printStackTrace();
            return;
        }
    }

    /**
     * Reuses this instance for a new launch. The intent is stored so later getIntent calls see it,
     * it is reparsed into the bridge, and the title bar is redrawn from the current item.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
            if (!mDetailBridge.parseIntent(intent)) {
                Logger.error(TAG,"传入参数错误：mLid="+mDetailBridge.lid+";mCid="+ mDetailBridge.cid+";mVid="+mDetailBridge.vid);
                ToastHelper.showToast("传入参数错误");
                finish();
            }
            mCurPlayVid = mDetailBridge.vid;
            refreshTitleBar(mLastVideoItemData);
        }
    }

    /**
     * Order matters: the play record must fill the bridge before the list controller is built from
     * it. The views must exist before checkInitPlayer hands rootLayout, mTitleBar and bottom_panel
     * to the Player, and initCocosView needs that Player.
     */
    private void init() {
        mEventFactory.register(this, mDetailEventListener);
        mCurPlayVid = mDetailBridge.vid;
        initPlayRecord();
        initViews();
        checkInitPlayer();
        if (supportCocos) {
            initCocos2dx();
        } else {
            // Without native support the game path is unavailable, so a load failure carrying
            // error code 6001 is reported instead.
            Properties params = new Properties();
            params.put("err_code", 6001);
            ReportManager.reportProperties("ui_load_fail_detail_game_start", params);
        }
    }

    private void initCocos2dx() {
        // getGLContextAttrs is native; this path runs only when supportCocos is true, which
        // requires the library load to have succeeded.
        mGLContextAttrs = getGLContextAttrs();
        initCocosView();
        if (!USE_JS) {
            PSNative.init(this);
            PSNetwork.init();
        }

        // One helper acts both as listener and as message deliverer on the event hub; release
        // unregisters it and clears the deliverer.
        fingerAppLuaMessageHelper = new FingerLuaMessageHelper(this);
        Cocos2dxEventHub.getInstance().registerCocos2dxListener(fingerAppLuaMessageHelper);
        Cocos2dxEventHub.getInstance().setMessageDeliver(fingerAppLuaMessageHelper);
    }

    private void initCocosView() {
        if (mPlayer != null) {
            mPlayer.initGame();
        }
    }

    /**
     * Looks up a saved watch record only when the launch gave neither an item id nor a record vid,
     * then copies its vid, item id and time into the bridge. onChangeWrapper later keeps that time
     * only for a video whose vid equals recordVid.
     */
    private void initPlayRecord() {
        if (TextUtils.isEmpty(mDetailBridge.xItemId) && TextUtils.isEmpty(mDetailBridge.recordVid)) {
            WatchRecord record = WatchRecordManager.getInstance().findRecord(mDetailBridge.lid, mDetailBridge.cid, mDetailBridge.vid, "");
            if (record != null) {
                mDetailBridge.recordVid = record.vid;
                mDetailBridge.xItemId = record.xItemId;
                mDetailBridge.playTime = record.strTime;
            }
        }
    }

    /**
     * AppUtils.isTabletDevice picks the tablet layout; otherwise the phone layout is used.
     */
    private void initViews() {
        if (AppUtils.isTabletDevice()) {
            setContentView(R.layout.activity_finger_video_detail);
        } else {
            setContentView(R.layout.activity_finger_video_detail_phone);
        }
        // This local root is the list container. The rootLayout field is assigned separately, to
        // the player root view, in initTopViews.
        KidRelativeLayout rootLayout = (KidRelativeLayout) findViewById(R.id.root_layout);
        rootLayout.setLayoutListener(new RootLayoutClickListener(this));
        initRightViews();
        initTopViews();
        // Built after both view groups exist, because it attaches to the root layout and reads the
        // bridge.
        mVideoListShowController = new VideoListShowController(this, mDetailBridge);
        mVideoListShowController.attachTo(rootLayout);
        // A large-window entry starts with decorations hidden and background music running.
        if (KEDetailVideoPlayInterface.getInstance().isEnterFingerActivityWithLargeWindow()) {
            onPlayerHideDecoredView();
            try {
                Intent intent = new Intent(this, BackgroundMusicService.class);
                startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The vertical list starts hidden and reports taps back through onChangeCallBack.
     */
    private void initRightViews() {
        mRightLayout = findViewById(R.id.right_panel);
        mTipsView = (CommonTipsView)findViewById(R.id.tipsView);
        mTipsView.setOnClickListener(new TipsViewClickListener(this));
        mVideoListView = (FingerDetailsVerticalVideoListView)findViewById(R.id.finger_vertical_video_list);
        mVideoListView.setVisibility(View.GONE);
        mVideoListView.setChangeCallback(this);
    }

    private void initTopViews() {
        mTopHolder = findViewById(R.id.top_holder);
        mTitleBar = (VideoDetailTitleBar) findViewById(R.id.titlebar);
        mTitleBar.setActionVisibility(View.GONE);
        mTitleBar.setTitle(mDetailBridge.title == null ? "" : mDetailBridge.title);
        mTitleBar.setTitleBarListener(new TitleBarListener(this));
        mCommonTipsView = (CommonTipsView) findViewById(R.id.chapter_list_fragment_tips_view);
        mCommonTipsView.setVisibility(View.GONE);
        soundseek_wrapper = findViewById(R.id.soundseek_wrapper);
        // bottom_panel and mRightLayout both resolve the right_panel view, so hiding either one
        // hides the panel.
        bottom_panel = findViewById(R.id.right_panel);
        rootLayout = findViewById(R.id.player_root_view);
        detail_download_img = findViewById(R.id.detail_download_img);
        mGameView = findViewById(R.id.detail_game_img);
        // On wide layouts the extra margin grows with how far width/height exceeds 1.333. For
        // example, 2160x1080 gives 2.0/1.333 - 1 ≈ 0.5; times 10 is about 5.0, so a 20 px
        // dimension yields a 100 px margin. Ratios at or below 1.333 give zero or less and leave
        // the margins alone.
        if (DeviceUtils.isWideLayout()) {
            float screenScale = (float) ScreenUtils.getScreenWidth(this) / ScreenUtils.getScreenHeight(this);
            int margin =(int) ((screenScale / 1.333f - 1) * 10 * getResources().getDimensionPixelOffset(R.dimen.detail_control_margin_right));
            if (margin > 0) {
                // The download and game icons gain left margin and the sound-seek wrapper gains
                // right margin, each only if its layout params support margins.
                if (detail_download_img.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) detail_download_img.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin + margin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                    detail_download_img.requestLayout();
                }
                if (mGameView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mGameView.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin + margin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                    mGameView.requestLayout();
                }
                if (soundseek_wrapper.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) soundseek_wrapper.getLayoutParams();
                    layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin + margin, layoutParams.bottomMargin);
                    soundseek_wrapper.requestLayout();
                }
            }
        }
    }

    CommonTipsView mTipsView;


    /**
     * Compared with the current item in onPlayComplete; onChangeWrapper clears it for each new
     * item.
     */
    private FingerCacheItemWrapper mLastFinishedWrapper;

    /**
     * The item currently playing or launched. It is null until the first play, and
     * replayCurrentVideo and the cover branch of onDoAction clear it on purpose so the next
     * onChangeWrapper goes through.
     */
    public FingerCacheItemWrapper mLastVideoItemData;

    /**
     * Owns the item list and its cursor; next and previous move the cursor, and release nulls the
     * controller.
     */
    VideoListShowController mVideoListShowController;

    /**
     * Restores the content once connectivity returns. A finger game in full screen keeps the
     * sound-seek bar, bottom panel and title bar hidden; in every other case they are shown.
     */
    public void onNetworkConnected() {
        mCommonTipsView.setVisibility(View.GONE);
        if ( rootLayout != null) {
            rootLayout.setVisibility(View.VISIBLE);
        }
        if ( mTipsView != null) {
            mTipsView.setVisibility(View.GONE);
        }
        if (mLastVideoItemData != null && mLastVideoItemData.isFinger() && !mPlayer.isSmallScreen()) {
            if (soundseek_wrapper != null) {
                soundseek_wrapper.setVisibility(View.GONE);
            }
            if (bottom_panel != null) {
                bottom_panel.setVisibility(View.GONE);
            }
            if (mTitleBar != null) {
                mTitleBar.setVisibility(View.GONE);
            }
        } else {
            if (soundseek_wrapper != null) {
                soundseek_wrapper.setVisibility(View.VISIBLE);
            }
            if (bottom_panel != null) {
                bottom_panel.setVisibility(View.VISIBLE);
            }
            if (mTitleBar != null) {
                mTitleBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A normal entry shows the retry error view and hides the player root. A large-window entry
     * keeps the player root visible and shows the game error inside the player instead.
     */
    public void onNoNetwork() {
        if (mTitleBar != null) {
            mTitleBar.reset();
        }
        if (!KEDetailVideoPlayInterface.getInstance().isEnterFingerActivityWithLargeWindow()) {
            mCommonTipsView.setVisibility(View.VISIBLE);
            mCommonTipsView.showError(mOnRefreshClickListener);
        } else {
            mCommonTipsView.setVisibility(View.GONE);
            if (mPlayer != null) {
                mPlayer.showGameError();
            }
        }
        if (mPlayer != null) {
            mPlayer.showGameSurfaceView(false);
        }
        if (rootLayout != null && !KEDetailVideoPlayInterface.getInstance().isEnterFingerActivityWithLargeWindow()) {
            rootLayout.setVisibility(View.INVISIBLE);
        }
        if (soundseek_wrapper != null) {
            soundseek_wrapper.setVisibility(View.INVISIBLE);
        }
        if (bottom_panel != null) {
            bottom_panel.setVisibility(View.INVISIBLE);
        }
        if (detail_download_img != null) {
            detail_download_img.setVisibility(View.INVISIBLE);
        }
        if (mGameView != null) {
            mGameView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the Player only when none exists; onChangeWrapper calls this again if the Player is
     * gone. This activity is the player listener, and on tablets the player is also sized against
     * the title bar and bottom panel.
     */
    private void checkInitPlayer() {
        Logger.info(TAG,"checkInitPlayer player is Null:" + String.valueOf(mPlayer == null));
        if (mPlayer == null) {
            mPlayer = new Player(this, rootLayout);
            mPlayer.addSoundsSeekUIController(this, getWindow().getDecorView());

            mPlayer.setPlayerListner(this);
            mPlayer.onPageIn();
            if (null != mPlayer) {
                mPlayer.setSkipMenu(mSkipMenu);
            }
            if (AppUtils.isTabletDevice()) {
                mPlayer.setPlayerSize(mTitleBar,bottom_panel);
            }
        }
    }

    /**
     * Marks the refresh so onLoadFinish can clear the mark, then re-reads the bridge data and
     * reports the page again.
     */
    private void refreshActivity() {
        isRefreshFromCoverList = true;
        this.refreshPageContent();
        onPageRefreshReport();
    }

    private void refreshPageContent() {
        mCurPlayVid = mDetailBridge.vid;
        // Reports the click unless reportKey and reportParams are both empty; a key with empty
        // params still reports.
        if (!(TextUtils.isEmpty(mDetailBridge.reportKey) && TextUtils.isEmpty(mDetailBridge.reportParams))) {
            ReportManager.report("video_jce_action_click", "reportKey", mDetailBridge.reportKey, "reportParams", mDetailBridge.reportParams);
        }

        if (!StringUtils.isEmpty(mDetailBridge.cid)) {
            ReportHelper.setCurrentCid(mDetailBridge.cid);
        }
        if (!StringUtils.isEmpty(mDetailBridge.vid)) {
            ReportHelper.setCurrentVid(mDetailBridge.vid);
        }
        initPlayRecord();
    }

    /**
     * Skipped while finishing, so a closing page is not reported as the current one.
     */
    private void onPageRefreshReport() {
        if (!isFinishing()) {
            ReportHelper.setCurrentPage(getName());
            onResumeReport();
        }
    }

    /**
     * Moves past game items to the next item and plays it. It finishes the page when there is no
     * list controller or when the list has nothing playable.
     */
    public void skipGame() {
        if (mVideoListShowController == null) {
            finish();
            return;
        }

        FingerCacheItemWrapper videoItemData = mLastVideoItemData;
        // This local counter shadows the skipCount field.
        int skipCount = 0;
        // walk forward past finger and JS game items, at most once around the list
        while (videoItemData != null) {
            if (!videoItemData.isFinger() && !videoItemData.isJsGame()) {
                break;
            }

            // The cap allows count+1 advances. With 3 items, next runs at skipCount 0, 1, 2 and 3,
            // and the walk stops at 4. It also stops as soon as next returns null.
            if (skipCount > mVideoListShowController.getCount()) {
                break;
            }
            videoItemData = mVideoListShowController.next();
            skipCount++;
        }
        // Checked after the walk, whatever item the walk ended on.
        if (!mVideoListShowController.hasPlayableItem()) {

            finish();
            return;
        }
        // If the cap stopped the walk on a finger item, the running game is stopped before that
        // item is played with a list refresh.
        if (videoItemData != null) {
            if (videoItemData.isFinger()) {
                if (mPlayer != null) {
                    mPlayer.gameStopPlay();
                }
            }
            isNeedRefreshList = true;
            playThisFingerItem(videoItemData);

        }
    }

    /**
     * Applies an action from the game side. A changed bridge triggers a page refresh, skip-menu is
     * forced on, and fromType decides what happens next.
     */
    public void onDoAction(String xstrId, String title, String pageParam) {

        if (mDetailBridge.updateFromAction(xstrId, title, pageParam)) {
            this.refreshActivity();
        }
        mSkipMenu = true;
        if (mPlayer != null) {
            mPlayer.setSkipMenu(mSkipMenu);
        }
        if (isFromPlayVideo() && mLastVideoItemData != null && mLastVideoItemData.isMenuItem() && mVideoListShowController != null) {
            skipGame();
        } else if (isFromClickCover() && mVideoListShowController != null) {
            // Checks the bridge's item id after updateFromAction. An id missing from the list
            // closes the page; otherwise the current item is cleared so the old item cannot
            // short-circuit the next onChangeWrapper.
            if (mVideoListShowController.indexOf(mDetailBridge.xItemId) < 0) {
                finish();
            } else {
                this.ifEnterWithLargeWindow();
                mLastVideoItemData = null;
                mDetailBridge.updateXItemId(xstrId);
                mVideoListShowController.refresh();
            }
        } else if (isFromJS()) {
            skipGame();
        }
    }

    /**
     * True only while a finger game item is current.
     */
    public boolean isFinger() {
        return (mLastVideoItemData != null && mLastVideoItemData.isFinger());
    }

    /**
     * Item held back while the pay screen is shown; onGetUserVIPInfoFinish plays it once the user
     * turns out to be a VIP.
     */
    private ChangeSource holderToPlay;
    private FingerCacheItemWrapper wrapperToPlay;
    /**
     * Entry point for list taps. When PayManager says a plain video needs payment, it is held in
     * holderToPlay and wrapperToPlay, the pay filter screen opens and this activity starts
     * listening for login events. Finger and JS game items skip the pay check.
     */
    @Override
    public void onChangeCallBack(int position, ChangeSource changeHolder, FingerCacheItemWrapper wrapper) {
        if (mVideoListShowController == null) {
            return;
        }
        mVideoListShowController.select(position);

        mSkipMenu = true;
        if (mPlayer != null) {
            mPlayer.setSkipMenu(mSkipMenu);
        }

        if (wrapper != null && !wrapper.isJsGame() && !wrapper.isFinger() && PayManager.getInstance().needPay(wrapper.getVideoItemData())) {
            LoginManager.getInstance().addListener((LoginCallback)this);
            PayFilterActivity.show(this);
            this.holderToPlay = changeHolder;
            this.wrapperToPlay = wrapper;
            return;
        }
        onChangeWrapper(changeHolder, wrapper);
    }

    /**
     * Switches playback to wrapper. Nothing happens for null or for the object already current,
     * and an item with the same non-empty xItemId only scrolls the list to it.
     */
    public void onChangeWrapper(ChangeSource changeHolder, FingerCacheItemWrapper wrapper) {
        if (mLastVideoItemData == wrapper || wrapper == null) {
            return;
        }

        if (mLastVideoItemData != null && !TextUtils.isEmpty(mLastVideoItemData.getXItemId())
                && TextUtils.equals(mLastVideoItemData.getXItemId(), wrapper.getXItemId())) {
            if (null != mVideoListShowController) {
                mVideoListShowController.scrollToItem(wrapper.getItemKey());
            }
            return;
        } else {
            if (mPlayer == null) {
                this.checkInitPlayer();
            }
            // Stops the old content. A finger game is stopped only when the new item is not a
            // finger game, and a video is always stopped. With no previous item, the player is
            // stopped only if it is in a playback state.
            if (mLastVideoItemData != null) {
                if (mLastVideoItemData.isFinger()) {
                    if (!wrapper.isFinger()) {
                        mPlayer.gameStopPlay();
                    }
                } else {
                    mPlayer.stop();
                }
            } else if (mPlayer.isInPlaybackState()) {
                mPlayer.stop();
            }
            // The wrapper flag is the inverse of mSkipMenu: skipping gives 0, not skipping gives
            // 1.
            wrapper.setSkipMenuFlag(mSkipMenu ? 0 : 1);
            mPlayer.onItemWrapperChange(wrapper);
            // A JS game becomes current but runs in its own activity, so the title bar and the
            // rest of this method are left untouched.
            if (wrapper.isJsGame()) {
                mLastVideoItemData = wrapper;
                JsGameActivity.launch(wrapper);
                return;
            }
            refreshTitleBar(wrapper);


            mLastVideoItemData = wrapper;

            // Each new item clears the finished marker, so onPlayComplete treats it as unfinished.
            mLastFinishedWrapper = null;
            // Menu items are not played here; skipGame walks on to a later item instead.
            if (wrapper.isMenuItem() && !wrapper.isJsGame()) {

                skipGame();
            } else if (wrapper.isFinger()) {
                mPlayer.startFingerInit(wrapper);
                mGameView.setVisibility(View.GONE);
                detail_download_img.setVisibility(View.GONE);
                mCurPlayVid = wrapper.getXItemId();
                VideoInfo videoInfo = PlayerVideoInfoFactory.createFromWrapper(wrapper);
                doVideoInfoComplementing(videoInfo);
                // The bridge's one-shot flag is cleared as soon as it is applied, so it affects
                // only the next item that reaches this point or setPlayerDataForVideo.
                if (mDetailBridge.oneShotFlag) {
                    videoInfo.setOneShotFlag(true);
                    mDetailBridge.oneShotFlag = false;
                }
                mPlayer.tryStartGame(wrapper);
            } else {
                // For a plain video, background music is disabled and its service stopped before
                // loading.
                if (!wrapper.isMenuItem()) {
                    BackgroundMusicManager.getInstance().setEnabled(false);
                    BackgroundMusicManager.getInstance().stop();
                    try {
                        Intent intent = new Intent(FingerVideoDetailActivity.this, BackgroundMusicService.class);
                        stopService(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    BackgroundMusicManager.getInstance().setEnabled(true);
                }
                // In small-screen mode the download icon shows, and the game icon shows unless the
                // page has no finger content.
                if (mPlayer.isSmallScreen()) {
                    if (!isNoFinger) {
                        mGameView.setVisibility(View.VISIBLE);

                    }
                    detail_download_img.setVisibility(View.VISIBLE);
                } else if (!wrapper.isMenuItem()) {
                    mPlayer.showControllerUI();
                }
                KEDetailVideoPlayInterface.getInstance().setGame(false);

                // A saved play time applies only to the recorded video. For example, with
                // recordVid "v1" and a wrapper vid "v2", playback starts from 0, and playTime
                // stays 0 for later items too.
                if (!TextUtils.equals(wrapper.getVid(), mDetailBridge.recordVid)) {
                    mDetailBridge.playTime = 0;
                }
                setPlayerDataForVideo(wrapper, mDetailBridge.playTime, mDetailBridge.definition, true);
            }
        }
    }

    /**
     * A null item leaves the title bar unchanged. The attention item uses the X vid for finger
     * games and the plain vid otherwise, and its action URL gets cid and vid parameters only when
     * they are non-empty.
     */
    private void refreshTitleBar(FingerCacheItemWrapper item) {

        if (item != null) {
            VideoAttentItem attentItem = new VideoAttentItem();
            attentItem.cid = item.getXCid();
            if (item.isFinger()) {
                attentItem.vid =  item.getXVid();
            } else {
                attentItem.vid = item.getVid();
            }
            attentItem.attentKey = item.getXCid();
            Poster poster = new Poster();
            poster.imageUrl = item.getImageUrl();
            poster.imageUiType = 1;
            poster.firstLine = item.getFirstLine();
            Action action = new Action();
            action.url = "txvideo://v.qq.com/FingerVideoDetailActivity?cht=8&sender=self";
            if (!TextUtils.isEmpty(attentItem.cid)) {
                action.url += "&cid=" + attentItem.cid;
            }
            if (!TextUtils.isEmpty(attentItem.vid)) {
                action.url += "&vid=" + attentItem.vid;
            }
            poster.action = action;
            attentItem.poster = poster;
            mTitleBar.setAttentItem(attentItem);
            // A non-empty first line prefixes the title with a space: first line "Ep 3" and title
            // "Fox" give "Ep 3 Fox".
            String fullTitle = item.getTitle();
            if (!TextUtils.isEmpty(item.getFirstLine())) {
                fullTitle = item.getFirstLine() + " " +item.getTitle();
            }
            mTitleBar.setTitle(fullTitle);
        }
    }

    /**
     * Loads a plain video. It returns false when there is no player or the item lacks video data
     * or a vid, and true once loadVideo is called. The caller passes bridge values, so the resume
     * time and the chosen definition carry over.
     */
    private boolean setPlayerDataForVideo(FingerCacheItemWrapper item, long seekPos, int playDefinition, boolean needSeek) {
        if (mPlayer == null) {return  false;}
        VideoItemData videoItem = item.getVideoItemData();
        Logger.info(TAG,"setPlayerData videoItem=" + (videoItem == null?"isNull":("["+videoItem.vid+"]["+videoItem.poster.firstLine+"}")));
        if (videoItem != null && !TextUtils.isEmpty(videoItem.vid)) {
            VideoInfo videoInfo = PlayerVideoInfoFactory.createForVideo(mDetailBridge.pageSource,item,item.getXCid(),null,0,needSeek,seekPos,playDefinition);
            if(mDetailBridge.oneShotFlag) {
                videoInfo.setOneShotFlag(true);
                mDetailBridge.oneShotFlag = false;
            }
            mPlayer.loadVideo(videoInfo);
            return true;
        }
        return false;
    }

    /**
     * Leaving a game from the cover: an empty or missing list closes the page, a menu item walks
     * forward with skipGame, and anything else advances with a list refresh.
     */
    public void skipGameFromCover() {
        if (mVideoListShowController == null || mVideoListShowController.getCount() == 0 ) {
            finish();
            return;
        }
        if (null != mLastVideoItemData && mLastVideoItemData.isMenuItem()) {
            this.skipGame();
        } else {
            playNextFromGame();
        }
    }

    /**
     * Builds fresh VideoInfo from the item, adds report data and passes it to updateVideo on the
     * existing player.
     */
    private void updataPlayData(FingerCacheItemWrapper item) {
        if (mPlayer != null) {
            VideoInfo videoInfo = PlayerVideoInfoFactory.createFromWrapper(item);
            doVideoInfoComplementing(videoInfo);
            mPlayer.updateVideo(videoInfo);
        }
    }

    /**
     * Adds the bridge's report key and params, but only when both the VideoInfo and the player
     * exist.
     */
    private void doVideoInfoComplementing(VideoInfo videoInfo) {
        if (videoInfo != null && mPlayer != null) {
            videoInfo.setReportInfo(mDetailBridge.reportKey, mDetailBridge.reportParams);
        }
    }




    /**
     * Each resume re-arms mStopMusic, so only a back press that clears it can keep music playing
     * through the next pause. When a menu item is current, the background music service is started
     * again.
     */
    @Override
    protected void onResume() {
        mStopMusic = true;
        isOffline = mDetailBridge.isOffline;
        PageStateUtils.refresh();

        ReportManager.report("videoinfo_open_show","lid", mDetailBridge.lid, "cid", mDetailBridge.cid,
                "vid", mDetailBridge.vid, "outWebId", mDetailBridge.outWebId,"reportKey", mDetailBridge.reportKey ,"reportParams", mDetailBridge.reportParams);

        if (mLastVideoItemData != null && mLastVideoItemData.isMenuItem()) {
            try {
                Intent intent = new Intent(FingerVideoDetailActivity.this, BackgroundMusicService.class);
                startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onResume();
        if (!USE_JS) {
            Cocos2dxHelper.onResume();
        }
    }

    /**
     * While mStopMusic is set, the music service is stopped and the in-process music manager
     * paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.onPagePause();
        }
        if (!USE_JS) {
            Cocos2dxHelper.onPause();
        }
        if (mStopMusic) {
            try {
                Intent intent = new Intent(FingerVideoDetailActivity.this, BackgroundMusicService.class);
                stopService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            BackgroundMusicManager.getInstance().pause();
        }

    }

    /**
     * Recording and replay are stopped on every stop, before the player is told that the page
     * stopped.
     */
    @Override
    protected void onStop() {
        stopAudioOperation();
        if (mPlayer != null) {
            mPlayer.onPageStop();
        }
        super.onStop();
        isCocosPaused = true;
    }

    /**
     * Both finish and onDestroy run release; the hasBeenReleased flag makes the second call do
     * nothing.
     */
    @Override
    public void finish() {
        release();
        super.finish();
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * Tears down in a fixed order: the Player first, then shared state, receivers, listeners, the
     * list controller, the Cocos bridge, statics and singleton state. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, and that exception is caught
     * here.
     */
    private void release() {
        if (!hasBeenReleased) {
            hasBeenReleased = true;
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
            isOffline = false;
            mDetailBridge.clear();
            // 释放网络监听
            if (mNetworkBroadCastReceiver != null) {
                try {
                    unregisterReceiver(mNetworkBroadCastReceiver);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }
                mNetworkBroadCastReceiver = null;
            }
            if (mHeadsetReceiver != null) {
                try {
                    unregisterReceiver(mHeadsetReceiver);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }
                mHeadsetReceiver = null;
            }
            LoginManager.getInstance().removeListener(this);
            // 解除event的注册
            EventCenter.getInstance().unregister(this);
            if (mVideoListShowController != null) {
                mVideoListShowController.release();
                mVideoListShowController = null;
            }


            if (fingerAppLuaMessageHelper != null) {
                Cocos2dxEventHub.getInstance().unRegisterCocos2dxListener(fingerAppLuaMessageHelper);
                fingerAppLuaMessageHelper.release();
                fingerAppLuaMessageHelper = null;
            }

            Cocos2dxEventHub.getInstance().setMessageDeliver(null);

            // Clearing the statics makes getInstance return null and the volume helpers inert for
            // outside callers.
            s_instance = null;
            myAudio = null;
            if (!USE_JS) {
                Cocos2dxHelper.release();
                PSNative.release();
            }
            // Resets the shared play-interface state, so the next page starts without the game,
            // large-window or interaction flags.
            KEDetailVideoPlayInterface.getInstance().setGame(false);
            KEDetailVideoPlayInterface.getInstance().setEnterFingerActivityWithLargeWindow(false);
            KEDetailVideoPlayInterface.getInstance().setCocosStatusCallback(null);
            Cocos2dxEventHub.getInstance().release();
            KEDetailVideoPlayInterface.getInstance().resetInteractionStatus();
            WorksManager.getInstance().setActivity(null);
            WorksManager.getInstance().onDestroy();
        }
    }

    private boolean isCocosPaused = false;
    @Override
    public void onStart() {
        super.onStart();
        if (isCocosPaused) {
        }
    }

    // Interface function implementation
    public void onBackClick(final Player playerEntry) {
       onBackPressed();
    }

    /**
     * Created at field initialization so init can register it with mEventFactory.
     */
    private EventListener mDetailEventListener = new DetailEventListener(this);

    /**
     * Completion resets skip-menu. For an interactive item, the player gets status "complete" with
     * value "3" unless the current item is the finished marker; an ordinary video advances to the
     * next item.
     */
    @Override
    public void onPlayComplete(final Player playerEntry, VideoInfo playedVideoInfo) {
        if (playedVideoInfo != null) {
            mSkipMenu = false;
            if (mPlayer != null) {
                mPlayer.setSkipMenu(mSkipMenu);
            }
            if (playedVideoInfo.isInteractive()) {
                if (mLastVideoItemData != mLastFinishedWrapper) {
                    mPlayer.onStatus("complete", "3");
                }
            } else {
                playNext();
            }
        }
    }

    public void playNextFromGame() {
        isNeedRefreshList = true;
        playNext();
    }

    /**
     * Advances the list cursor, and the end of the list closes the page. A menu item is passed on
     * without showing the controller UI and is then handled by playVideo like any other item.
     */
    @Override
    public void playNext() {
        if (mVideoListShowController != null) {
            FingerCacheItemWrapper item = mVideoListShowController.next();
            if (item == null || item.isMenuItem()) {
                if (item == null) {
                    finish();
                    return;
                }
            } else {
                mPlayer.showControllerUI();
            }
            playVideo(item);
        }
    }

    @Override
    public void playPrevious() {
        if (mVideoListShowController != null) {
            playVideo(mVideoListShowController.previous());
        }
    }

    /**
     * Ignores null and the item already current. Items that need a skip check go through a
     * JudgeSkipTask; the others play at once.
     */
    public void playVideo(final FingerCacheItemWrapper item) {
        if (item != null && mLastVideoItemData != item) {
            if (item.needSkipCheck()) {
                judgeIfNeedToSkip(item);
            } else {
                playThisFingerItem(item);
            }
        }
    }

    private void judgeIfNeedToSkip(FingerCacheItemWrapper wrapper) {
        new JudgeSkipTask(this, wrapper).execute();
    }
    /**
     * Reset by playThisFingerItem; skipGame uses its own local counter of the same name.
     */
    private int skipCount = 0;
    /**
     * Switches to the item, then updates the list selection with the pending refresh flag. The
     * flag is cleared afterwards, so it applies to one selection only.
     */
    public void playThisFingerItem(FingerCacheItemWrapper item) {
        skipCount = 0;
        onChangeWrapper(null, item);
        if (null != mVideoListShowController) {
            mVideoListShowController.updateSelection(item.getItemKey(),isNeedRefreshList);
        }
        isNeedRefreshList = false;
    }

    @Override
    public void onNextVideoPlay(final Player playerEntry, VideoInfo videoInfo) {
    }

    @Override
    public void onDefinitionChanged(final Player playerEntry, final DefinitionInfo definitionInfo) {
        // Kept in the bridge so the next plain video loads with the chosen definition.
        mDetailBridge.definition = definitionInfo.getDefinition();
    }



    @Override
    public void onPageRefresh(final Player playerEntry, final VideoInfo videoInfo) {
    }

    public void onScreenPatternChanged(boolean isFullScreen) {
    }

    /**
     * Only non-wide layouts hide the decorations, and the title bar stays visible while the tips
     * view is shown.
     */
    @Override
    public void onPlayerHideDecoredView() {
        if (!DeviceUtils.isWideLayout()) {
            mTopHolder.setVisibility(View.GONE);
            mRightLayout.setVisibility(View.GONE);
            if (!mCommonTipsView.isShown()) {
                mTitleBar.setVisibility(View.GONE);
            }
            if (mGameView.getVisibility() != View.GONE) {
                mGameView.setVisibility(View.GONE);
            }
            if (detail_download_img != null && detail_download_img.getVisibility() == View.VISIBLE) {
                detail_download_img.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The game icon returns unless the page has no finger content; the download icon returns only
     * when a non-finger item is current.
     */
    @Override
    public void onPlayerShowDecordView() {
        mTopHolder.setVisibility(View.VISIBLE);
        mRightLayout.setVisibility(View.VISIBLE);
        mTitleBar.setVisibility(View.VISIBLE);
        if (mGameView.getVisibility() != View.VISIBLE && !isNoFinger) {
            mGameView.setVisibility(View.VISIBLE);
        }
        if (detail_download_img != null && detail_download_img.getVisibility() != View.VISIBLE && mLastVideoItemData != null && !mLastVideoItemData.isFinger()) {
            detail_download_img.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Failed offline loads are ignored. On the first page the loading view is hidden, and a
     * detail-model load clears the cover-list refresh flag when online or when that flag was set.
     */
    @Override
    public void onLoadFinish(BaseModel model, int errCode, boolean isFirstPage, boolean isHaveNextPage) {
        if (mDetailBridge.isOffline && errCode != 0) {
            return;
        }
        Logger.info(TAG,"onLoadFinish model:"+ (model == null?"isNull":model.toString())+
                ",errCode="+errCode+",isFirstPage="+isFirstPage+",isHaveNextPage="+isHaveNextPage);
        if (isFirstPage) {
            if (model instanceof ONAVideoDetailModel && (!mDetailBridge.isOffline || isRefreshFromCoverList)) {
                isRefreshFromCoverList = false;
            }
            mTipsView.showLoading(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 1006 are forwarded to the player only while the page is not
        // finishing.
        if (requestCode == 1006 && mPlayer != null && !isFinishing()) {
            mPlayer.setSkipResult();
        }
    }

    /**
     * Key down and key up both call handleKeyEvent after the framework's own handling. So, with a
     * network, one volume key press reaches the player twice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = super.onKeyDown(keyCode, event);
        handleKeyEvent(keyCode);
        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = super.onKeyUp(keyCode, event);
        handleKeyEvent(keyCode);
        return result;
    }

    /**
     * Volume keys are forwarded only when there is a network connection and a player; other keys
     * are ignored.
     */
    private void handleKeyEvent(int keyCode) {
        if (NetworkUtils.isNetworkAvailable() && null != mPlayer) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mPlayer.seekPhysicsVolumeKey(true);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mPlayer.seekPhysicsVolumeKey(false);
                break;
            default:
                break;
            }
        }
    }

    public void delVideo() {
    }

    /**
     * Stops any replay and recording in progress; onStop calls it on every stop.
     */
    final void stopAudioOperation() {
        RecordManager.getInstance().stopReplay();
        RecordManager.getInstance().stopRecord(3);
    }

    /**
     * For request code 0, a granted first permission starts recording. A denial shows a dialog
     * whose buttons are handled by PermissionSettingsDialogListener and LoginCancelDialogListener.
     * Empty result arrays, as when the request is interrupted, do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            if (grantResults.length > 0 && permissions.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    RecordManager.getInstance().startRecord(this);
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("小企鹅乐园未开启麦克风权限").setPositiveButton("去设置", new PermissionSettingsDialogListener(this)).setNegativeButton("暂不开启", new LoginCancelDialogListener(this));
                    builder.show();
                }
            }
        }
    }

    native private static int[] getGLContextAttrs();

    @Override
    public void onLoginFinish(boolean isSuccess, int relationChainId, int ptype, String openId) {
    }

    @Override
    public void onLogoutFinish(boolean isSuccess, int relationChainId, int ptype) {

    }

    @Override
    public void onLoginCancel(boolean isSuccess, int relationChainId) {

    }

    @Override
    public void onRefreshTokenFinish(boolean isSuccess, int relationChainId, int ptype) {
    }

    /**
     * Only a VIP result matters: the list is refreshed, and an item held back by onChangeCallBack
     * is played.
     */
    @Override
    public void onGetUserVIPInfoFinish(int relationChainId, int ptype) {
        if (LoginManager.getInstance().isVip()) {
            if (null != mVideoListView) {
                mVideoListView.refreshList();
            }
            if (holderToPlay != null && wrapperToPlay != null) {
                onChangeWrapper(holderToPlay, wrapperToPlay);
            }
        }
    }

    @Override
    public void onGetTickTotalFinish(int totalTick) {

    }

    /**
     * Null when no player exists, including after release.
     */
    public PlayerInfo getPlayerInfo() {
        return mPlayer != null ? mPlayer.getPlayerInfo() : null;
    }
}
