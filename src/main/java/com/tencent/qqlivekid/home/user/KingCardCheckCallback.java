/*
 * Handles the result of an order check: only when isKingCard() is true does it post a
 * FragmentKingCardRunnable to the fragment's activity UI thread.
 */
package com.tencent.qqlivekid.home.user;

import dualsim.common.IKingCardInterface;
import dualsim.common.OrderCheckResult;

class KingCardCheckCallback implements IKingCardInterface.CheckOrderCallback {

    final UserFragment fragment;

    KingCardCheckCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(OrderCheckResult orderCheckResult) {
        if (orderCheckResult.isKingCard()) {
            // The result may arrive after the activity is gone or closing; posting is then
            // skipped.
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }
            fragment.getActivity().runOnUiThread(new FragmentKingCardRunnable(this));
        }
    }
}
