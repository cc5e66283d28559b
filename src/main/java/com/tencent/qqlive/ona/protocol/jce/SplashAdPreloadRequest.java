/*
 * Encodes a splash preload request as a JCE struct. Tags 0 to 2 hold three nested request-info
 * structs, and tags 3 to 5 hold the screen size and playround ints. Tag 6 holds a list of
 * SplashAdPreloadIndex, each of which in turn lists SplashAdPreloadAdProperty entries. readFrom
 * and writeTo follow the same ascending tag order, and no tag is required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SplashAdPreloadRequest extends JceStruct {
    /**
     * Struct templates handed to the stream for tags 0 to 2, shared by every instance.
     */
    static AdRequestInfo cache_adRequestInfo = new AdRequestInfo();
    static AdSdkRequestInfo cache_sdkRequestInfo = new AdSdkRequestInfo();
    static AdVideoPlatformInfo cache_platformInfo = new AdVideoPlatformInfo();
    /**
     * List template for tag 6; the static block gives it its one sample element.
     */
    static ArrayList<SplashAdPreloadIndex> cache_loadedOrderSet;
    public AdRequestInfo adRequestInfo = null;
    public AdSdkRequestInfo sdkRequestInfo = null;
    public AdVideoPlatformInfo platformInfo = null;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int playround = 0;
    public ArrayList<SplashAdPreloadIndex> loadedOrderSet = null;

    static {
        ArrayList<SplashAdPreloadIndex> indexList = new ArrayList<>();
        cache_loadedOrderSet = indexList;
        indexList.add(new SplashAdPreloadIndex());
    }

    /**
     * The int fields pass their current values as fallbacks, so a stream missing tag 3 leaves
     * screenWidth as it was, 0 on a new instance. The list is cast unchecked to ArrayList.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.adRequestInfo = (AdRequestInfo) jceInputStream.read(cache_adRequestInfo, 0, false);
        this.sdkRequestInfo = (AdSdkRequestInfo) jceInputStream.read(cache_sdkRequestInfo, 1, false);
        this.platformInfo = (AdVideoPlatformInfo) jceInputStream.read(cache_platformInfo, 2, false);
        this.screenWidth = jceInputStream.read(this.screenWidth, 3, false);
        this.screenHeight = jceInputStream.read(this.screenHeight, 4, false);
        this.playround = jceInputStream.read(this.playround, 5, false);
        this.loadedOrderSet = (ArrayList) jceInputStream.read(cache_loadedOrderSet, 6, false);
    }

    /**
     * Nested structs and the list are skipped when null. screenWidth, screenHeight and playround
     * are always written, even when 0.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        AdRequestInfo adRequestInfo = this.adRequestInfo;
        if (adRequestInfo != null) {
            jceOutputStream.write(adRequestInfo, 0);
        }
        AdSdkRequestInfo sdkRequestInfo = this.sdkRequestInfo;
        if (sdkRequestInfo != null) {
            jceOutputStream.write(sdkRequestInfo, 1);
        }
        AdVideoPlatformInfo platformInfo = this.platformInfo;
        if (platformInfo != null) {
            jceOutputStream.write(platformInfo, 2);
        }
        jceOutputStream.write(this.screenWidth, 3);
        jceOutputStream.write(this.screenHeight, 4);
        jceOutputStream.write(this.playround, 5);
        ArrayList<SplashAdPreloadIndex> loadedOrderSet = this.loadedOrderSet;
        if (loadedOrderSet != null) {
            jceOutputStream.write(loadedOrderSet, 6);
        }
    }

    /**
     * Stores the arguments directly; the caller's list reference is kept, not copied.
     */
    public SplashAdPreloadRequest(AdRequestInfo adRequestInfo, AdSdkRequestInfo sdkRequestInfo, AdVideoPlatformInfo platformInfo, int screenWidth, int screenHeight, int playround, ArrayList<SplashAdPreloadIndex> loadedOrderSet) {
        this.adRequestInfo = adRequestInfo;
        this.sdkRequestInfo = sdkRequestInfo;
        this.platformInfo = platformInfo;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.playround = playround;
        this.loadedOrderSet = loadedOrderSet;
    }

    public SplashAdPreloadRequest() {
    }
}
