/*
 * Login helpers: one builds a device info record for requests, and one checks VIP status in a VIP
 * info reply.
 */
package com.tencent.qqlivekid.login;

import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.protocol.jce.STDevInfo;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.VIPSTATUS;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.VipUserBasicInfo;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.VipUserInfo;
import com.tencent.qqlivekid.utils.DeviceUtils;

public class LoginUtil {


    /** 获取设备信息 */
    public static STDevInfo createDevInfo() {
        STDevInfo devInfo = new STDevInfo();

        // pushToken is sent empty and the platform type is fixed, while the device id and GUID are
        // read fresh on each call.
        devInfo.pushToken = "";
        devInfo.wDevPlatType = 8;
        devInfo.devid = DeviceUtils.getAndroidId();
        devInfo.guid = GUIDManager.getInstance().getGUID();
        devInfo.strFromInfo = DeviceUtils.platformVersion;

        return devInfo;
    }

    public static boolean isVip(GetVipInfoReply reply) {
        boolean vip = false;
        // Any null in the chain reply, penguinUserInfo, userInfo or vipStatus yields false. status
        // is null-checked before the comparison, so the Integer is never unboxed while null.
        if (reply != null) {
            VipUserInfo penguinUserInfo = reply.penguinUserInfo;
            if (penguinUserInfo != null) {
                VipUserBasicInfo userInfo = penguinUserInfo.userInfo;
                if (userInfo != null) {
                    Integer status = userInfo.vipStatus;
                    if (status != null && status == VIPSTATUS.VIP.getValue()) {
                        vip = true;
                    }
                }
            }
        }
        return vip;
    }
}
