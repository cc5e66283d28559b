/*
 * Handles two events and always returns false. Event 10301 passes the cid of a non-null AdSkipInfo
 * to onAdSkip. Event 20202 checks the login and VIP status and publishes the result as event
 * 20004.
 */
package com.tencent.qqlivekid.player.plugin;

import android.content.Context;

import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginUtil;
import com.tencent.qqlivekid.player.AdSkipInfo;
import com.tencent.qqlivekid.player.BaseController;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.protocol.pb.getvipinfo.GetVipInfoReply;

public class PlayerAdController extends BaseController {
    /**
     * @param context the context
     * @param pi Player Information
     * @param eventProxy the event proxy
     */
    public PlayerAdController(Context context, PlayerInfo pi, IEventProxy eventProxy) {
        super(context, pi, eventProxy);
    }

    @Override
    public boolean onEvent(Event event) {
        switch (event.getId()){
            case 10301:
                AdSkipInfo adSkipInfo = (AdSkipInfo)event.getMessage();
                // A null AdSkipInfo is ignored.
                if (adSkipInfo != null){
                    onAdSkip(adSkipInfo.getCid());
                }

                break;
            case 20202:
                onPayFinish();
                break;
        }
        return false;
    }

    public void onPayFinish() {
        // Becomes true only when the user is logged in, the VIP reply is non-null and
        // LoginUtil.isVip accepts it. Every other case, including logged out, leaves it false.
        boolean isFlag = false;
        if(LoginManager.getInstance().isLogined()){
            GetVipInfoReply vipUserInfo = LoginManager.getInstance().getVIPUserInfo();
            if (vipUserInfo != null && LoginUtil.isVip(vipUserInfo)) {
                isFlag = true;
            }
        }
        // Event 20004 is published for both outcomes, so listeners always get a result after
        // 20202, but only when a proxy is set.
        if(isFlag){
            if (mEventProxy != null) {
                mEventProxy.publishEvent(Event.makeEvent(20004, Boolean.TRUE));
            }

        }else{
            if (mEventProxy != null) {
                mEventProxy.publishEvent(Event.makeEvent(20004, Boolean.FALSE));
            }
        }

    }
    public void onAdSkip(String cid) {
    }
}
