/*
 * A ThemePopDialog subclass whose only customization is getHomePage returning "network-tip.json".
 * onDismiss simply defers to the superclass.
 */
package com.tencent.qqlivekid.fragment;

import android.content.DialogInterface;

import com.tencent.qqlivekid.finger.sound.ThemePopDialog;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;

public class HomeNetworkDialog extends ThemePopDialog implements IActionHandler, ILoaderCallback {


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    protected String getHomePage() {
        return "network-tip.json";
    }

}
