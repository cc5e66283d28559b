/*
 * Static helpers around the WeChat Open SDK API object. Each getIWXAPI call builds a new instance
 * with the application context and registers it. isWXAppInstalled asks such an instance whether
 * the client is present. showWXInstall posts a themed toast asking the user to install WeChat onto
 * the top activity. goWXDownloadPage tries an app-store link, then a Samsung store link, then the
 * web page. No state is kept between calls.
 */
package com.tencent.qqlivekid.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.theme.toast.ThemeToast;

public class WXAPIManager {

    public static IWXAPI getIWXAPI() {
        // A new object is created and registered on every call, so callers never receive a cached
        // instance.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(QQLiveKidApplication.getAppContext(), "YOUR_WX_APP_ID");
        wxapi.registerApp("YOUR_WX_APP_ID");
        return wxapi;
    }

    private static void goWXDownloadPage(Activity act) {
        if (!isExistActivity(act)) {
            return;
        }
        // startActivity throws when nothing handles a URI scheme, which moves on to the next
        // target: the generic market, then the Samsung store, then the browser.
        try {
            Uri uri = Uri.parse("market://details?id=com.tencent.mm");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            act.startActivity(intent);
        } catch (Exception e) {
            try {
                Uri uri = Uri.parse("samsungapps://ProductDetail/com.tencent.mm");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                act.startActivity(intent);
            } catch (Exception e1) {
                try {
                    Uri uri = Uri.parse("https://weixin.qq.com");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    act.startActivity(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    private static boolean isExistActivity(Activity act) {
        // A null or finishing activity counts as absent, so callers return without starting
        // anything.
        if (null != act && !act.isFinishing()) {
            return true;
        }
        return false;
    }

    public static boolean isWXAppInstalled() {
        // getIWXAPI is called twice here, so two separate instances are created and registered per
        // check.
        return ((getIWXAPI() != null) && getIWXAPI().isWXAppInstalled());
    }

    public static void showWXInstall() {
        final Activity act = ActivityListManager.getTaskTopActivity();
        if (!isExistActivity(act)) {
            return;
        }
        // Posting to the UI thread lets showWXInstall be called from any thread.
        act.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ThemeToast.show(act, "26", "请先安装微信客户端");
            }
        });
    }
}
