/*
 * Process-wide entry point for network status. A lazily created singleton forwards each INetStatus
 * query and each listener registration to the one NetworkStatus object it owns. It also keeps a
 * shared cookie string that code in this package can read and any caller can replace. Bluetooth
 * state is answered directly from the default adapter. initNetworkStatus passes the Android
 * context on to NetworkStatus.
 */
package com.lanvenex.icsdk.common.status;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public class NetworkEngine implements INetStatus{

    private static final String TAG = "NetworkEngine";

    private NetworkStatus mNetworkStatus;

    private String mCommCookie;

    /**
     * volatile makes the fully built instance visible to threads that skip the lock in
     * getInstance.
     */
    private static volatile NetworkEngine sInstance;

    public static NetworkEngine getInstance() {
        // Double-checked locking: the outer check avoids locking once the instance exists, and the
        // inner check stops two threads that both saw null from each building an instance.
        if (null == sInstance) {
            synchronized (NetworkEngine.class) {
                if (null == sInstance) {
                    sInstance = new NetworkEngine();
                }
            }
        }
        return sInstance;
    }

    private NetworkEngine() {
        // The single NetworkStatus is created here and never replaced, so every delegate below
        // reads the same state.
        mNetworkStatus = new NetworkStatus();
    }

    public boolean isWifi() {
        // True only when the reported type is WIFI; any other type, including DISCONNECT, gives
        // false.
        return getNetworkType() == NetworkType.WIFI;
    }

    String getCommCookie() {
        // A null cookie, whether never set or set through updateCookie(null), is replaced by ""
        // and stored, so callers never receive null.
        if (mCommCookie == null) {
            mCommCookie = "";
        }
        return mCommCookie;
    }

    public void updateCookie(String commCookie) {
        // Accepts null, which getCommCookie later turns into "".
        this.mCommCookie = commCookie;
    }

    @Override
    public String getIpAddress() {
        return mNetworkStatus.getIpAddress();
    }

    @Override
    public NetworkType getNetworkType() {
        return mNetworkStatus.getNetworkType();
    }

    @Override
    public String getNetworkTypeName() {
        return mNetworkStatus.getNetworkTypeName();
    }

    @Override
    public String getProxyHost() {
        return mNetworkStatus.getProxyHost();
    }

    @Override
    public String getProxyPort() {
        return mNetworkStatus.getProxyPort();
    }

    @Override
    public String getWifiBSSID() {
        return mNetworkStatus.getWifiBSSID();
    }

    @Override
    public String getWifiDhcpServer() {
        return mNetworkStatus.getWifiDhcpServer();
    }

    @Override
    public String getWifiDns() {
        return mNetworkStatus.getWifiDns();
    }

    @Override
    public String getWifiGateway() {
        return mNetworkStatus.getWifiGateway();
    }

    @Override
    public String getWifiLinkSpeed() {
        return mNetworkStatus.getWifiLinkSpeed();
    }

    @Override
    public int getWifiRssi() {
        return mNetworkStatus.getWifiRssi();
    }

    @Override
    public String getWifiSSID() {
        return mNetworkStatus.getWifiSSID();
    }

    @Override
    public boolean hasSimCard() {
        return mNetworkStatus.hasSimCard();
    }

    public void initNetworkStatus(Context context) {
        mNetworkStatus.initNetworkStatus(context);
    }

    @Override
    public boolean isAirModeOpen() {
        return mNetworkStatus.isAirModeOpen();
    }

    @SuppressLint("MissingPermission")
    public boolean isBlueToothEnabled() {
        // getDefaultAdapter returns null on devices without Bluetooth, and that case is reported
        // as disabled.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (null == bluetoothAdapter) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

    @Override
    public boolean isNetAvailable() {
        return mNetworkStatus.isNetAvailable();
    }

    @Override
    public boolean isWifiEnabled() {
        return mNetworkStatus.isWifiEnabled();
    }

    @Override
    public void registerNetworkChangeListener(NetworkChangeListener l) {
        mNetworkStatus.registerNetworkChangeListener(l);
    }

    @Override
    public void unregisterNetworkChangeListener(NetworkChangeListener l) {
        mNetworkStatus.unregisterNetworkChangeListener(l);
    }
}
