/*
 * Declares the callback that receives an ad event as an event-type code plus a status code, with
 * source-only constant groups for those codes.
 */
package com.tencent.qqlive.qadcommon.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IQAdEventObserver {
    interface IQAdEventListener {

        void onQAdEventListener(int eventType, int status);
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface QAdEventStatus {
        int PLAYER_HIDE = 10001; //消息：播控层隐藏事件
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface QAdTipHideStatus {
        int HIDE = 0;
        int SHOW = 1;
    }
}
