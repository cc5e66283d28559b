/*
 * Reports identifiers through IdHelper and keeps the support flag and init state in the static
 * SdkState, so they are shared by every instance. init must run first: it stores the context and
 * callback and evaluates support once, and isSupported throws until then. Identifiers arrive only
 * asynchronously through fetchIds, while getOaid and getAaid always return an empty string.
 */
package com.tencent.startrail.report.vendor.op;

import android.content.Context;

import com.tencent.startrail.est.SdkState;
import com.tencent.startrail.report.base.IVendor;
import com.tencent.startrail.report.base.IVendorCallback;

public class IdVendor implements IVendor {
    public Context context = null;
    public IVendorCallback callback = null;

    @Override
    public void init(Context context, IVendorCallback callback) {
        this.context = context;
        this.callback = callback;
        SdkState.supported = IdHelper.INSTANCE.isSupported(SdkState.getAppContext(context));
        SdkState.initialized = true;
    }

    @Override
    public void release() {

    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isSupported() {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkState.supported;
    }

    @Override
    public String getOaid() {
        return "";
    }

    @Override
    public String getAaid() {
        return "";
    }

    @Override
    public void fetchIds() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // After a one-second delay the callback receives support, then the "AUID" id,
                    // then the "OUID" id, in that argument order.
                    Thread.sleep(1000);
                    IVendorCallback tempCallback = callback;
                    if (tempCallback != null) {
                        tempCallback.onResult(isSupported(), IdHelper.INSTANCE.getId(SdkState.getAppContext(context), "AUID"), IdHelper.INSTANCE.getId(SdkState.getAppContext(context), "OUID"));
                    }
                } catch (Exception ex) {
                    // Any failure, including isSupported throwing because init never ran, is
                    // reported as onResult(false, null, null).
                    IVendorCallback callback1 = callback;
                    if (callback1 != null) {
                        callback1.onResult(false, null, null);
                    }
                    ex.printStackTrace();
                }
            }
        }).start();
    }
}
