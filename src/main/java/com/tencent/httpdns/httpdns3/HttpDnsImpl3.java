/*
 * A static entry point that forwards setup and settings to singleton managers and utility classes.
 * install must come first, so that shared preferences and the network receiver are ready before
 * the hook is attempted.
 */
package com.tencent.httpdns.httpdns3;

import android.content.Context;

import com.tencent.httpdns.httpdns3.logic.BgpIpManager;
import com.tencent.httpdns.httpdns3.logic.ClientLocalDnsManager;
import com.tencent.httpdns.httpdns3.logic.HttpDnsManager;
import com.tencent.httpdns.httpdns3.network.NetworkReceiver;
import com.tencent.httpdns.httpdns3.policy.IpPolicy;
import com.tencent.httpdns.httpdns3.utils.HookUtils;
import com.tencent.httpdns.httpdns3.utils.HttpDnsSharedPrefUtils;
import com.tencent.httpdns.httpdns3.utils.Utils;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;

public class HttpDnsImpl3 {
    private static final String TAG = "HttpDnsImpl3";

    public enum DnsType {
        LOCAL, CACHE, HTTP, SYSTEM
    }

    public interface Callback {
        void onHook(boolean success, Throwable error);

        void onResolveDns(DnsType type, String host, InetAddress[] addressList, long time);
    }

    /**
     * Returns whatever HookUtils.hook reports. Preferences are set up first because BgpIpManager
     * reads and writes through HttpDnsSharedPrefUtils.getSp and skips both steps when that gives
     * null.
     */
    public static boolean install(Context context, String appVersion) {
        HttpDnsSharedPrefUtils.init(context, appVersion);
        NetworkReceiver.register(context);
        return HookUtils.hook();
    }

    public static void setCallback(Callback callback) {
        Utils.setCallback(callback);
    }

    public static void setBlackList(String[] blackList) {
        HttpDnsManager.getInstance().setBlackList(blackList);
    }

    public static void setWhiteList(String[] whiteList) {
        HttpDnsManager.getInstance().setWhiteList(whiteList);
    }

    public static void setLocalDns(Map<String, List<String>> hostMaps) {
        ClientLocalDnsManager.getInstance().setLocalDnsMap(hostMaps);
    }

    public static void setEnableEncryptHosts(boolean enable) {
        HttpDnsManager.getInstance().setEncryptEnable(enable);
    }

    public static void setIpPolicy(IpPolicy ipPolicy) {
        IpPolicy.setIpPolicy(ipPolicy);
    }

    // setBGPIP url
    public static void setUpdateBGPIPUrl(String bgpIpUrl) {
        // Calling a static method of BgpIpManager initializes that class, which builds its
        // singleton and starts its preference load and background thread.
        BgpIpManager.setUpdateBGPIPUrl(bgpIpUrl);
    }

    // setBGPIP list update interval
    public static void setQueryBGPIPListInterval(long interval) {
        // The interval is in milliseconds, since update compares it with a difference of
        // System.currentTimeMillis values.
        BgpIpManager.setQueryBGPIPListInterval(interval);
    }
}
