/*
 * Opens the H5 activity from the intent that jumpToH5 starts and checks its page, its JavaScript
 * bridge, its share callback, its back key and its file access settings. Each test builds the
 * activity from the next started intent. Bridge tests first report progress 100 so the bridge is
 * injected, then call its invoke method by reflection with a JSON call string. Answers to the
 * page's callbacks are looked for in both the last evaluated script and the last loaded URL.
 */
package com.tencent.qqlive.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.tencent.qqlivekid.R;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {
    /**
     * The query string is part of the URL, and the web view must load the URL unchanged.
     */
    private static final String PAGE = "http://127.0.0.1/h5/index.html?from=test";

    @Test
    public void thePageOpensAndGetsTheAppInfoThroughTheJsApi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        H5Activity.jumpToH5(app, PAGE);
        // jumpToH5 only starts the activity; its intent is taken from the application's shadow and
        // built here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        WebView web = (WebView) ((QQLiveKidWebView) activity.findViewById(R.id.html5_view)).getWebView();
        ShadowWebView shadow = shadowOf(web);
        assertEquals(PAGE, shadow.getLastLoadedUrl());

        // the page has loaded: the bridge is injected, then the page's script calls getAppInfo(callback)
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        // The bridge is looked up by the name it is added under, once progress has reached 100.
        Object bridge = shadow.getJavascriptInterface("QQLiveJavaInterface");
        // invoke is reached by reflection and made accessible, so the bridge's class need not be
        // public or known here.
        Method invoke = bridge.getClass().getMethod("invoke", String.class);
        invoke.setAccessible(true);
        // from:qqlive marks a bridge call. The function-typed argument 0 is the callback id the
        // answer names, and pageSize is passed along with it.
        String ret = (String) invoke.invoke(bridge, "{\"from\":\"qqlive\",\"method\":\"getAppInfo\","
                + "\"types\":[\"function\"],\"args\":[0],\"pageSize\":131072}");
        // Code 200 is the immediate answer; the callback follows later on the main looper.
        assertEquals(200, new JSONObject(ret).getInt("code"));
        shadowOf(Looper.getMainLooper()).idle();
        // The callback may go out through evaluateJavascript or through a loaded javascript URL,
        // so both are searched.
        String callback = shadow.getLastEvaluatedJavascript() + " " + shadow.getLastLoadedUrl();
        // callback(0 shows the answer went to callback id 0; the package name shows the app info
        // was in it.
        assertTrue(callback, callback.contains("TenvideoJSBridge.callback(0")
                && callback.contains(app.getPackageName()));
    }

    @Test
    public void theShareDialogAnswersThePagesCallbackWithTheShareResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        H5Activity.jumpToH5(app, PAGE);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        WebView web = (WebView) ((QQLiveKidWebView) activity.findViewById(R.id.html5_view)).getWebView();
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        Object bridge = shadowOf(web).getJavascriptInterface("QQLiveJavaInterface");
        Method invoke = bridge.getClass().getMethod("invoke", String.class);
        invoke.setAccessible(true);
        // openToolsDialog opens the share view; idling lets it show before a share is reported.
        invoke.invoke(bridge, "{\"from\":\"qqlive\",\"method\":\"openToolsDialog\",\"types\":[\"function\"],\"args\":[0]}");
        shadowOf(Looper.getMainLooper()).idle();
        // the user shares from the dialog and WeChat reports success
        ((H5ShareView) activity.findViewById(R.id.h5_share_view)).onShareSuccess();
        shadowOf(Looper.getMainLooper()).idle();
        String callback = shadowOf(web).getLastEvaluatedJavascript() + " " + shadowOf(web).getLastLoadedUrl();
        // The text arrives URL-encoded, as %20 for the space.
        assertTrue(callback, callback.contains("TenvideoJSBridge.callback(0") && callback.contains("share%20success"));
    }

    @Test
    public void aCallThatIsNotFromTheBridgeIsLeftToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        H5Activity.jumpToH5(app, PAGE);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        WebView web = (WebView) ((QQLiveKidWebView) activity.findViewById(R.id.html5_view)).getWebView();
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        Object bridge = shadowOf(web).getJavascriptInterface("QQLiveJavaInterface");
        Method invoke = bridge.getClass().getMethod("invoke", String.class);
        invoke.setAccessible(true);
        // Without from:qqlive, the bridge returns an empty string and leaves the call to the page.
        assertEquals("", invoke.invoke(bridge, "{\"method\":\"getAppInfo\",\"types\":[],\"args\":[]}"));
        // A call naming a method the bridge lacks gets code 500 in its answer rather than an
        // exception.
        String unknown = (String) invoke.invoke(bridge, "{\"from\":\"qqlive\",\"method\":\"noSuchApi\",\"types\":[],\"args\":[]}");
        assertEquals(500, new JSONObject(unknown).getInt("code"));
    }

    @Test
    public void theBackKeyTakesOneStepBackInThePagesHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        H5Activity.jumpToH5(app, PAGE);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        WebView web = (WebView) ((QQLiveKidWebView) activity.findViewById(R.id.html5_view)).getWebView();
        // the user has followed a link on the page: it has a page to go back to
        shadowOf(web).setCanGoBack(true);
        // Both key down and key up are sent, as a real press would send them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one goBack, and the activity stays open, because the page had history to go back
        // to.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLocalFilePageCannotReadOtherFilesOrOrigins() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        H5Activity.jumpToH5(app, PAGE);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        WebView web = (WebView) ((QQLiveKidWebView) activity.findViewById(R.id.html5_view)).getWebView();
        // Both file URL access settings must be off, so a page loaded from a file cannot read
        // other files or other origins.
        assertFalse(web.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
    }
}
