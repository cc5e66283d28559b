/*
 * Handles the login/membership button of the VIP panel by opening the password dialog. Only when
 * that dialog finishes with a true result does it record the source value and open the VIP payment
 * screen. The click is reported once the dialog has been requested, whatever its result.
 */
package com.tencent.qqlivekid.videodetail.view.helper;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.password.PasswordCallback;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.setting.VipPayActivity2;
import com.tencent.qqlivekid.vip.AidUtil;

public final class LoginMembershipClickListener implements View.OnClickListener {
    public final PlayerVipViewHelper helper;

    @Override
    public final void onClick(View v) {
        PlayerVipViewHelper playerVipViewHelper = this.helper;
        EventCollector.getInstance().onViewClickedBefore(v);
        // The cast expects the panel to be inflated inside a BaseActivity; any other context
        // throws ClassCastException.
        PasswordDialogNew.showDialog((BaseActivity) playerVipViewHelper.mRootView.getContext(), new PasswordCallback() {
            @Override
            protected void onFinish(boolean result) {
                if (result) {
                    AidUtil.getInstance().setFirstFrom("3016");
                    VipPayActivity2.show(helper.mRootView.getContext());
                }
            }
        });
        playerVipViewHelper.reportEvent("clck", "pay_panel_\u767b\u5f55/\u5f00\u901a", "button", "pay_panel");
        EventCollector.getInstance().onViewClicked(v);
    }

    public LoginMembershipClickListener(PlayerVipViewHelper playerVipViewHelper) {
        this.helper = playerVipViewHelper;
    }
}
