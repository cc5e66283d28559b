/*
 * Contract for one carrier service bound to an IMSI, as CarrierProvider uses it: mark it active or
 * minor, refresh it, replace its subscription on commit, read its subscription and IMSI, and
 * release it when its slot is replaced or dropped.
 */
package com.tencent.qqlivekid.services.carrier.internal;

import android.support.annotation.NonNull;

import com.tencent.qqlivekid.services.carrier.CarrierSubscription;

public interface ServiceInterface {

    /**
     * CarrierProvider treats Accepted and Unchanged alike as the service taking the IMSI, and
     * NotApplicable as a refusal.
     */
    enum IMSIFeedCode {
        NotApplicable,
        Accepted,
        Unchanged
    };

    void setActive(boolean isActiveService);
    boolean refresh(boolean showApnErrorTips);
    boolean isLoaded();
    boolean updateSubscription(@NonNull CarrierSubscription subscription);
    CarrierSubscription getSubscription();
    String getImsi();
    void release();
}
