/*
 * Holds the recorder's camera, audio-capture and video-encoder settings, and derives one set from
 * another. buildPreviewParams must run first: it clears preview state, stores the view and its
 * callback, and fills the camera fields and fixed audio values from PreviewParams.
 * buildRecordParams then sizes the encoder from either the stored ratio or the preview size, and
 * takes fps, GOP and bitrate from the strategy helpers. Every method is synchronized on the
 * instance, so readers see settings that are not half-updated.
 */
package com.tencent.qqlive.multimedia.tvkeditor.record;

import android.view.WindowManager;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKCameraView;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.ITVKCameraView.ITVKCameraViewCallBack;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.PreviewParams;
import com.tencent.qqlive.multimedia.tvkeditor.record.api.TVKRecordCommon.RecordParams;
import com.tencent.qqlive.multimedia.tvkeditor.record.common.TVKMediaRecordStrategy;

import java.util.Map;

class TVKMediaRecord$InternalParams {
    String assetPath;
    boolean audioEnable;
    int audioRecordBitrate;
    int audioRecordChannelConfig;
    int audioRecordChannelNum;
    int audioRecordFormat;
    int audioRecordFrameSizeInByte;
    int audioRecordSampleRate;
    int audioRecordSource;
    int cameraFace;
    boolean cameraFlashOn;
    int cameraPreviewFps;
    int cameraPreviewHeight;
    int cameraPreviewWidth;
    int cameraRotation;
    ITVKCameraView cameraView;
    ITVKCameraViewCallBack cameraViewCallBack;
    String coverPath;
    /**
     * Taken from the preview resolution and used as the encoder width when a ratio is set; it is 0
     * until buildPreviewParams runs.
     */
    int defaultOutHeight;
    int defaultOutWidth;
    int encoderType;
    final TVKMediaRecord mediaRecord;
    Map<String, String> widgetParams;
    /**
     * If either ratio part is 0, there is no ratio, and buildRecordParams uses the swapped preview
     * size instead.
     */
    int ratioWidth;
    int ratioHeight;
    int videoCodecWidth;
    int videoCodecHeight;
    int videoCodecBitrate;
    int videoCodecFps;
    int videoCodecGop;
    String videoPath;

    TVKMediaRecord$InternalParams(TVKMediaRecord record) {
        this.mediaRecord = record;
        this.defaultOutWidth = 0;
        this.defaultOutHeight = 0;
    }

    final synchronized void buildPreviewParams(PreviewParams rp, ITVKCameraView view, ITVKCameraViewCallBack callback) {
        // Resetting first unhooks the callback from any previous view and clears the ratio, so a
        // new preview starts with no ratio unless updateRatio runs afterwards.
        resetPreviewParams();
        this.cameraView = view;
        this.cameraViewCallBack = callback;
        this.cameraFace = TVKMediaRecordStrategy.cameraFace(rp.cameraFace);
        // Rotation is sampled once from the default display, at the moment the preview params are
        // built.
        this.cameraRotation = ((WindowManager) this.mediaRecord.mContext.getSystemService("window")).getDefaultDisplay().getRotation();
        this.cameraPreviewWidth = TVKMediaRecordStrategy.resolutionWidth(rp.resolution);
        this.cameraPreviewHeight = TVKMediaRecordStrategy.resolutionHeight(rp.resolution);
        this.defaultOutWidth = TVKMediaRecordStrategy.resolutionWidth(rp.resolution);
        this.defaultOutHeight = TVKMediaRecordStrategy.resolutionHeight(rp.resolution);
        this.cameraPreviewFps = TVKMediaRecordStrategy.obtainCameraFps(rp.cameraFps);
        this.widgetParams = rp.widgetParams;
        this.cameraFlashOn = false;
        this.audioRecordSource = 1;
        this.audioRecordSampleRate = 44100;
        this.audioRecordChannelConfig = 16;
        this.audioRecordChannelNum = 1;
        this.audioRecordFormat = 2;
        this.audioRecordBitrate = 32116;
        // With one channel, this gives 2048 bytes per frame.
        this.audioRecordFrameSizeInByte = this.audioRecordChannelNum * 2048;
        this.assetPath = rp.assetsPath;
        // view must be non-null, because the callback is registered on it after all the fields are
        // filled.
        this.cameraView.addViewCallBack(this.cameraViewCallBack);
    }

