package com.tencent.qqlive.qadcore.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * What the landing pages of the ad modules need from the host app: login, share, dialogs,
 * permissions and scanning. The host app implements it (through QADServiceHandler); the answers
 * come back to the given AdServiceListener.
 */
public interface AdCoreServiceHandler {
    /**
     * The login state as a json object string.
     */
    String getLoginStatus();

    void registerLoginStatusListener(AdServiceListener listener);

    void unregisterLoginStatusListener(AdServiceListener listener);

    void showLoginPanel(Activity activity, String title, String callback);

    void showSharePanel(Activity activity, String title, String description, String url, String imageUrl,
                        boolean showMore, AdServiceListener listener);

    void shareToWXFriend(Activity activity, String title, String description, String imageUrl, String url,
                         AdServiceListener listener);

    void shareToWXTimeLine(Activity activity, String title, String description, String imageUrl, String url,
                           AdServiceListener listener);

    void unregisterShareListener(AdServiceListener listener);

    void scanQRCode(Activity activity, AdServiceListener listener);

    /**
     * A dialog in the host's style, shown; null when the host has none.
     */
    Dialog showCustomDialog(Activity activity, String message, String positiveText,
                            DialogInterface.OnClickListener positiveListener, String negativeText,
                            DialogInterface.OnClickListener negativeListener,
                            DialogInterface.OnCancelListener cancelListener);

    boolean checkPermission(Context context, String type);

    void requestPermission(Activity activity, String type, AdServiceListener callBack);

    boolean handleIntentUri(Context context, String uri);
}
