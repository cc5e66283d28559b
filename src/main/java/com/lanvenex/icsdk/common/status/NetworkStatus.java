/*
 * Keeps a NetInfo snapshot of the device's connectivity: network type, local IP, proxy, airplane
 * mode, SIM presence and Wi‑Fi details. It also fans connectivity and Bluetooth changes out to
 * registered listeners. initNetworkStatus picks an updater by API level, then on a pool thread
 * fills the snapshot once and starts listening. Later system events reschedule the shared
 * mUpdateRunnable one second ahead, so the snapshot is rebuilt after events settle. Getters only
 * read the snapshot and fall back to "", 0, false or DISCONNECT when a part is absent.
 */
package com.lanvenex.icsdk.common.status;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.lanvenex.aiagent.base.net.NetworkUtils;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.icsdk.common.utils.StringUtils;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

import java.util.concurrent.CopyOnWriteArrayList;

final class NetworkStatus implements INetStatus {

    private static final String TAG = "NetworkStatus";

    /**
     * Forwards Bluetooth adapter state broadcasts to the listeners; initNetworkStatus registers it
     * on the context it is given.
     */
    public class BlueToothStateChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // A missing extra yields 0. Any state other than STATE_ON, including the
                // turning-on and turning-off transitions, is reported to listeners as false.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                ICLog.i(TAG, "bluetooth state change to:" + state);
                notifyBlueToothStateChanged(state == BluetoothAdapter.STATE_ON);
            }
        }
    }

    /**
     * Common contract for both listening strategies: listenNetwork subscribes to system change
     * events, and updateNetworkInfo rebuilds mNetInfo from the current system state.
     */
    private interface NetInfoUpdater {
        void listenNetwork();

        void updateNetworkInfo();
    }

    /**
     * Used from API 23 on. The NetworkCallback events drive both the delayed snapshot refresh and
     * immediate listener notification.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private class NetInfoUpdaterOnMorHiger extends ConnectivityManager.NetworkCallback implements NetInfoUpdater {

        @Override
        public void listenNetwork() {
            if (mConnMgr != null) {
                // The request is built with no extra criteria, so callbacks can arrive for more
                // than the single active network.
                mConnMgr.registerNetworkCallback(new NetworkRequest.Builder().build(), this);
            }
        }

        @Override
        public void onAvailable(Network network) {
            ICLog.i(TAG, "onAvailable:" + network);
            super.onAvailable(network);
            // Any pending refresh is cancelled and a new one scheduled one second out, so a burst
            // of events leads to one refresh after the last of them.
            ThreadPoolUtils.cancel(mUpdateRunnable);
            ThreadPoolUtils.schedule(mUpdateRunnable, NETWORK_UPDATE_DELAY);
            // Listeners are told immediately, before the delayed refresh runs, so getters called
            // from onNetworkAvailable may still return the previous snapshot.
            notifyNetworkAvailable();
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            ICLog.i(TAG, "onLinkPropertiesChanged:" + linkProperties);
            super.onLinkPropertiesChanged(network, linkProperties);
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            ICLog.i(TAG, "onLosing:" + network + ", maxMsToLive:" + maxMsToLive);
            super.onLosing(network, maxMsToLive);
        }

        @Override
        public void onLost(Network network) {
            ICLog.i(TAG, "onLost：" + network);
            super.onLost(network);
            ThreadPoolUtils.cancel(mUpdateRunnable);
            ThreadPoolUtils.schedule(mUpdateRunnable, NETWORK_UPDATE_DELAY);
            // Fires for any lost network matching the request, so listeners can hear onNetworkLost
            // while another network is still active; isNetAvailable reflects the truth only after
            // the refresh.
            notifyNetworkLost();
        }

        @Override
        public void onUnavailable() {
            ICLog.i(TAG, "onUnavailable");
            super.onUnavailable();
        }

        @SuppressLint("HardwareIds")
        @Override
        public void updateNetworkInfo() {
            updateCommonInfo();

            if (mConnMgr != null) {
                final Network network = mConnMgr.getActiveNetwork();
                ICLog.i(TAG, "active network:" + network);
                if (network != null) {
                    NetworkCapabilities networkCapabilities = mConnMgr.getNetworkCapabilities(network);
                    if (networkCapabilities != null) {
                        // Transports are tested in the order Wi‑Fi, cellular, ethernet, so a
                        // network reporting both Wi‑Fi and cellular is classed as WIFI. Only the
                        // WIFI branch refreshes mActiveWifi.
                        if (NetworkMonitor.hasTransport(networkCapabilities, NetworkCapabilities.TRANSPORT_WIFI)) {
                            mNetInfo.mNetworkType = NetworkType.WIFI;
                            updateWifiInfo();
                        } else if (NetworkMonitor.hasTransport(networkCapabilities, NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            mNetInfo.mNetworkType = NetworkType.MOBILE;
                        } else if (NetworkMonitor.hasTransport(networkCapabilities, NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            mNetInfo.mNetworkType = NetworkType.ETHER;
                        } else {
                            mNetInfo.mNetworkType = NetworkType.UNKNOWN;
                        }
                    } else {
                        mNetInfo.mNetworkType = NetworkType.UNKNOWN;
                    }
                } else {
                    ICLog.i(TAG, "lose connect.");
                    // No active network means DISCONNECT, which makes isNetAvailable return false.
                    mNetInfo.mNetworkType = NetworkType.DISCONNECT;
                }
            } else {
                ICLog.i(TAG, "can not access connect service.");
                mNetInfo.mNetworkType = NetworkType.DISCONNECT;
            }
            // mActiveWifi is cleared only when Wi‑Fi is switched off. If Wi‑Fi stays enabled while
            // cellular or ethernet becomes active, the last Wi‑Fi details remain readable.
            if (!isWifiEnabled()) {
                mNetInfo.mActiveWifi = null;
            }
            ICLog.i(TAG, new StringBuilder("update network info finished:").append(mNetInfo).toString());
        }
    }

    /**
     * Used below API 23. It listens to the CONNECTIVITY_ACTION broadcast, and listener
     * notification happens inside updateNetworkInfo rather than on the event itself.
     */
    private class NetInfoUpdaterOnOnLollipopOrLower extends BroadcastReceiver implements NetInfoUpdater {

        @Override
        public void listenNetwork() {
            if (mAppContext != null) {
                // Registered on the context stored by initNetworkStatus, so this runs only after
                // that call has set mAppContext.
                mAppContext.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ICLog.i(TAG, "onReceive CONNECTIVITY_ACTION");
                // Same debounce as the callback path: cancel the pending refresh, then schedule
                // one a second later.
                ThreadPoolUtils.cancel(mUpdateRunnable);
                ThreadPoolUtils.schedule(mUpdateRunnable, NETWORK_UPDATE_DELAY);
            }
        }


        @SuppressLint("HardwareIds")
        @Override
        public void updateNetworkInfo() {
            updateCommonInfo();

            if (mConnMgr != null) {
                final NetworkInfo networkInfo = mConnMgr.getActiveNetworkInfo();
                // A network that is still connecting already counts as connected here.
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    final int type = NetworkMonitor.getType(networkInfo);
                    ICLog.i(TAG, new StringBuilder("connected to ").append(NetworkMonitor.getTypeName(networkInfo)).toString());
                    NetworkType networkType;
                    // Legacy type constants are mapped to NetworkType. Every TYPE_MOBILE variant
                    // listed becomes MOBILE, and any other type, such as Bluetooth tethering or
                    // VPN, becomes UNKNOWN.
                    if (type == ConnectivityManager.TYPE_WIFI) {
                        networkType = NetworkType.WIFI;
                        mNetInfo.mNetworkType = networkType;
                        updateWifiInfo();
                    } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                        networkType = NetworkType.ETHER;
                        mNetInfo.mNetworkType =networkType;
                    } else if (type == ConnectivityManager.TYPE_MOBILE
                            || type == ConnectivityManager.TYPE_MOBILE_DUN
                            || type == ConnectivityManager.TYPE_MOBILE_HIPRI
                            || type == ConnectivityManager.TYPE_MOBILE_MMS
                            || type == ConnectivityManager.TYPE_MOBILE_SUPL) {
                        networkType = NetworkType.MOBILE;
                        mNetInfo.mNetworkType = networkType;
                    } else {
                        networkType = NetworkType.UNKNOWN;
                        mNetInfo.mNetworkType = networkType;
                    }
                } else {
                    ICLog.i(TAG, "lose connect.");
                    mNetInfo.mNetworkType = NetworkType.DISCONNECT;
                }
                // Listeners are notified after the snapshot is rebuilt, so they read fresh values.
                // Every refresh, including the first one from initNetworkInfo, fires exactly one
                // of the two events even when nothing changed.
                if (mNetInfo.mNetworkType == NetworkType.DISCONNECT) {
                    notifyNetworkLost();
                } else {
                    notifyNetworkAvailable();
                }
            } else {
                ICLog.i(TAG, "can not access connect service.");
                mNetInfo.mNetworkType = NetworkType.DISCONNECT;
                notifyNetworkLost();
            }
            if (!isWifiEnabled()) {
                mNetInfo.mActiveWifi = null;
            }
            ICLog.i(TAG, new StringBuilder("update network info finished:").append(mNetInfo).toString());
        }
    }

    /**
     * Delay in milliseconds between the last connectivity event and the snapshot refresh.
     */
    private static final long NETWORK_UPDATE_DELAY = 1000L;

    private Context mAppContext;
    private ConnectivityManager mConnMgr;
    private WifiManager mWifiMgr;
    private TelephonyManager mTelephonyMgr;
    /**
     * One shared instance, so the cancel calls in both updaters target the same pending refresh.
     */
    private Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (mNetInfoUpdater != null) {
                mNetInfoUpdater.updateNetworkInfo();
            }
        }
    };

    private NetInfoUpdater mNetInfoUpdater;
    private CopyOnWriteArrayList<NetworkChangeListener> mNetworkChangeListeners;

    /**
     * Snapshot written by the updater on the pool thread and read by all the getters.
     */
    private NetInfo mNetInfo = new NetInfo();

    /**
     * Turns both null and the literal text "null" into "", so an unset proxy property reads as
     * empty.
     */
    private static String ensureNotNull(@Nullable String value) {
        return (value == null || TextUtils.equals("null", value)) ? "" : value;
    }

    private String getGatewayFromIp(String ipAddr) {
        if (!TextUtils.isEmpty(ipAddr)) {
            final int lastDotIdx = ipAddr.lastIndexOf(".");
            if (lastDotIdx > 0) {
                return ipAddr.substring(0, lastDotIdx) + ".1";
            }
        }
        return "0.0.0.0";
    }

    /**
     * Order matters: the IP is read first, then the full refresh runs, and only then does
     * listening start. mNetInfoUpdater must already be set, which initNetworkStatus does before
     * submitting this.
     */
    private void initNetworkInfo() {
        mNetInfo.mIpAddress = com.lanvenex.remotedevicehelp.sdk.utils.NetworkUtils.getLocalIpAddress();
        mNetInfoUpdater.updateNetworkInfo();
        mNetInfoUpdater.listenNetwork();
    }

    private String intToIp(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "."
                + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    /**
     * The copy-on-write list lets a listener unregister during its callback. Listeners run on
     * whichever thread delivered the event.
     */
    private void notifyBlueToothStateChanged(boolean isBlueToothOn) {
        if (mNetworkChangeListeners != null) {
            for (NetworkChangeListener l : mNetworkChangeListeners) {
                l.onBlueToothChange(isBlueToothOn);
            }
        }
    }

    private void notifyNetworkAvailable() {
        if (mNetworkChangeListeners != null) {
            for (NetworkChangeListener l : mNetworkChangeListeners) {
                l.onNetworkAvailable();
            }
        }
    }

    private void notifyNetworkLost() {
        if (mNetworkChangeListeners != null) {
            for (NetworkChangeListener l : mNetworkChangeListeners) {
                l.onNetworkLost();
            }
        }
    }

    /**
     * WifiInfo returns UTF-8 SSIDs wrapped in double quotes; this strips them, so "\"Home\""
     * becomes Home.
     */
    private String trimQuote(String value) {
        return StringUtils.strip(value, "\"");
    }

    @SuppressLint("MissingPermission")
    private void updateCommonInfo() {
        mNetInfo.mIpAddress = com.lanvenex.remotedevicehelp.sdk.utils.NetworkUtils.getLocalIpAddress();

        // Proxy settings come from JVM system properties; an unset host or port is stored as "".
        NetInfo.ActiveProxy activeProxy = new NetInfo.ActiveProxy();
        activeProxy.mProxyHost = ensureNotNull(System.getProperty("http.proxyHost"));
        activeProxy.mProxyPort = ensureNotNull(System.getProperty("http.proxyPort"));
        mNetInfo.mActiveProxy = activeProxy;

        // Any nonzero value of the airplane-mode setting counts as on, and a missing setting
        // defaults to off.
        mNetInfo.mIsAirModeOn = Settings.System.getInt(mAppContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;

        // Only SIM_STATE_ABSENT counts as no SIM. A null TelephonyManager, or an unknown, locked
        // or not-ready state, all report a SIM as present.
        if (mTelephonyMgr != null && mTelephonyMgr.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            mNetInfo.mHasSimCard = false;
        } else {
            mNetInfo.mHasSimCard = true;
        }

        // Without a WifiManager, mIsWifiEnabled keeps its previous value, which also controls
        // whether mActiveWifi gets cleared.
        if (mWifiMgr != null) {
            mNetInfo.mIsWifiEnabled = mWifiMgr.isWifiEnabled();
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void updateWifiInfo() {
        if (mWifiMgr != null) {
            final WifiInfo wifiInfo = LocationMonitor.getConnectionInfo(mWifiMgr);
            if (wifiInfo != null) {
                // A fresh ActiveWifi is filled and then swapped in whole, so readers never see a
                // half-updated object.
                final NetInfo.ActiveWifi activeWifi = new NetInfo.ActiveWifi();
                activeWifi.mIpAddress = intToIp(NetworkMonitor.getIpAddress(wifiInfo));
                activeWifi.mNetworkId = wifiInfo.getNetworkId();
                activeWifi.mWifiSsid = trimQuote(NetworkMonitor.getSSID(wifiInfo));
                activeWifi.mBSSID = NetworkMonitor.getBSSID(wifiInfo);
                activeWifi.mLinkSpeed = wifiInfo.getLinkSpeed();
                activeWifi.mRssi = wifiInfo.getRssi();

                // DHCP-derived fields are set only when DhcpInfo is available; otherwise they stay
                // at their ActiveWifi defaults.
                final DhcpInfo dhcpInfo = NetworkMonitor.getDhcpInfo(mWifiMgr);
                if (dhcpInfo != null) {
                    activeWifi.mNetMask = intToIp(dhcpInfo.netmask);
                    activeWifi.mGateWay = intToIp(dhcpInfo.gateway);
                    activeWifi.mServerAddress = intToIp(dhcpInfo.serverAddress);
                    activeWifi.mDns1 = intToIp(dhcpInfo.dns1);
                    activeWifi.mDns2 = intToIp(dhcpInfo.dns2);
                }
                if (TextUtils.isEmpty(activeWifi.mGateWay) && !TextUtils.isEmpty(mNetInfo.mIpAddress)) {
                    activeWifi.mGateWay = getGatewayFromIp(mNetInfo.mIpAddress);
                }
                mNetInfo.mActiveWifi = activeWifi;
            }
        }
    }

    @Override
    public String getIpAddress() {
        if (mNetInfo != null) {
            return mNetInfo.mIpAddress;
        } else {
            return "";
        }
    }

    @Override
    public NetworkType getNetworkType() {
        if (mNetInfo != null) {
            return mNetInfo.mNetworkType;
        } else {
            return NetworkType.DISCONNECT;
        }
    }

    @Override
    public String getNetworkTypeName() {
        if (mNetInfo != null) {
            return mNetInfo.mNetworkType.getTypeName();
        } else {
            return "";
        }
    }

    @Override
    public String getProxyHost() {
        if (mNetInfo != null) {
            final NetInfo.ActiveProxy activeProxy = mNetInfo.mActiveProxy;
            if (activeProxy != null) {
                return activeProxy.mProxyHost;
            }
        }
        return "";
    }

    @Override
    public String getProxyPort() {
        if (mNetInfo != null) {
            final NetInfo.ActiveProxy activeProxy = mNetInfo.mActiveProxy;
            if (activeProxy != null) {
                return activeProxy.mProxyPort;
            }
        }
        return "";
    }

    @Override
    public String getWifiBSSID() {
        if (mNetInfo != null) {
            final NetInfo.ActiveWifi activeWifi = mNetInfo.mActiveWifi;
            if (activeWifi != null) {
                return activeWifi.mBSSID;
            }
        }
        return "";
    }

    @Override
    public String getWifiDhcpServer() {
        if (mNetInfo != null) {
            final NetInfo.ActiveWifi activeWifi = mNetInfo.mActiveWifi;
            if (activeWifi != null) {
                return activeWifi.mServerAddress;
            }
        }
        return "";
    }

    /**
     * Only the first DNS server is exposed; mDns2 is stored but not returned by any getter.
     */
    @Override
    public String getWifiDns() {
        if (mNetInfo != null) {
            final NetInfo.ActiveWifi activeWifi = mNetInfo.mActiveWifi;
            if (activeWifi != null) {
                return activeWifi.mDns1;
            }
        }
        return "";
    }

    @Override
    public String getWifiGateway() {
        if (mNetInfo != null) {
            final NetInfo.ActiveWifi activeWifi = mNetInfo.mActiveWifi;
            if (activeWifi != null) {
                return activeWifi.mGateWay;
            }
        }
        return "";
    }

    @Override
    public String getWifiLinkSpeed() {
        if (mNetInfo != null) {
            final NetInfo.ActiveWifi activeWifi = mNetInfo.mActiveWifi;
            if (activeWifi != null) {
                // The raw value is taken as megabits per second and gets a unit suffix, for
                // example 72 becomes "72Mbps".
                return activeWifi.mLinkSpeed + "Mbps";
            }
        }
        return "";
    }

    @Override
    public int getWifiRssi() {
        if (mNetInfo != null) {
            final NetInfo.ActiveWifi activeWifi = mNetInfo.mActiveWifi;
            if (activeWifi != null) {
                return activeWifi.mRssi;
            }
        }
        // 0 stands for no Wi‑Fi details rather than a measured signal strength.
        return 0;
    }

    @Override
    public String getWifiSSID() {
        if (mNetInfo != null) {
            final NetInfo.ActiveWifi activeWifi = mNetInfo.mActiveWifi;
            if (activeWifi != null) {
                return activeWifi.mWifiSsid;
            }
        }
        return "";
    }

    @Override
    public boolean hasSimCard() {
        if (mNetInfo != null) {
            return mNetInfo.mHasSimCard;
        } else {
            return false;
        }
    }

    /**
     * Must be called before the getters return real data; until the pooled initNetworkInfo
     * finishes they return NetInfo's defaults. The context is kept and used for broadcast
     * registration and settings lookups.
     */
    public void initNetworkStatus(@NonNull Context context) {
        mAppContext = context;
        mConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mWifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Below API 23 the broadcast updater is used; from 23 on, the NetworkCallback updater.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mNetInfoUpdater = new NetInfoUpdaterOnOnLollipopOrLower();
        } else {
            mNetInfoUpdater = new NetInfoUpdaterOnMorHiger();
        }

        // The first refresh and listener registration run off the caller's thread, so this method
        // returns before the snapshot is filled.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                initNetworkInfo();
            }
        });
        context.registerReceiver(new BlueToothStateChangeReceiver(), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public boolean isAirModeOpen() {
        if (mNetInfo != null) {
            return mNetInfo.mIsAirModeOn;
        } else {
            return false;
        }
    }

    @Override
    public boolean isNetAvailable() {
        // Every type except DISCONNECT, including UNKNOWN, counts as available.
        return mNetInfo != null && mNetInfo.mNetworkType != NetworkType.DISCONNECT;
    }

    @Override
    public boolean isWifiEnabled() {
        if (mNetInfo != null) {
            return mNetInfo.mIsWifiEnabled;
        } else {
            return false;
        }
    }

    @Override
    public void registerNetworkChangeListener(NetworkChangeListener listener) {
        // The list is created on first registration; until then the notify methods skip quietly.
        // Adding the same listener twice makes it get every event twice, and each unregister call
        // removes one occurrence.
        if (mNetworkChangeListeners == null) {
            mNetworkChangeListeners = new CopyOnWriteArrayList<>();
        }
        mNetworkChangeListeners.add(listener);
    }

    @Override
    public void unregisterNetworkChangeListener(NetworkChangeListener listener) {
        if (mNetworkChangeListeners != null) {
            mNetworkChangeListeners.remove(listener);
        }
    }
}
