/*
 * Handles taps on the phone permission row of the privacy settings screen. It sends the
 * phone-permission click report, then calls goSystemPermissionPage with the activity it was built
 * with. Both steps run between the collector's before-click and after-click calls.
 */
package com.tencent.qqlivekid.setting.privacy;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.report.PrivacySettingReport;

public final class PhonePermissionClickListener implements View.OnClickListener {
    public final PrivacySettingActivity activity;

    public PhonePermissionClickListener(PrivacySettingActivity privacySettingActivity) {
        this.activity = privacySettingActivity;
    }

    @Override
    public final void onClick(View view) {
        PrivacySettingActivity privacySettingActivity = this.activity;
        EventCollector.getInstance().onViewClickedBefore(view);
        PrivacySettingReport.clickPhonePermission();
        // All three permission listeners open the same page and differ only in the report sent
        // just above.
        PermissionManager.goSystemPermissionPage(privacySettingActivity);
        EventCollector.getInstance().onViewClicked(view);
    }
}
