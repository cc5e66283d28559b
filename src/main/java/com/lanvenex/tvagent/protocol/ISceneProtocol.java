package com.lanvenex.tvagent.protocol;

import androidx.annotation.Keep;

import org.json.JSONObject;

/**
 * Scene协议外部接口。约束“主页”场景协议
 * note:不能更改包名
 */
@Keep
public interface ISceneProtocol {

    /**
     * 设置回调
     */
    void setCallback(ISceneProtocolCallback callback);

    /**
     * 外部执行命令
     */
    void doExecute(String command, JSONObject argument);

    /**
     * 外部查询命令
     */
    void doQuery();
}
