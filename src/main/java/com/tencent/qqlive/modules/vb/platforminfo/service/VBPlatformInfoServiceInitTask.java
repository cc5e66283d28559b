/*
 * Builds the concrete KV and log adapters the platform-info module needs and passes them, with the
 * global application context and the caller's init values, to VBPlatformInfoInitTask.init. The log
 * adapter forwards to an IVBLogService looked up once from the framework's global context and
 * drops messages if none is found. The KV adapter wraps an IVBKVService obtained in its own init
 * method for a named KV file. It turns the module's change listeners into backend
 * OnValueChangeListener objects, keeping one wrapper per listener in a map so that unregistering
 * can find the same object again.
 */
package com.tencent.qqlive.modules.vb.platforminfo.service;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceFactory;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoKV;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoLog;
import com.tencent.qqlive.modules.vb.platforminfo.impl.OnVBPlatformInfoKVValueChangeListener;
import com.tencent.qqlive.modules.vb.platforminfo.impl.VBPlatformInfoInitTask;
import com.tencent.raft.raftframework.IServiceProvider;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;

import java.util.HashMap;
import java.util.Map;

class VBPlatformInfoServiceInitTask {

    /**
     * Each call builds fresh KV and log adapters; nothing is cached between calls.
     */
    public static void init(int appId,
                            String versionName,
                            int versionCode,
                            int channelId,
                            int platformId,
                            DeviceInfoCallBack deviceInfoCallBack,
                            VersionInfoCallBack versionInfoCallBack) {
        // Requires the framework's global context to exist before this runs, since its application
        // context is read here.
        VBPlatformInfoInitTask.init(
                RAApplicationContext.getGlobalContext().getContext(),
                appId,
                versionName,
                versionCode,
                channelId,
                platformId,
                deviceInfoCallBack,
                versionInfoCallBack,
                getIVBPlatformInfoKV(),
                getIVBPlatformInfoLog()
        );
    }


    private static IVBPlatformInfoKV getIVBPlatformInfoKV() {
        return new VBPlatformInfoKVWrapper();
    }

    private static IVBPlatformInfoLog getIVBPlatformInfoLog() {
        // Looked up once, when the adapter is built; the anonymous class captures this value, so a
        // log service registered later is not picked up.
        IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
        return new IVBPlatformInfoLog() {
            @Override
            public void e(String tag, String msg) {
                if (logService == null) {
                    return;
                }
                logService.e(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                if (logService == null) {
                    return;
                }
                logService.i(tag, msg);
            }
        };
    }

    /**
     * kv处理的wrapper类，负责对接kv的三方服务，目前通过{@link IVBKVService} 实现
     */
    private static class VBPlatformInfoKVWrapper implements IVBPlatformInfoKV {

        /**
         * Null until init(kvFilename) runs. The getters, the int and float puts return defaults or
         * skip the call while it is null, but getObjSync, putObjSync, the String put and both
         * listener methods call it directly, so init must come first.
         */
        private IVBKVService mkvService;
        /**
         * Plain HashMap keyed by the module's listener; it holds each backend wrapper so the
         * identical object can be passed to unRegisterListener later.
         */
        private Map<OnVBPlatformInfoKVValueChangeListener, OnValueChangeListener> mChangeListenerMap = new HashMap<>();

        @Override
        public float getFloat(String key, float defaultValue) {
            if (mkvService == null) {
                return defaultValue;
            }

            return mkvService.getFloat(key, defaultValue);
        }

        @Override
        public int getInteger(String key, int defaultValue) {
            if (mkvService == null) {
                return defaultValue;
            }
            return mkvService.getInteger(key, defaultValue);
        }

        @Override
        public <T> T getObjSync(String key, Class<T> valueClz) {
            return mkvService.getObjSync(key, valueClz);
        }

        @Override
        public String getString(String key, String defaultValue) {
            if (mkvService == null) {
                return defaultValue;
            }
            return mkvService.getString(key, defaultValue);
        }

        @Override
        public void init(String kvFilename) {
            // The provider is used only if the framework has to create the service; it builds one
            // for kvFilename through VBKVServiceFactory.
            mkvService = RAApplicationContext.getGlobalContext().getService(IVBKVService.class, new IServiceProvider() {
                @Override
                public ServiceWrapper provide() {
                    return new ServiceWrapper(VBKVServiceFactory.create(kvFilename), "Prototype");
                }
            });
        }

        @Override
        public void put(String key, int value, boolean async) {
            if (mkvService == null) {
                return;
            }
            mkvService.put(key, value, async);
        }

        @Override
        public void putObjSync(String key, Object obj, boolean async) {
            mkvService.putObjSync(key, obj, async);
        }

        @Override
        public boolean registerOnChangeListener(OnVBPlatformInfoKVValueChangeListener listener) {

            if (listener == null) {
                return false;
            }

            // Reusing an existing wrapper means registering the same listener twice hands the
            // backend the same object both times.
            OnValueChangeListener changeListenerWrapper = mChangeListenerMap.get(listener);

            if (changeListenerWrapper == null) {
                changeListenerWrapper = new OnValueChangeListener(listener.key) {
                    @Override
                    public void onValueUpdateSuccess() {
                        // Copies the backend's updateValue into the module listener before calling
                        // onValueChange, which reads that field, as the channel-id listener in
                        // VBPlatformInfoVersionInfo does.
                        listener.updateValue = updateValue;
                        listener.onValueChange();
                    }
                };
                mChangeListenerMap.put(listener, changeListenerWrapper);
            }

            // The result reported to the caller is whatever the backend returns for this
            // registration.
            return mkvService.registerListener(changeListenerWrapper);
        }

        @Override
        public boolean unRegisterOnChangeListener(OnVBPlatformInfoKVValueChangeListener listener) {
            if (listener == null) {
                return false;
            }

            // For a listener that was never registered, this is null and null is what reaches
            // unRegisterListener.
            OnValueChangeListener changeListenerWrapper = mChangeListenerMap.get(listener);
            // Removing the mapping first means a later register builds a new wrapper rather than
            // reusing the old one.
            mChangeListenerMap.remove(listener);
            return mkvService.unRegisterListener(changeListenerWrapper);
        }

        @Override
        public void put(String key, float value, boolean async) {
            if (mkvService == null) {
                return;
            }
            mkvService.put(key, value, async);
        }

        @Override
        public void put(String key, String value, boolean async) {
            // Unlike the int and float puts, this calls the service without first checking for
            // null.
            mkvService.put(key, value, async);
        }


    }
}
