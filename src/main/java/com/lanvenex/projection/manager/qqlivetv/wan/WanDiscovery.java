/*
 * Finds TVs over the network by sending a TV list request built from the phone info and sorting
 * the reply into found and lost devices. start() sends the request with this object as its
 * callback, and onSuccess hands each non-empty list to the WanDeviceScanCallBack given at
 * construction. stop() only logs and sets no flag, so a reply that arrives afterwards is still
 * delivered.
 */
package com.lanvenex.projection.manager.qqlivetv.wan;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvenex.icsdk.common.Constants;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.projection.common.data.PlayData;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.wan.https.HttpsHelper;
import com.lanvenex.projection.wan.https.IResponseCallback;
import com.lanvenex.projection.wan.https.body.request.TvListReq;
import com.lanvenex.projection.wan.https.body.response.TvListRes;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

import com.tencent.qqlive.core.RespErrorData;

import java.util.ArrayList;

public class WanDiscovery implements IResponseCallback<TvListRes> {
    private static final String TAG = "WanDiscovery";

    private WanDeviceScanCallBack mWanDeviceScanCallBack;

    public WanDiscovery(@NonNull WanDeviceScanCallBack callBack) {
        this.mWanDeviceScanCallBack = callBack;
    }

    @Override
    public void onFailure(RespErrorData respErrorData) {
        if (respErrorData != null) {
            ICLog.e(TAG, "onFailure:" + respErrorData.toString());
        } else {
            ICLog.e(TAG, "onFailure ,RespErrorData is empty");
        }
    }

    public void start() {
        ICLog.i(TAG, "==== start call ====");

        // Every call sends a fresh request; nothing prevents overlapping scans.
        HttpsHelper.sendTvListRequest(new TvListReq().build(PlayData.getInstance().getPhoneInfo()), this);
    }

    public void stop() {
        ICLog.i(TAG, "==== stop call ====");
    }

    @Override
    public void onSuccess(TvListRes respData, boolean fromCache) {
        if (respData != null && respData.tvList != null) {
            ICLog.i(TAG, "sendTvListRequest:" + respData.toString());
            // Exceptions thrown by the callback are also caught here, so a failing onDeviceLost
            // skips onDeviceFound.
            try {
                ArrayList<TvInfo> list = respData.tvList;
                ArrayList<DeviceInfo> lostDeviceList = new ArrayList<>();
                ArrayList<DeviceInfo> foundDeviceList = new ArrayList<>();

                for(TvInfo tv : list) {
                    if(tv != null) {
                        // Only guid, name and qua are copied from the TV entry.
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.guid = tv.guid;
                        deviceInfo.name = tv.name;
                        deviceInfo.qua = tv.qua;

                        // TextUtils.equals tolerates a null state, which lands in the lost list
                        // like any string other than online.
                        if(!TextUtils.equals(Constants.DEVICE_STATUS_ONLINE, tv.state)) {
                            ICLog.i(TAG, "Device OFFLINE:" + deviceInfo.name + " " + deviceInfo.guid);
                            lostDeviceList.add(deviceInfo);
                        } else {
                            ICLog.i(TAG, "Device ONLINE:" + deviceInfo.name + " " + deviceInfo.guid);
                            foundDeviceList.add(deviceInfo);
                        }
                    }
                }

                // Lost is reported before found. For example, one online and two offline TVs give
                // onDeviceLost with two entries and then onDeviceFound with one; an empty tvList
                // triggers neither call.
                if(lostDeviceList.size() > 0) {
                    mWanDeviceScanCallBack.onDeviceLost(lostDeviceList);
                }
                if(foundDeviceList.size() > 0) {
                    mWanDeviceScanCallBack.onDeviceFound(foundDeviceList);
                }

            } catch (Exception e) {
                ICLog.e(TAG, "sendTvListRequest error:" + e.getMessage());
            }
        } else {
            ICLog.i(TAG, "sendTvListRequest is empty");
        }
    }

    public interface WanDeviceScanCallBack {
        void onDeviceLost(ArrayList<DeviceInfo> list);
        void onDeviceFound(ArrayList<DeviceInfo> list);
    }
}
