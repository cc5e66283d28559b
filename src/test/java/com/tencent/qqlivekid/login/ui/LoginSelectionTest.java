/*
 * Signs in and out through the real screens, starting from the parent center with UserSteps. It
 * covers QQ sign-in before and after the privacy tick, a WeChat sign-in through the server with
 * the account's data shown elsewhere, account detection from a page link, and a failed switch from
 * WeChat to QQ. Each test holds a UserSteps in try-with-resources and opens home first. Tests that
 * reach the server call StartApp.useForJceRoute before opening anything. Each WeChat sign-in ends
 * with a logout, so LoginManager's shared state is signed out for the tests that follow.
 */
package com.tencent.qqlivekid.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.accountdetection.AccountDetectionActivity;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.parentcenter.ParentCenterActivity;

import java.util.List;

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
            // Logged out, the parent center offers Log in, which starts the sign-in selection
            // screen.
            assertTrue(UserSteps.tap(center.getWindow().getDecorView(), "Log in"));
            Activity login = UserSteps.next(center);
            assertEquals(LoginSelectionActivity.class, login.getClass());

            // With the privacy box unticked, the QQ button starts nothing, so next returns null.
            login.findViewById(R.id.qq_btn).performClick();
            UserSteps.idle();
            assertNull("no sign-in before the privacy terms are ticked", UserSteps.next(login));

            // Ticking the box first lets the same button start QQLoginActivity.
            login.findViewById(R.id.check_box).performClick();
            login.findViewById(R.id.qq_btn).performClick();
            UserSteps.idle();
            Activity qq = UserSteps.next(login);
            assertEquals(QQLoginActivity.class, qq.getClass());
            // the sign-in stand-in has no QQ to sign in with: the sign-in fails and both screens close
            assertTrue(qq.isFinishing());
            // The selection screen closes along with the QQ screen, not just the QQ screen.
            assertTrue(login.isFinishing());
            assertFalse(LoginManager.getInstance().isLogined());
        }
    }

    @Test
    public void aWeChatSignInConfirmedOnThePhoneLogsInThroughTheServerAndLogoutClearsIt() throws Exception {
        StartApp.useForJceRoute();
        try (UserSteps user = new UserSteps()) {
            Activity home = user.home();
            Activity center = UserSteps.open(new Intent(home, ParentCenterActivity.class));
            // signInWithWeChat returns the sign-in screen it used, which must be finishing once
            // the sign-in succeeds.
            Activity login = UserSteps.signInWithWeChat(center);
            assertTrue(LoginManager.getInstance().isLogined());
            assertTrue(login.isFinishing());
            // The account's nickname from the server now shows in the parent center.
            assertTrue(UserSteps.texts(center).toString(), UserSteps.texts(center).contains("豆豆妈妈"));
            // the account's watch history, favourites and blocked videos, from the server
            home.findViewById(R.id.home_user_info_container).performClick();
            Activity baby = UserSteps.next(home);
            assertTrue(UserSteps.texts(baby).toString(), UserSteps.texts(baby).contains("彩虹小火车"));
            assertTrue(UserSteps.tap(baby.getWindow().getDecorView(), "Favorites"));
            assertTrue(UserSteps.texts(baby).toString(), UserSteps.texts(baby).contains("小熊学数学"));
            // Blocked videos open on their own screen, read with next from the center.
            assertTrue(UserSteps.tap(center.getWindow().getDecorView(), "Player block video"));
            assertTrue(UserSteps.texts(UserSteps.next(center)).contains("恐龙大战"));
            // a page's activity was joined by this account: nothing to ask; by another: the user may switch
            AccountDetectionActivity.show(center, "txvideo://v.qq.com/?vuserid=100200300");
            assertNull(UserSteps.next(center));
            AccountDetectionActivity.show(center, "txvideo://v.qq.com/?vuserid=700&nickname=小明&userType=2");
            Activity detection = UserSteps.next(center);
            assertTrue(UserSteps.texts(detection).toString(), UserSteps.texts(detection).containsAll(List.of("豆豆妈妈", "小明")));
            // Finished directly, so the center is again the screen that the logout tap reaches.
            detection.finish();

            // Log out opens a confirm tip, and its logout button ends the session. After that the
            // nickname is gone from the center.
            assertTrue(UserSteps.tap(center.getWindow().getDecorView(), "Log out"));
            Activity tip = UserSteps.next(center);
            tip.findViewById(R.id.general_logout_btn).performClick();
            UserSteps.idle();
            assertFalse(LoginManager.getInstance().isLogined());
            assertFalse(UserSteps.texts(center).contains("豆豆妈妈"));
        }
    }

    @Test
    public void aSwitchToQQThatFailsKeepsTheWeChatAccountLoggedIn() throws Exception {
        StartApp.useForJceRoute();
        try (UserSteps user = new UserSteps()) {
            Activity home = user.home();
            Activity center = UserSteps.open(new Intent(home, ParentCenterActivity.class));
            UserSteps.signInWithWeChat(center);
            // LogoutActivity, opened directly, offers the switch. Its check box must be ticked
            // before the QQ switch acts.
            Activity switcher = UserSteps.open(new Intent(center, LogoutActivity.class));
            switcher.findViewById(R.id.check_box).performClick();
            switcher.findViewById(R.id.right_qq_switch_bg).performClick();
            UserSteps.idle();
            // the sign-in stand-in has no QQ to sign in with: the QQ sign-in fails
            assertEquals(QQLoginActivity.class, UserSteps.next(switcher).getClass());
            UserSteps.idle();
            // After the failed QQ sign-in, the WeChat login is still in place.
            assertTrue(LoginManager.getInstance().isWXLogined());
            // Logged out at the end so later tests start signed out.
            LoginManager.getInstance().doWXLogout();
            UserSteps.idle();
        }
    }
}
