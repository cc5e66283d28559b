/*
 * Keeps the identity and app metadata attached to reported events in static fields. Each field is
 * filled lazily, from memory, SharedPreferences through PrefsUtil, the manifest meta-data or the
 * package manager. initUser resolves the user id and classifies the user as new, upgraded or
 * returning by comparing a stored UserInfo2 record with the current app version and time, and it
 * writes changes back through ServiceStore. nextEventIndex hands out event numbers that keep
 * increasing across restarts.
 */
package com.tencent.odk.player.client.repository;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.odk.player.StatService;
import com.tencent.odk.player.client.util.LogUtil2;
import com.tencent.odk.player.client.util.PrefsUtil;
import com.tencent.odk.player.client.repository.vo.UserInfo2;
import com.tencent.odk.player.client.service.sender.OmgIdStore;
import com.tencent.odk.player.client.service.sender.ServiceStore;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;

public class UserRepository {

    private static String appKey = "";
    private static String userId = "";
    private static long lastUpdateTime = 0;
    private static long eventIndex = 0;
    private static String customUid = "";
    /**
     * 0 for a new user, 2 right after an app version change, and 1 otherwise; it stays 1 until
     * initUser runs.
     */
    private static int userType = 1;
    private static String appVersion = "";
    /**
     * Preference key under which setInstallChannel persists the channel and getInstallChannel
     * reads it.
     */
    private static String installChannelKey = "mta_channel";
    private static String installChannel = "";
    /**
     * SystemConfigRepository stores here the server-minus-local time offset it computes, not a
     * wall-clock time.
     */
    private static long sessionStartTime = 0;
    private static String customTag = "";
    private static String extraInfo = "";
    private static String cachedMeta = "";
    /**
     * Makes the manifest fallback for the install channel run only once per process, even when it
     * yields nothing.
     */
    private static boolean channelFallbackDone = false;
    private static String pendingTag = "";
    private static String appVersionCache = "";
    private static String omgid = "";
    private static String reservedValue = "";

    public static void initUser(Context context) {
        try {
            if (TextUtils.isEmpty(customTag)) {
                customTag = "";
            }

            if (TextUtils.isEmpty(appKey)) {
                appKey = loadAppKey(context);
            }

            if (TextUtils.isEmpty(appVersion)) {
                appVersion = loadVersionName(context);
            }

            if (TextUtils.isEmpty(installChannel)) {
                installChannel = getInstallChannel(context);
            }

            // Only a call that finds userId empty touches the stored user record; later calls keep
            // the resolved id.
            if (TextUtils.isEmpty(userId)) {
                ServiceStore serviceStore = ServiceStore.getInstance(context);
                UserInfo2 userInfo = serviceStore.loadUser();
                String curVersion = loadVersionName(context);

                // No stored record means a first run, so the user is saved as type 0 with the
                // current version and time.
                if (userInfo == null) {
                    boolean useRandomId = false;
                    // Shadows the static omgid field; the branch below looks only at this local
                    // value.
                    String omgid = "";

                    if (TextUtils.isEmpty(omgid)) {
                        userId = loadFallbackUserId(context);

                        useRandomId = false;
                    } else {
                        useRandomId = true;
                        userId = omgid;
                    }

                    userType =  0;
                    lastUpdateTime = System.currentTimeMillis();
                    UserInfo2 newUserInfo = new UserInfo2(userId, userType, curVersion, lastUpdateTime, useRandomId);
                    serviceStore.insertUser(newUserInfo);
                } else {
                    String omgid = "";

                    // An id stored as fixed is reused as is; otherwise the id is resolved again
                    // and the fixed flag is updated in the record.
                    if (userInfo.isFixedId()) {
                        userId = userInfo.getUserId();
                        userInfo.setFixedId(true);
                    } else {
                        if (TextUtils.isEmpty(omgid)) {
                            userId = loadFallbackUserId(context);
                            userInfo.setFixedId(false);
                        } else {
                            userId = omgid;
                            userInfo.setUserId(omgid);
                            userInfo.setFixedId(true);
                        }
                    }

                    userType = userInfo.getUserType();
                    lastUpdateTime = userInfo.getUpdateTime();

                    // A version change marks the user as type 2 and restarts the 24-hour clock;
                    // because lastUpdateTime was just set to now, the check below leaves the user
                    // at 2 until a later start.
                    if (!TextUtils.equals(curVersion, userInfo.getAppVersion())) {
                        userType = 2;
                        lastUpdateTime = System.currentTimeMillis();
                        userInfo.setUserType(userType);
                        userInfo.setAppVersion(curVersion);
                        userInfo.setUpdateTime(lastUpdateTime);
                        serviceStore.updateUser(userInfo);
                    }

                    long currentTime = System.currentTimeMillis();

                    // Types 0 and 2 return to 1 once a day has passed since the last update: a
                    // user stored as type 0 at time T and read at T+25h becomes type 1 and is
                    // saved that way.
                    if (userType != 1 && currentTime - lastUpdateTime > 24L * 3600L * 1000L) {
                        userType = 1;
                        lastUpdateTime = System.currentTimeMillis();
                        userInfo.setUserType(userType);
                        userInfo.setUpdateTime(lastUpdateTime);
                        serviceStore.updateUser(userInfo);
                    }
                }
            }
        } catch (Throwable t) {
            LogUtil2.error("user re init", t);
            StatService.reportException(context, "UserRepository init " + t.toString(), t, 1001);
        }
    }

