package com.lanvenex.remotedevicehelp.sdk.model.alios;

/**
 * Sent by ordinal: keyClick 0, keyDown 1, keyUp 2. Reordering changes the wire values.
 */
public enum AliKeyEventPacket$KeyCmdOp {
    keyClick,
    keyDown,
    keyUp
}
