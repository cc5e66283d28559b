/*
 * Checks that PushMsgHandleMgr.handleMsg returns true and posts a notification only for a
 * command-1 message whose data carries a scheme. A message without a scheme, a different command
 * and text that is not JSON each return false and post nothing, all against the Robolectric
 * application's own NotificationManager.
 */
package com.tencent.qqlive.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMsgHandleMgrTest {
    @Test
    public void onlyACompleteMessageOfThisAppBecomesANotification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // no scheme: not shown, left to the app's receiver
        assertFalse(PushMsgHandleMgr.handleMsg(app, "{\"common_cmd\":1,\"data\":{\"title\":\"t\",\"sub_title\":\"s\"}}", 1));
        // a command this module doesn't show
        assertFalse(PushMsgHandleMgr.handleMsg(app, "{\"common_cmd\":3,\"data\":{}}", 2));
        assertFalse(PushMsgHandleMgr.handleMsg(app, "not json", 3));
        // The count is taken after all three refusals, so a notification posted by any of them
        // fails here, before the accepted message adds its own.
        assertEquals(0, shadowOf(manager).size());

        assertTrue(PushMsgHandleMgr.handleMsg(app, "{\"common_cmd\":1,\"data\":{\"title\":\"t\",\"sub_title\":\"s\","
                + "\"scheme\":\"qqlivekid://v.qq.com/HomeActivity\"}}", 4));
        // One notification, from the accepted message, because the manager was still empty after
        // the refused calls.
        assertEquals(1, shadowOf(manager).size());
    }
}
