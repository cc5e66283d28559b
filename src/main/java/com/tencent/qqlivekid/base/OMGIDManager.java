/*
 * Obtains the OMG ID and business ID from OMGIDSdk and stores them in DeviceUtils, using a lazily
 * created singleton. getOmgId builds the SDK instance with an app ID chosen by device type, the
 * GUID and the QQ and WeChat open IDs. It then registers an error callback that reports to MTA and
 * starts initialization, which delivers its result through a dispatch callback.
 */
package com.tencent.qqlivekid.base;

import android.text.TextUtils;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.OnOmgEntityDispatchCallback;
import com.tencent.omgid.exception.IllegalParamException;
import com.tencent.omgid.exception.OmgLogCallback;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.DeviceUtils;

public class OMGIDManager {

    private static volatile OMGIDManager sInstance;

    public static OMGIDManager getInstance() {
        if (sInstance == null) {
            // The lock object is GUIDManager.class, not this class. Combined with the volatile
            // field and the second null check, concurrent first calls still create a single
            // instance.
            synchronized (GUIDManager.class) {
                if (sInstance == null) {
                    sInstance = new OMGIDManager();
                }
            }
        }
        return sInstance;
    }

    public void getOmgId() {
        // A tablet gets the tablet app ID and any other device gets the phone app ID. The third
        // argument is an empty string.
        OMGIDSdk omgidSdk = OMGIDSdk.getInstance(QQLiveKidApplication.getAppContext(), AppUtils.isTabletDevice() ? "YOUR_OMGID_TABLET_APP_ID" : "YOUR_OMGID_PHONE_APP_ID", "",
                GUIDManager.getInstance().getGUID(), LoginManager.getInstance().getQQOpenId(), LoginManager.getInstance().getWXOpenId());
        // Each parameter error the SDK reports becomes a "boss_omgid_error" event carrying its
        // error code and message.
        OMGIDSdk.setOmgLogCallback(new OmgLogCallback() {
            @Override
            public void e(IllegalParamException exception) {
                MTAReport.reportUserEvent("boss_omgid_error",
                        "err_code", exception.getErrorCode() + "",
                        "err_msg", exception.getMessage());
            }
        });
        omgidSdk.initOmgId(new OnOmgEntityDispatchCallback() {
            @Override
            public void onDispatchCallback(int code, String omgId, String businessId) {
                // Only code 0 stores anything. Each ID is written only when it is non-empty, so a
                // blank value never overwrites one already held by DeviceUtils.
                if (code == 0) {
                    if (!TextUtils.isEmpty(omgId)) {
                        DeviceUtils.setOmgID(omgId);
                    }
                    if (!TextUtils.isEmpty(businessId)) {
                        DeviceUtils.setBusinessID(businessId);
                    }
                }
            }
        });
    }
}
