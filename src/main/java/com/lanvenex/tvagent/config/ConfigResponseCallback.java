/*
 * Routes the result of a config request back into ConfigManager. On success it reports to both
 * throttle actions, but only for a response not served from cache, then passes the JSON to
 * parseConfigData, which also notifies listeners. On failure it reports failure to both actions
 * and notifies listeners with isSuccess false and no changed keys.
 */
package com.lanvenex.tvagent.config;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.http.IResponseCallback;
import com.tencent.qqlive.core.RespErrorData;

import org.json.JSONObject;

class ConfigResponseCallback implements IResponseCallback<JSONObject> {
    final ConfigManager configManager;

    ConfigResponseCallback(ConfigManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public void onSuccess(JSONObject CONFIG, boolean isFromCache) {
        ALog.i("ConfigManager", "sendConfigRequest onSuccess, fromCache="
                + isFromCache);
        //根据是否从缓存读取处理对应的满足重试请求的 ThrottleAction
        if (!isFromCache) {
            // Cached responses report no result, so the throttle actions still treat the request
            // as pending.
            configManager.mInitRequestAction.onActionResult(true);
            configManager.mUpdateRequestAction.onActionResult(true);
        }

        // Cached data is parsed too, so listeners see it even when no network result was reported.
        configManager.parseConfigData(CONFIG);
    }

    @Override
    public void onFailure(RespErrorData respErrorData) {
        ALog.e("ConfigManager", "sendConfigRequest onFailure,"
                + " error=" + respErrorData);
        configManager.mInitRequestAction.onActionResult(false);
        configManager.mUpdateRequestAction.onActionResult(false);
        // Notifies directly, the same outcome parseConfigData gives for a null config.
        configManager.notifyConfigUpdated(false, null);
    }
}
