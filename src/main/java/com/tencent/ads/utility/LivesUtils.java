package com.tencent.ads.utility;

import android.text.TextUtils;

import com.tencent.ads.AdManager;
import com.tencent.ads.service.AdConfig;

/** Helpers of the lview requests. */
public class LivesUtils {
    /**
     * Whether the ad type is requested over the host's jce channel: the host handed in one and the
     * config lists the type (comma separated codes).
     */
    public static boolean checkAdLoadByJce(int adType) {
        if (AdManager.getAdLoadProvider() == null) {
            return false;
        }
        String list = AdConfig.getInstance().getAdTypeListOfLoadAdByJce();
        String code = Utils.getAdType(adType);
        if (TextUtils.isEmpty(list) || TextUtils.isEmpty(code)) {
            return false;
        }
        for (String type : list.split(",")) {
            if (code.equals(type.trim())) {
                return true;
            }
        }
        return false;
    }
}
