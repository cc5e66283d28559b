/*
 * Discovers remote TVs by asking the backend for the phone's TV list, then reports them to one
 * scan callback. start() sends the request with this object as the response callback, and the
 * reply arrives at onSuccess or onFailure. onSuccess turns each TV into a DeviceWrapper, types it
 * 2 or 5 through getDeviceType, and reports offline TVs as lost and online ones as found. It also
 * hands each online device to DetectLanDeviceFromWan. The level rules registered in the
 * constructor decide type 5, based on the SSID tags of the TV and the phone.
 */
package com.lanvenex.projection.device.qqlive;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.config.CommonConfigManager;
import com.lanvenex.projection.common.data.PlayData;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TvInfo;
import com.lanvenex.projection.manager.qqlivetv.wan.SSIDTag;
import com.lanvenex.projection.manager.qqlivetv.wan.wantypelevel.BaseLevel;
import com.lanvenex.projection.manager.qqlivetv.wan.wantypelevel.BindGatewayLevel;
import com.lanvenex.projection.manager.qqlivetv.wan.wantypelevel.BindSSIDGatewayLevel;
import com.lanvenex.projection.manager.qqlivetv.wan.wantypelevel.OnlyBindLevel;
import com.lanvenex.projection.wan.https.HttpsHelper;
import com.lanvenex.projection.wan.https.IResponseCallback;
import com.lanvenex.projection.wan.https.body.request.TvListReq;
import com.lanvenex.projection.wan.https.body.response.TvListRes;
import com.lanvenex.projection.wan.manager.BindTagManager;
import com.lanvenex.projection.wan.websocket.entity.Tag;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;
import com.tencent.qqlive.core.RespErrorData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通过后台拉取TV列表发现外网设备
 */
public class QQLiveWanDeviceDiscovery implements IResponseCallback<TvListRes> {

    private static final String TAG = "QQLiveWanDeviceDiscovery";

    /**
     * Receives every scan event for the WAN scan type, and is also given to the LAN detector, so
     * both report through the same callback.
     */
    private final IScanQQLiveTvDeviceCallBack mWanDeviceScanCallBack;
    private final DetectLanDeviceFromWan mDetectLanDeviceFromWan;

    /**
     * Keyed by each rule's own level() value, so the configured level number selects the rule
     * directly.
     */
    private final HashMap<Integer, BaseLevel> mLevels = new HashMap<>();

    public QQLiveWanDeviceDiscovery(@NonNull IScanQQLiveTvDeviceCallBack wanDeviceScanCallBack) {
        // The @NonNull annotation is only a hint, so a null is rejected here rather than failing
        // later inside a callback.
        if (wanDeviceScanCallBack == null) {
            throw new IllegalArgumentException("Parameters can't be null");
        }
        this.mWanDeviceScanCallBack = wanDeviceScanCallBack;
        mDetectLanDeviceFromWan = new DetectLanDeviceFromWan(wanDeviceScanCallBack);

        // The three rules must report distinct level() values, because putLevel throws on a repeat
        // and the constructor would then fail.
        putLevel(new OnlyBindLevel());
        putLevel(new BindGatewayLevel());
        putLevel(new BindSSIDGatewayLevel());
    }

    /**
     * 判断设备类型
     */
    private int getDeviceType(@NonNull TvInfo tvInfo) {
        // The default is 2, and 0 switches off near-WAN detection so that every TV gets type 2.
        int level = CommonConfigManager.getIntConfig("projection_near_wan_level", 2);
        if (level == 0) {
            ICLog.e(TAG, "getDeviceType, NEAR_WAN_LEVEL_CLOSE,All is WAN");
            return 2;
        }

        // Either value is null when its tag list has no "ssid" tag, and the level rule receives
        // that as it is.
        SSIDTag tvSSIDTag = new SSIDTag(getSSIDTagValue(tvInfo.tags));
        SSIDTag phoneSSIDTag = new SSIDTag(getSSIDTagValue(BindTagManager.getInstance().getTags()));
        ICLog.i(TAG, "tvSSIDTag:" + tvSSIDTag + " phoneSSIDTag:" + phoneSSIDTag);
        ICLog.i(TAG, "getDeviceType," + "level=" + level);

        // For example, with level 2 the rule registered under 2 decides; when it reports near-WAN
        // the type is 5. A level with no registered rule, or a rule that says no, gives 2.
        BaseLevel baseLevel = mLevels.get(level);
        if (baseLevel != null && baseLevel.isNearWan(tvSSIDTag, phoneSSIDTag)) {
            return 5;
        }

        ICLog.i(TAG, "getDeviceType, unknown level, level=" + level);
        return 2;
    }


    @Nullable
    private String getSSIDTagValue(@Nullable List<Tag> tagList) {
        // The first tag whose type is exactly "ssid" wins, and a null list or no match returns
        // null.
        if (tagList != null) {
            for (Tag tag : tagList) {
                if (TextUtils.equals("ssid", tag.type)) {
                    return tag.value;
                }
            }
        }

        return null;
    }

