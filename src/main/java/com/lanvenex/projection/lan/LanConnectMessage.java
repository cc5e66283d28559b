/*
 * Connection request: sets the command "cast_connect" on the base "cast" message.
 */
package com.lanvenex.projection.lan;

/**
 * 投屏发起连接消息
 */
public class LanConnectMessage extends LanBaseMessage {

    public LanConnectMessage() {
        super();
        head.cmd = "cast_connect";
    }
}
