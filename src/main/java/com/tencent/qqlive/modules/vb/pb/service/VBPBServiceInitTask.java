/*
 * Initialises the request module once, filling each adapter the init config leaves empty with a
 * default that forwards to a service obtained from RAFT. doInit checks eight adapters in turn
 * (log, key-value, network, device info, version info, personalization, login info, executors),
 * registers a key-value listener that mirrors the stored login-info map into the header config,
 * and then hands the completed config to VBPBInitTask.init. Both init overloads and ensureInit go
 * through the static sIsInit flag, so calls after a successful initialisation do nothing.
 * ensureInit takes its config from an exported IVBPBInitConfig service when one is returned.
 */
package com.tencent.qqlive.modules.vb.pb.service;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.kv.export.OnValueChangeListener;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;
import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBInitConfig;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBDeviceInfo;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBExecutors;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBKV;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBLog;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBLoginInfo;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetwork;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBNetworkStateListener;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBPersonalize;
import com.tencent.qqlive.modules.vb.pb.impl.IVBPBVersionInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBBucketInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBFlagInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBHeaderConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBInitTask;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBNetworkRequest;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBPortraitInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBTabConfig;
import com.tencent.qqlive.modules.vb.pb.impl.VBPBUserStatusInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;
import com.tencent.qqlive.modules.vb.personalize.service.IVBPersonalizeService;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoDeviceInfo;
import com.tencent.qqlive.modules.vb.platforminfo.impl.IVBPlatformInfoVersionInfo;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.modules.vb.threadservice.export.VBThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.modules.vb.unicmd.service.IVBUniCmdService;
import com.tencent.qqlive.protocol.vb.pb.LoginToken;
import com.tencent.raft.raftframework.RAFT;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.jetbrains.annotations.NotNull;

public class VBPBServiceInitTask {
    /**
     * Twice the processor count plus one; for example, 4 processors give a fixed pool of 9 threads
     * in createExecutors.
     */
    private static final int CORE_POOL_SIZE = 2 * Runtime.getRuntime().availableProcessors() + 1;
    private static final String THREAD_POOL_NAME = "VBPBService";
    /**
     * Volatile so the unlocked read in ensureInit sees the write made inside synchronized init; it
     * is set only after doInit returns, so if doInit throws the flag stays false and a later call
     * tries again.
     */
    private static volatile boolean sIsInit = false;
    /**
     * Keeps the login-info listener referenced from a static field after
     * registerKVIdOnChangeListener returns.
     */
    private static OnValueChangeListener mOnLoginInfoChangeListener;

    @NotNull
    private static IVBPBDeviceInfo createDeviceInfoImpl() {
        IVBPlatformInfoDeviceInfo deviceInfo = RAFT.get(IVBPlatformInfoService.class).getDeviceInfo();
        return new IVBPBDeviceInfo() {
            @Override
            public int getCurrentWindowUiSizeByUiSizeType() {
                return deviceInfo.getCurrentWindowUiSizeByUiSizeType();
            }

            @Override
            public int getDensityDpi() {
                return deviceInfo.getDensityDpi();
            }

            @Override
            public String getDeviceId() {
                return deviceInfo.getDeviceId();
            }

            @Override
            public String getDeviceModel() {
                return deviceInfo.getDeviceModel();
            }

            @Override
            public int getDeviceType() {
                return deviceInfo.getDeviceType();
            }

            @Override
            public String getIMEI() {
                return deviceInfo.getIMEI();
            }

            @Override
            public String getIMSI() {
                return deviceInfo.getIMSI();
            }

            @Override
            public String getManufacturer() {
                return deviceInfo.getManufacturer();
            }

            @Override
            public int getMaxUiSizeByUiSizeType() {
                return deviceInfo.getMaxUiSizeByUiSizeType();
            }

            @Override
            public int getScreenHeight() {
                return deviceInfo.getScreenHeight();
            }

            @Override
            public int getScreenWidth() {
                return deviceInfo.getScreenWidth();
            }
        };
    }

    /**
     * Each call creates a new fixed pool; the adapter only submits tasks to it and exposes nothing
     * else of the pool.
     */
    @NotNull
    private static IVBPBExecutors createExecutors() {
        ExecutorService executorService = RAFT.get(IVBThreadService.class).newFixedThreadPool(CORE_POOL_SIZE, THREAD_POOL_NAME, VBThreadPriority.THREAD_PRIORITY_DEFAULT);
        return new IVBPBExecutors() {
            @Override
            public void execute(Runnable task) {
                executorService.execute(task);
            }
        };
    }