    /**
     * Numbers are reserved in preferences in blocks of 1000, so a restart resumes above any index
     * already handed out. Trace from a stored 0: the first call reads 0, writes 1000 and returns
     * 1; when the index reaches 1000, the next call writes 2000 and returns 1001, so a crash at
     * 1500 resumes at 2001.
     */
    public static long nextEventIndex(Context context) {
        if (eventIndex > 0) {
            if (eventIndex % 1000 == 0) {
                try {
                    // Near Integer.MAX_VALUE the stored value resets to 0, so the next process
                    // restarts numbering from 1.
                    PrefsUtil.putLong(context, "ODK_EVENT_INDEX", eventIndex < (Integer.MAX_VALUE - 100000) ? eventIndex + 1000 : 0L);
                } catch (Throwable t) {
                    LogUtil2.error(t.getMessage(), t);
                }
            }
        } else {
            // While the in-memory index is 0, the call reads the reserved value and reserves the
            // next block at once.
            eventIndex = PrefsUtil.getLong(context, "ODK_EVENT_INDEX", 0L);
            PrefsUtil.putLong(context, "ODK_EVENT_INDEX", eventIndex + 1000);
        }

        return ++eventIndex;
    }

    public static String getAppKey(Context context) {
        // loadAppKey returns null when the key is missing, which isEmpty treats as empty, so the
        // lookup is retried on every call.
        if (TextUtils.isEmpty(appKey)) {
            appKey = loadAppKey(context);
        }

        return appKey;
    }

    public static String getUserId(Context context) {
        if (TextUtils.isEmpty(userId)) {
            userId = loadUserId(context);
        }

        return userId;
    }

    public static String getCustomUid(Context context) {
        if (TextUtils.isEmpty(customUid)) {
            try {
                // A non-string value stored under this key throws ClassCastException, which leaves
                // customUid empty.
                customUid = PrefsUtil.getString(context, "MTA_CUSTOM_UID", "");
            } catch (ClassCastException e) {
                LogUtil2.error(e.getMessage(), e);
            }
        }

        return customUid;
    }

    public static int getUserType(Context context) {
        return userType;
    }

    public static String getAppVersion(Context context) {
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = loadVersionName(context);
        }

