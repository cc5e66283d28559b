package com.tencent.adcore.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * What the host app does for the ad core: login state, dialogs, permissions, intent links, market
 * links and extra values by key. The host hands it in through AppAdCoreConfig.setAdServiceHandler.
 */
public interface AdCoreServiceHandler {
    /** The login state as JSON: {"isLogin": bool, "cookie": "...", "info": "{\"uin\": ...}"}. */
    String getLoginStatus();

    void showLoginPanel(Activity activity, String title, String callback);

    void showSharePanel(Activity activity, String title, String description, String url, String imageUrl,
                        boolean showMore, AdServiceListener listener);

    void shareToWXFriend(Activity activity, String title, String description, String imageUrl, String url,
                         AdServiceListener listener);

    void shareToWXTimeLine(Activity activity, String title, String description, String imageUrl, String url,
                           AdServiceListener listener);

    void scanQRCode(Activity activity, AdServiceListener listener);

    boolean checkPermission(Context context, String type);

    void requestPermission(Activity activity, String type, AdServiceListener callBack);

    void registerLoginStatusListener(AdServiceListener listener);

    void unregisterLoginStatusListener(AdServiceListener listener);

    Dialog showCustomDialog(Activity activity, String message, String positiveText,
                            DialogInterface.OnClickListener positiveListener, String negativeText,
                            DialogInterface.OnClickListener negativeListener,
                            DialogInterface.OnCancelListener cancelListener);

    boolean handleIntentUri(Context context, String uri);

    void gotoGooglePlay(Activity activity, String url);

    Object getExtendInfo(String key);
}
