/*
 * Static helpers for screen casting. They compare page action URLs against the URL, vid and
 * definition held by ControlModel to tell whether a page or video is the one being cast. They also
 * rewrite query parameters of those URLs and pick the definition to cast with. Casting tips and
 * guides are gated by counters and flags kept in app preferences, plus static flags that stop a
 * tip from being counted twice in one process. The current and previous DeviceWrapper and the cast
 * definition are shared static state that callers set through the setters before the getters read
 * it.
 */
package com.tencent.qqlive.dlna;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.log.AppConfig;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.utils.manager.SettingManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ProjectUtils {
    private static final String TAG = "DlnaUtils";
    /**
     * Current cast device. setDeviceWrapper moves the old value into mLastDeviceWrapper before
     * replacing it.
     */
    private static DeviceWrapper mDeviceWrapper;
    private static DeviceWrapper mLastDeviceWrapper;

    /**
     * This flag and sHasShowNewFeature are per-process guards. Once an increase method sets one,
     * the matching tip check returns false and the stored counter stops growing until the process
     * restarts or the flag is reset.
     */
    private static boolean sHasShowFullScreenDefinition;
    /**
     * Starts as true, so the small-screen definition tip is allowed until
     * setNeedShowSmallScreenDefinition turns it off.
     */
    private static boolean sNeedShowFullScreenDefinition = true;
    private static boolean sHasShowNewFeature;

    /**
     * Set through setTVCastDefinition. getCastingDefinitionByCastType reads it only when
     * ControlModel's cast type is 2.
     */
    private static Definition castDefinition;

    private static int jumpType;

    //投屏引导
    private static final String DLNA_QIUCK_TIPS_TIMES = "DLNA_QIUCK_TIPS_TIMES";
    /**
     * The TIMES keys hold int counters, except DLNA_SMALL_SCREEN_DEFINITION_TIMES, which is read
     * and written as a boolean. The other keys hold booleans.
     */
    private static final String DLNA_FIRST_CAST_SUCCESS = "DLNA_FIRST_CAST_SUCCESS";
    private static final String DLNA_FULL_SCREEN_DEFINITION_TIMES = "DLNA_FULL_SCREEN_DEFINITION_TIMES";
    private static final String DLNA_SMALL_SCREEN_DEFINITION_TIMES = "DLNA_SMALL_SCREEN_DEFINITION_TIMES";
    private static final String DLNA_FIRST_START_UP = "DLNA_FIRST_START_UP";
    private static final String DLNA_NEW_FEATURE_TIMES = "DLNA_NEW_FEATURE_TIMES";

    private static final int DEFAULT_DLNA_STATE = 0;

    /**
     * Synchronized like isNeedShowTips and increaseShowTipsTimes, so every read and write of
     * SHOW_TIPS_STATUS goes through the class lock. The initial value is 0.
     */
    public static synchronized void setShowTipsStatus(int showTipsStatus){
        SHOW_TIPS_STATUS = showTipsStatus;
    }

    public static synchronized int getShowTipsStauts(){
        return SHOW_TIPS_STATUS;
    }
    private static int SHOW_TIPS_STATUS = DEFAULT_DLNA_STATE;

    public static void initJumpType() {
        jumpType = 0;
    }

    /**
     * Returns false for an empty URL or unparsable params. For example, ...?vid=a gives true,
     * while ...?cid=c&vid=a gives false.
     */
    public static boolean isShortVideo(String url) {
        boolean shortVideo = false;
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, String> params = ActionManager.getActionParams(url);
            if (params != null) {
                String lid = params.get("lid");
                String cid = params.get("cid");
                String vid = params.get("vid");
                //有vid无lid和cid认定为短视频
                if (TextUtils.isEmpty(lid) && TextUtils.isEmpty(cid) && !TextUtils.isEmpty(vid)) {
                    shortVideo = true;
                }
            }
        }
        return shortVideo;
    }

    /*
     * 判断是否有正在投屏的页面
     * @return
     */
    public static boolean isCasting() {
        // Any non-empty action URL in ControlModel counts as casting, whatever the playback
        // status.
        return !TextUtils.isEmpty(ControlModel.getInstance().getActionUrl());
    }

    /**
     * 判断投屏中的视频是否和当前视频一致
     *
     * @param url
     * @return
     */
    public static boolean isCurrentDlnaCastingVideo(VideoInfo videoInfo, Definition definition, String url) {
        // The vid, the definition value and the action name must all match ControlModel. A null
        // argument, an empty url, or a null current definition in ControlModel gives false.
        return videoInfo != null
                && definition != null
                && !TextUtils.isEmpty(url)
                && TextUtils.equals(videoInfo.getVid(), ControlModel.getInstance().getVid())
                && ControlModel.getInstance().getCurrentDefinition() != null
                && definition.value() == ControlModel.getInstance().getCurrentDefinition().value()
                && TextUtils.equals(ActionManager.getActionName(url), ActionManager.getActionName(ControlModel.getInstance().getActionUrl()));
    }

    /**
     * 判断当前是否正在投屏播放页面
     *
     * @param url
     * @return
     */
    public static boolean isCurrentDlnaCastingPage(String url) {
        // Both urls must be non-empty and match by lid, cid and vid as in isSameBaseDetailActivity.
        return !TextUtils.isEmpty(ControlModel.getInstance().getActionUrl()) && !TextUtils.isEmpty(url)
                && isSameBaseDetailActivity(url, ControlModel.getInstance().getActionUrl());
    }

    public static boolean isCurrentCastActivity(Activity activity) {
        return false;
    }

    /**
     * 比较两个Action的lid和cid，两者都为空时比较vid
     */
    private static boolean isSameBaseDetailActivity(String url, String castingUrl) {
        // If either URL fails to parse or carries a non-empty jumpData, the two pages count as
        // different.
        HashMap<String, String> castingParams = ActionManager.getActionParams(castingUrl);
        if (castingParams == null) {
            return false;
        }
        if (!TextUtils.isEmpty(castingParams.get("jumpData"))) {
            return false;
        }
        String castingLid = castingParams.get("lid");
        String castingCid = castingParams.get("cid");
        String castingVid = castingParams.get("vid");
        HashMap<String, String> params = ActionManager.getActionParams(url);
        if (params == null) {
            return false;
        }
        if (!TextUtils.isEmpty(params.get("jumpData"))) {
            return false;
        }
        String lid = params.get("lid");
        String cid = params.get("cid");
        String vid = params.get("vid");
        // A lid or cid present in the casting URL must equal the same key in url. The vid is
        // compared only when the casting URL has neither lid nor cid. For example, casting
        // ?cid=c&vid=1 and url ?cid=c&vid=2 match, but casting ?vid=1 and url ?vid=2 do not.
        return (castingLid == null || castingLid.equals(lid))
                && (castingCid == null || castingCid.equals(cid))
                && (castingCid != null || castingLid != null || castingVid == null || castingVid.equals(vid));
    }

    /**
     * 将Action中的vid替换为指定vid
     *
     * @param actionUrl
     * @return
     */
    public static String updateActionUrl(final String vid, final String actionUrl) {
        // The vid is replaced only when the URL has neither lid nor cid, the same test
        // isShortVideo uses. Otherwise the URL comes back unchanged, as it also does for an empty
        // vid or URL.
        if (!TextUtils.isEmpty(vid) && !TextUtils.isEmpty(actionUrl)) {
            HashMap<String, String> params = ActionManager.getActionParams(actionUrl);
            if (params != null) {
                String lid = params.get("lid");
                String cid = params.get("cid");
                //无lid和cid时替换vid
                if (TextUtils.isEmpty(lid) && TextUtils.isEmpty(cid)) {
                    return replaceUrlParameter(actionUrl, "vid", vid);
                }
            }
        }
        return actionUrl;
    }

    /**
     * 替换指定字符
     *
     * @param url
     * @param parmeterName
     * @param parmeterValue
     * @return
     */
    public static String replaceUrlParameter(String url, String parmeterName, String parmeterValue) {
        // Rebuilds the URL as the part before '?' plus the parsed params. An existing key keeps
        // its position with the new value, and a new key goes last. For example, a?x=1&vid=2 with
        // vid=9 gives a?x=1&vid=9. Pairs that getActionParams skips are dropped from the result.
        // Any empty argument returns the URL as given.
        String baseUrl = url;
        StringBuilder builder = null;
        if (!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(parmeterName) && !TextUtils.isEmpty(parmeterValue)) {
            final int index = baseUrl.indexOf("?");
            if (index != -1) {
                baseUrl = baseUrl.substring(0, index);
            }
            builder = new StringBuilder(baseUrl);
            LinkedHashMap<String, String> params = getActionParams(url);
            params.put(parmeterName, parmeterValue);

            if (params.size() > 0) {
                Iterator<Map.Entry<String, String>> entry = params.entrySet().iterator();
                // The first pair is prefixed with '?' and each later pair with '&'.
                Map.Entry<String, String> value = entry.next();
                StringBuilder stringBuilder = new StringBuilder("?");
                builder.append(stringBuilder.append(value.getKey()).append("=").append(value.getValue()).toString());

                while (entry.hasNext()) {
                    value = entry.next();
                    stringBuilder = new StringBuilder("&");
                    builder.append(stringBuilder.append(value.getKey()).append("=").append(value.getValue()).toString());
                }
            }

            url = builder.toString();
        }
        return url;
    }

    /**
     * 删除投屏Url中的指定参数
     *
     * @param parmeterName
     * @return
     */
    public static String deleteUrlParameter(String url, String[] parmeterName) {
        // Uses the same rebuild as replaceUrlParameter, but removes the named keys; names that are
        // absent are ignored. For example, a?x=1&y=2 with {"y"} gives a?x=1. If no pairs remain,
        // the result is just the part before '?'.
        String baseUrl = url;
        StringBuilder builder = null;
        if (!TextUtils.isEmpty(baseUrl) && (parmeterName != null && parmeterName.length > 0)) {
            final int index = baseUrl.indexOf("?");
            if (index != -1) {
                baseUrl = baseUrl.substring(0, index);
            }
            builder = new StringBuilder(baseUrl);
            LinkedHashMap<String, String> params = getActionParams(url);
            for (String name : parmeterName) {
                params.remove(name);
            }

            if (params.size() > 0) {
                Iterator<Map.Entry<String, String>> entry = params.entrySet().iterator();
                Map.Entry<String, String> value = entry.next();
                StringBuilder stringBuilder = new StringBuilder("?");
                builder.append(stringBuilder.append(value.getKey()).append("=").append(value.getValue()).toString());

                while (entry.hasNext()) {
                    value = entry.next();
                    stringBuilder = new StringBuilder("&");
                    builder.append(stringBuilder.append(value.getKey()).append("=").append(value.getValue()).toString());
                }
            }

            url = builder.toString();
        }
        return url;
    }

    /**
     * 解析url带的参数，返回按放入顺序排列的键值对
     *
     * @param url
     * @return
     */
    private static LinkedHashMap<String, String> getActionParams(String url) {
        // Splits the text after the first '?' on '&', then each piece on '='. A piece without
        // exactly one '=', or with an empty name or value, is skipped. A repeated name keeps its
        // first position but takes the last value. For example, ?a=1&b&c=x=y&a=2 gives {a=2}.
        // Values are not URL-decoded.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url))
            return params;

        int index = url.indexOf("?");
        if (index == -1)
            return params;

        String query = url.substring(index + 1);
        String[] queryPairs = query.split("&");

        for (String queryPair : queryPairs) {
            String[] paramsValue = queryPair.split("=");
            if (paramsValue.length == 2) {
                String param = paramsValue[0];
                String value = paramsValue[1];
                if (TextUtils.isEmpty(param) || TextUtils.isEmpty(value))
                    continue;

                params.put(param, value);
            }
        }

        return params;
    }

    public static boolean isDlnaStatusError() {
        boolean isStatusError = false;
        // Status codes 5 and 8 from ControlModel are treated as errors; every other status is not.
        switch (ControlModel.getInstance().getStatus()) {
            case 5:
            case 8:
                isStatusError = true;
                break;
            default:
                break;
        }
        return isStatusError;
    }

    /**
     * 获取最后一次设备状态
     */
    public static DeviceWrapper getLastDeviceWrapper() {
        // Returns the previous device only while no device is current. Whenever mDeviceWrapper is
        // set, this returns null.
        return null != mDeviceWrapper ? null : mLastDeviceWrapper;
    }

    /**
     * 判断全屏页面清晰度展示是否展示过
     *
     * @return
     */
    public static boolean isNeedFullScreenDefinitionTips() {
        // True while the stored count is below 2 and the tip has not been counted in this process.
        return AppUtils.getValueFromPreferences(DLNA_FULL_SCREEN_DEFINITION_TIMES, 0) < 2 && !sHasShowFullScreenDefinition;
    }

    /**
     * 设置全屏清晰度展示已经展示过
     */
    public static void increaseFullScreenDefinitionTimes() {
        // Counts at most once per process. The static flag also makes
        // isNeedFullScreenDefinitionTips return false from then on.
        if (!sHasShowFullScreenDefinition) {
            int times = AppUtils.getValueFromPreferences(DLNA_FULL_SCREEN_DEFINITION_TIMES, 0);
            AppUtils.setValueToPreferences(DLNA_FULL_SCREEN_DEFINITION_TIMES, times + 1);
            sHasShowFullScreenDefinition = true;
        }
    }

    /**
     * 判断小屏上方新功能展示是否展示过
     *
     * @return
     */
    public static boolean isNeedShowNewFeature() {
        // The limit comes from AppConfig with a default of 1, so with the default the tip shows
        // until it has been counted once.
        return AppUtils.getValueFromPreferences(DLNA_NEW_FEATURE_TIMES, 0) < AppConfig.getConfig("DlnaNewFunctionShowTimes ", 1)
                && !sHasShowNewFeature;
    }

    /**
     * 设置新功能展示已经展示过
     */
    public static void increaseNewFeatureTimes() {
        // Uses the same once-per-process counting as increaseFullScreenDefinitionTimes.
        if (!sHasShowNewFeature) {
            int times = AppUtils.getValueFromPreferences(DLNA_NEW_FEATURE_TIMES, 0);
            AppUtils.setValueToPreferences(DLNA_NEW_FEATURE_TIMES, times + 1);
            sHasShowNewFeature = true;
        }
    }

    /**
     * Passing false makes the new-feature tip eligible again in this process, still bounded by the
     * stored count.
     */
    public static void setHasShowNewFeature(boolean hasShowNewFeature) {
        sHasShowNewFeature = hasShowNewFeature;
    }

    /**
     * 判断是否需要展示清晰度
     *
     * @return
     */
    public static boolean isNeedShowSmallScreenDefinition() {
        // Needs the stored flag unset and sNeedShowFullScreenDefinition true. Once
        // setHasShowSmallScreenDefinition stores true, this stays false across launches.
        return !AppUtils.getValueFromPreferences(DLNA_SMALL_SCREEN_DEFINITION_TIMES, false) && sNeedShowFullScreenDefinition;
    }

    /**
     * 设置小屏清晰度已经展示过
     */
    public static void setHasShowSmallScreenDefinition() {
        AppUtils.setValueToPreferences(DLNA_SMALL_SCREEN_DEFINITION_TIMES, true);
    }

    public static void setNeedShowSmallScreenDefinition(boolean needShowFullScreenDefinition) {
        sNeedShowFullScreenDefinition = needShowFullScreenDefinition;
    }

    /**
     * 判断首次投屏引导是否展示过
     *
     * @return
     */
    public static boolean hasShowFirstStartUp() {
        // Stored boolean that defaults to false until setShowFirstStartUp writes true.
        return AppUtils.getValueFromPreferences(DLNA_FIRST_START_UP, false);
    }

    /**
     * 设置投屏开始播放引导已经展示过
     */
    public static void setShowFirstStartUp() {
        AppUtils.setValueToPreferences(DLNA_FIRST_START_UP, true);
    }

    /**
     * 判断是否展示过
     *
     * @return
     */
    public static boolean hasShowFirstCast() {
        // Stored boolean that defaults to false until setShowFirstCast writes true.
        return AppUtils.getValueFromPreferences(DLNA_FIRST_CAST_SUCCESS, false);
    }

    /**
     * 设置首次投屏成功已经展示过
     */
    public static void setShowFirstCast() {
        AppUtils.setValueToPreferences(DLNA_FIRST_CAST_SUCCESS, true);
    }

    /**
     * 遍历当前的Activity列表
     */
    public static void setPreAllActivityDlnaCastQuit(BaseActivity activity) {
        SparseArray<BaseActivity> acitvityList = ActivityListManager.getsActivityList();
        // Returns at once when ActivityListManager has no list.
        if (null == acitvityList) {
            return;
        }
        int num = acitvityList.size();
        BaseActivity existActivity;
        for (int index = 0; index < num; index++) {
            existActivity = acitvityList.valueAt(index);
        }
    }

    public static boolean isCurrentActiveDevice(DeviceWrapper deviceWrapper, DeviceWrapper currentDeviceWrapper) {
        boolean isCurrentActiveDevice = false;
        // Both wrappers and their devices must be non-null. Then either the same wrapper instance,
        // or a non-null device id equal to the other's, counts as the same device.
        if (null != deviceWrapper && null != deviceWrapper.getDevice() && null != currentDeviceWrapper && null != currentDeviceWrapper.getDevice()) {
            if (deviceWrapper == currentDeviceWrapper) {
                return true;
            }

            if (null != deviceWrapper.getDevice().getId() && deviceWrapper.getDevice().getId().equals(currentDeviceWrapper.getDevice().getId())) {
                return true;
            }
        }

        return isCurrentActiveDevice;
    }

    /**
     * 如果处于投屏状态并且正在播放，返回对应的清晰度，否则返回系统默认清晰度
     *
     * @param castType
     * @return
     */
    public static Definition getCastingDefinitionByCastType(int castType) {
        // Starts from the default definition. When ControlModel's cast type is 2, that start
        // becomes castDefinition, or SHD if castDefinition is null. Then castType may override it:
        // 2, 4 and 6 take ControlModel's current definition, and 3 takes castDefinition when
        // ControlModel's type is 2 and the player setting otherwise. Other values keep the start.
        // For example, castType 1 with ControlModel type 2 and no castDefinition gives SHD.
        Definition castingDefinition = getDefaultCastingDefinition();
        if (ControlModel.getInstance().getCastType() == 2) {
            castingDefinition = null == castDefinition ? Definition.SHD : castDefinition;
        }

        switch (castType) {
            case 2:
            case 4:
            case 6:
                castingDefinition = ControlModel.getInstance().getCurrentDefinition();
                break;
            case 3:
                if (ControlModel.getInstance().getCastType() == 2) {
                    castingDefinition = castDefinition;
                } else {
                    castingDefinition = SettingManager.getPlayerDefinition();
                }
                break;
            default:
                break;
        }

        return castingDefinition;
    }

    /**
     * 小伴和大伴默认清晰度不同，而且用户可能会修改
     *
     * @return
     */
    private static Definition getDefaultCastingDefinition() {
        Definition matchedDefinition;
        // Reads the stored default by name, falling back to HD's first name, and returns whichever
        // of it and the player setting has the higher value. For example, stored value 2 and
        // player value 3 give the player setting; equal values give the stored one.
        Definition SHADdefinition = Definition.fromNames(AppUtils.getValueFromPreferences(
                "default_dlna_definition", Definition.HD.getNames()[0]));
        if (0 < SettingManager.getPlayerDefinition().value() - SHADdefinition.value()) {
            matchedDefinition = SettingManager.getPlayerDefinition();
        } else {
            matchedDefinition = SHADdefinition;
        }
        return matchedDefinition;
    }

    public static void setTVCastDefinition(Definition castDefinition) {
        ProjectUtils.castDefinition = castDefinition;
    }

    public static boolean isDlnaGuideSwitchEnable() {
        // Enabled only when DlnaHomeIntroEnable equals 1. The default of 0 leaves it off.
        return AppConfig.getConfig("DlnaHomeIntroEnable", 0) == 1;
    }

    /**
     * 判断是否需要展示投屏提示
     *
     * @return
     */
    public static synchronized boolean isNeedShowTips() {
        // Allows up to three counted showings, and only while the status is 0 or 1.
        return AppUtils.getValueFromPreferences(DLNA_QIUCK_TIPS_TIMES, 0) < 3
                &&
                (SHOW_TIPS_STATUS == 0 || SHOW_TIPS_STATUS == 1);
    }

    public static synchronized void increaseShowTipsTimes() {
        // Only status 0 increments the counter, so showings under status 1 do not use up the three
        // allowed by isNeedShowTips.
        if (SHOW_TIPS_STATUS == 0) {
            int times = AppUtils.getValueFromPreferences(DLNA_QIUCK_TIPS_TIMES, 0);
            AppUtils.setValueToPreferences(DLNA_QIUCK_TIPS_TIMES, times + 1);
        }
    }

    public static int getJumpType() {
        return jumpType;
    }

    public static void setJumpType(int jumpType) {
        ProjectUtils.jumpType = jumpType;
    }

    public static DeviceWrapper getDeviceWrapper() {
        return mDeviceWrapper;
    }

    public static void setDeviceWrapper(DeviceWrapper deviceWrapper) {
        // Keeps the replaced device so getLastDeviceWrapper can return it once the current device
        // is set to null.
        mLastDeviceWrapper = mDeviceWrapper;
        mDeviceWrapper = deviceWrapper;
    }


}
