package com.tencent.ads.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** What the host app does for the ad views: permissions and the loading view shown before an ad. */
public interface AdServiceHandler {

    /** The host's loading view, shown while the ad video loads. */
    interface LoadingService {
        View getLoadingView(Context context);

        void startLoading();

        void stopLoading();
    }

    LoadingService generateAdLoadingService();

    boolean checkPermission(Context context, String permission);

    void requestPermission(Activity activity, String permission, AdServiceListener listener);
}
