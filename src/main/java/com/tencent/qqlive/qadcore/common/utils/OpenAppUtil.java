/*
 * Decides whether an ad may jump to another app, and performs the jump. The checks turn a scheme
 * url into an ACTION_VIEW intent, ask the PackageManager which activity would handle it, and
 * compare that activity's package with the expected one. Each package lookup is refused unless the
 * privacy protocol was agreed, when a service handler exists. Stored preferences keyed by package
 * record whether the user accepted opening the app and how often they cancelled. openAppWithDialog
 * asks the user, runs the guardian check, and starts the activity, reporting back through
 * OpenAppWithDialogListener.
 */
package com.tencent.qqlive.qadcore.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.qqlive.qadconfig.adInfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.AdCoreItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;

public class OpenAppUtil {
    private static final String TAG = OpenAppUtil.class.getSimpleName();

    /**
     * Checks whether the url starts with an entry of the black list.
     */

    public static boolean checkIsInBlackList(String url) {

        QAdLog.i(TAG, "checkUrlCanBeOpen black list: ");

        {
            String blackList = "";
            if (!TextUtils.isEmpty(blackList)) {
                try {
                    String[] packages = blackList.split(",");
                    if (packages.length > 0) {
                        for (String pack : packages) {
                            // Prefix match: the first entry that the url starts with returns true;
                            // an exception is logged and treated as no match.
                            if (url.startsWith(pack)) {
                                return true;
                            }
                        }
                    }
                } catch (Throwable e) {
                    QAdLog.e(TAG, e);
                }
            }
        }
        return false;
    }

