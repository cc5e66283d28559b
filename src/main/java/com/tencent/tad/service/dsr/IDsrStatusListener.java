package com.tencent.tad.service.dsr;

import com.tencent.qqlive.qadcore.utility.AdAudioRecorder;
import com.tencent.tad.serverproxy.DsrServerProxy.DsrResult;

import java.util.ArrayList;

/**
 * What DsrManager tells the ad that listens for the user's voice: the recording, the authorization,
 * the recognition results (onRecordTimeOut comes on a Timer thread; the volume is in decibels).
 */
public interface IDsrStatusListener {
    void onDsrFailed(String errCode, String errMsg);

    void onRecordSuccess(AdAudioRecorder.RecordParam param, byte[] audioData);

    void onRecordFailed(String errCode, String errMsg);

    void onRecordTimeOut();

    void onAuthorized(boolean isSuccess);

    void onDsrFinished(ArrayList<DsrResult> dsrResults);

    void onDsrVolumeUpdate(double db);
}
