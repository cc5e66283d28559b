/*
 * Times one ad landing page. startLoadLp stamps the start, endLoadLp turns it into a load
 * duration, and exit records either load time (page never finished) or stay time since the load
 * ended. The intended order is startLoadLp, endLoadLp, exit; each duration is set once, since
 * later calls find it already positive. writeToParcel and CREATOR move index, the three durations
 * and reqId in the same order. toJsonObject exports only the three durations, and stay duration
 * starts at -1 meaning not measured.
 */
package com.tencent.adcore.service;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.LogStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 质量数据
 */
public class AdCoreQuality implements Parcelable {
    private static final String TAG = "AdCoreQuality";

    /**
     * 素材曝光的次序
     */
    public int index;
    /**
     * 广告曝光时间，单位：秒
     */
    private long adDidShownTime;

    /**
     * 广告落地页的具体加载时长，单位：毫秒
     */
    private long lpLoadDuration;

    /**
     * 落地页停留时长，单位：毫秒
     */
    private long lpStayDuration = -1;


    /**
     * 请求的id
     */
    public String reqId;
    /**
     * Epoch-millisecond stamps kept out of the parcel, so a copy rebuilt from a Parcel has both at
     * 0 and its endLoadLp and exit change nothing.
     */
    private transient long startLoadLp;
    private transient long endLoadLp;

    public static final Creator<AdCoreQuality> CREATOR = new Creator<AdCoreQuality>() {
        @Override
        public AdCoreQuality createFromParcel(Parcel source) {
            // Reads fields in exactly the order writeToParcel writes them; a change to one side
            // must be mirrored on the other.
            AdCoreQuality adCoreQuality = new AdCoreQuality();
            adCoreQuality.index = source.readInt();
            adCoreQuality.adDidShownTime = source.readLong();
            adCoreQuality.lpLoadDuration = source.readLong();
            adCoreQuality.lpStayDuration = source.readLong();
            adCoreQuality.reqId = source.readString();
            return adCoreQuality;
        }

        @Override
        public AdCoreQuality[] newArray(int size) {
            return new AdCoreQuality[size];
        }
    };

    /**
     * @param showTime 广告曝光时间，单位:milliseconds
     */
    public void setAdDidShownTime(long showTime) {
        // Converts milliseconds to rounded seconds, e.g. 2499 gives 2 and 2500 gives 3.
        this.adDidShownTime = Math.round(showTime / 1000f);
    }

    /**
     * 开始加载落地页，获取一个时间戳。
     */
    public void startLoadLp() {
        startLoadLp = System.currentTimeMillis();
        LogStringUtil.logAppendedLong(new StringBuilder().append("startLoadLp, startLoadLp: "), startLoadLp, TAG);
    }

    /**
     * 加载落地页完成
     */
    public void endLoadLp() {
        // Only the first completion after a start is kept; without an earlier startLoadLp nothing
        // is recorded.
        if (lpLoadDuration <= 0 && startLoadLp > 0) {
            endLoadLp = System.currentTimeMillis();
            lpLoadDuration = endLoadLp - startLoadLp;
        }
        LogStringUtil.logAppendedLong(
                new StringBuilder()
                        .append("endLoadLp, startLoadLp: ").append(startLoadLp)
                        .append(", endLoadLp: ").append(endLoadLp)
                        .append(", lpLoadDuration: "), lpLoadDuration, TAG);
    }

    /**
     * 退出落地页，计算加载时长或停留时长
     */
    public void exit() {
        // Leaving before the load finished counts the elapsed time as load time and leaves stay at
        // -1; otherwise, once loaded, stay is measured from endLoadLp and only the first exit
        // counts.
        if (endLoadLp == 0 && startLoadLp > 0 && lpLoadDuration == 0) {
            lpLoadDuration = System.currentTimeMillis() - startLoadLp;
        } else if (endLoadLp > 0 && lpStayDuration <= 0) {
            lpStayDuration = System.currentTimeMillis() - endLoadLp;
        }
        LogStringUtil.logAppendedLong(
                new StringBuilder()
                        .append("exit, startLoadLp: ").append(startLoadLp)
                        .append(", endLoadLp: ").append(endLoadLp)
                        .append(", lpLoadDuration: ").append(lpLoadDuration)
                        .append(", lpStayDuration: "), lpStayDuration, TAG);
    }

    /**
     * 落地页加载时长
     */
    public long getLpLoadDuration() {
        return lpLoadDuration;
    }

    /**
     * 落地页停留时长
     */
    public long getLpStayDuration() {
        return lpStayDuration;
    }

    /**
     * 落地页加载时长与停留时长之和
     */
    public long getShownDuration() {
        // Includes the initial -1 when no stay was measured, e.g. load 800 and no stay give 799.
        long combineTime = lpLoadDuration + lpStayDuration;
        return combineTime;
    }

    /**
     * Leaves out index and reqId.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("adDidShownTime", this.adDidShownTime);
        obj.put("lpLoadDuration", this.lpLoadDuration);
        obj.put("lpStayDuration", this.lpStayDuration);
        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeLong(adDidShownTime);
        dest.writeLong(lpLoadDuration);
        dest.writeLong(lpStayDuration);
        dest.writeString(reqId);
    }
}
