/*
 * Carries one splash order, its display, landing, open-app, mini-program and report fields, on top
 * of the ids and load fields of TadPojo. It can be flattened to a Parcel and rebuilt from one
 * through CREATOR, with the two sides kept in the same field order. The AdCoreItem getters expose
 * only the open-app values, and clone gives a per-load copy of a cached order.
 */
package com.tencent.tads.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.adcore.data.AdCoreItem;
import com.tencent.adcore.data.SpaParams;
import com.tencent.qqlive.qadcore.data.AdShareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A splash ad order as the ad server's lview answer gives it (TadParser), kept in the splash cache
 * (Parcelable and Serializable, as TadCacheSplash keeps it).
 */
public class TadOrder extends TadPojo implements Cloneable, AdCoreItem {
    /**
     * Fixed, so that orders written by Java serialization still read back as long as the fields
     * stay the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Rebuilds an order written by writeToParcel, so a parcelled copy comes back as a TadOrder and
     * not as the base type.
     */
    public static final Parcelable.Creator<TadOrder> CREATOR = new Parcelable.Creator<TadOrder>() {
        public TadOrder createFromParcel(Parcel in) {
            return new TadOrder(in);
        }

        public TadOrder[] newArray(int size) {
            return new TadOrder[size];
        }
    };

    public String title, url, abstractStr, icon, adIcon, dspName, soid, playVid, videoVid, resourceUrl0, resourceUrl1, canvasHorizontalUrl, canvasVerticalUrl, openAppName, openAppPackage, openAppScheme, miniProgramUsername, miniProgramPath, pingData, clickData;
    /**
     * pvLimit and pvFcs start at -1, the same value the parser gives when the answer lacks them.
     * The other ints start at 0.
     */
    public int pvLimit = -1, pvFcs = -1, subType, priceMode, realPlayType, timelife, videoTimeLife, h5TimeLife, volume, logoHeight, openSchemeType, openAppStatus, miniProgramEnv;
    public boolean isFirstPlaySplash, offlineStopFlag, openAppEnable, useSafeInterface, hideSplashSkip, hideSplashLogo;
    public ArrayList<String> mmaExpApiList, mmaExpSdkList, mmaClkApiList, mmaClkSdkList;
    /** The days (yyyyMMdd) of the order's rounds that the index gives it. */
    public List<String> effectTimeArrayList;
    public AdShareInfo shareInfo;
    public SpaParams spaParams;

