/*
 * Reads single values from another app's SharedPreferences through that app's ContentProvider.
 * Each request calls method "get", passes the preferences file name as the argument, and sends a
 * Bundle with the key, the value type and the default. The `from` source picks both the provider
 * URI and the file name, and unknown sources fall back to the video provider. URIs are parsed
 * lazily and cached in static fields. Every read is timed through ExecuteTimeLogger, and any
 * failure returns the caller's default.
 */
package com.lanvenex.tvagent.prefs;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.log.ExecuteTimeLogger;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;

/**
 * 存储在Cocos2d-x框架SharedPreference，跨进程操作。
 */
public class RemoteSharedPreferences {
    private final static String TAG = "RemoteSharedPreferences";

    /**
     * Set on first use and kept for the life of the process. The video package is therefore looked
     * up once, and a later change is not picked up.
     */
    private static Uri sAutoUpgradeUri;
    private static Uri sVideoUri;

    /**
     * Sent under KEY_GET_VALUE_TYPE to say which kind of value is requested. getInt sends TYPE_INT
     * and getString sends TYPE_STRING.
     */
    public static final int TYPE_STRING = 1;
    public static final int TYPE_STRING_SET = 2;
    public static final int TYPE_INT = 3;
    public static final int TYPE_LONG = 4;
    public static final int TYPE_FLOAT = 5;
    public static final int TYPE_BOOLEAN = 6;


    /**
     * Bundle keys for requests and replies. Reads here put the requested key name under
     * KEY_GET_KEY and its type under KEY_GET_VALUE_TYPE.
     */
    public static final String KEY_IS_CLEAR = "is_clear";
    public static final String KEY_GET_KEY = "get_key";
    public static final String KEY_GET_PID = "get_pid";
    public static final String KEY_GET_VALUE_TYPE = "get_value_type";
    public static final String KEY_REMOVE_KEYS = "remove_keys";
    public static final String KEY_COMMIT_RETURN_VALUE = "commit_return_value";

    /**
     * Passed as the method argument of the provider call. Reads here send METHOD_GET.
     */
    public static final String METHOD_GET = "get";
    public static final String METHOD_CONTAINS = "contains";
    public static final String METHOD_APPLY = "apply";
    public static final String METHOD_COMMIT = "commit";
    public static final String METHOD_QUERY_PID = "query_pid";


    private static final String AUTO_UPGRADE_URI = "content://com.lanvenex.autoupgrade.REMOTE_SHARED_PREFERENCE";
    private static final String AUTO_UPGRADE_PREF_NAME = "autoupgrade_pref";
    public static final String SHARE_FROM_AUTO_UPGRADE = "autoupgrade";


    /**
     * The %s is replaced with the video app's package name.
     */
    private static final String VIDEO_URI_FORMAT = "content://%s.REMOTE_SHARED_PREFERENCE";
    private static final String VIDEO_PREF_NAME = "Cocos2dxPrefsFile";
    public static final String SHARE_FROM_VIDEO = "video";

    /**
     * "autoupgrade" maps to the auto-upgrade provider, and every other value maps to the video
     * provider. A null `from` throws NullPointerException in the switch. Inside getInt and
     * getString that exception is caught and the default is returned.
     */
    private static Uri choiceUri(String from) {
        switch (from) {
            case SHARE_FROM_VIDEO:
                return getVideoUri();
            case SHARE_FROM_AUTO_UPGRADE:
                return getAutoUpgradeUri();
            default:
                return getVideoUri();
        }
    }

    /**
     * Must stay consistent with choiceUri, so that each provider is asked for its own file name.
     */
    private static String choicePrefName(String from) {
        switch (from) {

            case SHARE_FROM_AUTO_UPGRADE:
                return AUTO_UPGRADE_PREF_NAME;
            case SHARE_FROM_VIDEO:
            default:
                return VIDEO_PREF_NAME;
        }
    }


