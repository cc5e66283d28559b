/*
 * A process-wide singleton through which ad code reads and writes identity values and holds one
 * preloaded ad. The login cookie, uin, guid, mid and omgid go straight to AdCoreStore, which holds
 * their state. The device type and the preloaded ad live here.
 */
package com.tencent.qqlive.util;

import com.tencent.qqlive.mediaad.data.LoadAdItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.qadcore.service.AdCoreStore;

public class QAdStore {
    private static QAdStore mAdStore;
    /**
     * Static and shared across the process; it starts at 1 until setDevice changes it.
     */
    private static int device = 1;
    private LoadAdItem loadAdItem = null;
    private QAdStore(){

    }

    /**
     * Synchronized, so concurrent first calls cannot create two instances.
     */
    public static synchronized QAdStore getInstance() {
        if (mAdStore == null) {
            mAdStore = new QAdStore();
        }
        return mAdStore;
    }

    public String getLoginCookie() {
        return AdCoreStore.getInstance().getLoginCookie();
    }

    public String getUin() {
        return AdCoreStore.getInstance().getUin();
    }

    public String getGuid() {
        return AdCoreStore.getInstance().getGuid();
    }

    public int getDevice() {
        return device;
    }

    public String getMid() {
        return AdCoreStore.getInstance().getMid();
    }

    public String getOmgid() {
        return AdCoreStore.getInstance().getOmgid();
    }

    public void setLoginCookie(String loginCookie) {
        AdCoreStore.getInstance().setLoginCookie(loginCookie);
    }

    public void setUin(String uin) {
        AdCoreStore.getInstance().setUin(uin);
    }

    public void setGuid(String guid) {
        AdCoreStore.getInstance().setGuid(guid);
    }

    public void setDevice(int deviceType) {
        device = deviceType;
    }

    public void setMid(String mid) {
        AdCoreStore.getInstance().setMid(mid);
    }

    public boolean hasPreLoadAd(AdInsideVideoRequest request) {
        return getPreLoadAd(request) != null;
    }
    public LoadAdItem getPreLoadAd(AdInsideVideoRequest request){
        // Keeps a single preloaded ad and returns it only while isValidAd accepts the request.
        // Otherwise it returns null, but the ad stays stored either way.
        if (loadAdItem != null && (loadAdItem.isValidAd(request))) {
            return loadAdItem;
        }
        return null;
    }
    /**
     * Replaces any earlier preloaded ad; passing null clears it.
     */
    public void setPreLoadAd(LoadAdItem item){
        loadAdItem = item;
    }
}
