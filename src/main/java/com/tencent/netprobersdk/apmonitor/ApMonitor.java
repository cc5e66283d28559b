/*
 * Tracks the device's current network state in static fields and keeps it current from system
 * callbacks. init posts setup to the given handler, where updateApn reads the active connection,
 * classifies it as wifi or a mobile generation, and fills in the APN or SSID, operator type and
 * local IPv4 address; each later connectivity broadcast reruns updateApn on that same handler.
 * Phone signal-strength callbacks and wifi RSSI broadcasts keep a separate level per medium, and
 * recorders keep a history of levels and type changes for the weak-signal and net-switch queries.
 * When the net type changes, registered non-null switch listeners are called on the handler
 * thread. Until init's posted task has run, every query returns its default value.
 */
package com.tencent.netprobersdk.apmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.netprobersdk.NetProberLogger;
import com.tencent.netprobersdk.utils.IpAddrUtil;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.LocationMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkMonitor;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds only static state and methods, so it is never instantiated.
 */
@SuppressWarnings("deprecation")
public class ApMonitor {
	private static final String TAG = "NetProbe/ApMonitor";

	private static Context sAppContext;
	private static Handler sApnThreadHandler;
	/**
	 * Mobile APN taken from the NetworkInfo extra info, trimmed and lowercased; onUnknow sets it
	 * to "unknown".
	 */
	private static String sApn = "";
	/**
	 * Written on the handler thread and read from any thread, so it is volatile.
	 */
	private static volatile NetType sNetType = NetType.NetType_unknown;
	private static volatile IspType sIspType = IspType.IspType_unknown;
	private static BroadcastReceiver sNetworkChangeReceiver;
	
	private static PhoneStateListener signalStrengthListener;
	
	/**
	 * Either the last non-loopback IPv4 address found on any interface, or "" when none is found
	 * or the lookup fails.
	 */
	private static volatile String sLocalIp = "";
	/**
	 * Starts true, so isNetworkOk reports true until the first updateApn finds no connection.
	 */
	private static volatile boolean sIsNetworkOk = true;
	/**
	 * onUnknow does not clear this, so after a disconnect it still holds the SSID of the last wifi
	 * network.
	 */
	private static String sSsid = "";

	private static BroadcastReceiver sWifiRssiChangeReceiver;
	
	/**
	 * Also synchronized explicitly, so put and remove wait while updateApn is looping over the
	 * listeners.
	 */
	private static Map<String, ApnNetworkSwitchListener> sSwitchListenerMap = new ConcurrentHashMap<String, ApnNetworkSwitchListener>();

    public interface ApnNetworkSwitchListener {
        void onNetworkSwitch(NetType currentNetType, String currentNetApn);
    }

    /**
     * A level of -1 means no reading has arrived yet; isWeakSignal treats it as not weak.
     */
    private static int phoneSignalLevel = -1;
	private static int wifiSignalLevel = -1;
	/**
	 * The net switch recorder is fed on every net type change, and the level recorders on every
	 * signal reading; hasNetSwitch and hasWeakLevelShown query them.
	 */
	private static NetSwitchRecorder netSwitchRecorder = new NetSwitchRecorder(5);
	private static SigLevelRecorder wifiSigLevelRecorder = new SigLevelRecorder(10);
	private static SigLevelRecorder phoneSigLevelRecorder = new SigLevelRecorder(10);
	/**
	 * Time of the last signal log, used to limit repeated logs to one every 15 s unless the level
	 * changes.
	 */
	private static long lastWifiPrintTime;
	private static long lastPhonePrintTime;

	/**
	 * Returns the wifi level on wifi; otherwise, including when the type is unknown, returns the
	 * phone level, which is -1 before any reading.
	 */
	public static int getCurrSigLevel() {
		if(isWifi()) {
			return wifiSignalLevel;
		}
		return phoneSignalLevel;
	}

	/**
	 * Example: on wifi with level 1 and maxLevel 2, the result is true; with level -1 it is false
	 * even though -1 <= 2.
	 */
	public static boolean isWeakSignal(int maxLevel) {
		if(isWifi()) {
			return wifiSignalLevel >= 0 && wifiSignalLevel <= maxLevel;
		}
		return phoneSignalLevel >= 0 && phoneSignalLevel <= maxLevel;
	}

	public static boolean hasNetSwitch(long ms) {
		return netSwitchRecorder.hasNetSwitch(ms);
	}
	
	/**
	 * Uses the recorder for the current medium, so a weak phone history is ignored while on wifi.
	 */
	public static boolean hasWeakLevelShown(int level,long ms) {
		if(isWifi()) {
			return wifiSigLevelRecorder.hasWeakLevelShown(level, ms);
		}
		return phoneSigLevelRecorder.hasWeakLevelShown(level, ms);
	}

