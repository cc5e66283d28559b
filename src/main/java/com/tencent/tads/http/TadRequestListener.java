/*
 * Times one request and logs its outcome with the ad type and a network label. onStart records the
 * start time and the current network status. The receive and failure callbacks compute the elapsed
 * milliseconds from that start time, so they assume onStart ran first. The REQ_ constants are the
 * ad type labels, with "lv" as the default.
 */
package com.tencent.tads.http;

import com.tencent.adcore.utility.SLog;
import com.tencent.tads.utility.TadUtil;

public class TadRequestListener implements TadHttpListener {

    private static final String TAG = "TadRequestListener";

    protected String adtyString = REQ_LVIEW;
    protected String netString;
    /**
     * Zero until onStart runs, in which case the computed cost is the whole epoch time.
     */
    protected long startTag;
    private long timeCost;

    public static final String REQ_LVIEW_SPOT = "lv-spot";
    public static final String REQ_LVIEW_SP = "lv-sp";
    public static final String REQ_LVIEW = "lv";
    public static final String REQ_VIDEO = "vi";
    public static final String REQ_IMAGE = "im";
    public static final String REQ_H5 = "h5";

    public void setAdtyString(String adtyString) {
        this.adtyString = adtyString;
    }

    public TadRequestListener() {
    }

    /**
     * A video listener starts with the label "wifi", which onStart replaces with the measured
     * status.
     */
    public TadRequestListener(String adType) {
        adtyString = adType;
        if (REQ_VIDEO.equals(adType)) {
            netString = "wifi";
        }
    }

    public String getNetworkType(){
        return netString;
    }

    public void onReceived() {
        timeCost = System.currentTimeMillis() - startTag;
        SLog.d(TAG, "fetch resource success, adType: " + adtyString + ", netString: " + netString
                + ", timeCost: " + timeCost);
    }

    /**
     * Stores a cost measured by the caller instead of computing one from startTag.
     */
    public void onReceived(long timeCost) {
        this.timeCost = timeCost;
        SLog.d(TAG, "fetch resource success, adType: " + adtyString + ", netString: " + netString
                + ", timeCost: " + this.timeCost);
    }

    public long getTimeCost(){
        return timeCost;
    }

    @Override
    public void onFailed() {
        timeCost = System.currentTimeMillis() - startTag;
        SLog.w(TAG, "fetch resource error, adType: " + adtyString + ", netString: " + netString
                + ", timeCost: " + timeCost);
    }

    @Override
    public void onReceived(String response) {
        timeCost = System.currentTimeMillis() - startTag;
        SLog.d(TAG, "fetch resource success, adType: " + adtyString + ", netString: " + netString
                + ", timeCost: " + timeCost);
    }

    @Override
    public void onStart() {
        startTag = System.currentTimeMillis();
        netString = TadUtil.getNetStatus();
    }

}
