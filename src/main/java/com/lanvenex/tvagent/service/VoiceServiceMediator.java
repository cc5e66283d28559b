/*
 * Connects the voice recognizer to remote-control key events. init builds the recognizer from
 * VendorConfig settings, registers mVoiceKeyEventListener with VoiceKeyEventDispatcher and
 * registers a receiver that suspends or resumes the voice key; destroy undoes these, so init must
 * come first. Key events enter through VoiceAgentInvokeProxy.onKeyEvent, which throttles rapid F5
 * presses and hands each remaining event to InvokeHandler on the main looper, then to the inner
 * callback and handleKeyEvent, which passes it to the dispatcher the listener is registered with.
 * The listener maps F5 down/up to startVoice/stopVoice on the near recognizer and Back to a
 * cancel, using mIsVoiceKeyPressed to pair each press with one release.
 */
package com.lanvenex.tvagent.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.log.AppStartLogger;
import com.lanvenex.aiagent.base.log.UiResponseLogger;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.ExecuteTimer;
import com.lanvenex.aiagent.core.DummyVoiceProtocol;
import com.lanvenex.aiagent.core.IFarVoiceRecognizer;
import com.lanvenex.aiagent.core.INearVoiceRecognizer;
import com.lanvenex.aiagent.core.IVoiceRecognizer;
import com.lanvenex.aiagent.core.IVoiceWindow;
import com.lanvenex.aiagent.core.RecognizerConfig;
import com.lanvenex.tvagent.ability.voiceprint.VoicePrintAbility;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.stat.AgentAliveReporter;
import com.lanvenex.tvagent.vendor.VendorConfig;
import com.lanvenex.tvagent.voice.VoiceRecognizerBuilder;
import com.lanvenex.tvagent.voice.VoiceRecognizerFacade;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyEvent;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyEventDispatcher;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyEventListener;
import com.lanvenex.tvagent.voice.log.VoiceOperationSessionLogger;
import com.lanvenex.tvagent.voice.view.StringHelper;
import com.lanvenex.tvagent.voice.view.VoiceWindowFactory;
import com.lanvenex.tvagent.voice.view.VoiceWindowManager;

/**
 * VoiceService的代理类，负责具体语音的调度
 */
public class VoiceServiceMediator {

    public static final String TAG = "VoiceServiceMediator";
    private static final String ACTION_SUSPEND_VOICE_KEY_EVENT = "com.lanvenex.aiagent.action.SUSPEND_VOICE_KEY_EVENT";
    private static final String ACTION_RESUME_VOICE_KEY_EVENT = "com.lanvenex.aiagent.action.RESUME_VOICE_KEY_EVENT";

    private Context mContext;

    private IVoiceWindow mVoiceWindow;
    /**
     * Set in init; the near and far fields below hold this same object cast to each interface it
     * implements, and either stays null when it does not implement that interface.
     */
    private IVoiceRecognizer mVoiceRecognizer;
    private INearVoiceRecognizer mNearVoiceRecognizer;

    private IFarVoiceRecognizer mFarVoiceRecognizer;

    /**
     * True from a handled F5 press until its release; it turns repeated downs and stray ups into
     * no-ops in handleVoiceKeyEvent.
     */
    private boolean mIsVoiceKeyPressed;
    /**
     * Changed only by VoiceKeyControlReceiver; while true, handleKeyEvent drops every F5 event,
     * press or release.
     */
    private boolean mIsVoiceKeySuspended;

    private VoiceKeyControlReceiver mVoiceKeyControlReceiver = new VoiceKeyControlReceiver();

