/*
 * Runs a linear video ad session inside a player. It loads an ad response, either a preloaded one
 * from AdStore or a fresh request, then filters and reorders its items and hands their video items
 * to the player listener. Once the player reports it is prepared, a background CountDownRunnable
 * polls the play position and switches mCurrentAdItemIndex as the position crosses the summed
 * durations of earlier ads. That polling drives the countdown, the detail button, pings and
 * statistics, and UI work is posted as uiHandler message codes handled in runMessageOnUiThread.
 * Volume follows the system music stream, lowered to 80% while the ad shows and restored
 * afterwards. Finishing or skipping always ends in stopAd, which restores volume, stops the timer,
 * settles the error code and destroys the view.
 */
package com.tencent.ads.v2.videoad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.adcore.service.AdCoreQuality;
import com.tencent.adcore.utility.AdCoreSetting;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.AdParam;
import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.data.DownloadItem;
import com.tencent.ads.data.DsrInfo;
import com.tencent.ads.data.LoadAdItem;
import com.tencent.ads.data.ReportClickItem;
import com.tencent.ads.offline.OfflineManager;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.service.ImageLoad;
import com.tencent.ads.service.InstantAdMonitor;
import com.tencent.ads.service.RichMediaLoadService;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.OrientationDetector;
import com.tencent.ads.utility.RichMediaCache;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.PlayerAdUIFactory;
import com.tencent.ads.v2.PlayerAdView;
import com.tencent.ads.v2.ui.PlayerAdUIBase;
import com.tencent.ads.v2.ui.view.AdDsrView;
import com.tencent.ads.v2.utils.BaseTimerRunnable;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ads.view.ErrorCode;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts both as the ad view added to the player anchor and as the listener for its pluggable
 * PlayerAdUIBase, so UI events such as skip, detail, volume and return clicks come back into this
 * class.
 */
public class VideoAdView extends PlayerAdView implements VideoAd, PlayerAdUIBase.VideoAdUIListener {
    
    private static final String TAG = VideoAdView.class.getSimpleName();
    
    /**
     * Current ad volume as a fraction of the maximum music-stream volume, from 0 to 1; -1 until
     * resetLoadAdParams reads the real system level.
     */
    private float mCurrentVolumeRate = -1;
    
    // the volume rate which should be resume later
    private float volumeRateToBeResume = -1;
    
    /**
     * Maximum music-stream volume, read lazily from AudioManager the first time any volume helper
     * needs it; -1 means it has not been read yet.
     */
    private int mMaxSystemVolume = -1;
    
    /**
     * Set once the user or a broadcast changes the volume; while true, needResumeAdVolume refuses
     * to restore the pre-ad level so a deliberate change is not overwritten.
     */
    private boolean isVolumeChanged = false;
    
    private BroadcastReceiver mVolumeReceiver;
    
    /**
     * Local mute flag shared by the UI callbacks, the volume receiver, the delayed mute runnable
     * and the landing-page intents.
     */
    private boolean mIsMute = false;
    
    /**
     * Timer work and the thread running it; stopAd nulls the runnable and resetLoadAdParams
     * creates a new one for the next load.
     */
    private BaseTimerRunnable mCountDownRunnable;
    private Thread mCountDownThread;
    
    /**
     * Largest gap allowed between the live volume and the lowered ad volume for a restore to
     * happen; getCurrentVolumeRate replaces it with one system step, for example 1/15 ≈ 0.067 when
     * the maximum is 15.
     */
    private float thresholdOfResumeAdVolume = 0.05f;
    
    /**
     * Escaped label texts for the detail button; receiveDownloadStateChanged picks among the
     * download labels according to the download state.
     */
    private static final String START_APP_TEXT = "\u542F\u52A8\u5E94\u7528";
    private static final String INSTALL_APP_TEXT = "\u5B89\u88C5\u5E94\u7528";
    private static final String DETAIL_TEXT = "\u8BE6\u60C5\u70B9\u51FB";
    private static final String OPEN_APP_TEXT = "\u6253\u5F00APP";
    private static final String DOWNLOAD_APP_TEXT = "\u4E0B\u8F7D\u5E94\u7528";
    private static final String DOWNLOADING_TEXT = "\u4E0B\u8F7D\u4E2D...";
    private static final String AD_SELECTOR_DISABLE_TIP= "\u672C\u5468\u4E0D\u9009";
    
    //  control whether the detail button will be shown
    protected boolean cIsShowDetailButton;
    //  control whether the close button is open
    protected boolean cIsOpenSkip;
    //  whether the cache is open
    protected boolean cIsOpenCache;
    //  control whether ad will be full screen format
    protected boolean cIsFullScreen;
    //  test users skip the played-ad and ad-amount filters
    protected boolean cIsTestUser;
    //  control detail button show time, detail button will be shown from this time
    protected int cDetailShowTime;
    
    /**
     * Together with isPlayed, lets stopAd tell an ad that loaded but never played apart from one
     * that played or never loaded.
     */
    protected boolean isAdLoadSuc;
    
    protected boolean isPlayed;
    
    /**
     * The first item of the raw response before any filtering, kept so that a step ping for a load
     * error can still name an item when the filtered array is empty.
     */
    protected AdItem mFirstAdItem;
    /**
     * Index into the filtered item array, which replaces the response's own array in
     * handlerAdResponse; every per-ad lookup in this class uses this index.
     */
    protected int mCurrentAdItemIndex;
    /**
     * Highest index already reported to the monitor by oid; initCommonParams sets it to -1 so
     * index 0 is reported on the first valid tick.
     */
    protected int mLastAdItemIndex;
    protected AdItem mCurrentAdItem;
    
    /**
     * Last play position accepted by isValidPosition; a repeated position, for example while
     * paused, is not processed again.
     */
    protected int mLastPlayPosition;
    /**
     * Volume rate before the most recent accepted change, used only for logging.
     */
    private float mLastVolumeRate;
    /**
     * Volume rate to return to on unmute when the listener cannot change volume itself; updated
     * from volume broadcasts and captured lazily in setPlayerMute.
     */
    private float mLastUnmuteVolume;
    /**
     * Set by the volume drag gesture so the click listener does not treat the drag as a click.
     */
    private boolean mIsMoving = false;
    private float mDownVolume;
    
    /**
     * Time of the last accepted click, for the 500 ms debounce in isClickWait.
     */
    private long mLastClickTime;
    /**
     * Sum of the durations of all filtered items, in milliseconds; it accumulates with += and
     * relies on resetLoadAdParams setting it back to 0.
     */
    protected int mAdTotalDuration; // the total time of ads
    /**
     * Latest player position across the whole ad sequence, in milliseconds, written on every
     * polling tick.
     */
    protected int mAdPlayedDuration; // the ads duration of played
    /**
     * Reset for each load; the detail-button check in updateCountDownUI only proceeds while it is
     * false.
     */
    private boolean detailShowed;
    /**
     * Set while the H5 overlay asks for the detail button to be hidden (setObjectViewable with
     * uiNumber 2); cleared when the overlay is removed.
     */
    private boolean mDisableDetail;
    /**
     * Integer.MAX_VALUE means no saved countdown; addNormalAd uses any value strictly between 0
     * and MAX_VALUE instead of computing one.
     */
    protected int mLastCountdown;
    /**
     * mSkipped and mSkippTime are set only when the last ad of the sequence is skipped; mSkipped
     * then makes the last-frame ping report an incomplete play.
     */
    protected int mSkippTime;
    protected boolean mSkipped;
    /**
     * For the first rich media ad, the loading spinner is deferred until playback really starts;
     * this flag carries that pending request to the polling thread.
     */
    private boolean mNeedLoadingAnim = false;
    
    protected VideoAd.SkipCause appSkipCause;
    
    //  instant monitor, records the click coordinates of full screen clicks
    protected InstantAdMonitor mInstantMonitor;
    
    //  control view logic
    protected PlayerAdUIBase videoAdUI;
    
    /**
     * True while the orientation is landscape; it is recorded with each full-screen click
     * coordinate.
     */
    private boolean mCurrentPlayerFullScreen;
    
    /**
     * Whether the single filtered ad qualifies as TrueView (see checkTrueView); this changes how
     * skip clicks behave and whether the countdown is hidden.
     */
    private boolean mIsCurAdTrueView;
    
    /**
     * Empty placeholder ads (no video, oid 1) collected by getValidAd, pinged later by
     * doEmptyPing; the copy-on-write list lets that loop remove entries while iterating over its
     * snapshot.
     */
    protected CopyOnWriteArrayList<AdItem> mEmptyAdList;
    
    /**
     * Voice recognition overlay for the current ad, rebuilt by handleDsr on every index change and
     * activated or deactivated with screen and landing-page events.
     */
    protected AdDsrView adDsrView;
    
    private GestureDetector mGestureDetector;
    private GestureListener mGestureListener;
    
    // Loading Service
    private View mAdLoadingView;
    /**
     * Loading spinner service and its view, created on demand by showRichMediaLoading and dropped
     * by hideRichMediaLoading.
     */
    private AdServiceHandler.LoadingService mAdLoadingService;
    
    /**
     * The headset-plug action is a sticky broadcast, so the receiver gets one right after
     * registering; this flag makes that first delivery be ignored.
     */
    private boolean isInitReceive = true;
    
    private boolean isRichmediaVideoPlaying = false;
    
    public VideoAdView(Context context) {
        super(context);
    }
    
    /**
     * Log tag naming both this base class and the runtime subclass, so subclass logs can be told
     * apart.
     */
    private String TAG() {
        return TAG + " (" + getClass().getSimpleName() + ")";
    }
    
    /**
     * Exceptions from the whole load path are logged and swallowed; the request is stored
     * afterwards whether or not loading succeeded.
     */
    @Override
    public void loadAd(AdRequest adRequest) {
        try {
            doLoadAd(adRequest);
        } catch (Throwable t) {
            SLog.e(TAG(), "loadAd failed", t);
        }
        this.mAdRequest = adRequest;
    }
    
    /**
     * The order matters: the super call validates the request, an error stops here, and a load
     * arriving while an ad is already open stops that ad through the skip path instead of loading
     * a new one.
     */
    @Override
    protected void doLoadAd(AdRequest adRequest) {
        super.doLoadAd(adRequest);
        if (mErrorCode != null) {
            return;
        }
        if (mViewState == ViewState.OPENED) {
            informAdSkipped(SkipCause.OTHER_REASON);
            return;
        }
        // The previous ad view is removed before the per-load state is reset and the new load
        // starts.
        remove();
        resetLoadAdParams();
        loadNormalAd(adRequest);
    }
    
    /**
     * Unregisters the volume receiver and drops the UI object, so the next createUI builds a fresh
     * one through the factory.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (mVolumeReceiver != null) {
            try {
                mContext.unregisterReceiver(mVolumeReceiver);
                mVolumeReceiver = null;
                SLog.v("unregister VolumeReceiver");
            } catch (Throwable t) {
                SLog.e(TAG(), t);
            }
        }
        videoAdUI = null;
        super.onDetachedFromWindow();
    }
    
    @Override
    protected void initialize() {
        super.initialize();
        
        initConfigParams();
    }
    
    /**
     * The error and step ping are sent only once, before the base class handles its own monitor
     * ping, and only when a load error exists.
     */
    @Override
    protected void handleMonitorPing() {
        if (!hasMonitorPinged && mErrorCode != null && mAdMonitor != null) {
            mAdMonitor.setErrorCode(mErrorCode);
            // there is an error with loading advert
            AdPing.doStepPing(mAdRequest, mErrorCode, mCurrentAdItemIndex, mFirstAdItem);
        }
        super.handleMonitorPing();
    }
    
    @Override
    protected void destroy() {
        if (mVolumeReceiver != null) {
            try {
                mContext.unregisterReceiver(mVolumeReceiver);
                mVolumeReceiver = null;
                SLog.v("unregister VolumeReceiver");
            } catch (Throwable t) {
                SLog.e(TAG(), t);
            }
        }
        super.destroy();
    }
    
