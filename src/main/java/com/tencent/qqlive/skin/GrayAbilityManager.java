/*
 * Loads a remote gray-level setting with a GMT time window and turns activity windows grayscale
 * while that window is open. getRemoteConfig fetches the setting asynchronously, and
 * parseResponseData writes the level and start and end times into this singleton. grayActivity
 * reads those three fields each time it is called, so a screen is only affected by a setting that
 * has already been parsed. Graying sets a zero-saturation color filter on the decor view's
 * hardware layer, and resetting sets the same layer type with no filter.
 */
package com.tencent.qqlive.skin;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlivekid.home.HomeActivity;
import com.tencent.qqlivekid.protocol.okhttp.HttpRequestManager;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.setting.wuji.WujiManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class GrayAbilityManager {

    /**
     * Levels are matched by string equality against the config's grey_level value: "0" turns
     * graying off, "1" grays only HomeActivity, and "2" grays every activity.
     */
    private static final String GRAY_LEVEL_DEFAULT = "0";
    private static final String GRAY_LEVEL_HOME = "1";
    private static final String GRAY_LEVEL_ALL = "2";
    private static final String TAG = "GrayAbilityManager";
    private static final String WU_JI_CONFIG_URL =
            "https://config-cache.example/x/api/wuji_cache/object/OBJECT_ID?appid" +
                    "=APP_ID&schemaid=t_qqlivekid_grey_level" +
                    "&schemakey=SCHEMA_KEY";
    private static final String WU_JI_CONFIG_URL_TEST =
            "http://config-test.example/p/edit?appid" + "=APP_ID&schemaid=t_qqlivekid_grey_level_test";
    /**
     * Start and end are epoch milliseconds. Both stay 0 until a config is parsed, so before then
     * grayActivity returns early because the current time is past an end time of 0.
     */
    private String mGrayLevel = GRAY_LEVEL_DEFAULT;

    private long mGrayStartTime = 0;

    private long mGrayEndTime = 0;

    /**
     * The holder class is initialized on the first getInstance call, which creates the instance
     * lazily and once, under the JVM's class-initialization locking.
     */
    private static class InstanceHolder {
        private static final GrayAbilityManager INSTANCE = new GrayAbilityManager();
    }

    public static GrayAbilityManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The build type reported by WujiManager decides which config endpoint is queried.
     */
    private String getUrl() {
        if (WujiManager.getInstance().isRelease()) {
            return WU_JI_CONFIG_URL;
        } else {
            return WU_JI_CONFIG_URL_TEST;
        }
    }

    private void grayTargetView(View view) {
        if (view == null) {
            return;
        }
        // Zero saturation renders the whole layer in grayscale.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        // A hardware layer is drawn with its paint's color filter, so the whole view subtree is
        // composited in gray.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    private void grayView(View view, boolean isLevelValid, boolean isInActivityWhiteList) {
        if (isLevelValid || isInActivityWhiteList) {
            grayTargetView(view);
        } else {
            resetGrayView(view);
        }
    }

    /**
     * The fields change only when the body has a "data" object. A missing grey_level becomes an
     * empty string, which matches no level, and a missing or short time becomes 0. A JSON error
     * resets the level but keeps the earlier times.
     */
    private void parseResponseData(byte[] parseResponseData) {
        if (parseResponseData == null) {
            LogService.e(TAG, "getRemoteConfig parseResponseData, parseResponseData = null");
            return;
        }
        String stringData;
        try {
            stringData = new String(parseResponseData);
        } catch (Throwable e) {
            LogService.e(TAG, e);
            return;
        }
        if (TextUtils.isEmpty(stringData)) {
            LogService.e(TAG, "getRemoteConfig parseResponseData, stringData is empty");
            return;
        }
        try {
            JSONObject dataJsonObj = new JSONObject(stringData);
            JSONObject dataObj = dataJsonObj.optJSONObject("data");
            if (dataObj != null) {
                mGrayLevel = dataObj.optString("grey_level");
                String startTime = dataObj.optString("grey_start_time");
                String endTime = dataObj.optString("grey_end_time");
                mGrayStartTime = parseTimeString(startTime);
                mGrayEndTime = parseTimeString(endTime);
            }
        } catch (JSONException e) {
            LogService.e(TAG, e);
            mGrayLevel = GRAY_LEVEL_DEFAULT;
        }
    }

    /**
     * Reads fixed positions in the form "yyyy-MM-dd HH:mm:ss" as GMT, without checking the
     * separators. For example, a month substring "03" becomes Calendar month 2 because Calendar
     * months start at 0. Non-numeric fields return 0.
     */
    private long parseTimeString(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        if (s.length() < 19) {
            LogService.e(TAG, "getRemoteConfig parseTimeString, s length < 19, s = " + s);
            return 0;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            calendar.set(Calendar.YEAR, Integer.parseInt(s.substring(0, 4)));
            calendar.set(Calendar.MONTH, Integer.parseInt(s.substring(5, 7)) - 1);
            calendar.set(Calendar.DATE, Integer.parseInt(s.substring(8, 10)));
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(s.substring(11, 13)));
            calendar.set(Calendar.MINUTE, Integer.parseInt(s.substring(14, 16)));
            calendar.set(Calendar.SECOND, Integer.parseInt(s.substring(17, 19)));
            return calendar.getTimeInMillis();
        } catch (Throwable e) {
            LogService.e(TAG, e);
            return 0;
        }
    }

    private void resetGrayView(View view) {
        if (view == null) {
            return;
        }
        Paint paint = new Paint();
        paint.setColorFilter(null);
        // Keeps the hardware layer but clears its filter, so the view draws in its normal colors
        // again.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * The request is asynchronous. A nonzero error code or an empty body leaves the previous
     * setting in place.
     */
    public void getRemoteConfig() {
        HttpRequestManager.getInstance().sendGetRequest(getUrl(), new IHttpRequestTaskListener() {
            @Override
            public void onFinish(int reqType, int errCode, HashMap<String, String> parseResponseHeader, byte[] parseResponseData) {
                if (errCode != 0) {
                    LogService.e(TAG, "getRemoteConfig onFinish, errCode = " + errCode);
                    return;
                }
                if (parseResponseData == null) {
                    LogService.e(TAG, "getRemoteConfig onFinish, responseData = null");
                    return;
                }
                parseResponseData(parseResponseData);
            }
        });
    }

    public void grayActivity(Activity activity) {
        grayActivity(activity, false);
    }

    public void grayActivity(Activity activity, boolean isInActivityWhiteList) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        long currTime = System.currentTimeMillis();
        // The window includes both the start and end instants.
        if (currTime < mGrayStartTime || currTime > mGrayEndTime) {
            return;
        }
        if (GRAY_LEVEL_DEFAULT.equals(mGrayLevel)) {
            return;
        }
        // With level "1", an activity other than HomeActivity falls through to the whitelist check
        // below.
        if (GRAY_LEVEL_HOME.equals(mGrayLevel) && activity instanceof HomeActivity) {
            grayView(activity.getWindow().getDecorView(), true, isInActivityWhiteList);
            return;
        }
        if (GRAY_LEVEL_ALL.equals(mGrayLevel)) {
            grayView(activity.getWindow().getDecorView(), true, isInActivityWhiteList);
            return;
        }
        // This is reached for level "1" outside the home screen or for an unrecognized level. In
        // those cases, only a whitelisted activity is grayed.
        if (isInActivityWhiteList) {
            grayView(activity.getWindow().getDecorView(), false, true);
        }
    }
}
