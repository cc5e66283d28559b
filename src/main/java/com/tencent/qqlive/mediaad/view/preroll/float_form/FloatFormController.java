/*
 * Runs a floating form banner that sits over a preroll ad in landscape. The banner has two text
 * fields that are filled through an input dialog, and a submit button. Showing is scheduled by
 * posting mShowRunnable, which may be delayed. On first show the banner zooms in, and later shows
 * appear at once. The close button zooms it out, and a valid submit sends the form report. Flags
 * such as mIsShowing, mHasShowed, mIsUserClosed, mSubmitted, mHasReported and mHasSentClickCgi are
 * shared by the show path, the click handlers and reset. The usual order is: construct,
 * updateAdInfo and reset, postShowFormView, and finally detach, which unregisters the lifecycle
 * callback the constructor registered. The player is paused and resumed around the soft keyboard
 * and when the root view's activity stops or resumes.
 */
package com.tencent.qqlive.mediaad.view.preroll.float_form;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import app.util.LogStringUtil;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.FloatBanner;
import com.tencent.qqlive.mediaad.view.preroll.download_guide.DownloadTextPublisher;
import com.tencent.qqlive.mediaad.view.preroll.download_guide.SimpleAnimationListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadcore.utility.ActivityLifeCycleDispatcher;
import com.tencent.qqlive.qadcore.utility.BaseActivityLifecycleCallbacks;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class FloatFormController implements FloatBanner, View.OnClickListener {

    private static final String TAG = "FloatFormController";

    /**
     * Delay in milliseconds before the first automatic show, used by getBannerShowTime only when
     * no AdFormInfo is set.
     */
    private static final int DEFAULT_SHOW_DELAY = 3000;

    /**
     * Collapsed height of the banner; its ratio to HEIGHT is the start and end scale of the zoom
     * animations, e.g. 36 / 170 ≈ 0.21.
     */
    private static final int DETAIL_VIEW_HEIGHT = AppUIUtils.dip2px(36);

    /**
     * WIDTH and HEIGHT are passed as absolute pivot coordinates, so scaling is anchored at the
     * point (WIDTH, HEIGHT) of the root view, the bottom-right corner of a 238 x 170 dp box.
     */
    private static final int WIDTH = AppUIUtils.dip2px(238);
    private static final int HEIGHT = AppUIUtils.dip2px(170);

    private static final long ANIM_DURATION = 500;

    /**
     * Written under the lock in updateAdInfo and read from click and show code; null until an item
     * with form info arrives, and the data helper tolerates null.
     */
    private volatile AdFormInfo mAdFormInfo;

    private TextView mFormTitle; // 表单标题

    /**
     * Ensures reportShowed runs only once between resets, even if the banner is hidden and shown
     * again.
     */
    private boolean mHasReported;

    private TextView mInputArea1; // 表单输入框1

    private TextView mInputArea2; // 表单输入框2

    /**
     * Set by the close button; while true, showInternal hides instead of showing, until
     * postShowFormView(true) or reset clears it.
     */
    private boolean mIsUserClosed;

    // 是否已经发送过点击CGI
    private boolean mHasSentClickCgi;

    /**
     * Once true, later shows skip the zoom-in and the banner delay; the close button clears it so
     * the next show animates again.
     */
    private boolean mHasShowed;

    private boolean mIsInitialized;

    private boolean mIsShowing;

    /**
     * After a successful submit, input and submit clicks are ignored and the button shows the
     * submitted title.
     */
    private boolean mSubmitted;

    private QAdStandardClickReportInfo.ClickExtraInfo extraClickInfo;

    private final FloatFormInputDialogHelper mInputHelper;

    /**
     * Held weakly so the controller does not keep the view alive; detach nulls it, which is why
     * every access checks both the reference and its target.
     */
    private WeakReference<ViewGroup> mRootViewRef;

    /**
     * Empty or null means nothing has been confirmed, and updateGuideView then shows the hint text
     * instead.
     */
    private String mSecondConfirmedTxt;    // 用户确认后的第二个输入框内容

    private String mFirstConfirmedTxt;  //用户确认后的第一个输入框内容

    private ViewGroup mFloatFormContentView; // 表单内容view

    private View mSubmitLayout;   // 提交按钮布局

    private TextView mSubmitBtn;   // 提交按钮

    private IFloatFormEventListener mEventListener;

    private IFloatFormPlayer mFloatFormPlayer;

    private volatile IClickInfoProvider mClickInfoProvider;

    private volatile FloatFormReportController mReportController;
    private volatile AdInsideVideoItem mAdItem;

    /**
     * Kept as one instance so HandlerUtils.removeCallbacks can cancel a pending delayed show.
     */
    private Runnable mShowRunnable = new Runnable() {
        @Override
        public void run() {
            showInternal();
        }
    };

    /**
     * Registers a global activity lifecycle callback, so detach must be called to unregister it.
     */
    public FloatFormController(ViewGroup rootView) {
        mInputHelper = new FloatFormInputDialogHelper(new FormInputListener(rootView));
        mRootViewRef = new WeakReference<>(rootView);
        registerActivityLifecycleCallback();
    }

    /**
     * Animations need both the content view, which initViews sets, and a live root view; detach
     * clears both.
     */
    private boolean checkView() {
        return mFloatFormContentView != null
                && mRootViewRef != null
                && mRootViewRef.get() != null;
    }

    /**
     * Opens the dialog prefilled with the last confirmed text. The click CGI with type 9003 is
     * sent on the first tap only. The flag is shared with the second field, so tapping either
     * field first is the single send.
     */
    private void doInputForm1Click() {
        mInputHelper.showInputDialog(FloatFormDataHelper.FIRST_TEXT_AREA_ID, mFirstConfirmedTxt);
        if (!mHasSentClickCgi) {
            ensureClickInfo();
            onDetailClick(extraClickInfo, 9003);
            mHasSentClickCgi = true;
        }
    }

    private void doInputForm2Click() {
        mInputHelper.showInputDialog(FloatFormDataHelper.SECOND_TEXT_AREA_ID, mSecondConfirmedTxt);
        if (!mHasSentClickCgi) {
            ensureClickInfo();
            onDetailClick(extraClickInfo, 9003);
            mHasSentClickCgi = true;
        }
    }

    /**
     * Both fields must have confirmed text; otherwise a toast is shown and nothing is reported. On
     * success the report carries "1" plus each value with its input id, then mSubmitted switches
     * the button to its submitted state.
     */
    private void doSummit() {
        if (TextUtils.isEmpty(mFirstConfirmedTxt) || TextUtils.isEmpty(mSecondConfirmedTxt)) {
            ToastUtil.showToastLong(R.string.ad_float_form_not_input_tips);
            return;
        }

        String inputId1 = FloatFormDataHelper.getInputId(mAdFormInfo, FloatFormDataHelper.FIRST_TEXT_AREA_ID);
        String inputId2 = FloatFormDataHelper.getInputId(mAdFormInfo, FloatFormDataHelper.SECOND_TEXT_AREA_ID);
        HashMap<String, String> mtaReportMap = FloatFormReportUtil.getMTAReportMap(mAdItem);
        ToastUtil.showToastLong(R.string.ad_float_form_book_success);

        if (mReportController != null) {
            mReportController.doFloatFormReport(mAdFormInfo, "1", mFirstConfirmedTxt,
                    inputId1, mSecondConfirmedTxt, inputId2, mtaReportMap);
        }

        mSubmitted = true;
        updateGuideView();
    }

    /**
     * Keeps the previous extraClickInfo when the provider or its info is null; otherwise stores a
     * clone of the provider's value.
     */
    private void ensureClickInfo() {
        if (mClickInfoProvider != null) {
            QAdStandardClickReportInfo.ClickExtraInfo extraInfo = mClickInfoProvider.getClickExtraInfo();
            if (extraInfo != null) {
                extraClickInfo = extraInfo.clone();
            }
        }
    }

    /**
     * Example: a user-triggered show, or a repeat show, returns 0; otherwise it returns
     * bannerShowTime from the form info, or 3000 when no form info is set. The value is passed
     * straight to postDelayed as milliseconds.
     */
    private int getBannerShowTime(boolean byByUser) {
        if (byByUser || mHasShowed) {
            return 0;
        }
        return mAdFormInfo != null ? mAdFormInfo.bannerShowTime : DEFAULT_SHOW_DELAY;
    }

    /**
     * Called from the dialog's confirm callback; an unknown area id changes nothing.
     */
    private void handleConfirm(int areaId, String txt) {
        if (areaId == FloatFormDataHelper.FIRST_TEXT_AREA_ID) {
            mFirstConfirmedTxt = txt;
            mInputArea1.setText(txt);
        } else if (areaId == FloatFormDataHelper.SECOND_TEXT_AREA_ID) {
            mSecondConfirmedTxt = txt;
            mInputArea2.setText(txt);
        }
    }

    /**
     * Acts only while the root is VISIBLE, so onHide is not raised again for a banner that is
     * already hidden.
     */
    private void hideInternal() {
        QAdLog.i(TAG, "hideInternal");
        if (mRootViewRef != null && mRootViewRef.get() != null
                && mRootViewRef.get().getVisibility() == View.VISIBLE) {
            QAdLog.i(TAG, "hideInternal, true hide.");
            mRootViewRef.get().clearAnimation();
            mRootViewRef.get().setVisibility(View.GONE);
            mIsShowing = false;
            if (mEventListener != null) {
                mEventListener.onHide();
            }
        }
    }

    /**
     * Runs at most once per controller; it wires all four clickable views to this listener. It
     * must run before updateGuideView, which dereferences these views.
     */
    private void initViews() {
        if (mRootViewRef == null || mRootViewRef.get() == null || mIsInitialized) {
            return;
        }

        mFloatFormContentView = (ViewGroup) mRootViewRef.get().findViewById(R.id.float_form_content);
        View floatFormCloseBtn = mRootViewRef.get().findViewById(R.id.float_form_close_button);
        mSubmitLayout = mRootViewRef.get().findViewById(R.id.ad_float_form_submit_btn_layout);
        mSubmitBtn = (TextView) mRootViewRef.get().findViewById(R.id.ad_float_form_summit_btn);
        mFormTitle = (TextView) mRootViewRef.get().findViewById(R.id.ad_form_title);
        mInputArea1 = (TextView) mRootViewRef.get().findViewById(R.id.input_form_1);
        mInputArea2 = (TextView) mRootViewRef.get().findViewById(R.id.input_form_2);

        mSubmitLayout.setOnClickListener(this);
        mInputArea1.setOnClickListener(this);
        mInputArea2.setOnClickListener(this);
        floatFormCloseBtn.setOnClickListener(this);
        mIsInitialized = true;
    }

    /**
     * True only when the root view's context is the activity instance itself.
     */
    private boolean isPlayerActivity(Activity activity) {
        return mRootViewRef != null && mRootViewRef.get() != null
                && activity == mRootViewRef.get().getContext();
    }

    private void registerActivityLifecycleCallback() {
        ActivityLifeCycleDispatcher.INSTANCE.register(mActivityLifecycleCallbacks);
    }

    private void reportClosed() {
        if (mReportController != null) {
            mReportController.reportClose(mAdItem);
        }
    }

    private void reportShowed() {
        if (mReportController != null) {
            mReportController.reportShow(mAdItem);
        }
    }

    /**
     * Invoked through mShowRunnable, so it runs after the delay chosen in postShowFormView.
     */
    private void showInternal() {
        QAdLog.i(TAG, "showInternal");
        if (mRootViewRef == null || mRootViewRef.get() == null) {
            return;
        }

        initViews();

        QAdLog.i(TAG, "showInternal, true show.");
        boolean isVertical = Utils.getScreenOrientation(mRootViewRef.get().getContext())
                == Configuration.ORIENTATION_PORTRAIT;
        // The banner is landscape-only, and a user close keeps it hidden until reopened by the
        // user.
        if (isVertical || mIsUserClosed) {
            hideInternal();
            mRootViewRef.get().setVisibility(View.GONE);
            return;
        }

        // A repeat call while already showing skips the view refresh and the onShow callback, but
        // still reaches the show report and flag below.
        if (!mIsShowing) {
            updateGuideView();
            mIsShowing = true;
            // A banner shown before is made visible directly; the first show uses the two-step
            // zoom-in.
            if (mHasShowed) {
                if (mFloatFormContentView != null) {
                    mFloatFormContentView.setVisibility(View.VISIBLE);
                }
                mRootViewRef.get().setVisibility(View.VISIBLE);
            } else {
                zoomIn();
            }

            if (mEventListener != null) {
                mEventListener.onShow();
            }
        }

        if (!mHasReported) {
            reportShowed();
            mHasReported = true;
        }
        mHasShowed = true;
    }

    private void unregisterActivityLifecycleCallback() {
        ActivityLifeCycleDispatcher.INSTANCE.unregister(mActivityLifecycleCallbacks);
    }

    /**
     * Text fields show confirmed text or, when empty, the per-field hint. The button title depends
     * on the submit state and is also broadcast with a detail icon through DownloadTextPublisher.
     */
    private void updateGuideView() {
        int state = mSubmitted
                ? FloatFormDataHelper.STATE_SUBMITTED : FloatFormDataHelper.STATE_NORMAL;
        String defaultTxt1 = FloatFormDataHelper.getHint(mAdFormInfo, FloatFormDataHelper.FIRST_TEXT_AREA_ID);
        String defaultTxt2 = FloatFormDataHelper.getHint(mAdFormInfo, FloatFormDataHelper.SECOND_TEXT_AREA_ID);
        // Alpha 102 of 255 gives about 40% opaque white text once submitted, and fully opaque text
        // otherwise.
        int textColor = Color.argb(mSubmitted ? 102 : 255, 255, 255, 255);
        String detailInfo = FloatFormDataHelper.getSummitButtonTitle(mAdFormInfo, state);
        String title = mAdFormInfo != null ? mAdFormInfo.title : "";

        mInputArea2.setText(!TextUtils.isEmpty(mSecondConfirmedTxt) ? mSecondConfirmedTxt : defaultTxt2);
        mInputArea1.setText(!TextUtils.isEmpty(mFirstConfirmedTxt) ? mFirstConfirmedTxt : defaultTxt1);
        mSubmitBtn.setText(detailInfo);
        mFormTitle.setText(title);

        DownloadTextPublisher.notifyAllListeners(new DownloadTextPublisher.TextInfo(R.drawable.ad_img_preroll_detail_icon_go, detailInfo));
        mSubmitLayout.setEnabled(!mSubmitted);
        mSubmitBtn.setTextColor(textColor);
    }

    /**
     * Step one of the entry: the root becomes visible with its content hidden, and it scales from
     * about 0.21 to full size over 500 ms around the (WIDTH, HEIGHT) pivot. The end callback
     * starts zoomInStep2.
     */
    private void zoomIn() {
        if (!checkView()) {
            return;
        }

        mRootViewRef.get().setVisibility(View.VISIBLE);
        mFloatFormContentView.setVisibility(View.INVISIBLE);
        float scaleY = DETAIL_VIEW_HEIGHT / (float) HEIGHT;
        ScaleAnimation scaleAnim = new ScaleAnimation(scaleY, 1, scaleY, 1,
                Animation.ABSOLUTE, WIDTH,
                Animation.ABSOLUTE, HEIGHT);
        scaleAnim.setDuration(ANIM_DURATION);
        scaleAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                zoomInStep2();
            }
        });
        scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mRootViewRef.get().clearAnimation();
        mRootViewRef.get().startAnimation(scaleAnim);
    }

    /**
     * Step two fades the content from 0 to 1 over 500 ms and marks it VISIBLE when done; checkView
     * guards against detach happening during step one.
     */
    private void zoomInStep2() {
        if (!checkView()) {
            return;
        }
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mFloatFormContentView != null) {
                    mFloatFormContentView.setVisibility(View.VISIBLE);
                }

            }
        });
        alphaAnim.setDuration(ANIM_DURATION);
        mFloatFormContentView.clearAnimation();
        mFloatFormContentView.startAnimation(alphaAnim);
    }

    /**
     * Reverse of the entry: the content fades out over 500 ms, then zoomOutStep2 hides the content
     * and shrinks the root. The root's visibility is not changed here.
     */
    private void zoomOut() {
        if (!checkView()) {
            return;
        }
        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(ANIM_DURATION);
        alphaAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                zoomOutStep2();
            }
        });
        mFloatFormContentView.clearAnimation();
        mFloatFormContentView.startAnimation(alphaAnim);
    }

    private void zoomOutStep2() {
        if (!checkView()) {
            return;
        }
        float scaleY = DETAIL_VIEW_HEIGHT / (float) HEIGHT;
        ScaleAnimation scaleAnim = new ScaleAnimation(1, scaleY, 1, scaleY,
                Animation.ABSOLUTE, WIDTH,
                Animation.ABSOLUTE, HEIGHT);
        scaleAnim.setDuration(ANIM_DURATION);
        // onExitAnimationEnd is the only signal that the closing sequence finished.
        scaleAnim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mEventListener != null) {
                    mEventListener.onExitAnimationEnd();
                }
            }
        });
        mFloatFormContentView.setVisibility(View.INVISIBLE);
        mRootViewRef.get().clearAnimation();
        mRootViewRef.get().startAnimation(scaleAnim);
    }

    /**
     * Cancels the pending show before the runnable field is nulled, and unregisters the lifecycle
     * callback registered in the constructor. Afterwards checkView fails and showInternal returns
     * early.
     */
    public void detach() {
        if (mFloatFormContentView != null) {
            mFloatFormContentView.clearAnimation();
            mFloatFormContentView = null;
        }

        if (mRootViewRef != null && mRootViewRef.get() != null) {
            mRootViewRef.get().clearAnimation();
            mRootViewRef = null;
        }
        mInputHelper.onPageOut();
        HandlerUtils.removeCallbacks(mShowRunnable);

        unregisterActivityLifecycleCallback();
        mActivityLifecycleCallbacks = null;
        mReportController = null;
        mShowRunnable = null;
    }

    /**
     * Cancels a pending show, then posts the hide with zero delay, so it runs as a separate
     * handler task rather than inside the caller.
     */
    public void hideFormView() {
        QAdLog.i(TAG, "hideGuideView");
        HandlerUtils.removeCallbacks(mShowRunnable);
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideInternal();
            }
        }, 0L);
    }

    @Override
    public boolean isShowing() {
        return mIsShowing;
    }

    public boolean isUserClosed() {
        return mIsUserClosed;
    }

    /**
     * The close button is always handled; the other clicks are ignored once submitted. Every click
     * is forwarded to EventCollector.
     */
    @Override
    public void onClick(View v) {
        int viewId = LogStringUtil.getViewIdAfterClickEvent(v);
        if (viewId == R.id.float_form_close_button) {
            HandlerUtils.removeCallbacks(mShowRunnable);
            mIsUserClosed = true;
            // Cleared so that a later reopen runs the zoom-in again.
            mHasShowed = false;
            reportClosed();
            zoomOut();
        } else if (!mSubmitted) {
            if (viewId == R.id.input_form_1) {
                doInputForm1Click();
            } else if (viewId == R.id.input_form_2) {
                doInputForm2Click();
            } else if (viewId == R.id.ad_float_form_submit_btn_layout) {
                doSummit();
            }
        }

        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * The OR keeps the flag true once any CGI call has reported success.
     */
    public void onDetailClick(QAdStandardClickReportInfo.ClickExtraInfo clickInfo, int clickType) {
        if (mReportController != null) {
            mHasSentClickCgi |= mReportController.doClickCgi(clickInfo, clickType, mAdItem);
        }
    }

    /**
     * Removes any pending show first, so repeated calls do not queue duplicates. A user-triggered
     * call clears the user-closed flag and gets a zero delay.
     */
    public void postShowFormView(boolean byByUser) {
        QAdLog.i(TAG, "postShowGuideView");
        removeCallbacks();
        if (byByUser) {
            mIsUserClosed = false;
        }

        int delayMillis = getBannerShowTime(byByUser);
        HandlerUtils.postDelayed(mShowRunnable, delayMillis);
    }

    public void removeCallbacks() {
        HandlerUtils.removeCallbacks(mShowRunnable);
    }

    /**
     * Starts a fresh report controller, clears confirmed text and all state flags, then hides; it
     * is synchronized with updateAdInfo.
     */
    public synchronized void reset() {
        mReportController = new FloatFormReportController();
        mFirstConfirmedTxt = mSecondConfirmedTxt = "";
        mHasReported = mHasSentClickCgi = mHasShowed = mIsShowing =
                mSubmitted = mIsUserClosed = mHasShowed = false;
        hideFormView();
    }

    public void setClickInfoProvider(IClickInfoProvider provider) {
        mClickInfoProvider = provider;
    }

    public void setEventListener(IFloatFormEventListener listener) {
        mEventListener = listener;
    }

    public void setFloatFormPlayer(IFloatFormPlayer player) {
        mFloatFormPlayer = player;
    }

    /**
     * A null item leaves the previous mAdFormInfo in place; the input helper always receives the
     * current form info.
     */
    public synchronized void updateAdInfo(AdInsideVideoItem item) {
        mAdItem = item;
        if (mAdItem != null) {
            mAdFormInfo = mAdItem.formInfo;
        }
        if (mInputHelper != null) {
            mInputHelper.updateAdInfo(mAdFormInfo);
        }
    }

    /**
     * Pauses or resumes the player only for the activity hosting the root view, and only when the
     * current item is a float-form ad.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new BaseActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            if (mFloatFormPlayer != null && isPlayerActivity(activity) && QADInsideDataHelper.isFloatFormAd(mAdItem)) {
                mFloatFormPlayer.resumeForFloatForm();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (mFloatFormPlayer != null && isPlayerActivity(activity) && QADInsideDataHelper.isFloatFormAd(mAdItem)) {
                mFloatFormPlayer.pauseForFloatForm();
            }
        }
    };

    /**
     * Bridges dialog events to the controller: the player is paused while the keyboard is open and
     * resumed on cancel, confirm or keyboard close. Confirm also stores the text.
     */
    private class FormInputListener implements FloatFormInputDialogHelper.IFormInputListener {
        private WeakReference<View> rootViewRef;

        FormInputListener(View rootView) {
            rootViewRef = new WeakReference<>(rootView);
        }

        @Override
        public Context getDialogContext() {
            // Returns null once the root view has been collected.
            return rootViewRef != null && rootViewRef.get() != null ? rootViewRef.get().getContext() : null;
        }

        @Override
        public void onCancel() {
            if (mFloatFormPlayer != null) {
                mFloatFormPlayer.resumeForFloatForm();
            }
        }

        @Override
        public void onConfirm(int areaId, String txt) {
            if (mFloatFormPlayer != null) {
                mFloatFormPlayer.resumeForFloatForm();
            }
            handleConfirm(areaId, txt);
        }

        @Override
        public void onSoftKeyboardClosed() {
            if (mFloatFormPlayer != null) {
                mFloatFormPlayer.resumeForFloatForm();
            }
        }

        @Override
        public void onSoftKeyboardOpened() {
            if (mFloatFormPlayer != null) {
                mFloatFormPlayer.pauseForFloatForm();
            }
        }
    }
}
