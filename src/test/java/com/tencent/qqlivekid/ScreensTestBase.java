package com.tencent.qqlivekid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Screens reached from the home screen: the app is started and agreed to as a user does (StartApp), and the
 * replacement server answers the screens' requests.
 */
public abstract class ScreensTestBase {
    private UserSteps user;
    protected Activity home;
    /** The screen open() started. */
    protected Activity shown;

    @Before
    public void toHome() throws Exception {
        user = new UserSteps();
        home = user.home();
    }

    @After
    public void stop() {
        user.close();
    }

    /** Runs start (a click, a show) and starts the activity it asks for; returns its texts once they hold the wanted ones. */
    public List<String> open(Runnable start, String... wanted) throws Exception {
        start.run();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(shown != null ? shown : home).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(home).getNextStartedActivity();
        }
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        shown = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        List<String> texts = StartApp.texts(shown);
        for (int i = 0; i < 50 && !texts.containsAll(java.util.Arrays.asList(wanted)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            texts = StartApp.texts(shown);
        }
        return texts;
    }

    /** The first view under root (depth first) that matches. */
    public static View find(View root, Predicate<View> matches) {
        if (matches.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), matches);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
