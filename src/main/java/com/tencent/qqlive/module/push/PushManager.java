/*
 * Public entry point for apps. It starts PushService with intents that carry a launch source, a
 * device id or flags, and relays the service's broadcasts to the registered MsgReceiver and
 * PushStateReceiver listeners. The singleton keeps the application context from register or
 * updateExtraInfo. It registers one broadcast receiver lazily, once a context and at least one
 * listener manager both exist. Listeners can be added before register; the receiver is then hooked
 * up when register supplies the context.
 */
package com.tencent.qqlive.module.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.utils.ListenerMgr;

public class PushManager {

    private static final String TAG = "PushManager";
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile PushManager instance;
    private Context context;
    private ListenerMgr<MsgReceiver> listenerMgr;
    private MyBroadcastReceiver msgReceiver;
    private ListenerMgr<PushStateReceiver> stateListenerMgr;

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers at most once per instance: msgReceiver is set before registration and never
     * cleared, and removing all listeners does not unregister it.
     */
    private void checkRegisterMsgReceiver(Context context) {
        if (listenerMgr == null && stateListenerMgr == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (msgReceiver == null) {
            msgReceiver = new MyBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter(PushConstants.ACTION_RECEIVE_PUSH_MSG);
            intentFilter.addAction(PushConstants.ACTION_SERVICE_START);
            intentFilter.addAction(PushConstants.ACTION_REGISTER_START);
            intentFilter.addAction(PushConstants.ACTION_REGISTER_SUC);
            intentFilter.addAction(PushConstants.ACTION_REGISTER_FAIL);
            // From API 33 the not-exported flag is passed, so other apps cannot deliver these
            // actions to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(msgReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(msgReceiver, intentFilter);
            }
        }
    }

    private void notifyReceiveMsg(final String msg, final long seqID) {
        if (listenerMgr != null) {
            listenerMgr.startNotify(new ListenerMgr.INotifyCallback<MsgReceiver>() {
                @Override
                public void onNotify(MsgReceiver receiver) {
                    receiver.onReceive(seqID, msg);
                }
            });
        }
    }

    private void registerPushAgain(Context context) {
        Intent intent = new Intent(context, PushService.class);
        intent.putExtra(PushConstants.IS_REGISTER_AGAIN, true);
        PushUtils.startService(context, intent);


        // Keeps only the application context, which outlives the caller, and then tries to hook up
        // the broadcast receiver.
        this.context = context.getApplicationContext();
        checkRegisterMsgReceiver(this.context);
    }

    /**
     * Sends PushService a start intent tagged with the caller's source and the force-start flag;
     * no context is stored and no receiver is registered here.
     */
    public void ensureStartService(Context context, String from) {
        Intent intent = new Intent(context, PushService.class);
        intent.putExtra(PushConstants.LAUNCH_FROM, from);
        intent.putExtra(PushConstants.IS_FORCE_START, true);
        PushUtils.startService(context, intent);
    }

    public PushTransInfo parseIntent(Context context, Intent intent) {
        // A click report is sent only when the intent yields transfer info; a null result is
        // returned as is.
        PushTransInfo transInfo = PushUtils.parseInfo(intent);
        if (transInfo != null) {
            PushReport.reportClickLaunchApp(context, transInfo);
        }
        return transInfo;
    }

    //注册
    public void register(Context context, String deviceId) {
        PushLog.i(TAG, "register deviceId:" + deviceId + " context:" + context);
        // Rejects null, empty and whitespace-only ids before touching the service; for example, "
        // " trims to "" and returns early, so the context is not stored either.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceId.trim())) {
            PushLog.e(TAG, "deviceId is null");
            return;
        }
        PushUtils.checkNull(deviceId, "deviceId is null");
        Intent intent = new Intent(context, PushService.class);
        intent.putExtra(PushConstants.LAUNCH_FROM, "register_deviceId");
        intent.putExtra(PushConstants.DEVICE_ID, deviceId);
        intent.putExtra(PushConstants.IS_FORCE_START, true);
        PushUtils.startService(context, intent);