        return appVersion;
    }

    /**
     * Lookup order is memory, then the persisted preference, then the manifest "InstallChannel"
     * meta-data once per process; an alert is logged when all of them give nothing.
     */
    public static String getInstallChannel(Context context) {
        if (TextUtils.isEmpty(installChannel)) {
            installChannel = PrefsUtil.getString(context, installChannelKey, "");
        }

        if (TextUtils.isEmpty(installChannel) && !channelFallbackDone) {
            installChannel = loadInstallChannel(context);
            channelFallbackDone = true;

            if (TextUtils.isEmpty(installChannel)) {
                LogUtil2.alert("installChannel can not be null or empty, please read Developer's Guide first!");
            }
        }

        return installChannel;
    }

    public static long getSessionStartTime(Context context) {
        return sessionStartTime;
    }

    public static String getCustomTag(Context context) {
        if (TextUtils.isEmpty(customTag)) {
            customTag = "";
        }

        return customTag;
    }

    public static String getOmgid(Context context) {
        if (TextUtils.isEmpty(omgid)) {
            omgid = OmgIdStore.getOmgid(context);
        }

        return omgid;
    }

    private static String loadAppKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (ai != null) {
                // A manifest without any meta-data leaves metaData null; the resulting exception
                // is caught below and the method returns null.
                String appkey = ai.metaData.getString("TA_APPKEY");

                if (appkey != null) {
                    // Also stores the key in the field, so callers that ignore the return value
                    // still see it.
                    appKey = appkey;
                    return appkey;
                }

                LogUtil2.info("Could not read APPKEY meta-data from AndroidManifest.xml");
            }
        } catch (Throwable t) {
            LogUtil2.info("Could not read APPKEY meta-data from AndroidManifest.xml");
        }

        return null;
    }

    private static String loadVersionName(Context context) {
        try {
            // Only a successful lookup is cached; a failure returns "" and is tried again on the
            // next call.
            if (!TextUtils.isEmpty(appVersionCache)) {
                return appVersionCache;
            }

            PackageManager packageManager = context.getPackageManager();
            appVersionCache = InstalledAppListMonitor.getPackageInfo(packageManager, context.getPackageName(), 0).versionName;
            return appVersionCache;
        } catch (Throwable t) {
            LogUtil2.error(t.getMessage(), t);
            return "";
        }
    }

    private static String loadUserId(Context context) {
        return "";
    }

    public static String loadFallbackUserId(Context context) {
        return "";
    }

    private static String loadInstallChannel(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (ai != null) {
                // get plus toString accepts a channel declared as a number as well as one declared
                // as a string.
                Object channelObj = ai.metaData.get("InstallChannel");

                if (channelObj != null) {
                    return channelObj.toString();
                } else {
                    LogUtil2.alert("Could not read InstallChannel meta-data from AndroidManifest.xml");
                }
            }
        } catch (Throwable t) {
            LogUtil2.warn("Could not read InstallChannel meta-data from AndroidManifest.xml");
        }

        return "";
    }

    public static final void setInstallChannel(String channel) {
        installChannel = channel;
        // The channel is set in memory even when ServiceStore has no context yet; in that case it
        // is not persisted.
        final Context context = ServiceStore.getContext();

        if (context != null) {
            PrefsUtil.putString(context, installChannelKey, channel);
        }
    }

    public static void setAppVersion(String appVersion) {
        // Empty versions are ignored, so a version already set is not cleared here.
        if (TextUtils.isEmpty(appVersion)) {
            return;
        }

        UserRepository.appVersion = appVersion;
    }

    public static final void setCustomUid(String customUid) {
        // Held in memory only; getCustomUid reads the preference only while this value is empty.
        UserRepository.customUid = customUid;
    }

    public static final void setAppKey(String key) {
        appKey = key;
    }

    public static final void setSessionStartTime(long sessionStartTime) {
        UserRepository.sessionStartTime = sessionStartTime;
    }
}