	/**
	 * Example: on mobile with sApn "abc" this returns "m_abc", and on wifi with SSID "x" it
	 * returns "w_x".
	 */
	public static String getApnName() {
        switch (sNetType) {
            case NetType_2g:
            case NetType_3g:
            case NetType_4g:
			case NetType_5g:
            	return  LogStringUtil.newBuilderWithString("m_").append(sApn).toString();
            case NetType_wifi:
            	return LogStringUtil.newBuilderWithString("w_").append(sSsid).toString();
            
            case NetType_unknown:
            default:
                return "unknown";
        }
    }

    public static NetType getNetType() {
    	return sNetType;
    }
    
    public static IspType getIspType() {
    	return sIspType;
    }
    
    /**
     * Returns false for both wifi and unknown.
     */
    public static boolean isMobile() {
    	return sNetType == NetType.NetType_2g 
    			|| sNetType == NetType.NetType_3g
    			|| sNetType == NetType.NetType_4g
    			|| sNetType == NetType.NetType_5g;
    }

    public static String getLocalIp(){
    	return sLocalIp;
    }
    
    public static boolean isWifi() {
    	return sNetType == NetType.NetType_wifi;
    }

    public static boolean isNetworkOk() {
    	return sIsNetworkOk;
    }
    
	/**
	 * Keeps the application context and runs all setup on the handler's thread, so init returns
	 * before any state is filled in.
	 */
	public static void init(final Context ctx, final Handler threadHandler) {
		NetProberLogger.d(TAG, "init " + ctx + " " + threadHandler);
		sAppContext = ctx.getApplicationContext();
		sApnThreadHandler = threadHandler;
		sApnThreadHandler.post(new Runnable() {

			@Override
			public void run() {
				try {
					// Fills in the state before the receivers are registered, so queries see real
					// values without waiting for a broadcast.
					updateApn("init");
					
					// BroadcastReceiver that listens for network changes
					sNetworkChangeReceiver = new BroadcastReceiver() {
						public void onReceive(Context context, Intent intent) {
							NetProberLogger.i(TAG, "updateApn on receiver");
							// onReceive runs on the main thread; posting keeps every updateApn
							// call on the one handler thread.
							sApnThreadHandler.post( new Runnable() {
								public void run() {
									try {
										updateApn("CONNECTIVITY_CHANGE");
									} catch (Throwable e) {
										NetProberLogger.w(TAG, "updateApn err", e );
									}
								}
							});
						}
					};
			
					IntentFilter networkintfilt = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
					// Registers the BroadcastReceiver to listen for network intents
					sAppContext.registerReceiver(sNetworkChangeReceiver, networkintfilt);
					signalStrengthListener = new PhoneStateListener() {
						@Override
						public void onSignalStrengthsChanged(
								SignalStrength signalStrength) {
							super.onSignalStrengthsChanged(signalStrength);
							try {
								// SignalStrength.getLevel needs API 23, so on older devices the
								// phone level stays at -1.
								if (Build.VERSION.SDK_INT >= 23) {
									int oldPhoneSignalLevel = phoneSignalLevel;
									phoneSignalLevel = signalStrength.getLevel();
									phoneSigLevelRecorder.onSignalLevelUpdate(phoneSignalLevel);

									// Logs when the level changes, or at most once every 15 s if
									// it stays the same.
									if(System.currentTimeMillis() - lastPhonePrintTime > 15000 || oldPhoneSignalLevel != phoneSignalLevel) {
										lastPhonePrintTime = System.currentTimeMillis();
										NetProberLogger.i(TAG, "phoneSignalLevel update:" + oldPhoneSignalLevel + " > " + phoneSignalLevel + "|" + String.valueOf(sNetType));
									}
								}
							} catch (Throwable e) {
								NetProberLogger.w(TAG, "onSignalStrengthsChanged err", e);
							}
						}
					};
					LocationMonitor.listen((TelephonyManager) sAppContext.getSystemService(Context.TELEPHONY_SERVICE), signalStrengthListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

					//监听wifi信号强度变化
					sWifiRssiChangeReceiver = new BroadcastReceiver() {
						public void onReceive(Context context, Intent intent) {
							// isWifi is checked on the receiving thread, so RSSI broadcasts that
							// arrive while the device is on mobile are dropped.
							if (isWifi()) {
								sApnThreadHandler.post( new Runnable() {
									public void run() {
										try {
											updateWifiRssi(LocationMonitor.getConnectionInfo((WifiManager) sAppContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE)),true);
										} catch (Throwable e) {
											NetProberLogger.w(TAG, "sWifiRssiChangeReceiver err", e );
										}
									}
								});
							}
						}
					};
					IntentFilter wifiRssiIntentFilter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
					sAppContext.registerReceiver(sWifiRssiChangeReceiver,wifiRssiIntentFilter);
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Leaves sSsid and both signal levels unchanged.
	 */
	private static void onUnknow() {
		sApn = "unknown";
		sNetType = NetType.NetType_unknown;
		sIspType = IspType.IspType_unknown;
		sLocalIp = "";
	}

	/**
	 * Logging and listener notification happen in finally, so they run even if the update throws,
	 * using whatever type was set before the exception.
	 */
	private static void updateApn(String from) {
		NetType oldType = sNetType;
		try {
			
			final ConnectivityManager connMgr = (ConnectivityManager) sAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
			// A missing, unavailable or disconnected network resets the state and marks the
			// network as down.
			if (activeNetInfo == null || !activeNetInfo.isAvailable() || !activeNetInfo.isConnected()) {
				onUnknow();
				sIsNetworkOk = false;
			}else {
				sIsNetworkOk = true;
				int networkType = NetworkMonitor.getType(activeNetInfo);
				// Types other than wifi and mobile keep the previous sNetType but still mark the
				// network OK and refresh the IP.
				if (networkType == ConnectivityManager.TYPE_WIFI) {
					innerUpdateWifi(activeNetInfo);
				}else if (networkType == ConnectivityManager.TYPE_MOBILE){
					innerUpdateMobile(activeNetInfo);
				}
				// Runs after innerUpdateWifi, so the interface scan overwrites the wifi-derived
				// address.
				innerUpdateLocalIp();
			}
		} catch (Throwable throwable) {
			NetProberLogger.w(TAG, "updateApn err", throwable );

		}finally{
			printUpdateResult(from);
		
			// Fires only when the type changes; switching between two wifi networks stays
			// NetType_wifi and notifies nobody.
			if (oldType != sNetType ) {
				netSwitchRecorder.onNetTypeUpdate(sNetType);
				
				synchronized (sSwitchListenerMap) {
					Collection<ApnNetworkSwitchListener> values = sSwitchListenerMap.values();
		            for (ApnNetworkSwitchListener listener : values) {
		                if (listener != null) {
		                    // Listeners run while the map lock is held, so put and remove from
		                    // other threads wait until every listener returns.
		                    listener.onNetworkSwitch(ApMonitor.getNetType(), ApMonitor.getApnName());
		                }
		            }
				}
			}
		}
	}

	private static void innerUpdateLocalIp(){
		// Reset first, so an exception or an absence of IPv4 addresses leaves it empty.
		sLocalIp = "";
			try {
			Enumeration<NetworkInterface> el = NetworkMonitor.getNetworkInterfaces();
			while (el.hasMoreElements()) {
					Enumeration<InetAddress> ep = NetworkMonitor
							.getInetAddresses(el.nextElement());
					while (ep.hasMoreElements()) {
						InetAddress inetAddress = ep.nextElement();
						// Skips loopback and non-IPv4 addresses.
						if (!inetAddress.isLoopbackAddress()) {
							if (inetAddress instanceof Inet4Address) {
								// 多ip时顺着系统顺序更新，不break，末尾的ip为最终结果
								sLocalIp = inetAddress.getHostAddress();
							}
						}
					}
			}
		} catch (Throwable e) {
			NetProberLogger.w(TAG, "mobile localIp err", e );
		}
	}

	private static void innerUpdateMobile(NetworkInfo netInfo) {
		String netEx = NetworkMonitor.netGetExInfo(netInfo);
		// Null extra info becomes an empty APN instead of throwing.
		sApn = netEx != null ? netEx.trim().toLowerCase() : "";

		// Subtypes not listed below leave the type as unknown.
		sNetType = NetType.NetType_unknown;
		switch (NetworkMonitor.getSubtype(netInfo)) {
			case TelephonyManager.NETWORK_TYPE_LTE:
			case TelephonyManager.NETWORK_TYPE_IWLAN:
			case 19: // LTE_CA
				sNetType = NetType.NetType_4g;
				break;
			case TelephonyManager.NETWORK_TYPE_NR:
				sNetType = NetType.NetType_5g;
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				sNetType = NetType.NetType_3g;
				break;
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_IDEN:
			case 16: // GSM
				sNetType = NetType.NetType_2g;
				break;
			default:
				break;
		}
		// Runs after sApn is set, because the APN is the fallback for the operator lookup.
		sIspType = ispTypeFromApn(sAppContext, sApn);
	}

	private static void innerUpdateWifi(NetworkInfo netInfo) {
		sNetType = NetType.NetType_wifi;
		// Wifi never resolves an operator type.
		sIspType = IspType.IspType_unknown;
		WifiInfo wifiInfo = LocationMonitor.getConnectionInfo((WifiManager) sAppContext.getSystemService(Context.WIFI_SERVICE));
		sSsid = NetworkMonitor.getSSID(wifiInfo);
		// When the system hides the SSID behind this placeholder, a non-empty NetworkInfo extra
		// info is used instead.
		if ("<unknown ssid>".equals(sSsid)) {
			String exInfo = NetworkMonitor.netGetExInfo(netInfo);
			if (!TextUtils.isEmpty(exInfo)) {
				sSsid = exInfo;
			}
			NetProberLogger.i(TAG, LogStringUtil.newBuilderWithString("get ssid:").append(sSsid).append(" from <unknown ssid>").toString());
		}
		// false suppresses the throttled RSSI log, so the level update during updateApn is not
		// logged.
		updateWifiRssi(wifiInfo,false);
		sLocalIp = "";
		try {
			// Formats the integer address from WifiInfo; if that throws, sLocalIp stays "".
			sLocalIp = IpAddrUtil.formatIpv4(NetworkMonitor.getIpAddress(wifiInfo));
		} catch (Throwable e) {
			NetProberLogger.w(TAG, "wifi localIp err", e );
		}
	}

	private static void updateWifiRssi(WifiInfo wifiInfo,boolean isFromRssiChange) {
		// Holds the new RSSI reading, which is bucketed into a level below.
		int oldWifiRssi = wifiInfo.getRssi();
		int oldWifiLevel = wifiSignalLevel;
		wifiSignalLevel = WifiManager.calculateSignalLevel(oldWifiRssi, 5);// 0-4
		wifiSigLevelRecorder.onSignalLevelUpdate(wifiSignalLevel);
		if(isFromRssiChange) {
			if(System.currentTimeMillis() - lastWifiPrintTime > 15000L || oldWifiLevel != wifiSignalLevel) {
				lastWifiPrintTime = System.currentTimeMillis();
				NetProberLogger.i(TAG, LogStringUtil.newBuilderIntString("updateWifiRssi:",oldWifiRssi,"|").append(wifiSignalLevel).append("|").append(sNetType).toString());
			}

		}
	}

	/**
	 * Checks the SIM operator id first, and only when the SIM is ready; an id that is not listed
	 * falls through to substring matches on the lowercased APN, and anything else gives unknown.
	 */
	private static IspType ispTypeFromApn(Context context, String apn) {
		IspType ispType = IspType.IspType_unknown;
		final TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ) {
			String operatorId = DeviceInfoMonitor.getSimOperator(tm);
			if (operatorId.length() > 0) {
				if ( operatorId.equals("46000") || operatorId.equals("46002")) {
					return  IspType.IspType_cm;
				} else if (operatorId.equals("46001")) {
					return  IspType.IspType_uni;
				} else if (operatorId.equals("46003")) {
					return  IspType.IspType_ct;
				}
			}
		} 
		if( apn != null ) {
			String apn_lc = apn.toLowerCase();
			if ( apn_lc.contains("cmnet") || apn_lc.contains("cmwap") ){
				return IspType.IspType_cm;
			} else if ( apn_lc.contains("uninet") || apn_lc.contains("uniwap") 
					|| apn_lc.contains("3gnet") || apn_lc.contains("3gwap")  ) {
				return IspType.IspType_uni;
			} else if ( apn_lc.contains("ctnet") || apn_lc.contains("ctwap") ) {
				return IspType.IspType_ct;
			}
		}	
		return ispType;

	}


	private static void printUpdateResult(String from ) {
		StringBuilder str = LogStringUtil.newBuilderThreeStrings("updateApn from ", from, ",result:");
		str.append(sNetType).append("|").append(ApMonitor.getApnName()).append("|").append(sLocalIp).append("|");

		if (isWifi()) {
			str.append("sig:").append(wifiSignalLevel).append("|");
		} else {
			str.append("sig:").append(phoneSignalLevel).append("|");
		}

		NetProberLogger.i(TAG, "updateApn:" + str);
	}

	/**
	 * Reusing a key replaces the earlier listener; ConcurrentHashMap throws NullPointerException
	 * for a null key or listener.
	 */
	public static void setApnNetworkSwitchListener(String key, ApnNetworkSwitchListener listener){
		synchronized (sSwitchListenerMap) {
			sSwitchListenerMap.put(key, listener);
		}
	}
	/**
	 * Removing a key that is not present does nothing.
	 */
	public static void removeApnNetworkSwitchListener(String key){
		synchronized (sSwitchListenerMap) {
			sSwitchListenerMap.remove(key);
		}
	}
	
}
