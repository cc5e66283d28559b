/*
 * Event holding one CP id and the subscribe state set locally for it. Both fields are set only in
 * the constructor and are read through the getters.
 */
package com.tencent.qqlivekid.cp.event;

public class SubscribeEvent {
    private String cpId;
    private boolean subscribed;

    /**
     * @param subscribed 本地是否已经修改订阅状态
     */
    public SubscribeEvent(boolean subscribed, String cpId) {
        this.subscribed = subscribed;
        this.cpId = cpId;
    }

    public String getCpId() {
        return cpId;
    }

    /**
     * Returns the state the poster passed in, not the server's is_follow.
     */
    public boolean getSubscribe() {
        return subscribed;
    }
}
