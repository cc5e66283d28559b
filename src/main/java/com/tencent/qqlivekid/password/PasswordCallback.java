/*
 * One-shot listener registered on KidEventBus by the dialog. It receives the next
 * PasswordDismissEvent on the main thread, passes on a Boolean message or false for any other
 * message, and then unregisters itself.
 */
package com.tencent.qqlivekid.password;

import com.tencent.qqlivekid.utils.KidEventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class PasswordCallback {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PasswordDismissEvent event) {
        if (event.getMessage() instanceof Boolean) {
            onFinish((Boolean) event.getMessage());
        } else {
            onFinish(false);
        }
        KidEventBus.unregister(this);
    }

    protected abstract void onFinish(boolean result);

}