    /**
     * Returns false for a null context, an empty url or a black-listed url. Otherwise it builds an
     * ACTION_VIEW intent for checkIntentCanBeOpen, so the result is true only when the url
     * resolves to an activity in packageName.
     */
    public static boolean checkUrlCanBeOpen(Context context, String urlToBeOpen, String packageName) {

        if (context == null) {
            return false;
        }

        if (TextUtils.isEmpty(urlToBeOpen)) {
            return false;
        }


        if (checkIsInBlackList(urlToBeOpen)) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToBeOpen));

        return checkIntentCanBeOpen(context, intent, packageName);

    }

    public static boolean checkAppShouldBeOpen(String pkgName) {

        // Reads the stored choice under "openapp_" plus the package name; any stored value other
        // than the string "true", including the default, counts as not accepted.
        String url = AdCoreUtils.getPreference("openapp_" + pkgName, "false");

        boolean accept = "true".equals(url);

        return accept;
    }

    public static boolean checkIsAcceptOpenApp(String pkgName) {

        String url = AdCoreUtils.getPreference("openapp_" + pkgName, "false");

        boolean accept = "true".equals(url);

        return accept;
    }

    // 判定取消打开app，取消3次后，7天内不能打开app。
    public static boolean checkIsCancel3Times(String pkgNamne) {

        String pCancel = "openapp_" + pkgNamne + "_cancel"; // 取消次数
        String pCancelTime = "openapp_" + pkgNamne + "_cancel_time"; // 取消时间

        // Only apps without a stored accept are subject to the cancel limit.
        if (!checkIsAcceptOpenApp(pkgNamne)) {

            // 如果之前曾经取消了3次，则在7天之内不能打开
            long count = AdCoreUtils.getPreference(pCancel, 0L);
            // Defaults to the current time when no cancel time was stored, so a count of 3 or more
            // with no timestamp is treated as a cancel just now and stays blocked.
            long lastTime = AdCoreUtils.getPreference(pCancelTime, System.currentTimeMillis());

            // The window is 604,800,000 ms. Example: with count 3 and a last cancel 8 days ago,
            // the gap is 691,200,000 ms, which is not below the window, so the count is reset to 0
            // and false is returned; with the last cancel 2 days ago it returns true.
            if ((count >= 3) && (System.currentTimeMillis() - lastTime < 60 * 60 * 24 * 7 * 1000L)) { // 7天
                return true;
            } else if (count >= 3) {
                // 超过时间，重新开始计数
                AdCoreUtils.putPreference(pCancel, 0L);
            }
        }
        return false;
    }

    public static boolean checkIntentCanBeOpen(Context context, Intent intent, String packageName) {

        // A missing service handler skips this privacy gate.
        if (QADUtilsConfig.getServiceHandler() != null && !QADUtilsConfig.getServiceHandler().isUserAgreedPrivateProtocol()) {
            return false;
        }

        if (context == null || intent == null) {
            return false;
        }

        // resolveActivity gives the component of the activity chosen for the intent, or null when
        // nothing handles it; the result is true only if that component belongs to exactly
        // packageName, so a null or different packageName yields false.
        ComponentName cn = intent.resolveActivity(context.getPackageManager());

        if (cn != null && cn.getPackageName() != null) {
            return cn.getPackageName().equals(packageName);
        }

        return false;

    }

    public static boolean isOpenNativeUrl(AdCoreItem coreItem) {
        // True when the item carries a non-empty native url.
        return !TextUtils.isEmpty(coreItem.getNativeUrl());
    }

    public static boolean checkIsInstallApp(Context context, String schemeUrl, String packageName) {
        // Unlike checkUrlCanBeOpen, no empty-url or black-list check runs before the scheme is
        // parsed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));

        return checkIntentCanBeOpen(context, intent, packageName);
    }

    public static boolean isOpenAppEnableButNotInstall(AdCoreItem coreItem, Context context) {
        // True when the item enables opening the app but its scheme does not resolve to the item's
        // package.
        return coreItem.isOpenAppEnable() && !checkIsInstallApp(context, coreItem.getOpenAppScheme(), coreItem.getOpenAppPackage());
    }

    public static boolean isOpenAppEnable(AdCoreItem coreItem, Context context) {
        // Requires both the item's flag and checkUrlCanBeOpen, so an empty or black-listed scheme
        // also disables it.
        return coreItem.isOpenAppEnable() &&
                checkUrlCanBeOpen(context, coreItem.getOpenAppScheme(), coreItem.getOpenAppPackage());
    }

    public static boolean isCancel3Times(AdCoreItem coreItem) {
        return checkIsCancel3Times(coreItem.getOpenAppPackage());
    }

    public static boolean isShouldOpenApp(AdCoreItem coreItem, Context context) {

        // An enabled app whose scheme resolves is opened only if the user accepted it before, as
        // stored in the preference read by checkAppShouldBeOpen.
        if (!isOpenAppEnable(coreItem, context)) {
            return false;
        }

        return checkAppShouldBeOpen(coreItem.getOpenAppPackage());
    }

    public static boolean isAppInstall(Context context, String linkUrl) {
        //是否同意隐私协议
        if (QADUtilsConfig.getServiceHandler() != null && !QADUtilsConfig.getServiceHandler().isUserAgreedPrivateProtocol()) {
            return false;
        }

        if (context == null || linkUrl == null) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
        // Unlike checkIntentCanBeOpen, any app that handles the url counts, whatever its package.
        ComponentName cn = intent.resolveActivity(context.getPackageManager());
        if (cn != null && !TextUtils.isEmpty(cn.getPackageName())) {
            return true;
        }
        return false;
    }

    public static boolean checkAppConformWhiteList(String url) {
        QAdLog.i(TAG, "checkAppConformWhiteList --> url = " + url);

        // The url is prefix-matched against the remote config's jump white list; no config or an
        // empty list gives false, and the first entry the url starts with gives true.
        QAdAppConfig config = QAdCommonConfigManager.shareInstance().getAppConfig();
        if (config == null) {
            return false;
        }

        ArrayList<String> whiteList = config.appJumpNativeAppConformWhiteList;
        if (whiteList == null || whiteList.size() == 0) {
            QAdLog.i(TAG, "checkAppConformWhiteList --> white list is empty. url = " + url);
            return false;
        }

        for (int i = 0; i < whiteList.size(); i++) {
            String item = whiteList.get(i);
            if (url.startsWith(item)) {
                QAdLog.i(TAG, "checkAppConformWhiteList --> match white list, item = " + item + " , url = " + url);
                return true;
            }
        }

        QAdLog.i(TAG, "checkAppConformWhiteList --> do not match white list, white list = " + whiteList + " , url = " + url);

        return false;
    }

    /**
     * Callbacks from openAppWithDialog: onOpenConfirm on the open button, then onOpenFinish with
     * whether startActivity succeeded; onOpenCancel on the cancel button or when the dialog is
     * dismissed.
     */
    public interface OpenAppWithDialogListener {
        void onOpenFinish(boolean success);

        void onOpenConfirm();

        void onOpenCancel();
    }

    // 综合提供打开app的功能，点击时候试图打开，自动判定是否提示，安装与未安装两种提示
    public static Dialog openAppWithDialog(final Context context, final String url, final String appName, boolean isInstall, final OpenAppWithDialogListener listener) {
        // Builds and shows the confirmation dialog and returns it, or null when no dialog could be
        // built; the real launch happens only in the confirm click handler.
        try {
            String message;
            // isInstall picks the text shown after an install finishes; otherwise the
            // leaving-the-app text is used.
            if (isInstall) {
                message = "已安装完成，是否\n打开\"" + appName + "\"";
            } else {
                message = "即将离开腾讯视频\n打开\"" + appName + "\"";
            }

            DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        // onOpenConfirm fires before the guardian check, so a confirmed open that
                        // guardian mode blocks gets no onOpenFinish call.
                        listener.onOpenConfirm();
                    }

                    try {
                        // Checked as an ad launch, so it blocks only when the config enables teens
                        // mode for ads and the host reports the mode on; the check shows its own
                        // toast.
                        if (QAdGuardianUtil.checkGuardianModeInAppLaunch("", url, true)) {
                            return;
                        }
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        // NEW_TASK lets startActivity work when context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        intent.putExtra("isOpenApp", true);
                        context.startActivity(intent);
                        if (listener != null) {
                            listener.onOpenFinish(true);
                        }
                    } catch (Exception e) {
                        // Any launch failure, such as no activity for the url, reports
                        // onOpenFinish(false) instead of throwing out of the click handler.
                        if (listener != null) {
                            listener.onOpenFinish(false);
                        }
                    }
                }
            };

            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onOpenCancel();
                    }
                }
            };
            // Dismissal counts as a cancel, the same as the cancel button.
            DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onOpenCancel();
                    }
                }
            };

            AdCoreServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
            Dialog dialog = null;
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            // The host's custom dialog is preferred; activity stays null when context is not an
            // Activity.
            if (serviceHandler != null) {
                dialog = serviceHandler.showCustomDialog(activity, message, "打开",
                        confirmListener, "取消", cancelListener, onCancelListener);
            }
            // Falls back to a plain AlertDialog when there is no handler or the handler returned
            // null; this fallback cannot be dismissed by touching outside it.
            if (dialog == null) {// 降级处理
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(message);
                    builder.setNegativeButton("取消", cancelListener);
                    builder.setPositiveButton("打开", confirmListener);
                    dialog = builder.show();
                    TextView tv = (dialog.findViewById(android.R.id.message));
                    // 强制设置消息居中
                    if (tv != null) {
                        tv.setGravity(Gravity.CENTER);
                    }
                    dialog.setCanceledOnTouchOutside(false);
                } catch (Throwable e) {
                    // Errors here are logged and leave dialog null, and that null is returned.
                    QAdLog.e(TAG, "openAppWithDialog, create dialog error." + e.getMessage());
                }
            }
            return dialog;
        } catch (Throwable e) {
            QAdLog.e(TAG, "open app failed" + e);
        }

        return null;
    }

    /**
     * 获取app名称
     */
    public static String getAppNameFromUrl(Context context, String linkUrl) {
        //是否同意隐私协议
        if (QADUtilsConfig.getServiceHandler() != null && !QADUtilsConfig.getServiceHandler().isUserAgreedPrivateProtocol()) {
            return "";
        }

        if (context == null || linkUrl == null) {
            return "";
        }
        // Resolves the activity that would open linkUrl and returns its app's label. An unagreed
        // privacy protocol, a null input, no handler or an unknown package each give an empty
        // string.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
        PackageManager pm = context.getPackageManager();
        ComponentName cn = intent.resolveActivity(pm);
        if (cn != null) {
            try {
                return pm.getApplicationLabel(pm.getApplicationInfo(cn.getPackageName(), 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String generateAppNameWithUrl(Context context, String appName, String linkUrl) {
        // A given name wins; the lookup runs only for a null or empty name.
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        }

        return getAppNameFromUrl(context, linkUrl);
    }

    /**
     * Starts the url with no guardian check; QAdGuardianUtil.openSchemeUrl adds that gate before
     * calling here. Returns false for an empty url or when startActivity throws, for example when
     * no activity handles the url.
     */
    public static boolean openSchemeUrl(Context context, String schemeUrl) {

        if (TextUtils.isEmpty(schemeUrl)) {
            return false;
        }

        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Same flag and isOpenApp extra as the dialog's confirm path.
            intent.putExtra("isOpenApp", true);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {

        }
        return false;
    }

}
