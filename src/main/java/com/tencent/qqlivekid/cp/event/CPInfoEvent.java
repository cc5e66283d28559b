/*
 * SubscribeEvent subtype that CPInfoView posts; as its own class, bus subscribers can match it
 * separately from plain SubscribeEvents.
 */
package com.tencent.qqlivekid.cp.event;

public class CPInfoEvent extends SubscribeEvent {

    /**
     * @param subscribed 本地是否已经修改订阅状态
     */
    public CPInfoEvent(boolean subscribed, String cpId) {
        super(subscribed, cpId);
    }
}
