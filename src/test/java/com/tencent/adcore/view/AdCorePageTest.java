/*
 * Drives an AdCorePage's web view through its JavaScript prompt channel and checks that bridge
 * calls reach the page's own methods. Each test attaches the page to a Robolectric activity and
 * loads a URL so the web view and its chrome client exist. It then passes a JSON call string to
 * onJsPrompt, as the page's script would. The first test answers a share request through a proxy
 * host; the second passes an object argument to a string parameter.
 */
package com.tencent.adcore.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCorePageTest {
    /**
     * The landing page's script asks for the share panel through its bridge; the host shows it and
     * its answer comes back to the page.
     */
    @Test
    public void aSharePanelFromThePagesScriptAnswersThePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // The host is a dynamic proxy over AdCoreServiceHandler. It records every method name
        // called on it and answers only showSharePanel. It returns false for boolean methods and
        // null for all others, so any other host call does nothing.
        AdCoreServiceHandler host = (AdCoreServiceHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdCoreServiceHandler.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    // The seventh argument of showSharePanel is the listener. A Share response
                    // with shareAction and shareItem is what the page turns into
                    // callbackShareStatus.
                    if (method.getName().equals("showSharePanel")) {
                        ((AdServiceListener) args[6]).callbackCommonResponse(AdServiceListener.CallbackType.Share,
                                new JSONObject().put("shareAction", "shareClicked").put("shareItem", "wx"));
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        List<String> shared = new ArrayList<>();
        // The anonymous subclass captures callbackShareStatus, so the test sees the decoded action
        // and item as strings.
        AdCorePage page = new AdCorePage(activity, null, true, false, host) {
            @Override
            public void callbackShareStatus(AdServiceListener.ShareAction action, AdServiceListener.ShareItem item) {
                shared.add(action + " " + item);
            }
        };
        // The page is attached and loaded before the web view is read, so getWebview has a view
        // and its shadow holds the chrome client the page set.
        page.attachToCurrentActivity();
        page.loadWebView("http://landing.example/7");
        WebView webView = (WebView) page.mWebViewWrapper.getWebview();
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // The result's confirm callback does nothing; the test checks only what onJsPrompt returns
        // and its side effects.
        JsPromptResult result = new JsPromptResult(r -> { });
        // The message uses the bridge's call format: a method name, one type per argument, then
        // the arguments, here five strings in single-quoted JSON. True means the page handled the
        // prompt.
        assertTrue(chrome.onJsPrompt(webView, "http://landing.example/7",
                "{'method':'showSharePanel','types':['string','string','string','string','string'],"
                        + "'args':['t','d','http://r','http://l','cb']}", "", result));
        assertEquals("[shareClicked wx]", shared.toString());
        // The host is asked once to register a login status listener, before the share call, and
        // nothing else.
        assertEquals("[registerLoginStatusListener, showSharePanel]", calls.toString());
    }

    /** The page's script hands an object to a bridge method that takes a string: it gets the object's JSON. */
    @Test
    public void anObjectForAStringParameterComesAsItsJson() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> opened = new ArrayList<>();
        // No host handler is given; openCanvasAd is overridden on the page itself.
        AdCorePage page = new AdCorePage(activity, null, true, false, null) {
            @Override
            public void openCanvasAd(String objectConfigs) {
                opened.add(objectConfigs);
            }
        };
        page.attachToCurrentActivity();
        page.loadWebView("http://landing.example/7");
        WebView webView = (WebView) page.mWebViewWrapper.getWebview();
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        assertTrue(chrome.onJsPrompt(webView, "http://landing.example/7",
                "{'method':'openCanvasAd','types':['object'],'args':[{'id':7}]}", "", new JsPromptResult(r -> { })));
        // The object {'id':7} arrives as the compact JSON text {"id":7}.
        assertEquals("[{\"id\":7}]", opened.toString());
    }
}
