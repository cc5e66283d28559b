package com.tencent.tad.service.dsr;

import com.tencent.ads.utility.ViewHolder;
import com.tencent.tad.serverproxy.DsrServerProxy.DsrResult;

import java.util.ArrayList;

/**
 * Callbacks from DsrManager. onRecordTimeOut arrives on a Timer thread, and onDsrVolumeUpdate
 * receives decibels.
 */
public interface IDsrStatusListener
{
    void onDsrFailed(String errCode, String errMsg);

    void onRecordSuccess(ViewHolder p, byte[] audioData);

    void onRecordFailed(String errCode, String errMsg);

    void onRecordTimeOut();

    void onAuthorized(boolean isSuccess);

    void onDsrFinished(ArrayList<DsrResult> dsrResults);

    void onDsrVolumeUpdate(double db);
}