    /**
     * 处理遥控器按键事件的监听器，负责把按键事件转给VoiceRecognizer，进行相应处理
     */
    private final VoiceKeyEventListener mVoiceKeyEventListener = new VoiceKeyEventListener() {
        @Override
        public boolean onKeyEvent(int keyCode, KeyEvent event) {
            int keycode = event.getKeyCode();
            ALog.d(TAG, "VoiceKeyEventListener onKeyEvent keycode=" + keycode);
            // Only F5 and Back are handled here; every other key returns false and is left
            // unconsumed by this listener.
            if (keycode == KeyEvent.KEYCODE_F5) { // 语音按键，开启/取消语音
                return handleVoiceKeyEvent(event);
            } else if (keycode == KeyEvent.KEYCODE_BACK) {
                return handleBackKeyEvent(event);
            }
            return false;
        }
    };

    /**
     * The callback InvokeHandler calls on the main thread; of its four methods only onKeyEvent
     * does anything, forwarding to handleKeyEvent.
     */
    private VoiceAgentInvokeProxy mVoiceAgentInvokeProxy = new VoiceAgentInvokeProxy(new IVoiceAgentServiceProxy() {
        @Override
        public void onAccessibilityEvent(AccessibilityEvent event) {
            // ignore
        }

        @Override
        public void onInterrupt() {
            // ignore
        }

        @Override
        public boolean onKeyEvent(KeyEvent event) {
            return handleKeyEvent(event);
        }

        @Override
        public boolean onKeyEventRecord(KeyEvent event) {
            // ignore
            return false;
        }
    });

    public VoiceServiceMediator(Context context) {
        mContext = context;
    }

    /**
     * 提前初始化语音窗口
     */
    public void initUiEarly() {
        // getVoiceWindow creates the window only once, so calling this before init makes init and
        // the recognizer reuse the same window.
        VoiceWindowManager.getInstance().init(getVoiceWindow());
    }

    /**
     * 提前初始化语音窗口并显示推荐语
     */
    public void showUiEarly() {
        VoiceWindowManager.getInstance().init(getVoiceWindow());
        CharSequence trySpeak = StringHelper.getTrySpeakString(mContext);
        ALog.i(TAG, "showUiEarly: " + trySpeak);
        VoiceWindowManager.getInstance().showRecommend(trySpeak, null);
    }

    /**
     * 初始化语音识别器和按键监听
     */
    public void init() {
        ALog.i(TAG, "init");
        AppStartLogger.log("VoiceServiceMediator.init.start");

        // Called before any VendorConfig getter used to build the config below.
        VendorConfig.setupSystemProperties();

        // Build Voice recognizer
        RecognizerConfig config = new RecognizerConfig.Builder()
                .recognizer(VendorConfig.getRecognizerMode())
                .recordMode(0)
                .audioSource(VendorConfig.getAudioSource())
                .audioChannel(VendorConfig.getAudioChannel())
                .create();
        // The recognizer receives the same window as initUiEarly and showUiEarly, plus a
        // DummyVoiceProtocol; recordMode is fixed at 0.
        mVoiceRecognizer = VoiceRecognizerBuilder.build(mContext, config, getVoiceWindow(), new DummyVoiceProtocol());

        // A recognizer implementing both interfaces fills both fields, and Back then cancels
        // through the near one, which handleBackKeyEvent tries first.
        if(mVoiceRecognizer instanceof INearVoiceRecognizer) {
            mNearVoiceRecognizer = (INearVoiceRecognizer) mVoiceRecognizer;
        }

        if(mVoiceRecognizer instanceof IFarVoiceRecognizer) {
            mFarVoiceRecognizer = (IFarVoiceRecognizer) mVoiceRecognizer;
        }

        AgentAliveReporter.onStartAlive(mContext);

        VoiceKeyEventDispatcher.getInstance().registerListener(mVoiceKeyEventListener);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SUSPEND_VOICE_KEY_EVENT);
        intentFilter.addAction(ACTION_RESUME_VOICE_KEY_EVENT);
        // With the broadcast permission, only senders holding it reach this receiver; the null
        // scheduler makes onReceive run on the main thread, where InvokeHandler also reads
        // mIsVoiceKeySuspended.
        mContext.registerReceiver(mVoiceKeyControlReceiver,
                intentFilter, "com.lanvenex.aiagent.permission.BUSINESS_INTERACTION", null);

