/*
 * Wraps a partial wake lock around transport work so the CPU stays awake while a task runs:
 * acquire builds and takes a fresh lock each call, and release frees it. acquire can return null
 * when no PowerManager is available, and release accepts that null.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import android.content.Context;
import android.os.PowerManager;

class VBTransportWeakLockAssistant {
    private static final String WEAK_LOCK_TAG = "TransportService:Task";
    private static final long ACQUIRE_WEAK_LOCK_TIMEOUT = 60000L;

    static PowerManager.WakeLock acquire(){
        PowerManager powerManager = (PowerManager) VBTransportInitTask.sContext.getSystemService(Context.POWER_SERVICE);
        if(powerManager == null){
            return null;
        }
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,WEAK_LOCK_TAG);
        // Not reference counted, so one release frees the lock however many times it was acquired.
        wakeLock.setReferenceCounted(false);
        try{
            // The 60000 ms timeout makes the system drop the lock after one minute even if release
            // is never called.
            wakeLock.acquire(ACQUIRE_WEAK_LOCK_TIMEOUT);
        }catch (Exception e){
            // 获取唤醒锁失败时仅打印异常，仍返回该锁
            e.printStackTrace();
        }
        return wakeLock;
    }

    static void release(PowerManager.WakeLock wakeLock){
        if(wakeLock == null){
            return;
        }
        try{
            if(wakeLock.isHeld()){
                wakeLock.release();
            }
        }catch (Exception e) {
            VBTransportLog.e("NXNetwork_Transport_WeakLockAssistant", "release() exception:" + e.toString());
        }
    }
}
