/*
 * Holds a destination host and port and builds an http URL from them. IPv6 literals are bracketed,
 * and in DOMAIN access mode the host is replaced by a DNS-resolved IP.
 */
package com.tencent.qqlive.route.v3;

import android.text.TextUtils;

import com.tencent.qqlive.route.DNSLookupManager;
import com.tencent.qqlive.route.NACManager;
import com.tencent.qqlive.utils.IPAddressUtil;
import com.tencent.qqlive.utils.Utils;

public class UrlHelper {

    private String mDestAddress;
    private String mDestPort;

    public UrlHelper(String destIpAndPort) {
        if(! IPAddressUtil.isIPv6LiteralAddress(destIpAndPort)){
            int i = destIpAndPort.lastIndexOf(':');
            if(i <= 0 || i >= destIpAndPort.length() - 1) return;
            mDestAddress = destIpAndPort.substring(0, i);
            mDestPort = destIpAndPort.substring(i + 1);
        }
    }

    public UrlHelper(String destAddress, String destPort){
        mDestAddress = destAddress;
        mDestPort = destPort;
    }

    public String convertIPV6Url(String pureIPV6Url) {
        if(TextUtils.isEmpty(pureIPV6Url)) return pureIPV6Url;
        if(IPAddressUtil.isIPv6LiteralAddress(pureIPV6Url))
            return "[" + pureIPV6Url + "]";
        return pureIPV6Url;
    }

    public String finalUrl(NACManager.NACState isNetworkAccessAllow) {

        if(isNetworkAccessAllow == NACManager.NACState.DOMAIN){
            // The resolved IP overwrites mDestAddress on this instance, so later calls reuse it;
            // an empty lookup result keeps the host name.
            String ip = DNSLookupManager.getIPByName(mDestAddress);
            if(! Utils.isEmpty(ip)){
                mDestAddress = ip;
            }
        }

        StringBuilder sb = new StringBuilder().append("http://");
        sb.append(convertIPV6Url(mDestAddress)).append(":").append(mDestPort);
        return sb.toString();
    }

}