    /**
     * Shows again the root ad layout that showAdView made invisible, and cancels a pending delayed
     * mute so it cannot run after teardown.
     */
    @Override
    protected void destroyUI() {
        View adRootLayout = findAdRootLayout(mAnchor);
        if (adRootLayout instanceof ViewGroup) {
            if (adRootLayout.getVisibility() == View.INVISIBLE) {
                adRootLayout.setVisibility(View.VISIBLE);
            }
        }
        
        // Pending delayed mute callbacks are removed so they do not run after the UI is destroyed.
        removeCallbacks(delaySetPlayerMuteRunable);
        if (adDsrView != null) {
            adDsrView.destroy();
        }
        
        super.destroyUI();
    }

    @Override
    public void createUI(ViewGroup anchor) {
        try {
            if (videoAdUI == null) {
                videoAdUI = (PlayerAdUIBase) PlayerAdUIFactory.createUI(AdCoreSetting.getApp(), mContext);
            }
            if (videoAdUI == null) {
                SLog.w(TAG(), "createUI failed: playerAdUI create fail !!!");
                return;
            }
            fillVideoAdUIParams(videoAdUI);
            videoAdUI.createUI(anchor, getAdType());
        } catch (Throwable t) {
            SLog.e(TAG(), "createUI failed", t);
        }
    }
    
    /**
     * Copies request, response, current item and display flags into the UI; a volume status of 3
     * hides the volume control, and the listener is set to this view.
     */
    protected void fillVideoAdUIParams(PlayerAdUIBase pluginVideoAdUI) {
        pluginVideoAdUI.setAdRequest(mAdRequest);
        pluginVideoAdUI.setAdResponse(mAdResponse);
        pluginVideoAdUI.setAdItem(mCurrentAdItem);
        
        pluginVideoAdUI.setShowCountDown(showCountDown());
        pluginVideoAdUI.setShowSkip(showSkip());
        pluginVideoAdUI.setShowVolume(mAdRequest.getVolumeStatus() != 3);
        pluginVideoAdUI.setShouleBeExpanded(shouldBeExpanded());
        pluginVideoAdUI.setEnableClick(mIsEnableClick);
        pluginVideoAdUI.setIsOfflineCPD(mAdRequest.isOfflineCPD());
        
        pluginVideoAdUI.setSpecialVideo(Utils.isSpecialVideo(mAdResponse));
        pluginVideoAdUI.setWarnerVideo(Utils.isWarnerVideo(mAdResponse));
        pluginVideoAdUI.setHBOVideo(Utils.isHBOVideo(mAdResponse));
        pluginVideoAdUI.setVip(Utils.isVip(mAdResponse, mAdRequest));
        pluginVideoAdUI.setTrueView(mIsCurAdTrueView);
        
        pluginVideoAdUI.setCurrentVolumeRate(mCurrentVolumeRate);
        
        pluginVideoAdUI.setAdTotalDuration(mAdTotalDuration);
        
        pluginVideoAdUI.setListener(this);
    }
    
    /**
     * Clears per-load playback state before a new load; the current system volume is captured here
     * so later setVolume calls compare against the real level.
     */
    protected void resetLoadAdParams() {
        detailShowed = false;
        mLastCountdown = Integer.MAX_VALUE;
        mAdTotalDuration = 0;
        mAdPlayedDuration = 0;
        mLastPlayPosition = 0;
        mStartLoadTime = 0L;
        mCurrentVolumeRate = getCurrentVolumeRate();
        mEmptyAdList = null;
        isAdLoadSuc = false;
        isPlayed = false;
        mIsCurAdTrueView = false;
        
        // stopAd nulls the runnable, so a new one is created here for the next load.
        if (mCountDownRunnable == null) {
            mCountDownRunnable = new CountDownRunnable();
        }
        
        initConfigParams();
    }
    
