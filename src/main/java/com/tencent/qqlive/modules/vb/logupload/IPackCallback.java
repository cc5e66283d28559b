package com.tencent.qqlive.modules.vb.logupload;

/**
 * Told how packing the log files went: each zip part made, or one that failed.
 */
public interface IPackCallback {
    void onSubPackSuccess(String zipPath, int index, int count);

    void onSubPackFail(String zipPath, int index);
}
