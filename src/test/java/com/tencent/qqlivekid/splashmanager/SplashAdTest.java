/*
 * Drives the splash screen through real app starts and through its manager directly. Each start is
 * made to look like a later day of a returning user: past dates are written to KidMMKV, and the
 * static instances of SplashManager and HomePopManager are cleared by reflection so that no
 * manager from an earlier test is reused. Two tests launch the app from its launcher intent and
 * act on the splash it shows. The third hands a reply straight to the manager and asks it for
 * splashes one at a time. After each test the first-come date goes back to today.
 */
package com.tencent.qqlivekid.splashmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qqlive.h5.H5Activity;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.StartApp;
import com.tencent.qqlivekid.activity.SplashActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.home.HomePopManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.ForUserCfg;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.GetSplashCfgCfgReply;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.UserType;
import com.tencent.qqlivekid.protocol.pb.xqeSplash.XqeSplashInfo;
import com.tencent.qqlivekid.utils.AppUtils;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashAdTest {
    /** A later day's start of the app: a user who first came before today. */
    private static void startOfALaterDay() throws Exception {
        // Giving a first-come date long before today makes this user a returning one, the kind the
        // served splashes are for.
        startAsFirstCameOn("2000-01-01");
        // The splash start time gets the same past date as the first-come date.
        KidMMKV.putString(SplashManager.SPLASH_START_TIME, "2000-01-01");
    }

    /** The splashes of stubs/localserver/data are for returning users: the other tests' starts are a first day. */
    @After
    public void firstDayAgain() throws Exception {
        startAsFirstCameOn(AppUtils.getCurrentDate());
    }

    /** The app's screens of other tests closed, the managers made anew. */
    private static void startAsFirstCameOn(String date) throws Exception {
        // Screens left open by an earlier test are released first, so this start does not stack on
        // top of them.
        ActivityListManager.releaseActivity();
        KidMMKV.putString(SplashManager.NEW_USER_START_TIME, date);
        for (Class<?> c : new Class<?>[] {SplashManager.class, HomePopManager.class}) {
            // Each manager keeps itself in a static sInstance field; nulling it through reflection
            // drops any instance an earlier test built.
            Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    private static Activity startToTheSplash() throws Exception {
        startOfALaterDay();
        // The launch intent of the app's own package starts the app as the device's launcher
        // would.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity shown = new StartApp().run(launcher, "confirm", 8);
        // The start must end on SplashActivity; if it stops on any other screen, the test fails
        // here.
        assertEquals(SplashActivity.class, shown.getClass());
        return shown;
    }

    @Test
    public void theHomeScreenShowsTheServersFirstSplashAndItsCloseButtonSkipsIt() throws Exception {
        Activity shown = startToTheSplash();
        // the first of stubs/localserver/data/ads_splash.json
        XqeSplashInfo info = (XqeSplashInfo) shown.getIntent().getSerializableExtra("xqe_splash_info");
        assertEquals(Integer.valueOf(7), info.item_id);
        // The close button must finish the splash without starting another screen, so
        // getNextStartedActivity stays null.
        shown.findViewById(R.id.close_view).performClick();
        assertTrue(shown.isFinishing());
        assertNull(shadowOf(shown).getNextStartedActivity());
    }

    @Test
    public void clickingTheSplashOpensItsLandingPage() throws Exception {
        Activity shown = startToTheSplash();
        // A click on the cover must start H5Activity and finish the splash; the started intent's
        // URI must name item 7's landing image.
        shown.findViewById(R.id.splash_cover).performClick();
        Intent landing = shadowOf(shown).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), landing.getComponent().getClassName());
        assertTrue(landing.toUri(0), landing.toUri(0).contains("landing7.png"));
        assertTrue(shown.isFinishing());
    }

    @Test
    public void splashesTakeTurnsWithinTheirDailyCapAndOnlyForTheirUsers() throws Exception {
        startOfALaterDay();
        // Caps: item 1 may show once a day, item 2 twice, and item 3 five times but only for daily
        // new users.
        XqeSplashInfo once = new XqeSplashInfo.Builder().item_id(1).daily_splash_num(1).build();
        XqeSplashInfo twice = new XqeSplashInfo.Builder().item_id(2).daily_splash_num(2).build();
        XqeSplashInfo newUsers = new XqeSplashInfo.Builder().item_id(3).daily_splash_num(5)
                .for_user_type(new ForUserCfg.Builder().user_type(UserType.DAILY_NEW_USER).build()).build();
        SplashManager manager = SplashManager.getInstance();
        // The reply lists the splashes in the order 1, 3, 2; the other arguments are passed
        // exactly as written.
        manager.onLoadFinish(null, 0, true, new GetSplashCfgCfgReply.Builder()
                .sh_splash_info_list(Arrays.asList(once, newUsers, twice)).build());
        // Trace: item 1 comes first and then reaches its cap of 1. Item 3 is passed over because
        // this user is returning. Item 2 is shown twice, reaching its cap of 2. After that no
        // splash is left, so the manager returns null.
        assertEquals(Integer.valueOf(1), manager.getSplashInfo().item_id);
        assertEquals(Integer.valueOf(2), manager.getSplashInfo().item_id);
        assertEquals(Integer.valueOf(2), manager.getSplashInfo().item_id);
        assertNull(manager.getSplashInfo());
    }
}
