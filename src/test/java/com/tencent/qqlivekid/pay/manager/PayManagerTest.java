/*
 * Checks that a user who isn't VIP gets the pay dialog for paid statuses and can download only
 * free ones.
 */
package com.tencent.qqlivekid.pay.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlivekid.login.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    @Test
    public void withoutVipOnlyFreeVideosPlayAndNothingPaidDownloads() {
        assertFalse(LoginManager.getInstance().isVip());
        // Each of these statuses, 99 included, must ask for payment and refuse a download.
        for (int vipOrPaid : new int[] {4, 5, 6, 7, 99}) {
            assertTrue(String.valueOf(vipOrPaid), PayManager.isNeedShowPayDialog(vipOrPaid));
            assertFalse(String.valueOf(vipOrPaid), PayManager.canDownload(vipOrPaid));
        }
        assertFalse(PayManager.isNeedShowPayDialog(PayFor.PayStatus.FREE));
        assertFalse(PayManager.isNeedShowPayDialog(PayFor.PayStatus.FREE_FOR_ALL));
        assertTrue(PayManager.canDownload(PayFor.PayStatus.FREE));
    }
}
