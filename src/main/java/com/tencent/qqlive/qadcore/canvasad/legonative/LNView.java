/*
 * Hosts one canvas page inside a frame. setJsonUrl fetches the page json through JsonLoader, keeps
 * it in mPage and hands it to an LNRootView that fills this view. The root view's service handler
 * routes title close and more clicks to OnTitleClickListener, with the share fields read from the
 * page's head object, and routes jump urls to OnPagerStateChangedListener. mVideoEventHandler,
 * registered on the root view, turns video events into OnVideoStateChangedListener calls. The host
 * forwards activity resume, pause and destroy; destroy removes the video handler and unregisters
 * the root view's receiver.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventHandler;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventMessage;
import com.tencent.qqlive.qadcore.canvasad.legonative.loader.JsonLoader;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.canvasad.legonative.widget.LNVideoView;

import org.json.JSONObject;

/**
 * A canvas page: it loads the page's json from its url and renders it (LNRootView), and tells its
 * host of the title's buttons, the page (loaded, clicked) and its videos.
 */
public class LNView extends FrameLayout implements ILNView {
    private static final String TAG = "LNView";

    /**
     * Created in the constructor and added as the only child; rendering and every lifecycle call
     * go through it.
     */
    private final LNRootView mRootView;
    private OnTitleClickListener mTitleClickListener;
    private OnPagerStateChangedListener mPagerStateChangedListener;
    private OnVideoStateChangedListener mVideoStateChangedListener;
    /**
     * The orientation the host passed to setJsonUrl; isVertical answers with it only while no page
     * has loaded.
     */
    private boolean mIsVertical = true;
    /**
     * The last page json that loaded, null until the first load finishes; the more button reads
     * its head object from here.
     */
    private JSONObject mPage;

    /**
     * Turns video events from the page into listener calls, and returns false in every case, so it
     * never reports an event as handled.
     */
    private final EventHandler mVideoEventHandler = new EventHandler() {
        @Override
        public boolean onEvent(EventMessage eventMessage) {
            // Read once into a local so the null check and the calls below all use the same
            // listener.
            OnVideoStateChangedListener listener = mVideoStateChangedListener;
            // Events whose payload is not a VideoInfo are ignored, and so is every event while no
            // video listener is set.
            if (listener == null || !(eventMessage.getMessage() instanceof LNVideoView.VideoInfo)) {
                return false;
            }
            LNVideoView.VideoInfo info = (LNVideoView.VideoInfo) eventMessage.getMessage();
            // The ids are the LNVideoView constants; any other id falls to default and does
            // nothing.
            switch (eventMessage.getId()) {
                case LNVideoView.EVENT_VIDEO_INIT:
                    listener.onVideoInit(info);
                    break;
                case LNVideoView.EVENT_VIDEO_PLAYING:
                    listener.onVideoPlaying(info);
                    break;
                case LNVideoView.EVENT_VIDEO_PAUSE:
                    listener.onVideoPause(info);
                    break;
                case LNVideoView.EVENT_VIDEO_POSITION:
                    listener.onVideoPositionUpdate(info);
                    break;
                case LNVideoView.EVENT_VIDEO_COMPLETE:
                    listener.onVideoComplete(info);
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    public LNView(Context context) {
        super(context);
        mRootView = new LNRootView(context);
        // Callbacks from the rendered page; each one does nothing for the host while its matching
        // listener is null.
        mRootView.setServiceHandler(new LNServiceHandler() {
            @Override
            public void handlerTitleCloseClicked() {
                if (mTitleClickListener != null) {
                    mTitleClickListener.onTitleCloseClick();
                }
            }

            @Override
            public void handlerTitleMoreClicked() {
                if (mTitleClickListener != null) {
                    // Before a page loads, or when the page has no head, head is null and
                    // optString turns every share field into an empty string.
                    JSONObject head = mPage == null ? null : mPage.optJSONObject(LNProperty.Name.HEAD);
                    mTitleClickListener.onTitleShareClick(optString(head, "title"), optString(head, "desc"),
                            optString(head, "imgUrl"), optString(head, "logoUrl"));
                }
            }

            @Override
            public boolean handleJumpUrl(String url) {
                // Without a pager listener the jump is reported as not handled; with one, the
                // listener gets the url and true is returned.
                if (mPagerStateChangedListener == null) {
                    return false;
                }
                mPagerStateChangedListener.onPagerButtonClick(url);
                return true;
            }
        });
        // Lets the events posted by video widgets reach mVideoEventHandler; notifyActivityDestroy
        // removes it again.
        mRootView.addHandler(mVideoEventHandler);
        addView(mRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A null object yields an empty string, and a missing key yields the empty default of
     * JSONObject.optString.
     */
    private static String optString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        mTitleClickListener = listener;
    }

    public void setOnPagerStateChangedListener(OnPagerStateChangedListener listener) {
        mPagerStateChangedListener = listener;
    }

    public void setOnVideoStateChangedListener(OnVideoStateChangedListener listener) {
        mVideoStateChangedListener = listener;
    }

    public void setIsVideoDefaultMute(boolean mute) {
        // Static setting on LNVideoView, so it applies to every video view and is read when each
        // video is prepared.
        LNVideoView.setDefaultMute(mute);
    }

    public void setTitleShareVisable(boolean visible) {
        mRootView.setMoreBtnVisible(visible);
    }

    /**
     * Loads the page; isVertical is its orientation until the page says its own.
     */
    public void setJsonUrl(String url, boolean isVertical) {
        // Stored before the load starts so isVertical has an answer while the load is in flight.
        mIsVertical = isVertical;
        // Start of the load timing passed to onPagerPageLoadFinish; a load started at 1000 ms and
        // finished at 1350 ms reports 350.
        final long start = System.currentTimeMillis();
        JsonLoader.getInstance().loadJson(url, new JsonLoader.LoadListener() {
            @Override
            public void onLoadStart(String loadUrl) {
            }

            @Override
            public void onLoadFinish(String loadUrl, JSONObject result) {
                // Set before the UI is built so the more button and isVertical see the new page.
                mPage = result;
                mRootView.buildUIByJson(result);
                if (mPagerStateChangedListener != null) {
                    // The first argument is always 0 here; the second is the elapsed load time in
                    // ms.
                    mPagerStateChangedListener.onPagerPageLoadFinish(0, System.currentTimeMillis() - start);
                }
            }

            @Override
            public void onLoadFailed(String loadUrl, String error) {
                // A failed load is only logged: mPage and the rendered view keep their earlier
                // state, and no listener is called.
                Log.w(TAG, "load page failed: " + error);
            }
        });
    }

    public boolean isVertical() {
        // Once a page has loaded, the root view's orientation replaces the host's hint.
        return mPage == null ? mIsVertical : mRootView.isVertical();
    }

    public void notifyActivityCreate() {
    }

    public void notifyActivityResume() {
        mRootView.notifyResume();
    }

    public void notifyActivityPause() {
        mRootView.notifyPause();
    }

    public void notifyActivityDestroy() {
        // Detaches the handler that the constructor added, then has the root view unregister its
        // receiver.
        mRootView.removeHandler(mVideoEventHandler);
        mRootView.unregisterReceiver();
    }
}
