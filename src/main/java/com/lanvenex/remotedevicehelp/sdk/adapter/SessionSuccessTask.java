/*
 * Continues an install once a session id is known: hides the session shown on the TV with a back
 * key, reports the success event with the device name and calls install() again.
 */
package com.lanvenex.remotedevicehelp.sdk.adapter;

import android.view.KeyEvent;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.remotedevicehelp.sdk.core.InstallCallBack;
import com.lanvenex.remotedevicehelp.sdk.utils.MtaReportMng;

import java.util.HashMap;

public final class SessionSuccessTask implements Runnable {
    public final XMDeviceAdapter adapter;
    public final InstallCallBack callBack;

    @Override
    public final void run() {
        XMDeviceAdapter adapter = this.adapter;
        InstallCallBack callBack = this.callBack;
        // KEYCODE_BACK (4) is sent as the single keycode byte of the frame doKeyActionXiaomi
        // builds.
        adapter.doKeyActionXiaomi(KeyEvent.KEYCODE_BACK);
        ICLog.e("XMDeviceAdapter", "sessionId:" + adapter.mSessionId);
        HashMap<String, String> params = new HashMap<>();
        params.put("device", adapter.mDeviceInfo.name);
        MtaReportMng.onMtaReport("t_remote_get_session_succ", params);
        // mSessionId is non-empty at this point, so install() goes straight to the APK upload
        // instead of opening the pairing dialog again.
        adapter.install(callBack);
    }

    public SessionSuccessTask(XMDeviceAdapter adapter, InstallCallBack callBack) {
        this.adapter = adapter;
        this.callBack = callBack;
    }
}