    private static Uri getAutoUpgradeUri() {
        if (sAutoUpgradeUri == null) {
            sAutoUpgradeUri = Uri.parse(AUTO_UPGRADE_URI);
        }
        // Logs on every call, not only when the URI is first parsed.
        ALog.i(TAG, "parse sAutoUpgradeUri: " + sAutoUpgradeUri);
        return sAutoUpgradeUri;
    }

    private static Uri getVideoUri() {
        if (sVideoUri == null) {
            sVideoUri = Uri.parse(String.format(VIDEO_URI_FORMAT, TVAgentHelper.getDefaultVideoPackage()));
        }
        ALog.i(TAG, "parse Uri: " + sVideoUri);
        return sVideoUri;
    }

    public static int getInt(Context context, String from, String key, int defValue) {
        int result = defValue;

        // A null context or an empty key returns the default at once, with no provider call and no
        // timing entry.
        if (context == null) {
            return defValue;
        }

        if (TextUtils.isEmpty(key)) {
            return defValue;
        }

        Bundle bundle = null;
        ExecuteTimeLogger.defaultLogger().start("RemoteSharedPreferences.getInt(" + key + ")");
        try {
            Uri uri = choiceUri(from);
            String prefName = choicePrefName(from);

            Bundle arg = new Bundle();
            arg.putString(KEY_GET_KEY, key);
            arg.putInt(KEY_GET_VALUE_TYPE, TYPE_INT);
            // The default is also sent under the key's own name, alongside the type and key
            // fields.
            arg.putInt(key, defValue);

            ContentResolver contentResolver = context.getContentResolver();
            bundle = ContactsMonitor.call(contentResolver, uri, METHOD_GET, prefName, arg);
            // A null reply, or a reply that lacks the key, yields defValue.
            if (bundle != null) {
                result = bundle.getInt(key, defValue);
            }
        } catch (Exception e) {
            ALog.i("getInt error : ", e.getMessage());
        } finally {
            // The timing entry is closed whether the call succeeded or threw.
            ExecuteTimeLogger.defaultLogger().log("RemoteSharedPreferences.getInt(" + key + ").done");
        }
        return result;
    }

    public static String getString(Context context, String from, String key, String defValue) {
        String result = defValue;

        if (context == null) {
            return defValue;
        }

        if (TextUtils.isEmpty(key)) {
            return defValue;
        }

        Bundle bundle = null;
        ExecuteTimeLogger.defaultLogger().start("RemoteSharedPreferences.getString(" + key + ")");
        try {
            Uri uri = choiceUri(from);
            String prefName = choicePrefName(from);

            Bundle arg = new Bundle();
            arg.putString(KEY_GET_KEY, key);
            arg.putInt(KEY_GET_VALUE_TYPE, TYPE_STRING);
            // The string default is sent under the key's own name, just as in getInt.
            arg.putString(key, defValue);

            ContentResolver contentResolver = context.getContentResolver();
            bundle = ContactsMonitor.call(contentResolver, uri, METHOD_GET, prefName, arg);
            if (bundle != null) {
                // Bundle.getString(key, defValue) returns defValue when the key is absent or maps
                // to null, so a stored null comes back as the default.
                result = bundle.getString(key, defValue);
            }
        } catch (Exception e) {
            ALog.e(TAG, "getString error: " + e.getMessage());
        } finally {
            ExecuteTimeLogger.defaultLogger().log("RemoteSharedPreferences.getString(" + key + ").done");
        }
        return result;
    }

    /**
     * Reads from the video app's Cocos2dxPrefsFile.
     */
    public static String getVideoStringValue(Context context, String key, String defValue) {
        return getString(context, SHARE_FROM_VIDEO, key, defValue);
    }

    /**
     * Reads from the auto-upgrade app's autoupgrade_pref file.
     */
    public static String getUpgradeStringValue(Context context, String key, String defValue) {
        return getString(context, SHARE_FROM_AUTO_UPGRADE, key, defValue);
    }
}
