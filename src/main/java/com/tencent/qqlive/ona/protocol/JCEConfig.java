/*
 * Holds one integer constant, 251, matching the JCE ViewType enum.
 */
package com.tencent.qqlive.ona.protocol;

/**
 * 目前本地适配了ENUM_VIEW_TYPE的类型，其他需要的人自己补充。
 */
public class JCEConfig {
    public static final int ENUM_VIEW_TYPE = 251; // 适配ViewType
}