    /**
     * 注册level，同一level不能重复注册
     */
    private void putLevel(BaseLevel baseLevel) {
        // HashMap.put returns the replaced entry, so a non-null value means a duplicate level; the
        // new rule has already overwritten the old one when the exception is thrown.
        Object old = mLevels.put(baseLevel.level(), baseLevel);
        if (old != null) {
            throw new RuntimeException(new StringBuilder("this level is registered, don't put again, ").append(baseLevel.level()).toString());
        }
    }

    /**
     * 云端请求异常
     *
     * @param errData 错误信息
     */
    @Override
    public void onFailure(RespErrorData errData) {
        if (errData != null) {
            ICLog.e(TAG, new StringBuilder("onFailure:").append(errData.toString()).toString());
            errData.toString();
        } else {
            ICLog.e(TAG, "onFailure ,RespErrorData is empty");
        }
        // A failed request is always reported as -20001, whether or not error data came back,
        // which keeps it distinct from -10001 for a bad or unprocessable reply.
        mWanDeviceScanCallBack.onScanError(QQLiveScanType.WAN, -20001);
    }

    /**
     * 开始扫描
     */
    public void start() {
        ICLog.i(TAG, "==== start call ====");
        TvListReq tvListReq = new TvListReq();
        /**
         * 拉取tv列表信息
         */
        HttpsHelper.sendTvListRequest(tvListReq.build(PlayData.getInstance().getPhoneInfo()), this);
        // The start event is sent after the request is handed to HttpsHelper.
        mWanDeviceScanCallBack.onScanStarted(QQLiveScanType.WAN);
    }

    /**
     * 停止扫描
     */
    public void stop() {
        // No request is cancelled here, so a reply that arrives after stop() is still processed
        // and reported.
        ICLog.i(TAG, "==== stop call ====");
    }

    /**
     * 云端返回设备列表处理
     *
     * @param response 设备列表信息
     */
    @Override
    public void onSuccess(TvListRes response, boolean afterUpdate) {
        ICLog.i(TAG, "sendTvListRequest:" + response);
        if (null != response && null != response.tvList) {
            try {
                // Devices are collected first so that lost and found devices each go out in one
                // batch after the loop.
                ArrayList<DeviceWrapper> losts = new ArrayList<>();
                ArrayList<DeviceWrapper> founds = new ArrayList<>();
                for (TvInfo tv : response.tvList) {
                    if (null != tv) {
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.guid = tv.guid;
                        deviceInfo.name = tv.name;
                        deviceInfo.qua = tv.qua;

                        /**
                         * 未上线的设备将回调onDeviceLost
                         */
                        if (!TextUtils.equals("online", tv.state)) {
                            // Any state other than exactly "online", including null, counts as
                            // lost, but the TV is still typed through getDeviceType.
                            ICLog.i(TAG, "Device OFFLINE:" + deviceInfo.name + " " + deviceInfo.guid);
                            losts.add(new DeviceWrapper(1, getDeviceType(tv), deviceInfo));
                            continue;
                        }

                        ICLog.i(TAG, "Device ONLINE:" + deviceInfo.name + " " + deviceInfo.guid + " tags:" + tv.tags);
                        DeviceWrapper foundDevice = new DeviceWrapper(1, getDeviceType(tv), deviceInfo);
                        founds.add(foundDevice);

                        /**
                         * 对于在线的设备，除了添加外网设备，
                         * 还需要判断内网设备是否能否发现，
                         * 并且将内网设备更新到列表里面。
                          */
                        mDetectLanDeviceFromWan.detect(foundDevice);
                    }
                }
                // Empty batches are not sent, but the finish event is still sent, for example when
                // tvList is empty.
                if(losts.size() > 0) {
                    mWanDeviceScanCallBack.onDeviceLost(QQLiveScanType.WAN, losts);
                }
                if(founds.size() > 0) {
                    mWanDeviceScanCallBack.onDeviceFound(QQLiveScanType.WAN, founds);
                }
                mWanDeviceScanCallBack.onScanFinished(QQLiveScanType.WAN);
            } catch (Exception e) {
                // An exception in the loop or in a callback ends the scan with -10001 and no
                // finish event, and batches not yet sent are dropped.
                ICLog.e(TAG, new StringBuilder("sendTvListRequest error:").append(e.getMessage()).toString());
                mWanDeviceScanCallBack.onScanError(QQLiveScanType.WAN, -10001);
            }
        } else {
            ICLog.i(TAG, "sendTvListRequest is empty");
            // A reply with no TV list but result code 0 ends silently, with no error and no finish
            // event. A null reply, a missing result or a non-zero code reports -10001.
            if(response != null && response.result != null && response.result.code == 0) {
                return;
            }
            mWanDeviceScanCallBack.onScanError(QQLiveScanType.WAN, -10001);
        }
    }
}
