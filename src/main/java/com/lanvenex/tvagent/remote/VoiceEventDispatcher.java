/*
 * Fans voice and transmission events out to every registered IVoiceEventObserver through one
 * shared process-wide instance. Observers are added and removed by reference, and each event
 * method hands a Runnable to Caller.ui. That Runnable walks the current observer list under the
 * list's own lock. Every event's arguments are captured as final locals so the Runnable can use
 * them when it runs later, and the dispatcher implements the same observer interface it serves, so
 * it can be passed wherever an observer is expected.
 */
package com.lanvenex.tvagent.remote;

import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 语音状态事件分发器
 */
public class VoiceEventDispatcher implements IVoiceEventObserver {
    /**
     * Shared by registration and every event loop, and always accessed inside
     * synchronized(mInterfaceList); the contains check in addObserver keeps it free of duplicates,
     * so list order is registration order and therefore notification order.
     */
    private final List<IVoiceEventObserver> mInterfaceList = new LinkedList<>();

    /**
     * Holder idiom: INSTANCE is built when Holder is first touched, which is the first getInstance
     * call, and the JVM's class initialisation makes that creation happen once even under
     * concurrent calls.
     */
    private static class Holder {
        private static final VoiceEventDispatcher INSTANCE = new VoiceEventDispatcher();
    }

    public static VoiceEventDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Null is ignored, and an observer already present (by equals) is not added again, so
     * registering twice still yields one callback per event.
     */
    public void addObserver(IVoiceEventObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (mInterfaceList) {
            if (!mInterfaceList.contains(observer)) {
                mInterfaceList.add(observer);
            }
        }
    }

    @Override
    public void onCancelVoice() {
        // The call returns once the Runnable is handed to Caller.ui, so observers see the event
        // only when that Runnable runs, not inside this method.
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                // Holding the lock for the whole loop makes add/removeObserver on other threads
                // wait until every observer has been called; an observer must not add or remove
                // observers from inside its callback, because the same thread re-enters the lock
                // and would change the list mid-iteration.
                synchronized (mInterfaceList) {
                    for (IVoiceEventObserver observer : mInterfaceList) {
                        observer.onCancelVoice();
                    }
                }
            }
        });
    }

    @Override
    public void onCommandVoice(final String command, final String params) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mInterfaceList) {
                    for (IVoiceEventObserver observer : mInterfaceList) {
                        // Command and params reach each observer exactly as received, with no
                        // parsing or null check here.
                        observer.onCommandVoice(command, params);
                    }
                }
            }
        });
    }

    @Override
    public void onConnectVoice() {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mInterfaceList) {
                    for (IVoiceEventObserver observer : mInterfaceList) {
                        observer.onConnectVoice();
                    }
                }
            }
        });
    }

    @Override
    public void onDeviceConnected(final DeviceInfo deviceInfo) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mInterfaceList) {
                    for (IVoiceEventObserver observer : mInterfaceList) {
                        observer.onDeviceConnected(deviceInfo);
                    }
                }
            }
        });
    }

    @Override
    public void onDeviceDisconnected(final DeviceInfo deviceInfo) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mInterfaceList) {
                    for (IVoiceEventObserver observer : mInterfaceList) {
                        observer.onDeviceDisconnected(deviceInfo);
                    }
                }
            }
        });
    }

    @Override
    public void onServerStarted(final String address, final int port) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mInterfaceList) {
                    for (IVoiceEventObserver observer : mInterfaceList) {
                        observer.onServerStarted(address, port);
                    }
                }
            }
        });
    }

    @Override
    public void onServerStopped() {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mInterfaceList) {
                    for (IVoiceEventObserver observer : mInterfaceList) {
                        observer.onServerStopped();
                    }
                }
            }
        });
    }

    @Override
    public void onStartVoice() {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mInterfaceList) {
                    for (IVoiceEventObserver observer : mInterfaceList) {
                        observer.onStartVoice();
                    }
                }
            }
        });
    }

    @Override
    public void onStopVoice() {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mInterfaceList) {
                    for (IVoiceEventObserver observer : mInterfaceList) {
                        observer.onStopVoice();
                    }
                }
            }
        });
    }

    @Override
    public void onVoiceError(final String vid, final int errCode, final String errMsg) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mInterfaceList) {
                    for (IVoiceEventObserver observer : mInterfaceList) {
                        observer.onVoiceError(vid, errCode, errMsg);
                    }
                }
            }
        });
    }

    @Override
    public void onVoiceFeedback(final String vid, final String feedback) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mInterfaceList) {
                    for (IVoiceEventObserver observer : mInterfaceList) {
                        observer.onVoiceFeedback(vid, feedback);
                    }
                }
            }
        });
    }

    @Override
    public void onVoiceSpeech(final String vid, final String speech, final boolean isFinal) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mInterfaceList) {
                    for (IVoiceEventObserver observer : mInterfaceList) {
                        observer.onVoiceSpeech(vid, speech, isFinal);
                    }
                }
            }
        });
    }

    @Override
    public void onVoiceStateChanged(final String vid, final int oldState, final int newState) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mInterfaceList) {
                    for (IVoiceEventObserver observer : mInterfaceList) {
                        observer.onVoiceStateChanged(vid, oldState, newState);
                    }
                }
            }
        });
    }

    @Override
    public void onWriteVoiceData(final byte[] data) {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mInterfaceList) {
                    for (IVoiceEventObserver observer : mInterfaceList) {
                        // Every observer receives the same byte array reference, so a change one
                        // observer makes to it is visible to the observers called after it.
                        observer.onWriteVoiceData(data);
                    }
                }
            }
        });
    }

    /**
     * Null is ignored; otherwise the first element equal to observer is removed, and removing an
     * observer that was never added does nothing.
     */
    public void removeObserver(IVoiceEventObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (mInterfaceList) {
            mInterfaceList.remove(observer);
        }
    }

    /**
     * Private so the only instance is Holder.INSTANCE.
     */
    private VoiceEventDispatcher() {

    }
}
