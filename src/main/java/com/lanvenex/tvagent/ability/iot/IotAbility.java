/*
 * Static facade over a single IIotAbility registered through setImpl, which replaces any earlier
 * one. Each method checks the registration first: void calls do nothing and getters return
 * fallback values when none is set. Callers therefore need no null checks, but they cannot tell a
 * missing implementation from an empty result. Listeners passed before setImpl are dropped rather
 * than stored, so registration must come after setImpl.
 */
package com.lanvenex.tvagent.ability.iot;

import android.content.Context;

import com.lanvenex.aiagent.core.IIoTAccountStatusListener;
import com.lanvenex.aiagent.core.IIoTControlDeviceListener;
import com.lanvenex.aiagent.core.IIoTDeviceChangedListener;

public class IotAbility {
    private static IIotAbility sImpl;

    public static void setImpl(IIotAbility impl) {
        sImpl = impl;
    }

    /**
     * 初始化智能家居，先于所有其他操作，放在初始化流程比较靠前的位置
     */
    public static void init(Context context) {
        // Must be called after setImpl, because an earlier call skips initialization without any
        // error.
        if (null != sImpl)
            sImpl.init(context);
    }

    /**
     * 退出登陆，注销账号
     */
    public static void logout() {
        if (null != sImpl)
            sImpl.logout();
    }

    /**
     * 开关智能家居设备
     */
    public static void controlDeviceOnOrOff(String deviceId, boolean checked) {
        if (null != sImpl)
            sImpl.controlDeviceOnOrOff(deviceId, checked);
    }

    public static void requestNewestDeviceList() {
        if (null != sImpl)
            sImpl.requestNewestDeviceList();
    }

    public static String getAccountInfo(){
        // Returns an empty string when no implementation is set, and otherwise whatever the
        // implementation returns, which may itself be null.
        String accountStr = "";
        if (sImpl != null){
            accountStr = sImpl.getAccountInfo();
        }
        return accountStr;
    }

    public static String getDeviceList(){
        String deviceListStr = "";
        if (sImpl!=null){
            deviceListStr = sImpl.getDeviceList();
        }
        return deviceListStr;
    }

    public static int getProductId(){
        // -1 is the fallback product id when no implementation is registered.
        int productId = -1;
        if (sImpl!=null){
            productId = sImpl.getProductId();
        }
        return productId;
    }

    public static void requestUpdateDeviceList(){
        if (sImpl!=null){
            sImpl.requestUpdateDeviceList();
        }

    }
    /**
     * 设置iot的一些sdk，账户状态相关回调
     */
    public static void setIoTAccountStatusListener(IIoTAccountStatusListener listener){
        if (sImpl!=null){
            sImpl.setIotAccountStatusListener(listener);
        }

    }

    /**
     * 设置iot的设备变化回调监听
     */
    public static void setIoTDevicesListener(IIoTDeviceChangedListener listener){
        if (sImpl!=null){
            sImpl.setIotDevicesListener(listener);

        }
    }

    /**
     * 设置独立语音能力控制iot设备的异常回调
     */
    public static void setControlDeviceListener(IIoTControlDeviceListener listener){
        if (sImpl!=null){
            sImpl.setControlDeviceListener(listener);
        }

    }

}
