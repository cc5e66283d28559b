/*
 * Connects the app to the script side through one shared instance. Outgoing events are queued onto
 * the current GL surface view, and incoming events are fanned out to every registered listener.
 * The script side can also pull app-supplied strings through a deliverer that is plugged in at run
 * time. The activity and surface view are set by setActivity and setGlSurfaceView and cleared by
 * release. Until they are set, sendEventToLua drops events and resumeBackgroundMusic does nothing.
 */
package org.cocos2dx.lua;

import android.content.Intent;

import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.videodetail.FingerVideoDetailActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView3;

public class Cocos2dxEventHub {

    /**
     * Lazily created by getInstance and never reset, so the same hub outlives any one activity.
     */
    private static Cocos2dxEventHub mInstance;

    private FingerVideoDetailActivity activity;
    private Cocos2dxGLSurfaceView3 glSurfaceView;

    private ListenerMgr<Cocos2dxEventListener> mListenerMgr;
    private Cocos2dxMessageDeliver messageDeliver;

    private Cocos2dxEventHub() {
        mListenerMgr = new ListenerMgr<Cocos2dxEventListener>();
        // The catch lets the singleton be created even if this setup throws; setActivity calls it
        // again without that guard.
        try {
            initLuaToAppCallback();
        } catch (Throwable te) {
            te.printStackTrace();
        }
    }

    public void setActivity(FingerVideoDetailActivity activity) {
        this.activity = activity;
        initLuaToAppCallback();
    }

    private void initLuaToAppCallback() {
    }

    /**
     * Synchronized so two threads racing on the first call cannot create two hubs.
     */
    public synchronized static Cocos2dxEventHub getInstance() {
        if (mInstance == null) {
            mInstance = new Cocos2dxEventHub();
        }
        return mInstance;
    }

    public void sendEventToLua(final String id, final int eventCode, final String message) {
        // With no view set, either before setGlSurfaceView or after release, the event is dropped,
        // not buffered.
        if (glSurfaceView != null) {
            glSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    sendEvent(id, eventCode, message);
                }
            });
        }
    }

    public void sendEvent(String id, int eventCode, String message) {
    }

    public void registerCocos2dxListener(Cocos2dxEventListener listener) {
        mListenerMgr.register(listener);
    }

    public void unRegisterCocos2dxListener(Cocos2dxEventListener listener) {
        mListenerMgr.unregister(listener);
    }

    public void setMessageDeliver(Cocos2dxMessageDeliver deliver) {
        this.messageDeliver = deliver;
    }

    // 接收消息的统一接口
    public void onEvent(String mesId, int event, String message) {
        // Each listener's boolean result is discarded, so returning true does not stop delivery to
        // the rest.
        startNotify(mesId, event, message);
    }

    // 获取app向lua传送的消息
    public String getMessageFromAppToLua(String mesId, int event, String message) {
        if (messageDeliver != null) {
            return messageDeliver.getMessage(mesId, event, message);
        }

        // Callers get an empty string, not null, when no deliverer has been set.
        return "";
    }

    private void startNotify(final String id, final int eventCode, final String message) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<Cocos2dxEventListener>() {
            @Override
            public void onNotify(Cocos2dxEventListener listener) {
                listener.onEvent(id, eventCode, message);
            }
        });
    }

    /**
     * Listeners and the message deliverer stay registered on the singleton, so callers must remove
     * them themselves.
     */
    public void release() {
        activity = null;
        glSurfaceView = null;
    }

    public void setGlSurfaceView(Cocos2dxGLSurfaceView3 glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    public void resumeBackgroundMusic() {
        if (activity != null) {
            // Goes through the activity, so nothing is broadcast after release.
            Intent it = new Intent("music_resume");
            activity.sendBroadcast(it);
        }
    }

    public interface Cocos2dxEventListener {

        boolean onEvent(String mid, int event, String message);

    }

    public interface Cocos2dxMessageDeliver {

        String getMessage(String mid, int event, String message);
    }
}
