/*
 * Holds the parent lock module id, which ParentCenterReport uses as its source module.
 */
package com.tencent.qqlivekid.report;

public class PasswordDialogReport {
    public static final String MOD_ID_PARENT_LOCK = "parent_lock";
}