    /**
     * A whole-view click opens the ad only when the app config allows full-screen clicks, the
     * current item is marked full-screen clickable and the ad config enables it; news apps and
     * offline ads never allow it.
     */
    protected boolean isFullScreenClickableAd() {
        boolean res = false;
        
        if (mIsNewsApp
                || (mAdRequest != null && mAdRequest.isOfflineCPD())) {
            //  the full screen click is off in news app or for offline ad
            return res;
        }
        
        try {
            SLog.v(TAG(), "mcgi fullscreen: " + mAppAdConfig.isSupportFullscreenClick());
            if (mAppAdConfig.isSupportFullscreenClick()
                    && mAdResponse != null && mAdResponse.getAdItemArray() != null) {
                SLog.v(TAG(), "silverlight fullscreen: " + cIsFullScreen
                        + "\norder fullscreen: "
                        + mAdResponse.getAdItemArray()[mCurrentAdItemIndex]
                                .isFullScreenClickable());
                // An out-of-range index or a null item throws here and is caught, so the method
                // then returns false.
                res = mAdResponse.getAdItemArray()[mCurrentAdItemIndex]
                        .isFullScreenClickable() && cIsFullScreen;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return res;
    }
    
    /**
     * Reads the ad and app configs; -99 from the app config means no value, so the ad config
     * supplies the default detail show time.
     */
    protected void initConfigParams() {
        cIsTestUser = mAdConfig.isTestUser();
        cIsFullScreen = mAdConfig.isFullScreen();
        cIsOpenSkip = mAdConfig.isOpenSkip();
        cIsOpenCache = mAdConfig.isOpenCache();
        
        if (mAppAdConfig.getAdDetailShowTime() != -99) {
            //  the default show detail button time, from app strategy
            cDetailShowTime = mAppAdConfig.getAdDetailShowTime();
        } else {
            //  the default show detail button time, from ads strategy
            cDetailShowTime = mAdConfig.getClickShowTime();
        }
        
        // The detail button needs both configs to allow it and a visibility strategy other than 2,
        // which hides the button in every ad state.
        cIsShowDetailButton = mAppAdConfig.isShowAdDetailButton() && mAdConfig.isOpenClick() &&
                getBtnVisibilityStrategy("RESET_LAYOUT_DETAIL") != 2;
    }
    
    /**
     * Sums the durations of the items before currentAdIndex, capped at the array length. With
     * durations 15000, 30000 and 5000: index 2 gives 45000, and index 5 gives 50000.
     */
    protected int getPrevAdDuration(int currentAdIndex) {
        int res = 0;
        if (mAdResponse != null) {
            AdItem[] adItems = mAdResponse.getAdItemArray();
            for (int i = 0; i < currentAdIndex && i < adItems.length; ++i) {
                res += adItems[i].getDuration();
            }
        }
        
        return res;
    }
    
    /**
     * Position inside the current ad. With durations 15000, 30000: played 20000 at index 1 gives
     * 20000 - 15000 = 5000.
     */
    public int getCurAdPosition() {
        return mAdPlayedDuration - getPrevAdDuration(mCurrentAdItemIndex);
    }
    
    /**
     * Progress of the current ad only, not the whole sequence. With the example above, 5000 /
     * 30000 ≈ 0.167; before any position arrives, or if the lookup throws, the base progress is
     * used.
     */
    @Override
    public float getVideoPlayedProgress() {
        float res;
        if (mAdPlayedDuration > 0) {
            try {
                int curPlayed = mAdPlayedDuration - getPrevAdDuration(mCurrentAdItemIndex);
                int total = mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getDuration();
                res = (float) curPlayed / (float) total;
                return res;
            } catch (Exception e) {
            }
        }
        
        return super.getVideoPlayedProgress();
    };
    
    @Override
    public void handlerAdResponse(AdResponse adResponse) {
        super.handlerAdResponse(adResponse);
        
        AdItem[] oriArray = mAdResponse.getAdItemArray();
        SLog.d(TAG(), "original adItemArray length: " + oriArray.length);
        if(oriArray.length > 0){
            mFirstAdItem = oriArray[0];
        }
        
        // Streaming is decided from the first valid item before the later filters run.
        AdItem[] normalArray = getValidAd(oriArray);
        boolean isStreaming = false;
        if (normalArray.length > 0 && normalArray[0].getAdVideoItem() != null
                && normalArray[0].getAdVideoItem().isStreaming()) {
            isStreaming = true;
        }
        SLog.d(TAG(), "valid adItemArray length: " + normalArray.length);
        
        // Counts as loaded before the later filters; if one of them fails, stopAd later turns a
        // 101 or missing error into 301 because nothing was played.
        isAdLoadSuc = true;
        isPlayed = false;
        
        SLog.v("ad load suc");
        
        mAdResponse.setAdItemArray(normalArray);
        
        if (normalArray.length == 0) {
            mErrorCode = new ErrorCode(101, "no ad for this vid.");
            fireFailedEvent(mErrorCode);
            return;
        }
        
        if (!cIsTestUser) {
            AdItem[] filterOverRepet = removePlayedAd(normalArray);
            SLog.d(TAG(), "removePlayedAd adItemArray length: " + filterOverRepet.length);
            mAdResponse.setAdItemArray(filterOverRepet);
            
            normalArray = filterOverRepet;
            if (normalArray.length == 0) {
                mErrorCode = new ErrorCode(602,
                        "No proper ad due to same ad interval control.");
                fireFailedEvent(mErrorCode);
                return;
            }
            
            AdItem[] filterOverAdAmount = checkAdAmount(normalArray);
            SLog.d(TAG(), "checkAdAmount adItemArray length: " + filterOverAdAmount.length);
            mAdResponse.setAdItemArray(filterOverAdAmount);
            
            normalArray = filterOverAdAmount;
            if (normalArray.length == 0) {
                mErrorCode = new ErrorCode(604,
                        "MaxAdAmount is 0.");
                fireFailedEvent(mErrorCode);
                return;
            }
            
            if (Utils.isTencentVideoVip(mAdRequest) && !Utils.isVip(mAdResponse, mAdRequest) 
                    && normalArray.length > 0) {
                SLog.d(TAG(), "User is vip with Ad.");
                mErrorCode = new ErrorCode(230, "User is vip with Ad.");
                fireFailedEvent(mErrorCode);
                return;
            }
        }
        
        // Totals, install states and rich media downloads are prepared before message 1006 creates
        // the UI, so fillVideoAdUIParams sees the final total duration.
        handlerValidAdItems(normalArray);
        
        mAdMonitor.setAdQualityArray(mAdResponse.getMediaItemStats());
        uiHandler.sendEmptyMessage(1006);
        
        // Ad-selector responses do not start the first ad or hand video items to the player here.
        if (!mAdResponse.isAdSelector()) {
            informCurrentAdIndex(0);
            
            AdVideoItem[] adVideoItems = null;
            // A streaming response is given to the player as one item with the first ad's URL list
            // and the total duration; otherwise each filtered item's video goes in order.
            if (isStreaming) {
                adVideoItems = new AdVideoItem[1];
                adVideoItems[0] = new AdVideoItem(true,
                        normalArray[0].getAdVideoItem().getUrlList(), mAdTotalDuration);
            } else {
                int size = normalArray.length;
                adVideoItems = new AdVideoItem[size];
                for (int i = 0; i < size; i++) {
                    adVideoItems[i] = normalArray[i].getAdVideoItem();
                }
            }
            
            SLog.d(TAG(), "mAdListener.onReceiveAd");
            
            mAdMonitor.setStartFbt();
            if (mAdListener != null) {
                mAdListener.onReceiveAd(adVideoItems, mAdResponse.getType());
            }
        }
    }
    
    /**
     * Numbers items with a 1-based lcount, one counter for sponsor-type items and one for all
     * others, counting every item including empty ones. Items with video are kept, sponsor ones
     * moved to the end in order; items without video and oid 1 go to mEmptyAdList. Example:
     * A(normal), S(sponsor), E(normal, empty), B(normal) get lcounts 1, 1, 2, 3, return [A, B, S]
     * and leave [E] empty.
     */
    private AdItem[] getValidAd(AdItem[] array) {
        List<AdItem> other = new ArrayList<AdItem>();
        List<AdItem> last = new ArrayList<AdItem>();
        mEmptyAdList = new CopyOnWriteArrayList<AdItem>();
        
        int midLcount = 1;
        int lastLcount = 1;
        for (AdItem adItem : array) {
            if (AdParam.AD_TYPE_SPONSOR_VALUE.equals(adItem.getType())) {
                adItem.setLcount(lastLcount);
                lastLcount ++;
            } else {
                adItem.setLcount(midLcount);
                midLcount ++;
            }
            if (adItem.getAdVideoItem() != null) {
                if (AdParam.AD_TYPE_SPONSOR_VALUE.equals(adItem.getType())) {
                    last.add(adItem);
                } else {
                    other.add(adItem);
                }
            } else if (adItem.getOid() == 1) {
                mEmptyAdList.add(adItem);
            }
        }
        
        if (!last.isEmpty()) {
            other.addAll(last);
        }
        
        return other.toArray(new AdItem[other.size()]);
    }
    
    /**
     * Records install states and starts rich media downloads for the filtered items, decides
     * TrueView, then adds every item's duration to mAdTotalDuration.
     */
    protected void handlerValidAdItems(AdItem[] adItems) {
        getAppInstallState(adItems);
        
        downloadRichMediaFodder(adItems);
        
        mIsCurAdTrueView = checkTrueView(adItems);
        if (mIsCurAdTrueView && adItems.length > 0) {
            mAdMonitor.isTrueview = 1;
        }
        
        for (AdItem item : adItems) {
            mAdTotalDuration += item.getDuration();
        }
        
        SLog.d(TAG(), "mAdTotalDuration=" + mAdTotalDuration);
    }
    
    /*
     * TrueView is only used for a single, non-VIP, non-WK ad outside the TV app
     */
    private boolean checkTrueView(AdItem[] adItems) {
        if (Utils.isVip(mAdResponse, mAdRequest)) {
            return false;
        }
        if (!mAdConfig.isTrueViewAllowed()) {
            return false;
        }
        if (mIsTVApp) {
            return false;
        }
        if (adItems.length != 1) {
            return false;
        }
        if (!adItems[0].isTrueview()) {
            return false;
        }
        return !adItems[0].getType().equalsIgnoreCase("WK");
    }
    
    /**
     * For a download ad whose download item has type 2, the app logo is fetched in the background
     * and stored on the item.
     */
    private void checkDownloadAd() {
        if (isDownloadAd()) {
            DownloadItem downloadItem = mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getDownloadItem();
            if (downloadItem.type == 2) {
                downloadAppLogo(downloadItem);
            }
        }
    }
    
    /**
     * The bitmap is set on the shared download item from the worker thread; a cancelled load or a
     * null bitmap leaves the item unchanged.
     */
    private void downloadAppLogo(final DownloadItem item) {
        final String url = item.appLogoUrl;
        SLog.d(TAG(), "downloadAppLogo url: " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final ImageLoad load = new ImageLoad(url);
        load.setLoadListener(new ImageLoad.LoadListener() {
            @Override
            public void onReceived(Bitmap bitmap) {
                if (load.isCanceled()) {
                    return;
                }
                if (bitmap != null) {
                    SLog.d(TAG(), "downloadAppLogo done");
                    item.logoBitmap = bitmap;
                }
            }
        });
        loadImage(load);
    }
    
    /**
     * Loads the image from FileCache on the background pool; cancellation is checked before and
     * after the load, and the listener runs on the worker thread, not the UI thread.
     */
    public void loadImage(final ImageLoad load) {
        Runnable loadTask = new Runnable() {
            @Override
            public void run() {
                String url = load.getUrl();
                if (load.isCanceled()) {
                    return;
                }
                Bitmap bitmap = FileCache.loadImage(url);
                ImageLoad.LoadListener loadListener = load.getLoadListener();
                if (loadListener != null && !load.isCanceled()) {
                    loadListener.onReceived(bitmap);
                }
            }
        };
        WorkThreadManager.getInstance().getBackgroundThreadPool().execute(loadTask);
    }
    
    /**
     * Any index or null problem is caught, so the method falls back to false.
     */
    private boolean isDownloadAd() {
        try {
            if (mAdResponse != null && mAdResponse.getAdItemArray() != null) {
                return mAdResponse.getAdItemArray()[mCurrentAdItemIndex].isDownload();
            }
        } catch (Exception e) {
        }
        return false;
    }
    
    @Override
    protected void receiveDownloadStateChanged(String url, String path, final int state) {
        super.receiveDownloadStateChanged(url, path, state);
        
        try {
            AdItem item = mAdResponse.getAdItemArray()[mCurrentAdItemIndex];
            if (item.isDownload() && null != url && url.equals(item.getDownloadItem().appDownloadUrl)) {
                item.getDownloadItem().savaPath = path;
                item.getDownloadItem().state = state;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoAdUI != null) {
                            if (state == 1) {
                                videoAdUI.updateDetail(DOWNLOADING_TEXT);
                            } else if (state == 2) {
                                videoAdUI.updateDetail(INSTALL_APP_TEXT);
                            } else if (state == 3 
                                    || state == 4 
                                    || state == 5) {
                                videoAdUI.updateDetail(DOWNLOAD_APP_TEXT);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            SLog.e(TAG(), e);
        }
    }

    @Override
    protected void receiveInstallStateChanged() {
        super.receiveInstallStateChanged();
        uiHandler.sendEmptyMessage(1001);
    }
    
    /**
     * The voice overlay stops listening while the screen is off and resumes on screen on or user
     * present.
     */
    @Override
    protected void receiveScreenOff() {
        super.receiveScreenOff();
        if (adDsrView != null) {
            adDsrView.deactive();
        }
    }

    @Override
    protected void receiveScreenOn() {
        super.receiveScreenOn();
        if (adDsrView != null) {
            adDsrView.active();
        }
    }
    
    @Override
    protected void receiveUserPresent() {
        super.receiveUserPresent();
        if (adDsrView != null) {
            adDsrView.active();
        }
    }

    /**
     * Caps the item count at the app's maximum, keeping the first ones in order. With max 2 and
     * three items the first two remain; max 0 gives an empty array (error 604); -99 or a negative
     * value leaves the array unchanged.
     */
    private AdItem[] checkAdAmount(AdItem[] adArray) {
        int maxAdAmount = mAppAdConfig.getMaxAdAmount();
        SLog.d(TAG(), "MaxAdAmount: " + maxAdAmount);
        if (maxAdAmount == -99) {
            return adArray;
        }
        if (adArray.length > maxAdAmount && maxAdAmount >= 0) {
            AdItem[] realAdArray = new AdItem[maxAdAmount];
            System.arraycopy(adArray, 0, realAdArray, 0, maxAdAmount);
            return realAdArray;
        }
        return adArray;
    }

    /**
     * Drops items whose oid was played within the configured interval; -99 disables the filter.
     */
    private AdItem[] removePlayedAd(AdItem[] adArray) {
        int maxSameAdInterval = mAppAdConfig.getMaxSameAdInterval();
        SLog.d(TAG(), "MaxSameAdInterval: " + maxSameAdInterval);
        if (maxSameAdInterval == -99) {
            return adArray;
        }
        List<AdItem> filterRes = new ArrayList<AdItem>();
        for (AdItem item : adArray) {
            if (!isPlayedAd(item.getOid(), maxSameAdInterval)) {
                filterRes.add(item);
            }
        }
        return filterRes.toArray(new AdItem[filterRes.size()]);
    }
    
    /**
     * Whether the ad was played within the last maxSameAdInterval seconds.
     * 
     * @param adId The id of the ad.
     * @param maxSameAdInterval Min interval between two plays of the same ad, in seconds.
     * @return true if the ad was played within the interval.
     */
    private boolean isPlayedAd(long adId, int maxSameAdInterval) {
        // Example: interval 600 s and last played five minutes ago gives 300000 ms, which is at
        // most 600000, so the ad counts as played; a last-played time in the future gives a
        // non-positive gap and counts as not played.
        long adLastPlayedTime = mAppConfigController.getAdPlayedTime(adId);
        long intervalDaysInMsec = System.currentTimeMillis() - adLastPlayedTime;
        return intervalDaysInMsec > 0
                && intervalDaysInMsec <= maxSameAdInterval * 1000;
    }
    
    @Override
    public int getAdPlayedDuration() {
        return mAdPlayedDuration;
    }
    
    /**
     * Works out whole seconds into the current ad, rounded; for example played 21400 with previous
     * durations 15000 gives 6.4, so 6. The detail button is requested once that count reaches
     * cDetailShowTime.
     */
    protected void updateCountDownUI(int playedDuration) {
        if (videoAdUI == null) {
            return;
        }
        
        int curCount = (int) Math.round((playedDuration
                - getPrevAdDuration(mCurrentAdItemIndex))
                / 1000.0);
        
        //  check whether to show the detail button
        if (cIsShowDetailButton && !mDisableDetail && !detailShowed && curCount >= cDetailShowTime) {
            String adClickUrl = getAdClickUrl(mCurrentAdItem);
            // The button is only requested when the item is clickable, has a click URL and is not
            // already showing.
            if (isAdClicked() && (null != adClickUrl) && (!videoAdUI.isDetailShown())) {
                uiHandler.sendEmptyMessage(1001);
            }
        }
        
        videoAdUI.updateCountDownUI(playedDuration);
    }
    
    /*
     * add ad to the anchor view, start the countdown and register the volume receiver
     */
    private void addNormalAd() {
        SLog.d(TAG(), "addNormalAd");
        // get count
        int countDown = checkCountDownValue(0);
        if (mLastCountdown > 0 && mLastCountdown < Integer.MAX_VALUE) {
            countDown = mLastCountdown;
        }

        if (videoAdUI != null) {
            videoAdUI.updateCountDownValue(countDown);
        }
        
        // The polling thread starts before the view is attached, but it does nothing until
        // informAdPrepared sets isAdPrepared.
        startCountDownThread();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.requestFocus();
        if (mAnchor != null) {
            mAnchor.addView(this, params);
        }
        
        // start adDsrView
        if (adDsrView != null) {
            adDsrView.active();
        }
        
        // Click handling is wrapped in the event collector's before and after hooks; a click
        // during a volume drag is dropped.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (!mIsEnableClick) {
                    SLog.w(TAG(), "doClick failed because mIsEnableClick is false !");
                } else if (!mIsMoving) {
                    // a volume drag gesture is not a click
                    doClick();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // Must follow setOnClickListener, which makes the view clickable; this call then leaves it
        // clickable only for full-screen clickable ads.
        this.setClickable(isFullScreenClickableAd());
        
        // Register volume receiver
        if (!mIsTVApp && mVolumeReceiver == null) {
            mVolumeReceiver = new VolumeReceiver();
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.media.VOLUME_CHANGED_ACTION");
                filter.addAction("android.intent.action.HEADSET_PLUG");
                filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
                //  record if the application is active
                filter.addAction("app_on_switch_background");
                filter.addAction("app_on_switch_foreground");
                mContext.registerReceiver(mVolumeReceiver, filter);
                SLog.v(TAG(), "registerVolumeReceiver:");
            } catch (final Throwable t) {
            }
        }
        
        // Hot-spot play strategies and request style "1" hide the return button.
        if (mAdRequest.getAppPlayStrategy().equals("HOT_SPOT_LIVE")
                || mAdRequest.getAppPlayStrategy().equals("HOT_SPOT_NORMAL")
                || mAdRequest.getSingleRequestInfo("style").equals("1")) {
            if(videoAdUI != null){
                videoAdUI.showReturn(false);
            }
        }
    }
    
    /*
     * decide whether the ad UI should be expanded, for videos shorter than the skip threshold
     * @return true in the deformation style
     */
    protected boolean shouldBeExpanded() {
        int thresholdDuration = mAppAdConfig.getSkipAdThreshold();
        if (thresholdDuration == -99) {
            thresholdDuration = mAdConfig.getDuration();
        }
        boolean res = false;
        if (!mIsTVApp && mAdResponse != null && mAdResponse.getVideoDuration() < thresholdDuration
                && !mAdRequest.isOfflineCPD()) {
            SLog.d(TAG(), "video duration: " + mAdResponse.getVideoDuration() + ", skip threshold: "
                    + thresholdDuration);
            res = !Utils.isSpecialVideo(mAdResponse) || !mAppAdConfig.shouldWarnerHaveAd();
        }
        return res;
    }
    
    /*
     * whether to show countdown
     * @return true if show
     */
    protected boolean showCountDown() {
        // Strategy 3 means shown; getBtnVisibilityStrategy returns 3 when the request defines no
        // strategy for the key.
        return AppAdConfig.getInstance().isShowCountDown() && getBtnVisibilityStrategy("RESET_LAYOUT_COUNTDOWN") == 3;
    }
    
    /*
     * whether to show the skip button
     * @return true if show
     */
    protected boolean showSkip() {
        return AppAdConfig.getInstance().isShowSkip() && getBtnVisibilityStrategy("RESET_LAYOUT_RESET") == 3;
    }
    
    /*
     * stop the ad, restore the volume and release the resources
     */
    protected void stopAd() {
        SLog.d(TAG(), "stopAd");
        
        remove();
        
        if (!mIsTVApp) {
            try {
                resumeAdVolume();
            } catch (Exception e) {
                SLog.e(TAG(), e.getMessage());
            }
        }
        
        if (mCountDownRunnable != null) {
            try {
                mCountDownRunnable.stop();
            } catch (Throwable t) {
                SLog.e(TAG(), t);
            } finally {
                // Nulled even if stop throws, so the next resetLoadAdParams creates a fresh
                // runnable.
                mCountDownRunnable = null;
            }
        }
        
        if (mAdResponse != null && mAdResponse.getMediaItemStats() != null) {
            // Records how long the current ad has been loaded (videott), and only once a load
            // start time exists.
            if (mCurrentAdItemIndex < mAdResponse.getMediaItemStats().length && mStartLoadTime > 0) {
                mAdResponse.getMediaItemStats()[mCurrentAdItemIndex]
                        .setVideott(System.currentTimeMillis()
                                - mStartLoadTime);
            }
        }
        
        // An ad that loaded but never played is reported as 301, replacing either no error or the
        // 101 "no ad" code.
        if (isAdLoadSuc && !isPlayed) {
            if (mErrorCode == null) {
                SLog.d(TAG(), "EC301");
                mErrorCode = new ErrorCode(301, "ad not played.");
            } else if (mErrorCode.getCode() == 101) {
                SLog.d(TAG(), "EC301");
                
                mErrorCode = new ErrorCode(301, "ad not played.");
            }
        }
        
        isAdLoadSuc = false;
        isPlayed = false;
        
        destroy();
    }
    
    /**
     * Remaining seconds for the whole sequence, rounded; for example total 45000 and position
     * 20400 gives 24.6, so 25.
     */
    protected int checkCountDownValue(int position) {
        return (int) Math.round((mAdTotalDuration - position) / 1000.0);
    }
    
    /*
     * click skip ad
     */
    protected void clickSkipTip() {
        if (mIsCurAdTrueView) {
            if (videoAdUI != null && videoAdUI.isTrueViewSkipPosReached()) {
                SLog.d(TAG(), "skipAd while isTrueView");
                mAdMonitor.userClose = 1;
                skipCurAd(false);
            }
        } else if (Utils.isVip(mAdResponse, mAdRequest)) {
            SLog.d(TAG(), "skipAd while isVip");
            mAdMonitor.userClose = 1;
            skipCurAd(true);
        } else {
            SLog.d(TAG(), "skipAd while isNormal");
            if (mAdListener != null) {
                mAdListener.onSkipAdClicked();
            }
        }
    }
    
    /*
     * click on warnerTip
     */
    protected void clickWarnerTip() {
        if (mAdListener != null) {
            mAdListener.onWarnerTipClick();
        }
    }
    
    @Override
    protected Intent createAdCanvasLandingPageIntent(AdItem item) {
        Intent intent = super.createAdCanvasLandingPageIntent(item);
        if (intent == null) {
            return null;
        }
        // The landing page gets the current mute state so its own video can start muted to match.
        intent.putExtra("isVideoDefaultMute", mIsMute);
        
        return intent;
    }
    
    @Override
    protected Intent createAdLandingPageIntent(String landingPageUrl, AdItem landingPageItem) {
        Intent intent = super.createAdLandingPageIntent(landingPageUrl, landingPageItem);
        // The landing page receives how long the current ad has played and its index.
        intent.putExtra("played_time", getAdShowTime(mCurrentAdItemIndex));
        intent.putExtra("played_index", mCurrentAdItemIndex);
        return intent;
    }
    
    /*
     * played time of the ad at the given index
     * @return Time (in milliseconds)
     */
    private long getAdShowTime(int index) {
        return mAdListener == null ? 0
                : mAdListener.reportPlayPosition() - getPrevAdDuration(index);
    }
    
    @Override
    protected void refreshLayout(int orientation) {
        super.refreshLayout(orientation);
        mCurrentPlayerFullScreen = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (mCurrentPlayerFullScreen) {
            // set the full screen status when play the ad
            setFullScreenStatus(true);
        }
        if (videoAdUI != null) {
            videoAdUI.notifyOrientationChanged(orientation);
        }
    }
    
    @Override
    protected void removeRichMediaView() {
        // Once the H5 overlay is gone, the detail button is allowed again and the countdown is
        // shown on the UI thread.
        super.removeRichMediaView();
        mDisableDetail = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoAdUI != null) {
                    videoAdUI.setCountDownVisable(View.VISIBLE);
                }
            }
        });
    }
    
