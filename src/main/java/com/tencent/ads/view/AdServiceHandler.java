package com.tencent.ads.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.adcore.view.AdCoreServiceHandler;

/**
 * What the host app does for the ad views: the ad core's services (landing pages use it as is),
 * permissions asked for the ad views and the loading view shown before an ad.
 */
public interface AdServiceHandler extends AdCoreServiceHandler {

    /** The host's loading view, shown while the ad video loads. */
    interface LoadingService {
        View getLoadingView(Context context);

        void startLoading();

        void stopLoading();
    }

    /** The extras of the scan result that the landing page broadcasts. */
    enum Data {
        action,
        scanUri,
    }

    LoadingService generateAdLoadingService();

    void requestPermission(Activity activity, String permission, AdServiceListener listener);
}