    final synchronized void buildRecordParams(RecordParams rp) {
        resetRecordParams();
        this.encoderType = TVKMediaRecordStrategy.obtainMediaEncoder(rp.encoder);
        // Example with a ratio: defaultOutWidth 720, ratioWidth 16 and ratioHeight 9 give a height
        // of 720 * 9 / 16 = 405.
        if (this.ratioHeight != 0 && this.ratioWidth != 0) {
            this.videoCodecWidth = this.defaultOutWidth;
            this.videoCodecHeight = (int) ((this.videoCodecWidth * ((float) this.ratioHeight)) / this.ratioWidth);
        } else {
            this.videoCodecWidth = this.cameraPreviewHeight;
            this.videoCodecHeight = this.cameraPreviewWidth;
        }
        // round the encoder height up to a multiple of 16
        int videoCodecHeight = this.videoCodecHeight;
        if (videoCodecHeight % 16 != 0) {
            // For 405: (405 + 15) / 16 = 26, and 26 * 16 = 416; heights already divisible by 16
            // are kept unchanged.
            this.videoCodecHeight = ((videoCodecHeight + 15) / 16) * 16;
        }
        TVKLogUtil.i("MediaPlayerMgr|TVKMediaRecord|TVKMediaRecord.java|", "test:buildRecordParams--->videoCodecWidth: " + this.videoCodecWidth + ", videoCodecHeight:" + this.videoCodecHeight);
        this.videoCodecFps = TVKMediaRecordStrategy.obtainVideoEncoderFps(this.encoderType);
        this.videoCodecGop = TVKMediaRecordStrategy.obtainVideoEncoderGop(this.encoderType);
        // Bitrate is computed after the rounding, so it uses the padded height.
        this.videoCodecBitrate = TVKMediaRecordStrategy.obtainVideoEncoderBitrate(this.videoCodecWidth, this.videoCodecHeight, this.videoCodecGop);
        this.audioEnable = rp.audioEnable;
        this.videoPath = rp.videoPath;
        this.coverPath = rp.coverPath;
    }

    final synchronized void updatePreviewSize(int width, int height) {
        this.cameraPreviewWidth = width;
        this.cameraPreviewHeight = height;
        // Unlike buildRecordParams, this copies the preview size to the encoder without swapping;
        // the bitrate uses the stored GOP, which is 0 if buildRecordParams has not run since the
        // last reset.
        this.videoCodecWidth = this.cameraPreviewWidth;
        this.videoCodecHeight = this.cameraPreviewHeight;
        this.videoCodecBitrate = TVKMediaRecordStrategy.obtainVideoEncoderBitrate(this.videoCodecWidth, this.videoCodecHeight, this.videoCodecGop);
        // The view receives height first, then width; cameraView must already be set by
        // buildPreviewParams, or this call throws NullPointerException.
        this.cameraView.setFixSize(height, width);
    }

    final synchronized void updateRatio(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    private synchronized void resetPreviewParams() {
        this.cameraFace = 0;
        this.cameraRotation = 0;
        this.cameraPreviewWidth = 0;
        this.cameraPreviewHeight = 0;
        this.cameraPreviewFps = 0;
        this.cameraFlashOn = false;
        this.audioRecordSource = 0;
        this.audioRecordSampleRate = 0;
        this.audioRecordChannelConfig = 0;
        this.audioRecordChannelNum = 0;
        this.audioRecordFormat = 0;
        this.audioRecordBitrate = 0;
        this.audioRecordFrameSizeInByte = 0;
        this.ratioWidth = 0;
        this.ratioHeight = 0;
        // The callback is unregistered from the old view before both references are dropped; with
        // no view set, the callback field is left as it is.
        if (this.cameraView != null) {
            this.cameraView.removeViewCallBack(this.cameraViewCallBack);
            this.cameraView = null;
            this.cameraViewCallBack = null;
        }
    }

    private synchronized void resetRecordParams() {
        this.videoCodecWidth = 0;
        this.videoCodecHeight = 0;
        this.videoCodecBitrate = 0;
        this.videoCodecFps = 0;
        this.videoCodecGop = 0;
        this.audioEnable = false;
        this.encoderType = 0;
        // Paths are reset to empty strings, not null, so toString prints nothing for them.
        this.videoPath = "";
        this.coverPath = "";
    }

    final synchronized void resetAllParams() {
        resetPreviewParams();
        resetRecordParams();
    }

    @Override
    public String toString() {
        return "record internal params [ Camera, face :" + this.cameraFace + " , rotation :" + this.cameraRotation + " , " + this.cameraPreviewWidth + "*" + this.cameraPreviewHeight + "@" + this.cameraPreviewFps + "fps , flash :" + this.cameraFlashOn + " ] \nrecord internal params [ Video codec :" + this.videoCodecWidth + "*" + this.videoCodecHeight + " , @" + this.videoCodecBitrate + "bps @" + this.videoCodecFps + "fps , Gop: " + this.videoCodecGop + " ] \nrecord internal params [ Audio Enable : " + this.audioEnable + " Audio codec :" + this.audioRecordChannelNum + "ch " + this.audioRecordSampleRate + "Hz " + this.audioRecordBitrate + "bps " + this.audioRecordChannelConfig + "cc " + this.audioRecordFrameSizeInByte + " b ] \nrecord internal params [ asset store in  :" + this.assetPath + " ] \nrecord internal params [ video store in  :" + this.videoPath + " ] \nrecord internal params [ cover store in  :" + this.coverPath + " ] ";
    }
}
