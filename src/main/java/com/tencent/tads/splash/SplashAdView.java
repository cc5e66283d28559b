/*
 * Shows one splash advertisement inside a FrameLayout. The SplashAdLoader's type picks the
 * creative: 1 is video, 2 is H5 rich media through AdCoreMraidAdView, and anything else is an
 * image, with the image as the fallback when video or H5 cannot start. showSplashAd is the entry
 * point; when SplashManager has an OnLoadAnimationListener, the countdown waits for the host
 * animation, which ends through informSplashAnimFinished or a 4 s handler timeout. Timing,
 * fallbacks and teardown run as messages on mHandler, with a CountDownRunnable on a pooled thread
 * posting the final dismissal and a MSG_FORCE_CLOSE message as a backstop. Every ending goes
 * through doAdPlayEnd, which the isAdPlayEndCalled flag limits to one run, while an
 * AppSwitchObserver listener suspends the timers in the background and resumes or shortens them on
 * return; taps are routed by jumpToAdLandingPage to a canvas page, a mini program, an external
 * app, or an H5 or scheme link.
 */
package com.tencent.tads.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.adcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.adcore.data.SpaParams;
import com.tencent.adcore.miniprogram.WechatMiniProgramManager;
import com.tencent.adcore.mraid.AdCoreMraidAdView;
import com.tencent.adcore.plugin.AdCoreRichMediaAdView;
import com.tencent.adcore.service.AppAdCoreConfig;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.adcore.view.AdCorePage;
import com.tencent.adcore.wechat.WechatManager;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.tads.base.AppSwitchObserver;
import com.tencent.tads.data.SplashAdLoader;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.manager.CanvasAdManager;
import com.tencent.tads.report.SplashReporter;
import com.tencent.tads.service.AppTadConfig;
import com.tencent.tads.service.SplashConfig;
import com.tencent.tads.utility.CostAnalysis;
import com.tencent.tads.utility.SplashHighSpeedFileUtils;
import com.tencent.tads.utility.TadUtil;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.tads.view.AdVideoViewWrapper;
import com.tencent.tads.view.TadPage;
import com.tencent.tads.view.TadServiceHandler;

import java.io.File;

/**
 * Splash view for ad, every time criate a new object.
 */
public class SplashAdView extends FrameLayout implements AdCoreRichMediaAdView {
    private static final String TAG = "SplashAdView";

    /**
     * Prefix for error logs from the AdCoreRichMediaAdView callbacks this splash view does not
     * support; each such method logs it followed by its own name and returns a neutral value.
     */
    private static final String H5_ERR_MSG = "UnsupportedOperationException for splash h5 ad: ";

    /**
     * Broadcast action that AdVideoVolumeReceiver listens for, so the video player's volume
     * follows the system music volume while the video ad plays.
     */
    private static final String VOLUME_CHANGE_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    /** Touch distance to avoid conflicting interruption. */
    private static final int TOUCH_DIS = 150;

    /** Timeout for try get splash image bitmap. */
    private static final int TRY_GET_SPLASH_IMAGE_TIMEOUT = 10;

    /**
     * Milliseconds the view waits for the host's load animation to report completion; after this,
     * MSG_ANIMATION_FINISHED calls informSplashAnimFinished itself so the splash does not stall
     * when the host never answers.
     */
    private static final int LOAD_ANIMATION_DURATION = 4000;

    /**
     * Message codes for mHandler. Dismissal, bitmap delivery, delayed recycling, video fallback,
     * force close, background teardown, leaving fullscreen, the animation timeout and player
     * release all pass through it, so they run on the handler's thread and can be cancelled with
     * removeMessages.
     */
    private static final int MSG_DISMISS = 1;
    private static final int MSG_SHOW_BM = 2;
    private static final int MSG_RECYCLE = 3;
    private static final int MSG_VIDEO_ERROR = 4;
    private static final int MSG_FORCE_CLOSE = 5;
    private static final int MSG_VIDEO_ENTER_BACKGROUND = 6;
    private static final int MSG_EXIT_FULLSCREEN = 7;
    private static final int MSG_ANIMATION_FINISHED = 8;
    private static final int MSG_RELEASE_MEDIAPLAYER = 9;

    /**
     * Set on the first handled tap or viewMore call; the touch listener and viewMore both check
     * it, so between them only the first one reports a click and jumps.
     */
    private boolean isAdClicked = false;
    private boolean isAdSkiped = false;

    private SplashLayout mSplashLayout;
    private View mSkipImg;
    private View mBottomLogo;
    private ImageView imageView;
    private Bitmap bitmap;
    private FrameLayout frameLayout;
    private boolean recycled;

    private long mStartShowTime;
    /**
     * Remaining display time in milliseconds for the current creative. The 5000 default is
     * replaced by the video, H5 or image life when showing starts, and by the leftover life when
     * the app returns from the background; it feeds both the countdown and forceCloseSplash.
     */
    private long mStartHomeTaskDelay = 5000;
    private AdVideoViewWrapper mVideoViewWrapper;
    /**
     * Stays true only while the splash ends without user action; onUserSkip and
     * jumpToAdLandingPage clear it, and doAdPlayEnd sends the 1353 elapsed-time report only while
     * it is still true.
     */
    private boolean isNormalFinish = true;
    /**
     * Leftover milliseconds handed over from a video that failed or was backgrounded. While
     * isFromVideo is set, the image fallback counts down this value instead of the image's own
     * life, does not call the host animation, and keeps the original mStartShowTime.
     */
    private long mVideoSplashLeftTime = 0;
    private boolean isFromVideo;
    private TadServiceHandler adServiceHandler = AppTadConfig.getInstance().getTadServiceHandler();
    /**
     * Created on first use and reused: a later call only swaps its time life, and a new execution
     * is submitted only when the existing one reports it is not running.
     */
    private CountDownRunnable countDownRunnable;
    private boolean isAppInBackground;
    private BroadcastReceiver mConnectionChangeReceiver;
    private FrameLayout.LayoutParams skipLayoutParams;
    private FrameLayout.LayoutParams logoLayoutParams;
    private View skipView;
    private View logoView;
    /**
     * Guards onRichMediaPageLoaded so the real page-loaded callback and the 3 s fallback posted by
     * showSplashH5View are acted on only once.
     */
    private boolean pageLoaded = false;
    /**
     * Limits fillCustomPing to a single call even though layoutOtherUI runs again when a video
     * falls back to the image.
     */
    private boolean isCustomExpPinged;

    private long externalAppDialogTimeLeft;

    private AdCorePage mAdPage;
    private AdCoreMraidAdView mBaseMraidAdView;
    /**
     * Set by enterFullScreen when the window was not already fullscreen, so exitFullScreen clears
     * only the fullscreen flags this view added and leaves alone a host that was fullscreen by
     * itself.
     */
    private boolean needHideStatusBar;

    /**
     * Time the MRAID view was created; onRichMediaPageLoaded logs the load cost against it.
     */
    private long h5LoadStartTime;
    /**
     * isCallingPreSplashAnim blocks a second call to the host animation while one is pending;
     * isPreSplashAnimFinish makes informSplashAnimFinished act only once per animation, even when
     * both the host and the timeout call it.
     */
    private boolean isCallingPreSplashAnim;
    private boolean isPreSplashAnimFinish = false;
    private boolean isPreVideoPlayExecuted = false;
    /**
     * Skip button distance from the bottom in pixels. -1 means not yet computed;
     * calcSkipBottomMargin fills it once, and later calls keep the first value.
     */
    private int mBottomMargin = -1;
    private AppSwitchObserver.IFrontBackgroundSwitchListener mFrontBackListener;
    private float downX = 0;
    private float downY = 0;
    /**
     * Start time and total length in milliseconds of the pause granted while the open-app or
     * mini-program dialog is showing. onSwitchBackground turns them into
     * externalAppDialogTimeLeft, which onSwitchFront restores as the remaining life if the dialog
     * is still up.
     */
    private long externalAppDialogStartTime;
    private long externalAppDialogTimeout;
    /**
     * Dialog opened directly by this view for an external app or a mini program; doAdPlayEnd
     * dismisses it if it is still showing, so it does not outlive the splash.
     */
    private Dialog openExternalAppDialog;
    /**
     * isOnJumpCalled and isAdPlayEndCalled make onAdJump and doAdPlayEnd one-shot, so the listener
     * receives onJump and onEnd at most once per view.
     */
    private boolean isOnJumpCalled = false;
    private boolean isAdPlayEndCalled = false;
    private Context mContext;
    private SplashManager.OnSplashAdShowListener adShowListener;
    private SplashAdLoader mAd;

    /**
     * Maximum music-stream volume, read when the video starts. It is the divisor that maps the
     * system volume to the 0..1 player volume, so a value of zero or less disables the volume
     * receiver.
     */
    private float maxVolume;

    private MediaPlayer mMediaPlayer;
    private AdVideoVolumeReceiver mVolumeReceiver;

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * builds this view; every message below runs there, including the dismissal posted from the
     * countdown worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_DISMISS:
                case MSG_FORCE_CLOSE:
                    SLog.d(SplashAdView.TAG, "MSG_FORCE_CLOSE, onAdPlayEnd, case: " + msg.what);
                    onAdPlayEnd();
                    break;
                case MSG_EXIT_FULLSCREEN:
                    exitFullScreen();
                    break;
                // The bitmap arrives here after background decoding in showSplashImageAd; a null
                // result ends the splash instead of leaving an empty screen.
                case MSG_SHOW_BM:
                    if (msg.obj instanceof Bitmap) {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        showSplashAd(bitmap);
                    } else {
                        SLog.d(SplashAdView.TAG, "MSG_SHOW_BM obj is null");
                        onAdPlayEnd();
                    }
                    break;
                case MSG_ANIMATION_FINISHED:
                    SLog.d(SplashAdView.TAG, "timeout for pre splash anim");
                    informSplashAnimFinished();
                    break;

                case MSG_RECYCLE:
                    recycleDelay();
                    break;

                case MSG_RELEASE_MEDIAPLAYER:
                    releaseMediaPlayer();
                    break;