    public TadOrder() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them, base fields first
     * through super. A new field has to go in at the same place in both, or every later value
     * lands in the wrong field.
     */
    protected TadOrder(Parcel in) {
        super(in);
        title = in.readString();
        url = in.readString();
        abstractStr = in.readString();
        icon = in.readString();
        adIcon = in.readString();
        dspName = in.readString();
        soid = in.readString();
        playVid = in.readString();
        videoVid = in.readString();
        resourceUrl0 = in.readString();
        resourceUrl1 = in.readString();
        canvasHorizontalUrl = in.readString();
        canvasVerticalUrl = in.readString();
        openAppName = in.readString();
        openAppPackage = in.readString();
        openAppScheme = in.readString();
        miniProgramUsername = in.readString();
        miniProgramPath = in.readString();
        pingData = in.readString();
        clickData = in.readString();
        subType = in.readInt();
        priceMode = in.readInt();
        realPlayType = in.readInt();
        pvLimit = in.readInt();
        pvFcs = in.readInt();
        timelife = in.readInt();
        videoTimeLife = in.readInt();
        h5TimeLife = in.readInt();
        volume = in.readInt();
        logoHeight = in.readInt();
        openSchemeType = in.readInt();
        openAppStatus = in.readInt();
        miniProgramEnv = in.readInt();
        // Booleans travel as ints: true is written as 1 and false as 0, and any nonzero value
        // reads back as true.
        isFirstPlaySplash = in.readInt() != 0;
        offlineStopFlag = in.readInt() != 0;
        openAppEnable = in.readInt() != 0;
        useSafeInterface = in.readInt() != 0;
        hideSplashSkip = in.readInt() != 0;
        hideSplashLogo = in.readInt() != 0;
        mmaExpApiList = in.createStringArrayList();
        mmaExpSdkList = in.createStringArrayList();
        mmaClkApiList = in.createStringArrayList();
        mmaClkSdkList = in.createStringArrayList();
        effectTimeArrayList = in.createStringArrayList();
        // shareInfo and spaParams go through Java serialization inside the parcel, so their
        // classes must stay Serializable. A null is written and read back as null.
        shareInfo = (AdShareInfo) in.readSerializable();
        spaParams = (SpaParams) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(abstractStr);
        dest.writeString(icon);
        dest.writeString(adIcon);
        dest.writeString(dspName);
        dest.writeString(soid);
        dest.writeString(playVid);
        dest.writeString(videoVid);
        dest.writeString(resourceUrl0);
        dest.writeString(resourceUrl1);
        dest.writeString(canvasHorizontalUrl);
        dest.writeString(canvasVerticalUrl);
        dest.writeString(openAppName);
        dest.writeString(openAppPackage);
        dest.writeString(openAppScheme);
        dest.writeString(miniProgramUsername);
        dest.writeString(miniProgramPath);
        dest.writeString(pingData);
        dest.writeString(clickData);
        dest.writeInt(subType);
        dest.writeInt(priceMode);
        dest.writeInt(realPlayType);
        dest.writeInt(pvLimit);
        dest.writeInt(pvFcs);
        dest.writeInt(timelife);
        dest.writeInt(videoTimeLife);
        dest.writeInt(h5TimeLife);
        dest.writeInt(volume);
        dest.writeInt(logoHeight);
        dest.writeInt(openSchemeType);
        dest.writeInt(openAppStatus);
        dest.writeInt(miniProgramEnv);
        dest.writeInt(isFirstPlaySplash ? 1 : 0);
        dest.writeInt(offlineStopFlag ? 1 : 0);
        dest.writeInt(openAppEnable ? 1 : 0);
        dest.writeInt(useSafeInterface ? 1 : 0);
        dest.writeInt(hideSplashSkip ? 1 : 0);
        dest.writeInt(hideSplashLogo ? 1 : 0);
        dest.writeStringList(mmaExpApiList);
        dest.writeStringList(mmaExpSdkList);
        dest.writeStringList(mmaClkApiList);
        dest.writeStringList(mmaClkSdkList);
        dest.writeStringList(effectTimeArrayList);
        dest.writeSerializable(shareInfo);
        dest.writeSerializable(spaParams);
    }

    /** A copy whose load fields (channel, loc, request) can be set without touching the cached order. */
    @Override
    public TadOrder clone() {
        try {
            // Object.clone copies fields shallowly. Strings and numbers become independent, but
            // the mma lists, effectTimeArrayList, shareInfo and spaParams stay shared with the
            // original, so changing their contents also changes the cached order.
            return (TadOrder) super.clone();
        } catch (CloneNotSupportedException e) {
            // This can't happen while the class implements Cloneable, so it is raised as an error
            // rather than declared.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean isOpenAppEnable() {
        return openAppEnable;
    }

    @Override
    public String getOpenAppScheme() {
        return openAppScheme;
    }

    @Override
    public String getOpenAppPackage() {
        return openAppPackage;
    }

    /** A splash opens no native page of its own: its jumps are the app (openApp*) or the url. */
    @Override
    public String getNativeUrl() {
        return null;
    }

    @Override
    public String toString() {
        // Shows only the ids, the sub type and the url, for logs.
        return "TadOrder[oid=" + oid + ", uoid=" + uoid + ", subType=" + subType + ", url=" + url + "]";
    }
}
