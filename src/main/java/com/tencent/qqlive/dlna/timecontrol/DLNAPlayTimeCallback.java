package com.tencent.qqlive.dlna.timecontrol;

/**
 * The parent's answer to the play-time prompt shown before casting.
 */
public interface DLNAPlayTimeCallback {
    void onConfirm();

    void onCancel();
}