                // Posted either by the 2 s start watchdog, with arg1 3000, or by the player's
                // error listener, with arg1 set to the remaining life. The video is torn down and,
                // when the loader also has a valid image, the image is shown for the arg1
                // milliseconds still left.
                case MSG_VIDEO_ERROR:
                    SLog.d(SplashAdView.TAG, "MSG_VIDEO_ERROR");
                    releasePlayerResource();
                    if (mVideoViewWrapper != null) {
                        TadUtil.safeRemoveChildView(mVideoViewWrapper.getVideoView());
                    }
                    if (mAd.isValidImageAd()) {
                        mVideoSplashLeftTime = msg.arg1;
                        isFromVideo = true;
                        showSplashImageAd();
                    } else {
                        onAdPlayEnd();
                    }
                    break;
                // Sent 500 ms after the app goes to the background during a video. The player is
                // released and its view removed, and onSwitchFront later shows the image instead
                // of resuming the video.
                case MSG_VIDEO_ENTER_BACKGROUND:
                    SLog.d(SplashAdView.TAG, "MSG_VIDEO_ENTER_BACKGROUND");
                    releasePlayerResource();
                    if (mVideoViewWrapper != null) {
                        TadUtil.safeRemoveChildView(mVideoViewWrapper.getVideoView());
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Only stores the context, loader and listener; nothing is shown until showSplashAd, and
     * setSkipView and setLogoView take effect only if called before that.
     */
    public SplashAdView(Context context,
                        SplashAdLoader ad,
                        SplashManager.OnSplashAdShowListener listener) {
        super(context);
        this.mContext = context;
        this.mAd = ad;
        this.adShowListener = listener;
        isPreVideoPlayExecuted = false;
        isPreSplashAnimFinish = false;
        isCallingPreSplashAnim = false;
        isFromVideo = false;
    }

    /**
     * 横幅小于屏幕时，按屏幕比例缩放 横幅大于屏幕分两种情况： 1.高度小于屏幕高度, 需按高度的屏幕比例缩放，保证不留白 2.高度大于屏幕高度，需按屏幕比例缩放，置顶对齐
     */
    private float calcResizeRatio(int contentWidth, int contentHeight) {
        // When neither dimension is known, the ratio is computed from a 1280 px design height on
        // short screens and from 1920 px otherwise; for example, a 2340 px screen gives 2340 /
        // 1920 = 1.21875.
        if (contentWidth <= 0 && contentHeight <= 0) {
            return TadUtil.sHeight <= 1280 ? TadUtil.sHeight / 1280.0f : TadUtil.sHeight / 1920.0f; // 适配开屏素材1080x1920下载变为定值
        }
        float adRatio = contentWidth * 1.0f / contentHeight;
        int displayWidth = TadUtil.sWidth;
        int displayHeight = TadUtil.sHeight;
        SLog.d(TAG, "calcResizeRatio, displayWidth: " + displayWidth + ", displayHeight: " + displayHeight);
        if (contentWidth == displayWidth && contentHeight == displayHeight) {
            return 1.0f;
        }
        // 按屏幕宽度缩放时符合条件
        int newHeight = (int) (displayWidth / adRatio);
        // Scales to the screen width first. If that height reaches the screen height, the ratio is
        // that height over the content height; for example, 720x1280 on 1080x1920 gives 1920 /
        // 1280 = 1.5. Otherwise it scales to the screen height; for example, 1080x1920 on
        // 1080x2340 gives newHeight 1920 < 2340 and a ratio of 2340 / 1920 = 1.21875.
        if (newHeight >= displayHeight) {
            return (int) (displayWidth / adRatio) * 1.0f / contentHeight;
        } else {
            // 按屏幕宽度缩放时，素材高度小于屏幕高度时，按屏幕高度缩放
            return displayHeight * 1.0f / contentHeight;
        }
    }

    /**
     * Passing -1 for the size or the scale means derive it: the size comes from the loader and
     * falls back to 1080x1920 when missing, and the scale comes from calcResizeRatio.
     */
    private void calcSkipBottomMargin(int contentWidth, int contentHeight, float scale) {
        if (mBottomMargin == -1 && mAd != null) {
            if (contentWidth == -1 || contentHeight == -1) {
                contentWidth = mAd.getWidth();
                contentHeight = mAd.getHeight();
                if (contentWidth < 1 || contentHeight < 1) {
                    contentWidth = 1080;
                    contentHeight = 1920;
                }
            }
            // Scales the loader's margin from a 1920 px reference height to the creative height
            // and then to the screen. For example, margin 100 on a 1080x1920 creative is 100 px;
            // times 1.21875 on a 2340 px screen that becomes 121 after truncation, and a video ad
            // adds 5 to reach 126.
            mBottomMargin = (int) Math.ceil(mAd.getSplashMargin() * contentHeight / 1920.0);
            if (scale == -1) {
                scale = calcResizeRatio(contentWidth, contentHeight);
            }
            // The compound assignment casts the float product back to int, dropping the fraction.
            mBottomMargin *= scale;
            if (mAd.type == 1) {
                mBottomMargin += 5; // 底部留白问题
            }
        }
        SLog.d(TAG, "calcSkipBottomMargin, contentWidth: " + contentWidth + "," +
                " contentHeight: " + contentHeight + ", scale: " + scale + ", mBottomMargin: " + mBottomMargin);
    }

    private void callPreSplashAnim() {
        SLog.d(TAG, "callPreSplashAnim, isPreSplashAnimFinish: " + isPreSplashAnimFinish + ", isCallingPreSplashAnim: " + isCallingPreSplashAnim);
        // A pending host animation is not restarted; only informSplashAnimFinished clears this
        // flag.
        if (isCallingPreSplashAnim) {
            return;
        }
        SplashManager.OnLoadAnimationListener onLoadAnimationListener = SplashManager.getOnLoadAnimationListener();
        if (onLoadAnimationListener == null) {
            return;
        }
        isPreSplashAnimFinish = false;
        isCallingPreSplashAnim = true;
        calcSkipBottomMargin(-1, -1, -1);
        SLog.d(TAG, "callPreSplashAnim, onLoadAnim, mBottomMargin: " + mBottomMargin);
        // The host is told it is a video animation for every type except H5 (2), so image ads also
        // pass true.
        boolean isVideoAnim = mAd.type != 2;
        // Timeout fallback: if the host does not call informSplashAnimFinished within
        // LOAD_ANIMATION_DURATION, the handler calls it.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(MSG_ANIMATION_FINISHED, LOAD_ANIMATION_DURATION);
        }
        CostAnalysis.callVideoAnimStartTime = System.currentTimeMillis();
        onLoadAnimationListener.onLoadAnim(isVideoAnim, mBottomMargin);
        SplashReporter.getInstance().fillCustom(40, "call app animation.");
    }

    /**
     * Only unlinks this view from the MRAID view; the MRAID view itself is destroyed later in
     * recycleDelay.
     */
    private void destroyH5View() {
        mBaseMraidAdView.setRichMediaAdView(null);
    }

