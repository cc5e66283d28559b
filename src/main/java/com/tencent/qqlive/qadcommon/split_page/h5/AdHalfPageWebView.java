/*
 * Bottom half-page panel that hosts an H5 landing page for an ad, with a title bar and a close
 * button. It reacts to events from SplitPageEventObserver while attached to a window. Those events
 * feed the H5 statistics, set the title, and start or restart an auto-close timer once the ad has
 * finished playing or an APK download begins. The host supplies the web container implementation
 * through setAdSplitPageWebView and animates the panel with show and close. Detaching from the
 * window stops the timer, unregisters listeners and destroys the statistics and the web container.
 */
package com.tencent.qqlive.qadcommon.split_page.h5;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.split_page.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventObserver;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ObjectAnimatorUtils;

/**
 * Registers itself as a split-page event listener in onAttachedToWindow and unregisters in
 * onDetachedFromWindow.
 */
public class AdHalfPageWebView extends LinearLayout implements SplitPageEventListener {

    private static final String TAG = "AdHalfPageWebView";

    /**
     * 生命周期回调
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;
    private AdSplitPageParams mParams;  //公共参数
    private AdSplitPageH5Statistics mH5Statistics = new AdSplitPageH5Statistics();       //上报
    /**
     * In seconds. It is multiplied by 1000 when posted, so the default of 15 becomes 15000 ms.
     */
    private int mDelayCloseTime = 15;  //关闭延迟时间（秒）
    /**
     * Created with the default constructor, so it posts to the looper of the thread that built the
     * view. All timer runnables share it, and clearing it cancels any pending close.
     */
    private Handler autoCloseHandler = new Handler();   //自动关闭
    /**
     * Set on detach and cleared on attach. show and close return early while it is true.
     */
    private boolean isDetached;   //标志view被detach了
    private IAdSplitPageWebView mAdSplitPageWebView; //h5容器
    private TextView titleView;  //h5标题
    /**
     * Becomes true on AD_PLAY_FINISH. After that, touches, scrolls and load-finish events restart
     * the close timer.
     */
    private boolean isAdFinished;  //标记广告是否播放完成

