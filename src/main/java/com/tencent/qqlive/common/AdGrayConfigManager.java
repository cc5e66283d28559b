/*
 * Answers ad switch queries from one shared instance by looking up items in two responses held by
 * an AdGrayConfigModel: one the model has loaded and a default built in code. Each query checks
 * the loaded response first. It falls back to the default when no matching item exists or the
 * item's switch state is 0. updateConfig starts a model load. When the model reports a successful
 * result it has already stored it, and the manager relays it to every registered listener, so
 * queries made from then on see the new values.
 */
package com.tencent.qqlive.common;

import com.tencent.qqlive.ona.protocol.jce.AdConfigItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideConfigResponse;
import com.tencent.qqlive.ona.protocol.jce.AdPlayModeConfigItem;
import com.tencent.qqlive.ona.protocol.jce.AdRequestConfigItem;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;

public class AdGrayConfigManager {

    private static String TAG = "AdGrayConfigManager";

    public interface AdGrayConfigListener {
        public void onConfigLoadFinish(int errCode, boolean isCache, AdInsideConfigResponse response);
    }

    // 单例
    private static volatile AdGrayConfigManager mInstance = null;
    private AdGrayConfigModel dataModel;

    /**
     * Double-checked locking. The volatile field lets the unlocked first check skip the lock once
     * the manager exists. The second check inside the lock stops two threads that both saw null
     * from each building a manager.
     */
    public static AdGrayConfigManager shareInstance() {
        if (mInstance == null) {
            synchronized (AdGrayConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new AdGrayConfigManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Kept in registration order. The same listener can be added twice and is then notified twice;
     * each unregister call removes one occurrence.
     */
    private List<AdGrayConfigListener> listeners = new ArrayList<AdGrayConfigListener>();

    private AdGrayConfigManager() {
        // The model invokes this only after a load with errCode 0, so listeners never receive an
        // error code through this path.
        dataModel = new AdGrayConfigModel(new AdGrayConfigModel.IModelLoadFinishListener() {
            @Override
            public void onModelLoadFinish(int errCode, boolean isCache, AdInsideConfigResponse response) {
                QAdLog.i(TAG, "onModelLoadFinish errCode:" + errCode + ", isCache:" + isCache);
                for (AdGrayConfigListener listener : listeners) {
                    listener.onConfigLoadFinish(errCode, isCache, response);
                }
            }
        });
    }

    /**
     * Returns the first item whose adType matches, or null when the response or its list is absent
     * or nothing matches.
     */
    private AdConfigItem getConfigItem(AdInsideConfigResponse response, int adType) {
        if (response == null || response.configItemList == null) {
            return null;
        }

        int size = response.configItemList.size();
        for (int i = 0; i < size; ++i) {
            AdConfigItem item = response.configItemList.get(i);
            if (item.adType == adType) {
                return item;
            }
        }
        return null;
    }

    /**
     * Scans every item with the given adType, skipping null items and null entries, and returns
     * the first play-mode entry equal to playMode. If an earlier item of that type lacks the mode,
     * later items of the same type are still searched.
     */
    private AdPlayModeConfigItem getPlayModeConfigItem(AdInsideConfigResponse response, int adType, int playMode) {
        if (response == null || response.configItemList == null) {
            return null;
        }

        int size = response.configItemList.size();
        for (int i = 0; i < size; ++i) {
            AdConfigItem item = response.configItemList.get(i);
            if (item == null || item.adType != adType) {
                continue;
            }
            if (item.playModeList == null) {
                continue;
            }
            int itemCount = item.playModeList.size();
            for (int j = 0; j < itemCount; ++j) {
                AdPlayModeConfigItem playModeItem = item.playModeList.get(j);
                if (playModeItem == null) {
                    continue;
                }
                if (playModeItem.adPlayMode == playMode) {
                    return playModeItem;
                }
            }
        }
        return null;
    }

    private AdRequestConfigItem getRequestConfigItem(AdInsideConfigResponse response, int requestType) {
        if (response == null || response.requestConfigItemList == null) {
            return null;
        }

        int size = response.requestConfigItemList.size();
        for (int i = 0; i < size; ++i) {
            AdRequestConfigItem item = response.requestConfigItemList.get(i);
            if (item.adReqeustType == requestType) {
                return item;
            }
        }
        return null;
    }

    /**
     * Ads are enabled unless the chosen entry has state 1. With only the default config, adType 1
     * and playMode 4 finds the default entry with state 1 and returns false. A play mode absent
     * from the default list, such as 5, finds nothing and returns true.
     */
    public boolean enableAdInPlayMode(int playMode, int adType) {
        AdPlayModeConfigItem playModeConfigItem = getPlayModeConfigItem(dataModel.netResponse, adType, playMode);
        if (playModeConfigItem == null || playModeConfigItem.playModeSwitchState == 0 ) {
            playModeConfigItem = getPlayModeConfigItem(dataModel.defaultResponse, adType, playMode);
        }

        if (playModeConfigItem == null || playModeConfigItem.playModeSwitchState != 1) {
            return true;
        }

        return false;
    }

    /**
     * Only state 2 turns the new SDK on. The defaults hold state 1 for adTypes 1 to 4, so the
     * answer is false unless a loaded item has state 2. An unknown adType also returns false.
     */
    public boolean enableNewSDK(int adType) {
        AdConfigItem item = getConfigItem(dataModel.netResponse, adType);
        if (item == null || item.newSdkSwitchState == 0) {
            item = getConfigItem(dataModel.defaultResponse, adType);
        }

        if (item != null && item.newSdkSwitchState == 2) {
            return true;
        }

        return false;
    }

    /**
     * 查询特定请求广告类型是否采用新版SDK
     */
    public boolean enableRequestNewSdk(int reqType) {
        // Among the defaults, only request type 4 has state 2, so it alone returns true before any
        // config is loaded.
        AdRequestConfigItem item = getRequestConfigItem(dataModel.netResponse, reqType);
        if (item == null || item.newSdkSwitchState == 0) {
            item = getRequestConfigItem(dataModel.defaultResponse, reqType);
        }

        if (item != null && item.newSdkSwitchState == 2) {
            return true;
        }

        return false;
    }

    /**
     * Prefers a non-empty loaded configId, then the default's, and otherwise "0". The default sets
     * configId to "0", so the result stays "0" until a loaded response carries its own id.
     */
    public String getConfigId() {
        String id = "0";
        if (dataModel.netResponse != null && dataModel.netResponse.configId != null &&
                dataModel.netResponse.configId.length() != 0) {
            id = dataModel.netResponse.configId;
        } else if (dataModel.defaultResponse != null && dataModel.defaultResponse.configId != null &&
                    dataModel.defaultResponse.configId.length() != 0) {
            id = dataModel.defaultResponse.configId;
        }
        return id;
    }

    public void registerListener(AdGrayConfigListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void unregisterListenr(AdGrayConfigListener listener) {
        if (listener != null){
            listeners.remove(listener);
        }
    }

    public void updateConfig() {
        QAdLog.i(TAG, "AdGrayConfig updateConifig");
        dataModel.loadData();
    }
}
