/*
 * IIoTService that forwards every call unchanged to the static IotAbility methods. It has no
 * fields, so account, device list and listener data are handled by IotAbility and not by any
 * instance. VoiceAgentImpl creates one during its first initAgent and hands it out through
 * getIoTService.
 */
package com.lanvenex.aiagent;

import com.lanvenex.aiagent.core.IIoTAccountStatusListener;
import com.lanvenex.aiagent.core.IIoTControlDeviceListener;
import com.lanvenex.aiagent.core.IIoTDeviceChangedListener;
import com.lanvenex.aiagent.core.IIoTService;
import com.lanvenex.tvagent.ability.iot.IotAbility;

public class IoTServiceImpl implements IIoTService {


    @Override
    public void controlDeviceOnOrOff(String deviceId, boolean powerOn) {
        IotAbility.controlDeviceOnOrOff(deviceId, powerOn);
    }

    @Override
    public String getAccountInfo() {
        return IotAbility.getAccountInfo();
    }

    @Override
    public String getDeviceList() {
        return IotAbility.getDeviceList();
    }

    @Override
    public int getProductId() {
        return IotAbility.getProductId();
    }

    @Override
    public void logout() {
        IotAbility.logout();
    }

    @Override
    public void requestNewestDeviceList() {
        IotAbility.requestNewestDeviceList();
    }

    @Override
    public void requestUpdateDeviceList() {
        IotAbility.requestUpdateDeviceList();
    }

    @Override
    public void setControlDeviceListener(IIoTControlDeviceListener listener) {
        // The listener is passed straight through; this class keeps no reference to it, and
        // likewise for the other two listener setters.
        IotAbility.setControlDeviceListener(listener);
    }

    @Override
    public void setIoTAccountStatusListener(IIoTAccountStatusListener listener) {
        IotAbility.setIoTAccountStatusListener(listener);
    }

    @Override
    public void setIoTDevicesListener(IIoTDeviceChangedListener listener) {
        IotAbility.setIoTDevicesListener(listener);
    }

}
