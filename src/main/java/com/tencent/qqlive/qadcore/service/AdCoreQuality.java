/*
 * Times one ad's landing page visit and carries the result across processes through a Parcel, or
 * into a JSON report. startLoadLp must run first, because endLoadLp and exit compute durations
 * only after a start time exists. Each duration is set at most once. The start and end stamps are
 * transient and are not parceled, so a restored copy keeps its durations, but its timing calls
 * change nothing until startLoadLp runs again.
 */
package com.tencent.qqlive.qadcore.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCoreQuality implements Parcelable {

    private static final String TAG = "AdCoreQuality";

    public int index;

    /**
     * 广告被展示的时间
     */
    private long adDidShownTime;

    /**
     * 广告在落地页(landingPage)的加载时间
     */
    private long lpLoadDuration;

    /**
     * 广告在落地页(landingPage)停留的时间
     */
    private long lpStayDuration  = -1;

    public String reqId;

    public AdCoreQuality() {}

    /**
     * 开始加载落地页的时间
     */
    private transient long startLoadLp;

    /**
     * 落地页加载完成的时间
     */
    private transient long endLoadLp;

    /**
     * 开始加载落地页
     */
    public void startLoadLp() {
        startLoadLp = System.currentTimeMillis();
        QAdLog.d(TAG, "startLoadLp, startLoadLp: " + startLoadLp);
    }

    /**
     * 落地页加载完成
     */
    public void endLoadLp() {
        // The guard keeps the first measurement, so a repeated call, or a call after exit has
        // already filled lpLoadDuration, leaves it unchanged. Example: a start at 1000 and an end
        // at 1300 give 300.
        if (lpLoadDuration <= 0 && startLoadLp > 0) {
            endLoadLp = System.currentTimeMillis();
            lpLoadDuration = endLoadLp - startLoadLp;
        }
        QAdLog.d(TAG, "endLoadLp, startLoadLp: " + startLoadLp + ", endLoadLp: " + endLoadLp + ", lpLoadDuration: " + lpLoadDuration);
    }

    /**
     * 退出落地页时调用此方法，记录时间，并计算落地页停留时间。
     */
    public void exit() {
        // If the page never finished loading, the time up to exit counts as load time and no stay
        // is recorded. Otherwise the stay runs from the load end: an end at 1300 and an exit at
        // 5300 give 4000.
        if (endLoadLp == 0 && startLoadLp > 0 && lpLoadDuration == 0) {
            lpLoadDuration = System.currentTimeMillis() - startLoadLp;
        } else if (endLoadLp > 0 && lpStayDuration <= 0) {
            lpStayDuration = System.currentTimeMillis() - endLoadLp;
        }
        QAdLog.d(TAG, "exit, startLoadLp: " + startLoadLp + ", endLoadLp: " + endLoadLp + ", lpLoadDuration: " + lpLoadDuration + ", lpStayDuration: " + lpStayDuration);
    }


    public long getLpLoadDuration() {
        return lpLoadDuration;
    }

    public long getLpStayDuration() {
        return lpStayDuration;
    }

    public long getShownDuration() {
        // While lpStayDuration is still -1, this returns the load time minus one.
        return lpLoadDuration + lpStayDuration;
    }


    public void setAdDidShownTime(long time) {
        // Converts milliseconds to whole seconds, rounding half up: 1500 gives 2 and 1499 gives 1.
        this.adDidShownTime = Math.round(time / 1000f);
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("adDidShownTime", this.adDidShownTime);
        jsonObject.put("lpLoadDuration", this.lpLoadDuration);
        jsonObject.put("lpStayDuration", this.lpStayDuration);

        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads these fields back in exactly this order, so adding or reordering
        // a field means changing both sides.
        dest.writeInt(index);
        dest.writeLong(adDidShownTime);
        dest.writeLong(lpLoadDuration);
        dest.writeLong(lpStayDuration);
        dest.writeString(reqId);
    }

    public static final Creator<AdCoreQuality> CREATOR = new Creator<AdCoreQuality>() {
        @Override
        public AdCoreQuality createFromParcel(Parcel source) {
            AdCoreQuality quality = new AdCoreQuality();

            quality.index = source.readInt();
            quality.adDidShownTime = source.readLong();
            quality.lpLoadDuration = source.readLong();
            quality.lpStayDuration = source.readLong();
            quality.reqId = source.readString();

            return quality;
        }

        @Override
        public AdCoreQuality[] newArray(int size) {
            return new AdCoreQuality[size];
        }
    };
}
