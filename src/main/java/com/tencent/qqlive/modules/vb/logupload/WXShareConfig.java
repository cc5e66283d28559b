/*
 * Static holder for the app id and Application that WXShareManager reads lazily, so initWXShare
 * must run before the first share or install check.
 */
package com.tencent.qqlive.modules.vb.logupload;

import android.app.Application;

public class WXShareConfig {
    protected static String WX_APP_ID;
    protected static Application mApplication;

    protected static void initWXShare(String wx_app_id, Application application) {
        WX_APP_ID = wx_app_id;
        mApplication = application;
    }

    protected static Application getAppContext() {
        return mApplication;
    }
}
