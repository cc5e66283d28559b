/*
 * Shows and drives the overlay displayed when the split-page ad video finishes. On player event 8
 * it sets a completion flag, inflates the overlay from its ViewStub the first time, shows it and
 * binds text, advertiser info and click listeners. Event 7 clears the flag and hides the overlay.
 * Both the button text and the right-button action depend on the ad landing type and the installed
 * flag. A right click tries to open the installed app and otherwise posts split-page event 5,
 * while replay posts split-page event 10. Each click is then reported as player event 12 or 13.
 */
package com.tencent.qqlive.qadcommon.split_page.player;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadcommon.split_page.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.split_page.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEventListener;
import com.tencent.qqlive.qadcommon.split_page.report.PlayerEventObserver;
import com.tencent.qqlive.qadcommon.view.QadPlayEndMaskView;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.common.utils.QAdGuardianUtil;

public class ADSplitPagePlayEndMaskController implements PlayerEventListener, View.OnClickListener {
    /**
     * These are the values of mAdType, taken from the params' ad landing type; any other value is
     * handled like TYPE_NORMAL in both switches.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_DOWNLOAD = 1;
    public static final int TYPE_DIRECT = 2;
    public static final int TYPE_JD = 3;
    public static final int TYPE_DOUBLELINK = 4;

    private QadPlayEndMaskView mQadPlayEndMaskView;
    private String mPackageActionUrl;//直接打开的scheme
    private String mPackageName;
    /**
     * Decides whether download, direct and double-link ads offer opening the app or fall back to
     * event 5, and which text the button shows.
     */
    private boolean mAppInstalled;
    private int mAdType;
    /**
     * Set by player event 8 and cleared by event 7; the fragment reads it to decide whether to
     * show the mask again after a scroll down.
     */
    private boolean mCompletion;
    /**
     * Non-null only until the first display; after inflation it is dropped and mRootContainer is
     * used instead.
     */
    private ViewStub mRootStub;
    private ViewGroup mRootContainer;
    private AdAdvertiserInfo mAdAdvertiserInfo;
    /**
     * Holds the last code stored by a mask-view click and is sent as extraData with player event
     * 13; it starts at 0.
     */
    private int actionType;

    ADSplitPagePlayEndMaskController(ViewStub stub, AdSplitPageParams params) {
        this.mRootStub = stub;
        parseParams(params);
    }

    private void parseParams(AdSplitPageParams params) {
        // With null params every field keeps its default, so the mask acts as TYPE_NORMAL with the
        // app treated as not installed.
        if (params == null) {
            return;
        }
        mPackageActionUrl = params.getPackageActionUrl();
        mPackageName = params.getPackageName();
        mAppInstalled = params.isAppInstalled();
        mAdType = params.getAdLandType();
        mAdAdvertiserInfo = params.getAdAdvertiserInfo();
    }

    private void initActionText() {
        // Returns early if called before the stub has been inflated.
        if (mRootContainer == null || mRootContainer.getContext() == null || mRootContainer.getContext().getResources() == null) {
            return;
        }
        Resources res = mRootContainer.getContext().getResources();
        // For example, TYPE_DOUBLELINK with the app missing shows learn more, TYPE_DIRECT with the
        // app missing offers download, and TYPE_JD always shows open app whatever the installed
        // flag says.
        switch (mAdType) {
            case TYPE_NORMAL:
                mQadPlayEndMaskView.setActionText(res.getString(R.string.qad_spa_learn_more));
                break;
            case TYPE_DOWNLOAD:
                int res1 = mAppInstalled ? R.string.qad_spa_open_app : R.string.qad_spa_download_app;
                mQadPlayEndMaskView.setActionText(res.getString(res1));
                break;
            case TYPE_DIRECT:
                int res2 = mAppInstalled ? R.string.qad_spa_open_app : R.string.qad_spa_download_app;
                mQadPlayEndMaskView.setActionText(res.getString(res2));
                break;
            case TYPE_JD:
                mQadPlayEndMaskView.setActionText(res.getString(R.string.qad_spa_open_app));
                break;
            case TYPE_DOUBLELINK:
                int res3 = mAppInstalled ? R.string.qad_spa_open_app : R.string.qad_spa_learn_more;
                mQadPlayEndMaskView.setActionText(res.getString(res3));
                break;
            default:
                mQadPlayEndMaskView.setActionText(res.getString(R.string.qad_spa_learn_more));
                break;
        }
    }

