package com.tencent.qqlive.qadcommon.split_page.h5;

import android.app.Activity;
import android.view.ViewGroup;

import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;

/**
 * The h5 part of the split page, made by the host app (QADServiceHandler.newAdSplitPageWebView);
 * it follows the life of the fragment that shows it.
 */
public interface IAdSplitPageWebView {
    void onViewCreated(ViewGroup container, Activity activity, AdSplitPageParams params);

    void onGetLandingPageUrl(int errorCode, String landingPageUrl);

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    boolean onSystemBackPressed();
}
