/*
 * Shares one LanWssClientManager across the app and fans its connection and message callbacks out
 * to any number of registered listeners. getInstance builds the single instance on a dedicated
 * HandlerThread, and the constructor installs that instance as the manager's listener, so each
 * event passes through onConnected or onMessage here before reaching the listener maps. connect,
 * close and both sendMessage overloads forward straight to the manager. Every Runnable in this
 * class is invoked with run() directly, so the work happens on the caller's thread, not on the
 * Handler's looper.
 */
package com.lanvenex.remotedevicehelp.sdk.core.transport;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.lanvenex.remotedevicehelp.sdk.utils.Tools;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.lanvenex.transmissionsdk.api.model.ForNativeInvoke;
import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmReplyMessage;
import com.lanvenex.transmissionsdk.api.model.TransmissionException;
import com.lanvenex.transmissionsdk.connect.IOnConnectedListener;
import com.lanvenex.transmissionsdk.connect.IOnMessageListener;
import com.lanvenex.transmissionsdk.connect.LanWssClientManager;

import java.util.concurrent.ConcurrentHashMap;

public class TransportClient extends Handler implements IOnMessageListener, IOnConnectedListener {
    private LanWssClientManager mLanWssClientManager;
    /**
     * Used as a set: key and value are the same listener, so adding one twice keeps a single
     * entry, and the concurrent map lets dispatch iterate while others add or remove.
     */
    private ConcurrentHashMap<IOnConnectedListener, IOnConnectedListener> mOnConnectedListeners = new ConcurrentHashMap<>();
    /**
     * Same set-like layout as mOnConnectedListeners, for message listeners.
     */
    private ConcurrentHashMap<IOnMessageListener, IOnMessageListener> mOnMessageListeners = new ConcurrentHashMap<>();

    private TransportClient(Looper looper) {
        super(looper);
        // The manager is created and wired once here, so every connection made through this class
        // reports back to this one instance.
        mLanWssClientManager = new LanWssClientManager();
        mLanWssClientManager.setConnectedListener(this);
        mLanWssClientManager.setMessageListener(this);
    }

    /**
     * volatile so that in the double-checked locking below, a thread that sees a non-null
     * reference also sees the fully built instance.
     */
    private static volatile TransportClient mInstance;

    public static TransportClient getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two racing threads from each starting a HandlerThread.
        if (mInstance == null) {
            synchronized (TransportClient.class) {
                if (mInstance == null) {
                    HandlerThread thread = new HandlerThread("TransportClient_thread");
                    // The thread has to be started before getLooper, which waits until the looper
                    // exists.
                    thread.start();
                    mInstance = new TransportClient(thread.getLooper());
                }
            }
        }
        return mInstance;
    }

    /**
     * Null is ignored; ConcurrentHashMap would reject a null key anyway.
     */
    public void addConnectedListener(IOnConnectedListener connectedListener) {
        if (connectedListener != null) {
            mOnConnectedListeners.put(connectedListener, connectedListener);
        }
    }

    public void addOnMessageListener(IOnMessageListener messageListener) {
        if (messageListener != null) {
            mOnMessageListeners.put(messageListener, messageListener);
        }
    }

    public void close(final DeviceInfo deviceInfo) {
        new Runnable() {
            @Override
            public void run() {
                mLanWssClientManager.close(deviceInfo);
            }
        }.run();
    }

    public void connect(final DeviceInfo deviceInfo) {
        new Runnable() {
            @Override
            public void run() {
                mLanWssClientManager.connect(deviceInfo);
            }
        }.run();
    }

    /**
     * code: 1 已连接, 2 已断开
     */
    @ForNativeInvoke
    public void onConnected(final int code, final Object deviceInfo, final Object transmissionException) {
        // Casts the untyped arguments, then calls each connected listener; a code other than 1 or
        // 2 reaches no listener.
        new Runnable() {
            @Override
            public void run() {
                DeviceInfo device = Tools.cast(deviceInfo);
                TransmissionException error = Tools.cast(transmissionException);
                for (IOnConnectedListener connectedListener : mOnConnectedListeners.values()) {
                    if (code == 1) {
                        connectedListener.onConnected(device, error);
                    } else if (code == 2) {
                        connectedListener.onDisconnected(device);
                    }
                }
            }
        }.run();
    }

    @Override
    public void onConnected(DeviceInfo deviceInfo, TransmissionException transmissionException) {
        // Re-enters the int-coded overload with 1, so manager callbacks and native callers share
        // one dispatch loop.
        onConnected(1, deviceInfo, transmissionException);
    }

    @Override
    public void onDisconnected(DeviceInfo deviceInfo) {
        // Code 2 selects onDisconnected; a disconnect carries no exception.
        onConnected(2, deviceInfo, null);
    }

    @ForNativeInvoke
    public void onMessage(final Object deviceInfo, final Object replyMessage, final Object transmissionException) {
        // Casts the untyped arguments the same way as the coded onConnected, then hands them to
        // every message listener.
        new Runnable() {
            @Override
            public void run() {
                DeviceInfo device = Tools.cast(deviceInfo);
                TmReplyMessage reply = Tools.cast(replyMessage);
                TransmissionException error = Tools.cast(transmissionException);
                for (IOnMessageListener messageListener : mOnMessageListeners.values()) {
                    messageListener.onMessage(device, reply, error);
                }
            }
        }.run();
    }

    @Override
    public void onMessage(final DeviceInfo deviceInfo, final TmReplyMessage msg,
                          final TransmissionException transmissionException) {
        // Passes the manager's typed arguments unchanged to every message listener, on whatever
        // thread the manager calls from.
        new Runnable() {
            @Override
            public void run() {
                for (IOnMessageListener messageListener : mOnMessageListeners.values()) {
                    messageListener.onMessage(deviceInfo, msg, transmissionException);
                }
            }
        }.run();
    }

    /**
     * Removal matches by the listener's equals and hashCode, the same way adding it did.
     */
    public void removeConnectedListener(IOnConnectedListener connectedListener) {
        if (connectedListener != null) {
            mOnConnectedListeners.remove(connectedListener);
        }
    }

    public void removeOnMessageListener(IOnMessageListener messageListener) {
        if (messageListener != null) {
            mOnMessageListeners.remove(messageListener);
        }
    }

    /**
     * Takes message then device, while the manager takes device then message.
     */
    public void sendMessage(final TmMessage tmMessage, final DeviceInfo deviceInfo) {
        new Runnable() {
            @Override
            public void run() {
                mLanWssClientManager.sendMessage(deviceInfo, tmMessage);
            }
        }.run();
    }

    /**
     * Raw-bytes variant of the overload above, with the same argument swap.
     */
    public void sendMessage(final byte[] msg, final DeviceInfo deviceInfo) {
        new Runnable() {
            @Override
            public void run() {
                mLanWssClientManager.sendMessage(deviceInfo, msg);
            }
        }.run();
    }

    private static final boolean isUseC = false;

    private native int connectJni(DeviceInfo deviceInfo);

    private native int sendMessageJni(DeviceInfo deviceInfo, String msg);
}
