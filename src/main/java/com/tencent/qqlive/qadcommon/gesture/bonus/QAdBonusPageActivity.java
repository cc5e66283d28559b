/*
 * Full-screen activity that plays a bonus-page video and reports page events to
 * QAdDrawGestureManager. onCreate reads QAdBonusPageParams from the intent and builds VideoParams,
 * preferring an existing local file. It then adds a skip button, plus a tip when the video is
 * cached, creates the player and its controller, and starts playback. Without a local file, the
 * video URL is looked up by vid off the UI thread, and loading resumes on the UI thread. Lifecycle
 * callbacks are forwarded to the player, and event codes 6, 7 and 8 are dispatched on skip,
 * destroy and load.
 */
package com.tencent.qqlive.qadcommon.gesture.bonus;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureManager;
import com.tencent.qqlive.qadcommon.split_page.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.split_page.player.VideoParams;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEventObserver;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCheckUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.QADBaseActivity;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdVidUrlInfo;

import java.util.ArrayList;

public class QAdBonusPageActivity extends QADBaseActivity {
    /**
     * Intent extra key whose value is read as a Serializable QAdBonusPageParams; without it no
     * video URL or vid is available, so nothing is loaded.
     */
    public static final String PARAM_PAGE_INFO = "param_page_info";

    private static final String TAG = "QAdBonusPageActivity";

    /**
     * Definition requested when resolving a vid to a playable URL.
     */
    private static final String DEFAULT_VID_DEFINITION = "fhd";

    private static final String TIPS_ALREADY_WIFI_PRELOAD = "已WIFI预加载";
    private static final String SKIP_BACKGROUND_COLOR = "#72000000";
    private static final String SKIP_BACKGROUND_STROKE_COLOR = "#99ffffff";

