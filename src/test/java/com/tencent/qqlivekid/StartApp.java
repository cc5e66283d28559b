package com.tencent.qqlivekid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.tencent.qqlive.modules.vb.networkservice.impl.LocalServerRoute;
import com.tencent.qqlive.route.v3.pb.PBConfig;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import localserver.CastAnswers;
import localserver.LocalServer;
import localserver.PushAnswers;

import org.cybergarage.util.CyberSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, the way Android's launcher (or another app, a notification, a deep link) starts it:
 * Robolectric creates the Application from the manifest and starts the MAIN/LAUNCHER activity, or the
 * activity named by -Dstart.activity with -Dstart.data and -Dstart.extras (k=v,k=v), or sends the broadcast
 * -Dstart.broadcast=ACTION (with -Dstart.extras) as another app does and goes on from the screen its receiver
 * opens. The host plays a
 * screen's video to its end and follows the activities the screens start, back and forth (at most
 * -Dstart.follow, default 6); -Dstart.click=ID,ID,... clicks the views of those id names (or, where no view has
 * that id, the view showing that text) in turn, each on the screen that shows it (e.g. confirm, to agree to the
 * privacy policy). The app's servers are the local replacement in
 * stubs/localserver on 127.0.0.1, set as the PB route's debug server and the JCE route's proxy. It prints the texts of the last
 * screen and saves its picture to target/start-screen.png. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static LocalServer sProxy;
    private static CastAnswers sTv;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        // -Dstart.since=yyyy-MM-dd: a user who first came that day (a returning user's start)
        String since = System.getProperty("start.since", "");
        if (!since.isEmpty()) {
            com.tencent.qqlivekid.mmkv.KidMMKV.putString(com.tencent.qqlivekid.splashmanager.SplashManager.NEW_USER_START_TIME, since);
            com.tencent.qqlivekid.mmkv.KidMMKV.putString(com.tencent.qqlivekid.splashmanager.SplashManager.SPLASH_START_TIME, since);
        }
        Activity shown = run(firstIntent(), System.getProperty("start.click", ""),
                Integer.getInteger("start.follow", 6));
        if (shown == null) {
            System.out.println("screen: none (the broadcast opened no screen)");
            return;
        }
        show(shown);
        System.out.println("tv: " + tv().actions());
    }

    /**
     * Starts intent the way the launcher does, follows the screens, clicks the views named in click (comma-separated)
     * in turn once each shows, and returns the activity in front at the end (null when a broadcast opened none).
     */
    public Activity run(Intent intent, String click, int follow) throws Exception {
        // the device's network settings, the routes to this machine, are in place before the app starts
        useForJceRoute();
        // a start is a new process: no screen of an earlier run (test) is open any more
        com.tencent.qqlivekid.base.ActivityListManager.releaseActivity();
        started.clear();
        host.HostContextImpl.newProcess();
        // a device's app has a native library folder; Robolectric's has none
        android.content.pm.ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        File lib = new File(RuntimeEnvironment.getApplication().getFilesDir().getParentFile(), "lib");
        lib.mkdirs();
        info.nativeLibraryDir = lib.getPath();
        // the net probe's settings (the copy it keeps of its server's) ping this machine, not the addresses in the code
        RuntimeEnvironment.getApplication().getSharedPreferences("net_probe_settings", 0).edit()
                .putString("probeSettingsJson", new String(java.nio.file.Files.readAllBytes(
                        new File("stubs/localserver/data/net_probe_settings.json").toPath()), "UTF-8"))
                .putLong("update_time", System.currentTimeMillis()).commit();
        // -Dstart.grant=PERMISSION,...: what the user allows on the system's permission dialog (e.g. the microphone)
        for (String permission : System.getProperty("start.grant", "").split(",")) {
            if (!permission.isEmpty()) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            }
        }
        LocalServer server = LocalServer.start(0, new File("stubs/localserver/data"));
        PBConfig.setDebugServerAddress(server.address(), null);
        vbServer = server.address();
        // the push server (PushAnswers) beside it, where the push module's host setting points the app's registration
        PushAnswers push = PushAnswers.start(new File("stubs/localserver/data"));
        com.tencent.qqlivekid.services.push.tpns.TPNSPushManager.CONFIG.setPushHost("127.0.0.1", push.port());
        // its heartbeat every 2 s, not 5 min: the module times it on the real clock, of which a start takes seconds
        com.tencent.qqlive.module.push.PushConfig.initConfig(RuntimeEnvironment.getApplication(), new com.tencent.qqlive.module.pushapi
                .CommonPushConfig("qqlivekid", "qqlivekid", "127.0.0.1", push.port(), "localhost", 443, 2_000, 180_000));
        // the TV at home (stubs/localserver's stand-in, for the JVM), where the UPnP control point searches (its setting)
        CyberSetting.setSsdpPort(tv().ssdpPort());
        if (Boolean.getBoolean("start.wifi")) {
            joinWifi();
        }
        try {
            if (intent.getComponent() == null) { // a broadcast: its receiver opens the first screen, if any
                RuntimeEnvironment.getApplication().sendBroadcast(intent);
                idle();
                Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (opened == null || opened.getComponent() == null) { // none, or another app's screen
                    System.out.println("opened: " + opened);
                    return null;
                }
                intent = opened;
            }
            launch(intent);
            for (int step = follow; step > 0; step--) {
                Activity top = stack.peek().get();
                String first = click.split(",")[0];
                boolean clicked = !first.isEmpty() && clickIfShown(top, first);
                if (clicked) {
                    click = click.substring(Math.min(click.length(), first.length() + 1));
                }
                idle();
                Intent next = nextStarted(top);
                // a screen may open one once a server's answer comes back on a network thread: wait for it a moment
                for (int wait = 0; next == null && !top.isFinishing() && wait < 10; wait++) {
                    Thread.sleep(100);
                    idle();
                    next = nextStarted(top);
                }
                if (next != null) {
                    launch(next);
                } else if (top.isFinishing() && stack.size() > 1) {
                    back();
                } else if (!clicked && UserSteps.tapNotification(first)) { // once the screen has nothing more to do
                    click = click.substring(Math.min(click.length(), first.length() + 1));
                } else if (!clicked && !playVideosToTheEnd(top.getWindow().getDecorView()) && !waitForView(top, first)
                        && !playPlayerToTheEnd()) {
                    break;
                }
            }
            return stack.peek().get();
        } finally {
            server.stop();
            push.stop();
        }
    }

    /**
     * The JCE route (protocol.ProtocolManager) has no server address setting: it takes the pre-release
     * server of ServerSwitchManager, and on a mobile network (the host's) the device's HTTP proxy, which is
     * set to a local server, so its requests reach it by name. That server and the proxy setting stay for
     * the whole JVM, as a device keeps its proxy: the app's routes keep the clients they built with it. The
     * network permission is granted as a device grants it at install; the route's client and the app's OkHttp
     * client (HttpRequestManager, which the HTTPS hosts' requests take) are rebuilt as on a network change.
     */
    public static synchronized void useForJceRoute() throws IOException {
        if (sProxy == null) {
            sProxy = LocalServer.start(0, new File("stubs/localserver/data"));
        }
        // a device's HTTP stack (OkHttp) sends "/" for an empty path, through a proxy too; the JDK's sends none, which
        // the proxy's HTTP server rejects (the OMGID SDK asks its server's bare address): once for the JVM
        try {
            java.net.URL jdk = new java.net.URL("http://localhost/");
            java.net.URL.setURLStreamHandlerFactory(p -> !"http".equals(p) ? null : new java.net.URLStreamHandler() {
                @Override protected int getDefaultPort() { return 80; }
                @Override protected java.net.URLConnection openConnection(java.net.URL u) throws IOException {
                    return openConnection(u, null);
                }
                @Override protected java.net.URLConnection openConnection(java.net.URL u, java.net.Proxy proxy) throws IOException {
                    java.net.URL sent = new java.net.URL(jdk, u.getPath().isEmpty() ? u.toString().replaceFirst("^(http://[^/?#]*)", "$1/") : u.toString());
                    return proxy == null ? sent.openConnection() : sent.openConnection(proxy);
                }
            });
        } catch (Error alreadySet) {
        }
        // the proxy setting is the JVM's: a test of another Robolectric sandbox (its own classes) may have set its own
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sProxy.port()));
        localserver.HttpsRoute.use(sProxy, host.HostCertificates.trustLocalAuthority()); // the HTTPS hosts the code names
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        ServerSwitchManager.getInstance().switchServer(ServerSwitchManager.SERVER_PRE_RELEASE);
        ProtocolManager.getInstance().onConnectivityChanged(null, null);
        com.tencent.qqlivekid.protocol.okhttp.HttpRequestManager.getInstance().onConnectivityChanged(null, null);
    }

    public static synchronized CastAnswers tv() throws IOException {
        if (sTv == null) {
            sTv = CastAnswers.start(new File("stubs/localserver/data"));
        }
        return sTv;
    }

    /** The device joins Wi-Fi (-Dstart.wifi=true) and tells the app's network callbacks, as Android does. */
    public static void joinWifi() {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        android.net.NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
    }

    public static Intent firstIntent() {
        String name = System.getProperty("start.activity", "");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String broadcast = System.getProperty("start.broadcast", "");
        Intent intent;
        if (!broadcast.isEmpty()) {
            intent = new Intent(broadcast);
        } else if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        } else {
            intent = new Intent(Intent.ACTION_VIEW).setClassName(pkg, name);
        }
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return intent;
    }

    /** The VB network's server too (BasePBModel's requests), once the app has set up that service. */
    private static String vbServer;

    private static void idle() {
        if (vbServer != null) {
            LocalServerRoute.pointAt(vbServer);
        }
        // 5 s of the looper's time in steps, each after a moment of real time for the answers that come back on network
        // threads: a time-out that the looper counts (a pre-roll's 5 s) doesn't pass before a near server has answered
        for (int i = 0; i < 25; i++) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            UserSteps.runFor(Duration.ofMillis(200));
        }
        UserSteps.notification(""); // prints the notifications posted since
    }

    /** Screens started and not yet opened, the first started first: the last one ends in front, as on a device. */
    private static final Deque<Intent> started = new ArrayDeque<>();

    static Intent nextStarted(Activity top) {
        // Robolectric hands the last started first: a deep link's home screen and its page, started together
        java.util.LinkedList<Intent> now = new java.util.LinkedList<>();
        for (Intent next; (next = shadowOf(top).getNextStartedActivity()) != null; ) {
            // a link (a notification's page): the system opens the app's screen that declares it
            android.content.pm.ResolveInfo own = next.getComponent() != null ? null
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            if (own != null && own.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                next.setClassName(own.activityInfo.packageName, own.activityInfo.name);
            }
            if (next.getComponent() != null) {
                now.addFirst(next);
            }
        }
        started.addAll(now);
        return started.poll();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        System.out.println("start: " + intent);
        // as on a device: the one in front pauses, the new one comes up, then the old one stops
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.peek().pause();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (below != null) {
            below.stop();
            if (below.get().isFinishing()) { // it finished as it opened the new one: it goes, as on a device
                stack.remove(below.destroy());
            }
        }
        idle();
    }

    /** The top activity finished: its result goes back to the one below, which comes to the front. */
    private void back() {
        ActivityController<? extends Activity> done = stack.pop();
        ShadowActivity finished = shadowOf(done.get());
        done.pause();
        ActivityController<? extends Activity> below = stack.peek();
        ShadowActivity.IntentForResult request = shadowOf(below.get()).getNextStartedActivityForResult();
        if (request != null) {
            shadowOf(below.get()).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent());
        }
        System.out.println("back to: " + below.get().getClass().getName());
        below.restart().resume();
        done.stop().destroy();
        idle();
    }

    /** The host plays each video on the screen to its end. */
    private static boolean playVideosToTheEnd(View view) {
        boolean played = false;
        if (view instanceof VideoView && shadowOf((VideoView) view).getOnCompletionListener() != null) {
            shadowOf((VideoView) view).getOnCompletionListener().onCompletion(null);
            played = true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                played |= playVideosToTheEnd(group.getChildAt(i));
            }
        }
        return played;
    }

    /** A view to click may show once a server's answer comes back on a network thread: it is waited for a moment. */
    private static boolean waitForView(Activity top, String idName) throws InterruptedException {
        int id = top.getResources().getIdentifier(idName.split("#")[0], "id", top.getPackageName());
        for (int wait = 0; !idName.isEmpty() && wait < 10; wait++) {
            Thread.sleep(100);
            idle();
            View view = id == 0 ? null : top.findViewById(id);
            if (view != null ? view.isShown() : id == 0 && (texts(top).contains(idName) || UserSteps.notification(idName) != null)) {
                return true;
            }
        }
        return false;
    }

    /** The player SDK's stand-ins play on a clock that runs with the looper's time: the host lets a play reach its end. */
    private static boolean playPlayerToTheEnd() throws InterruptedException {
        int ended = com.tencent.qqlive.tvkplayer.bridge.TVKPlayClock.endedCount();
        // a play under way is waited for, an hour at most, or until the app opens a screen (the time limit's)
        for (int i = 0; i < 720 && com.tencent.qqlive.tvkplayer.bridge.TVKPlayClock.runningCount() > 0; i++) {
            Thread.sleep(20);
            idle();
            if (com.tencent.qqlive.tvkplayer.bridge.TVKPlayClock.endedCount() > ended) {
                System.out.println("played to the end");
                return true;
            }
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
                System.out.println("played for " + (i + 1) * 5 + " s");
                return true;
            }
        }
        return false;
    }

    /**
     * idName#N: the Nth shown view of that id (an item of a list); a showing dialog's views first. idName~DP: a finger
     * drags that view DP down (up when negative), as on a wheel of items.
     */
    static boolean clickIfShown(Activity activity, String idName) {
        if (idName.contains("~")) {
            return drag(activity, idName.split("~"));
        }
        String[] name = idName.split("#");
        int id = activity.getResources().getIdentifier(name[0], "id", activity.getPackageName());
        View view = id == 0 ? null : find(root(activity), id, new int[] {name.length > 1 ? Integer.parseInt(name[1]) : 1});
        if (view == null && UserSteps.tap(root(activity), idName)) { // no view of that id: the one showing that text
            System.out.println("tapped: " + idName);
            return true;
        }
        if (view == null || !view.isShown()) {
            return false;
        }
        System.out.println("click: " + idName);
        UserSteps.takingTaps(view).performClick();
        return true;
    }

    private static boolean drag(Activity activity, String[] drag) {
        View view = activity.findViewById(activity.getResources().getIdentifier(drag[0], "id", activity.getPackageName()));
        if (view == null || !view.isShown()) {
            return false;
        }
        float y = view.getHeight() / 2f;
        float to = y + Float.parseFloat(drag[1]) * view.getResources().getDisplayMetrics().density;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 10, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 10, to, 0));
        System.out.println("dragged: " + drag[0] + " " + drag[1] + "dp");
        return true;
    }

    private static View find(View view, int id, int[] left) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id && --left[0] == 0) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, left);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts the screen shows, a showing dialog's if there is one. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(root(activity), texts);
        return texts;
    }

    /** The window in front: the showing dialog's, or the activity's. */
    static View root(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    private static void show(Activity activity) throws Exception {
        View root = root(activity);
        List<String> texts = texts(activity);
        System.out.println("screen: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        int width = root.getWidth() > 0 ? root.getWidth() : 1280;
        int height = root.getHeight() > 0 ? root.getHeight() : 720;
        Bitmap bitmap = null;
        // The picture is the third frame: a device has drawn many before a user looks (TextDrawable sets its icons
        // while drawing, and the pictures fade in over 300 ms from their first frame)
        for (int frame = 0; frame < 3; frame++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            endAnimations(root);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            if (frame < 2) {
                UserSteps.runFor(java.time.Duration.ofMillis(250));
            }
        }
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /** Ends the views' animations (a tab's fade-in) as a device's screen shows them once they have run. */
    private static void endAnimations(View view) {
        view.clearAnimation();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            endAnimations(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
