/*
 * Adapts the key-value, logging and thread services of the global application context to the
 * personalization module's own KV, log and thread interfaces, then passes the three adapters to
 * VBPersonalizeInitTask.init. The log and thread adapters only forward calls. The KV adapter
 * forwards reads and writes. It also wraps each personalization change listener in a KV value
 * listener and keeps the wrapper in a map, so unregistration can hand the KV service the same
 * object it received.
 */
package com.tencent.qqlive.modules.vb.personalize.service;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceFactory;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.personalize.impl.IVBPersonalizeKV;
import com.tencent.qqlive.modules.vb.personalize.impl.IVBPersonalizeLog;
import com.tencent.qqlive.modules.vb.personalize.impl.IVBPersonalizeThread;
import com.tencent.qqlive.modules.vb.personalize.impl.OnPersonalizeChangeListener;
import com.tencent.qqlive.modules.vb.personalize.impl.VBPersonalizeInitTask;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.IServiceProvider;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * VBPersonalize模块的初始化任务。
 */
class VBPersonalizeServiceInitTask {

    private static IVBPersonalizeKV getVBPersonalizeKV() {
        // The provider passed to getService builds a KV service bound to the "vb_personalize"
        // store and returns it in a ServiceWrapper tagged "Prototype".
        final IVBKVService kvService = RAApplicationContext.getGlobalContext().getService(IVBKVService.class, new IServiceProvider() {
            @Override
            public ServiceWrapper provide() {
                IVBKVService service = VBKVServiceFactory.create("vb_personalize");
                return new ServiceWrapper(service, "Prototype");
            }
        });
        return new IVBPersonalizeKV() {

            // Keyed by the personalization listener, so registering the same listener again reuses
            // its wrapper instead of creating a second one.
            private Map<OnPersonalizeChangeListener, OnValueChangeListener> mChangeListenerMap = new HashMap<OnPersonalizeChangeListener, OnValueChangeListener>();

            @Override
            public <T> T getObjSync(String key, Class<T> clz) {
                return kvService.getObjSync(key, clz);
            }

            @Override
            public void putObjSync(String key, Object value) {
                kvService.putObjSync(key, value, true);
            }

            @Override
            public boolean registerOnChangeListener(final OnPersonalizeChangeListener listener) {
                if (listener == null) {
                    return false;
                }
                OnValueChangeListener onValueChangeListener = mChangeListenerMap.get(listener);
                if (onValueChangeListener == null) {
                    // The wrapper watches listener.key. On each successful update it copies the
                    // caller process name and the new value onto the listener before calling
                    // onValueUpdate, so the listener can read both fields inside its callback.
                    onValueChangeListener = new OnValueChangeListener(listener.key) {
                        @Override
                        public void onValueUpdateSuccess() {
                            listener.mCallerProcessName = mCallerProcessName;
                            listener.updateValue = updateValue;
                            listener.onValueUpdate();
                        }
                    };
                    mChangeListenerMap.put(listener, onValueChangeListener);
                }
                // Registration is forwarded even when a wrapper already existed, and the boolean
                // returned is the KV service's own answer.
                return kvService.registerListener(onValueChangeListener);
            }

            @Override
            public boolean unRegisterOnChangeListener(OnPersonalizeChangeListener listener) {
                if (listener == null) {
                    return false;
                }
                OnValueChangeListener onValueChangeListener = mChangeListenerMap.get(listener);
                // The map entry is dropped whatever the KV service returns, so a failed unregister
                // still forgets the wrapper.
                boolean isRemove = kvService.unRegisterListener(onValueChangeListener);
                mChangeListenerMap.remove(listener);
                return isRemove;
            }
        };
    }

    private static IVBPersonalizeLog getVBPersonalizeLog() {
        final IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
        return new IVBPersonalizeLog() {
            @Override
            public void e(String tag, String log) {
                logService.e(tag, log);
            }

            @Override
            public void i(String tag, String log) {
                logService.i(tag, log);
            }
        };
    }


    private static IVBPersonalizeThread getVBPersonalizeThread() {
        final IVBThreadService threadService = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
        return new IVBPersonalizeThread() {
            @Override
            public void execSerialIOTask(String taskId, Runnable task) {
                threadService.execSerialIOTask(taskId, task);
            }
        };
    }

    /**
     * 为VBPersonalize模块做初始化
     */
    public static void init() {
        IVBPersonalizeLog vbPersonalizeLog = getVBPersonalizeLog();
        IVBPersonalizeKV vbPersonalizeKV = getVBPersonalizeKV();
        // Each adapter looks up its service once here, so init receives adapters bound to the
        // services the context holds at this point.
        VBPersonalizeInitTask.init(vbPersonalizeLog, vbPersonalizeKV, getVBPersonalizeThread());
    }
}
