/*
 * Holds one process-wide config manager that exposes the separate ad config sections held by a
 * QAdCommonConfigModel. The first call to shareInstance builds the manager, and its constructor
 * asks the model to load from cache; updataConfig later asks the model to send a request. The
 * model is given a listener whose callback passes each load result (error code, cache flag and
 * response) to QAdConfigLoadFinishMgr, which hands it to every registered listener. Each getter
 * delegates to the model and falls back to null, or to "0" for the config id.
 */
package com.tencent.qqlive.qadconfig.common;

import android.util.Log;

import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigResponse;
import com.tencent.qqlive.qadconfig.adInfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdLoadingViewConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdMindInfoConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdRichMediaConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdSpeechReConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.adInfo.QAdWvpConfig;

public class QAdCommonConfigManager {
    /**
     * Must stay above mDataModel: field initializers run in textual order, so moving it below
     * would hand the model a null listener.
     */
    private ConfigLoadedFinish listener = new ConfigLoadedFinish();
    private QAdCommonConfigModel mDataModel = new QAdCommonConfigModel(listener);
    private final static String TAG = "QAdCommonConfigManager";

    private volatile static QAdCommonConfigManager mInstance = null;


    /**
     * Creation and the read both happen under the class lock, so concurrent first calls build at
     * most one instance and every caller sees it. The constructor's cache load also runs while
     * that lock is held, so the first caller waits for it.
     */
    public static QAdCommonConfigManager shareInstance() {
        synchronized (QAdCommonConfigManager.class) {
            synchronized (QAdCommonConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new QAdCommonConfigManager();

                }
            }
            return mInstance;
        }
    }

    /**
     * Static nested class, so it holds no reference to the manager. It only relays the model's
     * callback to the static notifier.
     */
    private static class ConfigLoadedFinish implements QAdCommonConfigModel.IConfigLoadFinish {
        @Override
        public void onConfigLoadFinsh(int errCode, boolean isCache, AdCommonConfigResponse rsp) {
            QAdConfigLoadFinishMgr.startNotify(errCode, isCache, rsp);
        }
    }

    /**
     * Private so that shareInstance is the only way to get a manager. The cache load starts here,
     * before any getter can run.
     */
    private QAdCommonConfigManager() {
        mDataModel.loadFromCache();
    }

    public QAdAppConfig getAppConfig() {
        if (null != mDataModel) {
            return mDataModel.getAppConfig();
        }
        return null;
    }

    public String getConfigId() {
        if(null != mDataModel) {
            return mDataModel.getConfigId();
        }
        // Id reported when there is no model to ask.
        return "0";
    }

    public QAdFeedAdConfig getFeedAdConfig() {
        if (null != mDataModel) {
           return mDataModel.getFeedAdConfig();
        }

        return null;
    }

    public QAdInsideVideoConfig getInsideVideoConfig() {
        if (null != mDataModel) {
            return mDataModel.getInsideVideoConfig();
        }
        return null;
    }

    public QAdLoadingViewConfig getLoadingViewConfig() {
        if (null != mDataModel) {
            return mDataModel.getLoadingViewConfig();
        }
        return null;
    }

    public QAdMindInfoConfig getMindInfoConfig() {
        if (null != mDataModel) {
            return mDataModel.getMindInfoConfig();
        }
        return null;
    }

    public QAdRichMediaConfig getRichMediaConfig() {
        if (null != mDataModel) {
            return mDataModel.getRichMediaConfig();
        }
        return null;
    }

    public QAdServerInfoConfig getServerInfoConfig() {
        if (null != mDataModel) {
            return mDataModel.getServerInfoConfig();
        }
        return null;
    }

    public QAdSpeechReConfig getSpeechReConfig() {
        if (null != mDataModel) {
            return mDataModel.getSpeechReConfig();
        }
        return null;
    }

    public QAdSplashConfig getSplashConfig() {
        if (null != mDataModel) {
            return mDataModel.getSplashConfig();
        }
        return null;
    }

    public QAdWvpConfig getWvpConfig() {
        if (null != mDataModel) {
            return mDataModel.getWvpConfig();
        }
        return null;
    }

    /**
     * Only triggers a request through the model. Any result arrives later through
     * ConfigLoadedFinish, not as a return value.
     */
    public void updataConfig() {
        Log.i(TAG, "QAdCommonConfigManager updateConfig");
        mDataModel.sendRequest();
    }
}
