/*
 * Holds process-wide static settings for the ad modules: the application, a debug flag, version
 * code and name, and a service handler. setData fills them and starts the related managers; the
 * static getters only read them and return null, 0 or false until setData has run.
 */
package com.tencent.qqlive.qadconfig.util;

import android.app.Application;

import com.tencent.qqlive.ona.protocol.jce.ONAAdFeedImagePoster;
import com.tencent.qqlive.qadcommon.manager.QAdAppConfigManager;
import com.tencent.qqlive.qadcore.productflavors.qqlive.SdkDependency;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.view.AdOpenIdManager;
import com.tencent.qqlive.qadcore.view.QAdLoginManager;

public class QADUtilsConfig {

    private static Application mApplication;

    private static boolean sIsDebug;

    public static Application getAppContext() {
        return mApplication;
    }

    public static String getJcePackageName() {
        // The package comes from a protocol class. getPackage can return null, so an empty string
        // is returned in that case.
        Package p = ONAAdFeedImagePoster.class.getPackage();
        return p != null ? p.getName() : "";
    }

    /**
     * versionCode
     */
    private static int sVersionCode;

    /**
     * versionName
     */
    private static String sVersionName;

    private static QADServiceHandler sQADServiceHandler;

    public static QADServiceHandler getServiceHandler() {
        return sQADServiceHandler;
    }

    public static int getVersionCode() {
        return sVersionCode;
    }

    public static String getVersionName() {
        return sVersionName;
    }


    public static boolean isDebug() {
        return sIsDebug;
    }

    public static void setData(Application app,boolean isDebug, int versionCode, String versionName,
                               QADServiceHandler qADActionHandler,String chid) {
        // Each call replaces every stored value. The fields are set before the initialization
        // calls below run.
        mApplication = app;
        sIsDebug = isDebug;
        sVersionCode = versionCode;
        sVersionName = versionName;
        sQADServiceHandler = qADActionHandler;
        QAdAppConfigManager.getInstance().setChid(chid);
        QADUtil.initParams(app);
        SdkDependency.initParams(app);
        QAdLoginManager.getInstance().init();
        AdOpenIdManager.getInstance().init();
    }
}
