/*
 * Holds one snapshot of network state: IP address, connection type, the airplane-mode, SIM and
 * Wi-Fi switch flags, and optional nested details for the active Wi-Fi link and proxy. Fields are
 * package-private and are assigned directly by code in this package. The class itself adds only
 * defaults and toString text for logging.
 */
package com.lanvenex.icsdk.common.status;

import androidx.annotation.NonNull;

class NetInfo {
    String mIpAddress;

    /**
     * Starts as DISCONNECT, so a snapshot that has not been filled in reads as no connection.
     */
    NetworkType mNetworkType = NetworkType.DISCONNECT;
    boolean mIsAirModeOn;
    boolean mHasSimCard;
    boolean mIsWifiEnabled;

    /**
     * Both nested objects may stay null, and toString then prints the text null for them.
     */
    ActiveWifi mActiveWifi;
    ActiveProxy mActiveProxy;

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NetInfo{, mIpAddress='");
        sb.append(mIpAddress).append('\'').append(", mNetworkType=");
        sb.append(mNetworkType).append(", mIsAirModeOn=").append(mIsAirModeOn)
                .append(", mHasSimCard=").append(mHasSimCard)
                .append(", mIsWifiEnabled=").append(mIsWifiEnabled)
                .append(", mActiveWifi=").append(mActiveWifi)
                .append(", mActiveProxy=").append(mActiveProxy)
                .append('}');
        return sb.toString();
    }

    /**
     * Every string field starts empty rather than null, so toString prints nothing for an unset
     * value instead of null.
     */
    static class ActiveWifi {
        String mMacAddress = "";
        String mIpAddress = "";
        String mWifiSsid = "";
        String mBSSID = "";
        int mNetworkId;
        int mLinkSpeed;
        int mRssi;
        String mNetMask = "";
        String mGateWay = "";
        String mServerAddress = "";
        String mDns1 = "";
        String mDns2 = "";

        @NonNull
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("ActiveWifi{mMacAddress='");
            sb.append(mMacAddress).append('\'').append(", mIpAddress='");
            sb.append(mIpAddress).append('\'').append(", mWifiSsid='");
            sb.append(mWifiSsid).append('\'').append(", mBSSID='");
            sb.append(mBSSID).append('\'').append(", mNetworkId=");
            // The link speed gets an Mbps suffix in the output; for example, 72 prints as
            // mLinkSpeed=72Mbps.
            sb.append(mNetworkId).append(", mLinkSpeed=")
                    .append(mLinkSpeed).append("Mbps, mRssi=")
                    .append(mRssi).append(", mNetMask=")
                    .append(mNetMask).append(", mGateWay=")
                    .append(mGateWay).append(", mServerAddress=")
                    .append(mServerAddress);
            sb.append(", mDns1=")
                    .append(mDns1).append(", mDns2=");
            sb.append(mDns2).append('}');
            return sb.toString();
        }
    }

    static class ActiveProxy {
        /**
         * Both fields start null and print as null when unset.
         */
        String mProxyHost;
        String mProxyPort;

        @NonNull
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("ActiveProxy{mProxyHost='");
            sb.append(mProxyHost).append('\'').append(", mProxyPort='");
            sb.append(mProxyPort).append('\'').append('}');
            return sb.toString();
        }
    }
}
