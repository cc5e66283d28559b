/*
 * Callback for theme updates: the update status as an int, the launch settings, and whether the
 * download succeeded.
 */
package com.tencent.qqlivekid.theme.manager;

import com.tencent.qqlivekid.theme.protocol.LaunchSetting;

public interface IUpdateCallback {
    void onThemeUpdateStatus(int isUpdate);

    void onThemeParams(LaunchSetting setting);

    void onThemeDownload(boolean isSuccess);
}