    @Override
    public void onVolumeChanged(float newVolume) {
        SLog.v(TAG(), "onVolumeChanged newVolume:" + newVolume);
        // Volume from the UI goes through setAdVolume, so it is ignored while this view is GONE
        // and throttled by setVolume.
        setAdVolume(newVolume);
    }
    
    @Override
    public void notifyMuteStatusChanged(boolean isMute) {
        // Records the mute state from the UI without changing the system volume or calling the
        // listener's volume method.
        setPlayerMute(isMute, false);
    };
    
    @Override
    public void onSkipTipClick() {
        SLog.v(TAG(), "onSkipTipClick");
        clickSkipTip();
    }

    @Override
    public void onDetailClick() {
        SLog.v(TAG(), "onDetailClick");
        doClick();
    }

    @Override
    public void onVolumeClick() {
        SLog.v(TAG(), "onVolumeClick, mCurrentVolumeRate : " + mCurrentVolumeRate + ", mLastVolumeRate: " + mLastVolumeRate);
        // Toggles mute, changing the real volume through the listener or the system stream.
        setPlayerMute(!mIsMute);
    }

    @Override
    public void onWarnerClick() {
        SLog.v(TAG(), "onWarnerClick");
        clickWarnerTip();
    }

    @Override
    public void onAdOptionClicked(int position) {
    }

    @Override
    public void onSelectorCountDownSkipTipClick() {
    }

    @Override
    public void onLandingViewClosed() {
        super.onLandingViewClosed();
        if (adDsrView != null) {
            adDsrView.active();
        }
    }
    
    @Override
    protected boolean openHttpUrl(String adClickUrl, AdItem clickedItem) {
        if (adDsrView != null) {
            adDsrView.deactive();
        }
        return super.openHttpUrl(adClickUrl, clickedItem);
    }

    /**
     * Handles app foreground and background, noisy audio, headset plug and music-stream volume
     * broadcasts, and acts only while the app is in the foreground.
     */
    private class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("app_on_switch_background".equals(action)) {
                //  if app in background, no need to handler mute
                isForeground = false;
                return;
            } else if ("app_on_switch_foreground".equals(action)) {
                isForeground = true;
                return;
            }
            
