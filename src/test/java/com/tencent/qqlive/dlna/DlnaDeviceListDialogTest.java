/*
 * Opens the DLNA device list dialog from the home activity, as the player's cast button would. It
 * checks the dialog's static shown flag and that dismissing the dialog tells the listener only
 * onDismiss. The listener records each callback by name, so the exact sequence can be asserted.
 */
package com.tencent.qqlive.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.activity.BaseActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DlnaDeviceListDialogTest {
    @Test
    public void castButtonShowsTheDeviceListAndClosingItTellsThePlayer() throws Exception {
        // The app is started and the privacy dialog confirmed; the returned home activity hosts
        // the dialog.
        Activity home = new StartApp().run(StartApp.firstIntent(), "confirm", 6);
        final List<String> heard = new ArrayList<>();
        DlnaDeviceListDialog.OnChangeDeviceListener player = new DlnaDeviceListDialog.OnChangeDeviceListener() {
            public void onChange() {
                heard.add("change");
            }

            public void onDismiss() {
                heard.add("dismiss");
            }

            public void onQuit() {
                heard.add("quit");
            }
        };
        // as the player's cast button does (DlnaPlayerController.handleDlnaClick)
        Intent intent = new Intent().setClass(home, DlnaDeviceListDialog.class).putExtra("from_type", 0);
        // showDialog takes a BaseActivity, so the home activity is cast to one.
        DlnaDeviceListDialog dialog = DlnaDeviceListDialog.showDialog((BaseActivity) home, intent);
        // The listener is set through a static method of the dialog class, not on this instance,
        // after the dialog is shown.
        DlnaDeviceListDialog.setOnChangeDeviceListener(player);
        // One second of looper time lets the show finish before anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isShowing());
        assertTrue(DlnaDeviceListDialog.sIsShowDLNADialog);

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Dismissing the dialog must clear the static flag as well as hide it.
        assertFalse(DlnaDeviceListDialog.sIsShowDLNADialog);
        // Exactly one callback, dismiss: closing the list must not report a change or a quit.
        assertEquals("[dismiss]", heard.toString());
    }
}
