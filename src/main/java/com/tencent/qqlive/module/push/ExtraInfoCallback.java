/*
 * Supplies notification icon, OMG id and push permission flags on request.
 */
package com.tencent.qqlive.module.push;

public interface ExtraInfoCallback {
    int getNotificationSmallIcon();

    String getOmgId();

    boolean isAllowOperatePush();

    boolean isAllowPush();
}
