/*
 * Reacts to the eye-protection switch in CareSetDialog. It restyles the switch for its new state.
 * Only when that state differs from BaseActivity.isEyeProtectOpen() does it post a
 * ProtectSetChangeEvent and refresh the dialog's view. A click report is sent on every change,
 * whatever the state.
 */
package com.tencent.qqlivekid.videodetail;

import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.utils.KidEventBus;

public final class EyeProtectSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final CareSetDialog dialog;
    public final SwitchButton switchButton;

    public EyeProtectSwitchListener(CareSetDialog careSetDialog, SwitchButton switchButton) {
        this.dialog = careSetDialog;
        this.switchButton = switchButton;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        CareSetDialog careSetDialog = this.dialog;
        SwitchButton switchButton = this.switchButton;

        EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, z);

        // The thumb and track colours are set on every change, including when the state already
        // matches the setting.
        if (z) {
            switchButton.setThumbDrawableRes(R.drawable.icon_switch_thumb_open);
            switchButton.setBackColorRes(R.color.cffe9a8);
        } else {
            switchButton.setThumbDrawableRes(R.drawable.icon_switch_thumb_close);
            switchButton.setBackColorRes(R.color.ce5e4e2);
        }
        // When the switch already matches the current setting, no event is posted and the view is
        // not refreshed, so setting the same value twice causes no duplicate change.
        if (z != BaseActivity.isEyeProtectOpen()) {
            KidEventBus.post(careSetDialog.new ProtectSetChangeEvent(1, z));
            careSetDialog.resumeEyeProtectView(z);
        }
        careSetDialog.reportEvent("clck", "eyeshield_setting_蓝光弱化", "button", "eyeshield_setting");

        EventCollector.getInstance().onCompoundButtonChecked(compoundButton, z);
    }
}