    @NotNull
    private static IVBPBKV createKVImpl() {
        IVBKVService kvService = RAFT.get(IVBKVService.class);
        return new IVBPBKV() {
            @Override
            public <T> T getObjSync(String id, Class<T> clazz) {
                return kvService.getObjSync(id, clazz);
            }

            @Override
            public void put(@NotNull String id, byte[] value, boolean isLazy) {
                kvService.put(id, value, isLazy);
            }

            @Override
            public void registerValueChangeListener(OnValueChangeListener kvIdOnChangeListener) {
                // The listener is passed through unchanged; the key it watches comes from the
                // listener itself, as with the login-info listener built in
                // registerKVIdOnChangeListener.
                kvService.registerListener(kvIdOnChangeListener);
            }
        };
    }

    @NotNull
    private static IVBPBLog createLogImpl() {
        // Each level forwards tag, message and optional throwable to the log service unchanged.
        IVBLogService logService = RAFT.get(IVBLogService.class);
        return new IVBPBLog() {
            @Override
            public void d(String tag, String log) {
                logService.d(tag, log);
            }

            @Override
            public void e(String tag, String log) {
                logService.e(tag, log);
            }

            @Override
            public void e(String tag, String log, Throwable throwable) {
                logService.e(tag, log, throwable);
            }

            @Override
            public void i(String tag, String log) {
                logService.i(tag, log);
            }
        };
    }

    /**
     * Login adapter that reports default login tokens as enabled and supplies no token list,
     * returning null from getLoginToken.
     */
    private static IVBPBLoginInfo createLoginInfoImpl() {
        return new IVBPBLoginInfo() {
            @Override
            public boolean enableDefaultLoginToken() {
                return true;
            }

            @NotNull
            @Override
            public List<LoginToken> getLoginToken() {
                return null;
            }
        };
    }

    @NotNull
    private static IVBPBNetwork createNetworkImpl() {
        // Both services are fetched once here, so sendRequest can choose between them on each
        // call.
        IVBNetworkService networkService = RAFT.get(IVBNetworkService.class);
        IVBUniCmdService uniCmdService = RAFT.get(IVBUniCmdService.class);
        return new IVBPBNetwork() {
            // Holds the wrapper from the most recent registerNetworkStateListener call; each new
            // registration overwrites this field.
            IVBNetworkStateListener vbNetworkStateListener;

            @Override
            public void cancel(int requestId) {
                networkService.cancel(requestId);
            }

            @Override
            public int getAutoIncrementId() {
                return networkService.getAutoIncrementId();
            }

            @Override
            public String getClientV4Ip() {
                return networkService.getClientV4Ip();
            }

            @Override
            public String getDomain() {
                return networkService.getServerDomain();
            }

            @Override
            public List<String> getDomainList() {
                return networkService.getDomainList();
            }

            @Override
            public int getOperatorType() {
                return networkService.getOperatorType();
            }

            @Override
            public void registerFrontBackgroundListener(IVBPBNetworkFrontBackgroundListener onChangeListener) {
                // A null listener is ignored; otherwise it is wrapped so the network service's
                // foreground and background callbacks reach it unchanged.
                if (onChangeListener != null) {
                    networkService.registerFrontBackgroundListener(new IVBNetworkFrontBackgroundListener() {
                        @Override
                        public void onBackground() {
                            onChangeListener.onBackground();
                        }

                        @Override
                        public void onForeground() {
                            onChangeListener.onForeground();
                        }
                    });
                }
            }

            @Override
            public void registerNetworkStateListener(IVBPBNetworkStateListener networkStateListener) {
                if (networkStateListener != null) {
                    vbNetworkStateListener = new IVBNetworkStateListener() {
                        @Override
                        public void onNetworkStateChange(VBNetworkState vbNetworkType) {
                            // Each state change is converted to the module's own state type before
                            // delivery.
                            networkStateListener.onNetworkStateChange(VBPBNetworkConvertUtil.convertVBNetworkState(vbNetworkType));
                        }
                    };
                    networkService.registerNetworkStateListener(vbNetworkStateListener);
                }
            }

            @Override
            public void sendRequest(VBPBNetworkRequest vbNetworkRequest, IVBPBNetworkListener listener, Map<String, String> map) {
                // The route is chosen per request from the tab config: when unified commands are
                // allowed, the converted request with the extra map and a converted callback goes
                // to that service; otherwise the network service gets the converted request,
                // converted listener and the same map.
                if (VBPBTabConfig.getCanUseUniCmd()) {
                    uniCmdService.sendCmdRequest(VBPBUniCmdConvertUtil.convertRequest(vbNetworkRequest, map), VBPBUniCmdConvertUtil.convertCallback(listener));
                } else {
                    networkService.sendRequest(VBPBNetworkConvertUtil.convertNetworkRequest(vbNetworkRequest), VBPBNetworkConvertUtil.convertNetworkListener(listener), map);
                }
            }

            @Override
            public void setNacList(Map<String, VBPBNetworkNacListInfo> arrayList) {
                // The keyed NAC list info is converted to the network service's form before it is
                // set.
                networkService.setNacList(VBPBNetworkConvertUtil.convertNacList(arrayList));
            }

            @Override
            public void startMonitor() {
                networkService.startMonitor();
            }
        };
    }