    /**
     * 停留时间
     * 默认播放完成后，自动关闭半层
     * 如果用户有交互行为，则重新计时
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        // Every touch on the web container marks user interaction for statistics. After the ad has
        // finished, it also restarts the close countdown.
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            if (mH5Statistics != null) {
                mH5Statistics.setUserHasOp();
            }
            if (isAdFinished) {
                delayClose();
            }
            // Returning false leaves the touch unconsumed, so the web content still receives it.
            return false;
        }
    };

    public AdHalfPageWebView(Context context) {
        super(context);
        initView();
    }

    public AdHalfPageWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdHalfPageWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 定时关闭
     */
    private void delayClose() {
        // Clears every pending runnable first, so each call restarts the full countdown. With the
        // default delay, the panel closes 15000 ms after the last call.
        autoCloseHandler.removeCallbacksAndMessages(null);
        autoCloseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                close();
            }
        }, mDelayCloseTime * 1000);
    }

    /**
     * 倒计时之后，不允许取消，立即关闭
     * 仅提供给广告播放结束使用
     */
    private void delayCloseNoCancel() {
        // Posts without clearing earlier posts. When it runs, it drops anything still pending and
        // closes. A later delayClose or H5_LOAD_PROGRESS clears the handler and removes this post
        // as well.
        autoCloseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoCloseHandler.removeCallbacksAndMessages(null);
                close();
            }
        }, mDelayCloseTime * 1000);
    }

    private void initView() {
        if (mH5Statistics != null) {
            mH5Statistics.onCreate();
        }
        // Inflates the container layout directly into this LinearLayout.
        inflate(getContext(), R.layout.qad_half_page_h5_container, this);
        // The empty click listener makes the title bar clickable, so taps on it are consumed
        // rather than passed to views behind the panel.
        findViewById(R.id.title_bar).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
            }
        });
        titleView = findViewById(R.id.qad_half_page_title);
        View closeBtn = findViewById(R.id.qad_half_page_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brackets close() between the collector's before-click and after-click
                // notifications.
                EventCollector.getInstance().onViewClickedBefore(v);
                close();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Called from setAdSplitPageWebView. getContext() is cast to Activity, so the view must be
     * built with an Activity context.
     */
    private void initWebView() {
        View webContainer = findViewById(R.id.qad_half_page_web_container);
        if (mAdSplitPageWebView != null) {
            mAdSplitPageWebView.onViewCreated((ViewGroup) webContainer, (Activity) getContext(), mParams);
        }
        webContainer.setOnTouchListener(mOnTouchListener);
    }

    /**
     * 播完延迟关闭
     */
    private void notifyAdFinished() {
        // Sets the flag before starting the countdown, so later interactions restart the timer
        // through delayClose.
        QAdLog.d(TAG, "notifyAdFinished");
        isAdFinished = true;
        //最后展示倒计时结束
        delayCloseNoCancel();
    }

    /**
     * 开始下载apk了，延迟关闭半层
     */
    private void notifyApkDownload() {
        // Restarts the countdown whether or not the ad has finished.
        delayClose();
    }

    /**
     * 注册生命周期回调
     */
    @RequiresApi(api = 14)
    private void registerActivityLifecycleCallback() {
        // The callbacks object is created once and reused. Each attach registers the same
        // instance, and detach unregisters it.
        if (activityLifecycleCallbacks == null) {
            activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityPaused(Activity activity) {
                    QAdLog.d(TAG, "onActivityPaused");
                    if (mH5Statistics != null) {
                        mH5Statistics.onPause();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    QAdLog.d(TAG, "onActivityResumed");
                    if (mH5Statistics != null) {
                        mH5Statistics.onResume();
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    QAdLog.d(TAG, "onActivityDestroyed");
                }
            };
        }
        // Registered on the application, so pause and resume of any activity in the app reach the
        // statistics, not only the host activity.
        QADUtilsConfig.getAppContext().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }


    /**
     * 设置h5标题
     */
    private void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 反注册生命周期回调
     */
    private void unregisterActivityLifecycleCallback() {
        if (activityLifecycleCallbacks != null) {
            QADUtilsConfig.getAppContext().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    /**
     * 关闭自己，清空父view
     */
    public void close() {
        // The parent must be present: getParent() is cast and dereferenced below.
        if (isDetached) {
            return;
        }
        // Slides from the current y down to the parent's height, which moves the panel below the
        // parent's bottom edge within 200 ms.
        ValueAnimator valueAnimator = ObjectAnimatorUtils.ofFloat(this, "y", getY(), ((View)getParent()).getHeight());
        valueAnimator.setDuration(200);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                ViewGroup viewGroup = (ViewGroup) getParent();
                if (viewGroup != null) {
                    // Removes every child of the parent, not only this view. When the parent is
                    // attached, this detaches the panel and runs the cleanup in
                    // onDetachedFromWindow.
                    viewGroup.removeAllViews();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * 直接加载
     */
    public void loadUrl(String url) {
        if (mAdSplitPageWebView != null) {
            // Does nothing until setAdSplitPageWebView has supplied a container.
            mAdSplitPageWebView.onGetLandingPageUrl(0, url);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        QAdLog.d(TAG, "onAttachedToWindow");
        // Events are received only between attach and detach.
        SplitPageEventObserver.register(this);
        registerActivityLifecycleCallback();
        isDetached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        QAdLog.d(TAG, "onDetachedFromWindow");
        // The flag is set first so that show and close become no-ops during and after teardown.
        isDetached = true;
        // Drops any pending auto-close so close() is not run on a detached view.
        autoCloseHandler.removeCallbacksAndMessages(null);
        SplitPageEventObserver.unregister(this);
        if (mH5Statistics != null) {
            mH5Statistics.onDestroy();
            // Nulled after destroy. Every later use checks for null, so a view re-attached after a
            // detach reports no more statistics.
            mH5Statistics = null;
        }
        if (mAdSplitPageWebView != null) {
            mAdSplitPageWebView.onStop();
            mAdSplitPageWebView.onDestroy();
        }
        unregisterActivityLifecycleCallback();
        super.onDetachedFromWindow();
    }

    @Override
    public void onSplitPageEvent(AdSplitPageEvent event) {
        // Ids not listed here, such as PLAYER_START_PLAY_EVENT or ORIENTATION_CHANGED, are
        // ignored.
        switch (event.eventId) {
            case AdSplitPageEvent.H5_SCROLL_DOWN:
                QAdLog.d(TAG, "H5_SCROLL_DOWN");
                if (isAdFinished) {
                    //倒计时重置
                    delayClose();
                }
                break;
            case AdSplitPageEvent.H5_START_LOAD:
                if (mH5Statistics != null) {
                    mH5Statistics.onH5PageStarted();
                }
                break;
            case AdSplitPageEvent.H5_LOAD_FINISH:
                if (isAdFinished) {
                    //倒计时重置
                    delayClose();
                }
                if (mH5Statistics != null) {
                    mH5Statistics.onH5PageFinished();
                }
                QAdLog.d(TAG, "H5_LOAD_FINISH");
                break;
            case AdSplitPageEvent.H5_SCROLL_UP:
                QAdLog.d(TAG, "H5_SCROLL_UP");
                if (isAdFinished) {
                    //倒计时重置
                    delayClose();
                }
                break;
            case AdSplitPageEvent.AD_PLAY_FINISH:
                notifyAdFinished();
                QAdLog.d(TAG, "AD_PLAY_FINISH");
                break;
            case AdSplitPageEvent.APK_DOWNLOAD:
                // The Integer value itself is not read; only its type gates the delay.
                if (event.msg instanceof Integer) {
                    notifyApkDownload();
                }
                break;
            case AdSplitPageEvent.RECEIVE_TITLE:
                if (event.msg instanceof String) {
                    setTitle((String) event.msg);
                }
                break;
            case AdSplitPageEvent.H5_LOAD_PROGRESS:
                //加载进度更新时，停止定时关闭
                autoCloseHandler.removeCallbacksAndMessages(null);
                break;
            case AdSplitPageEvent.H5_URL_UPDATED:
                if (mH5Statistics != null && event.msg instanceof String) {
                    mH5Statistics.onH5UrlUpdated((String) event.msg);
                    QAdLog.d(TAG, "H5_URL_UPDATED：" + event.msg);
                }
                break;
            case AdSplitPageEvent.START_SPECIAL_URL:
                if (mH5Statistics != null && event.msg instanceof String) {
                    mH5Statistics.onStartSpecialUrl((String) event.msg);
                    QAdLog.d(TAG, "START_SPECIAL_URL：" + event.msg);
                }
                break;
            case AdSplitPageEvent.H5_SCROLL_MOVE:
                QAdLog.d(TAG, "H5_SCROLL_MOVE");
                if (isAdFinished) {
                    //倒计时重置
                    delayClose();
                }
                break;
            case AdSplitPageEvent.H5_LAUCH_FROM_APP:
                if (mH5Statistics != null && event.msg instanceof String) {
                    mH5Statistics.onLauchfromApp((String) event.msg);
                    QAdLog.d(TAG, "H5_LAUCH_FROM_APP：" + event.msg);
                }
                break;
        }
    }

    /**
     * Must be called after construction for the web content to appear. It attaches the container
     * to the layout's web area and passes the params to statistics.
     */
    public void setAdSplitPageWebView(IAdSplitPageWebView pageWebView, AdSplitPageParams params) {
        this.mAdSplitPageWebView = pageWebView;
        this.mParams = params;
        initWebView();
        if (mH5Statistics != null) {
            mH5Statistics.setData(mParams);
        }
    }

    /**
     * Value in seconds. It only affects countdowns posted after this call.
     */
    public void setDelayCloseTime(int delayCloseTime) {
        this.mDelayCloseTime = delayCloseTime;
    }

    /**
     * 展示自己，从父view底部滑入
     */
    public void show() {
        // Needs a parent. The panel starts at the parent's height, just below its bottom, and
        // slides to y = 0, the parent's top, over 200 ms.
        if (isDetached) {
            return;
        }
        setY(((View)getParent()).getHeight());
        setVisibility(VISIBLE);
        ValueAnimator valueAnimator = ObjectAnimatorUtils.ofFloat(this, "y", getY(), 0);
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }
}
