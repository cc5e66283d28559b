/*
 * Keeps a static in-memory map of remote configuration values for a fixed list of keys, backed by
 * a JSON copy in default shared preferences. At class load the cached copy is parsed, so values
 * exist before any network call. requestCommonConfig then fetches fresh values on a pool thread
 * and parses them, or reparses the cached copy on failure. Readers call getIntConfig or
 * getStringConfig with a default for keys that are missing or of another type.
 */
package com.lanvenex.icsdk.common.config;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.lanvenex.icsdk.common.GlobalManagerProxy;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.data.SPHelper;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.tencent.qqlive.core.AppResponseHandler;
import com.tencent.qqlive.core.RespErrorData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonConfigManager {
    private static final String TAG = "CommonConfigManager";

    public static final String CHECK_CODE = "projection_check_code";
    public static final String NEAR_WAN_LEVEL = "projection_near_wan_level";
    public static final String AUTH_FLAG = "projection_auth_flag";
    public static final String DISCOVERY_CONFIG = "projection_discovery_config";
    public static final String CONNECT_CONFIG = "projection_phone_connect_config";
    public static final String IS_ENABLE_PROJECTION_BEACON = "is_enable_projection_beacon";

    public static final int OFF_FLAG = 0;   //OFF代表没开启
    public static final int ON_FLAG = 1;   //ON代表开启

    /**
     * The same list names the configs asked for in the request and the entries read back from the
     * response, so a new key must be added here to be fetched and stored.
     */
    private static final String[] mCommonKeys = {
            CHECK_CODE,
            AUTH_FLAG,
            DISCOVERY_CONFIG,
            NEAR_WAN_LEVEL,
            CONNECT_CONFIG,
            IS_ENABLE_PROJECTION_BEACON
    };

    private static HashMap<String, Object> mConfigs = new HashMap<>();
    static {
        String value = SPHelper.defaultSP().get("common_config");
        if (!TextUtils.isEmpty(value)) {
            parseConfig(value);
        }
    }

    /**
     * Only a value stored as Integer counts: with data {"projection_auth_flag":1} this returns 1,
     * while the string "1" or an absent key gives def.
     */
    public static int getIntConfig(String key, int def) {
        Object obj = mConfigs.get(key);
        if (obj != null && obj instanceof  Integer) {
            return (Integer) obj;
        }

        return def;
    }

    public static String getStringConfig(String key, String def) {
        Object obj = mConfigs.get(key);
        if (obj != null && obj instanceof  String) {
            return (String) obj;
        }

        return def;
    }

    public static void requestCommonConfig(final String qua, final String guid) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                AppResponseHandler<String> appResponseHandler = new AppResponseHandler<String>() {
                    @Override
                    public void onSuccess(String s, boolean b) {
                        ICLog.i("AppResponseHandler", "requestCommonConfig success data=" + s);
                        if (!TextUtils.isEmpty(s)) {
                            parseConfig(s);
                        }
                    }

                    @Override
                    public void onFailure(RespErrorData respErrorData) {
                        ICLog.e("AppResponseHandler", LogStringUtil.newBuilderWithString("requestCommonConfig onFailure:")
                                .append(respErrorData.errMsg).toString());

                        // Failure falls back to the preference copy, which parseConfig also writes
                        // back unchanged.
                        String value = SPHelper.defaultSP().get("common_config");
                        if (!TextUtils.isEmpty(value)) {
                            parseConfig(value);
                        }
                    }
                };
                CommonConfigRequest request = new CommonConfigRequest(mCommonKeys, qua, guid);
                GlobalManagerProxy.getAppEngine().getResponseImpl(request, appResponseHandler);
            }
        });
    }

    private static void parseConfig(String json) {
        // The raw text is saved before it is parsed or checked, so any string passed here becomes
        // the cached copy read at the next start, including one whose ret is nonzero or which
        // fails to parse.
        SPHelper.defaultSP().set("common_config", json);

        try {
            JSONObject rootObj = new JSONObject(json);
            JSONObject resultObj = rootObj.getJSONObject("result");
            int errorCode = resultObj.getInt("ret");
            // A nonzero ret leaves every current value in place.
            if (errorCode != 0) {
                return;
            }

            JSONObject dataObj = rootObj.getJSONObject("data");
            for (String key : mCommonKeys) {
                // opt yields null for a key missing from data, and storing that null makes the
                // getters fall back to their defaults instead of keeping the earlier value.
                Object obj = dataObj.opt(key);
                ICLog.d(TAG, "parseConfig key=" + key + ", value=" + obj);
                mConfigs.put(key, obj);
            }
        } catch (JSONException e) {
            ICLog.e(TAG, LogStringUtil.newBuilderThreeStrings("parseConfig ", json, "； JSONException:")
                    .append(e.getMessage())
                    .toString());
        }
    }
}