    @NotNull
    private static IVBPBPersonalize createPersonalizeImpl() {
        IVBPersonalizeService personalizeService = RAFT.get(IVBPersonalizeService.class);
        return new IVBPBPersonalize() {
            @Nullable
            @Override
            public VBPBBucketInfo getBucketInfo() {
                // Each personalization getter copies fields from the service's object into a new
                // module object and returns null when the service returns null.
                VBBucketInfo bucketInfo = personalizeService.getBucketInfo();
                if (bucketInfo == null) {
                    return null;
                }
                VBPBBucketInfo vbpbBucketInfo = new VBPBBucketInfo();
                vbpbBucketInfo.mBucketId = bucketInfo.mBucketId;
                vbpbBucketInfo.mExtra = bucketInfo.mExtra;
                return vbpbBucketInfo;
            }

            @Nullable
            @Override
            public VBPBFlagInfo getFlagInfo() {
                VBFlagInfo vbFlagInfo = personalizeService.getFlagInfo();
                if (vbFlagInfo == null) {
                    return null;
                }
                // Only the checking and debug flags are carried over.
                VBPBFlagInfo vbpbFlagInfo = new VBPBFlagInfo();
                vbpbFlagInfo.mIsChecking = vbFlagInfo.mIsChecking;
                vbpbFlagInfo.mIsDebugEnabled = vbFlagInfo.mIsDebugEnabled;
                return vbpbFlagInfo;
            }

            @Nullable
            @Override
            public List<VBPBPortraitInfo> getPortraitInfoList() {
                List<VBPortraitInfo> portraitInfoList = personalizeService.getPortraitInfoList();
                if (portraitInfoList == null) {
                    return null;
                }
                // Elements are converted one by one, so an empty source list yields an empty
                // result, not null; mValueInfoList is assigned by reference, so both objects share
                // that list.
                List<VBPBPortraitInfo> result = new ArrayList<>();
                for (VBPortraitInfo vbPortraitInfo : portraitInfoList) {
                    VBPBPortraitInfo vbpbPortraitInfo = new VBPBPortraitInfo();
                    vbpbPortraitInfo.mKey = vbPortraitInfo.mKey;
                    vbpbPortraitInfo.mValueInfoList = vbPortraitInfo.mValueInfoList;
                    result.add(vbpbPortraitInfo);
                }

                return result;
            }

            @Nullable
            @Override
            public VBPBUserStatusInfo getUserStatusInfo() {
                VBUserStatusInfo userStatusInfo = personalizeService.getUserStatusInfo();
                if (userStatusInfo == null) {
                    return null;
                }
                VBPBUserStatusInfo vbpbUserStatusInfo = new VBPBUserStatusInfo();
                vbpbUserStatusInfo.mExpiredTime = userStatusInfo.mExpiredTime;
                vbpbUserStatusInfo.mIsSpecialZone = userStatusInfo.mIsSpecialZone;
                vbpbUserStatusInfo.mSessionCode = userStatusInfo.mSessionCode;
                vbpbUserStatusInfo.mUserStatusKey = userStatusInfo.mUserStatusKey;
                return vbpbUserStatusInfo;
            }
        };
    }

