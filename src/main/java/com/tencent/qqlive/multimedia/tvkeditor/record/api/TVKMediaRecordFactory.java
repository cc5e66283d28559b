/*
 * Static entry point that returns the concrete recorder and camera view behind the api interfaces,
 * so callers depend only on ITVKMediaRecord, ITVKAudioRecord and ITVKCameraView.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkeditor.record.TVKMediaRecord;
import com.tencent.qqlive.multimedia.tvkeditor.record.TVKMediaRecordOnlyAudio;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.TVKMediaRecordStrategy;
import com.tencent.qqlive.multimedia.tvkeditor.record.view.TVKCameraCaptureView;

public class TVKMediaRecordFactory {


    /**
     * Each call builds a new recorder and nothing is cached, so the caller owns the instance and
     * its release().
     */
    public static ITVKMediaRecord createMediaRecord(Context contxt){

        return new TVKMediaRecord(contxt);

    }


    public static ITVKAudioRecord createAudioRecord(Context context) {
        return new TVKMediaRecordOnlyAudio(context);
    }

    public static ITVKCameraView createCameraView(Context context){
        return new TVKCameraCaptureView( context);
    }


    /** 视频录制是否支持
     * @param context
     * @return true 设备支持
     *              false 设备不支持
     * @see ITVKMediaRecord*/
    public static  boolean deviceSupported(Context context){
        // The factory adds no logic here; the answer comes from the strategy class alone.
        return TVKMediaRecordStrategy.deviceSupported(context);
    }



}
