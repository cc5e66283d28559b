/*
 * Handles taps on the photo permission row of the privacy settings screen. It sends the
 * photo-permission click report, then calls goSystemPermissionPage with the activity it was built
 * with. Both steps run between the collector's before-click and after-click calls.
 */
package com.tencent.qqlivekid.setting.privacy;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.report.PrivacySettingReport;

public final class PhotoPermissionClickListener implements View.OnClickListener {
    public final PrivacySettingActivity activity;

    public PhotoPermissionClickListener(PrivacySettingActivity privacySettingActivity) {
        this.activity = privacySettingActivity;
    }

    @Override
    public final void onClick(View view) {
        PrivacySettingActivity privacySettingActivity = this.activity;
        EventCollector.getInstance().onViewClickedBefore(view);
        PrivacySettingReport.clickPhotoPermission();
        // Uses the stored activity as the context, not the clicked view.
        PermissionManager.goSystemPermissionPage(privacySettingActivity);
        EventCollector.getInstance().onViewClicked(view);
    }
}
