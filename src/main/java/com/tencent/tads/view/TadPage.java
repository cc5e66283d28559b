/*
 * Builds the ad core's landing page for one splash order, and keeps that order so callers can get
 * it back with getOrder.
 */
package com.tencent.tads.view;

import android.content.Context;

import com.tencent.adcore.view.AdCorePage;
import com.tencent.qqlive.qadcore.view.AdCorePageListener;
import com.tencent.tads.data.TadOrder;

/**
 * The landing page of a splash order: the ad core's page, for that order.
 */
public class TadPage extends AdCorePage {
    private final TadOrder mOrder;

    public TadPage(Context context, AdCorePageListener listener, boolean isIndependentActivity,
                   boolean useSafeInterface, TadServiceHandler serviceHandler, TadOrder order) {
        super(context, listener, isIndependentActivity, useSafeInterface, serviceHandler);
        mOrder = order;
        // A null order is allowed: the page is still built, but no oid is set on it.
        if (order != null) {
            setOid(order.oid);
        }
    }

    public TadOrder getOrder() {
        return mOrder;
    }
}
