/*
 * Holds the ordered suggested action ids of one result and the cursor that SugActionsHandler
 * advances as it runs them.
 */
package com.lanvenex.tvagent.voice.model;

/**
 * "suggest_action": [
 * 1
 * ]
 */
public class SugActions {
    // 默认action
    public static final int SUG_ACTION_DEFAULT = 2;
    // 不支持的指令
    public static final int SUG_ACTION_SHOW_UNSUPPORTED = 1;
    // 搜索
    public static final int SUG_ACTION_SEARCH = 2;
    // 京东服务相关指令
    public static final int SUG_ACTION_JD_SERVICE = 3;

    public int[] actionIds;

    int index; // 当前执行的action位置
}