    private ISplitPagePlayer mPlayer;
    private QAdBonusPagePlayerController mPlayerController;
    private QAdBonusPageParams mParams;
    private VideoParams mVideoParams = new VideoParams();
    /**
     * Set only when the local video file exists; it decides whether the preload tip is shown and
     * is sent with event 8.
     */
    private boolean mIsVideoCached;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.fade_in, 0);

        // 设置页面全屏属性
        setFullScreen();

        setContentView(R.layout.qad_activity_ad_bonus_page);
        ViewGroup playerContainerView = findViewById(R.id.player_container_view);
        ViewGroup playerControllerView = findViewById(R.id.player_controller_view);
        // parseParams must run before initTipsView and startPlay, since they read the
        // mIsVideoCached and mVideoParams values it fills in.
        parseParams();
        initSkipView();
        initTipsView();
        initPlayer(playerContainerView);
        if (mPlayer != null) {
            mPlayerController = new QAdBonusPagePlayerController(this, mPlayer,
                    playerControllerView, mParams);
            PlayerEventObserver.register(mPlayerController);
        }
        startPlay();
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            mPlayer.onPageOut();
        }
        if (mPlayerController != null) {
            mPlayerController.release();
        }
        // Event code 7 marks the page being destroyed and is sent after the player and controller
        // have been released.
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(this, 7, null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.onPagePause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.onPageResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPlayer != null) {
            mPlayer.onPageStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPlayer != null) {
            mPlayer.onPageStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are cleared when the system bars are brought back, so they are
        // reapplied each time focus changes.
        setFullScreen();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The collector is notified before and after the normal dispatch, and the second call
        // carries the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    private void initPlayer(ViewGroup playerContainerView) {
        mPlayer = new QAdBonusPagePlayer();
        mPlayer.init(this, playerContainerView);
    }

    // 绘制跳过按钮
    private void initSkipView() {
        TextView skipView = newSkipView(this);
        addContentView(skipView, newSkipViewParams());
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                doSkip();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void setFullScreen() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }

        // These flags hide the status and navigation bars and lay content out beneath them;
        // IMMERSIVE keeps the bars hidden while the user touches the page, until an edge swipe
        // shows them.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    private void initTipsView() {
        // The tip is shown only for a locally cached video, so parseParams must already have set
        // mIsVideoCached.
        if (!mIsVideoCached) {
            return;
        }
        TextView textView = new TextView(this);
        textView.setText(TIPS_ALREADY_WIFI_PRELOAD);
        textView.setTextSize(10);
        textView.setTextColor(0xFFFFFFFF);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        int margin = AdCoreUtils.dip2px(10);
        layoutParams.setMargins(margin, changeTopMarginIfNeed(this, margin), margin, margin);
        addContentView(textView, layoutParams);
    }

    /**
     * Returns topMargin plus the second value from getNotchSize on Huawei devices that support and
     * need notch handling, e.g. a margin of 30 px plus 80 gives 110. Otherwise, including when
     * getNotchSize does not return exactly two values, the margin comes back unchanged.
     */
    private int changeTopMarginIfNeed(Context context, int topMargin) {
        // 华为全面屏页面全屏刘海处理
        if (context != null && AdCheckUtils.isHuawei() && AdCheckUtils.SupportHuaweiNotchInScreen(context)) {
            if (AdCheckUtils.shouldHandleHuaweiNotch()) {
                int[] size = AdCheckUtils.getNotchSize(context);
                if (size != null && size.length == 2) {
                    topMargin += size[1];
                }
            }
        }
        return topMargin;
    }

    private TextView newSkipView(@NonNull Context context) {
        QAdLog.i(TAG, "newSkipView");
        TextView view = new TextView(context);
        view.setText("跳过");
        view.setTextSize(14);
        view.setTextColor(0xFFFFFFFF);
        view.setGravity(Gravity.CENTER);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(SKIP_BACKGROUND_COLOR));
        drawable.setCornerRadius(AdCoreUtils.dip2px(4));
        // The border width of 3 is in raw pixels, while the corner radius is converted from dp, so
        // the border's look changes with screen density.
        drawable.setStroke(3, Color.parseColor(SKIP_BACKGROUND_STROKE_COLOR));
        view.setBackgroundDrawable(drawable);
        return view;
    }

    /**
     * A 50 by 27 dp button at the top right with 12 dp margins, its top margin lowered for a notch
     * like the tip's.
     */
    private FrameLayout.LayoutParams newSkipViewParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    AdCoreUtils.dip2px(50), AdCoreUtils.dip2px(27));
        int margin = AdCoreUtils.dip2px(12);
        layoutParams.setMargins(margin, changeTopMarginIfNeed(this, margin), margin, margin);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        return layoutParams;
    }

    private void parseParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            QAdLog.e(TAG, "parseParams error, arguments is null!");
            return;
        }
        mParams = (QAdBonusPageParams)bundle.getSerializable(PARAM_PAGE_INFO);
        if (mParams == null) {
            QAdLog.e(TAG, "parseParams error, mParams is null!");
            return;
        }
        buildVideoParams();
    }

    /**
     * Vid, mute and volume are always copied; the URL is set only when the local file exists,
     * otherwise startPlay falls back to requesting it by vid.
     */
    private void buildVideoParams() {
        if (mParams == null) {
            return;
        }
        mVideoParams.vid = mParams.getVid();
        mVideoParams.mute = mParams.isMutePlay();
        mVideoParams.volume = mParams.getVolumeRatio();

        // 视频本地化
        if (QADUtil.isFileExist(mParams.getLocalVideoUrl())) {
            mVideoParams.url = mParams.getLocalVideoUrl();
            mIsVideoCached = true;
        }
    }

    private void startPlay() {
        // A non-empty URL here can only come from the local file, so a cached video skips the URL
        // lookup.
        if (!TextUtils.isEmpty(mVideoParams.url)) {
            loadVideo();
        } else {
            requestVideoUrl(mVideoParams.vid);
        }
    }

    private void requestVideoUrl(String vid) {
        if (TextUtils.isEmpty(vid)) {
            QAdLog.w(TAG, "requestVideoUrl fail: empty vid");
            return;
        }
        // The lookup and parse run through the thread manager's task executor, and the resulting
        // list is passed to handlerVideoUrl.
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                QAdVidUrlInfo qAdVidUrlInfo = new QAdVidUrlInfo(vid, DEFAULT_VID_DEFINITION);
                qAdVidUrlInfo.requestAndParseVideoInfo();
                ArrayList<QAdVidUrlInfo.Video> videos = qAdVidUrlInfo.getVideos();
                handlerVideoUrl(videos);
            }
        });
    }

    private void handlerVideoUrl(final ArrayList<QAdVidUrlInfo.Video> videos) {
        // Switches back to the UI thread before touching mVideoParams and the player; if no video
        // comes back, nothing plays and event 8 is never sent.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (videos == null || videos.size() == 0) {
                    return;
                }
                // Only the first returned video is used.
                QAdVidUrlInfo.Video video = videos.get(0);
                mVideoParams.url = video.url;
                loadVideo();
            }
        });
    }

    private void loadVideo() {
        QAdLog.d(TAG, "loadVideo: " + mVideoParams.url);
        if (mPlayer != null) {
            mPlayer.loadVideo(mVideoParams);
            // Event 8 carries whether the video came from the local cache and is sent only when a
            // player exists.
            QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(this, 8, mIsVideoCached);
        }
    }

    private void doSkip() {
        QAdLog.d(TAG, "doSkip");
        // Event 6 is sent and the controller notified before finish, which later leads to
        // onDestroy and event 7.
        QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(this, 6, null);
        if (mPlayerController != null) {
            mPlayerController.notifySkipEvent();
        }
        finish();
    }

}
