package com.lanvenex.tvagent.util.guid;

/**
 * Every failure path shown passes an empty guid with success false.
 */
public interface GuidCallback {
    /**
     * 获取GUID结果
     * @param success 成功 or 失败
     * @param guid 成功时有效
     */
    void onGuidGained(boolean success, String guid);
}
