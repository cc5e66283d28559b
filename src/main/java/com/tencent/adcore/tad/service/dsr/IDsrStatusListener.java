/*
 * Reports each stage of a DSR round to its listener: authorization, the recorded audio with its
 * params, volume, the final DsrResult list, or an error code with its message.
 */
package com.tencent.adcore.tad.service.dsr;

import com.tencent.qqlive.qadcore.utility.AdAudioRecorder;
import com.tencent.adcore.tad.serverproxy.DsrServerProxy.DsrResult;

import java.util.ArrayList;

/**
 * Callbacks from DsrManager. onRecordTimeOut arrives on a Timer thread, and onDsrVolumeUpdate
 * receives decibels.
 */
public interface IDsrStatusListener
{
    void onDsrFailed(String errCode, String errMsg);

    void onRecordSuccess(AdAudioRecorder.RecordParam param, byte[] audioData);

    void onRecordFailed(String errCode, String errMsg);

    void onRecordTimeOut();

    void onAuthorized(boolean isSuccess);

    void onDsrFinished(ArrayList<DsrResult> dsrResults);

    void onDsrVolumeUpdate(double db);
}
