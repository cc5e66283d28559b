/*
 * Queries a device-identifier content provider at NubiaUri.CONTENT_URI through Bundle-based call()
 * methods. isSupported, getOaid and getAaid each acquire an unstable client, make one call, free
 * the client, and then read an integer "code": 0 means success, and any other value only logs the
 * provider's "message". The one piece of shared state is the context stored by init. It must be
 * set first, or each query throws on the null context and returns its default. All failures,
 * including a missing provider, are caught and come back as false or null. fetchIds and release do
 * nothing, and the callback is ignored.
 */
package com.tencent.startrail.report.vendor.nb;

import android.content.ContentProviderClient;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.tencent.startrail.report.base.AppInfo;
import com.tencent.startrail.report.base.IVendorCallback;
import com.tencent.startrail.report.base.Logger;

public class NubiaIdProvider implements com.tencent.startrail.report.base.IVendor {
    /**
     * Written only by init and read by every query method.
     */
    public Context context;

    @Override
    public void init(Context context, IVendorCallback callback) {
        this.context = context;
    }

    @Override
    public void fetchIds() {

    }

    @Override
    public boolean isAvailable() {

        return true;
    }

    @Override
    public boolean isSupported() {
        boolean support = false;
        Context context = this.context;
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            // This returns null when no provider matches the URI, so the next line throws, the
            // catch absorbs it, and support stays false.
            ContentProviderClient client = context.getContentResolver()
                    .acquireUnstableContentProviderClient(NubiaUri.CONTENT_URI);
            Bundle res = client.call("isSupport", null, null);
            // ContentProviderClient.close() exists only from API 24, so older levels free the
            // client with release() instead.
            if (sdkVersion >= 24) {
                client.close();
            } else {
                client.release();
            }

            if (res.getInt("code", -1) == 0) {
                // With code 0 the result defaults to true when the bundle has no "issupport" key,
                // so only an explicit false reports the provider as unsupported.
                support = res.getBoolean("issupport", true);
                Logger.log("NubiaLog succeed");
            } else {
                Logger.log("NubiaLog failed:" + res.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return support;
    }

    @Override
    public String getOaid() {
        Context context = this.context;
        String ret = null;
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            ContentProviderClient client = context.getContentResolver()
                    .acquireUnstableContentProviderClient(NubiaUri.CONTENT_URI);

            Bundle res = client.call("getOAID", null, null);
            if (sdkVersion >= 24) {
                client.close();
            } else {
                client.release();
            }
            if (res.getInt("code", -1) == 0) {
                ret = res.getString("id");
                Logger.log("NubiaLog succeed:" + ret);
            } else {
                // On failure the provider's message is only logged and no id is returned.
                Logger.log("NubiaLog failed:" + res.getString("message"));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public String getAaid() {
        Context context = this.context;
        String ids = AppInfo.getPackageName(context);
        String ret = null;
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            ContentProviderClient client = context.getContentResolver()
                    .acquireUnstableContentProviderClient(NubiaUri.CONTENT_URI);

            // Unlike getOAID, this call sends the caller's package name as its argument string.
            Bundle res = client.call("getAAID", ids, null);
            if (sdkVersion >= 24) {
                client.close();
            } else {
                client.release();
            }
            if (res.getInt("code", -1) == 0) {
                ret = res.getString("id");
                Logger.log("NubiaLog succeed:" + ret);
            } else {
                Logger.log("NubiaLog failed:" + res.getString("message"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void release() {

    }
}
