package com.tencent.qqlive.module.push;

import com.tencent.qqlive.module.push.bean.jce.ThirdPushResponse;

/**
 * A message receiver that also takes push messages meant for other apps.
 */
public interface MsgExtendReceiver extends MsgReceiver {
    int onReceiveOtherAppMsg(ThirdPushResponse response);
}
