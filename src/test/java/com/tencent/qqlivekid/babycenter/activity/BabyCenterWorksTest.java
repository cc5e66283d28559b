/*
 * Opens the parent center from the home screen, switches to its Works tab and checks that two
 * works from the stub server appear, each after its kind's name.
 */
package com.tencent.qqlivekid.babycenter.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BabyCenterWorksTest {

    @Test
    public void theWorksTabListsTheKidsWorksFromTheServer() throws Exception {
        try (UserSteps steps = new UserSteps()) {
            Activity home = steps.home();
            home.findViewById(R.id.home_user_info_container).performClick();
            Activity center = UserSteps.next(home);
            // tap returns false when no shown view holds the text, so a renamed tab fails here.
            assertTrue(UserSteps.tap(center.getWindow().getDecorView(), "Works"));
            // The tab's works come from the server after the tap, hence this extra idle.
            UserSteps.idle();
            // the works of stubs/localserver/data/games_works.json, each after its kind's name
            String texts = UserSteps.texts(center).toString();
            assertTrue(texts, texts.contains("Tuya我的彩虹") && texts.contains("Peiyin小猪配音"));
        }
    }
}
