/*
 * Exercises the login service from its client side. It binds to LoginService through its AIDL
 * stub, reads and drives state through LoginProvider's content-provider calls, and signs in or
 * restores through LoginServiceClient against the local JCE route. State lives in singletons
 * (LoginServiceImpl, LoginManager, LoginServiceClient, LoginSpConfig), so a test that signs in
 * ends by logging out or clearing the kept account. Callbacks and refreshes run on other threads,
 * so the tests poll with short sleeps and main-looper idling.
 */
package com.tencent.qqlivekid.login.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.userinfo.WXUserAccount;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {
    @Test
    public void aBoundClientHearsOfALogoutAskedThroughTheProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LoginService.class);
        // create() runs the service's onCreate. onBind is then called directly to get the binder,
        // without a real bind.
        LoginService service = Robolectric.buildService(LoginService.class, intent).create().get();
        // For a binder in the same process, asInterface returns the local stub, so the calls below
        // are plain method calls.
        ILoginServiceAidl login = ILoginServiceAidl.Stub.asInterface(service.onBind(intent));
        // A CopyOnWriteArrayList is used because the callback adds from the service's thread while
        // the test thread reads the list.
        final List<Integer> messages = new CopyOnWriteArrayList<>();
        login.registerCallback(new ILoginServiceCallback.Stub() {
            @Override
            public void onLoginMessage(int requestCode, int action, String errorMsg, int requestId) {
                messages.add(requestCode);
            }
        });

        // The state read through the provider equals LoginServiceImpl's, so provider and service
        // report one shared state.
        Bundle state = app.getContentResolver().call(LoginProvider.getLoginUri(),
                LoginProvider.METHOD_GET_LOGIN_STATE, null, null);
        assertEquals(LoginServiceImpl.getInstance().getLoginState(), state.getInt("value"));
        // Notifying a cleared QQ account through the provider makes the service message every
        // registered callback.
        app.getContentResolver().call(LoginProvider.getLoginUri(), LoginProvider.METHOD_NOTIFY_CLEAR_QQ, null, null);
        // the service tells its clients on its own thread
        for (int i = 0; i < 50 && messages.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(messages.toString(), messages.contains(11));
        // A method name the provider does not handle gives a null Bundle.
        assertNull(app.getContentResolver().call(LoginProvider.getLoginUri(), "getGuid", null, null));
    }

    @Test
    public void aKeptWeChatSessionThatRanOutIsRefreshedFromTheServerWhenTheLoginServiceStarts() throws Exception {
        StartApp.useForJceRoute();
        Application app = RuntimeEnvironment.getApplication();
        try (UserSteps user = new UserSteps()) {
            user.home();
            // kept from an earlier run: its two-hour session began three hours ago
            WXUserAccount kept = new WXUserAccount();
            kept.setOpenId("wx-open-id-100200300");
            kept.setAccessToken("wx-access-old");
            kept.setRefreshToken("wx-refresh-100200300");
            kept.setInnerTokenId("100200300");
            kept.setInnerTokenValue("vsession-old");
            // The session began 3 h ago with a 2 h expiry, so it ran out an hour ago, and the
            // service must refresh it rather than reuse it.
            kept.setCreateTime(System.currentTimeMillis() - 3 * 3600_000L);
            kept.setInnerExpireTime(2 * 3600_000L);
            // Saved before the service is created, so the service finds it on creation. Before the
            // refresh the provider reports 1.
            LoginSpConfig.getInstance().saveWXUserAccount(kept);
            assertEquals(1, loginState(app));

            // the login service starts again (its process had gone) and finds the kept session
            Robolectric.buildService(LoginService.class).create();
            UserSteps.idle();
            assertEquals(2, loginState(app));
            assertTrue(LoginManager.getInstance().isLogined());
            // The token value now comes from the server's refresh reply, not from the kept old
            // value.
            assertEquals("vsession-100200300-2", LoginServiceClient.getInstance().getWXUserAccount().getInnerTokenValue());
            // a refresh still on its way when the user logs out keeps the session: log out until it is gone
            for (int i = 0; i < 5 && loginState(app) != 0; i++) {
                LoginManager.getInstance().doWXLogout();
                UserSteps.idle();
            }
            assertEquals(0, loginState(app));
        }
    }

    @Test
    public void aQQSignInAskedAgainWhileTheServerStillAnswersTheFirstKeepsTheFirstAccountWhole() throws Exception {
        StartApp.useForJceRoute();
        try (UserSteps user = new UserSteps()) {
            user.home();
            LoginServiceClient client = LoginServiceClient.getInstance();
            // The first sign-in, whose reply the server holds up.
            client.doQQLogin(0, null, "qq-open-id-1", "qq-sso-1", LoginSource.USER_CENTER, true);
            // the server's reply is not handled for more than 3 s, and the user signs in again meanwhile
            Thread.sleep(3100);
            client.doQQLogin(0, null, "qq-open-id-2", "qq-sso-2", LoginSource.USER_CENTER, true);
            UserSteps.idle();
            // the session the server gave for the first sign-in goes to the first account
            assertEquals("qq-open-id-1", client.getQQUserAccount().getOpenId());
        } finally {
            // The QQ account is cleared from storage even when an assertion fails, so later tests
            // start without it.
            LoginSpConfig.getInstance().clearQQUserAccount();
        }
    }

    /**
     * Reads the login state through the provider's call method, the same way the tests above do. A
     * null Bundle would throw here.
     */
    private static int loginState(Application app) {
        return app.getContentResolver().call(LoginProvider.getLoginUri(), LoginProvider.METHOD_GET_LOGIN_STATE, null, null)
                .getInt("value");
    }
}
