package com.tencent.qqlivekid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.qqlive.route.v3.pb.PBConfig;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.home.HomeActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import localserver.LocalServer;

import org.robolectric.Robolectric;

/**
 * What a user does after the start (StartApp): taps a view by its text and goes to the screen the app opens,
 * with the replacement server answering. Close it at the end of a test to stop the server.
 */
public class UserSteps implements AutoCloseable {
    private final LocalServer server;

    public UserSteps() throws Exception {
        server = LocalServer.start(0, new File("stubs/localserver/data"));
    }

    /** Starts the app, agrees to the privacy policy and returns the home screen. */
    public Activity home() throws Exception {
        Activity home = new StartApp().run(StartApp.firstIntent(), "confirm", 6);
        if (!(home instanceof HomeActivity)) {
            throw new IllegalStateException("the start ended on " + home);
        }
        PBConfig.setDebugServerAddress(server.address(), null);
        idle();
        return home;
    }

    /** The screen the app started from activity, created as Android does; null when it started none. */
    public static Activity next(Activity activity) {
        Intent intent = StartApp.nextStarted(activity);
        return intent == null ? null : open(intent);
    }

    /**
     * Signs in with WeChat from the parent center, as a user does: Log in, the agreement's box, WeChat; the ticket comes
     * from the server and the QR code shows, and the stand-in phone scans it. Returns the sign-in screen.
     */
    public static Activity signInWithWeChat(Activity center) {
        if (!tap(center.getWindow().getDecorView(), "Log in")) {
            throw new AssertionError("no Log in: " + texts(center));
        }
        Activity login = next(center);
        login.findViewById(R.id.check_box).performClick();
        login.findViewById(R.id.wx_btn).performClick();
        idle();
        idle();
        return login;
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the shown view that holds text (or the view around it that takes the tap); false if none shows it. */
    public static boolean tap(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            takingTaps(root).performClick();
            idle();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static final java.util.Set<android.app.Notification> sPrinted =
            java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** The posted notification titled title, or null; each notification posted is printed once (title and text). */
    public static android.app.Notification notification(String title) {
        android.app.Notification titled = null;
        for (android.app.Notification n : shadowOf((android.app.NotificationManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            CharSequence shown = n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE);
            if (sPrinted.add(n)) {
                System.out.println("notification: " + shown + " | " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            }
            titled = shown != null && title.contentEquals(shown) ? n : titled;
        }
        return titled;
    }

    /** Taps the notification titled title, as a user does in the notification shade; false if none is posted. */
    public static boolean tapNotification(String title) {
        android.app.Notification n = notification(title);
        if (n == null || n.contentIntent == null) {
            return false;
        }
        try {
            n.contentIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            return false;
        }
        System.out.println("tapped notification: " + title);
        idle();
        return true;
    }

    /** The view a touch on view goes to: itself, or the nearest one around it that takes taps. */
    static View takingTaps(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The texts the screen shows (a showing dialog's if there is one). */
    public static java.util.List<String> texts(Activity activity) {
        return StartApp.texts(activity);
    }

    public static void idle() {
        for (int i = 0; i < 3; i++) {
            try {
                Thread.sleep(200); // the server's answers come back on the network threads
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            runFor(Duration.ofSeconds(2));
        }
    }

    /**
     * Runs the main looper for a while, its tasks in their time order, as a device does. Not to idle: while a screen
     * draws every frame (an animation, the voice agent's frame-rate monitor), the looper never goes idle.
     */
    public static void runFor(Duration time) {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = android.os.SystemClock.uptimeMillis() + time.toMillis(), now; (now = android.os.SystemClock.uptimeMillis()) < end; ) {
            if (!main.isIdle()) {
                main.runOneTask();
            } else { // nothing due: the clock goes on to the next task, or to the end
                long next = main.getNextScheduledTaskTime().toMillis();
                org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(next > now ? Math.min(next, end) - now : next == 0 ? end - now : 1));
            }
        }
    }

    /** Stops the server and closes the app's screens (Robolectric keeps the app's static state between tests). */
    @Override
    public void close() {
        server.stop();
        ActivityListManager.releaseActivity();
    }

    /** The answer of the server's question whose explanation the dialog shows. */
    public static String parentAnswer(Activity dialog) throws Exception {
        String tip = ((TextView) dialog.findViewById(R.id.tip)).getText().toString();
        String data = new String(Files.readAllBytes(Paths.get("stubs/localserver/data/account_proof_config.json")),
                StandardCharsets.UTF_8);
        for (JsonElement q : JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("question_list")) {
            if (tip.contains(q.getAsJsonObject().get("explanation").getAsString())) {
                return q.getAsJsonObject().get("answer").getAsString();
            }
        }
        throw new AssertionError("no server question in " + tip);
    }

    /** Taps the word's characters in turn on the parent check dialog's keys. */
    public static void spell(Activity dialog, String word) {
        for (int i = 0; i < word.length(); i++) {
            if (!tap(dialog.findViewById(R.id.recycler_view), word.substring(i, i + 1))) {
                throw new AssertionError(word);
            }
        }
    }
}
