package com.lanvenex.tvagent.util.guid;

/**
 * GUID变化监听器
 */
public interface GuidChangedListener {
    /**
     * guid变化
     * @param guid 新的guid
     */
    void onGuidChanged(String guid);
}
