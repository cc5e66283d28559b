package com.tencent.qqlivekid.login.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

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
        LoginService service = Robolectric.buildService(LoginService.class, intent).create().get();
        ILoginServiceAidl login = ILoginServiceAidl.Stub.asInterface(service.onBind(intent));
        final List<Integer> messages = new CopyOnWriteArrayList<>();
        login.registerCallback(new ILoginServiceCallback.Stub() {
            @Override
            public void onLoginMessage(int requestCode, int action, String errorMsg, int requestId) {
                messages.add(requestCode);
            }
        });

        Bundle state = app.getContentResolver().call(LoginProvider.getLoginUri(),
                LoginProvider.METHOD_GET_LOGIN_STATE, null, null);
        assertEquals(LoginServiceImpl.getInstance().getLoginState(), state.getInt("value"));
        app.getContentResolver().call(LoginProvider.getLoginUri(), LoginProvider.METHOD_NOTIFY_CLEAR_QQ, null, null);
        // the service tells its clients on its own thread
        for (int i = 0; i < 50 && messages.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(messages.toString(), messages.contains(11));
        assertNull(app.getContentResolver().call(LoginProvider.getLoginUri(), "getGuid", null, null));
    }
}
