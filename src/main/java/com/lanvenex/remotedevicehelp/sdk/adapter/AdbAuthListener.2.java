package com.lanvenex.remotedevicehelp.sdk.adapter;

import com.cgutman.adblib.AdbConnection;
import com.lanvenex.remotedevicehelp.sdk.core.ConnectCallBack;

/**
 * On an ADB auth request, shows a tip asking the user to confirm on the device. The callback is
 * passed on through AdbAdapter$1.
 */
public final class AdbAuthListener implements AdbConnection.AdbConnectionAUTHListener {
    public final AdbAdapter adapter;
    public final ConnectCallBack callBack;

    @Override
    public final void onAUTH() {
        AdbAdapter adapter = this.adapter;
        adapter.showTipsDialog("请在设备上点击确认进行授权连接", new AdbAdapter$1(adapter, this.callBack));
    }

    public AdbAuthListener(AdbAdapter adbAdapter, ConnectCallBack connectCallBack) {
        this.adapter = adbAdapter;
        this.callBack = connectCallBack;
    }
}
