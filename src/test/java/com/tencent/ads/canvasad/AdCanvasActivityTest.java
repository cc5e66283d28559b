/*
 * Checks two steps of the canvas ad flow under Robolectric. A canvas page's button click must
 * start the landing page activity with the URL and the ad id. The JSON loader must allow a retry
 * from inside its failure callback. The first test reaches private listeners by reflection through
 * field(); the second polls the main looper until four load events arrive.
 */
package com.tencent.ads.canvasad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.qqlive.qadcore.canvasad.CanvasViewWrapper;
import com.tencent.qqlive.qadcore.canvasad.legonative.ILNView;
import com.tencent.qqlive.qadcore.canvasad.legonative.loader.JsonLoader;
import com.tencent.tads.splash.AdLandingPageActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCanvasActivityTest {
    /**
     * Reads a field declared on exactly this type, not an inherited one, so both the owner and the
     * declaring class must be passed.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** A canvas page's button opens its url in the splash SDK's landing page, which the app declares. */
    @Test
    public void aCanvasButtonOpensItsUrlInTheSplashSdksLandingPage() throws Exception {
        // oid and canvasUrl are extras the activity reads; oid 7 must come back as the landing
        // page's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdCanvasActivity.class)
                .putExtra("oid", "7").putExtra("canvasUrl", "http://canvas.example/7.json");
        // Only create() runs; the wrapper and its listener already exist after it.
        AdCanvasActivity canvas = Robolectric.buildActivity(AdCanvasActivity.class, intent).create().get();
        Object wrapper = field(canvas, AdCanvasActivity.class, "canvasViewWrapper");
        // The listener is the one the wrapper keeps for the canvas view; calling it directly acts
        // as the user's tap on the button.
        ILNView.OnPagerStateChangedListener pager = (ILNView.OnPagerStateChangedListener)
                field(wrapper, CanvasViewWrapper.class, "pagerStateChangedListener");
        pager.onPagerButtonClick("http://landing.example/7");

        // getNextStartedActivity returns the intent the click started, or null if none was
        // started.
        Intent landing = shadowOf(canvas).getNextStartedActivity();
        assertEquals(AdLandingPageActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("http://landing.example/7", landing.getStringExtra("AD_LANDING_PAGE_URL"));
        assertEquals("7", landing.getStringExtra("landing_page_oid"));
        // A non-null resolveActivity shows that the app's manifest declares the landing activity,
        // so a real start can find it.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(landing, 0));
    }

    /** A listener may load a page again from its failure callback, as a retry. */
    @Test
    public void aPageThatFailedToLoadCanBeLoadedAgainFromTheFailureCallback() throws Exception {
        List<String> events = new ArrayList<>();
        // The listener records each callback. On each failure it loads the same URL again with
        // itself, until four events exist.
        JsonLoader.LoadListener retrying = new JsonLoader.LoadListener() {
            @Override
            public void onLoadStart(String url) {
                events.add("start");
            }

            @Override
            public void onLoadFinish(String url, JSONObject result) {
                events.add("finish");
            }

            @Override
            public void onLoadFailed(String url, String error) {
                events.add("failed");
                // This guard ends the retries: after the second failure the list holds four
                // events, so no further load starts.
                if (events.size() < 4) {
                    JsonLoader.getInstance().loadJson(url, this);
                }
            }
        };
        // The loader is reached through getInstance, so this test and any other in the JVM share
        // one loader.
        JsonLoader.getInstance().loadJson("http://127.0.0.1:1/canvas.json", retrying); // nothing listens there
        // Up to 100 rounds of a 50 ms sleep and a drain of the main looper, so callbacks posted
        // there can run. The loop ends as soon as four events exist.
        for (int i = 0; i < 100 && events.size() < 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The exact order shows that the retry began inside onLoadFailed and that no finish and no
        // extra start occurred.
        assertEquals(Arrays.asList("start", "failed", "start", "failed"), events);
    }
}
