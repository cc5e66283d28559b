/*
 * Keeps process-wide splash data in two maps, location id to TadLocItem and uoid to TadOrder, plus
 * an MD5 of each map's key-sorted text. encodeSelf computes the hashes before the object is
 * written, and validateSelf recomputes and compares them after a reload. get() tries the parcel
 * cache first, then the serializable cache, then an empty instance, and reports which fallback
 * succeeded. removeExpiredOrder prunes orders that no location references.
 * getCachedOrderForRealTimeRequest turns a location's uoids into parallel id lists, checking that
 * each order's assets exist.
 */
package com.tencent.tads.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.cache.TadCache;
import com.tencent.tads.fodder.TadH5Manager;
import com.tencent.tads.fodder.TadImageManager;
import com.tencent.tads.fodder.TadVideoManager;
import com.tencent.tads.report.SplashReporter;
import com.tencent.tads.service.AppTadConfig;
import com.tencent.tads.utility.CostAnalysis;
import com.tencent.tads.utility.TadUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class TadCacheSplash implements Parcelable, Serializable {
    public static final Parcelable.Creator<TadCacheSplash> CREATOR
            = new Parcelable.Creator<TadCacheSplash>() {
        public TadCacheSplash createFromParcel(Parcel in) {
            return new TadCacheSplash(in);
        }

        public TadCacheSplash[] newArray(int size) {
            return new TadCacheSplash[size];
        }
    };
    private static final long serialVersionUID = -7891271544087833221L;
    private static final String TAG = "TadCacheSplash";

    /**
     * Created lazily in get() and cleared by reset().
     */
    private static TadCacheSplash sINSTANCE;

    private HashMap<String, TadLocItem> splashAdMap;        // 开屏广告本地库
    private HashMap<String, TadOrder> orderMap; // 开屏order，根据order id建立索引
    /**
     * Set by encodeSelf and checked by validateSelf; it stays empty until encodeSelf sees a
     * non-null splashAdMap.
     */
    private String splashAdMapMd5 = "";
    private String orderMapMd5 = "";
    /**
     * Written first into every parcel; the Parcel constructor rejects any parcel that carries a
     * different value.
     */
    private long parcelVersionId = -20180921L;

    public TadCacheSplash() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. On a version mismatch or read
     * error the exception is logged and swallowed, leaving the unread fields at their defaults,
     * which makes validateSelf return false.
     */
    protected TadCacheSplash(Parcel in) {
        try {
            long lastParcelVersionId = in.readLong();
            SLog.d(TAG, "TadCacheSplash, parcelVersionId: " + parcelVersionId + ", lastParcelVersionId: " + lastParcelVersionId);
            if(lastParcelVersionId != parcelVersionId){
                throw new RuntimeException("TadCacheSplash parcelVersionId error.");
            }
            splashAdMap = in.readHashMap(AppTadConfig.getInstance().getCurrentClassLoader());
            orderMap = in.readHashMap(AppTadConfig.getInstance().getCurrentClassLoader());
            splashAdMapMd5 = in.readString();
            orderMapMd5 = in.readString();
        } catch (Throwable e){
            SLog.e(TAG, "TadCacheSplash Parcelable error.", e);
        }
    }

    /**
     * Synchronized so that concurrent first calls load only once; the validateSelf check is timed
     * through CostAnalysis.
     */
    public static synchronized TadCacheSplash get() {
        if (sINSTANCE == null) {
            sINSTANCE = TadCache.readSplashCacheWithParcelable();

            if (sINSTANCE == null) {
                SLog.d(TAG, "sINSTANCE == null");
                readSplashCacheWithSerializable(false);
            } else {
                long startTime = CostAnalysis.currentTimeMillis();
                boolean validate = sINSTANCE.validateSelf();
                CostAnalysis.printPerformance("[TadCacheSplash.get] validateSelf", CostAnalysis.currentTimeMillis() - startTime);
                SLog.d(TAG, "validateSelf, isValid: " + validate);
                if(!validate) {
                    readSplashCacheWithSerializable(true);
                }
            }
        }

        return sINSTANCE;
    }

    /**
     * An order stays valid while any location item references it, either as its first-play uoid
     * (case-insensitive) or inside its uoid array (exact match).
     */
    private boolean isValidOrder(String uoid) {
        if (AdCoreUtils.isEmpty(splashAdMap))
            return false;

        for (Map.Entry<String, TadLocItem> it : splashAdMap.entrySet()) {
            if (it == null)
                continue;

            TadLocItem item = it.getValue();

            String firstPlayUoid = item.getFirstPlayUoid();
            if (!TextUtils.isEmpty(firstPlayUoid) && firstPlayUoid.equalsIgnoreCase(uoid))
                return true;

            String[] uoidArray = item.getUoidArray();
            if (AdCoreUtils.isEmpty(uoidArray))
                continue;

            for (String itUoid : uoidArray) {
                if ((itUoid != null) && itUoid.equals(uoid))
                    return true;
            }
        }

        return false;
    }

    /**
     * Reports code 5 when a parcel was read but failed validation and code 4 when no parcel was
     * read. If the serializable cache is also absent, nothing is reported and an empty instance is
     * used.
     */
    private static void readSplashCacheWithSerializable(boolean isParcelableValidateError) {
        sINSTANCE = TadCache.readSplashSerializableCache();
        SLog.e(TAG, "readSplashCache with Serializable, TadCacheSplash: " + sINSTANCE);
        if (sINSTANCE == null) {
            sINSTANCE = new TadCacheSplash();
        } else {
            if (isParcelableValidateError) {
                SplashReporter.getInstance().fillCustom(5, "cache order with Parcelable validate error but Seializable success.");
            } else {
                SplashReporter.getInstance().fillCustom(4, "cache order with Parcelable error but Seializable success.");
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copying into a TreeMap sorts entries by key, so the hash does not depend on HashMap
     * iteration order; it does depend on each value's toString. This must run after the maps
     * change and before the cache is written, or the next get() rejects the parcel. A null map or
     * a failed hash leaves the previous MD5 in place.
     */
    public void encodeSelf() {
        if (splashAdMap != null) {
            try {
                TreeMap<String, TadLocItem> treeMap = new TreeMap<>(splashAdMap);
                splashAdMapMd5 = AdCoreUtils.toMd5(treeMap.toString());
            } catch (Throwable ignored) {
            }
        }
        SLog.d(TAG, "encodeSelf splashAdMapMd5: " + splashAdMapMd5);

        if (orderMap != null) {
            try {
                TreeMap<String, TadOrder> treeMap = new TreeMap<>(orderMap);
                orderMapMd5 = AdCoreUtils.toMd5(treeMap.toString());
            } catch (Throwable ignored) {
            }
        }
        SLog.d(TAG, "encodeSelf orderMapMd5: " + orderMapMd5);
    }

    /**
     * Returns a map whose keys uoids and oids hold lists of equal length, one entry per non-null
     * uoid of the location, in uoidArray order. Returns null when either map is empty, loc is
     * empty, or the location has no uoids.
     */
    public Map<String, ArrayList<String>> getCachedOrderForRealTimeRequest(String loc) {
        SLog.d(TAG, "getCachedOrder:" + loc);
        if (AdCoreUtils.isEmpty(splashAdMap) || AdCoreUtils.isEmpty(orderMap))
            return null;

        if (TextUtils.isEmpty(loc))
            return null;

        TadLocItem item = splashAdMap.get(loc);
        SLog.d(TAG, "getCachedOrder: " + item);
        if ((item == null) || AdCoreUtils.isEmpty(item.getUoidArray()))
            return null;

        String[] uoidArray = item.getUoidArray();
        ArrayList<String> uoids = new ArrayList<>();
        ArrayList<String> oids = new ArrayList<>();
        Map<String, ArrayList<String>> result = new HashMap<>();
        result.put("uoids", uoids);
        result.put("oids", oids);

        for (String uoid : uoidArray) {
            if (uoid == null)
                continue;

            TadOrder order = orderMap.get(uoid);
            // 如果缓存中没有这条order，则返回“NwAAAAAAAAA=”
            if (order == null) {
                uoids.add("NwAAAAAAAAA=");
                oids.add("55");
                continue;
            }

            // 重置loid
            order.loid = 0;

            // The image is checked first; H5 (subType 2) and video (subType 1) are tried only when
            // the image is missing and their manager reports it can play. In share mode a file in
            // the shared location also counts. Because && binds tighter than ||, shareMode guards
            // only the shared-file checks.
            boolean shareMode = TadUtil.isInShareMode();
            // 判断结构体广告的素材是否存在
            if (TadImageManager.get().isFileExists(order.resourceUrl0) || 
                    shareMode && TadImageManager.get().isSharedFileExists(order.resourceUrl0)) {
                uoids.add(order.uoid);
                oids.add(order.oid);
            } else if ((order.subType == 2) && TadH5Manager.get().canPlayH5() &&
                    (TadH5Manager.get().isFileExists(order.resourceUrl1) || 
                            shareMode && TadH5Manager.get().isSharedFileExists(order.resourceUrl1))) {
                uoids.add(order.uoid);
                oids.add(order.oid);
            } else if ((order.subType == 1) && TadVideoManager.get().canPlayVideo() &&
                    (TadVideoManager.get().isFileExists(order.playVid) || 
                            shareMode && TadVideoManager.get().isSharedFileExists(order.playVid))) {
                uoids.add(order.uoid);
                oids.add(order.oid);
            } else {
                // An order with no usable local asset gets the same fixed pair as an uncached one.
                // For example, with uoidArray [a, null, b], a cached with its image present and b
                // absent, uoids is a's uoid then the fixed value, and oids matches.
                uoids.add("NwAAAAAAAAA=");
                oids.add("55");
            }
        }
        return result;
    }

    /**
     * Returns the live map, not a copy, so changes made through it affect the next encodeSelf and
     * validateSelf.
     */
    public HashMap<String, TadOrder> getOrderMap() {
        return orderMap;
    }

    public HashMap<String, TadLocItem> getSplashAdMap() {
        return splashAdMap;
    }

    /**
     * Iterator.remove lets entries be dropped during iteration. Null orders are removed, and so is
     * every order when splashAdMap is empty, since isValidOrder then returns false.
     */
    public void removeExpiredOrder() {
        if (AdCoreUtils.isEmpty(orderMap))
            return;

        Iterator<Map.Entry<String, TadOrder>> it = orderMap.entrySet().iterator();
        while (it.hasNext()) {
            TadOrder order = it.next().getValue();
            if (order == null) {
                it.remove();
                continue;
            }

            if (!isValidOrder(order.uoid))
                it.remove();
        }
    }

    public void reset() {
        // Clears the shared instance rather than this object, so the next get() reloads from the
        // caches.
        sINSTANCE = null;
    }

    public void setOrderMap(HashMap<String, TadOrder> orderMap) {
        this.orderMap = orderMap;
    }

    public void setSplashAdMap(HashMap<String, TadLocItem> splashAdMap) {
        this.splashAdMap = splashAdMap;
    }

    /**
     * A null map yields an empty hash, which fails, so an instance whose encodeSelf never saw both
     * maps does not validate. Hash comparison ignores case, and any exception counts as invalid.
     */
    public boolean validateSelf() {
        try {
            String sMd5 = "";
            String oMd5 = "";

            if (splashAdMap != null) {
                TreeMap<String, TadLocItem> treeMap = new TreeMap<>(splashAdMap);
                sMd5 = AdCoreUtils.toMd5(treeMap.toString());
            }
            SLog.d(TAG, "sMd5: " + sMd5 + ", splashAdMapMd5: " + splashAdMapMd5);

            if (TextUtils.isEmpty(sMd5) || !sMd5.equalsIgnoreCase(splashAdMapMd5))
                return false;

            if (orderMap != null) {
                TreeMap<String, TadOrder> treeMap = new TreeMap<>(orderMap);
                oMd5 = AdCoreUtils.toMd5(treeMap.toString());
            }
            SLog.d(TAG, "oMd5: " + oMd5 + ", orderMapMd5: " + orderMapMd5);

            if (TextUtils.isEmpty(oMd5) || !oMd5.equalsIgnoreCase(orderMapMd5))
                return false;

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor. The MD5 strings are written as they
        // stand, so encodeSelf must already have run for the reloaded copy to validate.
        dest.writeLong(parcelVersionId);
        dest.writeMap(splashAdMap);
        dest.writeMap(orderMap);
        dest.writeString(splashAdMapMd5);
        dest.writeString(orderMapMd5);
    }
}
