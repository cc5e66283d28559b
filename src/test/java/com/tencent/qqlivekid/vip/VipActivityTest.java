/*
 * Taps the home screen's VIP channel inside a UserSteps session and checks that the next activity
 * is VipActivity. The page must show the VIP tab and an item from the local server's data, and no
 * empty-state text. The try-with-resources block closes the session even when an assertion fails.
 */
package com.tencent.qqlivekid.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.UserSteps;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipActivityTest {
    @Test
    public void theVipTabShowsTheServersVipPage() throws Exception {
        try (UserSteps user = new UserSteps()) {
            Activity home = user.home();
            // The click starts the page; UserSteps.next then returns the activity it opened.
            home.findViewById(R.id.home_channel_vip).performClick();
            Activity vip = UserSteps.next(home);
            assertEquals(VipActivity.class, vip.getClass());
            List<String> texts = UserSteps.texts(vip);
            // the VIP page's tab and its items in stubs/localserver/data
            assertTrue(texts.toString(), texts.contains("会员精选") && texts.contains("小熊学数学")
                    && !texts.contains("Nothing here yet"));
        }
    }
}
