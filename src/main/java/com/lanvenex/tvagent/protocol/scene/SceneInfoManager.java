/*
 * Process-wide registry of scene injectors that fills a scene JSON object on request.
 * injectSceneInfo asks each registered injector, in registration order, for common info, commands
 * and IoT info, and writes them through SceneInfoInjectHelper. It then copies any carried JSON
 * objects set by putCarriedSceneInfo into the scene as top-level keys. The injector list is
 * guarded by its own lock and copied before callbacks run, so registration callbacks and injector
 * calls never run while the lock is held.
 */
package com.lanvenex.tvagent.protocol.scene;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景信息管理器
 * <p>
 * 1. 当有场景注入时调用
 * {@link #registerInjector(ISceneInfoInjector)} 注册场景信息输出者
 * {@link #unregisterInjector(ISceneInfoInjector)} 移除场景信息输出者
 * {@link #unregisterAllInjector()} 清空所有输出者列表
 */
public class SceneInfoManager {
    private static final String TAG = "SceneInfoManager";

    /**
     * The holder class defers creating the instance until getInstance is first called, and class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final SceneInfoManager INSTANCE = new SceneInfoManager();
    }

    public static SceneInfoManager getInstance() {
        return SceneInfoManager.Holder.INSTANCE;
    }

    private final List<ISceneInfoInjector> mISceneInfoInjectors;
    /**
     * Carried objects by top-level key; they persist across injectSceneInfo calls until cleared.
     */
    private final Map<String , JSONObject> mCarriedInfoJson;

    private SceneInfoManager() {
        mISceneInfoInjectors = new ArrayList<>();
        mCarriedInfoJson = new HashMap<>();
    }

    /**
     * 注册场景信息输出者
     *
     * @param injector 场景信息输出者
     */
    public void registerInjector(ISceneInfoInjector injector) {
        if (injector == null) {
            return;
        }

        boolean isAdded;
        synchronized (mISceneInfoInjectors) {
            // Registering the same injector a second time is ignored and does not trigger
            // onRegistered again.
            isAdded = mISceneInfoInjectors.contains(injector);
            if (!isAdded) {
                mISceneInfoInjectors.add(injector);
            }
        }

        if (!isAdded) {
            injector.onRegistered();
        }
    }

    /**
     * 注销场景注入器
     *
     * @param injector 场景注入器
     */
    public void unregisterInjector(ISceneInfoInjector injector) {
        if (injector == null) {
            return;
        }

        boolean isRemoved;
        synchronized (mISceneInfoInjectors) {
            isRemoved = mISceneInfoInjectors.remove(injector);
        }

        if (isRemoved) {
            injector.onUnregistered();
        }
    }

    /**
     * 注销所有场景注入器
     */
    public void unregisterAllInjector() {
        List<ISceneInfoInjector> copyInjectors;
        synchronized (mISceneInfoInjectors) {
            // The list is copied and cleared under the lock, then onUnregistered runs outside it,
            // so callbacks execute without the lock held and cannot disturb the loop.
            copyInjectors = new ArrayList<>(mISceneInfoInjectors);
            mISceneInfoInjectors.clear();
        }

        for (ISceneInfoInjector injector : copyInjectors) {
            injector.onUnregistered();
        }
    }

    /**
     * 向携带的场景信息json中放入具体信息
     * @param key 要放入的key
     * @param sceneInfo 要放入的信息
     */
    public void putCarriedSceneInfo(String key , JSONObject sceneInfo){
        if(TextUtils.isEmpty(key)||sceneInfo==null){
            return;
        }
        // A later put with the same key replaces the earlier object.
        mCarriedInfoJson.put(key , sceneInfo);
    }

    /**
     * 清除携带的场景信息
     */
    public void clearCarriedSceneInfo(){
        mCarriedInfoJson.clear();
    }

    public void injectSceneInfo(JSONObject sceneObj) {
        if (sceneObj == null) {
            return;
        }

        List<ISceneInfoInjector> copyInjectors;
        synchronized (mISceneInfoInjectors) {
            copyInjectors = new ArrayList<>(mISceneInfoInjectors);
        }

        // Injectors run on the caller's thread. Given the helper semantics, a later injector's
        // command with the same name replaces an earlier one's.
        for (ISceneInfoInjector injector : copyInjectors) {
            long startMillis = System.currentTimeMillis();
            SceneInfoInjectHelper.injectCommonInfo(sceneObj, injector.injectCommonInfo());
            SceneInfoInjectHelper.injectCommands(sceneObj, injector.injectCommands());
            SceneInfoInjectHelper.injectIotInfo(sceneObj, injector.injectIotInfo());
            long millis = System.currentTimeMillis() - startMillis;
            ALog.i(TAG, "injector=" + injector + " injectSceneInfo take millis: " + millis);
            // Any injector taking 200 ms or more is logged again as an error.
            if (millis < 200L) {
                continue;
            }
            ALog.e(TAG, "ATTENTION ！！！injector=" + injector + " injectSceneInfo take millis: " + millis + " > 200ms");
        }

        //携带的场景信息
        if(mCarriedInfoJson.size()>0){
            for(Map.Entry<String , JSONObject> entry : mCarriedInfoJson.entrySet()){
                try{
                    String key = entry.getKey();
                    JSONObject value = entry.getValue();
                    if(!TextUtils.isEmpty(key)&&value!=null){
                        sceneObj.put(key , value);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }
    }
}