        AppStartLogger.log("VoiceServiceMediator.init.end");
    }

    /**
     * 释放语音识别器和按键监听
     */
    public void destroy() {
        ALog.i(TAG, "destroy");
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so destroy must only follow a completed init.
        VoiceKeyEventDispatcher.getInstance().unregisterListener(mVoiceKeyEventListener);

        if (mVoiceRecognizer != null) {
            mVoiceRecognizer.release();
        }

        mContext.unregisterReceiver(mVoiceKeyControlReceiver);

        AgentAliveReporter.onStopAlive(mContext);
    }

    /**
     * 供VoiceService调用的接口
     *
     * @return VoiceAgentInvokeProxy
     */
    public VoiceAgentInvokeProxy getInvokeProxy() {
        return mVoiceAgentInvokeProxy;
    }

    public IVoiceWindow getVoiceWindow() {
        // Created on first use and reused afterwards by initUiEarly, showUiEarly and init.
        if(mVoiceWindow == null) {
            mVoiceWindow = VoiceWindowFactory.create(mContext);
        }
        return mVoiceWindow;
    }

    // 处理遥控器按键事件
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        int keycode = keyEvent.getKeyCode();
        ALog.d(TAG, "handleKeyEvent keycode=" + keycode);
        // Suspension is checked here rather than in the listener, so it also blocks the synthetic
        // release from makeSureVoiceKeyStateRelease; Back keys always pass through.
        if (mIsVoiceKeySuspended && keycode == KeyEvent.KEYCODE_F5) {
            ALog.i(TAG, "VoiceKey is suspended!");
            return false;
        }
        // InvokeHandler discards this result, so it matters only to direct callers.
        return VoiceKeyEventDispatcher.getInstance().dispatchKeyEvent(keyEvent);
    }

    // 语音按键事件处理
    private boolean handleVoiceKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            UiResponseLogger.log("handleVoiceKeyDown");
            // 确保上一次语音按键已释放
            makeSureVoiceKeyStateRelease();
            if (!mIsVoiceKeyPressed) {
                ALog.i(TAG, "handleVoiceKeyEvent ACTION_DOWN");
                mIsVoiceKeyPressed = true;

                // 记录按键按下的时间
                if (mVoiceRecognizer instanceof VoiceRecognizerFacade) {
                    ((VoiceRecognizerFacade) mVoiceRecognizer).setKeyDownEventTime(event.getEventTime());
                }

                // 短语音处理
                if (mNearVoiceRecognizer != null) {
                    // When the recognizer is not a near recognizer, nothing starts, but
                    // mIsVoiceKeyPressed is still set, so the next up is still handled.
                    VoiceAgentMode.recordTemporaryCallMode(3);
                    mNearVoiceRecognizer.startVoice();
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (mIsVoiceKeyPressed) {
                ALog.i(TAG, "handleVoiceKeyEvent ACTION_UP");
                mIsVoiceKeyPressed = false;

                //发送按键抬起广播
                Intent intent = new Intent("com.lanvenex.VOICE_KEYDOWN");
                // Sent on every handled release, the synthetic one included, before stopVoice.
                AppContext.get().sendBroadcast(intent);

                if (mNearVoiceRecognizer != null) {
                    // 短语音处理
                    mNearVoiceRecognizer.stopVoice();
                }

            }
        }
        // F5 counts as handled whatever its action, even a repeated down or an up with no open
        // press.
        return true;
    }

    // Back按键事件处理
    private boolean handleBackKeyEvent(KeyEvent event) {
        // When VoiceKeyEvent says Back needs no handling, it returns false and does nothing else.
        if (VoiceKeyEvent.needHandleBackKeyEvent()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                ALog.i(TAG, "handleBackKeyEvent ACTION_DOWN");
                // Back down only closes an open voice-key press; the cancel waits for Back up.
                makeSureVoiceKeyStateRelease();
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                ALog.i(TAG, "handleBackKeyEvent ACTION_UP");
                // The far recognizer is cancelled only when there is no near one.
                if (mNearVoiceRecognizer != null) {
                    mNearVoiceRecognizer.cancelVoice();
                } else if(mFarVoiceRecognizer != null) {
                    mFarVoiceRecognizer.cancelVoice();
                }
                // 声纹解锁模式下通知返回键
                if (VoicePrintAbility.isInUnLockMode()) {
                    VoicePrintAbility.notifyOnBackKeyPressed();
                }
            }
            return true;
        }
        return false;
    }

    // 语音按键抬起，以防某些Vendor的语音按键漏掉Up事件
    private void makeSureVoiceKeyStateRelease() {
        if (mIsVoiceKeyPressed) {
            // Down time and event time both use uptimeMillis, the clock real KeyEvents use; the
            // repeat count is 0.
            KeyEvent keyEvent = new KeyEvent(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_F5, 0);
            handleKeyEvent(keyEvent);
        }
    }

    /**
     * 语音识别命令
     * @param text 语音文字
     */
    public void commandVoice(String text) {
        // Does nothing unless the recognizer implements INearVoiceRecognizer; the second argument
        // is always null here.
        if(mNearVoiceRecognizer != null) {
            mNearVoiceRecognizer.recognizeCommand(text, null);
        }
    }

    /**
     * Other components pause voice-key handling with the suspend action and restore it with the
     * resume action; other actions leave the flag unchanged. Suspending does not release a key
     * already held down.
     */
    private class VoiceKeyControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ALog.i("VoiceKeyControlReceiver", "onReceive: " + intent);
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // 外部暂停/恢复语音按键处理
            if (ACTION_SUSPEND_VOICE_KEY_EVENT.equals(action)) {
                mIsVoiceKeySuspended = true;
            } else if (ACTION_RESUME_VOICE_KEY_EVENT.equals(action)) {
                mIsVoiceKeySuspended = false;
            }
        }
    }

    // 将调用转到主线程执行
    public static class VoiceAgentInvokeProxy implements IVoiceAgentServiceProxy {

        private static final int INVOKE_MODE = 1;

        private static final int MODE_MAIN = 1; // 借用MainThead进行Post调用
        private static final int MODE_SYNC = 2; // 强制同进程同步调用

        private InvokeHandler handler;

        public VoiceAgentInvokeProxy(IVoiceAgentServiceProxy callback) {
            // The handler is bound to the main looper whatever thread builds this proxy, so queued
            // calls always run on the main thread.
            handler = new InvokeHandler(Looper.getMainLooper(), callback);
        }

        private void invoke(int msgId, Object msgObj) {
            Message message = handler.obtainMessage(msgId, msgObj);

            // On the UI thread the message is handled at once and synchronously; from any other
            // thread it is queued and the caller does not wait.
            if(Caller.isOnUiThread()) {
                handler.handleMessage(message);
            }
            else {
                message.sendToTarget();
            }
        }

        @Override
        public void onAccessibilityEvent(AccessibilityEvent event) {
            invoke(InvokeHandler.MSG_ACCESSIBILITY_EVENT, event);
        }

        @Override
        public void onInterrupt() {
            invoke(InvokeHandler.MSG_INTERRUPT, null);
        }

        @Override
        public boolean onKeyEvent(KeyEvent event) {
            // The return value is set before forwarding: Back is consumed when VoiceKeyEvent says
            // it must be handled, F5 returns false unless throttled, and other keys return false.
            boolean consumed = false;
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    consumed = VoiceKeyEvent.needHandleBackKeyEvent();
                    break;

                case KeyEvent.KEYCODE_F5:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        UiResponseLogger.start("onVoiceKeyDown");

                        // 过滤过快的语音按键
                        long curTime = SystemClock.elapsedRealtime();
                        long diffDown = curTime - lastVoiceKeyDownTime;
                        long diffUp = curTime - lastVoiceKeyUpTime;

                        // 结束上一次语音按键日志
                        VoiceOperationSessionLogger.endVoiceKeyLog();

                        // 距上次按下过近时，拦截按键
                        final long greedLockInterval = 1200L;
                        // The session log was ended above, so even a throttled press ends it.
                        // Example: an accepted down at 10000 ms and the next at 10900 give
                        // diffDown 900 < 1200, so it returns true without forwarding;
                        // lastVoiceKeyDownTime is not moved, so the window runs from the last
                        // accepted press.
                        if (diffDown >= 0 && diffDown < greedLockInterval) {
                            ALog.w(TAG, "press voice key too fast!");
                            return true;
                        }

                        // 距上次抬起过近时，拦截按键
                        final long defaultLockInterval = 250L;
                        // Example: an up at 20000 ms and a down at 20200 give diffUp 200 < 250, so
                        // the press is swallowed even when diffDown exceeds 1200.
                        if (diffUp >=0 && diffUp < defaultLockInterval) {
                            ALog.w(TAG, "press voice key too fast!");
                            return true;
                        }
                        // Only a press that passes both checks is recorded.
                        lastVoiceKeyDownTime = curTime;

                    } else if (event.getAction() == KeyEvent.ACTION_UP) {
                        // Every F5 up is timed and forwarded, even one whose down was swallowed;
                        // handleVoiceKeyEvent ignores it when no press is open.
                        lastVoiceKeyUpTime = SystemClock.elapsedRealtime();
                    }
                    break;

                default:
                    break;
            }

            // Forwarded after the result is fixed, so the returned value never reflects what the
            // listener did with the event.
            invoke(InvokeHandler.MSG_KEY_EVENT, event);
            return consumed;
        }

        @Override
        public boolean onKeyEventRecord(KeyEvent event) {
            ALog.v(TAG, "onKeyEventRecord: " + event.getKeyCode());

            // Only releases are saved to the session log, and the event is never consumed.
            if (KeyEvent.ACTION_UP == event.getAction()) {
                VoiceOperationSessionLogger.saveKey(event.getKeyCode());
            }
            return false;
        }

        /**
         * Volatile because onKeyEvent may run on any thread, not only the main thread that invoke
         * targets.
         */
        private volatile long lastVoiceKeyDownTime;
        private volatile long lastVoiceKeyUpTime;

    }

    /**
     * Unpacks each message into one call on the callback; a what value not in the switch is
     * ignored.
     */
    private static class InvokeHandler extends Handler {

        private IVoiceAgentServiceProxy proxy;

        public static final int MSG_ACCESSIBILITY_EVENT = 1;
        public static final int MSG_INTERRUPT = 2;
        public static final int MSG_KEY_EVENT = 3;

        /**
         * One timer per message type, indexed MSG_* minus one; each case marks before the callback
         * and touches with a label after it.
         */
        private ExecuteTimer timers[] = ExecuteTimer.createMultiTimers(TAG, 3, new ExecuteTimer.LogPrinter() {
            @Override
            public void print(String TAG, String message) {
                ALog.d(TAG, message);
            }
        });

        private InvokeHandler(Looper looper, IVoiceAgentServiceProxy proxy) {
            super(looper);
            this.proxy = proxy;
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case MSG_ACCESSIBILITY_EVENT:
                    timers[0].mark();
                    AccessibilityEvent accessibilityEvent = (AccessibilityEvent)msg.obj;
                    proxy.onAccessibilityEvent(accessibilityEvent);
                    timers[0].touch("invoke onAccessibilityEvent");
                    break;
                case MSG_INTERRUPT:
                    timers[1].mark();
                    proxy.onInterrupt();
                    timers[1].touch("invoke onInterrupt");
                    break;
                case MSG_KEY_EVENT:
                    timers[2].mark();
                    KeyEvent keyEvent = (KeyEvent) msg.obj;
                    // The callback's boolean result is dropped here.
                    proxy.onKeyEvent(keyEvent);
                    timers[2].touch("invoke onKeyEvent");
                    break;
            }
        }
    }
}
