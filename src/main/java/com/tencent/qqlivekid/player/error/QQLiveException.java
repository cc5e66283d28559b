/*
 * Checked exception declaring nothing beyond its serialization id.
 */
package com.tencent.qqlivekid.player.error;

public class QQLiveException extends Exception {
    private static final long serialVersionUID = -8386958354292323077L;
}