    private void initView() {
        // Runs on every display of the mask, so the view lookup, text and listener are bound again
        // each time rather than once.
        mQadPlayEndMaskView = mRootContainer.findViewById(R.id.ad_play_mask_view);
        initActionText();
        mQadPlayEndMaskView.setAdPlayEndMaskViewClickListener(new QadPlayEndMaskView.AdPlayEndMaskViewClickListener() {
            @Override
            public void onRePlayClick() {
                onLeftButtonClicked();
            }

            @Override
            public void onIconClick() {
                actionType = 1030;
                onRightButtonClicked();
            }

            @Override
            public void onTitleClick() {
                actionType = 1030;
                onRightButtonClicked();
            }

            @Override
            public void onActionClick() {
                actionType = 1021;
                onRightButtonClicked();
            }
        });

        // With no advertiser info, the icon and title keep the visibility they already had; the
        // title is shown only together with a non-empty icon URL.
        if (mAdAdvertiserInfo != null) {
            if (!TextUtils.isEmpty(mAdAdvertiserInfo.advertiserIconUrl)) {
                mQadPlayEndMaskView.setIconAndTitleVisibility(View.VISIBLE);
                mQadPlayEndMaskView.setAdTitle(mAdAdvertiserInfo.advertiserName);
                mQadPlayEndMaskView.setImageViewIcon(mAdAdvertiserInfo.advertiserIconUrl);
            } else {
                mQadPlayEndMaskView.setIconAndTitleVisibility(View.GONE);
            }
        }
    }

    View getRootContainer() {
        return mRootContainer;
    }

    public boolean isCompletion() {
        return mCompletion;
    }

    @Override
    public void onClick(View v) {
        // These ids come from the inflated layout's own buttons, unlike the mask-view listener in
        // initView; this path does not touch actionType.
        int viewId = LogStringUtil.getViewIdAfterClickEvent(v);
        if (viewId == R.id.right_button) {
            onRightButtonClicked();
        } else if (viewId == R.id.left_button) {
            onLeftButtonClicked();
        }
        // Reported to the collector after handling, for every click, including ids that match
        // neither branch.
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * The action follows mAdType the same way initActionText picks the text, and the click report
     * is sent whichever branch ran.
     */
    private void onRightButtonClicked() {
        switch (mAdType) {
            case TYPE_DOWNLOAD:
                handleDownloadAd();
                break;
            case TYPE_DIRECT:
                handleDirectAd();
                break;
            case TYPE_JD:
                handleJDAd();
                break;
            case TYPE_DOUBLELINK:
                handleDirectAd();
                break;
            case TYPE_NORMAL:
            default:
                handleNormalAd();
                break;
        }
        sendRightBtnClickEvent();
    }

    private void onLeftButtonClicked() {
        // Split-page event 10 is handled by AdSplitPageVideoFragment, which hides the mask and
        // restarts the player.
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(10));
        sendLeftBtnClickEvent();
    }

    private void handleNormalAd() {
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(5));
    }

    private void handleJDAd() {
        SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(9));
    }

    /**
     * Falls back to event 5, the same as a normal ad, when the app is not installed or cannot be
     * opened.
     */
    private void handleDownloadAd() {
        if (mAppInstalled) {
            if (!tryOpenApp()) {
                SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(5));
            }
        } else {
            SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(5));
        }
    }

    private void handleDirectAd() {
        if (mAppInstalled) {
            if (!tryOpenApp()) {
                SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(5));
            }
        } else {
            SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(5));
        }
    }

    /**
     * Tries the scheme first, and launches the package only when the scheme is empty or fails;
     * launchAPP counts as success only when it returns 0, and the result is false when both
     * strings are empty.
     */
    private boolean tryOpenApp() {
        boolean openSuccess = false;
        if (!TextUtils.isEmpty(mPackageActionUrl)) {
            openSuccess = QAdGuardianUtil.openSchemeUrl(QADUtilsConfig.getAppContext(), mPackageActionUrl);
        }
        if (!openSuccess && !TextUtils.isEmpty(mPackageName)) {
            openSuccess = (QAdGuardianUtil.launchAPP(QADUtilsConfig.getAppContext(), mPackageName) == 0);
        }
        return openSuccess;
    }

    @Override
    public void onEvent(PlayerEvent event) {
        // Only ids 8 and 7 are acted on; ids 10, 12 and 13, which this package also posts, are
        // ignored here.
        switch (event.eventId) {
            case 8:
                onShowMask();
                break;
            case 7:
                onLoadVideo();
                break;
        }
    }

    private void onLoadVideo() {
        // The container stays inflated and is only hidden, so the next event 8 skips inflation.
        mCompletion = false;
        if (mRootContainer != null) {
            mRootContainer.setVisibility(View.GONE);
        }
    }

    private void onShowMask() {
        mCompletion = true;

        if (mRootStub != null) {
            // A ViewStub can be inflated only once because it removes itself from its parent, so
            // the reference is cleared to keep later completions from inflating again.
            mRootContainer = (ViewGroup) mRootStub.inflate();
            mRootStub = null;
        }

        if (mRootContainer != null) {
            mRootContainer.setVisibility(View.VISIBLE);
            initView();
        }
    }

    private void sendLeftBtnClickEvent() {
        PlayerEvent event = new PlayerEvent();
        event.eventId = 12;
        PlayerEventObserver.notifyEvent(event);
    }

    private void sendRightBtnClickEvent() {
        PlayerEvent event = new PlayerEvent();
        event.eventId = 13;
        // On the onClick path actionType is not updated, so this carries whatever a mask-view
        // click last stored.
        event.extraData = actionType;
        PlayerEventObserver.notifyEvent(event);
    }
}
