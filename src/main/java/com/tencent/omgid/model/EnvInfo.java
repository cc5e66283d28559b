/*
 * Records network details, builds the device payload that every instance shares, and writes that
 * payload into request JSON. The payload is built at most once per process under the class lock.
 */
package com.tencent.omgid.model;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.omgid.system.Logger2;
import com.tencent.omgid.system.NetworkUtils2;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

import org.json.JSONObject;

public class EnvInfo {
    Integer networkType = null;
    String linkedWay = null;
    static EnvPayload payload;

    public EnvInfo(Context context) {
        try {
            // Builds the shared payload first, so encode has data even if the telephony lookup
            // later fails; a failure here is only logged.
            getPayload(context);
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                networkType = NetworkMonitor.getNetworkType(tm);
            }
            linkedWay = NetworkUtils2.getLinkedWay(context);
        } catch (Throwable ex) {
            Logger2.logThrowableWarning("Env", ex);
        }
    }

    /**
     * Synchronized so that threads calling at the same moment cannot build two payloads.
     */
    static synchronized EnvPayload getPayload(Context context) {
        if (payload == null) {
            payload = new EnvPayload(context.getApplicationContext());
        }
        return payload;
    }

    public void encode(JSONObject jsonObject) {
        try {
            // The payload is still null only when building it in the constructor failed.
            if (payload != null) {
                payload.encodeTo(jsonObject);
            }
        } catch (Throwable ex) {
            Logger2.logThrowableWarning("Env encode", ex);
        }
    }
}
