/*
 * Shows a ThemeToast on a bare Activity, then searches the latest toast's view tree for a TextView
 * that holds the message.
 */
package com.tencent.qqlivekid.theme.toast;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The app's theme toast (toast.json of the default theme), as the cast list shows its tip. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeToastTest {
    @Test
    public void toastShowsItsMessage() {
        Activity screen = Robolectric.setupActivity(Activity.class);
        ThemeToast.show(screen, "30", "播放动画时可以继续学习");
        // Idling runs the main looper, so the toast is shown before ShadowToast is asked for it.
        UserSteps.idle();
        View view = ShadowToast.getLatestToast().getView();
        // find returns null when no view in the tree matches, which fails the assertion.
        assertTrue(ScreensTestBase.find(view, v -> v instanceof TextView
                && "播放动画时可以继续学习".contentEquals(((TextView) v).getText())) != null);
    }
}
