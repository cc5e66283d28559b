/*
 * Receives the qimei SDK's asynchronous result and stores its qimei36 value through
 * DeviceUtils.setQimei36; the private constructor leaves INSTANCE as the only instance.
 */
package com.tencent.qqlivekid.utils;

import com.tencent.ktsdk.qimei.sdk.IAsyncQimeiListener;
import com.tencent.ktsdk.qimei.sdk.Qimei;

public final class DeviceQimeiListener implements IAsyncQimeiListener {
    public static final DeviceQimeiListener INSTANCE = new DeviceQimeiListener();

    private DeviceQimeiListener() {
    }

    @Override
    public final void onQimeiDispatch(Qimei qimei) {
        DeviceUtils.setQimei36(qimei.getQimei36());
    }
}
