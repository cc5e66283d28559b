/*
 * Fetches the platform-info service from RAFT, starting RAFT first if needed. It initialises the
 * service once with version values, platform id, device type and two callbacks, then stores the
 * channel id and application context on it. Device type is 2 on a pad according to AutoSizeConfig
 * and 1 otherwise, both in the init arguments and in the callback. getPlatformInfoService returns
 * the cached instance, which is null until init runs.
 */
package com.tencent.qqlivekid.raft.platforminfo;

import android.app.Application;

import androidx.annotation.NonNull;

import com.android.autosize.AutoSizeConfig;
import com.tencent.qqlive.modules.vb.platforminfo.export.DeviceInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.export.UISizeType;
import com.tencent.qqlive.modules.vb.platforminfo.export.VersionInfoCallBack;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.raft.raftframework.RAFT;

public class PlatformInfoService {
    private static final String TAG = "PlatformInfoService";
    /**
     * Used both as an init argument and by VersionInfoCallBack.getPlatformId, so the two always
     * report the same id.
     */
    public static final int APHONE_PLAYER_PLATFORM_ID = 3;

    private static IVBPlatformInfoService sIVBPlatformInfoService;

    @NonNull
    public static IVBPlatformInfoService getPlatformInfoService() {
        return sIVBPlatformInfoService;
    }

    public static void init(){
        Application application = QQLiveKidApplication.getAppContext();
        if(!RAFT.isInit()){
            RAFT.init(application);
        }
        sIVBPlatformInfoService = RAFT.get(IVBPlatformInfoService.class);
        // The device-type argument is computed once here from isPad, while getDeviceType below
        // recomputes it on each call.
        sIVBPlatformInfoService.init(792, "6.7.7.792", APHONE_PLAYER_PLATFORM_ID, AutoSizeConfig.getInstance().isPad() ? 2 : 1, 1100005,
                new DeviceInfoCallBack() {
                    @Override
                    public UISizeType getCurrentWindowUISizeType() {
                        // Both UI size queries return null.
                        return null;
                    }

                    @Override
                    public int getDeviceType() {
                        return AutoSizeConfig.getInstance().isPad() ? 2 : 1;
                    }

                    @Override
                    public UISizeType getMaxUISizeType() {
                        return null;
                    }
                }, new VersionInfoCallBack() {
                    @Override
                    public int getPlatformId() {
                        return APHONE_PLAYER_PLATFORM_ID;
                    }
                });
        // The channel id is stored only after init, on the same instance.
        sIVBPlatformInfoService.storeChannelId(ChannelConfig.getInstance().getChannelID());
        // The application context is set on the device-info object that the service returns.
        sIVBPlatformInfoService.getDeviceInfo().setAppContext(application);
    }
}