    @NotNull
    private static IVBPBVersionInfo createVersionInfoImpl() {
        // The version info object is fetched once and each value is forwarded as returned, with no
        // null replacement at this level.
        IVBPlatformInfoVersionInfo versionInfoImpl = RAFT.get(IVBPlatformInfoService.class).getVersionInfo();
        return new IVBPBVersionInfo() {
            @Override
            public int getAppId() {
                return versionInfoImpl.getAppId();
            }

            @Override
            public int getChannelId() {
                return versionInfoImpl.getChannelId();
            }

            @Override
            public int getPlatformId() {
                return versionInfoImpl.getPlatformId();
            }

            @Override
            public String getPlatformVersion() {
                return versionInfoImpl.getPlatformVersion();
            }

            @Override
            public int getVersionCode() {
                return versionInfoImpl.getVersionCode();
            }

            @Override
            public String getVersionName() {
                return versionInfoImpl.getVersionName();
            }
        };
    }

    protected static void doInit(VBPBInitConfig initConfig) {
        // A null config is swapped for a freshly built default so the filling steps below always
        // have an object to set adapters on.
        if (initConfig == null) {
            initConfig = VBPBInitConfig.Builder.newBuilder().build();
        }

        // Only empty slots are filled, so adapters supplied by the caller are kept; for example, a
        // config with only a custom log adapter receives defaults for the other seven.
        if (initConfig.getLogImpl() == null) {
            initConfig.setLogImpl(createLogImpl());
        }

        if (initConfig.getKVImpl() == null) {
            initConfig.setKVImpl(createKVImpl());
        }

        if (initConfig.getNetworkImpl() == null) {
            initConfig.setNetworkImpl(createNetworkImpl());
        }

        if (initConfig.getDeviceInfoImpl() == null) {
            initConfig.setDeviceInfoImpl(createDeviceInfoImpl());
        }

        if (initConfig.getVersionInfoImpl() == null) {
            initConfig.setVersionInfoImpl(createVersionInfoImpl());
        }

        if (initConfig.getPersonalizeImpl() == null) {
            initConfig.setPersonalizeImpl(createPersonalizeImpl());
        }

        if (initConfig.getLoginInfoImpl() == null) {
            initConfig.setLoginInfoImpl(createLoginInfoImpl());
        }

        if (initConfig.getExecutorsImpl() == null) {
            initConfig.setExecutorsImpl(createExecutors());
        }
        // The stored login-info map is loaded and its listener registered before VBPBInitTask.init
        // runs, so the header config already holds the stored map when initialisation starts.
        registerKVIdOnChangeListener();
        VBPBInitTask.init(initConfig);
    }

    /**
     * Returns false when the flag is already set and true when this call went on to init; the
     * check runs without the lock, so two racing callers can both reach init, whose synchronized
     * re-check lets only one of them run doInit.
     */
    public static boolean ensureInit() {
        if (sIsInit) {
            return false;
        }
        IVBPBInitConfig pbInitConfigExport = RAFT.get(IVBPBInitConfig.class);
        // When no exported config service is returned, or it gives a null config, init receives
        // null and doInit builds the default config.
        init(pbInitConfigExport != null ? pbInitConfigExport.getPBInitConfig() : null);
        return true;
    }

    /**
     * Same as init(null), so every adapter comes from the defaults built in doInit.
     */
    public static synchronized void init() {
        init(null);
    }

    private static void registerKVIdOnChangeListener() {
        IVBKVService kvService = RAFT.get(IVBKVService.class);
        // Reads the stored login-info map synchronously under a fixed key so the header config
        // starts from the current stored value.
        Map map = kvService.getObjSync("vb_wrapperloginservice_atomicinfo", Map.class);
        VBPBHeaderConfig.setLoginInfoMap(map);

        // The listener watches the same key as the read above; after the superclass update
        // handling it replaces the header config's map with updateValue, keeping headers in step
        // with later changes to that stored value.
        mOnLoginInfoChangeListener = new OnValueChangeListener("vb_wrapperloginservice_atomicinfo") {
            @Override
            public void onValueUpdateSuccess() {
                super.onValueUpdateSuccess();
                VBPBHeaderConfig.setLoginInfoMap((Map) updateValue);
            }
        };
        kvService.registerListener(mOnLoginInfoChangeListener);
    }

    /**
     * Synchronized together with a re-check of sIsInit, so concurrent first calls run doInit once;
     * because the flag is set after doInit, other callers on the lock wait until it has finished.
     */
    public static synchronized void init(VBPBInitConfig initConfig) {
        if (sIsInit) {
            return;
        }
        doInit(initConfig);
        sIsInit = true;
    }
}
