/*
 * Hosts the split ad page: a video player fragment and an H5 landing-page fragment, both built
 * from the AdSplitPageParams found in the intent. onCreate registers this activity and a report
 * controller with two static observers, attaches the click CGI presenter, reads the params and
 * adds the fragments; onResumeFragments then sends the click request once. The response stores the
 * click id and landing URL, broadcasts the click id as player event 11, offers the optional dialog
 * once and passes the URL to the web fragment. A split-page event with id 6 triggers a retry, and
 * onDestroy cancels the request and unregisters from both observers.
 */
package com.tencent.qqlive.qadcommon.split_page;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcommon.split_page.click_cgi.ClickCGIResponse;
import com.tencent.qqlive.qadcommon.split_page.click_cgi.ClickCgiPresenter;
import com.tencent.qqlive.qadcommon.split_page.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventListener;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.split_page.h5.AdSplitPageWebViewFragment;
import com.tencent.qqlive.qadcommon.split_page.h5.IAdSplitPageWebView;
import com.tencent.qqlive.qadcommon.split_page.player.AdSplitPageVideoFragment;
import com.tencent.qqlive.qadcommon.split_page.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEventObserver;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerReportController;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.view.QADBaseActivity;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdSplitPageActivity extends QADBaseActivity implements SplitPageEventListener {

    public static final String PARAM_AD_SPLIT_PARAMS = "param_ad_split_params";
    private static final String TAG = "AdSplitPageActivity";
    private static final String VIDEO_FRAGMENT_TAG = "AdSplitPageVideoFragment";
    private static final String H5_FRAGMENT_TAG = "AdSplitPageWebViewFragment";

    /**
     * Starts as an empty built instance so the getters work before checkParams. If the intent has
     * no params, finish() is called but onCreate still runs initFragments with these defaults.
     */
    private AdSplitPageParams mParams = new AdSplitPageParams.Builder().build();
    /**
     * Holds weak references so the list does not keep fragments alive; entries are added in
     * onAttachFragment and never removed, and cleared ones are skipped by getActiveFragments.
     */
    private List<WeakReference<Fragment>> mFragmentList = new ArrayList<>();

    private ClickCgiPresenter mClickCgiPresenter;
    private String mLandingPageUrl;
    /**
     * mClickId and mLandingPageUrl are both taken from the latest click CGI response; when both
     * are non-empty, a retry reloads the stored URL instead of sending a new request.
     */
    private String mClickId;
    private AdSplitPageDialogPresenter mDialogPresenter;
    /**
     * Makes the dialog depend only on the first response, even a failed one; later retries do not
     * show it again.
     */
    private boolean mHandledDialog;
    /**
     * Lets onResumeFragments send at most one request per activity instance; later requests come
     * only from the retry path.
     */
    private boolean mAdRequested;

    public AdSplitPageParams getAdSplitPageParams() {
        return mParams;
    }

    /**
     * Registered with PlayerEventObserver in onCreate and unregistered in onDestroy.
     */
    private PlayerReportController mPlayerEventListener = new PlayerReportController();

    private void checkParams() {
        Intent intent = getIntent();
        AdSplitPageParams params = (AdSplitPageParams) intent
                .getSerializableExtra(PARAM_AD_SPLIT_PARAMS);
        if (params == null) {
            QAdLog.e(TAG, "error, mParams is null!");
            finish();
            return;
        } else {
            QAdLog.i(TAG, LogStringUtil.newBuilderWithString("vid=").append(params.getVid())
                    .append(";url=").append(params.getUrl()).toString());
            mParams = params;
        }
    }

    /**
     * Sends the URL, package name and link parameters to the presenter, whose callback leads to
     * onGetClickCgiFinish; after onDestroy has nulled the presenter, only the third-party report
     * below goes out.
     */
    private void doAdRequest() {
        QAdLog.d(TAG, "On do ad request!");
        if (mClickCgiPresenter != null) {
            mClickCgiPresenter.requestSpaAdClickCGI(mParams.getUrl(), mParams.getPackageName(),
                    mParams.getDstLinkUrlAppendParams(), new ClickCgiPresenter.ClickCgiListener() {
                        @Override
                        public void onFinish(@NonNull ClickCGIResponse response) {
                            onGetClickCgiFinish(response);
                        }
                    });
        }
        // This third-party click report is sent on every call. That includes retries and calls
        // made after the presenter is gone.
        QAdReporter.reportThirdParty(mParams.getAdClickReport(), new HashMap<String, String>(), null);
    }

    /**
     * Keeps attached fragments that are still alive and visible, in attach order; onBackPressed
     * uses this list.
     */
    private List<Fragment> getActiveFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (WeakReference<Fragment> fragmentRef : mFragmentList) {
            Fragment fragment = fragmentRef.get();
            if (fragment != null && fragment.isVisible()) {
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    /**
     * Each fragment gets its own Bundle holding the params under "param_ad_split_info", plus an
     * implementation supplied by the service handler.
     */
    private void initFragments() {
        QAdLog.d(TAG, "On init fragments!");

        // 初始化Player
        Bundle extras = new Bundle();
        ISplitPagePlayer player = QADUtilsConfig.getServiceHandler().newSpitPagePlayer();
        extras.putSerializable("param_ad_split_info", mParams);
        AdSplitPageVideoFragment playerFragment = (AdSplitPageVideoFragment) Fragment
                .instantiate(this, AdSplitPageVideoFragment.class.getName(), extras);
        playerFragment.setPlayer(player);

        // 初始化WebView
        IAdSplitPageWebView webView = QADUtilsConfig.getServiceHandler().newAdSplitPageWebView();
        extras = new Bundle();
        extras.putSerializable("param_ad_split_info", mParams);
        AdSplitPageWebViewFragment webViewFragment = (AdSplitPageWebViewFragment) Fragment
                .instantiate(this, AdSplitPageWebViewFragment.class.getName(), extras);
        webViewFragment.setAdSplitPageWebView(webView);

        // 添加Fragment
        FragmentManager supportManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportManager.beginTransaction();
        // After the activity is recreated, the fragment manager restores the old fragments under
        // the same tags; removing them in the same transaction that adds the new ones leaves one
        // fragment per tag.
        Fragment restored = supportManager.findFragmentByTag(VIDEO_FRAGMENT_TAG);
        if (restored != null) {
            transaction.remove(restored);
        }
        restored = supportManager.findFragmentByTag(H5_FRAGMENT_TAG);
        if (restored != null) {
            transaction.remove(restored);
        }
        transaction.add(R.id.video_player_container, playerFragment, VIDEO_FRAGMENT_TAG);
        transaction.add(R.id.h5_container, webViewFragment, H5_FRAGMENT_TAG);
        // Unlike commit(), this does not throw if the activity state is already saved; a lost
        // transaction is rebuilt by the next onCreate anyway.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Does nothing when no web fragment is found under the H5 tag; otherwise a missing click id or
     * URL triggers a full request, and stored values are reloaded with errCode 0.
     */
    private void onAdLandingPageRetry() {
        // 找到对应WebView Fragment并做加载
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(H5_FRAGMENT_TAG);
        if (fragment instanceof AdSplitPageWebViewFragment) {
            // 如果存在Click Id和Landing Page Url则直接加载
            if (TextUtils.isEmpty(mClickId) || TextUtils.isEmpty(mLandingPageUrl)) {
                doAdRequest();
            } else {
                ((AdSplitPageWebViewFragment) fragment).onGetLandingPageUrl(0, mLandingPageUrl);
            }
        }
    }

    /**
     * Both values are stored even when errCode is non-zero. They decide whether a retry reuses
     * them or sends a new request.
     */
    private synchronized void onGetClickCgiFinish(@NonNull ClickCGIResponse response) {
        // These fields are read by onAdLandingPageRetry, onResumeFragments and the dialog
        // runnable. Event 11 below is sent even when errCode is non-zero, so its click id may be
        // null or empty.
        mLandingPageUrl = response.getTargetUrl();
        mClickId = response.getClickId();
        if (mParams != null && response.getErrCode() != 0) {
            QAdMTAReportUtils.reportUserEvent("AdsClickEventReportError", "reportParams",
                    "kFeedAdsClickEventReport", "ret", String.valueOf(response.getCgiRetCode()),
                    "error", String.valueOf(response.getHttpRetCode()), "actionType",
                    String.valueOf(mParams.getActType()), "adReportKey", mParams.getAdReportKey(),
                    "adReportParams", mParams.getAdReportParams());
        }
        PlayerEvent event = new PlayerEvent();
        event.eventId = 11;
        // 传入ClickId
        event.extraData = mClickId;
        PlayerEventObserver.notifyEvent(event);

        // The flag is set right after scheduling, not when the dialog appears, so only the first
        // response can lead to a dialog.
        if (!mHandledDialog) {
            showDialogIfNeed();
            mHandledDialog = true;
        }

        // 找到对应WebView Fragment并做加载
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(H5_FRAGMENT_TAG);
        // Passes the response's own errCode, whereas the retry path always passes 0.
        if (fragment instanceof AdSplitPageWebViewFragment) {
            ((AdSplitPageWebViewFragment) fragment)
                    .onGetLandingPageUrl(response.getErrCode(), mLandingPageUrl);
        }
    }

    /**
     * runOnUiThread runs the block at once on the UI thread and posts it otherwise; mClickId is
     * read when the block runs, and a new presenter is made each time the params ask for a dialog.
     */
    private void showDialogIfNeed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mParams != null && mParams.isNeedShowDialog()) {
                    mDialogPresenter = new AdSplitPageDialogPresenter();
                    mDialogPresenter.onAttach(AdSplitPageActivity.this);
                    mDialogPresenter.tryShowDialog(mParams, mClickId);
                }
            }
        });
    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        QAdLog.d(TAG, "On attach fragment!");
        // Also records restored fragments that initFragments removes; once cleared or detached,
        // they drop out of getActiveFragments.
        mFragmentList.add(new WeakReference<>(fragment));
    }

    @Override
    public void onBackPressed() {
        QAdLog.d(TAG, "On back press!");
        // Because of |=, every visible Backable fragment receives the event even after another one
        // has handled it; the activity handles back itself only when none did.
        boolean handled = false;
        // 分发给对应的Fragment处理返回事件
        for (Fragment fragment : getActiveFragments()) {
            if (fragment instanceof Backable) {
                handled |= ((Backable) fragment).onSystemBackPressed();
            }
        }
        if (!handled) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the transaction in initFragments, since it provides the
        // two container ids. The observers and presenter are set up here, before the request in
        // onResumeFragments, so the response finds them in place.
        setContentView(R.layout.qad_activity_ad_split_page);
        PlayerEventObserver.register(mPlayerEventListener);
        SplitPageEventObserver.register(this);
        mClickCgiPresenter = new ClickCgiPresenter();
        mClickCgiPresenter.onAttach(this);
        checkParams();
        initFragments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and nulling the presenter makes a late doAdRequest skip the CGI call;
        // unregistering stops the static observers from holding on to this activity.
        if (mClickCgiPresenter != null) {
            mClickCgiPresenter.cancelRequest();
            mClickCgiPresenter.onDetach();
            mClickCgiPresenter = null;
        }
        if (mDialogPresenter != null) {
            mDialogPresenter.onDetach();
            mDialogPresenter = null;
        }

        SplitPageEventObserver.unregister(this);
        PlayerEventObserver.unregister(mPlayerEventListener);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // 开始前先检查是否已经通过activity销毁重生过, 是则无需再发请求, 否则发起请求
        if (!TextUtils.isEmpty(mClickId) && !TextUtils.isEmpty(mLandingPageUrl)) {
            LogStringUtil.logAppendedQAdDebug(LogStringUtil.newBuilderWithString("onResumeFragments --> LandingPageUrl = ")
                    .append(mLandingPageUrl).append(", Click Id = "), mClickId, TAG);

        } else if (!mAdRequested) {
            mAdRequested = true;
            doAdRequest();
        }
    }

    @Override
    public void onSplitPageEvent(AdSplitPageEvent event) {
        // Only event id 6 is handled; every other id is ignored.
        if (event.eventId == 6) {
            onAdLandingPageRetry();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is told about the touch before dispatch and again after it, with whether
        // the event was consumed.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean hasConsume = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, hasConsume, false);
        return hasConsume;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the base class handles the result.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
    }

}
