package com.tencent.qqlivekid.setting.vipfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.login.ui.LoginSelectionActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The VIP intro a guest sees before paid content (vip-intro.json of the default theme). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayFilterTest extends ScreensTestBase {
    @Test
    public void guestSeesNoMembershipAndSigningInOpensTheLogin() throws Exception {
        // as the player asks for it before a VIP video
        List<String> texts = open(() -> PayFilterActivity.show(home, 8), "未开通会员");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("未开通会员", "登录", "开通会员")));
        UserSteps.tap(shown.getWindow().getDecorView(), "登录");
        assertEquals(LoginSelectionActivity.class.getName(),
                shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
    }
}
