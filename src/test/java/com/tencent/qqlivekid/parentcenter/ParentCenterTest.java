/*
 * Drives the app from the shared home screen through the parent password dialog, the parent center
 * and its play-time dialog. UserSteps.next returns the activity a screen started, or null if none,
 * and idle runs pending work. The tests change static state: the password model singleton, the
 * server address and the network executor of PBConfig, and the saved watch limit. The second test
 * restores PBConfig and its listener in a finally block so later tests reach the real server
 * again.
 */
package com.tencent.qqlivekid.parentcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.route.v3.pb.PBConfig;
import com.tencent.qqlive.route.v3.support.ServerInfo;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.ScreensTestBase;
import com.tencent.qqlivekid.UserSteps;
import com.tencent.qqlivekid.password.PasswordDialogNew;
import com.tencent.qqlivekid.password.PasswordModel;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.PlayTimeUtil;
import com.tencent.qqlivekid.videodetail.TimeSetDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParentCenterTest extends ScreensTestBase {
    @Test
    public void theParentCenterOpensOnlyOnceTheServersWordIsSpelled() throws Exception {
        // The parent center sits behind the password dialog, which opens as the next activity.
        home.findViewById(R.id.parent_center_view).performClick();
        Activity dialog = UserSteps.next(home);
        assertEquals(PasswordDialogNew.class, dialog.getClass());

        // Spells the answer reversed; the assertions below expect nothing to open and the dialog
        // to stay.
        UserSteps.spell(dialog, new StringBuilder(UserSteps.parentAnswer(dialog)).reverse().toString());
        assertNull("a wrong word opens nothing", UserSteps.next(home));
        assertTrue(!dialog.isFinishing());

        // The right spelling must both finish the dialog and start the parent center.
        UserSteps.spell(dialog, UserSteps.parentAnswer(dialog));
        assertTrue(dialog.isFinishing());
        Activity center = UserSteps.next(home);
        assertEquals(ParentCenterActivity.class, center.getClass());
        assertTrue(UserSteps.texts(center).toString(), UserSteps.texts(center).contains("Player play time"));
    }

    @Test
    public void theParentQuestionStaysAndIsAskedForOnceMoreWhenTheServerFailsToSendIt() throws Exception {
        // a freshly started app has no questions from the server yet, and no request reaches the server
        Field model = PasswordModel.class.getDeclaredField("sInstance");
        // Clearing the private static instance makes getInstance below build a fresh model with no
        // questions loaded; it has to come before register so the counting listener lands on the
        // new model.
        model.setAccessible(true);
        model.set(null, null);
        ServerInfo served = PBConfig.getDebugServerAddress();
        ExecutorService network = PBConfig.getExecutorService();
        // An empty debug address makes every question request fail until the saved address is put
        // back.
        PBConfig.setDebugServerAddress("", null);
        final List<Integer> loads = new CopyOnWriteArrayList<>();
        // Records each load's error code; the list is copy-on-write because callbacks may come
        // from a network thread.
        AbstractModel.IModelListener counted = (m, errCode, isCache, data) -> loads.add(errCode);
        PasswordModel.getInstance().register(counted);
        try {
            home.findViewById(R.id.parent_center_view).performClick();
            Activity dialog = UserSteps.next(home);
            String tip = ((TextView) dialog.findViewById(R.id.tip)).getText().toString();
            assertTrue(tip, !tip.isEmpty());
            // Five idle passes give any retries room to run; afterwards at most two loads may have
            // happened and the tip must not have changed.
            for (int i = 0; i < 5; i++) {
                UserSteps.idle();
            }
            assertEquals(tip, ((TextView) dialog.findViewById(R.id.tip)).getText().toString());
            assertTrue(loads.toString(), loads.size() <= 2);

            // a change asks again, and the network thread fails it before the asking thread goes on;
            // once the server is back, the next change brings its questions
            PBConfig.setExecutorService(new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
                @Override
                public void execute(Runnable task) {
                    Thread answering = new Thread(task);
                    answering.start();
                    try {
                        answering.join(200);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that join cleared when it threw.
                        Thread.currentThread().interrupt();
                    }
                }
            });
            UserSteps.tap(dialog.getWindow().getDecorView(), "Change");
            // The real executor and server come back before the second change, so that change can
            // bring the server's questions.
            PBConfig.setExecutorService(network);
            PBConfig.setDebugServerAddress(served);
            UserSteps.tap(dialog.getWindow().getDecorView(), "Change");
            UserSteps.parentAnswer(dialog);
        } finally {
            PasswordModel.getInstance().unregister(counted);
            PBConfig.setDebugServerAddress(served);
            PBConfig.setExecutorService(network);
        }
    }

    @Test
    public void theWatchTimeSetInTheParentCenterIsKeptAndLimitsPlay() throws Exception {
        // Opens the parent center directly, skipping the password dialog.
        Activity center = UserSteps.open(new android.content.Intent(home, ParentCenterActivity.class));
        UserSteps.tap(center.getWindow().getDecorView(), "Player play time");
        Activity dialog = UserSteps.next(center);
        assertEquals(TimeSetDialog.class, dialog.getClass());

        View wheel = dialog.findViewById(R.id.wheel_view);
        // the parent drags the wheel down to its first item, 5 minutes
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 5000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 5000, 0));
        dialog.findViewById(R.id.confirm).performClick();
        // Lets the confirm's pending work finish before the saved limit is read.
        UserSteps.idle();

        // 5 minutes in milliseconds: 5 * 60 * 1000 = 300000.
        assertEquals(5 * 60 * 1000L, AppUtils.getDuring());
        // Restarting the timing lets the time left be checked against the new limit alone.
        PlayTimeUtil.resetTiming();
        long left = PlayTimeUtil.getLeftTime();
        assertTrue(String.valueOf(left), left > 0 && left <= 5 * 60 * 1000L);
        assertTrue(UserSteps.texts(center).toString(), UserSteps.texts(center).contains("5分钟"));
    }
}
