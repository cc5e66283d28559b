/*
 * Registers scene-info injectors with the SceneInfoManager singleton and removes them again.
 * register adds, in order, an app-level injector that is created lazily and only when the mode
 * check passes, then every entry of the static built-in array, then any array read by reflection
 * from a vendor registry class if that class can be loaded. unregister walks the same three
 * sources in the same order and clears the app injector field, so a later register builds a new
 * one. The vendor array is looked up again on every call, and unregister removes whatever
 * instances that vendor field holds at that moment.
 */
package com.lanvenex.tvagent.protocol.scene;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.ReflectUtils;
import com.lanvenex.tvagent.app.VoiceAgentMode;

/**
 * ISceneInfoInjector注册中心
 */

public class SceneInfoRegistry {
    private static final String TAG = "SceneInfoRegistry";

    /**
     * As initialised this array is empty, so the loops over it in register and unregister do
     * nothing with it.
     */
    private static ISceneInfoInjector[] sSceneInfoInjectorList = new ISceneInfoInjector[0];
    /**
     * {@link AppSceneInfoInjector} 注册实例，未注册时为null
     */
    private static AppSceneInfoInjector sAppSceneInfoInjector;

    /**
     * 是否可以注册{@link AppSceneInfoInjector}, 只针对非第三方SDK
     *
     * @return true允许注册
     */
    private static boolean canInjectAppSceneInfo() {
        // Both conditions must hold: the run mode must be anything other than 1, and simple voice
        // SDK mode must be off.
        return VoiceAgentMode.getRunMode() != 1
                && !VoiceAgentMode.isSimpleVoiceSdk();
    }

    /**
     * 使用反射获取扩展的ISceneInfoInjector实现
     *
     * @return 返回扩展ISceneInfoInjector集合，扩展类不存在时返回null
     */
    public static ISceneInfoInjector[] getVendorSceneInfoInjectorList() {
        try {
            // Only ClassNotFoundException is caught, which gives the logged error and a null
            // result; if the field holds something that is not an ISceneInfoInjector[], the cast
            // throws ClassCastException out of this method.
            Class<?> vendorClass = Class.forName("com.lanvenex.tvagent.vendor.protocol.scene.VendorSceneInfoInjectorRegistry");
            return (ISceneInfoInjector[]) ReflectUtils.getStaticDeclaredField(vendorClass, "sSceneInfoInjectorList");
        } catch (ClassNotFoundException e) {
            ALog.e(TAG, "getVendorSceneInfoInjectorList error: " + e);
            return null;
        }
    }

    /**
     * 注册ISceneInfoInjector集合去收集场景信息
     */
    public static void register() {
        SceneInfoManager sceneInfoManager = SceneInfoManager.getInstance();
        // The null check stops repeated register calls from adding a second app injector, but the
        // built-in and vendor loops below still run again; whether a repeated registration is
        // tolerated is up to SceneInfoManager.registerInjector.
        if (canInjectAppSceneInfo() && sAppSceneInfoInjector == null) {
            sAppSceneInfoInjector = new AppSceneInfoInjector();
            sceneInfoManager.registerInjector(sAppSceneInfoInjector);
        }

        for (ISceneInfoInjector iSceneInfoInjector : sSceneInfoInjectorList) {
            ALog.i(TAG, "register ISceneInfoInjector: " + iSceneInfoInjector.getClass());
            sceneInfoManager.registerInjector(iSceneInfoInjector);
        }

        // A null result means the vendor class was absent, and then no vendor injectors are
        // registered.
        final ISceneInfoInjector[] vendorSceneInfoInjectors = getVendorSceneInfoInjectorList();
        if (vendorSceneInfoInjectors != null) {
            for (ISceneInfoInjector iSceneInfoInjector : vendorSceneInfoInjectors) {
                ALog.i(TAG, "register vendor ISceneInfoInjector: " + iSceneInfoInjector.getClass());
                sceneInfoManager.registerInjector(iSceneInfoInjector);
            }
        }
    }

    /**
     * 注销ISceneInfoInjector集合
     */
    public static void unregister() {
        SceneInfoManager sceneInfoManager = SceneInfoManager.getInstance();
        // Resetting the field to null lets the next register call create and register a fresh
        // AppSceneInfoInjector.
        if (sAppSceneInfoInjector != null) {
            sceneInfoManager.unregisterInjector(sAppSceneInfoInjector);
            sAppSceneInfoInjector = null;
        }

        for (ISceneInfoInjector iSceneInfoInjector : sSceneInfoInjectorList) {
            ALog.i(TAG, "unregister ISceneInfoInjector: " + iSceneInfoInjector.getClass());
            sceneInfoManager.unregisterInjector(iSceneInfoInjector);
        }

        // The vendor list is read again here rather than remembered from register.
        final ISceneInfoInjector[] vendorSceneInfoInjectors = getVendorSceneInfoInjectorList();
        if (vendorSceneInfoInjectors != null) {
            for (ISceneInfoInjector iSceneInfoInjector : vendorSceneInfoInjectors) {
                ALog.i(TAG, "unregister vendor ISceneInfoInjector: " + iSceneInfoInjector.getClass());
                sceneInfoManager.unregisterInjector(iSceneInfoInjector);
            }
        }
    }
}
