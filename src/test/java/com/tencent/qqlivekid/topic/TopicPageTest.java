/*
 * Covers three parts of the topic page's path. The first follows taps from the home screen through
 * the learn channel to the topic page. The second loads further pages through TopicModel. The
 * third sends a direct HttpRequestManager request. tapWhenShown and the first test's wait poll in
 * the same way: a 100 ms real sleep, then an idle of the main looper, up to 50 times.
 */
package com.tencent.qqlivekid.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.SparseArray;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.home.theme.TopicModel;
import com.tencent.qqlivekid.protocol.okhttp.HttpRequestManager;
import com.tencent.qqlivekid.topic.activity.TopicActivityNew;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The learn channel's topic item opens the topic page, which shows the server's topic over HTTPS (HttpsRoute). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicPageTest {
    @Test
    public void learnChannelsTopicItemOpensTheTopicPageWithTheServersTopic() throws Exception {
        StartApp.useForJceRoute();
        // try-with-resources closes UserSteps even when an assertion fails.
        try (UserSteps user = new UserSteps()) {
            Activity home = user.home();
            home.findViewById(R.id.home_channel_learn).performClick();
            Activity learn = UserSteps.next(home);
            // the math tab's topic item (screens_tab_learn_math.json)
            tapWhenShown(learn, "数学");
            tapWhenShown(learn, "一起来数数");
            Activity topic = UserSteps.next(learn);
            // topics.json, topic 1001
            List<String> wanted = Arrays.asList("一起来数数", "数一数", "数字儿歌");
            // Waits up to about 5 seconds for all three titles and stops early once they are
            // shown; the assertions below then report the texts actually seen.
            for (int i = 0; i < 50 && !UserSteps.texts(topic).containsAll(wanted); i++) {
                Thread.sleep(100);
                UserSteps.idle();
            }
            assertTrue(String.valueOf(topic), topic instanceof TopicActivityNew);
            assertTrue(UserSteps.texts(topic).toString(), UserSteps.texts(topic).containsAll(wanted));
        }
    }

    @Test
    public void aThemeLoadsAnotherPageAfterItsLastPageCame() throws Exception {
        try (UserSteps user = new UserSteps()) {
            user.home();
            TopicModel model = new TopicModel();
            model.setThemeID("1001");
            // loadMore must accept page 3 after page 2's data arrived, so a loaded page does not
            // block further ones.
            assertTrue(model.loadMore(Collections.singletonMap("page", "2")));
            UserSteps.idle();
            assertNotNull(model.getData());
            assertTrue(model.loadMore(Collections.singletonMap("page", "3")));
        }
    }

    /** The topic page's request, once its answer came, is no longer kept by the request manager. */
    @Test
    public void aFinishedRequestLeavesTheRequestManager() throws Exception {
        StartApp.useForJceRoute();
        try (UserSteps user = new UserSteps()) {
            user.home();
            CountDownLatch done = new CountDownLatch(1);
            // A one-element array lets the callback write the code; it starts at 1, so a missing
            // callback or a nonzero code fails the assertion at 350.
            int[] result = {1};
            HttpRequestManager manager = HttpRequestManager.getInstance();
            int id = manager.sendGetRequest("https://api.service.example/app_topic/topic_info?topic_id=1001",
                    (taskId, code, headers, data) -> {
                        result[0] = code;
                        done.countDown();
                    });
            // The callback counts the latch down; waiting longer than 10 seconds fails the test.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(0, result[0]);
            // mRequestArray is private and is read through reflection; the id that sendGetRequest
            // returned must have no entry left.
            Field requests = HttpRequestManager.class.getDeclaredField("mRequestArray");
            requests.setAccessible(true);
            assertNull(((SparseArray<?>) requests.get(manager)).get(id));
        }
    }

    private static void tapWhenShown(Activity activity, String text) throws InterruptedException {
        // tap gives false while the text is not shown yet. After 50 tries the method returns
        // without failing, so the next step's assertion is what reports it.
        for (int i = 0; i < 50 && !UserSteps.tap(activity.getWindow().getDecorView(), text); i++) {
            Thread.sleep(100);
            UserSteps.idle();
        }
    }
}