        this.context = context.getApplicationContext();
        checkRegisterMsgReceiver(this.context);
    }

    /**
     * Listener managers are created on first use. Registering before register() keeps the
     * listener, but the broadcast receiver waits until a context exists.
     */
    public void registerMsgReceiver(MsgReceiver receiver) {
        if (listenerMgr == null) {
            listenerMgr = new ListenerMgr<>();
        }
        listenerMgr.register(receiver);
        checkRegisterMsgReceiver(this.context);
    }

    public void registerStateReceiver(PushStateReceiver receiver) {
        if (stateListenerMgr == null) {
            stateListenerMgr = new ListenerMgr<>();
        }
        stateListenerMgr.register(receiver);
        checkRegisterMsgReceiver(this.context);
    }

    public void startKeepAlive(Context context) {
        // The alarm period is twice the push interval, 600000 with the default 300000.
        PushAlarmMgr.startAlarm(context, PushConfig.getPushInterval() * 2);
    }

    public void stopService(Context context) {
        Intent intent = new Intent(context, PushService.class);
        context.stopService(intent);
    }

    /**
     * Unregistering a listener leaves the broadcast receiver registered.
     */
    public void unregisterMsgReceiver(MsgReceiver receiver) {
        if (listenerMgr != null) {
            listenerMgr.unregister(receiver);
        }
    }

    public void unregisterStateReceiver(PushStateReceiver receiver) {
        if (stateListenerMgr != null) {
            stateListenerMgr.unregister(receiver);
        }
    }

    /**
     * Sends PushService a re-register request and stores the context the same way register does.
     */
    public void updateExtraInfo(Context context) {
        registerPushAgain(context);
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            PushLog.i(TAG, "onReceive action:" + action);
            // Messages with a null body are dropped, and a missing seq id arrives as 0.
            if (PushConstants.ACTION_RECEIVE_PUSH_MSG.equals(action)) {
                final String msg = intent.getStringExtra(PushConstants.PARAM_MSG);
                final long seqID = intent.getLongExtra(PushConstants.SEQ_ID, 0);
                PushLog.i(TAG, "onReceive msg:" + msg + " seqID:" + seqID);
                if (msg != null) {
                    notifyReceiveMsg(msg, seqID);
                }
            } else if (PushConstants.ACTION_REGISTER_START.equals(action)) {
                if (stateListenerMgr != null) {
                    stateListenerMgr.startNotify(new ListenerMgr.INotifyCallback<PushStateReceiver>() {
                        @Override
                        public void onNotify(PushStateReceiver receiver) {
                            receiver.onRegisterStart();
                        }
                    });
                }
            } else if (PushConstants.ACTION_REGISTER_SUC.equals(action)) {
                if (stateListenerMgr != null) {
                    stateListenerMgr.startNotify(new ListenerMgr.INotifyCallback<PushStateReceiver>() {
                        @Override
                        public void onNotify(PushStateReceiver receiver) {
                            receiver.onRegisterSuc();
                        }
                    });
                }
            } else if (PushConstants.ACTION_REGISTER_FAIL.equals(action)) {
                // A missing failure code reaches listeners as 0.
                final int code = intent.getIntExtra(PushConstants.PARAM_CODE, 0);
                if (stateListenerMgr != null) {
                    stateListenerMgr.startNotify(new ListenerMgr.INotifyCallback<PushStateReceiver>() {
                        @Override
                        public void onNotify(PushStateReceiver receiver) {
                            receiver.onRegisterError(code);
                        }
                    });
                }
            } else if (PushConstants.ACTION_SERVICE_START.equals(action)) {
                if (stateListenerMgr != null) {
                    stateListenerMgr.startNotify(new ListenerMgr.INotifyCallback<PushStateReceiver>() {
                        @Override
                        public void onNotify(PushStateReceiver receiver) {
                            receiver.onServiceStart();
                        }
                    });
                }
            }
        }
    }
}