    /**
     * Schedules MSG_DISMISS, which goes through onAdPlayEnd, and drops the pending force-close
     * message because a definite end is now queued. A second dismissal later has no effect, since
     * doAdPlayEnd is one-shot.
     */
    private void dismissSplasDelayed(long delay) {
        SLog.d(TAG, "dismissSplashWithHandler, delay: " + delay);
        if (delay > 0) {
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS, delay);
        } else {
            mHandler.sendEmptyMessage(MSG_DISMISS);
        }
        mHandler.removeMessages(MSG_FORCE_CLOSE);
    }

    /**
     * A positive life starts or retargets the countdown, and zero or less dismisses at once. If
     * the countdown is already running, only its timeLife changes, so the new value is measured
     * from the original start and the displayed count stays capped at the first whole-second
     * value.
     */
    private void dismissSplashWithCountDownRunnable(long timeLife) {
        SLog.d(TAG, "dismissSplashWithCountDownRunnable, timelife: " + timeLife);
        if (timeLife > 0) {
            if (countDownRunnable == null) {
                countDownRunnable = new CountDownRunnable(timeLife);
            } else {
                countDownRunnable.setTimeLife(timeLife);
            }
            if (!countDownRunnable.isRunning) {
                WorkThreadManager.getInstance().getCachedThreadPool().execute(countDownRunnable);
            }
        } else {
            dismissSplashImmediately();
        }
    }

    /**
     * Shared teardown for a normal end and a skip. It dismisses any open external-app dialog
     * (reporting 1359 with open type "0" for app, "1" for mini program), stops the countdown,
     * reports elapsed time on a normal finish, then leaves fullscreen after 500 ms. It also
     * recycles resources, frees the loader's bitmap, removes the tap listener and flushes the
     * reporter.
     */
    private void doAdPlayEnd() {
        SLog.d(TAG,
                "doAdPlayEnd, mHandler: " + mHandler + ", recycled: " + recycled + ", isNormalFinish: "
                        + isNormalFinish + ", isAdPlayEndCalled: " + isAdPlayEndCalled);
        // Set before any work, so repeated ends do nothing, such as a force close arriving after a
        // dismissal or a skip after the timeout.
        if (isAdPlayEndCalled) {
            return;
        }
        isAdPlayEndCalled = true;
        if (openExternalAppDialog != null && openExternalAppDialog.isShowing()) {
            openExternalAppDialog.dismiss();

            // add report
            TadOrder order = mAd.getOrder();
            if (order != null) {
                String openType = null;
                if (order.openAppEnable) {
                    openType = "0";
                } else if (!TextUtils.isEmpty(order.miniProgramUsername)) {
                    openType = "1";
                }
                if (openType != null) {
                    SplashReporter.getInstance().fillOpenApp(1359, order, openType);
                }
            }
        }
        if (countDownRunnable != null && countDownRunnable.isRunning) {
            countDownRunnable.stop();
        }
        if (isNormalFinish) {
            long distance = System.currentTimeMillis() - mStartShowTime;
            SplashReporter.getInstance().fillSkip(1353, mAd.getOrder(), distance);
        }

        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(MSG_EXIT_FULLSCREEN, 500L);
        }
        // recycle runs at most once per view; after it, the recycled flag also stops onSwitchFront
        // and the video completion listener from acting.
        if (!recycled) {
            recycle();
        }
        if (mHandler != null) {
            mHandler.removeMessages(MSG_FORCE_CLOSE);
        }
        if (mAd != null) {
            mAd.recycleImageBitmap();
        }
        if (frameLayout != null) {
            SLog.d(TAG, "onAdPlayEnd, remove frameLayout click listener.");
            frameLayout.setOnTouchListener(null);
        }

        if (mAd != null) {
            SplashReporter.getInstance().mergePreBody(mAd.selectId);
        }
        SplashReporter.getInstance().reportNow();

        CostAnalysis.print();
    }

    /**
     * Runs once, on the first rendered video frame. It lays out the skip and logo UI, makes the
     * video layout opaque (it started at alpha 0) and hides the welcome image. With a host
     * animation, the video is paused and resumed in informSplashAnimFinished; without one, the
     * countdown starts from the video life.
     */
    private void doPreVideoPlay() {
        if (!isPreVideoPlayExecuted) {
            layoutOtherUI(1);
            frameLayout.setAlpha(1.0f);
            ImageView welcomeImgView = mSplashLayout.getWelcomeImgView();
            if (welcomeImgView != null) {
                welcomeImgView.setVisibility(View.GONE);
            }
            SplashManager.OnLoadAnimationListener onLoadAnimationListener = SplashManager.getOnLoadAnimationListener();
            if (onLoadAnimationListener != null) {
                if (mVideoViewWrapper != null) {
                    SLog.d(TAG, "doPreVideoPlay, hasPreSplashAnim pause videoView");
                    mVideoViewWrapper.pause();
                }
                callPreSplashAnim();
            } else {
                dismissSplashWithCountDownRunnable(mStartHomeTaskDelay);
            }
            isPreVideoPlayExecuted = true;
        }
    }

    /**
     * Does nothing unless SplashManager.needFullScreen is set. Hides the navigation bar on this
     * view and, for an Activity context, adds the window's fullscreen and no-limits flags.
     */
    private void enterFullScreen() {
        if (SplashManager.needFullScreen && mContext != null) {
            SLog.d(TAG, "enterFullScreen");
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            if (mContext != null && mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                boolean isCurrentFullscreen = (attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
                SLog.d(TAG, "enterFullScreen, isCurrentFullscreen: " + isCurrentFullscreen);
                // OR-ing keeps the flag true across repeated calls; otherwise a second call would
                // see the fullscreen flag the first call set and forget that this view added it.
                needHideStatusBar = needHideStatusBar || !isCurrentFullscreen;
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                activity.getWindow().setAttributes(attrs);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    private void exitFullScreen() {
        if (SplashManager.needFullScreen && mContext != null) {
            SLog.d(TAG, "exitFullScreen");
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // Window flags are cleared only when enterFullScreen recorded that it set them.
            if (mContext != null && mContext instanceof Activity && needHideStatusBar) {
                Activity activity = (Activity) mContext;
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().setAttributes(attrs);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    /**
     * Builds the in-view landing page lazily and once; later jumps reuse the same page.
     */
    private void initAdPage(boolean isUseSafeService) {
        if (mAdPage != null) {
            return;
        }
        mAdPage = new TadPage(
                mContext, null, true, isUseSafeService, adServiceHandler, mAd.getOrder());
    }

    /**
     * Landing routes in priority order: a SPA listener for spaType 2 or 3, then the host's
     * landing-page listener, then either the system browser (open way 0) or a landing Activity,
     * and finally the in-view TadPage. The splash is dismissed after 500 ms only when a listener
     * reports success or the Activity starts.
     */
    private void jumpH5(String url) {
        SLog.d(TAG, "jumpH5, url: " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        TadOrder order = mAd.getOrder();
        SplashManager.OnOpenLandingPageListener onOpenLandingPageListener = SplashManager.getOnOpenLandingPageListener();
        SplashManager.OnOpenSpaLandingPageListener onOpenSpaLandingPageListener = SplashManager.getOnOpenSpaLandingPageListener();
        SpaParams spaParams = null;
        if (order != null) {
            spaParams = order.spaParams;
        }
        SLog.d(TAG, "jumpH5, onOpenLandingPageListener: " + onOpenLandingPageListener + ", onOpenSpaLandingPageListener: " + onOpenSpaLandingPageListener + ", spaParams: " + spaParams);
        if (onOpenSpaLandingPageListener != null && spaParams != null) {
            if (spaParams.spaType == 2 || spaParams.spaType == 3) {
                SLog.d(TAG, "jumpH5, use onOpenSpaLandingPageListener.");
                boolean isSuccess = onOpenSpaLandingPageListener.jumpToSpaLandingPage(url, spaParams);
                if (isSuccess) {
                    dismissSplasDelayed(500);
                }
                // The SPA route returns even when the listener reports failure, so no other
                // landing route is tried for spaType 2 or 3.
                return;
            }
        }
        if (onOpenLandingPageListener != null) {
            SLog.d(TAG, "jumpH5, use onOpenLandingPageListener.");
            boolean isHandled = onOpenLandingPageListener.jumpToAdLandingPage(url, order);
            if (isHandled) {
                dismissSplasDelayed(500);
            }
        } else {
            int webviewOpenType = AppAdCoreConfig.getInstance().getOpenLandingPageWay();
            if (webviewOpenType == 0) {
                SLog.d(TAG, "jumpH5, use system browser.");
                openSystemBrowser(url);
            } else {
                SLog.d(TAG, "jumpH5, use AdLandingPage.");
                boolean isUseSafeService = order.useSafeInterface;
                AdShareInfo adShareInfo = order.shareInfo;
                SLog.d(TAG, "jumpH5, shareInfo: " + adShareInfo);
                boolean useLandingActivity = SplashConfig.getInstance().useLandingActivity();
                boolean isUseLandingActivty = AppTadConfig.getInstance().isUseLandingActivty();
                SLog.d(TAG, "jumpH5, useLandingActivity: " + useLandingActivity + ", isUseLandingActivty: " + isUseLandingActivty);
                // Either the splash config or the app config can enable the Activity route;
                // SplashManager.landingPageActivityClass, when set, replaces
                // AdLandingPageActivity.
                if (useLandingActivity || isUseLandingActivty) {
                    Class <? > activityClass = SplashManager.landingPageActivityClass;
                    if (activityClass == null) {
                        activityClass = AdLandingPageActivity.class;
                    }
                    SLog.d(TAG, "use landing activity, class: " + activityClass);
                    Intent mIntent = new Intent(mContext, activityClass);
                    mIntent.putExtra("isFromSplash", true);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("AD_LANDING_PAGE_URL", url);
                    mIntent.putExtra("AD_LANDING_PAGE_OERDER", order.uoid);
                    mIntent.putExtra("AD_LANDING_PAGE_ORDER_ORIGIN",
                            (Parcelable) order);
                    mIntent.putExtra("original_from", false);
                    // If starting the Activity throws, control falls through to the in-view
                    // landing page below instead of returning.
                    try {
                        mContext.startActivity(mIntent);
                        dismissSplasDelayed(500);
                        return;
                    } catch (Throwable e) {
                        SLog.e(TAG, "jumpH5, jump to activity error.", e);
                    }
                }
                // The in-view page attaches itself to the current activity, and the splash is not
                // dismissed on this route.
                SLog.d(TAG, "jumpH5, use landing view.");
                initAdPage(isUseSafeService);
                mAdPage.setShareInfo(adShareInfo);
                mAdPage.setOid(order.oid);
                mAdPage.attachToCurrentActivity();
                mAdPage.loadWebView(url);
            }
        }
    }

    /**
     * Overload used by the tap listener, with the canvas, mini-program and open-app routes left
     * enabled.
     */
    private void jumpToAdLandingPage(String url, float downX, float downY, long clickTime) {
        jumpToAdLandingPage(url, downX, downY, clickTime, false);
    }

    /**
     * splashType is 0 for image, 1 for video and 2 for H5, as passed by the callers.
     * processClickable runs before showSkipAndLogo because it computes mBottomMargin, which
     * layoutSkip then uses.
     */
    private void layoutOtherUI(int splashType) {
        SLog.d(TAG, "layoutOtherUI, splashDisplayType: " + splashType);
        // With a host animation, fullscreen is entered later, by informSplashAnimFinished.
        if (SplashManager.getOnLoadAnimationListener() == null) {
            enterFullScreen();
        }
        showTag();
        processClickable(splashType);
        showSkipAndLogo();

        frameLayout.setVisibility(View.VISIBLE);

        if (adShowListener != null) {
            adShowListener.onSplashWillShow();
        }

        // When the image replaces a video, the original start time is kept, so skip and click
        // timings include the video part.
        if (!isFromVideo) {
            mStartShowTime = System.currentTimeMillis();
        }

        if (!isCustomExpPinged) {
            SplashReporter.getInstance().fillCustomPing(mAd.getOrder());
            isCustomExpPinged = true;
        }
    }

    /**
     * One-shot: tells the listener that a jump happened and queues the release of the video
     * player.
     */
    private void onAdJump() {
        if (isOnJumpCalled) {
            return;
        }
        isOnJumpCalled = true;
        SLog.d(TAG, "onAdJump");
        if (adShowListener != null) {
            adShowListener.onJump();
        }
        releasePlayerResource();
    }

    /**
     * Normal end: the listener receives onEnd(0), while onUserSkip reports onEnd(1) instead.
     */
    private void onAdPlayEnd() {
        if (isAdPlayEndCalled) {
            return;
        }
        doAdPlayEnd();
        if (adShowListener != null) {
            adShowListener.onEnd(0);
        }
    }

    /**
     * Ignored after a skip or any end. Clearing isNormalFinish before doAdPlayEnd means that only
     * the 1352 skip report, with the time since show, is sent, not the 1353 one.
     */
    private void onUserSkip() {
        SLog.d(TAG, "onUserSkip, isAdSkiped: " + isAdSkiped + "isAdPlayEndCalled: " + isAdPlayEndCalled);
        if (isAdSkiped || isAdPlayEndCalled) {
            return;
        }
        isAdSkiped = true;
        isNormalFinish = false;
        long skipTimeFromSplashStart = System.currentTimeMillis() - mStartShowTime;
        SLog.d(TAG, "onUserSkip, skipTimeFromSplashStart: " + skipTimeFromSplashStart);
        SplashReporter.getInstance().fillSkip(1352, mAd.getOrder(), skipTimeFromSplashStart);
        doAdPlayEnd();
        if (adShowListener != null) {
            adShowListener.onEnd(1);
        }
    }

    /**
     * Returns false without a context, an order or any canvas URL. The vertical URL is preferred
     * over the horizontal one, and the chosen orientation is passed to CanvasAdManager.
     */
    private boolean openCanvasLandingPage(Context context, TadOrder order) {
        if (context == null || order == null) {
            SLog.d(TAG, "openCanvasLandingPage, context == null || order == null.");
            return false;
        }
        boolean canvasIsVertical = false;
        String canvasUrl = null;
        if (TextUtils.isEmpty(order.canvasHorizontalUrl) && TextUtils.isEmpty(order.canvasVerticalUrl)) {
            SLog.d(TAG, "openCanvasLandingPage, no canvas url in order.");
            return false;
        }
        if (!TextUtils.isEmpty(order.canvasVerticalUrl)) {
            canvasUrl = order.canvasVerticalUrl;
            canvasIsVertical = true;
        } else {
            canvasUrl = order.canvasHorizontalUrl;
        }
        return CanvasAdManager.get().openCanvasLandingPage(
                context, canvasUrl, canvasIsVertical, order.oid, order.soid);
    }

    /**
     * A null URL does nothing. If no activity can handle the view intent, recycled is reset to
     * false and the splash is dismissed at once.
     */
    private void openSystemBrowser(String url) {
        SLog.d(TAG, "openSystemBrowser invoked: url = " + url);
        if (url != null) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                SLog.d(TAG, "openSystemBrowser exception");
                recycled = false;
                dismissSplashImmediately();
            }
        }
    }

    /**
     * Computes the skip margin for every type, then for H5 (2) leaves taps to the MRAID content
     * and installs no listener.
     */
    private void processClickable(int splashType) {
        SLog.d(TAG, "processClickable, splashDisplayType: " + splashType);
        if (mAd == null || mAd.getOrder() == null) {
            return;
        }
        if (frameLayout == null) {
            return;
        }
        calcSkipBottomMargin(-1, -1, -1);
        if (splashType == 2) {
            SLog.d(TAG, "processClickable, H5 does not support click.");
            return;
        }
        frameLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event != null) {
                    // Only ACTION_DOWN counts as a tap. Returning true for every event keeps the
                    // rest of the gesture coming to this listener, and the raw screen coordinates
                    // go into the click report.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getRawX();
                        downY = event.getRawY();
                        long clickTimeFromSplashStart = System.currentTimeMillis() - mStartShowTime;
                        SLog.d(TAG, "onTouch, splash frameLayout click, downX: " + downX + ", downY: "
                                + downY + ", isAdClicked: "
                                + isAdClicked + ", clickTimeFromSplashStart: " + clickTimeFromSplashStart
                                + ", isAdPlayEndCalled: " + isAdPlayEndCalled);
                        // Taps after the first one, or after the splash has ended, are consumed
                        // without effect.
                        if (isAdClicked || isAdPlayEndCalled) {
                            return true;
                        }
                        isAdClicked = true;

                        SplashReporter.getInstance().pingClick(mAd.getOrder(), true);
                        jumpToAdLandingPage(mAd.getUrl(), downX, downY, clickTimeFromSplashStart);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Fallback when the service handler did not handle a scheme: a view intent is started only if
     * TadUtil.canJumpNativeApp accepts the URL, and any start failure is only logged.
     */
    private void processJumpApp(String url) {
        boolean canOpenSchema = TadUtil.canJumpNativeApp(url);
        SLog.d(TAG, "processJumpApp, open scheme uri, ServiceHander not implement, "
                + "use default way, canJumpApp: " + canOpenSchema);
        if (canOpenSchema) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getContext().startActivity(intent);
            } catch (Throwable e) {
                SLog.e(TAG, "processJumpApp, open scheme error.", e);
            }
        }
    }

    /**
     * Open scheme types 1 and 2 ignore the url argument and open the loader's getLinkToVid value
     * instead, first through the service handler and then through processJumpApp. Otherwise an
     * empty or http URL goes to jumpH5, and anything else is treated as a scheme. Both scheme
     * paths dismiss after 500 ms whether or not the jump worked.
     */
    private void processNormalJump(String url) {
        int openType = mAd.getOpenSchemeType();
        SLog.d(TAG, "processNormalJump, openType: " + openType + ", url: " + url);
        if (openType == 2
                || openType == 1) {
            try {
                String openParams = mAd.getLinkToVid();
                SLog.d(TAG, "processNormalJump, handleIntentUri, openParams: " + openParams);
                boolean result = false;
                if (adServiceHandler != null) {
                    result = adServiceHandler.handleIntentUri(getContext(), openParams);
                }
                if (!result) {
                    processJumpApp(openParams);
                }
            } catch (Throwable e) {
                SLog.e("processNormalJump, Splash Click ERROR: " + e);
            }

            dismissSplasDelayed(500);
            return;
        }
        if (TextUtils.isEmpty(url) || TadUtil.isHttp(url)) {
            jumpH5(url);
        } else {
            SLog.d(TAG, "processNormalJump, open scheme uri.");
            boolean isJumpSuccess = false;
            if (adServiceHandler != null) {
                isJumpSuccess = adServiceHandler.handleIntentUri(getContext(), url);
            }
            if (!isJumpSuccess) {
                processJumpApp(url);
            }
            dismissSplasDelayed(500);
        }
    }

    /**
     * Acts only when a dialog was opened. It stops the countdown and replaces the force close with
     * one that waits out the dialog timeout: the argument times 1000, so 10 gives 10000 ms, plus
     * the configured force-close delay added by forceCloseSplash. A video ad is paused while the
     * dialog is up.
     */
    private void processOpenExternalDialogSplashPause(int openDialogTimeoutMs) {
        SLog.d(TAG, "processOpenExternalDialogSplashPause, timeout: " + openDialogTimeoutMs + ", openExternalAppDialog: " + openExternalAppDialog);
        if (openExternalAppDialog != null) {
            cancelSplashAdCountdown();
            externalAppDialogTimeout = openDialogTimeoutMs * 1000;
            externalAppDialogStartTime = System.currentTimeMillis();
            forceCloseSplash(externalAppDialogTimeout);

            if (mAd.type == 1 && mVideoViewWrapper != null) {
                mVideoViewWrapper.pause();
            }
        }
    }

    /**
     * Marks the view recycled first, then removes the receivers and the background listener and
     * queues the player release. The image and the MRAID view are freed through MSG_RECYCLE after
     * at least 1000 ms, and only when there is something to free.
     */
    private void recycle() {
        recycled = true;
        unregisterConnectionReceiver();
        mConnectionChangeReceiver = null;
        releasePlayerResource(); // 将mediaplayer置空

        AppSwitchObserver.unregister(mFrontBackListener);

        if ((bitmap == null || bitmap.isRecycled()) && mBaseMraidAdView == null) {
            return;
        }

        if (mBaseMraidAdView != null) {
            destroyH5View();
        }

        // A SplashConfigure.recycleDelay below 1000 ms is raised to 1000.
        int delay = SplashConfigure.recycleDelay;
        if (delay < 1000) {
            delay = 1000;
        }

        SLog.d(TAG, "recycle, MSG_RECYCLE delay: " + delay);
        mHandler.sendEmptyMessageDelayed(MSG_RECYCLE, delay);
    }

    /**
     * Runs from MSG_RECYCLE. It destroys the MRAID view, deletes the folder showSplashH5View
     * unzipped into (for "/d/ad.zip" that is "/d/ad/"), and drops the bitmap from the ImageView
     * and the field.
     */
    private void recycleDelay() {
        SLog.d(TAG, "recycle");
        if (mBaseMraidAdView != null) {
            mBaseMraidAdView.destroy();

            String h5Path = mAd.getH5Path();
            // Only a .zip package leaves an unzipped folder to remove; a deletion error is logged
            // and ignored.
            if (h5Path.endsWith(".zip")) {
                String destPath = h5Path.substring(0, h5Path.length() - 4) + File.separator;
                try {
                    AdCoreUtils.deleteFile(new File(destPath));
                } catch (Exception e) {
                    SLog.e(TAG, "Unzip h5file ERROR: " + e);
                }
            }
            mBaseMraidAdView = null;
        }
        if (bitmap != null) {
            SLog.d(TAG, "recycle:" + imageView);
            if (imageView != null) {
                imageView.setImageBitmap(null);
            }
            SLog.d(TAG, "recycle:" + bitmap);
            bitmap = null;
        }
    }

    /**
     * The receiver instance is created once and reused; a registration error is only logged, and
     * the MRAID view then gets no network-status updates.
     */
    private void registerConnectionReceiver() {
        if (mConnectionChangeReceiver == null) {
            mConnectionChangeReceiver = new ConnectionChangeReceiver();
        }
        try {
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            mContext.registerReceiver(mConnectionChangeReceiver, intentFilter);
            SLog.d(TAG, "registerConnectionChangeReceive:");
        } catch (Throwable e) {
            SLog.e(TAG, "registerConnectionReceiver error.", e);
        }

    }

    /**
     * The listener stops timing when the app leaves the foreground and resumes it on return; it is
     * registered in showSplashAd and removed in recycle.
     */
    private void registerFrontBackListener() {
        mFrontBackListener = new AppSwitchObserver.IFrontBackgroundSwitchListener() {

            @Override
            public void onSwitchBackground(Context context) {
                SLog.d(TAG, "onSwitchBackground");
                isAppInBackground = true;
                if (mAd != null && mAd.getOrder() != null) {
                    // delta is the time shown so far, and the remaining life is the type's life
                    // minus delta, clamped at 0; for example, a 5000 ms life shown for 1800 ms
                    // leaves 3200 ms.
                    long delta = System.currentTimeMillis() - mStartShowTime;
                    if (mAd.type == 1) {
                        // A backgrounded video is torn down after 500 ms, and getSplashImageBitmap
                        // is called now on a pooled thread, ahead of the image fallback that
                        // onSwitchFront shows.
                        mHandler.sendEmptyMessageDelayed(MSG_VIDEO_ENTER_BACKGROUND, 500);
                        mStartHomeTaskDelay = Math.max(0, mAd.getTimelife() - delta);

                        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                // 异步预加载一次图片
                                mAd.getSplashImageBitmap();
                            }
                        });
                    } else if (mAd.type == 2) {
                        // The H5 creative uses its own life and stops receiving network changes
                        // until onSwitchFront registers the receiver again.
                        mStartHomeTaskDelay = Math.max(0, mAd.getH5Timelife() - delta);
                        unregisterConnectionReceiver();
                    } else {
                        mStartHomeTaskDelay = Math.max(0, mAd.getTimelife() - delta);
                    }
                    SLog.d(TAG, "onSwitchBackground, mAd.type: " + mAd.type + ", delta: " + delta + ", mStartHomeTaskDelay: " + mStartHomeTaskDelay);
                    if (mHandler != null) {
                        // Both timers stop while the app is in the background; onSwitchFront
                        // restarts them from mStartHomeTaskDelay.
                        mHandler.removeMessages(MSG_FORCE_CLOSE);
                    }
                    if (countDownRunnable != null && countDownRunnable.isRunning) {
                        countDownRunnable.stop();
                    }
                    // Unused dialog time = timeout - (now - start); for example, a 10000 ms
                    // timeout started 4000 ms ago leaves 6000 ms.
                    if (externalAppDialogTimeout > 0 && externalAppDialogStartTime > 0) {
                        externalAppDialogTimeLeft = externalAppDialogTimeout - System.currentTimeMillis() + externalAppDialogStartTime;
                    }
                    SLog.d(TAG, "onSwitchBackground, mAd.type: " + mAd.type + ", delta: " + delta + ", externalAppDialogTimeout: " + externalAppDialogTimeout + ", externalAppDialogStartTime: " + externalAppDialogStartTime + ", externalAppDialogTimeLeft: " + externalAppDialogTimeLeft);
                }
            }

            @Override
            public void onSwitchFront(Context context) {
                SLog.d(TAG, "onSwitchFront, mStartHomeTaskDelay: " + mStartHomeTaskDelay + ", externalAppDialogTimeLeft: " + externalAppDialogTimeLeft + ", isAppInBackground: " + isAppInBackground + ", recycled: " + recycled);
                // Acts once per background period and never after recycle.
                if (isAppInBackground && !recycled) {
                    isAppInBackground = false;
                    enterFullScreen();
                    // A dialog that is still visible and has time left overrides the remaining ad
                    // life.
                    if (externalAppDialogTimeLeft > 0 && openExternalAppDialog != null && openExternalAppDialog.isShowing()) {
                        mStartHomeTaskDelay = externalAppDialogTimeLeft;
                    }
                    forceCloseSplash(mStartHomeTaskDelay);
                    // A video is not resumed: the image replaces it for the remaining time if a
                    // valid image exists, and the second forceCloseSplash call replaces the first
                    // with the image's full life. With no time left, or no valid image, the splash
                    // ends.
                    if (mAd.type == 1) {
                        if (mStartHomeTaskDelay > 0) {
                            boolean isValidImg = mAd.isValidImageAd();
                            SLog.d(TAG, "onSwitchFront, isValidImageAd: " + isValidImg);
                            if (isValidImg) {
                                mVideoSplashLeftTime = mStartHomeTaskDelay;
                                isFromVideo = true;
                                showSplashImageAd();
                                forceCloseSplash(mAd.getTimelife());
                            } else {
                                onAdPlayEnd();
                            }
                        } else {
                            onAdPlayEnd();
                        }
                    } else {
                        // Image and H5 restart the countdown from the remaining time, and H5 also
                        // registers the connectivity receiver again.
                        if (mStartHomeTaskDelay > 0) {
                            dismissSplashWithCountDownRunnable(mStartHomeTaskDelay);
                            if (mAd.type == 2) {
                                registerConnectionReceiver();
                            }
                        } else {
                            onAdPlayEnd();
                        }
                    }
                }
            }
        };

        AppSwitchObserver.register(mFrontBackListener);
    }

    /**
     * Called from the player's prepared callback; it does nothing without a positive max volume or
     * a MediaPlayer, and registration errors are ignored.
     */
    private void registerVideoVolumeReceiver() {
        SLog.d(TAG, "registerVideoVolumeReceiver");
        if (maxVolume <= 0) {
            return;
        }
        if (mMediaPlayer == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(VOLUME_CHANGE_ACTION);
            mVolumeReceiver = new AdVideoVolumeReceiver();
            mContext.registerReceiver(mVolumeReceiver, intentFilter);
        } catch (Throwable e) {

        }

    }

    /**
     * Runs from MSG_RELEASE_MEDIAPLAYER or directly. It stops the video view, removes it and
     * clears its completion, error and prepared listeners, then stops and releases the captured
     * MediaPlayer. Each step has its own try, so a failing stop still lets release run.
     */
    private void releaseMediaPlayer() {
        SLog.d(TAG, "releaseMediaPlay");
        if (mVideoViewWrapper != null) {
            try {
                mVideoViewWrapper.stopPlayback();
            } catch (Throwable e) {
                SLog.e(TAG, "releaseMediaPlay.", e);
            }
            TadUtil.safeRemoveChildView(mVideoViewWrapper.getVideoView());
            mVideoViewWrapper.setOnCompletionListener(null);
            mVideoViewWrapper.setOnErrorListener(null);
            mVideoViewWrapper.setOnPreparedListener(null);
            mVideoViewWrapper = null;
        }
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (Throwable e) {
                SLog.w(TAG, "releaseMediaPlayer, mediaplayer stop error.");
            }
            try {
                mMediaPlayer.release();
            } catch (Throwable e) {
                SLog.w(TAG, "releaseMediaPlayer, mediaplayer release error.");
            }
            mMediaPlayer = null;
        }
    }

    /**
     * The volume receiver is removed at once, while the player itself is released later through
     * MSG_RELEASE_MEDIAPLAYER. The delay is clamped to at least 500 ms, so with a handler present
     * the release is always posted; the direct call runs only when there is no handler.
     */
    private void releasePlayerResource() {
        unregisterVideoVolumeReceiver();
        if (mHandler != null) {
            int delay = SplashConfigure.releaseMediaPlayerDelay;
            if (delay < 500) {
                delay = 500;
            }
            SLog.d(TAG, "releaseMediaPlayer delay: " + delay);
            if (delay > 0) {
                mHandler.sendEmptyMessageDelayed(MSG_RELEASE_MEDIAPLAYER, delay);
            } else {
                releaseMediaPlayer();
            }
        } else {
            SLog.d(TAG, "releaseMediaPlayer now");
            releaseMediaPlayer();
        }
    }

    /**
     * Starts the MRAID content, makes it visible (it was added INVISIBLE), hides the welcome image
     * and lays out the H5 UI.
     */
    private void showMraidAdView() {
        if (mBaseMraidAdView != null) {
            mBaseMraidAdView.startPlay("splash");
            mBaseMraidAdView.setVisibility(View.VISIBLE);
        }
        if (mSplashLayout != null) {
            mSplashLayout.hideWelcome();
        }
        layoutOtherUI(2);
    }

    /**
     * Unless the order hides it, the skip button is placed with the mBottomMargin from
     * processClickable and wired to onUserSkip; the bottom logo follows the order's hideSplashLogo
     * flag.
     */
    private void showSkipAndLogo() {
        if (mAd == null || mAd.getOrder() == null) {
            SLog.d(TAG, "showSkipAndLogo, mAd == null || mAd.getOrder() == null");
            return;
        }
        boolean hideSkip = mAd.getOrder().hideSplashSkip;
        SLog.d(TAG, "showSkipAndLogo, hideSplashSkip: " + hideSkip);
        if (!hideSkip) {
            mSplashLayout.layoutSkip(mBottomMargin, mAd.getIcon());
            mSkipImg = mSplashLayout.getSkipView();
            if (mSkipImg == null) {
                SLog.v(TAG, "showSkipAndLogo, mSkipImg got null");
            } else {
                mSkipImg.setVisibility(View.VISIBLE);
                mSkipImg.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventCollector.getInstance().onViewClickedBefore(v);
                                onUserSkip();
                                EventCollector.getInstance().onViewClicked(v);
                            }
                        });
            }
        }

        mBottomLogo = mSplashLayout.getBottomLogo();
        if (mBottomLogo == null) {
            SLog.v(TAG, "showSkipAndLogo, mBottomLogo got null");
        } else {
            boolean hideLogo = mAd.getOrder().hideSplashLogo;
            SLog.d(TAG, "showSkipAndLogo, hideLogo: " + hideLogo);
            if (hideLogo) {
                mBottomLogo.setVisibility(View.GONE);
            } else {
                mBottomLogo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unzips the package beside itself into a folder named after the file without its extension,
     * so "/d/ad.zip" goes into "/d/ad/", after clearing any previous copy. Returns true only when
     * index.html exists and the MRAID view was created and started loading; each false return lets
     * showSplashAd fall back to the image.
     */
    private boolean showSplashH5View(File f) {
        SLog.i(TAG, "showSplashH5View, invoked");
        long startTime = System.currentTimeMillis();
        String path = f.getAbsolutePath();
        int pos = path.lastIndexOf(".");

        String destPath;
        if (pos > 0) {
            destPath = path.substring(0, pos) + File.separator;
        } else {
            destPath = path + File.separator;
        }

        try {
            File destFile = new File(destPath);
            AdCoreUtils.deleteFile(destFile);
            AdCoreUtils.unZipFile(path, destFile);
        } catch (Exception e) {
            SplashReporter.getInstance().fillCustom(9, "H5 splash cannot play, due to unzip failed.");
            return false;
        }

        long unzipTime = System.currentTimeMillis();
        SLog.d(TAG, "showSplashH5View, h5 unzip cost: " + (unzipTime - startTime));
        // The connectivity receiver is registered before the MRAID view exists;
        // ConnectionChangeReceiver checks for a null MRAID view.
        registerConnectionReceiver();
        long regConRecieverTime = System.currentTimeMillis();
        CostAnalysis.printPerformance("[showSplashH5View] registerConnectionChangeReceiver", regConRecieverTime - unzipTime);

        // 如果 frameLayout 不存在，就不需要检查之后的操作了
        if (frameLayout == null) {
            SLog.d(TAG, "showSplashH5View, frameLayout got null");
            return false;
        }

        try {
            boolean isUseSafeService = mAd.getOrder().useSafeInterface;
            // A failure to create the view is reported with code 1256 and an exception report,
            // then false sends showSplashAd to the image fallback.
            mBaseMraidAdView = new AdCoreMraidAdView(
                    mContext, this, null, adServiceHandler, isUseSafeService,
                    true, SplashHighSpeedFileUtils.useX5() ? 1 : 2);
            mBaseMraidAdView.setBackgroundColor(-1);
        } catch (Throwable e) {
            SLog.e(TAG, "showSplashH5View, H5 mraid ad view create error.", e);
            SplashReporter.getInstance().fillResourceCheck(1256, mAd.getOrder());
            SplashReporter.getInstance().reportException(e, "showSplashH5 Failed");
            return false;
        }
        String indexPath = destPath + File.separator + "index.html";
        File indexFile = new File(indexPath);
        long createMraidTime = System.currentTimeMillis();
        CostAnalysis.printPerformance(
                "[showSplashH5View] createMraidAdView", createMraidTime - regConRecieverTime);

        h5LoadStartTime = createMraidTime;
        if (indexFile.exists()) {
            if (mBaseMraidAdView != null) {
                String indexUrl = "file://" + destPath + File.separator + "index.html";
                mBaseMraidAdView.loadRichAdUrl(indexUrl);
                mBaseMraidAdView.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                // Index 1 draws the MRAID view above the image layout's first child; it stays
                // INVISIBLE until showMraidAdView.
                frameLayout.addView(mBaseMraidAdView, 1, params);

                // The countdown now uses the H5 life, which is set before any page-loaded callback
                // can start the countdown.
                mStartHomeTaskDelay = mAd.getH5Timelife();
                SLog.d(TAG, "showSplashH5View, timeLife: " + mStartHomeTaskDelay);
                // 这个是为了防止onRichMediaPageLoaded回调异常，超时自动拉取广告
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Fallback if the page does not report loading within 3 s; pageLoaded
                        // turns the later real callback into a no-op.
                        onRichMediaPageLoaded();
                    }
                }, 3000);
                long h5LoadTime = System.currentTimeMillis();
                SLog.d(TAG, "showSplashH5View, h5 load html cost: " + (h5LoadTime - createMraidTime));
                return true;
            } else {
                SLog.d(TAG, "showSplashH5View, mBaseMraidAdView == null");
            }
        } else {
            SLog.d(TAG, "showSplashH5View, index.html is not exist.");
            SplashReporter.getInstance().fillResourceCheck(1254, mAd.getOrder());
        }
        return false;
    }

    /**
     * Needs an order, a handler and a valid image ad; otherwise it returns without ending the
     * splash. The image layout is attached hidden. The bitmap is used at once if
     * tryGetSplashImageBitmap returns it within TRY_GET_SPLASH_IMAGE_TIMEOUT; otherwise it is
     * decoded on a pooled thread and delivered through MSG_SHOW_BM.
     */
    private void showSplashImageAd() {
        if (mAd == null || mAd.getOrder() == null) {
            return;
        }
        if (mHandler == null) {
            return;
        }
        if (!mAd.isValidImageAd()) {
            return;
        }
        long enterTime = CostAnalysis.currentTimeMillis();
        SLog.i(TAG, "showSplashImageAd invoked");
        frameLayout = mSplashLayout.getImageLayout();
        frameLayout.setVisibility(View.INVISIBLE);
        imageView = mSplashLayout.getWelcomeImgView();
        if (frameLayout == null || imageView == null) {
            SLog.v(TAG, "Weclome image and view got null, return.");
            return;
        }
        showSplashViewAd();
        long prepareTime = CostAnalysis.currentTimeMillis();
        CostAnalysis.printPerformance("[showSplashImageAd] prepare view", prepareTime - enterTime);

        CostAnalysis.bitmapDecodeStartTime = CostAnalysis.currentTimeMillis();
        Bitmap bm = mAd.tryGetSplashImageBitmap(TRY_GET_SPLASH_IMAGE_TIMEOUT);
        CostAnalysis.bitmapDecodeEndTime = CostAnalysis.currentTimeMillis();
        CostAnalysis.printPerformance(
                "[showSplashImageAd] tryGetSplashImageBitmap",
                CostAnalysis.currentTimeMillis() - CostAnalysis.bitmapDecodeStartTime);

        if (bm != null) {
            showSplashAd(bm);
        } else {
            // The message is obtained on this thread and filled in by the worker, so the bitmap
            // reaches showSplashAd on the handler's thread.
            final Message msg = Message.obtain(mHandler, MSG_SHOW_BM);
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = mAd.getSplashImageBitmap();
                    CostAnalysis.bitmapDecodeEndTime = CostAnalysis.currentTimeMillis();
                    CostAnalysis.printPerformance(
                            "[showSplashImageAd] getSplashImageBitmap",
                            CostAnalysis.bitmapDecodeEndTime - CostAnalysis.bitmapDecodeStartTime);
                    msg.obj = bitmap;
                    msg.sendToTarget();
                }
            });
        }
    }

    /**
     * Returns false when the layout or the video view is missing or anything throws, so
     * showSplashAd falls back to the image. The video layout starts at alpha 0 and becomes visible
     * in doPreVideoPlay on the first rendered frame.
     */
    private boolean showSplashVideoAd() {
        try {
            long time = System.currentTimeMillis();
            String filePath = mAd.getVideoPath();
            // The video's own life replaces the default remaining time.
            mStartHomeTaskDelay = mAd.getVideoTimelife();
            SLog.i(TAG, "showSplashVideoAd " + filePath + ", timeLife: " + mStartHomeTaskDelay);
            frameLayout = mSplashLayout.getVideoLayout();
            frameLayout.setAlpha(0.0f);
            mVideoViewWrapper = mSplashLayout.getAdVideoViewWrapper();
            if (frameLayout == null || mVideoViewWrapper == null || mVideoViewWrapper.getVideoView() == null) {
                SLog.v(TAG, "showSplashVideoAd, frameLayout == null || mVideoViewWrapper == null || mVideoViewWrapper.getVideoView() == null");
                return false;
            }
            showSplashViewAd();
            mVideoViewWrapper.setVideoPath(filePath);
            mVideoViewWrapper.resizeVideoArea(TadUtil.sWidth, TadUtil.sHeight);
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The ad volume is a percentage, so 50 becomes 0.5; at 0 or below, the wrapper is told
            // not to request audio focus.
            float adVolumn = mAd.getVolume() / 100.0f;
            SLog.d(TAG, "showSplashVideoAd, adVolumn: " + adVolumn);
            if (adVolumn <= 0) {
                mVideoViewWrapper.setShouldRequestAudioFocus(false);
            }
            mVideoViewWrapper.start();
            // 2000ms未能播放出视频，展示图片
            mHandler.removeMessages(MSG_VIDEO_ERROR);
            // Start watchdog: if onPrepared has not run within 2000 ms, MSG_VIDEO_ERROR switches
            // to the image with 3000 ms left.
            Message msg = mHandler.obtainMessage(MSG_VIDEO_ERROR, 3000, 0);
            mHandler.sendMessageDelayed(msg, 2000);

            mVideoViewWrapper.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    SLog.d(TAG, "videoview onCompletion: " + (System.currentTimeMillis() - time));
                    // A completion after recycle is ignored; otherwise the splash ends through a
                    // countdown of 200 ms, or 100 ms below player level 21.
                    if (recycled) {
                        return;
                    }
                    if (QADVcSystemInfo.getPlayerLevel() >= 21) {
                        dismissSplashWithCountDownRunnable(200);
                    } else {
                        dismissSplashWithCountDownRunnable(100);
                    }
                }
            });

            mVideoViewWrapper.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    long playTime = System.currentTimeMillis() - time;
                    // Remaining life = video life - time since start; for example, 5000 - 1200 =
                    // 3800 ms. More than 2000 ms left falls back to the image for that time;
                    // otherwise the splash ends now.
                    int leftTime = (int) (mAd.getVideoTimelife() - playTime);
                    SLog.w(TAG, "videoview is on error, what: " + what + ", extra: " + extra + ", left: " + leftTime);
                    mHandler.removeMessages(MSG_VIDEO_ERROR);
                    if (leftTime > 2000) {
                        mHandler.obtainMessage(MSG_VIDEO_ERROR, leftTime, 0).sendToTarget();
                    } else {
                        dismissSplashImmediately();
                    }
                    SplashReporter.getInstance().fillResourceCheck(1257, mAd.getOrder());
                    return true;
                }
            });

            mVideoViewWrapper.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    SLog.d(TAG, "videoview on prepared");
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            SLog.d(TAG, "videoview, mMediaPlayer onInfo, what: " + what + ", extra: " + extra);
                            // The rendering-start info code (3) triggers doPreVideoPlay, which
                            // acts only the first time.
                            if (what == 3) { // MEDIA_INFO_VIDEO_RENDERING_START
                                doPreVideoPlay();
                            }
                            return true;
                        }
                    });
                    // The MediaPlayer is kept for volume changes and release, and the start
                    // watchdog is cancelled because playback has prepared.
                    mMediaPlayer = mp;
                    mp.setVolume(adVolumn, adVolumn);
                    registerVideoVolumeReceiver();
                    mHandler.removeMessages(MSG_VIDEO_ERROR);
                }
            });
            return true;
        } catch (Throwable e) {
            SLog.e(TAG, "showSplashVideoAd error.", e);
            return false;
        }
    }

    /**
     * Detaches frameLayout from any previous parent before adding it to this view at full size,
     * since a view that already has a parent cannot be added again.
     */
    private void showSplashViewAd() {
        SLog.d(TAG, "showSplashViewAd invoked");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        TadUtil.safeRemoveChildView(frameLayout);
        addView(frameLayout, params);
    }

    /**
     * Shows the tag layout; the DSP tag appears only for a non-empty dspName, with its stroke
     * colour reset first.
     */
    private void showTag() {
        SLog.d(TAG, "showTag, mSplashLayout: " + mSplashLayout);
        if (mSplashLayout != null) {
            mSplashLayout.showTagLayout();
            StrokeTextView dspTag = mSplashLayout.getDspTag();
            TextView advTag = mSplashLayout.getAdvTag();

            if (mAd != null && mAd.getOrder() != null) {
                if (dspTag != null) {
                    String dspName = mAd.getOrder().dspName;
                    SLog.d(TAG, "showTag, dspName: " + dspName);
                    if (!TextUtils.isEmpty(dspName)) {
                        dspTag.resetStrokeTextColor(0x7f000000);
                        dspTag.setText(dspName);
                        dspTag.setVisibility(View.VISIBLE);
                    }
                }
                if (advTag != null) {
                    String advIcon = mAd.getOrder().adIcon;
                    SLog.d(TAG, "showTag, adIcon: " + advIcon);
                    int visible = View.VISIBLE;
                    // A null adIcon shows a default label, and an empty or "0" value hides the
                    // tag. For video and H5 ads with allowAlreadyPreloadedTips, the preload note
                    // is appended to a visible label or shown alone, which also makes a hidden tag
                    // visible.
                    if (advIcon == null) {
                        advIcon = "广告";
                    } else if ("".equalsIgnoreCase(advIcon) || "0".equalsIgnoreCase(advIcon)) {
                        visible = View.GONE;
                    }

                    // 新增WIFI预加载标识
                    if ((mAd.type == 1 || mAd.type == 2)
                            && SplashConfigure.allowAlreadyPreloadedTips) {
                        if (visible == View.VISIBLE) {
                            advIcon += " | 已WIFI预加载";
                        } else {
                            advIcon = "已WIFI预加载";
                            visible = View.VISIBLE;
                        }
                    }
                    advTag.setText(advIcon);
                    advTag.setVisibility(visible);
                }
            }
        }
    }

    /**
     * Errors are only logged. The field is not cleared here, so onSwitchBackground can unregister
     * the receiver and onSwitchFront register the same instance again; recycle clears it
     * afterwards.
     */
    private void unregisterConnectionReceiver() {
        if (mConnectionChangeReceiver != null) {
            try {
                mContext.unregisterReceiver(mConnectionChangeReceiver);
                SLog.d(TAG, "unregisterConnectionReceiver");
            } catch (Throwable e) {

                SLog.e(TAG, "unregisterConnectionReceiver error.", e);
            }

        }
    }

    /**
     * Called from releasePlayerResource and when the window becomes GONE; unregister errors are
     * swallowed so teardown continues.
     */
    private void unregisterVideoVolumeReceiver() {
        SLog.d(TAG, "unregisterVideoVolumeReceiver");
        if (mVolumeReceiver != null) {
            try {
                mContext.unregisterReceiver(mVolumeReceiver);
            } catch (Throwable e) {

            }

        }
    }

    /**
     * Stops the countdown and the force-close backstop without ending the splash, then tells the
     * playing listener the countdown stopped; processOpenExternalDialogSplashPause calls it before
     * scheduling its own force close.
     */
    @Override
    public void cancelSplashAdCountdown() {
        SLog.d(TAG, "cancelSplashAdCountdown");
        if (countDownRunnable != null && countDownRunnable.isRunning) {
            countDownRunnable.stop();
        }
        if (mHandler != null) {
            SLog.d(TAG, "removeMessages MSG_FORCE_CLOSE");
            mHandler.removeMessages(MSG_FORCE_CLOSE);
        }

        SplashManager.OnSplashPlayingListener onSplashPlayingListener = SplashManager.getOnSplashPlayingListener();
        if (onSplashPlayingListener != null) {
            onSplashPlayingListener.onCountDownStoped();
        }
    }

    /**
     * A zero-delay MSG_DISMISS: calling it from the countdown thread still ends the splash on the
     * handler's thread.
     */
    public void dismissSplashImmediately() {
        SLog.d(TAG, "dismissSplashImmediately");
        dismissSplasDelayed(0);
    }

    /**
     * Backstop end: MSG_FORCE_CLOSE fires after timelife plus the configured force-close delay in
     * seconds, for example 5000 ms + 3 s = 8000 ms, and replaces any earlier one. A negative input
     * schedules nothing and leaves any existing message in place.
     */
    public void forceCloseSplash(long timelife) {
        long closeDelay = SplashConfig.getInstance().getSplashForceCloseDelay() * 1000;

        if (mHandler != null && timelife >= 0 && closeDelay >= 0) {
            long delayTime = timelife + closeDelay;
            SLog.d(TAG, "forceCloseSplash, timelife: " + timelife + ", splashForceCloseDelay: " + closeDelay + ", totalDelay: " + delayTime);
            mHandler.removeMessages(MSG_FORCE_CLOSE);
            mHandler.sendEmptyMessageDelayed(MSG_FORCE_CLOSE, delayTime);
        }
    }

    /**
     * One of the rich-media callbacks the splash does not support: it logs H5_ERR_MSG with its
     * name and returns an empty string, and the other unsupported callbacks below do the same.
     */
    @Override
    public String getParams() {
        SLog.e(TAG, H5_ERR_MSG + "getParams");
        return "";
    }

    /**
     * Returns -1 when there is no loader, otherwise the loader type this view switches on (0
     * image, 1 video, 2 H5).
     */
    public int getSplashType() {
        if (mAd == null) {
            return -1;
        }
        return mAd.type;
    }

    @Override
    public void getUrlsForVids(String[] vids, String type) {
        SLog.e(TAG, H5_ERR_MSG + "getUrlsForVids");
    }

    @Override
    public String getUserKey() {
        return TadUtil.getEncryptDataStr();
    }

    @Override
    public float getVideoPlayedProgress() {
        SLog.e(TAG, H5_ERR_MSG + "getProgress");
        return 0.0f;
    }

    /**
     * Called by the host when its load animation ends, or by MSG_ANIMATION_FINISHED after 4 s. It
     * cancels the timeout, acts once, resets mStartShowTime so timings exclude the animation,
     * enters fullscreen and starts the creative: an image counts down, a video resumes, and H5 is
     * shown, the last two with 500 ms added to the countdown. The force close is rearmed with the
     * unpadded life, except when a video ad has no video view, which only counts down.
     */
    public void informSplashAnimFinished() {
        CostAnalysis.videoAnimCallbackTime = System.currentTimeMillis();
        SLog.d(TAG, "informSplashAnimFinished, isPreSplashAnimFinish: " + isPreSplashAnimFinish);

        mHandler.removeMessages(MSG_ANIMATION_FINISHED);
        isCallingPreSplashAnim = false;
        if (isPreSplashAnimFinish) {
            return;
        }

        SplashReporter.getInstance().fillCustom(41, "app inform animation finished.");

        isPreSplashAnimFinish = true;
        mStartShowTime = System.currentTimeMillis();
        SLog.d(TAG, "informSplashAnimFinished, mStartShowTime: " + mStartShowTime + ", mStartHomeTaskDelay: " +
                mStartHomeTaskDelay);
        enterFullScreen();
        if (mAd.type == 0) {
            dismissSplashWithCountDownRunnable(mStartHomeTaskDelay);
        } else if (mAd.type == 1) {
            try {
                SLog.d(TAG, "informSplashAnimFinished, mVideoViewWrapper: " + mVideoViewWrapper);
                if (mVideoViewWrapper == null) {
                    dismissSplashWithCountDownRunnable(mStartHomeTaskDelay);
                    return;
                }
                mVideoViewWrapper.start();
            } catch (Throwable e) {
                SLog.e(TAG, "mMediaPlayer start error." + e);
            }
            dismissSplashWithCountDownRunnable(mStartHomeTaskDelay + 500);
        } else if (mAd.type == 2) {
            showMraidAdView();
            dismissSplashWithCountDownRunnable(mStartHomeTaskDelay + 500);
        } else {
            SLog.e(TAG, "informSplashAnimFinished, splash type error.");
        }

        forceCloseSplash(mStartHomeTaskDelay);
    }

    @Override
    public void onH5SkipAd() {
        SLog.d(TAG, "onH5SkipAd invoked");
        dismissSplashImmediately();
    }

    @Override
    public void onH5StageReady() {
        SLog.e(TAG, H5_ERR_MSG + "stageReady");
    }

    /**
     * Handled once, whether the call comes from the MRAID view or from the 3 s fallback. With a
     * host animation, display waits for informSplashAnimFinished; otherwise the countdown starts
     * from the H5 life and the content is shown.
     */
    @Override
    public void onRichMediaPageLoaded() {
        SLog.d(TAG, "onRichMediaPageLoaded cost: " + (System.currentTimeMillis() - h5LoadStartTime) + ", pageLoaded: " + pageLoaded);
        if (pageLoaded) {
            return;
        }
        pageLoaded = true;
        SplashManager.OnLoadAnimationListener onLoadAnimationListener = SplashManager.getOnLoadAnimationListener();
        if (onLoadAnimationListener != null) {
            callPreSplashAnim();
        } else {
            dismissSplashWithCountDownRunnable(mStartHomeTaskDelay);
            showMraidAdView();
        }
    }

    /**
     * When the window becomes GONE, the volume receiver is dropped without touching playback.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        SLog.d(TAG, "onWindowVisibilityChanged, visibility: " + visibility);
        if (View.GONE == visibility) {
            unregisterVideoVolumeReceiver();
        }
    }

    /**
     * Reports a click on every call, regardless of isAdClicked. An empty or "undefined" URL is
     * replaced by the order's vertical canvas URL, or else the horizontal one, and the orientation
     * is passed as null. The splash ends at once only if the canvas page opened.
     */
    @Override
    public void openCanvasAd(String url) {
        SplashReporter.getInstance().pingClick(mAd.getOrder(), true);

        String orderId = null;
        String orderCanvasVerticalUrl = null;
        String orderCanvasHorizontalUrl = null;
        String orderSoid = null;
        if (mAd != null) {
            TadOrder order = mAd.getOrder();
            if (order != null) {
                orderId = order.oid;
                orderSoid = order.soid;

                orderCanvasVerticalUrl = order.canvasVerticalUrl;
                orderCanvasHorizontalUrl = order.canvasHorizontalUrl;
            }
        }

        SLog.d(TAG, "openCanvasAd, url: " + url + ", oid: " + orderId
                + ", soid: " + orderSoid + ", orderCanvasVerticalUrl: " + orderCanvasVerticalUrl
                + ", orderCanvasHorizontalUrl: " + orderCanvasHorizontalUrl
        );

        if (TextUtils.isEmpty(url) || url.equalsIgnoreCase("undefined")) {
            if (TextUtils.isEmpty(orderCanvasVerticalUrl)) {
                SLog.d(TAG, "url & orderCanvasVerticalUrl is empty, use order canvas horizontal url.");
                url = orderCanvasHorizontalUrl;
            } else {
                SLog.d(TAG, "url is empty, use order canvas vertical url.");
                url = orderCanvasVerticalUrl;
            }
        }
        onAdJump();
        boolean isCanvasOpenSuccess =
                CanvasAdManager.get().openCanvasLandingPage(mContext, url, null, orderId, orderSoid);
        SLog.d(TAG, "openCanvasAd, isCanvasOpenSuccess: " + isCanvasOpenSuccess);
        if (isCanvasOpenSuccess) {
            dismissSplashImmediately();
        }
    }

    @Override
    public void pause() {
        SLog.e(TAG, H5_ERR_MSG + "pause");
    }

    /**
     * Routed to onH5SkipAd, an immediate dismissal that ends as a normal finish with onEnd(0), not
     * as a user skip.
     */
    @Override
    public void removeRichAd() {
        onH5SkipAd();
    }

    @Override
    public void resume() {
        SLog.e(TAG, H5_ERR_MSG + "resume");
    }

    @Override
    public void richMediaClickPing(boolean checkDo) {

    }

    @Override
    public void richMediaViewPing() {
        SLog.e(TAG, H5_ERR_MSG + "richMediaViewPing");
    }

    /**
     * Must be called before showSplashAd, which hands these to the SplashLayout it builds;
     * setSkipView below works the same way.
     */
    public void setLogoView(View logoView, FrameLayout.LayoutParams logoLayout) {
        this.logoView = logoView;
        this.logoLayoutParams = logoLayout;
    }

    @Override
    public void setObjectViewable(int index, boolean isViewable) {
        SLog.e(TAG, H5_ERR_MSG + "setObjectViewable");
    }

    @Override
    public void seekVideo(int seekToInMS) {

    }

    @Override
    public void setRichmediaVideoPlaying(boolean isPlaying) {

    }

    public void setSkipView(View view, FrameLayout.LayoutParams params) {
        this.skipView = view;
        this.skipLayoutParams = params;
    }

    /**
     * Entry point: without a loader or an order it ends immediately. Otherwise it builds the
     * SplashLayout, registers the background listener, and tries video for type 1 or H5 for type
     * 2, arming the force close with that creative's life on success. Any failure, or any other
     * type, goes to the image with the image life.
     */
    @SuppressWarnings ("deprecation")
    public void showSplashAd() {
        CostAnalysis.showSplashAdStartTime = CostAnalysis.currentTimeMillis();
        if (mAd == null || mAd.getOrder() == null) {
            SLog.i(TAG, "SplashAdLoader is null or order is null");
            onAdPlayEnd();
            return;
        }

        mStartShowTime = System.currentTimeMillis();

        mSplashLayout = new SplashLayout(mContext, logoView, logoLayoutParams, skipView, skipLayoutParams);

        registerFrontBackListener();

        int splashType = mAd.type;

        SLog.i(TAG, "showSplashAd, splashAdType: " + splashType);
        if (splashType == 1) {
            if (showSplashVideoAd()) {
                forceCloseSplash(mAd.getVideoTimelife());
                return;
            }
        } else if (splashType == 2) {
            // The H5 creative lives in the image layout, which is attached hidden before the MRAID
            // view is added to it at index 1.
            frameLayout = mSplashLayout.getImageLayout();
            frameLayout.setVisibility(View.INVISIBLE);
            showSplashViewAd();
            // Success needs the unzip, the MRAID view and index.html; display itself waits for
            // onRichMediaPageLoaded.
            if (showSplashH5View(new File(mAd.getH5Path()))) {
                forceCloseSplash(mAd.getH5Timelife());
                return;
            }
        }
        // 播视频/H5失败或播放图片的情况
        showSplashImageAd();
        // When showSplashImageAd returns without showing anything, this force close is what ends
        // the splash.
        forceCloseSplash(mAd.getTimelife());
    }

    /**
     * Public skip with the same effect as the skip button, ignored once the splash has ended.
     */
    public void skipSplashAd() {
        SLog.d(TAG, "skipSplashAd");
        onUserSkip();
    }

    /**
     * mraid2.0的viewMore 在落地页有点击可以上报
     */
    @Override
    public void viewMore(String url) {
        // Shares isAdClicked with the tap listener, so only the first of the two jumps. A usable
        // MRAID URL sets ignoreNoneH5Order, which skips the canvas, mini-program and open-app
        // routes and goes straight to processNormalJump. Otherwise the loader URL is used with all
        // routes, and if it is empty the method returns after the click ping.
        SLog.d(TAG, "mraid viewMore:" + url + ", isAdClicked: " + isAdClicked);
        if (isAdClicked) {
            return;
        }
        isAdClicked = true;
        SplashReporter.getInstance().pingClick(mAd.getOrder(), true);
        long clickTimeFromSplashStart = System.currentTimeMillis() - mStartShowTime;
        boolean ignoreNoneH5Order = false;
        if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase("undefined")) {
            ignoreNoneH5Order = true;
        } else {
            url = mAd.getUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
        }
        jumpToAdLandingPage(url, -1, -1, clickTimeFromSplashStart, ignoreNoneH5Order);
    }

    /**
     * Marks the finish as not normal and reports the click with its position and time; viewMore
     * passes -1, -1. Routes are tried in order: canvas URL, mini program, open app, otherwise a
     * normal jump, and the first three are used only when ignoreNoneH5Order is false.
     */
    private void jumpToAdLandingPage(String url, float downX, float clickY, long timeFromSplashStart,
            boolean ignoreNoneH5Order) {
        SLog.d(TAG, "jumpToAdLandingPage invoked: url = " + url + ", ignoreNoneH5: " + ignoreNoneH5Order);
        isNormalFinish = false;

        SplashReporter.getInstance()
                .fillSplashAdClicked(mAd.getOrder(), downX, clickY, timeFromSplashStart);
        final TadOrder order = mAd.getOrder();
        if (order != null && (!TextUtils.isEmpty(order.canvasHorizontalUrl) || !TextUtils.isEmpty(order.canvasVerticalUrl)) && !ignoreNoneH5Order) {
            SLog.d(TAG, "jumpToAdLandingPage, openCanvasLandingPage.");
            onAdJump();
            if (openCanvasLandingPage(mContext, order)) {
                dismissSplasDelayed(500);
            }
        } else if (order != null && !TextUtils.isEmpty(order.miniProgramUsername) && !ignoreNoneH5Order) {
            SLog.d(TAG, "jumpToAdLandingPage, openMiniPorgrame.");
            // 微信小程序
            if (WechatManager.getInstance().isWeixinInstalled()) {
                // With the mini program's host app reported as installed by WechatManager, the
                // dialog route is used; otherwise the branch below falls back to a normal jump.
                SplashManager.OnOpenCustomLandingPageListener onOpenCustomLandingPageListener = SplashManager.getOnOpenCustomLandingPageListener();
                SLog.d(TAG, "jumpToAdLandingPage, openMiniPorgrame, onOpenCustomLandingPageListener: " + onOpenCustomLandingPageListener);
                // A host listener gets a helper that opens the mini-program dialog in the host's
                // activity; the splash only reports the outcome and leaves dismissal to the host.
                if (onOpenCustomLandingPageListener != null) {
                    onAdJump();
                    onOpenCustomLandingPageListener.jumpToCustomLandingPage(url,
                            order,
                            new SplashManager.CustomLandingPageHelper() {
                                @Override
                                public Dialog open(Activity activity) {
                                    return WechatMiniProgramManager.getInstance()
                                            .openMiniProgramWithDialog(
                                                    activity,
                                                    order.miniProgramUsername,
                                                    order.miniProgramPath,
                                                    order.miniProgramEnv,
                                                    new WechatMiniProgramManager.OpenMiniProgramDialogListener() {

                                                        @Override
                                                        public void onOpenMiniProgramResult(boolean isMiniProgramOpened) {
                                                            SLog.d(TAG, "CustomLandingPageHelper, openMiniPorgrame, onOpenMiniProgramResult, isMiniProgramOpened: " + isMiniProgramOpened);
                                                            if (isMiniProgramOpened) {
                                                                SplashReporter.getInstance().pingMind(
                                                                        order, "1000013");
                                                                SplashReporter.getInstance()
                                                                        .fillOpenApp(1356, order,
                                                                                "1");
                                                            } else {
                                                                SplashReporter.getInstance().pingMind(
                                                                        order, "1000011");
                                                                SplashReporter.getInstance()
                                                                        .fillOpenApp(1358, order,
                                                                                "1");
                                                            }
                                                        }

                                                        @Override
                                                        public void onComfirm() {
                                                            SLog.d(TAG, "CustomLandingPageHelper, openMiniPorgrame, onComfirm");
                                                        }

                                                        @Override
                                                        public void onCancel() {
                                                            SLog.d(TAG, "CustomLandingPageHelper, openMiniPorgrame, onCancel");
                                                            SplashReporter.getInstance().pingMind(
                                                                    order, "1000012");
                                                            SplashReporter.getInstance()
                                                                    .fillOpenApp(1357, order,
                                                                            "1");
                                                        }
                                                    }
                                            );
                                }
                            }
                    );
                } else {
                    // Without a host listener, the dialog opens on mContext and is kept so
                    // doAdPlayEnd can dismiss it, and the splash pauses for the dialog timeout
                    // below. Opened means report and dismiss after 500 ms, not opened falls back
                    // to processNormalJump, and cancelled dismisses at once.
                    openExternalAppDialog = WechatMiniProgramManager.getInstance()
                            .openMiniProgramWithDialog(
                                    mContext,
                                    order.miniProgramUsername,
                                    order.miniProgramPath,
                                    order.miniProgramEnv,
                                    new WechatMiniProgramManager.OpenMiniProgramDialogListener() {
                                        @Override
                                        public void onOpenMiniProgramResult(boolean isMiniProgramOpened) {
                                            SLog.d(TAG, "jumpToAdLandingPage, openMiniPorgrame, onOpenMiniProgramResult, isMiniProgramOpened: " + isMiniProgramOpened);
                                            if (isMiniProgramOpened) {
                                                SplashReporter.getInstance().pingMind(
                                                        order, "1000013");
                                                SplashReporter.getInstance().fillOpenApp(1356, order,
                                                        "1");
                                                dismissSplasDelayed(500);
                                            } else {
                                                processNormalJump(url);
                                                SplashReporter.getInstance().pingMind(
                                                        order, "1000011");
                                                SplashReporter.getInstance().fillOpenApp(1358, order,
                                                        "1");
                                            }
                                        }

                                        @Override
                                        public void onComfirm() {
                                            SLog.d(TAG, "jumpToAdLandingPage, openMiniPorgrame, onComfirm");
                                            // onAdJump waits until the user confirms, so the
                                            // player is not released while the dialog is only
                                            // being shown.
                                            onAdJump();
                                        }

                                        @Override
                                        public void onCancel() {
                                            SLog.d(TAG, "jumpToAdLandingPage, openMiniPorgrame, onCancel");
                                            SplashReporter.getInstance().pingMind(
                                                    order, "1000012");
                                            SplashReporter.getInstance().fillOpenApp(1357, order,
                                                    "1");
                                            dismissSplashImmediately();
                                        }
                                    }
                            );
                    SLog.d(TAG, "jumpToAdLandingPage, openMiniPorgrame, miniProgramDialog: " + openExternalAppDialog);
                    processOpenExternalDialogSplashPause(SplashConfig.getInstance().getMiniProgramDialogTimeout());
                }
            } else {
                // Not installed: the normal jump runs and the failure is reported with open type
                // "1".
                onAdJump();
                processNormalJump(url);
                // 微信未安装，打开落地页
                SplashReporter.getInstance().pingMind(order, "1000011");
                SplashReporter.getInstance()
                        .fillOpenApp(1358, order, "1");
            }
        } else if (order != null && order.openAppEnable && !ignoreNoneH5Order) {
            // App跳转
            boolean canOpenApp = OpenAppUtil.isOpenAppEnable(order, mContext);
            SLog.d(TAG, "jumpToAdLandingPage, openApp, canOpenApp: " + canOpenApp);
            // Same structure as the mini-program branch, for apps that OpenAppUtil.isOpenAppEnable
            // accepts, reporting open type "0"; the pause reuses the mini-program dialog timeout
            // setting.
            if (canOpenApp) {
                SplashManager.OnOpenCustomLandingPageListener onOpenCustomLandingPageListener = SplashManager.getOnOpenCustomLandingPageListener();
                SLog.d(TAG, "jumpToAdLandingPage, openApp, onOpenCustomLandingPageListener: " + onOpenCustomLandingPageListener);
                if (onOpenCustomLandingPageListener != null) {
                    onAdJump();
                    onOpenCustomLandingPageListener.jumpToCustomLandingPage(
                            url, order, new SplashManager.CustomLandingPageHelper() {
                                @Override
                                public Dialog open(Activity activity) {
                                    return OpenAppUtil.openAppWithDialog(
                                            activity,
                                            order.openAppScheme,
                                            order.openAppName,
                                            new OpenAppUtil.OpenAppWithDialogListener() {
                                                @Override
                                                public void onOpenSuccess(boolean isOpenSuccess) {
                                                    SLog.d(TAG, "CustomLandingPageHelper, openApp, onOpenSuccess");
                                                    SplashReporter.getInstance().pingMind(
                                                            order, "1000021");
                                                    SplashReporter.getInstance().fillOpenApp(1356, order,
                                                            "0");
                                                }

                                                @Override
                                                public void onOpenCancel() {
                                                    SLog.d(TAG, "CustomLandingPageHelper, openApp, onOpenCancel");
                                                    SplashReporter.getInstance().pingMind(
                                                            order, "1000020");
                                                    SplashReporter.getInstance().fillOpenApp(1357, order,
                                                            "0");
                                                }
                                            }
                                    );
                                }
                            }
                    );
                } else {
                    // Direct dialog: success jumps and dismisses after 500 ms, and cancel
                    // dismisses immediately.
                    openExternalAppDialog = OpenAppUtil.openAppWithDialog(
                            mContext,
                            order.openAppScheme,
                            order.openAppName,
                            new OpenAppUtil.OpenAppWithDialogListener() {
                                @Override
                                public void onOpenSuccess(boolean isOpenSuccess) {
                                    SLog.d(TAG, "jumpToAdLandingPage, openApp, onOpenSuccess");
                                    onAdJump();
                                    SplashReporter.getInstance().pingMind(
                                            order, "1000021");
                                    SplashReporter.getInstance()
                                            .fillOpenApp(1356, order, "0");
                                    dismissSplasDelayed(500);
                                }

                                @Override
                                public void onOpenCancel() {
                                    SLog.d(TAG, "jumpToAdLandingPage, openApp, onOpenCancel");
                                    dismissSplashImmediately();
                                    SplashReporter.getInstance().pingMind(
                                            order, "1000020");
                                    SplashReporter.getInstance()
                                            .fillOpenApp(1357, order, "0");
                                }
                            }
                    );
                    SLog.d(TAG, "jumpToAdLandingPage, openApp, openAppDialog: " + openExternalAppDialog);
                    processOpenExternalDialogSplashPause(SplashConfig.getInstance().getMiniProgramDialogTimeout());
                }
            } else {
                // App not openable: the normal jump runs, followed by the failure reports.
                onAdJump();
                processNormalJump(url);
                // App未安装，打开落地页
                SplashReporter.getInstance().pingMind(order, "1000019");
                SplashReporter.getInstance()
                        .fillOpenApp(1358, order, "0");
            }
        } else {
            //H5
            onAdJump();
            // Default route, and the only route when ignoreNoneH5Order is true.
            processNormalJump(url);
        }
    }

    /**
     * The life is the leftover video time when falling back from a video, otherwise the image
     * life. The host animation is requested only for a first display, while a fallback starts the
     * countdown directly; either way this happens before the bitmap is drawn.
     */
    private void showSplashAd(Bitmap bm) {
        long enterTime = CostAnalysis.currentTimeMillis();
        mStartHomeTaskDelay = isFromVideo ? mVideoSplashLeftTime : mAd.getTimelife();
        SLog.i(TAG, "showSplashAd invoked: bm = " + bm + ", mVideoSplashLeftTime: " + mVideoSplashLeftTime + ", mStartHomeTaskDelay: " + mStartHomeTaskDelay + ", isFromVideo: " + isFromVideo);
        bitmap = bm;
        if (SplashManager.getOnLoadAnimationListener() != null && !isFromVideo) {
            callPreSplashAnim();
        } else {
            dismissSplashWithCountDownRunnable(mStartHomeTaskDelay);
        }
        long callAnimTime = CostAnalysis.currentTimeMillis();
        CostAnalysis.printPerformance("[showSplashAd] callPreSplashAnim", callAnimTime - enterTime);

        long startDrawTime = CostAnalysis.currentTimeMillis();
        // A failure to set the bitmap is only logged, and the view is still made visible and laid
        // out.
        try {
            imageView.setImageBitmap(bitmap);
        } catch (Throwable e) {
            SLog.e(TAG, "showSplashAd, setImageBitmap error.", e);
        }
        imageView.setVisibility(View.VISIBLE);
        layoutOtherUI(0);
        CostAnalysis.splashImageShowTime = System.currentTimeMillis();
        long drawFinishTime = CostAnalysis.currentTimeMillis();

        CostAnalysis.printPerformance("[showSplashAd] draw image", drawFinishTime - startDrawTime);
    }

    @Override
    public int getPlayedPosition() {
        return 0;
    }

    /**
     * Polling countdown run on a pooled worker: every 200 ms it reports the remaining whole
     * seconds to OnSplashPlayingListener, and it ends the splash through dismissSplashImmediately
     * when time runs out.
     */
    private class CountDownRunnable implements Runnable {
        private boolean isRunning = false;
        private long startTime;

        /**
         * Each custom report, 29 at four seconds or more and 30 at two to three, is sent at most
         * once per runnable.
         */
        private boolean isGreater4Reported = false;
        private boolean isGreater2Reported = false;

        private long timeLife;

        private CountDownRunnable(long timelife) {
            this.timeLife = timelife;
        }

        @Override
        public void run() {
            // The start is taken when the worker begins running, not when the runnable was
            // submitted or retargeted.
            startTime = System.currentTimeMillis();
            isRunning = true;
            SplashManager.OnSplashPlayingListener onSplashPlayingListener = SplashManager.getOnSplashPlayingListener();
            // Whole seconds of the initial life, truncated (5000 gives 5, 4500 gives 4); it caps
            // the displayed count.
            int timeLifeInt = (int) (timeLife / 1000f);
            SLog.d(TAG, "CountDownRunnable, run, timeLifeInt: " + timeLifeInt);
            while (isRunning) {
                if (timeLife > 0 && startTime > 0) {
                    long current = System.currentTimeMillis();
                    float delta = (timeLife - (current - startTime)) / 1000f;
                    // round(remaining + 0.4) equals floor(remaining + 0.9): 4.3 s remaining shows
                    // round(4.7) = 5, 3.8 s shows 4, and 0.05 s shows round(0.45) = 0, so the
                    // splash ends once less than 0.1 s remains.
                    int count = Math.round(delta + 0.4f);
                    if (count > timeLifeInt) {
                        count = timeLifeInt;
                    }

                    SLog.d(TAG, "CountDownRunnable, delta: " + delta + ", count: " + count + ", timeLife: " + timeLife);
                    if (count >= 4) {
                        if (!isGreater4Reported) {
                            isGreater4Reported = true;
                            SplashReporter.getInstance().fillCustom(29, "splash play count greater than 4s.");
                            if (mAd != null) {
                                SplashReporter.getInstance().mergePreBody(mAd.selectId);
                            }
                        }
                    } else if (count >= 2) {
                        if (!isGreater2Reported) {
                            isGreater2Reported = true;
                            SplashReporter.getInstance().fillCustom(30, "splash play count greater than 2s and less then 4s.");
                        }
                    }

                    // The final count of 0 is still passed to the listener before the loop exits.
                    if (count <= 0) {
                        count = 0;
                        dismissSplashImmediately();
                        isRunning = false;
                    }
                    if (onSplashPlayingListener != null) {
                        onSplashPlayingListener.onCountDown(count);
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A missing life or start time ends the loop silently, without dismissing.
                    isRunning = false;
                }
            }

        }

        /**
         * Changing the life while running moves the end time, still measured from the original
         * start.
         */
        public synchronized void setTimeLife(long timelife) {
            this.timeLife = timelife;
        }

        /**
         * Only lowers the flag: the loop exits at its next check, up to about 200 ms later, after
         * which the runnable can be submitted again.
         */
        public synchronized void stop() {
            SLog.d(TAG, "CountDownRunnable stop");
            this.isRunning = false;
        }
    }

    /**
     * Registered only on the H5 paths; it forwards each connectivity change to the MRAID view as a
     * network status string.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mBaseMraidAdView != null) {
                String status = AdCoreSystemUtil.getMraidNetworkStatus(mContext);
                mBaseMraidAdView.onNetworkStatusChange(status);
            }
        }
    }

    /**
     * Keeps the video volume in step with the system music volume while a MediaPlayer exists.
     */
    private class AdVideoVolumeReceiver extends BroadcastReceiver {

        private int lastVolume;

        @Override
        public void onReceive(Context c, Intent intent) {
            if (TadUtil.isSame(VOLUME_CHANGE_ACTION, intent.getAction())) {
                if (maxVolume <= 0) {
                    return;
                }
                if (mMediaPlayer == null) {
                    return;
                }

                int tempVolume = -1;
                // Only music-stream changes count; other streams, and a missing stream type (-1),
                // are ignored.
                int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                if (streamType != AudioManager.STREAM_MUSIC) {
                    return;
                }
                tempVolume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
                // Repeated values are skipped; lastVolume starts at 0, so a first change to 0 is
                // skipped too.
                if (tempVolume == lastVolume) {
                    return;
                }
                lastVolume = tempVolume;
                // System volume over the stream maximum, so 7 of 15 gives about 0.467. Results
                // outside 0..1, such as a missing value of -1, are ignored, and player errors are
                // swallowed.
                float adjustVolume = tempVolume / maxVolume;
                if (adjustVolume >= 0.0f && adjustVolume <= 1.0f) {
                    try {
                        mMediaPlayer.setVolume(adjustVolume, adjustVolume);
                    } catch (Throwable e) {

                    }
                }
            }
        }
    }
}
