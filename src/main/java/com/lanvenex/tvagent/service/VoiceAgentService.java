package com.lanvenex.tvagent.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.lanvenex.aiagent.base.log.ALog;

/**
 * The voice agent's accessibility service: it filters the voice and back keys of the remote and
 * watches which window is in front, handing both to its {@link VoiceServiceMediator}, which runs
 * the recognizer and the voice window. Started as a plain service it takes a key event in the
 * "extra_key_event" extra.
 */
public class VoiceAgentService extends AccessibilityService {

    private static final String TAG = "VoiceAgentService";
    private static final String EXTRA_KEY_EVENT = "extra_key_event";

    private static volatile VoiceAgentService sInstance;
    private static volatile String sForegroundClassName;

    private VoiceServiceMediator mMediator;

    public static VoiceAgentService getInstance() {
        return sInstance;
    }

    /** The proxy that runs the service's calls on the main thread; null while not started. */
    public static IVoiceAgentServiceProxy getInstanceInvokeProxy() {
        VoiceAgentService service = sInstance;
        return service != null && service.mMediator != null ? service.mMediator.getInvokeProxy() : null;
    }

    /** Class name of the window last reported in front, or null. */
    public static String getForegroundClassName() {
        return sForegroundClassName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ALog.i(TAG, "onCreate");
        mMediator = new VoiceServiceMediator(this);
        mMediator.init();
        sInstance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KeyEvent keyEvent = intent != null ? (KeyEvent) intent.getParcelableExtra(EXTRA_KEY_EVENT) : null;
        if (keyEvent != null) {
            ALog.i(TAG, "onStartCommand keyEvent=" + keyEvent);
            mMediator.getInvokeProxy().onKeyEvent(keyEvent);
        }
        return START_STICKY;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event == null) {
            return;
        }
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                && event.getClassName() != null) {
            sForegroundClassName = event.getClassName().toString();
        }
        mMediator.getInvokeProxy().onAccessibilityEvent(event);
    }

    @Override
    public void onInterrupt() {
        mMediator.getInvokeProxy().onInterrupt();
    }

    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        IVoiceAgentServiceProxy proxy = mMediator.getInvokeProxy();
        proxy.onKeyEventRecord(event);
        return proxy.onKeyEvent(event);
    }

    /** Runs the text as a voice command. */
    public void commandVoice(String command) {
        mMediator.commandVoice(command);
    }

    @Override
    public void onDestroy() {
        ALog.i(TAG, "onDestroy");
        sInstance = null;
        mMediator.destroy();
        super.onDestroy();
    }
}
