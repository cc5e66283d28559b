/*
 * Runnable that reports a user cancel to the connect callback and then closes the adapter's ADB
 * connection; only if that close throws does it drop the pending connect timeout, report code 6
 * and show a toast asking the user to restart the TV's network ADB service.
 */
package com.lanvenex.remotedevicehelp.sdk.adapter;

import com.lanvenex.remotedevicehelp.sdk.core.ConnectCallBack;

import java.io.IOException;

public final class CancelConnectTask implements Runnable {
    public final AdbAuthListener connectTask;
    public final ConnectCallBack callBack;

    @Override
    public final void run() {
        AdbAuthListener task = this.connectTask;
        ConnectCallBack callBack = this.callBack;
        // Code 5 goes out before the close is tried, so a failed close makes the same callback
        // fire a second time with code 6.
        callBack.connected(5, "cancel_by_user");
        try {
            task.adapter.mAdb.close();
        } catch (IOException e) {
            // The timeout runnable is removed on this path only; a clean close leaves it posted.
            task.adapter.getThreadHandler().removeCallbacks(task.adapter.mConnectTimeOut);
            callBack.connected(6, "connect_time_out");
            task.adapter.showToast("连接失败，请重启【智能电视】上的网络ADB服务后重试");
        }
    }

    public CancelConnectTask(AdbAuthListener adb, ConnectCallBack callBack) {
        this.connectTask = adb;
        this.callBack = callBack;
    }
}
