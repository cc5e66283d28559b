package com.tencent.qqlivekid.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.parentcenter.ParentCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginSelectionTest {
    @Test
    public void qqSignInNeedsThePrivacyTickAndAFailedSignInLeavesTheUserLoggedOut() throws Exception {
        try (UserSteps user = new UserSteps()) {
            Activity home = user.home();
            Activity center = UserSteps.open(new Intent(home, ParentCenterActivity.class));
            assertTrue(UserSteps.tap(center.getWindow().getDecorView(), "Log in"));
            Activity login = UserSteps.next(center);
            assertEquals(LoginSelectionActivity.class, login.getClass());

            login.findViewById(R.id.qq_btn).performClick();
            UserSteps.idle();
            assertNull("no sign-in before the privacy terms are ticked", UserSteps.next(login));

            login.findViewById(R.id.check_box).performClick();
            login.findViewById(R.id.qq_btn).performClick();
            UserSteps.idle();
            Activity qq = UserSteps.next(login);
            assertEquals(QQLoginActivity.class, qq.getClass());
            // the sign-in stand-in has no QQ to sign in with: the sign-in fails and both screens close
            assertTrue(qq.isFinishing());
            assertTrue(login.isFinishing());
            assertFalse(LoginManager.getInstance().isLogined());
        }
    }
}
