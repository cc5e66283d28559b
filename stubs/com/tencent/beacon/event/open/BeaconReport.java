// Stand-in for the Beacon analytics SDK, which can't be had: events are checked and written to the
// log, as the analytics servers are out of reach.
package com.tencent.beacon.event.open;

import android.content.Context;
import android.util.Log;

import com.tencent.beacon.qimei.IAsyncQimeiListener;
import com.tencent.beacon.qimei.QimeiStore;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Takes the app's events once started; each one is written to the log with the common fields.
 */
public class BeaconReport {
    private static final String TAG = "BeaconReport";
    private static final BeaconReport INSTANCE = new BeaconReport();

    private final AtomicLong eventIds = new AtomicLong();
    private final Map<String, String> common = new HashMap<>();
    private Context context;
    private String appKey;
    private BeaconConfig config;
    private boolean logAble;

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Context context, String appKey, BeaconConfig config) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appKey = appKey;
        this.config = config;
        if (config == null || config.needInitQimei) {
            QimeiStore.get(this.context);
        }
    }

    public synchronized EventResult report(BeaconEvent event) {
        if (context == null) {
            return new EventResult(101, -1, "not started");
        }
        if (event == null || event.getCode() == null) {
            return new EventResult(102, -1, "no event code");
        }
        long id = eventIds.incrementAndGet();
        if (logAble) {
            Log.i(TAG, id + " " + (event.getAppKey() == null ? appKey : event.getAppKey()) + " " + event.getCode()
                    + " " + event.getType() + " " + event.getParams() + " " + common);
        }
        return new EventResult(0, id, "");
    }

    /**
     * Answers with the device id once the SDK is started.
     */
    public void getQimei(IAsyncQimeiListener listener) {
        if (listener != null && context != null) {
            listener.onQimeiDispatch(QimeiStore.get(context));
        }
    }

    private synchronized void put(String key, String value) {
        common.put(key, value);
    }

    public void setLogAble(boolean logAble) {
        this.logAble = logAble;
    }

    public void setUserID(String userId) {
        put("userID", userId);
    }

    public void setChannelID(String channelId) {
        put("channelID", channelId);
    }

    public void setAppVersion(String appVersion) {
        put("appVersion", appVersion);
    }

    public void setImei(String imei) {
        put("imei", imei);
    }

    public void setImsi(String imsi) {
        put("imsi", imsi);
    }

    public void setModel(String model) {
        put("model", model);
    }

    public void setMac(String mac) {
        put("mac", mac);
    }

    public void setWifiMacAddress(String address) {
        put("wifiMac", address);
    }

    public void setWifiSSID(String ssid) {
        put("wifiSSID", ssid);
    }

    public void setAndroidID(String androidId) {
        put("androidID", androidId);
    }

    public void setOmgID(String omgId) {
        put("omgID", omgId);
    }

    public synchronized void setAdditionalParams(Map<String, String> params) {
        if (params != null) {
            common.putAll(params);
        }
    }
}