            // Audio becoming noisy, for example headphones being removed, mutes the ad if it is
            // not already muted.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action) && isForeground) {
                SLog.d(TAG(), "ACTION_AUDIO_BECOMING_NOISY, mIsMute: " + mIsMute);
                //  mute when the audio output becomes noisy
                if (!mIsMute) {
                    setPlayerMute(!mIsMute);
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action) && isForeground) {
                // ignore the first headset broadcast, which is delivered right after registering
                if (isInitReceive) {
                    isInitReceive = false;
                    return;
                }
                
                // 0 for unplugged, 1 for plugged
                int state = intent.getIntExtra("state", -1);
                SLog.d(TAG(), "ACTION_HEADSET_PLUG, state: " + state + ", mLastVolumeRate: " + mLastVolumeRate + ", mIsMute: " + mIsMute);
                if (state == 0) {
                    if (!mIsMute) {
                        setPlayerMute(!mIsMute);
                    }
                }
                lastChangeHeadsetTime = System.currentTimeMillis();
            } else if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                if (isForeground) {
                    int progress = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
                    SLog.d(TAG(), "EXTRA_VOLUME_STREAM_VALUE, progress: " + progress + ", mCurrentVolumeRate: " + mCurrentVolumeRate);
                    
                    // Volume broadcasts within 500 ms of a headset change or of an H5 mute or
                    // unmute are side effects of those events, not user changes, so they are
                    // dropped.
                    long changeHeadsetTimeDiff = System.currentTimeMillis() - lastChangeHeadsetTime;
                    if (changeHeadsetTimeDiff < 500) {
                        SLog.d(TAG(), "invalid volume change broadcast after headset plug/unplug.");
                        return;
                    }
                    
                    long setStreamMuteTimeDiff = System.currentTimeMillis() - lastH5MuteTime;
                    // here will receive a broadcast when we execute setStreamMute
                    if (setStreamMuteTimeDiff < 500) {
                        SLog.d(TAG(), "invalid volume change broadcast after setStreamMute called.");
                        return;
                    }
                    //  update the last unmute volume
                    if (progress > 0 && mMaxSystemVolume > 0) {
                        // Example: level 6 with a maximum of 15 stores 0.4 as the level to restore
                        // on unmute.
                        mLastUnmuteVolume = progress * (1f / (float) mMaxSystemVolume);
                    }
                    
                    // Raising the volume while muted unmutes through setPlayerMute; otherwise a
                    // level of 0 marks the ad muted (and the monitor muted when the view is open),
                    // and the UI gets the raw level.
                    if (progress > 0 && mIsMute) {
                        setPlayerMute(!mIsMute);
                    } else {
                        if (mViewState == ViewState.OPENED && progress <= 0) {
                            setMutedStatus(true);
                        }
                        mIsMute = progress <= 0;
                        if (videoAdUI != null) {
                            videoAdUI.notifyVolumeChanged(progress);
                        }
                        
                    }
                    // Any accepted broadcast counts as a user change, so the pre-ad volume will
                    // not be restored over it.
                    isVolumeChanged = true;
                }
            }
        }
    }
    
    private long lastChangeHeadsetTime;
    private long lastChangeVolumeTime;
    private long lastH5MuteTime;
    
    /**
     * Only ad types 1, 3 and 4 report full screen to the monitor.
     */
    private void setFullScreenStatus(boolean isFullscreen) {
        SLog.d(TAG(), "setFullScreenStatus: " + isFullscreen);
        if (mAdType == 1
                || mAdType == 4
                || mAdType == 3) {
            mAdMonitor.setFullscreen(isFullscreen);
        }
    }
    
    /**
     * Records mute in the monitor and locally without touching any volume.
     */
    private void setMutedStatus(boolean isMuted) {
        SLog.d(TAG(), "setMutedStatus: " + isMuted);
        mAdMonitor.setMuted(isMuted);
        mIsMute = isMuted;
    }
    
    /**
     * Remembers that the ad was muted when the window went GONE, so the delayed runnable mutes
     * again once it is visible.
     */
    private boolean volumeMuteTobeRecover = false;
    
    /**
     * Runs 300 ms after the window becomes visible with volume status 0, and mutes again if the ad
     * was muted before hiding or is still flagged muted.
     */
    private Runnable delaySetPlayerMuteRunable = new Runnable() {
        @Override
        public void run() {
            SLog.d(TAG(), "onWindowVisibilityChanged - visible, volumeMuteTobeRecover:" + volumeMuteTobeRecover);
            if (volumeMuteTobeRecover || mIsMute) {
                setPlayerMute(true);
                volumeMuteTobeRecover = false;
            }
        }
    };
    
    private int currentVisibility = -1;
    private boolean isForeground = true;
    
    /**
     * GONE restores the pre-ad volume when allowed and remembers the mute state. VISIBLE with
     * volume status 0 schedules the delayed mute; any other visibility does nothing beyond
     * recording it.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        SLog.d(TAG(), "onWindowVisibilityChanged, visibility: " + visibility + ", obj: " + this);
        currentVisibility = visibility;
        
        if (View.GONE == visibility) {
            if (needResumeAdVolume()) {
                volumeMuteTobeRecover = mIsMute;
                resumeAdVolume();
                // resumeAdVolume calls setVolume, which sets this flag; it is cleared again so a
                // later restore is still possible.
                isVolumeChanged = false;
            }
        } else {
            /*
             * When the window becomes visible again, restore the mute state after a short delay (300ms).
             */ 
            if (visibility == View.VISIBLE &&
                    mAdRequest.getVolumeStatus() == 0) {
                postDelayed(delaySetPlayerMuteRunable, 300);
            }
        }
    }
    
    /**
     * A restore needs a recorded pre-ad level, which only getCurrentVolume80Rate sets, and no user
     * change since then.
     */
    private boolean needResumeAdVolume() {
        return !isVolumeChanged && volumeRateToBeResume != -1f;
    }
    
    /**
     * Restores the pre-ad level only if the live volume is still within one step of the lowered
     * 80% level. Example: pre-ad 0.6 gives 0.48; maximum 15 gives a threshold of about 0.067; a
     * live 7/15 ≈ 0.467 differs by 0.013, so 0.6 is restored. A live 0.8 differs by 0.32, so
     * nothing changes.
     */
    private void resumeAdVolume() {
        SLog.d(TAG(), "resumeAdVolume, isVolumeChanged: " + isVolumeChanged
                + ", volumeRateToBeResume: " + volumeRateToBeResume);
        if (!needResumeAdVolume()) {
            return;
        }
        
        float currentVolume = getCurrentVolumeRate();
        float ajustedAdVolume = volumeRateToBeResume * 0.8f;
        float delta = Math.abs(currentVolume - ajustedAdVolume);
        SLog.d(TAG(), "resumeAdVolume, delta = " + delta);
        if (delta <= thresholdOfResumeAdVolume) {
            setVolume(volumeRateToBeResume);
        } else {
            SLog.d(TAG(), "resumeAdVolume, delta error, skip resume volume.");
        }
    }
    
    /**
     * Returns the music-stream level as a fraction, or 0 without a context; the first call also
     * caches the maximum and sets the restore threshold to one step.
     */
    private float getCurrentVolumeRate() {
        if (mContext == null) {
            return 0;
        }
        
        AudioManager audioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        SLog.d(TAG(), "getCurrentVolume: " + currentVolume);
        if (mMaxSystemVolume == -1) {
            mMaxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            thresholdOfResumeAdVolume = 1f / mMaxSystemVolume;
            SLog.d(TAG(), "resumeAdVolume, thresholdOfResumeAdVolume = " + thresholdOfResumeAdVolume);
        }
        float res = (float) currentVolume / mMaxSystemVolume;
        SLog.d(TAG(), "getCurrentVolumeRate: " + res);
        
        return res;
    }
    
    /**
     * Turns a rate into system steps by truncation; for example 0.48 × 15 = 7.2 becomes 7.
     */
    private void changeSystemVolumeRate(float volumeRate) {
        if (mContext == null) {
            return;
        }
        
        AudioManager audioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        if (mMaxSystemVolume == -1) {
            mMaxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        
        int volumeToBeChange = (int) (mMaxSystemVolume * volumeRate);
        SLog.d(TAG(), "changeSystemVolume, maxSystemVolume: " + mMaxSystemVolume + ", volumeToBeChange: " + volumeToBeChange);
        changeSystemVolume(volumeToBeChange);
    }
    
    /**
     * Besides returning 80% of the live level, records the live level as the value to restore
     * later, which enables needResumeAdVolume.
     */
    private float getCurrentVolume80Rate() {
        volumeRateToBeResume = getCurrentVolumeRate();
        float res = volumeRateToBeResume * 0.8f;
        SLog.d(TAG(), "getCurrentVolume80Rate: " + res);
        return res;
    }
    
    /**
     * Unmutes first when raising the volume, because unmuting reapplies the last unmute level
     * through setPlayerMute; flag 0 sets the stream without showing system UI.
     */
    private void changeSystemVolume(int volumeToBeChange) {
        if (mContext == null) {
            return;
        }
        
        // unmute before the volume is raised
        if (volumeToBeChange > 0 && mIsMute) {
            setPlayerMute(!mIsMute);
        }
        AudioManager audioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeToBeChange, 0);
            } catch (Throwable ex) {
                SLog.e(TAG(), ex);
            }
        }
    }
    
    /*
     * set ad voice, skipped while the view is gone
     * @param newVolume
     */
    private void setAdVolume(float newVolume) {
        SLog.d(TAG(), "setAdVolume: " + newVolume + ", obj: " + this + ", currentVisibility: " + getVisibility());
        if (getVisibility() == View.GONE) {
            SLog.d(TAG(), "View is gone, skip setAdVolume.");
            return;
        }

        setVolume(newVolume);
    }
    
    /**
     * Changes within 100 ms of the previous accepted change are dropped; abs keeps a backwards
     * clock jump from blocking changes. An accepted call always sets the system volume, but
     * updates the tracked rates only when the value actually differs.
     */
    private void setVolume(float volumeRate) {
        SLog.d(TAG(), "setVolume: " + volumeRate);
        float delta = Math.abs(mCurrentVolumeRate - volumeRate);
        long now = System.currentTimeMillis();
        long deltaChangeTime = Math.abs(now - lastChangeVolumeTime);
        SLog.d(TAG(), "delta: " + delta + ", deltaChangeTime: " + deltaChangeTime);
        // ignore changes that come too quickly after the previous one
        if (deltaChangeTime <= 100) {
            SLog.d(TAG(), "deltaChangeTime <= 100, skip setAdVolume.");
            return;
        }
        if (delta > 0) {
            mLastVolumeRate = mCurrentVolumeRate;
            mCurrentVolumeRate = volumeRate;
            if (videoAdUI != null) {
                videoAdUI.setCurrentVolumeRate(volumeRate);
            }
            isVolumeChanged = true;
        }
        lastChangeVolumeTime = now;
        changeSystemVolumeRate(volumeRate);
        if (videoAdUI != null) {
            videoAdUI.notifyVolumeChanged(volumeRate);
        }
    }

    /**
     * Mutes or unmutes and also changes the real volume.
     */
    private void setPlayerMute(boolean mute) {
        setPlayerMute(mute, true);
    }

    /**
     * The monitor is marked muted only when muting an open view. Everything else needs a listener:
     * if it supports onVolumnChange(float) it receives 0 or 1, otherwise the system stream goes to
     * 0 or to the last unmute level, captured from the live volume when none is stored yet.
     */
    private void setPlayerMute(boolean mute, boolean setMute) {
        if (mute && mViewState == ViewState.OPENED) {
            setMutedStatus(true);
        }
        if (mAdListener != null) {
            SLog.d(TAG(), "setPlayerMute: " + mute);
            mIsMute = mute;
            if (setMute) {
                if (FeatureUtils.isSupportAdListener(mAdListener, "onVolumnChange", float.class)) {
                    mAdListener.onVolumnChange(mute ? 0f : 1f);
                } else {
                    if (mLastUnmuteVolume == 0f) {
                        mLastUnmuteVolume = getCurrentVolumeRate();
                    }
                    changeSystemVolumeRate(mute ? 0 : mLastUnmuteVolume);
                }
            }
            // The field is read once into a local, so the null check and the call use the same
            // object even if the field is cleared meanwhile, as onDetachedFromWindow does.
            PlayerAdUIBase videoAdUI = this.videoAdUI;
            if (videoAdUI != null) {
                videoAdUI.notifyVolumeChanged(mute ? 0f : 1f);
            }
            // sync the mute state to the H5 view
            if (mBaseMraidAdView != null && mute) {
                SLog.d(TAG(), "set H5 Mute");
                mBaseMraidAdView.mute();
                lastH5MuteTime = System.currentTimeMillis();
            } else if (mBaseMraidAdView != null && !mute && mBaseMraidAdView.isMute()) {
                SLog.d(TAG(), "set H5 unMute");
                mBaseMraidAdView.unmute();
                lastH5MuteTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Set the advert object operating state
     * @param uiNumber  1 for the countdown, 2 for the detail
     * @param viewable  true can be freely operated
     */
    @Override
    public void setObjectViewable(int uiNumber, final boolean viewable) {
        super.setObjectViewable(uiNumber, viewable);
        
        SLog.d(TAG(), "mraid uiNumber:" + uiNumber + " viewable:" + viewable);
        if (uiNumber == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (videoAdUI != null) {
                        if (viewable) {
                            videoAdUI.setCountDownVisable(View.VISIBLE);
                        } else {
                            videoAdUI.setCountDownVisable(View.GONE);
                        }
                    }
                }
            });
        } else if (uiNumber == 2) {
            if (videoAdUI != null) {
                if (viewable) {
                    mDisableDetail = false;
                    uiHandler.sendEmptyMessage(1001);
                } else {
                    mDisableDetail = true;
                    uiHandler.sendEmptyMessage(1008);
                }
            }
        }
    }
    
    @Override
    protected void setPicInPicState(int state) {
        super.setPicInPicState(state);
        if (videoAdUI != null) {
            videoAdUI.setPicInPicState(state);
        }
    }
    
    /** add play timer */
    class CountDownRunnable extends BaseTimerRunnable {
        private boolean isAdStarted = false;
        private int totalDuration;
        
        @Override
        protected void doPreparation() {
            SLog.v("CountDownRunnable started");
            totalDuration = 0;
            if (mAdResponse != null && mAdResponse.getAdItemArray() != null) {
                // Summing up to the array length gives the duration of every filtered item.
                totalDuration = getPrevAdDuration(mAdResponse.getAdItemArray().length);
            }
            SLog.d(TAG(), "Total duration:" + totalDuration);
        }
        
        @Override
        protected void doRepeatedWork() {
            // To determine whether the ad is ready
            if (!isAdPrepared || mAdListener == null || mAdResponse == null) {
                SLog.d(TAG(), "doRepeatedWork isAdPrepared:" + isAdPrepared + " mAdListener:"
                        + mAdListener + " mAdResponse:" + mAdResponse);
                return;
            }
            final int playedDuration = mAdListener.reportPlayPosition();
            mAdPlayedDuration = playedDuration;
            if (isValidPosition(playedDuration)) {
                // The first valid position of the first ad pings any earlier empty ads and resets
                // the UI's DSP view.
                if (!isPlayed && mCurrentAdItemIndex == 0) {
                    doEmptyPing(false);
                    uiHandler.sendEmptyMessage(1106);
                }
                isPlayed = true;
                if (mCurrentAdItemIndex == 0 && mNeedLoadingAnim) {
                    uiHandler.sendEmptyMessage(1101);
                }
                mNeedLoadingAnim = false;
                
                // End boundary of the current ad. With durations 15000 and 30000, index 0 ends at
                // 15000, so a position of 15200 switches to index 1.
                int sumDuration = getPrevAdDuration(mCurrentAdItemIndex + 1);
                int adIndex = mCurrentAdItemIndex + 1;
                
                // Within 10 ms of the end of the whole sequence, the H5 overlay is destroyed on
                // the UI thread.
                if (playedDuration + 10 >= totalDuration) {
                    //  Last rolling need handler by SDK
                    SLog.d("MraidAdView", "Last roll with position:" + playedDuration);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mBaseMraidAdView != null) {
                                mBaseMraidAdView.destroy();
                                mBaseMraidAdView = null;
                            }
                        }
                    });
                }
                
                // onStartAd fires once per runnable, which means once per load because stopAd
                // drops the runnable.
                if (!isAdStarted) {
                    isAdStarted = true;
                    onStartAd(mCurrentAdItemIndex);
                }
                
                // At most one index is advanced per tick, and never past the last item.
                if (playedDuration > sumDuration
                        && adIndex < mAdResponse.getAdItemArray().length) {
                    onSwitchAd(adIndex);
                    informCurrentAdIndex(adIndex);
                    uiHandler.sendEmptyMessage(1106);
                }
                
                // Each newly reached index reports its oid to the monitor once.
                if (mLastAdItemIndex < mCurrentAdItemIndex) {
                    mAdMonitor.addOid(String.valueOf(mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getOid()));
                    mLastAdItemIndex = mCurrentAdItemIndex;
                }
                
                final int adPosition = playedDuration - getPrevAdDuration(mCurrentAdItemIndex);
                
                updateCountDownUI(playedDuration);
                
                handlePing(mAdRequest, mCurrentAdItemIndex, adPosition, false, false);
                
                // The position stored in stats is the offset inside the current ad; negative
                // offsets are not stored.
                if (adPosition >= 0) {
                    mAdResponse.getMediaItemStats()[mCurrentAdItemIndex].setVideopt(adPosition);
                }
                
                /*
                 * entry for subclasses on every valid position update
                 * */
                repeateCountDown(playedDuration);
            };
        }
    }
    
    /**
     * Called on the polling thread for every accepted position; it does nothing here.
     */
    protected void repeateCountDown(int position) {
    }
    
    /**
     * Accepts only positive positions that differ from the last accepted one, and records them.
     */
    private boolean isValidPosition(int position) {
        if (position > 0 && position != mLastPlayPosition) {
            mLastPlayPosition = position;
            return true;
        }
        return false;
    };
    
    // thread of count down
    private void startCountDownThread() {
        SLog.d(TAG(), "updateCountDown");
        if (mCountDownThread == null || !mCountDownThread.isAlive()
                || !mCountDownRunnable.isRunning()) {
            mCountDownThread = new Thread(mCountDownRunnable);
            try {
                mCountDownThread.start();
                SLog.d(TAG(), "updateCountDown start");
            } catch (Throwable t) {
                SLog.e(TAG(), t);
            }
        }
    }
    
    /**
     * Whether the current ad is a VIP commend ad.
     * 
     * @return true for a VIP commend ad, false otherwise.
     */
    protected boolean checkVipCommend() {
        return mAdResponse != null
                && mAdResponse.getAdItemArray().length > mCurrentAdItemIndex
                && mAdResponse.getAdItemArray()[mCurrentAdItemIndex].isVipCommendAd();
    }
    
    /**
     * Hides the TrueView countdown when the current TrueView ad is shorter than the count limit.
     * 
     * @param adItem the current ad
     */
    protected void informCurrentAd(AdItem adItem) {
        // Example: a count limit of 5 gives 5000 ms, so a 4000 ms TrueView ad hides its countdown
        // through message 1107.
        boolean showCount = mIsCurAdTrueView 
                && (adItem.getDuration() < AdConfig.getInstance().getTrueViewCountLimit() * 1000);
        if (showCount) {
            uiHandler.sendEmptyMessage(1107);
        }
    }
    
    /**
     * Switches to the ad at the given index and finishes the previous one.
     */
    protected void informCurrentAdIndex(int curIndex) {
        SLog.d(TAG(), "informCurrentAdIndex: " + curIndex);
        if (mAdResponse == null || Utils.isEmpty(mAdResponse.getAdItemArray())) {
            return;
        }
        
        int adItemCount = mAdResponse.getAdItemArray().length;
        if (curIndex >= 0 && curIndex < adItemCount) {
            int prevIndex = curIndex - 1;
            
            updateCurrentAdItem(curIndex);
            handleDsr();
            handleRichMediaAd();
            checkDownloadAd();
            if (videoAdUI != null) {
                videoAdUI.setCurrentAdItemIndex(mCurrentAdItemIndex);
                videoAdUI.setAdItem(mCurrentAdItem);
            }
            if (curIndex > 0) {
                // Do empty ping, last frame, new ad show
                doEmptyPing(false);
                checkLastFramePing(prevIndex);
                mAppConfigController.setAdPlayedTime(mAdResponse.getAdItemArray()[prevIndex].getOid());
                mAdResponse.getMediaItemStats()[prevIndex]
                        .setVideott(System.currentTimeMillis()
                                - mStartLoadTime);
                mAdResponse.getMediaItemStats()[prevIndex]
                        .setVideopt(mAdResponse.getAdItemArray()[prevIndex].getDuration());
                uiHandler.sendEmptyMessage(1008);
            }
            // Reset after the previous ad's videott has used the old start time.
            mStartLoadTime = System.currentTimeMillis();
            // once updated adItem, call informCurrentAd
            informCurrentAd(mAdResponse.getAdItemArray()[curIndex]);
            
            setClickable(isFullScreenClickableAd());
        }
    }
    
    /*
     * rebuild the voice recognition view for the current ad
     */
    private void handleDsr() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adDsrView != null) {
                    adDsrView.destroy();
                    removeView(adDsrView);
                    adDsrView = null;
                }
                if (mAdResponse != null && mAdResponse.getAdItemArray().length > mCurrentAdItemIndex) {
                    AdItem item = mAdResponse.getAdItemArray()[mCurrentAdItemIndex];
                    if (item.getDsrInfo() != null) {
                        mAdMonitor.addVoiceItem(item.getOid());
                        mAdMonitor.curVoice.action = item.getDsrInfo().action.ordinal();
                        mAdMonitor.curVoice.defaultConf = (int) (item.getDsrInfo().confidence * 100.0f);
                        DsrInfo dsrInfo = item.getDsrInfo();
                        boolean portrait = OrientationDetector.isPortrait(getContext());
                        adDsrView = new AdDsrView(getContext(), dsrInfo, portrait, mAdMonitor, VideoAdView.this,
                                getVideoAdServieHandler());
                        // Stays inactive while the view has no anchor; addNormalAd activates it
                        // once the view is attached.
                        if (mAnchor == null) {
                            adDsrView.deactive();
                        }
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        addView(adDsrView, params);
                    }
                }
            }
        });
    }
    
    /**
     * Removes any previous H5 overlay, then for a rich media item prepares a local index file and
     * shows the overlay from it. If that fails, the item is skipped when flagged, and otherwise
     * the overlay loads from the remote URL.
     */
    private void handleRichMediaAd() {
        if (!Utils.isH5Supported()) {
            return;
        }
        removeRichMediaView();
        
        final AdItem currentItem = mAdResponse.getAdItemArray()[mCurrentAdItemIndex];
        if (currentItem == null || !currentItem.isRichMediaAd()) {
            return;
        }
        
        // For the first ad the spinner waits until playback starts, set off from the polling
        // thread; later ads show it at once.
        if (mCurrentAdItemIndex == 0) {
            //  for the first ad, the loading is shown once the ad starts playing
            mNeedLoadingAnim = true;
        } else {
            uiHandler.sendEmptyMessage(1101);
        }
        final boolean useSafeInterface = currentItem.useSafeInterface();
        final boolean isSkipCurRichMedia = currentItem.isSkipRichMediaAd();
        
        RichMediaCache.GenerateIndexCallBack generateIndexCallBack = new RichMediaCache.GenerateIndexCallBack() {
            
            @Override
            public void onGeneratePath(String path) {
                SLog.d(TAG(), "fetch index path: " + path);
                if (mCurrentAdItemIndex == 0) {
                    mNeedLoadingAnim = false;
                }
                uiHandler.sendEmptyMessage(1102);
                
                SLog.d(TAG(), "generate path succeed, showMraidAdView");
                
                boolean allowVideoAdUseX5 = AdConfig.getInstance().isAllowVideoAdUseX5();
                showMraidAdView(path, useSafeInterface, VideoAdView.this, null, allowVideoAdUseX5 ? 0 : 2);
            }
            
            @Override
            public void onFailed() {
                uiHandler.sendEmptyMessage(1102);
                
                SLog.d(TAG(), "isSkipCurRichMedia: " + isSkipCurRichMedia);
                if (isSkipCurRichMedia) {
                    SLog.d(TAG(), "fetch index failed, skip current ad item");
                    skipCurRichMedia();
                } else {
                    SLog.d(TAG(), "generate path failed, showMraidAdView");
                    
                    boolean allowVideoAdUseX5 = AdConfig.getInstance().isAllowVideoAdUseX5();
                    showMraidAdView(currentItem.getRichMediaUrl(), useSafeInterface, VideoAdView.this, null, allowVideoAdUseX5 ? 0 : 2);
                }
            }
        };
        // Path generation is synchronous for the first ad and asynchronous for later ones.
        boolean needAsync = mCurrentAdItemIndex == 0 ? false : true;
        RichMediaCache.generateIndexFilePath(currentItem.getRichMediaUrl(), currentItem.getRichMediaZip(), generateIndexCallBack, needAsync);
    }
    
    private void skipCurRichMedia() {
        SLog.d(TAG(), "skipCurRichMedia");
        onH5SkipAd();
    }
    
    @Override
    public void onH5SkipAd() {
        // An H5 skip never uses the member flag.
        skipCurAd(false);
    }
    
    /**
     * Update the current ad index and item, and inform the monitor.
     */
    protected void updateCurrentAdItem(int index) {
        mCurrentAdItemIndex = index;
        mCurrentAdItem = mAdResponse.getAdItemArray()[mCurrentAdItemIndex];
        // mAdMonitor need to get the current serial number
        mAdMonitor.setCurrentAdIndex(mCurrentAdItemIndex);
    }
    
    /**
     * Ping the last frame of the finished ad.
     */
    private void checkLastFramePing(int completeIndex) {
        if (mAdListener != null) {
            SLog.d(TAG(), "checkLastFramePing index " + completeIndex);
            int currentPosition = mAdListener.reportPlayPosition();
            int adPlayedDuration = currentPosition - getPrevAdDuration(completeIndex);
            boolean isFullFinish = !mSkipped;
            handlePing(mAdRequest, completeIndex, adPlayedDuration, false, isFullFinish);
        }
    }
    
    /**
     * Ping the empty ads; all of them, or only those before the current ad of the same type.
     */
    protected void doEmptyPing(boolean isAll) {
        if (mAdResponse == null || mEmptyAdList == null || mEmptyAdList.size() == 0) {
            return;
        }
        if (isAll) {
            for (AdItem item : mEmptyAdList) {
                AdPing.doEmptyPing(mAdResponse, item);
                mAdMonitor.addOid("1");
                // Offline CPD ads also count a play round for each empty ad.
                if (FeatureUtils.isSupportOfflineAd() && mAdRequest.isOfflineCPD()) {
                    OfflineManager.addPlayRound(item.getLcount());
                }
            }
            mEmptyAdList.clear();
        } else if (mAdResponse.getAdItemArray().length > 0) {
            int currentLcount = mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getLcount();
            String currentType = mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getType();
            for (AdItem item : mEmptyAdList) {
                if (currentType.equals(item.getType()) && item.getLcount() < currentLcount) {
                    if (FeatureUtils.isSupportOfflineAd() && mAdRequest.isOfflineCPD()) {
                        OfflineManager.addPlayRound(item.getLcount());
                    }
                    AdPing.doEmptyPing(mAdResponse, item);
                    mAdMonitor.addOid("1");
                    mEmptyAdList.remove(item);
                }
            }
        }
    }
    
    @Override
    protected void initCommonParams(AdRequest adRequest) {
        super.initCommonParams(adRequest);
        mInstantMonitor = new InstantAdMonitor();
        mCurrentAdItemIndex = 0;
        mLastAdItemIndex = -1;
        mFirstAdItem = null;
        setFullScreenStatus(false);
        setMutedStatus(false);
    }
    
    @Override
    protected void initAdPage(AdItem currentItem) {
        super.initAdPage(currentItem);
        // This parameter informs the Ad owner need statistics data traffic
        if (mAdPage != null) {
            // The landing page is told how long the current ad has played so it can record quality
            // statistics.
            mAdPage.needStatQuality(getAdShowTime(mCurrentAdItemIndex), mCurrentAdItemIndex);
        }
    }
    
    @Override
    protected void onOpenAdDialogClose() {
        // Opening the ad dialog pauses the player and closing it resumes it, through the listener.
        if (mAdListener != null) {
            mAdListener.onResumeApplied();
        }
    }
    
    @Override
    protected void onOpenAdDialogShow() {
        if (mAdListener != null) {
            mAdListener.onPauseApplied();
        }
    }
    
    @Override
    public int getVideoDuration() {
        if (mAdResponse != null) {
            return mAdResponse.getVideoDuration();
        }
        return 0;
    }
    
    
    /**
     * New-style mini mode is applied to the UI through message 1109; leaving it sends 1108, which
     * changes nothing in this class.
     */
    protected void enableMiniMode() {
        SLog.d(TAG(), "enableMiniMode");
        uiHandler.sendEmptyMessage(1109);
    }
    
    protected void disableMiniMode() {
        SLog.d(TAG(), "disableMiniMode");
        uiHandler.sendEmptyMessage(1108);
    }
    
    @Override
    protected void runMessageOnUiThread(int what) {
        super.runMessageOnUiThread(what);
        if (what == 1006) {
            initAdView();
        } else if (what == 1001) {
            if (videoAdUI != null) {
                videoAdUI.showDetail();
            }
        } else if (what == 1008) {
            if (videoAdUI != null) {
                videoAdUI.hideDetail();
            }
        } else if (what == 1106) {
            if (videoAdUI != null) {
                videoAdUI.resetDspView();
            }
        } else if (what == 1101) {
            showRichMediaLoading();
        } else if (what == 1102) {
            hideRichMediaLoading();
        } else if (what == 1109) {
            if (videoAdUI != null) {
                videoAdUI.enableMiniMode();
            }
        } else if (what == 1108) {
            // no UI update when leaving mini mode
        } else if (what == 1107) {
            if (videoAdUI != null) {
                videoAdUI.hideTrueViewCountDown();
            }
        }
    }

    /**
     * Clicks within 500 ms of the last accepted one are dropped before the base click handling
     * runs.
     */
    protected void doClick() {
        if (isClickWait()) {
            SLog.d(TAG(), "return due to click-wait");
            SLog.d("AdBarrageManager", "return due to click-wait");
            return;
        }
        doClick(mAdResponse, mCurrentAdItemIndex);
    }
    
    @Override
    protected void doClick(String clickUrl, AdResponse adResponse, int index, ReportClickItem[] reportClickItems) {
        super.doClick(clickUrl, adResponse, index, reportClickItems);
        AdItem item = adResponse.getAdItemArray()[index];
        if (mInstantMonitor != null) {
            AdPing.doInstantDp3Ping(mInstantMonitor, InstantAdMonitor.PingFlag.CLICK_COORDINATE, 10021007,
                    String.valueOf(item.getOid()), adResponse.getRequestId());
        }
    }
    
    @Override
    protected void handlerDownloadAdClick(AdItem adItem, String clickUrl, AdResponse adResponse, int index,
            ReportClickItem[] reportClickItems) {
        super.handlerDownloadAdClick(adItem, clickUrl, adResponse, index, reportClickItems);
        AdCoreQuality quality = new AdCoreQuality();
        if (mAdListener != null) {
            quality.setAdDidShownTime(mAdListener.reportPlayPosition() - getPrevAdDuration(index));
        }
        adResponse.getMediaItemStats()[index].addItem(quality);
    }
    
    /**
     * Example: a click at t is accepted, one at t+300 ms is rejected and does not move the window,
     * and one at t+600 ms is accepted.
     */
    private boolean isClickWait() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastClickTime >= 500) {
            mLastClickTime = nowTime;
            return false;
        }
        return true;
    }
    
    private boolean isAdClicked() {
        return isAdClicked(mAdResponse, mCurrentAdItemIndex);
    }
    
    /**
     * Shows or hides a button according to its visibility strategy and the ad state.
     * 
     * @param view Controlled UI component.
     * @param strategyName Strategy name of the UI component.
     * @param adState Ad state.
     */
    private void resetBtnVisibility(ViewGroup view, String strategyName, int adState) {
        if (view != null) {
            int vsibilityStrategy = getBtnVisibilityStrategy(strategyName);
            if (adState == 1
                    && (vsibilityStrategy == 0
                    || vsibilityStrategy == 2)) {
                view.setVisibility(View.GONE);
            } else if (adState == 2
                    && (vsibilityStrategy == 1
                    || vsibilityStrategy == 2)) {
                view.setVisibility(View.GONE);
            } else if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // when touch event call on the full clickable ad, will report this event as the click mark
        if (isFullScreenClickableAd()) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (mInstantMonitor == null) {
                mInstantMonitor = new InstantAdMonitor();
            }
            mInstantMonitor.setPingFlag(InstantAdMonitor.PingFlag.CLICK_COORDINATE, true);
            mInstantMonitor.setClickCoordinate(x, y);
            mInstantMonitor.setIsFullscreen(mCurrentPlayerFullScreen);
        }
        if (videoAdUI != null && videoAdUI.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
    
    /**
     * The advert initialization.
     */
    private void initAdView() {
        // initialization ad view and add into mediaplayer 
        createUI(this);
        setVisibility(View.INVISIBLE);
    }
    
    
    /**
     * Uses the preloaded ad if there is one, otherwise requests the ad.
     */
    protected void loadNormalAd(AdRequest adRequest) {
        if (!loadPreloadAd(adRequest)) {
            requestAd(adRequest);
        }
    }
    
    @Override
    public void triggerInstantUIStrategy(Map<String, Object> extraData) {
        SLog.d(TAG(), "triggerInstantUIStrategy: " + extraData);
        if (Utils.isEmpty(extraData)) {
            return;
        }
        
        Iterator<Map.Entry<String, Object>> it = extraData.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            if (entry == null) {
                continue;
            }
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            Object value = entry.getValue();
            if ((key.equals("MODE_MINI_VIEW") || key.equals("MODE_MINI_VIEW_NEW"))
                    && value instanceof Boolean) {
                boolean isMiniView = (Boolean) value;
                boolean isNewMode = key.equals("MODE_MINI_VIEW_NEW");
                if (isMiniView) {
                    mIsMiniView = true;
                    if (isNewMode) {
                        enableMiniMode();
                        setPicInPicState(1);
                    } else {
                        hide();
                    }
                } else {
                    mIsMiniView = false;
                    if (isNewMode) {
                        disableMiniMode();
                    } else {
                        show();
                    }
                }
            }
        }
    }
    
    /**
     * Makes this view visible and passes the given visibility to the UI and the H5 overlay.
     */
    public void triggerMiniMode(final int visibility) {
        setVisibility(View.VISIBLE);
        if (videoAdUI != null) {
            videoAdUI.triggerMiniMode(visibility);
        }
        if (mBaseMraidAdView != null) {
            mBaseMraidAdView.setVisibility(visibility);
        }
    }
    
    /**
     * Building this listener adds a hidden volume overlay to VideoAdView; scroll events then
     * change the volume and show the level in that overlay.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private LinearLayout dragVolumeLayout;
        private ImageView dragVolumeImg;
        private TextView dragVolume;
        
        private final int VERTICAL_MIN_DISTANCE = 10;
        private float distanceV;
        
        @SuppressWarnings("deprecation")
        public GestureListener() {
            dragVolumeLayout = new LinearLayout(mContext);
            dragVolumeLayout.setVisibility(View.GONE);
            dragVolumeLayout.setGravity(Gravity.CENTER);
            dragVolumeLayout.setOrientation(LinearLayout.HORIZONTAL);
            
            // Corner radius of 5 dp on all eight radii of the rounded background.
            int round = (int) (5 * AdCoreUtils.sDensity);
            RoundRectShape rr = new RoundRectShape(new float[] { round, round, round, round, round,
                    round, round, round}, null, null);
            ShapeDrawable bgDrawable = new ShapeDrawable(rr);

            // Semi-transparent black fill, alpha 0x88.
            bgDrawable.getPaint().setColor(0x88000000);
            bgDrawable.getPaint().setStyle(Paint.Style.FILL);
            dragVolumeLayout.setBackgroundDrawable(bgDrawable);

            dragVolumeImg = createGestureVolumeImg();
            dragVolumeLayout.addView(dragVolumeImg, new LinearLayout.LayoutParams((int) (20 * AdCoreUtils.sDensity),
                    (int) (20 * AdCoreUtils.sDensity)));
            
            dragVolume = new TextView(mContext);
            dragVolume.setText("28%");
            dragVolume.setTextColor(Color.WHITE);
            dragVolume.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) (5 * AdCoreUtils.sDensity);
            dragVolumeLayout.addView(dragVolume, lp);
            
            FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams((int) (130 * AdCoreUtils.sDensity),
                    (int) (45 * AdCoreUtils.sDensity));
            fp.gravity = Gravity.CENTER;
            VideoAdView.this.addView(dragVolumeLayout, fp);
        }
        
        /**
         * The selected state shows the mute icon and the default state shows the sound icon, both
         * drawn at half the screen density.
         */
        private ImageView createGestureVolumeImg() {
            ImageView imageView = new ImageView(mContext);
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[] { android.R.attr.state_selected },
                    Utils.drawableFromAssets("images/ad_sound_mute.png", AdCoreUtils.sDensity / 2));
            stateListDrawable.addState(new int[] {}, Utils.drawableFromAssets(
                    "images/ad_sound.png", AdCoreUtils.sDensity / 2));
            imageView.setImageDrawable(stateListDrawable);
            return imageView;
        }
       
       
        /**
         * The overlay is hidden on the main thread, because gesture callbacks may come from
         * elsewhere.
         */
        private void gestureUpOrCancle() {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (dragVolumeLayout.getVisibility() != View.GONE) {
                        dragVolumeLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
        
        /**
         * Displays the rate as a truncated percentage, for example 0.456 as 45%; the icon shows
         * muted when the current rate is 0 or lower at the time the post runs.
         */
        private void refreshVolume(final float mView) {
            final float newDisplayVolume = 100.0f * mView;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (dragVolumeLayout.getVisibility() != View.VISIBLE) {
                        dragVolumeLayout.setVisibility(View.VISIBLE);
                    }
                    dragVolume.setText(Integer.toString((int) newDisplayVolume) + "%");
                    if (mCurrentVolumeRate <= 0) {
                        dragVolumeImg.setSelected(true);
                    } else {
                        dragVolumeImg.setSelected(false);
                    }
                }
            });
        }
       
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // the volume increases when sliding up
            if (e1 != null && e2 != null) {
               distanceV = e1.getY() - e2.getY();
               int height = getHeight();
               
                // only handle mainly vertical moves
               if (Math.abs(distanceV) > VERTICAL_MIN_DISTANCE
                        && Math.abs(distanceY) > Math.abs(distanceX)) {
                    mIsMoving = true;
                    float displayProgress = distanceV / height + mCurrentVolumeRate;
                    
                    if (displayProgress < 0) {
                        displayProgress = 0;
                    } 
                    if (displayProgress > 1) {
                        displayProgress = 1;
                    }
                    setAdVolume(displayProgress);
                    refreshVolume(displayProgress);
                }
            }
            return true;
        }
    }
    
    @Override
    protected AdItem getCurrentAdItem() {
        return mCurrentAdItem;
    }
    
    /**
     * Reads an Integer strategy for the key from the request; when there is none, every key except
     * RESET_LAYOUT_FULLSCREEN falls back to 3 (shown), and that key stays -1.
     */
    protected int getBtnVisibilityStrategy(String btn) {
        int result = -1;
        
        if (mAdRequest != null) {
            Object mcgiStrategy = mAdRequest.getAppStrategy(btn);
            if (mcgiStrategy instanceof Integer) {
                result = (Integer) mcgiStrategy;
            }
        }
        
        if (!"RESET_LAYOUT_FULLSCREEN".equals(btn) && result == -1) {
            // an undefined strategy falls back to the default
            result = 3;
        }
        
        return result;
    }
    
    /**
     * Notice the ads are complete: updates the play statistics and stops the ad.
     */
    @Override
    public void informAdFinished() {
        SLog.d(TAG(), "informAdFinished");
        isPlayed = true;
        
        if (mAdMonitor != null) {
            if (mSkipped) {
                mAdMonitor.setIsskip(true);
            } else {
                mAdMonitor.setIsskip(false);
            }
        }
        
        // full finish, add empty on all
        doEmptyPing(true);
        if (mAdResponse != null
                && mAdResponse.getAdItemArray().length > mCurrentAdItemIndex) {
            checkLastFramePing(mCurrentAdItemIndex);
            
            mAppConfigController.addAdPlayedAmount();
            mAppConfigController.setAdPlayedTime(mAdResponse.getAdItemArray()[mCurrentAdItemIndex]
                    .getOid());
            mAppConfigController.setAdPlayedLastTime();
            if (!mSkipped) {
                mAdResponse.getMediaItemStats()[mCurrentAdItemIndex]
                        .setVideopt(mAdResponse.getAdItemArray()[mCurrentAdItemIndex].getDuration());
            }
            mAdConfig.updateLastAdPlayTime();
        }
        
        stopAd();        
    }
    
    /**
     * Called when the ad player is prepared.
     */
    @Override
    public void informAdPrepared() {
        SLog.d(TAG(), "informAdPrepared");
        // This flag lets the polling thread start processing positions.
        isAdPrepared = true;
        mAdMonitor.setFbt();
    }
    
    @Override
    public void informVideoPlayed() {
        SLog.d(TAG(), "informVideoPlayed");
    }
    
    @Override
    public void informVideoResumed() {
        SLog.d(TAG(), "informVideoResumed");
    }
    
    @Override
    public void informVideoFinished() {
        SLog.d(TAG(), "informVideoFinished");
    }

    @Override
    public void informAdPlaying() {
        SLog.d(TAG(), "informAdPlaying");
        isPlayed = true;
    }
    
    /**
     * 
     * Loads the preloaded ad for the request, if there is one.
     * 
     * @param adRequest
     * @return true if the preloaded result was handled, otherwise false.
     */
    private boolean loadPreloadAd(AdRequest adRequest) {
        boolean loadPreloadSuc = false;
        
        if (!AdStore.getInstance().hasPreLoadAd(adRequest)) {
            // no pre ad
            return false;
        } else {
            LoadAdItem item = AdStore.getInstance().getPreLoadAd(adRequest);
            if (item == null) {
                return false;
            }
            
            // the adresponse from preload
            if (item.getAdResponse() != null) {
                loadPreloadSuc = true;
                isAdLoadingFinished = true;
                
                adRequest.setAdResponse(item.getAdResponse());
                item.getAdResponse().setAdRequest(adRequest);
                
                try {
                    // Exceptions while handling the preloaded response are reported, labelled by
                    // ad type 1 or any other type, and the result still counts as handled.
                    handlerAdResponse(item.getAdResponse());
                } catch(Exception e){
                    if (adRequest.getAdType() == 1) {
                        AdPing.doExcptionPing(e, "loadPreRollAd preLoad");
                    } else {
                        AdPing.doExcptionPing(e, "loadPostRollAd preLoad");
                    }
                }
            } else if (item.getErrorCode() != null) {
                // for these codes the monitor is reset and the ad is requested again
                mErrorCode = item.getErrorCode();
                switch (mErrorCode.getCode()) {
                case 201:
                case 202:
                case 203:
                case 205:
                    mAdMonitor.init();
                    break;
                default:
                    loadPreloadSuc = true;
                    isAdLoadingFinished = true;
                    
                    fireFailedEvent(mErrorCode);
                }
            }
        }
        
        return loadPreloadSuc;
    }
    
    @Override
    public void informAdSkipped(SkipCause cause) {
        try {
            doSkipAd(cause);
        } catch (Throwable t) {
            SLog.e(TAG(), t);
        }
    }
    
    /**
     * Maps the skip cause to an error code. Play failures also record the first URL of the failing
     * video (for streaming, the first item's URL), timeouts cancel the request, and a user return
     * is only an error while loading is unfinished. Every cause marks the skip and stops the ad.
     */
    private void doSkipAd(SkipCause cause) {
        SLog.d(TAG(), "informAdSkipped: " + cause.toString());
        appSkipCause = cause;
        
        if (cause == SkipCause.PLAY_FAILED) {
            mErrorCode = new ErrorCode(204,
                    "player played ad failed.");
            if (mAdMonitor != null && mAdResponse != null
                    && mAdResponse.getAdItemArray() != null
                    && mAdResponse.getAdItemArray().length > 0) {
                boolean isStream = false;
                if (mAdResponse.getAdItemArray().length > 0
                        && mAdResponse.getAdItemArray()[0].getAdVideoItem() != null
                        && mAdResponse.getAdItemArray()[0].getAdVideoItem().isStreaming()) {
                    isStream = true;
                }
                if (isStream) {
                    if (mCurrentAdItemIndex < mAdResponse.getAdItemArray()[0].getAdVideoItem()
                            .getUrlList().size()) {
                        mAdMonitor.setUrl(mAdResponse.getAdItemArray()[0].getAdVideoItem()
                                .getUrlList().get(0));
                    }
                } else {
                    AdVideoItem adVideoItem = mAdResponse.getAdItemArray()[mCurrentAdItemIndex]
                            .getAdVideoItem();
                    if (adVideoItem.getUrlList().size() > 0) {
                        mAdMonitor.setUrl(adVideoItem.getUrlList().get(0));
                    }
                }
            }
        } else if (cause == SkipCause.PLAY_STUCK) {
            mErrorCode = new ErrorCode(207,
                    "AD is closed by partner.");
        } else if (cause == SkipCause.REQUEST_TIMEOUT) {
            cancelRequestAd();
            mErrorCode = new ErrorCode(300,
                    "ad request is canceled by app.");
        } else if (cause == SkipCause.USER_RETURN) {
            if (!isAdLoadingFinished) {
                cancelRequestAd();
                mErrorCode = new ErrorCode(208,
                        "AD request is closed by user.");
            }
        }
        
        if (mAdMonitor != null) {
            mAdMonitor.setIsskip(true);
        }
        stopAd();
    }
    
    /**
     * Only skipping the last ad sets mSkipped and the skip position. The listener receives the
     * member flag when it supports onForceSkipAd(boolean); otherwise the no-argument method is
     * called.
     */
    public void skipCurAd(boolean isMember) {
        SLog.d(TAG(), "skipCurAd: skipAll: " + isMember);
        if (mAdListener == null) {
            return;
        }
        if (mAdResponse != null && mAdResponse.getAdItemArray() != null 
                && mCurrentAdItemIndex == mAdResponse.getAdItemArray().length - 1) {
            mSkipped = true;
            mSkippTime = mAdListener.reportPlayPosition();
        }
        if (FeatureUtils.isSupportAdListener(mAdListener, "onForceSkipAd", boolean.class)) {
            mAdListener.onForceSkipAd(isMember);
        } else {
            FeatureUtils.invokeOldAdListenerMethod(mAdListener, "onForceSkipAd");
        }
    }
    
    @Override
    public void onFullScreenClick() {
        SLog.v(TAG(), "onFullScreenClick");
        if (mAdListener != null) {
            if (OrientationDetector.isPortrait(getContext())) {
                mAdListener.onFullScreenClicked();
            } else if (mIsNewsApp) {
                mAdListener.onReturnClicked();
            }
        }
    }
    
    @Override
    public void onReturnClick() {
        if (mAdListener != null) {
            mAdListener.onReturnClicked();
        }
    }
    
    @Override
    public boolean isWarnerVideo() {
        return Utils.isWarnerVideo(mAdResponse);
    }
    
    @Override
    protected void showAdView() {
        super.showAdView();
        SLog.d(TAG(), "showAd");
        try {
            mCurrentPlayerFullScreen = OrientationDetector.getScreenOrientation(getContext()) 
                    == Configuration.ORIENTATION_LANDSCAPE;
            if (mCurrentPlayerFullScreen) {
                setFullScreenStatus(true);
            }
            int volumeStatus = mAdRequest.getVolumeStatus();
            if (volumeStatus > 0) {
                if (volumeStatus == 1 || mCurrentVolumeRate <= 0) {
                    setPlayerMute(true, false);
                } else if (volumeStatus == 2) {
                    setPlayerMute(false, false);
                }
            } else {
                if (mCurrentVolumeRate <= 0) {
                    //  the system volume is already zero, record the muted status
                    setMutedStatus(true);
                }
                SLog.d(TAG(), "Only TYPE_LOADING/TYPE_POSTROLL/TYPE_MIDROLL reduce volume to 80%.");
                // Example: a live level of 0.6 sets the ad to 0.48 and records 0.6 for restoring;
                // the flag is cleared so this change does not block that restore.
                setAdVolume(getCurrentVolume80Rate());
                isVolumeChanged = false;
            }
            addNormalAd();
            
            if (!mIsMiniView) {
                setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            AdPing.doExcptionPing(ex, "AdView showAd");
        }
        
        ViewGroup adLayout = findAdRootLayout(mAnchor);
        if (adLayout != null) {
            adLayout.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Hooks called from the polling thread when the first ad starts and when the index advances;
     * here they only log.
     */
    protected void onStartAd(int position) {
        SLog.d(TAG(), "onStartAd, index:" + position);
    }
    
    protected void onSwitchAd(int position) {
        SLog.d(TAG(), "onSwitchAd, index:" + position);
    }
    
    /**
     * Pauses the player, then adds a centred loading view from a lazily created service; a missing
     * service or view just returns, leaving the player paused.
     */
    private void showRichMediaLoading() {
        SLog.d(TAG(), "showRichMediaLoading");
        pause();
        if (mAdLoadingService == null && getVideoAdServieHandler() != null) {
            if (mContext != null) {
                mAdLoadingService = getVideoAdServieHandler().generateAdLoadingService();
            }
        }
        if (mAdLoadingService == null) {
            SLog.d(TAG(), "generate adLoadingService failed");
            return;
        }
        mAdLoadingView = mAdLoadingService.getLoadingView(mContext);
        if (mAdLoadingView == null) {
            SLog.d(TAG(), "get adLoadingView failed");
            mAdLoadingService = null;
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        try {
            addView(mAdLoadingView, layoutParams);
            mAdLoadingView.setVisibility(View.VISIBLE);
            SLog.d(TAG(), "start Loading");
            mAdLoadingService.startLoading();
        } catch (Throwable t) {
            SLog.e(TAG(), "showRichMediaLoading failed", t);
        }
    }
    
    /**
     * Always resumes the player and drops the service, even when no loading view was shown.
     */
    private void hideRichMediaLoading() {
        SLog.d(TAG(), "hideRichMediaLoading");
        resume();
        if (mAdLoadingView != null) {
            mAdLoadingView.setVisibility(View.GONE);
            SLog.d(TAG(), "stop Loading");
            mAdLoadingService.stopLoading();
            if (mAdLoadingView.getParent() != null) {
                ((ViewGroup) mAdLoadingView.getParent()).removeView(mAdLoadingView);
            }
            mAdLoadingView = null;
        }
        mAdLoadingService = null;
    }
    
    /**
     * Starts loading the rich media zip of each valid ad that is not cached yet.
     */
    private void downloadRichMediaFodder(AdItem[] validAdItems) {
        if (Utils.isEmpty(validAdItems)) {
            return;
        }
        for (int i = 0; i < validAdItems.length; i++) {
            AdItem currentItem = validAdItems[i];
            if (currentItem == null) {
                continue;
            }
            if (currentItem.getOid() == 1L) {
                // empty ad, no need check
                continue;
            }
            if (!TextUtils.isEmpty(currentItem.getRichMediaZip())) {
                if (!RichMediaCache.isInCache(currentItem.getRichMediaZip())) {
                    RichMediaLoadService.get().loadRichMedia(currentItem.getRichMediaZip());
                }
            }
        }
    }
    
    /**
     * Records the install state of each download ad's package: state "1" when getAppVersion
     * returns -1, "0" when the installed version is older, and "-1" otherwise. The first state
     * found becomes the root and later ones are merged into it before it goes to the monitor.
     */
    private void getAppInstallState(AdItem[] adArray) {
        if (Utils.isEmpty(adArray)) {
            return;
        }
        
        AdMonitor.ApkState rootState = null;
        boolean isFound = false;
        for (AdItem adItem : adArray) {
            if (adItem != null && adItem.isDownload()) {
                DownloadItem downloadItem = adItem.getDownloadItem();
                if (downloadItem != null && !TextUtils.isEmpty(downloadItem.pname)) {
                    int installedVersion = Utils.getAppVersion(mContext, downloadItem.pname);
                    String state = null;
                    if (installedVersion == -1) {
                        state = "1";
                    } else if (installedVersion < downloadItem.versionCode) {
                        state = "0";
                    } else {
                        state = "-1";
                    }
                    isFound = true;
                    if (rootState == null) {
                        rootState = new AdMonitor.ApkState();
                        rootState.oid = String.valueOf(adItem.getOid());
                        rootState.pkg = downloadItem.pname;
                        rootState.state = state;
                        rootState.version = String.valueOf(downloadItem.versionCode);
                    } else {
                        AdMonitor.ApkState apkState = new AdMonitor.ApkState();
                        apkState.oid = String.valueOf(adItem.getOid());
                        apkState.pkg = downloadItem.pname;
                        apkState.state = state;
                        apkState.version = String.valueOf(downloadItem.versionCode);
                        rootState.merge(apkState);
                    }
                }
            }
        }
        if (isFound && mAdMonitor != null) {
            mAdMonitor.setApkState(rootState);
        }
    }
}
