package com.lanvenex.remotedevicehelp.sdk.adapter;

import com.lanvenex.remotedevicehelp.sdk.core.ConnectCallBack;

import java.io.IOException;

/**
 * Cancels a pending ADB connect. callBack must be non-null.
 */
public final class CancelConnectTask implements Runnable {
    public final AdbAdapter$1 connectTask;
    public final ConnectCallBack callBack;

    @Override
    public final void run() {
        AdbAdapter$1 task = this.connectTask;
        ConnectCallBack callBack = this.callBack;
        // The cancel (5) is reported first. If close() throws, a timeout (6) follows, so the
        // callback can fire twice.
        callBack.connected(5, "cancel_by_user");
        try {
            task.this$0.mAdb.close();
        } catch (IOException e) {
            // Stops the pending timeout so it does not report again.
            task.this$0.getThreadHandler().removeCallbacks(task.this$0.mConnectTimeOut);
            callBack.connected(6, "connect_time_out");
            task.this$0.showToast("连接失败，请重启【智能电视】上的网络ADB服务后重试");
        }
    }

    public CancelConnectTask(AdbAdapter$1 adb, ConnectCallBack callBack) {
        this.connectTask = adb;
        this.callBack = callBack;
    }
}
