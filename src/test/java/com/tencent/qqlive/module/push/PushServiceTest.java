package com.tencent.qqlive.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.tencent.qqlivekid.services.push.tpns.TPNSPushManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import localserver.PushAnswers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    @Test
    public void aPushedMessageBecomesANotificationWhoseClickOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the message of stubs/localserver/data/push_messages.json under a seq of its own: the module drops one it has had,
        // and Robolectric keeps its memory of them from the other tests' starts, as one process
        File data = Files.createTempDirectory("push").toFile();
        Files.write(new File(data, "push_messages.json").toPath(), new String(Files.readAllBytes(new File(
                "stubs/localserver/data/push_messages.json").toPath()), StandardCharsets.UTF_8).replace("1001", "2001")
                .getBytes(StandardCharsets.UTF_8));
        PushAnswers server = PushAnswers.start(data);
        try {
            // a device that has its GUID, kept by GUIDProvider in the app's files
            File guid = new File(Environment.getDataDirectory(), "data/com.tencent.qqlivekid/files/guid");
            guid.getParentFile().mkdirs();
            Files.write(guid.toPath(), "5f2c8e0a9b7d41c3a6e4f0b1d2c3e4f5".getBytes(StandardCharsets.UTF_8));
            // the app's registration (after the privacy agreement), its push host pointed at the server
            TPNSPushManager.CONFIG.setPushHost("127.0.0.1", server.port());
            TPNSPushManager.register();
            ShadowNotificationManager notifications =
                    shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
            for (int i = 0; i < 100 && notifications.size() == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Notification shown = notifications.getAllNotifications().get(0);
            assertEquals("新动画上线啦", shown.extras.getString(Notification.EXTRA_TITLE));

            shown.contentIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, notifications.size());
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(Uri.parse("qqlivekid://v.qq.com/VideoDetailActivity?cid=c_train"), page.getData());
        } finally {
            HeartPushMgr.getInstance().stop();
            server.stop();
        }
    }

    @Test
    public void aDestroyedServiceIsLetGoOnceItsRestartRuns() throws Exception {
        // the service destroyed and created again, as its keep-alive restarts it: nothing may keep the old one, which
        // would go on restarting the heart channel on each network change
        WeakReference<PushService> destroyed =
                new WeakReference<>(Robolectric.buildService(PushService.class).create().destroy().get());
        Robolectric.buildService(PushService.class).create();
        for (int i = 0; i < 20 && destroyed.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(destroyed.get());
    }
}
