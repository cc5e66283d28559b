/*
 * Abstract parcelable base for a carrier subscription record: subclasses supply the
 * carrier-specific answers, and the base holds two flags shared by all of them. The unicom IP flag
 * is persisted through readFields/writeFields under the JSON key "unicomIpFlag". The temporary
 * non-free APN flag is only held in memory, and CarrierProvider clears it on app startup. The
 * static checkApnMatching helper reads the active network and reports whether it is connected on
 * one of the given APN names.
 */
package com.tencent.qqlivekid.services.carrier;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.utils.CarrierUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CarrierSubscription implements Parcelable {
    private static final String TAG = "CarrierSubscription";

    /**
     * Package-private; it is read and written through the JSON helpers and through the accessor
     * pair below.
     */
    int unicomIpFlag;

    protected boolean tempApnNonFree;

    /**
     * A missing key yields 0, so older saved JSON without this field loads as flag 0.
     */
    protected void readFields(JSONObject o) {
        unicomIpFlag = o.optInt("unicomIpFlag", 0);
    }

    protected void writeFields(JSONObject o) throws JSONException {
        o.put("unicomIpFlag", unicomIpFlag);
    }

    public int getUnicomIpFlag() {
        return unicomIpFlag;
    }

    /**
     * Returns true only when the value actually changes, e.g. 0 -> 2 returns true and stores 2,
     * while a later 2 -> 2 returns false.
     */
    public boolean setUnicomIpFlag(int unicomIpFlag) {
        boolean ret = false;
        if (this.unicomIpFlag != unicomIpFlag) {
            ret = true;
            this.unicomIpFlag = unicomIpFlag;
        }
        return ret;
    }

    public abstract int getCarrierType();

    public abstract String getCarrierUrlParams();

    public abstract String getUserPhoneNumber();

    public abstract boolean isValidForPlay();

    public abstract boolean isValidSubscription();

    @Nullable
    public abstract String getRealUserPhone();

    public abstract int getSubscriptionStatus();

    public abstract int getPlayValidateCode();

    public abstract boolean isHollywoodAvailable();

    public abstract long getSubscriptionEndDate();

    public abstract String getIMSI();

    public abstract String getStringForSave();

    /**
     * 检查当前apn是否与给定列表中的某一项一致
     * @return 匹配true；否则false
     */
    public static boolean checkApnMatching(@NonNull String... apnarray) {
        ConnectivityManager connectivityManager;
        NetworkInfo networkInfo;
        boolean ret = false;
        // Any Throwable, such as a missing context or a failing system service, is logged and the
        // method returns false.
        try {
            Context context = QQLiveKidApplication.getAppContext();
            connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager becomes a null NetworkInfo, which matchApn always
            // rejects because exist stays false.
            networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            ret = matchApn(networkInfo, apnarray);
        } catch (Throwable e) {
            LogHelper.logException(TAG, e);
        }
        return ret;
    }

    /**
     * 网络已连接且APN匹配（或允许空APN时APN为空）时返回true
     */
    private static boolean matchApn(NetworkInfo networkInfo,String...apnarray) {
        boolean exist = false;
        boolean connected = false;
        String extraInfo = null;
        if (networkInfo != null) {
            exist = true;
            connected = networkInfo.isConnected();
            extraInfo = networkInfo.getExtraInfo();
        }

        boolean match = false;
        // Stops at the first case-insensitive match; null entries never match, a null extraInfo
        // never matches, and an empty array leaves match false.
        for (String apn : apnarray) {
            match = (apn != null && apn.equalsIgnoreCase(extraInfo));
            if (match)
                break;
        }

        // When empty APNs are allowed, a null or empty extraInfo counts as a match only if no
        // listed name matched.
        if (!match && CarrierUtils.allowEmptyApn()) {
            match = TextUtils.isEmpty(extraInfo);
        }

        // Reported on every call with empty extra info, whatever the final result.
        if (TextUtils.isEmpty(extraInfo)) {
            ReportManager.report("NetworkInfo_ExtraInfo_Null", new String[0]);
        }

        // All three must hold, e.g. connected with extraInfo "cmnet" against {"3gnet"} and empty
        // APNs disallowed gives false.
        boolean ret = exist && connected && match;
        LogHelper.log(TAG, "matchApn()=%b networkinfoNotNull=%b networkConnected=%b, networkExtraInfo=%s",
                ret, exist, connected, extraInfo);
        return ret;
    }

    public abstract void invalidate();

    public abstract void receiveHollywood();

    public boolean isTempApnNonFree() {
        return tempApnNonFree;
    }

    public void setTempApnNonFree(boolean tempApnNonFree) {
        this.tempApnNonFree = tempApnNonFree;
    }

}
