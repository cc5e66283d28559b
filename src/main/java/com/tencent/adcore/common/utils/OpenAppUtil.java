/*
 * Launches an external app from a URL scheme and remembers the user's answer to the confirmation
 * dialog, keyed per package. openApp reads a stored acceptance flag, a cancel count and a
 * last-cancel time. With the flag set it launches at once; otherwise it shows a dialog, unless
 * there have been three or more cancels within the configured number of days. The check helpers
 * resolve a scheme to its handling activity and compare that activity's package, honouring a
 * comma-separated prefix block list from the config. openAppWithDialog only shows the dialog and
 * keeps no preferences, while checkIsCancel3Times and isShouldOpenApp read the same preferences as
 * openApp without showing any UI.
 */
package com.tencent.adcore.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import app.util.LogStringUtil;

import com.tencent.adcore.data.AdCoreItem;
import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.service.AppAdCoreConfig;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.view.AdCoreServiceHandler;

public class OpenAppUtil {
    private static final String TAG = "OpenAppUtil";

    /**
     * Returns true when it launched the app, or when it went on to show a dialog (or showed
     * nothing for lack of an Activity), so true does not mean the user agreed. Returns false on
     * the cancel limit or on any thrown error, which is logged.
     */
    public static boolean openApp(final Context context, final String url, final String openAppPkg, final String openAppName, final OpenAppListener listener) {
        try {
            final String spKey = "openapp_" + openAppPkg;
            final String spKeyCancel = "openapp_" + openAppPkg + "_cancel";
            final String spKeyCancelTime = "openapp_" + openAppPkg + "_cancel_time";
            final String yesOrNo = AdCoreUtils.getPreference(spKey, "false");
            if (!"true".equals(yesOrNo)) {
                long cancelTimes = AdCoreUtils.getPreference(spKeyCancel, 0L);
                // The default is now, so a count of three or more with no stored time counts as a
                // fresh cancel and blocks the dialog.
                long cancelTime = AdCoreUtils.getPreference(spKeyCancelTime, System.currentTimeMillis());
                int openAppDialogShowDays = AdCoreConfig.getInstance().getOpenAppDialogShowDays();
                if (cancelTimes >= 3) {
                    // 取消超过允许次数的时候，不允许手动触发打开应用
                    if (System.currentTimeMillis() - cancelTime < openAppDialogShowDays * 24L * 60 * 60 * 1000) {
                        if (listener != null) {
                            listener.onOpenFailCancelLimit();
                        }
                        return false;
                    }
                    // 允许下次出框，重置取消次数
                    AdCoreUtils.putPreference(spKeyCancel, 0L);
                    cancelTimes = 0L;
                }
                String message = "\"" + AdCoreUtils.getAppName(context) + "\"想要打开\"" + openAppName + "\"";
                // The count is captured when the dialog is built, and each cancel stores this
                // value plus one rather than re-reading the preference.
                final long finalCancelTimes = cancelTimes;
                DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // 点击打开
                            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            it.putExtra("isOpenApp", true);
                            context.startActivity(it);
                            // The acceptance is stored only after startActivity returns normally,
                            // so a failed launch is swallowed below with no flag and no callback.
                            // Once stored, later calls take the direct branch without a dialog.
                            AdCoreUtils.putPreference(spKey, "true");
                            if (listener != null) {
                                listener.onOpenSuccess(true);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                };
                DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOpenCancel();
                        }
                        AdCoreUtils.putPreference(spKeyCancel, finalCancelTimes + 1L);
                        AdCoreUtils.putPreference(spKeyCancelTime, System.currentTimeMillis());
                    }
                };
                // Both the cancel button and cancelling the dialog some other way count as a
                // refusal. Only the custom dialog receives this listener; the AlertDialog
                // fallbacks do not, so dismissing them without a button records nothing.
                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onOpenCancel();
                        }
                        AdCoreUtils.putPreference(spKeyCancel, finalCancelTimes + 1L);
                        AdCoreUtils.putPreference(spKeyCancelTime, System.currentTimeMillis());
                    }
                };
                Activity activity = null;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                }
                AdCoreServiceHandler adCoreServiceHandler = AppAdCoreConfig.getInstance().getAdServiceHandler();
                if (adCoreServiceHandler != null) {
                    // activity may be null here when the context is not an Activity; the handler
                    // gets it as is.
                    Dialog dialog = adCoreServiceHandler.showCustomDialog(activity, message, "打开", positiveListener, "取消", negativeListener, cancelListener);
                    if (dialog == null) {
                        new AlertDialog.Builder(activity)
                                .setMessage(message)
                                .setPositiveButton("打开", positiveListener)
                                .setNegativeButton("取消", negativeListener)
                                .show();
                    }
                } else if (activity != null) {
                    // If there is no service handler and the context is not an Activity, no dialog
                    // is shown and the method still returns true.
                    new AlertDialog.Builder(activity)
                            .setMessage(message)
                            .setPositiveButton("打开", positiveListener)
                            .setNegativeButton("取消", negativeListener)
                            .show();
                }
            } else {
                // 直接跳外部应用
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.putExtra("isOpenApp", true);
                // This extra is set only on the direct path; the dialog path above leaves it out.
                it.putExtra("_time", System.currentTimeMillis());
                context.startActivity(it);
                if (listener != null) {
                    listener.onOpenSuccess(false);
                }
            }
            return true;
        } catch (Throwable e) {
            SLog.e(TAG, "open app failed", e);
            return false;
        }
    }

    /**
     * openAppWithDialog，只用来展示和处理Dialog
     *
     * @param url     完整URL地址
     */
    public static Dialog openAppWithDialog(final Context context, final String url, final String openAppName, final OpenAppWithDialogListener listener) {
        try {
            String message = "\"" + AdCoreUtils.getAppName(context) + "\"想要打开\"" + openAppName + "\"";
            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 点击打开
                    final Uri uri = Uri.parse(url + "&_time=" + System.currentTimeMillis());
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isOpenApp", true);
                    intent.putExtra("_time", System.currentTimeMillis());
                    if (listener != null) {
                        // The success callback runs before startActivity, so it still fires when
                        // the launch throws.
                        listener.onOpenSuccess(true);
                    }
                    try {
                        context.startActivity(intent);
                        SLog.d(TAG, "openAppWithDialog success: " + uri);
                    } catch (Throwable e) {
                        SLog.e(TAG, "openAppWithDialog, open app error.", e);
                    }
                }
            };
            DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onOpenCancel();
                    }
                }
            };
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onOpenCancel();
                    }
                }
            };
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            final AdCoreServiceHandler adCoreServiceHandler = AppAdCoreConfig.getInstance().getAdServiceHandler();
            Dialog dialog = null;
            if (adCoreServiceHandler != null) {
                dialog = adCoreServiceHandler.showCustomDialog(activity, message, "打开", positiveListener, "取消", negativeListener, cancelListener);
            }
            if (dialog == null) {
                try {
                    dialog = new AlertDialog.Builder(activity)
                            .setMessage(message)
                            .setPositiveButton("打开", positiveListener)
                            .setNegativeButton("取消", negativeListener)
                            .show();
                    TextView tv = (TextView) dialog.findViewById(android.R.id.message);
                    if (tv != null) {
                        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    }
                    // 点击空白处不允许关闭对话框
                    dialog.setCanceledOnTouchOutside(false);
                } catch (Throwable e) {
                    SLog.e(TAG, "openAppWithDialog, create dialog error.", e);
                }
            }
            return dialog;
        } catch (Throwable e) {
            SLog.e(TAG, "open app failed", e);
            return null;
        }
    }

    /**
     * Checks, in order, for a null context, an empty url and a block-list prefix, then requires
     * that the url's default activity belongs to packageName.
     */
    public static boolean checkUrlCanBeOpen(Context context, String url, String packageName) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (checkIsInBlackList(url)) {
            return false;
        }
        return checkIntentCanBeOpen(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), packageName);
    }

    /**
     * Unlike checkUrlCanBeOpen, this skips the empty and block-list checks and only resolves the
     * scheme.
     */
    public static boolean checkIsInstallApp(Context context, String openAppScheme, String openAppPackage) {
        return checkIntentCanBeOpen(context, new Intent(Intent.ACTION_VIEW, Uri.parse(openAppScheme)), openAppPackage);
    }

    public static boolean checkIsInBlackList(String url) {
        String blackList = AdCoreConfig.getInstance().getOpenAppBlackList();
        SLog.i(TAG, "checkUrlCanBeOpen black list: " + blackList);
        if (!TextUtils.isEmpty(blackList)) {
            try {
                String[] pkgs = blackList.split(",");
                if (pkgs.length > 0) {
                    for (String prefix : pkgs) {
                        if (url.startsWith(prefix)) {
                            return true;
                        }
                    }
                }
            } catch (Throwable e) {
                SLog.e(TAG, e);
            }
        }
        return false;
    }

    private static boolean checkIntentCanBeOpen(Context context, Intent intent, String packageName) {
        if (context == null || intent == null) {
            return false;
        }

        // Resolves to the single activity that would handle the intent; a null result means
        // nothing handles it.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());

        // A null packageName never matches, so it always yields false.
        if (componentName != null && componentName.getPackageName() != null && componentName.getPackageName().equals(packageName)) {
            return true;
        }

        return false;
    }

    public static boolean isOpenNativeUrl(AdCoreItem item) {
        return !TextUtils.isEmpty(item.getNativeUrl());
    }

    public static boolean isOpenAppEnable(AdCoreItem item, Context context) {
        return item.isOpenAppEnable() && OpenAppUtil.checkUrlCanBeOpen(context, item.getOpenAppScheme(), item.getOpenAppPackage());
    }

    /**
     * True when opening is enabled but the scheme does not resolve to the item's package, whether
     * because nothing handles it or because another app does.
     */
    public static boolean isOpenAppEnableButNotInstall(AdCoreItem item, Context context) {
        return item.isOpenAppEnable() && !OpenAppUtil.checkIsInstallApp(context, item.getOpenAppScheme(), item.getOpenAppPackage());
    }

    public static boolean isCancel3Times(AdCoreItem item) {
        return checkIsCancel3Times(item.getOpenAppPackage());
    }

    public static boolean checkIsAcceptOpenApp(String openAppPackage) {
        final String spKey = "openapp_" + openAppPackage;
        final String yesOrNo = AdCoreUtils.getPreference(spKey, "false");

        return "true".equals(yesOrNo);
    }

    /**
     * Mirrors the cancel-limit check in openApp without showing UI. A package the user has
     * accepted is never limited.
     */
    public static boolean checkIsCancel3Times(String openAppPackage) {
        final String spKeyCancel = LogStringUtil.concatThreeStrings("openapp_", openAppPackage, "_cancel");
        final String spKeyCancelTime = LogStringUtil.concatThreeStrings("openapp_", openAppPackage, "_cancel_time");

        if (checkIsAcceptOpenApp(openAppPackage)) {
            return false;
        }

        long cancelTimes = AdCoreUtils.getPreference(spKeyCancel, 0L);
        long cancelTime = AdCoreUtils.getPreference(spKeyCancelTime, System.currentTimeMillis());
        int openAppDialogShowDays = AdCoreConfig.getInstance().getOpenAppDialogShowDays();
        if (cancelTimes >= 3) {
            if (System.currentTimeMillis() - cancelTime < openAppDialogShowDays * 24L * 60 * 60 * 1000) {
                return true;
            }

            // 允许下次出框，重置取消次数
            AdCoreUtils.putPreference(spKeyCancel, 0L);
        }

        return false;
    }

    /**
     * Reads the same acceptance flag as checkIsAcceptOpenApp.
     */
    public static boolean checkAppShouldBeOpen(String openAppPackage) {
        final String spKey = "openapp_" + openAppPackage;
        final String yesOrNo = AdCoreUtils.getPreference(spKey, "false");

        return "true".equals(yesOrNo);
    }

    /**
     * True only when opening is enabled, the scheme resolves to the item's package and the user
     * has accepted before, which is the case where openApp launches without a dialog.
     */
    public static boolean isShouldOpenApp(AdCoreItem item, Context context) {
        if (!isOpenAppEnable(item, context)) {
            return false;
        }

        return checkAppShouldBeOpen(item.getOpenAppPackage());
    }

    public interface OpenAppWithDialogListener {
        /**
         * isByDialog is true when the launch came from the dialog's open button and false when it
         * came from a stored acceptance.
         */
        void onOpenSuccess(boolean isByDialog);

        void onOpenCancel();
    }

    public interface OpenAppListener extends OpenAppWithDialogListener {
        /**
         * Called by openApp when three or more cancels fall inside the configured window.
         */
        void onOpenFailCancelLimit();
    }
}
