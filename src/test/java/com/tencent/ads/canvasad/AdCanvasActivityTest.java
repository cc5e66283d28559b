package com.tencent.ads.canvasad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.qqlive.qadcore.canvasad.CanvasViewWrapper;
import com.tencent.qqlive.qadcore.canvasad.legonative.ILNView;
import com.tencent.tads.splash.AdLandingPageActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCanvasActivityTest {
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** A canvas page's button opens its url in the splash SDK's landing page, which the app declares. */
    @Test
    public void aCanvasButtonOpensItsUrlInTheSplashSdksLandingPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdCanvasActivity.class)
                .putExtra("oid", "7").putExtra("canvasUrl", "http://canvas.example/7.json");
        AdCanvasActivity canvas = Robolectric.buildActivity(AdCanvasActivity.class, intent).create().get();
        Object wrapper = field(canvas, AdCanvasActivity.class, "canvasViewWrapper");
        ILNView.OnPagerStateChangedListener pager = (ILNView.OnPagerStateChangedListener)
                field(wrapper, CanvasViewWrapper.class, "pagerStateChangedListener");
        pager.onPagerButtonClick("http://landing.example/7");

        Intent landing = shadowOf(canvas).getNextStartedActivity();
        assertEquals(AdLandingPageActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("http://landing.example/7", landing.getStringExtra("AD_LANDING_PAGE_URL"));
        assertEquals("7", landing.getStringExtra("landing_page_oid"));
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(landing, 0));
    }
}
