/*
 * Connects MRAID ad JavaScript running in a web view to a native Handler, in both directions.
 * Outbound, the fire methods and sendErrorMessage build a JavaScript call on the page's mraidview
 * object and pass it to injectJavaScript. Inbound, the @ViewHolder methods take calls from the
 * page, parse the JSON property strings some of them carry, and forward typed values to the
 * Handler; a parse failure is reported back to the page through sendErrorMessage with the failing
 * action's name. Intercepted requests whose URL ends with the import key are answered with the
 * bundled js/mraid.js asset.
 */
package com.tencent.ads.mraid;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.tencent.ads.bridge.BridgeHandler;
import com.tencent.ads.bridge.JsBridge;
import com.tencent.ads.bridge.ViewHolder;
import com.tencent.ads.view.AdServiceHandler;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MraidJsBridge extends JsBridge {

    /**
     * The same handler is also given to the superclass; it is kept here with its Handler type so
     * that every bridge method below can reach the MRAID callbacks.
     */
    private final Handler handler;

    public MraidJsBridge(String mMraidUrlPrefix, boolean isSafe, Handler handler, AdServiceHandler adServiceHandler) {
        super(mMraidUrlPrefix, isSafe, handler, adServiceHandler);
        // The check runs after super(), so the superclass has already received the null before the
        // constructor rejects it.
        if (handler == null)
            throw new IllegalArgumentException("handler null");
        this.handler = handler;
    }

    // Serves the bundled MRAID script when the request ends with the import key.
    @Override
    public InputStream handleInterceptRequest(String url) {
        InputStream inputStream = null;
        // The asset is served only when the URL is non-empty, the import key is non-empty, and the
        // URL ends with that key; any other request skips straight to the superclass.
        if (!(TextUtils.isEmpty(url) || TextUtils.isEmpty(getImportKey()) || !url.endsWith(getImportKey())))
            try {
                // An IOException leaves inputStream null, so the request falls through to the
                // superclass as if it had not matched.
                inputStream = handler.getActivity().getAssets().open("js/mraid.js");
            } catch (IOException e) {
            }
        if (inputStream == null) {
            return super.handleInterceptRequest(url);
        }
        return inputStream;
    }

    @Override
    protected void initDelegate() {
        // The annotation class handed over here is the same one that marks every page-callable
        // method in this class.
        initJsMap(isSafe, ViewHolder.class);
    }

    public void sendErrorMessage(String message, String action) {
        // Builds mraidview.fireErrorEvent('message','action'); with both arguments placed between
        // single quotes exactly as given.
        injectJavaScript(new StringBuilder().append("mraidview.fireErrorEvent('").append(message).append("','").append(action)
                .append("');").toString());
    }

    public void fireStateChange(String state) {
        // The state goes in single quotes as a string, so a state of loading becomes
        // fireEvent('stateChange', 'loading').
        injectJavaScript(new StringBuilder().append("window.mraidview.fireEvent('stateChange', '").append(state).append("');")
                .toString());
    }

    public void fireViewableChange(boolean isViewable) {
        // The boolean is appended without quotes, so the page receives a literal true or false.
        injectJavaScript(new StringBuilder().append("window.mraidview.fireEvent('viewableChange', ").append(isViewable).append(");")
                .toString());
    }

    public void fireSizeChange(int adCtWidth, int adCtHeight) {
        // Width and height are appended as bare numbers, so 320 and 50 give
        // fireEvent('sizeChange', 320, 50).
        injectJavaScript(new StringBuilder().append("window.mraidview.fireEvent('sizeChange', ").append(adCtWidth)
                .append(", ").append(adCtHeight).append(");").toString());
    }

    public void fireVideoDurationChange(int duration) {
        injectJavaScript(new StringBuilder().append("window.mraidview.fireEvent('durationChange', ").append(duration).append(");")
                .toString());
    }

    public void fireLandingPageDismiss() {
        injectJavaScript("window.mraidview.fireEvent('landingPageDismiss');");
    }

    public void fireApplicationResignActive() {
        injectJavaScript("window.mraidview.fireEvent('applicationResignActive');");
    }

    public void fireApplicationBecomeActive() {
        injectJavaScript("window.mraidview.fireEvent('applicationBecomeActive');");
    }

    public void fireNetworkStatusChanged(String netStr) {
        injectJavaScript(new StringBuilder().append("window.mraidview.fireEvent('networkStatusChange','").append(netStr).append("');")
                .toString());
    }

    @ViewHolder
    public void close() {
        handler.mraidClose();
    }

    @ViewHolder
    public void open(String url) {
        handler.mraidOpen(url);
    }

    @ViewHolder
    public void useCustomClose(boolean useCustomClose) {
        // The primitive is boxed because the Handler method takes a Boolean.
        handler.mraidUseCustomClose(Boolean.valueOf(useCustomClose));
    }

    @ViewHolder
    public void expand(String expandProperties, String url) {
        try {
            // All four keys are required; a missing key, a value that cannot be read as the
            // requested type, or text that is not JSON throws JSONException and ends in the expand
            // error message.
            JSONObject jsonobject = new JSONObject(expandProperties);
            int width = jsonobject.getInt("width");
            int height = jsonobject.getInt("height");
            boolean useCustomClose = jsonobject.getBoolean("useCustomClose");
            boolean isModal = jsonobject.getBoolean("isModal");
            handler.mraidExpand(width, height, useCustomClose, isModal, url);
            // Returning here is what keeps the error message below from being sent after a
            // successful expand.
            return;
        } catch (JSONException jsonexception) {
        }
        sendErrorMessage("Error occured when parsing expandProperties", "expand");
    }

    @ViewHolder
    public void resize(String resizeProperties) {
        try {
            // All six keys are required; any missing or mistyped key skips the handler and reports
            // a resize error to the page.
            JSONObject jsonobject = new JSONObject(resizeProperties);
            int width = jsonobject.getInt("width");
            int height = jsonobject.getInt("height");
            String customClosePosition = jsonobject.getString("customClosePosition");
            int offsetX = jsonobject.getInt("offsetX");
            int offsetY = jsonobject.getInt("offsetY");
            boolean allowOffscreen = jsonobject.getBoolean("allowOffscreen");
            handler.mraidResize(width, height, offsetX, offsetY, customClosePosition, allowOffscreen);
            return;
        } catch (JSONException jsonexception) {
        }
        sendErrorMessage("Error occured when parsing resizeProperties", "resize");
    }

    @ViewHolder
    public void setOrientationProperties(String orientationProperties) {
        try {
            // Both keys are required; if either is missing, the page gets a
            // setOrientationProperties error and the handler is not called.
            JSONObject jsonobject = new JSONObject(orientationProperties);
            boolean allowOrientationChange = jsonobject.getBoolean("allowOrientationChange");
            String forceOrientation = jsonobject.getString("forceOrientation");
            handler.mraidSetOrientationProperties(allowOrientationChange, forceOrientation);
            return;
        } catch (JSONException jsonexception) {
        }
        sendErrorMessage("Error occured when parsing orientationProperties", "setOrientationProperties");
    }

    @ViewHolder
    public void storePicture(String url) {
        handler.mraidStorePicture(url);
    }

    @ViewHolder
    public void playVideo(String url) {
        handler.mraidPlayVideo(url);
    }

    @ViewHolder
    public void createCalendarEvent(String calendarEventProperties) {
        // Because the default end is null, a payload without an end key is rejected rather than
        // given an end time.
        String defaultEnd = null;
        try {
            JSONObject jsonobject = new JSONObject(calendarEventProperties);
            // Description, summary and location fall back to empty strings; only start and end
            // must be present.
            String description = jsonobject.has("description") ? jsonobject.getString("description") : "";
            String summary = jsonobject.has("summary") ? jsonobject.getString("summary") : "";
            String location = jsonobject.has("location") ? jsonobject.getString("location") : "";
            String start = jsonobject.has("start") ? jsonobject.getString("start") : null;
            String end = jsonobject.has("end") ? jsonobject.getString("end") : defaultEnd;
            // Start is checked before end, so when both are missing the page receives only the
            // Missing start time error.
            if (start == null) {
                sendErrorMessage("Missing start time", "createCalendarEvent");
                return;
            }
            if (end == null) {
                sendErrorMessage("Missing end time", "createCalendarEvent");
                return;
            }
            handler.mraidCreateCalendarEvent(description, summary, location, start, end);
            return;
        } catch (JSONException jsonexception) {
        }
        sendErrorMessage("Error occured when parsing calendar event properties", "createCalendarEvent");
    }

    @Override
    @ViewHolder
    public void mraidLoaded() {
        // The superclass runs its own loaded handling first, and the Handler is notified after it.
        super.mraidLoaded();
        handler.mraidLoaded();
    }

    // Simulates a tap at the given point on the web view.
    @ViewHolder
    public void callForMotionEvent(int x, int y) {
        // Down time, event time and meta state are all 0, and the x and y arguments become the
        // event's coordinates.
        MotionEvent eventDown = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent eventUp = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0);
        // Down and up are sent straight to the web view's touch handler in that order, which
        // together make a tap at one point.
        webView.onTouchEvent(eventDown);
        webView.onTouchEvent(eventUp);
        // Both events come from MotionEvent.obtain, so they are returned to the pool with recycle
        // once the touch handler calls have returned.
        eventDown.recycle();
        eventUp.recycle();
    }

    @ViewHolder
    public void videoSeek(int progress) {
        handler.adVideoSeek(progress);
    }

    @ViewHolder
    public float getProgress() {
        return handler.adGetProgress();
    }

    @ViewHolder
    public int getPlayedPosition() {
        return handler.adGetPlayedPosition();
    }

    @ViewHolder
    public void pause() {
        handler.adPauseVideo();
    }

    @ViewHolder
    public void resume() {
        handler.adResumeVideo();
    }

    @ViewHolder
    public void viewMore(String param) {
        handler.viewMore(param);
    }

    @ViewHolder
    public void removeRichAd() {
        handler.adRemoveRichAd();
    }

    @ViewHolder
    public void getUrlsForVids(String[] vids, String key) {
        handler.adGetUrlsForVids(vids, key);
    }

    public interface Handler extends BridgeHandler {
        void mraidClose();

        void mraidOpen(String url);

        void mraidUseCustomClose(Boolean useCustomClose);

        void mraidExpand(int width, int height, boolean useCustomClose, boolean isModal, String url);

        void mraidResize(int width, int height, int offsetX, int offsetY, String customClosePosition, boolean allowOffscreen);

        void mraidSetOrientationProperties(boolean allowOrientationChange, String forceOrientation);

        void mraidStorePicture(String url);

        void mraidPlayVideo(String url);

        void mraidCreateCalendarEvent(String description, String summary, String location, String start, String end);

        void mraidLoaded();

        void mraidRichMediaViewPing();

        void mraidRichMediaClickPing(boolean isClick);

        void mraidStageReady();

        void mraidRichMediaArea(final float x, final float y, final float w, final float h);

        void mraidSkipAd();

        void mraidCancelSplashAdCountdown();

        void adVideoSeek(int progress);

        float adGetProgress();

        int adGetPlayedPosition();

        void adPauseVideo();

        void adResumeVideo();

        void adSetRichmediaVideoPlaying(boolean playing);

        void adRemoveRichAd();

        void adGetUrlsForVids(String[] vids, String key);
    }

    @ViewHolder
    public void richMediaViewPing() {
        handler.mraidRichMediaViewPing();
    }

    @ViewHolder
    public void richMediaClickPing() {
        // The no-argument form always reports an inner click by passing true.
        handler.mraidRichMediaClickPing(true);
    }

    @ViewHolder
    public void richMediaClickPing(boolean inner) {
        handler.mraidRichMediaClickPing(inner);
    }

    @ViewHolder
    public void stageReady() {
        handler.mraidStageReady();
    }

    @ViewHolder
    public void richMediaArea(String richMediaAreaProperties) {
        // Each coordinate starts at 0 and keeps that value if its string is not a number, so
        // {"x":"10","y":"abc","w":"5","h":"2"} reaches the handler as 10, 0, 5, 2.
        try {
            float x = 0;
            float y = 0;
            float w = 0;
            float h = 0;
            // A payload that is not JSON, or that lacks any of the four keys, throws JSONException
            // out of this try and ends in the richMediaArea error message.
            JSONObject jsonobject = new JSONObject(richMediaAreaProperties);
            try {
                x = Float.valueOf(jsonobject.getString("x"));
            } catch (NumberFormatException e) {
            }
            try {
                y = Float.valueOf(jsonobject.getString("y"));
            } catch (NumberFormatException e) {
            }
            try {
                w = Float.valueOf(jsonobject.getString("w"));
            } catch (NumberFormatException e) {
            }
            try {
                h = Float.valueOf(jsonobject.getString("h"));
            } catch (NumberFormatException e) {
            }
            handler.mraidRichMediaArea(x, y, w, h);
            return;
        } catch (JSONException jsonexception) {
        }
        sendErrorMessage("Error occured when parsing richMediaAreaProperties", "richMediaArea");
    }

    @ViewHolder
    public void skipAd() {
        handler.mraidSkipAd();
    }

    @ViewHolder
    public void cancelSplashAdCountdown() {
        handler.mraidCancelSplashAdCountdown();
    }

    @ViewHolder
    public void adSetRichmediaVideoPlaying(boolean param) {
        handler.adSetRichmediaVideoPlaying(param);
    }

}
