/*
 * Builds synthetic down and up KeyEvents for the back and voice keys, stamped with the current
 * uptime, and routes each through dispatchFakeKeyEvent. The base class hands the event to the
 * receiver given at construction and does nothing when that receiver is null. A shared nested
 * subclass instead forwards to the VoiceAgentService proxy, or, when none is available, starts
 * that service with the event attached to the intent.
 */
package com.lanvenex.tvagent.voice.keyevent;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.service.IVoiceAgentServiceProxy;
import com.lanvenex.tvagent.service.VoiceAgentService;

/**
 * 语音按键发送器
 *
 */
public class VoiceKeyFakeSender implements IVoiceKeyFakeSender {

    private static final String TAG = "VoiceKeyFakeSender";
    private IVoiceKeyFakeReceiver receiver;

    public VoiceKeyFakeSender(IVoiceKeyFakeReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Built once at class load and returned by forVoiceAgentService, so every caller shares one
     * instance whose receiver is null.
     */
    public static final IVoiceKeyFakeSender VOICE_AGENT_SERVICE_KEY_SENDER = new VoiceAgentServiceKeySender();

    public static IVoiceKeyFakeSender forVoiceAgentService() {
        return VOICE_AGENT_SERVICE_KEY_SENDER;
    }

    protected void dispatchFakeKeyEvent(Context context, KeyEvent keyEvent) {
        if (keyEvent == null) {
            return;
        }

        if (receiver != null) {
            // The receiver's consumed result is ignored.
            receiver.onKeyEvent(keyEvent);
        }
    }

    @Override
    public void onBackKeyDown(Context context) {
        ALog.i(TAG, "BACK_KEY_DOWN_CODE");
        // Down time and event time are both the current uptime and the repeat count is zero; the
        // other three methods build their events the same way.
        KeyEvent keyEvent = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, VoiceKeyEvent.KEYCODE_BACK, 0);
        dispatchFakeKeyEvent(context, keyEvent);
    }

    @Override
    public void onBackKeyUp(Context context) {
        ALog.i(TAG, "BACK_KEY_UP_CODE");
        KeyEvent keyEvent = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, VoiceKeyEvent.KEYCODE_BACK, 0);
        dispatchFakeKeyEvent(context, keyEvent);
    }

    @Override
    public void onVoiceKeyDown(Context context) {
        ALog.i(TAG, "VOICE_KEY_DOWN_CODE");
        KeyEvent keyEvent = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, VoiceKeyEvent.KEYCODE_VOICE, 0);
        dispatchFakeKeyEvent(context, keyEvent);
    }

    @Override
    public void onVoiceKeyUp(Context context) {
        ALog.i(TAG, "VOICE_KEY_UP_CODE");
        KeyEvent keyEvent = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, VoiceKeyEvent.KEYCODE_VOICE, 0);
        dispatchFakeKeyEvent(context, keyEvent);
    }

    /**
     * VoiceAgentService接收方实现方式
     */
    private static class VoiceAgentServiceKeySender extends VoiceKeyFakeSender {

        private VoiceAgentServiceKeySender() {
            // No receiver is kept; this subclass replaces the dispatch that would use it.
            super(null);
        }

        @Override
        protected void dispatchFakeKeyEvent(Context context, KeyEvent keyEvent) {
            if (keyEvent == null) {
                return;
            }

            IVoiceAgentServiceProxy serviceProxy = VoiceAgentService.getInstanceInvokeProxy();
            if (serviceProxy != null) {
                ALog.i(TAG, "onKeyEvent");
                serviceProxy.onKeyEvent(keyEvent);
            } else {
                // The event is attached to the start intent under extra_key_event; context must be
                // non-null here, unlike the base dispatch, which never uses it.
                ALog.i(TAG, "start VoiceAgentService keyEvent=" + keyEvent);
                Intent serviceIntent = new Intent(context, VoiceAgentService.class);
                serviceIntent.putExtra("extra_key_event", keyEvent);
                context.startService(serviceIntent);
            }
        }

    }

}
