/*
 * Fragment hosting the half-screen ad landing page. It reads its options from the arguments and
 * builds a HalfLandingPageWrapper, which creates a QADHalfAdPage or QADRedEnvelopeRainAdPage.
 * Lifecycle, activity-result and startActivity calls are forwarded to that wrapper. The fragment
 * acts as both the page listener and the page's touch listener, so a touch on the page copies the
 * latest reported ad position into adPositionLastMove. The owner feeds ad positions in
 * milliseconds through checkPreloadedLandPageAutoClose, and the gap between adPositionNow and
 * adPositionLastMove decides auto-close and whether the user counts as interacting. Closing is
 * animated, posted to the UI thread and done at most once per fragment.
 */
package com.tencent.qqlive.qadcore.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment;
import com.tencent.qqlive.qadcommon.split_page.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

public class QADHalfLandingPageFragment extends ReportAndroidXFragment implements SplitPageEventListener,
        QADHalfAdPage.QADHalfAdPageEventListener, AdCorePageListener {

    private static final String TAG = "QADHalfLandingPageFragment";
    private HalfLandingPageWrapper adLandingPageWrapper;
    /**
     * Defaults to true when the arguments exist but lack the key; it stays false if there are no
     * arguments at all.
     */
    private boolean closeWhenFullScreen;
    // 预加载落地页自动关闭时间，单位秒
    private int delayCloseTime;
    private boolean isMaxViewPreload;

    // 触摸间隔时间，单位秒（3s 内有触摸则代表用户在和落地页交互）
    private static final int TOUCH_SECTION_TIME = 3;
    /**
     * Ad position at the last touch, in the same milliseconds as adPosition. A value of 0 means no
     * baseline has been taken yet.
     */
    private int adPositionLastMove;
    private int adPositionNow;
    /**
     * Latched by closeWithAnim and never reset, so the fragment closes its page at most once.
     */
    private boolean isClosed = false;

    public interface HalfLandingPageListener {
        void onClose();
        void onMove();
    }

    private HalfLandingPageListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        boolean isRedEnvelopeRainPage = false;
        if (args != null) {
            isRedEnvelopeRainPage = args.getBoolean("is_red_envelope_page", false);
            isMaxViewPreload = args.getBoolean("is_maxview_preload", false);
            // getInt defaults to 0, which disables auto-close in checkPreloadedLandPageAutoClose.
            delayCloseTime = args.getInt("half_page_delay_close_time");
            closeWhenFullScreen = args.getBoolean("half_page_close_when_fullscreen", true);
        }
        // The fragment is passed twice: as the AdCorePageListener for page lifecycle callbacks,
        // and as the touch listener that feeds onMoveEvent.
        adLandingPageWrapper = new HalfLandingPageWrapper(getActivity(), this, isRedEnvelopeRainPage, closeWhenFullScreen, isMaxViewPreload, this);
        QAdLog.i(TAG, "onCreate - isRedEnvelopeRainPage:" + isRedEnvelopeRainPage + ", isMaxViewPreload:" + isMaxViewPreload + ", delayCloseTime:" + delayCloseTime);
    }

    public void setListener(HalfLandingPageListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qad_fragment_ad_split_page_h5_container, container, false);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The wrapper builds its page into the inflated view only when that view is a ViewGroup.
        // The fragment registers for split-page events either way and unregisters in onDestroy.
        if (view instanceof ViewGroup) {
            if (adLandingPageWrapper != null) {
                adLandingPageWrapper.onCreateFromFragment(view, getArguments());
            }
        }
        SplitPageEventObserver.register(this);
    }

    @Override
    public void onLandingViewWillPresent() {

    }

    @Override
    public void onLandingViewPresented() {

    }

    @Override
    public void onLandingViewWillClose() {
        // Only the will-close callback is forwarded to the owner; the other page callbacks are
        // ignored.
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onLandingViewClosed() {

    }

    @Override
    public void onCloseButtonClicked() {

    }

    /**
     * 在UI线程带动画关闭半屏广告，只执行一次
     */
    public void closeWithAnim() {
        if (isClosed) {
            return;
        }
        // Set before posting, so a second call returns early even if the first close has not run
        // yet.
        isClosed = true;
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adLandingPageWrapper != null) {
                    adLandingPageWrapper.closeWithAnim();
                }
            }
        });
    }

    /**
     * 关闭半屏广告，并返回用户是否正在触摸
     *
     * @return true：已关闭，且用户正在触摸；false：半屏广告未创建，或用户不在触摸
     */
    public boolean closeWithAnimReturnIfInTouching() {
        QAdLog.i(TAG, "closeWithAnimReturnIfInTouching");
        if (adLandingPageWrapper == null) {
            return false;
        }

        // Closes whether or not the user is touching; the return value only reports whether they
        // were.
        closeWithAnim();

        // Touching means the last touch was under 3000 ms of ad position ago. For example, now
        // 9000 and last move 7000 gives 2000, so the result is true.
        boolean isUserTouchingNow = adPositionNow - adPositionLastMove < TOUCH_SECTION_TIME * 1000;
        if (!isUserTouchingNow) {
            return false;
        }
        QAdLog.i(TAG, "closeWithAnimReturnIfInTouching user is touching");
        return true;
    }

    /**
     * 检查 半屏非常驻落地页 是否应该被自动关闭
     */
    public boolean checkPreloadedLandPageAutoClose(int adPosition) {
        adPositionNow = adPosition;
        // The first reported position becomes the baseline, so the countdown starts at the first
        // check rather than at zero.
        if (adPositionLastMove == 0) {
            adPositionLastMove = adPosition;
        }
        if (delayCloseTime > 0) {
            // For example, with delayCloseTime 5, a last move at 2000 and a position of 7500, the
            // gap of 5500 exceeds 5000, so the page closes and true is returned. A touch moves the
            // baseline forward through onMoveEvent.
            boolean shouldClose = adPosition - adPositionLastMove > delayCloseTime * 1000;
            if (shouldClose) {
                QAdLog.i(TAG, "checkPreloadedLandPageAutoClose adPosition: " + adPosition + ", not move in " + delayCloseTime + "s, closeWithAnim");
                closeWithAnim();
                return true;
            }
        }
        return false;
    }

    /**
     * 检查 半屏 广告是否正在交互
     *
     * @return true：正在触摸或输入；false：不在交互中
     */
    public boolean checkPreloadedLandPageInMove() {
        // Uses the same 3-second window as closeWithAnimReturnIfInTouching. If that window has
        // passed, a showing soft keyboard still counts as interaction.
        boolean isUserTouchingNow = adPositionNow - adPositionLastMove < TOUCH_SECTION_TIME * 1000;
        if (isUserTouchingNow) {
            QAdLog.i(TAG, "checkPreloadedLandPageInMove user is touching");
            return true;
        }
        boolean isSoftShowing = isSoftShowing();
        if (isSoftShowing) {
            QAdLog.i(TAG, "checkPreloadedLandPageInMove user is inputting");
            return true;
        }
        QAdLog.i(TAG, "checkPreloadedLandPageInMove user is not touching");
        return false;
    }

    private boolean isSoftShowing() {
        final Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        final Window window = activity.getWindow();
        if (null==window) return false;
        final View decorView = window.getDecorView();
        int screenHeight = decorView.getHeight();
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        // Treats the keyboard as up when the visible frame ends above 80% of the decor height. For
        // example, a height of 2000 gives a 1600 limit, so a frame bottom of 1200 returns true.
        // The multiply happens before the integer divide.
        return r.bottom < screenHeight * 4 / 5;
    }

    public void showWithAnim() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.showWithAnim();
        }
    }

    @Override
    public void onMoveEvent() {
        // Touch time is recorded as the last reported ad position, not wall-clock time, so it is
        // only as recent as the last checkPreloadedLandPageAutoClose call.
        adPositionLastMove = adPositionNow;
        if (listener != null) {
            listener.onMove();
        }
    }

    @Override
    public void onResume() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onDestroy();
        }
        // Unregisters what onViewCreated registered and drops the owner listener, so no owner
        // callbacks follow destruction.
        SplitPageEventObserver.unregister(this);
        listener = null;
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent) {
        // The wrapper gets the first chance at the intent. The default start runs when there is no
        // wrapper or the wrapper returns false.
        if (adLandingPageWrapper == null || !adLandingPageWrapper.startActivity(intent)) {
            super.startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (adLandingPageWrapper != null) {
            adLandingPageWrapper.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSplitPageEvent(AdSplitPageEvent event) {
        // 19：屏幕方向变化事件
        if (event.eventId == 19) {
            Object msg = event.msg;
            if (msg instanceof Integer) {
                int orientation = (int) msg;
                if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    QAdLog.d(TAG, "ORIENTATION_CHANGED: " + orientation);
                    // 横屏关闭原Wrapper
                    if (adLandingPageWrapper != null) {
                        // Only landscape tears the page down through the wrapper's onDestroy;
                        // other orientations and non-Integer messages are ignored.
                        adLandingPageWrapper.onDestroy();
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Replaces the base landing page with a half-screen page and exposes that page's slide
     * animations to the fragment.
     */
    static class HalfLandingPageWrapper extends QADLandingPageWrapper {
        boolean isRedEnvelopeRainPage;
        boolean closeWhenFullScreen;
        boolean isMaxViewPreload;
        QADHalfAdPage.QADHalfAdPageEventListener listener;
        AdCorePageListener adPageListener;

        public HalfLandingPageWrapper(Activity activity, AdCorePageListener adPageListener, boolean isRedEnvelopeRainPage, boolean closeWhenFullScreen, boolean isMaxViewPreload, QADHalfAdPage.QADHalfAdPageEventListener listener) {
            super(activity);
            this.adPageListener = adPageListener;
            this.isRedEnvelopeRainPage = isRedEnvelopeRainPage;
            this.closeWhenFullScreen = closeWhenFullScreen;
            this.isMaxViewPreload = isMaxViewPreload;
            this.listener = listener;
        }

        @Override
        protected AdCorePage createAdPage() {
            QADHalfAdPage page;
            if (isRedEnvelopeRainPage) {
                // isPopover is always false here. The red-envelope flag picks the subclass, and
                // both classes receive the same close and preload flags.
                page = new QADRedEnvelopeRainAdPage(mActivity, adPageListener, false, useSafeInterface, serviceHandler, closeWhenFullScreen, isMaxViewPreload);
            } else {
                page = new QADHalfAdPage(mActivity, adPageListener, false, useSafeInterface, serviceHandler, closeWhenFullScreen, isMaxViewPreload);
            }

            // Routes page touches back to the fragment's onMoveEvent.
            page.setEventListener(listener);
            return page;
        }

        public void closeWithAnim() {
            // Does nothing until mAdPage holds a QADHalfAdPage, for example before the page has
            // been created.
            if (mAdPage instanceof QADHalfAdPage) {
                ((QADHalfAdPage) mAdPage).closeWithAnim();
            }
        }

        public void showWithAnim() {
            if (mAdPage instanceof QADHalfAdPage) {
                ((QADHalfAdPage) mAdPage).showWithAnim();
            }
        }
    }
}
