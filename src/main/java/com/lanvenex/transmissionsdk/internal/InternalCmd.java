/*
 * Builds the SDK's built-in messages; each factory call returns a fresh message whose head marks
 * it as coming from "internal" and carries the given cmd.
 */
package com.lanvenex.transmissionsdk.internal;

import com.lanvenex.transmissionsdk.api.model.TmMessage;
import com.lanvenex.transmissionsdk.api.model.TmMessageHead;

/**
 * 内置消息
 */
public class InternalCmd {

    /**
     * 连接成功
     */
    public static TmMessage getConnectMessage() {
        return new MyCmd("connect");
    }

    /**
     * 查询SDK版本号
     */
    public static TmMessage getCheckVersionMessage() {
        return new MyCmd("get_version");
    }

    static class MyCmd extends TmMessage {
        public MyCmd(String cmd) {
            head = new TmMessageHead();
            head.from = "internal";
            head.cmd = cmd;
        }
    }
}
